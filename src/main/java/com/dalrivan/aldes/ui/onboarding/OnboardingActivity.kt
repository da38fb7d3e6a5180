/*
 * Runs the multi-step product onboarding inside one fragment container. It reads the chosen model
 * from the launch intent, picks the first step by the product's onboarding type, and lets step
 * fragments move on through changeFragment. changeFragment and onBackPressed share two stacks that
 * keep the page indicator in line with the fragment back stack. The BLE manager is set up on
 * create and torn down on destroy, and permission and activity results go to the top fragment.
 */
package com.dalrivan.aldes.ui.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import com.dalrivan.aldes.R
import com.dalrivan.aldes.data.daos.UserDao
import com.dalrivan.aldes.data.models.product.NewProduct
import com.dalrivan.aldes.ui.onboarding.OnboardingType.BLUETOOTH
import com.dalrivan.aldes.ui.onboarding.OnboardingType.WIFI
import com.dalrivan.aldes.ui.onboarding.steps.OnboardingStepFragment
import com.dalrivan.aldes.ui.onboarding.steps.bluetooth.DidWalterPowerOnStepFragment
import com.dalrivan.aldes.ui.onboarding.steps.common.SerialKeyStepFragment
import com.dalrivan.aldes.utils.bluetooth.cubic.BleManager
import com.dalrivan.aldes.utils.bluetooth.cubic.data.BleDevice
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductModel
import kotlinx.android.synthetic.main.activity_onboarding.*
import java.util.Stack
import pub.devrel.easypermissions.EasyPermissions

class OnboardingActivity : BaseOnboardingActivity() {

    companion object {

        fun newIntent(context: Context, model: ProductModel) = Intent(context, OnboardingActivity::class.java).apply {
            putExtra(PARAM.SELECTED_MODEL.name, model.name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val selectedType: String? = intent.getStringExtra(PARAM.SELECTED_MODEL.name)
        // Launching without newIntent throws NullPointerException, and a name that is not a
        // ProductModel constant makes valueOf throw IllegalArgumentException.
        model = ProductModel.valueOf(selectedType!!)
        product = NewProduct(model)

        this.onboardingPageIndicator.count = 5

        // product must be set before this call, since the WIFI branch of haveAdditionalStep reads
        // its type.
        if (haveAdditionalStep()) {
            onboardingPageIndicator.count++
        }

        // The first step is not added to the back stack, so pressing back from it leaves the
        // activity. A null onboarding type shows an empty Fragment.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.onboardingFrameLayout, when (
                    product?.model?.type?.onboardingType
                ) {
                    BLUETOOTH -> DidWalterPowerOnStepFragment()
                    WIFI -> SerialKeyStepFragment()
                    null -> Fragment()
                }
            )
            .commit()
        init()

    }

    /**
     * Holds one entry per changeFragment call, true when that step moved the indicator forward.
     */
    private val backStack = Stack<Boolean>()
    /**
     * Holds one entry per back-press target, counting the extra steps that replaced it and must
     * unwind with it.
     */
    private val backStackLoopStack = Stack<Int>()

    var product: NewProduct? = null
    var bleDevice: BleDevice? = null
    var selectedSsid: String = ""
    var networkPassword: String = ""
    var model: ProductModel = ProductModel.WALTER

    private fun haveAdditionalStep(): Boolean =
        when (model.type?.onboardingType) {
            WIFI -> {
                // A null product or type counts as needing Walter.
                val productNeedWalter = product?.model?.type?.isCompatibleWithWalter ?: true
                productNeedWalter && UserDao().getAppUser().hasWalter()

            }
            BLUETOOTH -> UserDao().getAppUser().hasCompatibleProductWithWalter()
            else -> false
        }

    private fun init() {
        BleManager.getInstance().init(application)
    }

    private fun quit() {
        BleManager.getInstance().disconnectAllDevice()
        BleManager.getInstance().destroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        quit()
    }

    override fun onBackPressed() {
        super.onBackPressed()

        if (!backStackLoopStack.empty()) {
            val maxLoop = backStackLoopStack.pop()
            // The range is inclusive, so maxLoop 2 pops up to three entries, and each true entry
            // moves the indicator back one page.
            for (i in 0..maxLoop) {
                if (!backStack.empty() && backStack.pop())
                    onboardingPageIndicator.selection = onboardingPageIndicator.selection - 1
            }
        }
    }

    internal fun changeFragment(
        fragment: OnboardingStepFragment,
        nextStep: Boolean = true,
        removeFromBackStack: Boolean = false,
    ) {
        try {
            if (removeFromBackStack)
                supportFragmentManager.popBackStack()
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left,
                    R.anim.enter_from_left,
                    R.anim.exit_to_right
                )
                .replace(R.id.onboardingFrameLayout, fragment)
                .addToBackStack(null)
                .commit()
            this.backStack.push(nextStep)

            // Count how many steps a single back press has to unwind
            if (!removeFromBackStack) {
                backStackLoopStack.push(0)
            } else {
                // Replacing steps fold into the previous count: after a push of 0, two replacing
                // calls leave 2. An empty stack here throws EmptyStackException, which the catch
                // below does not handle.
                val loop = backStackLoopStack.pop()
                backStackLoopStack.push(loop + 1)
            }

            if (nextStep)
                onboardingPageIndicator.selection = onboardingPageIndicator.selection + 1
        } catch (e: IllegalStateException) {
            // When a commit is refused, the stack and indicator updates after it are skipped.
            Log.e("EXCEPTION", e.localizedMessage)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The top fragment receives the callbacks, and last() throws when no fragment is attached.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, supportFragmentManager.fragments.last())
    }

    /**
     * The base class closes the flow on the matching code pair, and the top step fragment also
     * gets the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (supportFragmentManager.fragments.last() as? OnboardingStepFragment)?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun getLayoutRes() = R.layout.activity_onboarding

    /**
     * The constant's name serves as the extra key, so newIntent and onCreate use the same key.
     */
    private enum class PARAM {
        SELECTED_MODEL
    }
}
