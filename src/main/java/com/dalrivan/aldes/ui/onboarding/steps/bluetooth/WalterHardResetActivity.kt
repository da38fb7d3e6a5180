/*
 * Screen with hard-reset instructions for the device, opened through newIntent from the
 * screen-check step. Its continue button only finishes it, which returns to the step below it.
 */
package com.dalrivan.aldes.ui.onboarding.steps.bluetooth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.dalrivan.aldes.R
import com.dalrivan.aldes.base.BaseActivity

class WalterHardResetActivity : BaseActivity() {

    override fun getLayoutRes() = R.layout.activity_walter_hard_reset

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<Button>(R.id.walterHardResetContinueButton).setOnClickListener {
            finish()
        }
    }

    companion object {
        /**
         * The intent carries no extras; the caller's context is all it needs.
         */
        fun newIntent(context: Context) = Intent(context, WalterHardResetActivity::class.java)
    }
}
