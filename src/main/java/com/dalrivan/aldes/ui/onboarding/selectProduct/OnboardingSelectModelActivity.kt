/*
 * Second step for product types that offer several models. onCreate reads the ProductType from the
 * intent, fills the title, subtitle and image from it, and lists the type's models in a
 * RecyclerView. SelectModelAdapter reports each tap to AdapterListener. A model with a modem goes
 * straight to OnboardingActivity. Any other model goes first to
 * OnboardingProductDidHaveModemActivity, which asks about the modem. The type travels as its enum
 * name under the PARAM key, so the screen expects an intent built by newIntent.
 */
package com.dalrivan.aldes.ui.onboarding.selectProduct

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.dalrivan.aldes.R
import com.dalrivan.aldes.ui.onboarding.BaseOnboardingActivity
import com.dalrivan.aldes.ui.onboarding.OnboardingActivity
import com.dalrivan.aldes.utils.extensions.loadFromResource
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductModel
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductType

class OnboardingSelectModelActivity : BaseOnboardingActivity() {

  override fun getLayoutRes(): Int = R.layout.activity_onboarding_select_model

  // --------------------------------------------------/
  // Android
  // --------------------------------------------------/

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Data

    val productType = ProductType.valueOf(
      intent.getStringExtra(PARAM.SELECTED_PRODUCT_PAGE.name)
    )

    // View

    findViewById<TextView>(R.id.selectModelTitle).text = productType.title
    findViewById<TextView>(R.id.selectModelSubtitle).setText(productType.description)
    findViewById<ImageView>(R.id.selectModelImage).loadFromResource(productType.image)

    // The listener is attached before the adapter is set, so rows never bind while the listener is
    // still null.
    var adapter = SelectModelAdapter(productType.models)
    adapter.listener = AdapterListener()
    // The RecyclerView gets a vertical layout manager first, then the adapter; it is looked up
    // separately for each assignment.
    findViewById<RecyclerView>(R.id.selectModeRecyclerView).layoutManager = LinearLayoutManager(this)
    findViewById<RecyclerView>(R.id.selectModeRecyclerView).adapter = adapter
  }

  // --------------------------------------------------/
  // Inner
  // --------------------------------------------------/

  inner class AdapterListener : SelectModelAdapter.SelectModelAdapterListener {

    /**
     * Runs on the main thread when the user taps an adapter row.
     */
    override fun modelSelected(model: ProductModel) {

      // hasModem alone picks the next screen; the modem question is skipped for models that have
      // one.
      if (model.hasModem) {
        startActivity(OnboardingActivity.newIntent(this@OnboardingSelectModelActivity, model))
      } else {
        startActivity(OnboardingProductDidHaveModemActivity.newIntent(this@OnboardingSelectModelActivity, model))
      }
    }
  }

  // --------------------------------------------------/
  // Private
  // --------------------------------------------------/

  private enum class PARAM {
    SELECTED_PRODUCT_PAGE
  }

  // --------------------------------------------------/
  // Static
  // --------------------------------------------------/

  companion object {

    /**
     * Only the type's enum name goes into the extra, and onCreate rebuilds the type from it with
     * valueOf.
     */
    fun newIntent(activity: Activity, selectedType: ProductType): Intent {
      val intent = android.content.Intent(activity, OnboardingSelectModelActivity::class.java)
      intent.putExtra(PARAM.SELECTED_PRODUCT_PAGE.name, selectedType.name)
      return intent
    }
  }
}
