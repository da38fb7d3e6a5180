/*
 * Shows a loading animation while a product is registered, then swaps in a success or error
 * animation whose end either reveals buttons or moves to the next step. saveProduct writes the
 * product into the local Realm user data and asks ProductService to create it, and
 * ProductServiceReceiver routes the answer to handleSuccess or to handleError, removing the local
 * records first on failure. The handlers set the shared status before changing the animation, and
 * AnimationListener reads it when the animation ends. While location updates arrive,
 * locationCallback writes the coordinates into product, until success, error or destroy removes
 * the callback.
 */
package com.dalrivan.aldes.ui.onboarding.steps.common

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.dalrivan.aldes.R
import com.dalrivan.aldes.data.daos.UserDao
import com.dalrivan.aldes.net.receivers.AldesResultReceiver
import com.dalrivan.aldes.net.services.ProductService
import com.dalrivan.aldes.ui.onboarding.steps.OnboardingStepFragment
import com.dalrivan.aldes.ui.onboarding.steps.common.link.LinkProductStepFragment
import com.dalrivan.aldes.ui.user.aftersale.AfterSaleActivity
import java.lang.ref.WeakReference

abstract class LoaderStepFragment : OnboardingStepFragment() {

    companion object {
        const val BYPASS_ONBOARDING = false
    }

    protected enum class Status {
        LOADING,
        SUCCESS,
        ERROR
    }

    /**
     * Starts as LOADING, and AnimationListener only acts on SUCCESS or ERROR, so an animation
     * ending while still loading changes nothing on screen.
     */
    protected var status = Status.LOADING

