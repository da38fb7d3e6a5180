/*
 * Shows after-sale contacts grouped by country and starts a call or email intent when one is
 * tapped. The country adapter passes its listener down to every nested contact adapter, so taps
 * from any row end up in the inner listener class here.
 */
package com.dalrivan.aldes.ui.user.aftersale

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.dalrivan.aldes.R
import com.dalrivan.aldes.base.BaseActivity
import com.dalrivan.keyrnel.factory.IntentFactory
import kotlinx.android.synthetic.main.activity_after_sale.*

class AfterSaleActivity : BaseActivity() {
    override fun getLayoutRes(): Int = R.layout.activity_after_sale

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        afterSaleRecyclerView.layoutManager = LinearLayoutManager(this)
        // Set before any row is bound, because each country row copies the listener into its own
        // contact adapter when it is bound.
        val adapter = AfterSaleCountryAdapter().apply {
            listener = AfterSaleAdapterListener()
        }
        afterSaleRecyclerView.adapter = adapter
    }

    inner class AfterSaleAdapterListener : AfterSaleContactAdapter.OnAfterSaleContactClickedListener {

        override fun onPhoneClicked(phone: String) {
            startActivity(IntentFactory.phoneCall(phone))
        }

        override fun onEmailClicked(mail: String) {
            startActivity(IntentFactory.composeEmail(arrayOf(mail), null))
        }
    }
}
