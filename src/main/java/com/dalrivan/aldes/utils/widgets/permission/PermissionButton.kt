/*
 * A custom row that inflates its own layout, reads its permission and granted state from XML
 * attributes, and passes clicks to a listener. Setting permissionIsGranted disables the row, shows
 * the permission's granted title and reveals the icon; clearing it does the opposite. The setter
 * reads permission, so permission must be set first, as init does.
 */
package com.dalrivan.aldes.utils.widgets.permission

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dalrivan.aldes.R

class PermissionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr)   {

    var permission = Permission.BLUETOOTH
    /**
     * The false initializer does not run the setter, so the views keep their layout defaults until
     * something assigns this property.
     */
    var permissionIsGranted = false
        set(value) {
            field = value
            findViewById<LinearLayout>(R.id.permissionButtonRoot).isEnabled = !value
            findViewById<TextView>(R.id.permissionButtonTitle).isEnabled = !value
            findViewById<TextView>(R.id.permissionButtonTitle).setText(permission.title(value))
            findViewById<ImageView>(R.id.permissionButtonIcon).visibility = if (value) View.VISIBLE else View.GONE
        }
    var listener: OnPermissionButtonListener? = null

    interface OnPermissionButtonListener{
        fun onPermissionButtonClicked(permissionButton: PermissionButton)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_permission_button, this, true)

        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.PermissionButton)
            // The attribute value indexes Permission.values, so a value outside 0 to 2 throws.
            permission = Permission.values[ta.getInt(R.styleable.PermissionButton_permission, 0)]
            permissionIsGranted = ta.getBoolean(R.styleable.PermissionButton_permissionIsGranted, false)
            ta.recycle()
        }

        findViewById<LinearLayout>(R.id.permissionButtonRoot).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                listener?.onPermissionButtonClicked(this@PermissionButton)
            }
        })
    }
}
