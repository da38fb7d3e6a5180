/*
 * Second onboarding step for a chosen product model that has no modem. The user can either go on
 * with onboarding for that model or open a purchase web page in the browser. The model arrives as
 * its enum name, written as a string extra by newIntent and read back with valueOf in onCreate, so
 * the activity expects to be started from an intent built by newIntent.
 */
package com.dalrivan.aldes.ui.onboarding.selectProduct

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.dalrivan.aldes.R
import com.dalrivan.aldes.ui.onboarding.BaseOnboardingActivity
import com.dalrivan.aldes.ui.onboarding.OnboardingActivity
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductModel
import com.dalrivan.keyrnel.factory.IntentFactory

class OnboardingProductDidHaveModemActivity : BaseOnboardingActivity() {

  /**
   * The default is replaced in onCreate before any button can be tapped, and both listeners read
   * this field only at click time.
   */
  var model: ProductModel = ProductModel.WALTER

  override fun getLayoutRes(): Int = R.layout.activity_onboarding_did_product_have_modem

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // View

    model = ProductModel.valueOf(intent.getStringExtra(PARAM.SELECTED_MODEL.name))

    findViewById<Button>(R.id.didProductHaveModemContinueButton).setOnClickListener(
      object : View.OnClickListener {
        override fun onClick(view: View) {
          // The model read from the intent is passed on unchanged to the main onboarding flow.
          startActivity(OnboardingActivity.newIntent(this@OnboardingProductDidHaveModemActivity, model))
        }
      }
    )

    findViewById<Button>(R.id.didProductHaveModemPurchaseButton).setOnClickListener(
      object : View.OnClickListener {
        override fun onClick(view: View) {
          // Opens a fixed shop page through IntentFactory; the selected model is not part of the
          // request.
          startActivity(IntentFactory.launchWebPage
            ("https://shop.example/connect-box.html")
          )
        }
      }
    )
  }

  // --------------------------------------------------/
  // Privates / Protected
  // --------------------------------------------------/

  private enum class PARAM {
    /**
     * The constant's name is used as the extra key in both newIntent and onCreate.
     */
    SELECTED_MODEL
  }

  // --------------------------------------------------/
  // Static
  // --------------------------------------------------/

  companion object {

    fun newIntent(context: Context, model: ProductModel): Intent {
      val intent = Intent(context, OnboardingProductDidHaveModemActivity::class.java)
      // The enum name is stored as a plain string (for example, a model X is stored as "X") and
      // turned back into the enum by onCreate.
      intent.putExtra(PARAM.SELECTED_MODEL.name, model.name)
      return intent
    }
  }
}
