package com.dalrivan.aldes.ui.partner

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.Toast

import com.afollestad.materialdialogs.MaterialDialog
import com.dalrivan.aldes.R
import com.dalrivan.aldes.base.BaseActivity

import org.parceler.Parcels

class AcceptGDPRActivity : BaseActivity() {

    private var partnerData: PartnerData? = null
    private var authorizationCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        authorizationCode = intent?.getStringExtra(EXTRA_AUTHORIZATION_CODE)
        partnerData = Parcels.unwrap(intent?.getParcelableExtra(EXTRA_PARTNER_DATA))

        findViewById<Button>(R.id.acceptGDPRButton).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.Builder()
                        .scheme("sowee")
                        .authority("oauth2")
                        .appendQueryParameter("code", authorizationCode)
                        .appendQueryParameter("partnerId", partnerData?.partnerId)
                        .build()
            }
            if(intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
                finish()
            }else{
                Toast.makeText(this, "Application not found", Toast.LENGTH_LONG).show()
            }
        }

        findViewById<ImageButton>(R.id.headerDismissButton).setOnClickListener {
            finish()
        }
    }

    /**
     * super.onBackPressed runs only from the dialog's positive button; cancel leaves the screen
     * open.
     */
    override fun onBackPressed() {
        MaterialDialog.Builder(this)
                .title(R.string.rgpd_sowee_dialog_title)
                .content(R.string.rgpd_sowee_dialog_content)
                .positiveText(R.string.rgpd_sowee_dialog_button)
                .onPositive { _, _ ->
                    super.onBackPressed()
                }
                .negativeText(android.R.string.cancel)
                .show()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_accept_gdpr
    }

    companion object {
        const val EXTRA_AUTHORIZATION_CODE = "com.dalrivan.aldes.ui.partner.EXTRA_AUTHORIZATION_CODE"
        /**
         * onCreate expects this extra to hold a Parceler-wrapped PartnerData and unwraps it there.
         */
        const val EXTRA_PARTNER_DATA = "com.dalrivan.aldes.ui.partner.EXTRA_PARTNER_DATA"
    }
}
