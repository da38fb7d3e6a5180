/*
 * Shows a product's indicator, a recommendation text and four pollutant views, filled once
 * ProductService returns the product details. The result arrives through IndicatorResultReceiver,
 * which holds the fragment weakly, so a callback after the fragment is gone reaches nothing. A
 * panel sits pushed down by yTranslation pixels and slides open or closed on tap. That offset is
 * first set when the panel is measured and corrected later when the recommendation text changes
 * height. Tapping a pollutant view or the info button pushes an information fragment through
 * WalterActivity.
 */
package com.dalrivan.aldes.ui.walter.dashboard

import android.animation.Animator
import android.os.Bundle
import android.view.View

import com.dalrivan.aldes.R
import com.dalrivan.aldes.base.BaseProductFragment
import com.dalrivan.aldes.data.models.product.indicators.WalterIndicator
import com.dalrivan.aldes.net.receivers.AldesResultReceiver
import com.dalrivan.aldes.net.services.ProductService
import com.dalrivan.aldes.ui.walter.WalterActivity
import com.dalrivan.aldes.ui.walter.dashboard.indicator.WalterPollutantView
import com.dalrivan.aldes.ui.walter.information.WalterInformationPollutantsFragment
import com.dalrivan.aldes.utils.ErrorType
import com.dalrivan.aldes.utils.SharedPrefUtils
import com.dalrivan.aldes.utils.extensions.afterMeasured
import com.dalrivan.keyrnel.helper.ui.UIHelper
import kotlinx.android.synthetic.main.fragment_dashboard_walter.*

import java.lang.ref.WeakReference

class WalterDashboardFragment : BaseProductFragment() {
    var indicator: WalterIndicator? = null
    /**
     * Pixel distance the panel is pushed down while closed, and it stays 0 until the panel has
     * been measured.
     */
    var yTranslation : Int = 0
    /**
     * Set for the length of a slide so that taps during the animation are ignored.
     */
    var panelIsAnimating : Boolean = false
    var panelIsOpen : Boolean = false

    override fun getLayoutRes(): Int {
        return R.layout.fragment_dashboard_walter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Indicator
        walterDashboardIndicator.startLoading()
        // afterMeasured runs once layout has given the view its real height, and that height is
        // stored for other screens.
        walterDashboardIndicator.afterMeasured {
            // Get the height of the indicator
            SharedPrefUtils.setWalterIndicatorHeight(view.context, walterDashboardIndicator.height)
        }

        // Pollutants
        pm25PollutantView.listener = WalterPollutantListener()
        vocPollutantView.listener = WalterPollutantListener()
        co2PollutantView.listener = WalterPollutantListener()
        h2oPollutantView.listener = WalterPollutantListener()

        // Shortname used as title
        walterDashboardProductTitle.text = if (isDemo) getString(R.string.dashboard_demo_mode) else product?.shortName()

        // Product details
        getProductDetails()

        // Get the animation translation
        walterDashboardDidYouKnow.afterMeasured {
            // Leaves 72dp of the panel visible: a 300px panel at density 3 (72dp = 216px) gives
            // yTranslation 84, so 216px show.
            yTranslation = (walterDashboardDidYouKnow.height.toFloat() - UIHelper.convertDpToPixels(72f, activity!!)).toInt()
            walterDashboardDidYouKnow.translationY = yTranslation.toFloat()
        }
        walterDashboardDidYouKnow.setOnClickListener { openOrClosePanel() }

        // Pollutant info button
        walterDashboardPollutantInfoButton.setOnClickListener {
            // The host must be WalterActivity for this cast, and index 0 is the same index a tap
            // on the pm25 view sends.
            activity?.also { a ->
                (a as WalterActivity).addFragment(WalterInformationPollutantsFragment.newInstance(indicator, 0, isDemo))
            }
        }
    }

