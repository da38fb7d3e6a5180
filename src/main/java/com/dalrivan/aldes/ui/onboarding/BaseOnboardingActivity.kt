/*
 * Lets any onboarding screen close the whole flow. Every activity launched from here is started
 * for a result with REQUEST_CODE. When a screen closes, it sets RESULT_CODE and finishes, and each
 * screen beneath it sees that code and closes in turn.
 */
package com.dalrivan.aldes.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.widget.ImageButton
import com.dalrivan.aldes.R
import com.dalrivan.aldes.base.BaseActivity

abstract class BaseOnboardingActivity : BaseActivity() {
    companion object {
        const val REQUEST_CODE = 42
        const val RESULT_CODE = 33
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<ImageButton>(R.id.headerDismissButton)?.setOnClickListener { closeOnboarding() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            closeOnboarding()
        }
    }

    private fun closeOnboarding() {
        setResult(RESULT_CODE)
        finish()
    }

    /**
     * Both startActivity overloads go through startActivityForResult, so a child that closes
     * onboarding reports back here.
     */
    override fun startActivity(intent: Intent, options: Bundle?) =
        ActivityCompat.startActivityForResult(this, intent, REQUEST_CODE, options)

    override fun startActivity(intent: Intent?) {
        this.startActivityForResult(intent, REQUEST_CODE)
    }
}
