/*
 * Receives incoming links. A link whose host is "link" becomes PartnerData and goes to product
 * linking when a stored user has a token, or to login otherwise. The activity finishes after
 * dispatch, and any other host does nothing.
 */
package com.dalrivan.aldes.ui.partner

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.dalrivan.aldes.data.daos.UserDao
import com.dalrivan.aldes.ui.user.LoginActivity

import org.parceler.Parcels

class AccessActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // intent.data is asserted non-null, so starting this activity without a URI throws here.
        intent.data!!.let {
            when (it.host) {
                "link" -> handlePartnerLink(it)
            }
            finish()
        }

    }

    private fun handlePartnerLink(data: Uri) {
        // Authentication request
        val partnerData = PartnerData(data)

        // Check if user is already logged in
        val user = UserDao().getAppUser()

        val intent: Intent
        if (user?.token != null){
            intent = Intent(this, SoweeLinkProductActivity::class.java).apply {
                // This key string equals AcceptGDPRActivity.EXTRA_PARTNER_DATA; the login path
                // uses a different key under the user package.
                putExtra("com.dalrivan.aldes.ui.partner.EXTRA_PARTNER_DATA", Parcels.wrap(partnerData))
            }
        } else {
            intent = Intent(this, LoginActivity::class.java).apply {
                putExtra("com.dalrivan.aldes.ui.user.EXTRA_PARTNER_DATA", Parcels.wrap(partnerData))
            }
        }
        startActivity(intent)
    }
}