    private fun openOrClosePanel() {
        if (panelIsAnimating) return
        panelIsAnimating = true
        // Animate rotation
        walterDashboardChevronIcon.animate()
                .rotationBy(if (panelIsOpen) -180f else 180f)

        // Animate translation
        walterDashboardDidYouKnow.animate()
                .translationYBy(if (panelIsOpen) yTranslation.toFloat() else -yTranslation.toFloat())
                .setListener(object : Animator.AnimatorListener{
                    // The open flag flips only when the animation ends, so each tap computes its
                    // direction from the state before it.
                    override fun onAnimationEnd(animation: Animator) {
                        panelIsAnimating = false
                        panelIsOpen = !panelIsOpen
                    }
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}
                })
    }

    // region SERVICE
    private fun getProductDetails() {
        // No request is sent while the fragment has no context.
        context?.also { c ->
            ProductService().getProductDetails(c, isDemo, IndicatorResultReceiver(this))
        }
    }

    class IndicatorResultReceiver(fragment: WalterDashboardFragment)
        : AldesResultReceiver.ResultReceiverCallBack<WalterIndicator> {

        /**
         * A weak reference lets the fragment be collected while the request is still running.
         */
        private val fragmentRef: WeakReference<WalterDashboardFragment> = WeakReference(fragment)

        override fun onSuccess(data: WalterIndicator?) {
            fragmentRef.get()?.handleIndicator(data)
        }

        override fun onFailure(statusCode: Int) {
            // Positive status codes are treated as server errors, while zero or negative ones mean
            // the connection failed.
            if (statusCode > 0) {
                fragmentRef.get()?.handleError(ErrorType.UNKNOWN)
            } else {
                fragmentRef.get()?.handleError(ErrorType.CONNECTION)
            }

        }
    }
    // endregion SERVICE

    // region HANDLE RESULTS
    fun handleIndicator(indicator: WalterIndicator?) {
        // Verify that context is not null because result can be received after the view has been destroyed
        if (context == null) return

        // Stored even when null, so the information screens opened later receive the latest
        // result.
        this.indicator = indicator
        if (indicator != null) {
            walterDashboardIndicator?.setProgress(indicator.qaiIndex, true)
            handleRecommendation(indicator.qaiIndex)

            pm25PollutantView?.pollutant = indicator.pm25
            vocPollutantView?.pollutant = indicator.cov
            co2PollutantView?.pollutant = indicator.co2
            h2oPollutantView?.pollutant = indicator.h2o
        } else {
            // A successful call with no payload is shown as NO_DATA on the indicator.
            handleError(ErrorType.NO_DATA)
        }
    }

    private fun handleRecommendation(qaiIndex: WalterIndicator.LimitedValue) {
        // The height is read before the text changes so the difference can be measured afterwards,
        // and if the view is gone nothing is updated.
        val lastHeight = walterDashboardRecommendation?.height ?: return
        walterDashboardRecommendation?.setText(when {
            // The second element of l1, l2 and l3 acts as an upper bound: with l1[1]=50 and
            // l2[1]=80, a value of 40 is good, and a value of 50 or 60 is quite good.
            qaiIndex.value < qaiIndex.l1[1] -> R.string.dashboard_walter_recommendation_good
            qaiIndex.value < qaiIndex.l2[1] -> R.string.dashboard_walter_recommendation_quite_good
            qaiIndex.value < qaiIndex.l3[1] -> R.string.dashboard_walter_recommendation_need_air
            else -> R.string.dashboard_walter_recommendation_ouch
        })
        // yTranslation grows by the height gained: text going from 60px to 90px adds 30, so the
        // visible strip of the panel stays the same size.
        walterDashboardRecommendation?.afterMeasured {
            // Offset the last height
            yTranslation -= (lastHeight - walterDashboardRecommendation.height)
            walterDashboardDidYouKnow.translationY = yTranslation.toFloat()
        }
    }

    fun handleError(type: ErrorType) {
        walterDashboardIndicator?.handleError(type)
    }
    // endregion HANDLE RESULTS

    // region LISTENERS
    inner class WalterPollutantListener : WalterPollutantView.OnPollutantClickListener {
        override fun onPollutantClicked(pollutantView: WalterPollutantView) {
            // The view is matched by identity, so any view that is not pm25, voc or co2 (the h2o
            // view included) maps to 3.
            val pollutantIndex = when (pollutantView) {
                pm25PollutantView -> 0
                vocPollutantView -> 1
                co2PollutantView -> 2
                else -> 3
            }
            activity?.also { a ->
                (a as WalterActivity).addFragment(WalterInformationPollutantsFragment.newInstance(indicator, pollutantIndex, isDemo))
            }
        }

    }
    // endregion LISTENERS

    companion object {
        fun newInstance(isDemo: Boolean): WalterDashboardFragment {
            val fragment = WalterDashboardFragment()
            // The demo flag travels in the arguments, so it survives the fragment being recreated.
            fragment.arguments = BaseProductFragment.getArguments(isDemo)
            return fragment
        }
    }
}