    var fusedLocationClient: FusedLocationProviderClient? = null
    internal var locationManager: LocationManager? = null
    /**
     * Asks for high-accuracy fixes about every 1000 ms and accepts them as often as every 500 ms.
     */
    val locationRequest = LocationRequest().apply {
        interval = 1000
        fastestInterval = 500
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    override fun getLayoutRes(): Int = R.layout.fragment_onboarding_step_loader

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both clients are looked up here, so they stay null until the view has been created and
        // in any fragment without an activity or context.
        locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        context?.let { fusedLocationClient = LocationServices.getFusedLocationProviderClient(it) }

        requireView().findViewById<Button>(R.id.successToDashboardButton).setOnClickListener {
            nextStep()
        }

        requireView().findViewById<Button>(R.id.successWalterAssociateButton).setOnClickListener {
            nextStep(LinkProductStepFragment(), true, true)
        }

        requireView().findViewById<Button>(R.id.errorRetryButton).setOnClickListener {
            handleRetry()
        }

        requireView().findViewById<Button>(R.id.errorAfterSaleButton).setOnClickListener {
            val intent = Intent(context, AfterSaleActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Removing the callback here stops fixes from writing into product once the fragment is gone;
     * handleSuccess and handleError also remove it earlier.
     */
    override fun onDestroy() {
        super.onDestroy()

        fusedLocationClient?.removeLocationUpdates(locationCallback)
    }

    abstract fun handleRetry()
    /**
     * When true, success waits for the user on the success buttons; when false, the step advances
     * by itself as soon as the success animation ends.
     */
    abstract val showButtonsAfterSuccess: Boolean
    abstract fun nextStep()

    /**
     * Every fix in a batch overwrites both coordinates, so the last location in the list wins; a
     * null result, null entries or a null product store nothing.
     */
    val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            locationResult ?: return

            for (location in locationResult.locations) {
                Log.i("LOADER", "Last Location : $location")
                location?.let {
                    product?.gpsLatitude = location.latitude
                    product?.gpsLongitude = location.longitude
                }
            }
        }
    }

    /**
     * Fires only after the one-shot result animation finishes, so the error or success layout
     * appears after the animation rather than as soon as the result arrives.
     */
    inner class AnimationListener : Animator.AnimatorListener {
        override fun onAnimationEnd(p0: Animator?) {
            if (status == Status.SUCCESS) {
                if (showButtonsAfterSuccess) {
                    requireView().findViewById<LinearLayout>(R.id.loaderSuccessLayout)
                        ?.visibility = View.VISIBLE
                } else {
                    nextStep()
                }

            } else if (status == Status.ERROR) {
                requireView().findViewById<LinearLayout>(R.id.loaderErrorLayout)
                    ?.visibility = View.VISIBLE
            }
        }

        override fun onAnimationRepeat(p0: Animator?) {
        }

        override fun onAnimationCancel(p0: Animator?) {
        }

        override fun onAnimationStart(p0: Animator?) {
        }
    }

    /**
     * Updates stop before the animation swap, so the coordinates stay as they were when the
     * service confirmed creation.
     */
    internal open fun handleSuccess() {
        status = Status.SUCCESS

        fusedLocationClient?.removeLocationUpdates(locationCallback)

        changeAnimation("anims/onboarding_success.json", AnimationListener())
    }

    /**
     * message is a string resource id; the text is set right away, but its layout only becomes
     * visible when the error animation ends.
     */
    internal open fun handleError(message: Int) {
        status = Status.ERROR

        fusedLocationClient?.removeLocationUpdates(locationCallback)

        changeAnimation("anims/onboarding_error.json", AnimationListener())

        requireView().findViewById<TextView>(R.id.errorMessageTextView).text = getString(message)
    }

    private fun changeAnimation(name: String, animatorListener: Animator.AnimatorListener? = null) {
        // A repeat count of 0 makes the new animation play once, which is what lets onAnimationEnd
        // fire and drive AnimationListener.
        requireView().findViewById<LottieAnimationView>(R.id.loaderAnimationView)?.repeatCount = 0
        requireView().findViewById<LottieAnimationView>(R.id.loaderAnimationView)
            ?.setAnimation(name)
        // addAnimatorListener adds to the view's listeners without removing earlier ones.
        if (animatorListener != null) {
            requireView().findViewById<LottieAnimationView>(R.id.loaderAnimationView)
                ?.addAnimatorListener(animatorListener)
        }
        requireView().findViewById<LottieAnimationView>(R.id.loaderAnimationView)?.playAnimation()
    }

    /**
     * Without a context, nothing happens, not even the MAC update. The Realm transaction runs only
     * when newProducts does not already contain the product, so a repeated call does not add
     * duplicates but still calls the service again.
     */
    internal fun saveProduct(macAddress: String) {
        val itemContext = context ?: return

        product?.macAddress = macAddress

        if (!UserDao().getAppUser().newProducts.contains(product)) {
            UserDao().realm.executeTransaction {
                UserDao().getAppUser().newProducts.add(product)
                UserDao().getAppUser().products.add(product?.toProduct())
            }
        }

        val productService = ProductService()
        productService.createProduct(
            itemContext,
            product?.macAddress,
            ProductServiceReceiver(this)
        )
    }

    private fun deleteProduct() {
        UserDao().realm.executeTransaction {
            UserDao().getAppUser().newProducts.remove(product)
            UserDao().getAppUser().products.remove(product?.toProduct())
        }
    }

    /**
     * Holds the fragment weakly, so a pending service answer does not keep it alive; if it has
     * already been collected, the result is dropped.
     */
    private class ProductServiceReceiver(fragment: LoaderStepFragment) :
        AldesResultReceiver.ResultReceiverCallBack<Any?> {

        internal var fragmentRef: WeakReference<LoaderStepFragment>? = null

        init {
            fragmentRef = WeakReference(fragment)
        }

        override fun onSuccess(data: Any?) {
            val fragment = fragmentRef?.get() ?: return

            fragment.handleSuccess()
        }

        /**
         * A positive code picks the default message, and zero or a negative code the connection
         * message: 500 gives the default text, and -1 the connection text.
         */
        override fun onFailure(errorCode: Int) {
            val fragment = fragmentRef?.get() ?: return

            fragment.deleteProduct()

            if (errorCode > 0) {
                fragment.handleError(R.string.onboarding_loader_error_description_default)
            } else {
                fragment.handleError(R.string.onboarding_loader_error_description_connection)
            }
        }
    }
}
