/*
 * Shows one product family as a page. bindView fills the title, subtitle and image from a
 * ProductType and installs a click handler. That handler reports the type, with the page's card,
 * image and text views, to listener.
 */
package com.dalrivan.aldes.utils.widgets.selectProduct

import android.content.Context
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.dalrivan.aldes.R
import com.dalrivan.aldes.utils.extensions.loadFromResource

class SelectProductPageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    var listener: OnSelectDemoPageListener? = null

    /**
     * Views are looked up by id on each call, so the layout must already contain them.
     */
    fun bindView(productType: ProductType) {
        findViewById<TextView>(R.id.title).text = productType.title
        findViewById<TextView>(R.id.subtitle).setText(productType.description)

        findViewById<ImageView>(R.id.image).loadFromResource(productType.image)

        // Each call replaces the previous click handler, so a rebound page reports its new type.
        findViewById<SelectProductPageView>(R.id.selectProductRootView).setOnClickListener(OnClickListener(productType))
    }

    /**
     * The handler is inner so it reads listener at click time; a listener set after bindView still
     * receives clicks.
     */
    inner class OnClickListener(private val productType: ProductType) : View.OnClickListener {

        /**
         * With no listener set, a click does nothing.
         */
        override fun onClick(v: View?) {
            listener?.onDemoPageSelected(
                    productType,
                    findViewById<CardView>(R.id.root), findViewById<ImageView>(R.id.image),
                    findViewById<TextView>(R.id.title), findViewById<TextView>(R.id.subtitle)
            )
        }

    }

    interface OnSelectDemoPageListener {
        fun onDemoPageSelected(productType: ProductType, background: View, image: View, title: View, subtitle: View)
    }

}
