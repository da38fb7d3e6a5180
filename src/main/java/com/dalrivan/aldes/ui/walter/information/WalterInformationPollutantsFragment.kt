/*
 * Shows a Walter indicator's pollutant pages in a tabbed pager above a bottom information panel.
 * The panel slides between a collapsed state, where only its top 72dp shows, and an open state.
 * onViewCreated builds the pager from the newInstance arguments and measures the panel. On a page
 * change, PollutantPageChangeListener either updates the panel texts at once or, if the panel is
 * open, closes it first and updates them when the slide ends.
 */
package com.dalrivan.aldes.ui.walter.information

import android.animation.Animator
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.view.ViewPager
import android.view.View
import com.dalrivan.aldes.R
import com.dalrivan.aldes.base.BaseProductFragment
import com.dalrivan.aldes.data.enummodel.WalterPollutant
import com.dalrivan.aldes.data.models.product.indicators.WalterIndicator
import com.dalrivan.aldes.utils.SharedPrefUtils
import com.dalrivan.aldes.utils.extensions.afterMeasured
import com.dalrivan.keyrnel.helper.ui.UIHelper
import kotlinx.android.synthetic.main.fragment_information_walter_pollutants.*
import org.parceler.Parcels

class WalterInformationPollutantsFragment : BaseProductFragment() {

    companion object {
        /**
         * Wraps the indicator with Parceler and stores it with the page index under the PARAM
         * names, which onViewCreated reads back.
         */
        fun newInstance(
                indicator: WalterIndicator?,
                position: Int,
                isDemo: Boolean = false
        ): WalterInformationPollutantsFragment {
            val args = BaseProductFragment.getArguments(isDemo)
            args.putParcelable(Companion.PARAM.INDICATOR.name, Parcels.wrap(indicator))
            args.putInt(Companion.PARAM.POSITION.name, position)
            val fragment = WalterInformationPollutantsFragment()
            fragment.arguments = args
            return fragment
        }

        enum class PARAM {
            INDICATOR,
            POSITION
        }
    }

    var indicator: WalterIndicator? = null

    /**
     * Pixels the panel is pushed down when collapsed, and also the distance of every open or close
     * slide.
     */
    var yTranslation = 0
    /**
     * panelIsOpen changes only when a slide ends, so during a slide it still gives the state the
     * slide started from.
     */
    var panelIsOpen = false
    var panelIsAnimating = false
    /**
     * Page selected while the open panel slides shut; only the latest is kept.
     */
    private var pendingPosition: Int? = null

    override fun getLayoutRes(): Int = R.layout.fragment_information_walter_pollutants

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        productTitle.text =
        if (isDemo) getString(R.string.dashboard_demo_mode)
        else product?.shortName()

        // With no position argument, page 0 (PM25) fills the panel.
        indicator = Parcels.unwrap<WalterIndicator>(arguments?.get(PARAM.INDICATOR.name) as Parcelable?)
        val position = arguments?.get(PARAM.POSITION.name) as Int?
        changePanelInfo(position ?: 0)

        context?.let {
            val height = SharedPrefUtils.getWalterIndicatorHeight(it)

            val pollutantPagerAdapter = WalterInformationPollutantAdapter(childFragmentManager, indicator, height, it)
            informationQaiPollutantViewPager.adapter = pollutantPagerAdapter
            informationQaiPollutantViewPager.addOnPageChangeListener(PollutantPageChangeListener())
            informationQaiPollutantTabLayout.setupWithViewPager(informationQaiPollutantViewPager)
        }

        position?.let { navPos ->
            informationQaiPollutantViewPager.setCurrentItem(navPos, false)
        }

        walterPollutantInformationPanel.afterMeasured {
            // Collapsed offset is the panel height minus 72dp; for example, a 400px panel at 2x
            // density gives 400 - 144 = 256px, leaving the top 144px visible.
            yTranslation = (walterPollutantInformationPanel.height - UIHelper.convertDpToPixels(72f, activity!!)).toInt()
            walterPollutantInformationPanel.translationY = yTranslation.toFloat()
        }

        walterPollutantInformationPanel.setOnClickListener {
            openOrClosePanel()
        }
    }

    /**
     * Used to change the pollutant panel info at the bottom of the layout
     */
    private fun changePanelInfo(position: Int) {
        val pollutant = getPollutant(position)
        // Heights are read before the texts change so that the change can be measured once layout
        // is done.
        val didYouKnowHeight = walterPollutantInformationDidYouKnow.height
        val causesHeight = walterPollutantInformationCauses.height

        walterPollutantInformationDidYouKnow.setText(pollutant?.source ?: -1)
        walterPollutantInformationCauses.setText(pollutant?.cause ?: -1)

        // Shift the panel by the height change of both texts once they are measured
        walterPollutantInformationCauses.afterMeasured {
            // Each diff is old minus new height. If the texts grow from 100 to 130px and from 50
            // to 60px, the sum is -40, so yTranslation rises by 40 and the collapsed panel still
            // shows only its top strip.
            val didYouKnowDiff = didYouKnowHeight - walterPollutantInformationDidYouKnow.height
            val causesDiff = causesHeight - walterPollutantInformationCauses.height
            yTranslation -= (didYouKnowDiff + causesDiff)
            walterPollutantInformationPanel.translationY = yTranslation.toFloat()
        }
    }

    /**
     * Get pollutant data depending on the page position
     */
    private fun getPollutant(position: Int): WalterPollutant? = when (position) {
        // Fixed page order; any other index gives null.
        0 -> WalterPollutant.PM25
        1 -> WalterPollutant.COV
        2 -> WalterPollutant.CO2
        3 -> WalterPollutant.H2O
        else -> null
    }

    private fun openOrClosePanel(pageChanged: Boolean = false, position: Int = 0) {
        // Calls made during a slide are dropped, which keeps the chevron, the panel and
        // panelIsOpen in step.
        if (!panelIsAnimating) {
            panelIsAnimating = true
            walterPollutantInformationChevronIcon.animate().rotationBy(if (panelIsOpen) -180f else 180f)
            // Moves are relative: opening shifts the panel up by yTranslation and closing shifts
            // it down, so the panel must already sit at yTranslation before it opens.
            walterPollutantInformationPanel.animate().translationYBy(if (panelIsOpen) yTranslation.toFloat() else -yTranslation.toFloat()).setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                    /// do nothing
                }

                override fun onAnimationEnd(animation: Animator) {
                    panelIsAnimating = false
                    panelIsOpen = !panelIsOpen
                    // A queued page wins over the passed one and is cleared first, so it is
                    // applied only once.
                    val pending = pendingPosition
                    pendingPosition = null
                    if (pending != null) {
                        changePanelInfo(pending)
                    } else if (pageChanged) {
                        changePanelInfo(position)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    /// do nothing
                }

                override fun onAnimationStart(animation: Animator) {
                    /// do nothing
                }

            })
        }
    }

    inner class PollutantPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            /// do nothing
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            /// do nothing
        }

        override fun onPageSelected(position: Int) {
            // While the open panel slides, the page is queued. If the panel is open and still, it
            // is closed with the page passed along. Otherwise the texts change at once.
            if (panelIsOpen && panelIsAnimating) {
                pendingPosition = position
            } else if (panelIsOpen) {
                openOrClosePanel(true, position)
            } else {
                changePanelInfo(position)
            }
        }

    }
}
