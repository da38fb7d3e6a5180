/*
 * Shows a product's statistics as a stack of line charts, one per value band, so that one curve is
 * drawn in the color of whichever band it passes through. A granularity change starts a request
 * through StatsService. The result comes back through StatsResultReceiver to handleStatistics or
 * handleError, and updateChartData then feeds the same entries to every chart. Tab changes and
 * chart taps read and write shared state: the selected pollutant, the fetched statistics, the
 * per-pollutant limits and the selected statistic. updateChartData is blocked while isLoading is
 * set, so a tab switch during a request does not draw stale data.
 */
package com.dalrivan.aldes.ui.walter.graph

import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.support.annotation.ColorRes
import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.LinearLayout
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.dalrivan.aldes.R
import com.dalrivan.aldes.base.BaseProductFragment
import com.dalrivan.aldes.data.enummodel.WalterPollutant
import com.dalrivan.aldes.data.models.product.indicators.WalterIndicator
import com.dalrivan.aldes.net.model.product.ProductModelStatistic
import com.dalrivan.aldes.net.model.statistic.Limits
import com.dalrivan.aldes.net.model.statistic.WalterStatistic
import com.dalrivan.aldes.net.receivers.AldesResultReceiver
import com.dalrivan.aldes.net.services.StatsService
import com.dalrivan.aldes.ui.walter.WalterActivity
import com.dalrivan.aldes.ui.walter.information.WalterInformationPollutantsFragment
import com.dalrivan.aldes.utils.CircleMarker
import com.dalrivan.aldes.utils.ErrorType
import com.dalrivan.aldes.utils.chart.ChartEntry
import com.dalrivan.aldes.utils.extensions.afterMeasured
import com.dalrivan.aldes.utils.widgets.GranularityPicker
import com.dalrivan.keyrnel.helper.ui.UIHelper
import kotlinx.android.synthetic.main.fragment_graph_walter.*
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

/**
 * A [BaseProductFragment] subclass responsible to show Walter's statistics in graphs
 * Use the [WalterGraphFragment#newInstance] factory method to
 * create an instance of this fragment.
 */
class WalterGraphFragment : BaseProductFragment() {

    /**
     * Set by startLoading and cleared when a response or error arrives; while true,
     * updateChartData returns without drawing.
     */
    private var isLoading: Boolean = false
    /**
     * Only handleStatistics replaces the limit fields, and only on a non-empty response; a null
     * limit from the response becomes a default Limits().
     */
    private var qaiIndexLimits = Limits()
    private var pm25Limits = Limits()
    private var vocLimits = Limits()
    private var co2Limits = Limits()
    private var h2oLimits = Limits()
    /**
     * Its ordinal doubles as the tab position, so the tab order in onViewCreated must follow the
     * declaration order of WalterPollutant.
     */
    private var selectedPollutant = WalterPollutant.QAI_INDEX
    /**
     * Last statistic picked on a chart; updateChartData uses it to re-highlight the same point
     * after a redraw, and the indicator click builds its WalterIndicator from it.
     */
    private var selectedStat = WalterStatistic()
    /**
     * Holds only WalterStatistic items, in response order; an entry's x value is its index here.
     */
    private var statistics: MutableList<WalterStatistic> = mutableListOf()

    override fun getLayoutRes() = R.layout.fragment_graph_walter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initGraphs()
        val listener = GranularityPickerListener()
        walterGraphGranularityPicker.setOnGranularityChangeListener(listener)
        // With no data yet, the current granularity is requested at once; otherwise the fields
        // survived a view recreation and are only redrawn.
        if (statistics.isEmpty()) {
            listener.onGranularityChanged(walterGraphGranularityPicker.granularity)
        } else {
            // wait to measure layout
            view.afterMeasured {
                updateChartData()
            }
        }
        walterGraphTabLayout.addTab(walterGraphTabLayout.newTab().setText("Global"), true)
        walterGraphTabLayout.addTab(walterGraphTabLayout.newTab().setText("PM 2,5"))
        walterGraphTabLayout.addTab(walterGraphTabLayout.newTab().setText("COV"))
        walterGraphTabLayout.addTab(walterGraphTabLayout.newTab().setText("CO2"))
        walterGraphTabLayout.addTab(walterGraphTabLayout.newTab().setText("H2O"))
        // getTabAt returns null for an out-of-range position, and the safe call then skips the
        // selection.
        walterGraphTabLayout.getTabAt(selectedPollutant.ordinal)?.select()
        // The listener is added after the tab of selectedPollutant is selected, so that initial
        // selection fires no callback.
        walterGraphTabLayout.addOnTabSelectedListener(TabLayoutListener())
        walterGraphIndicator.listener = WalterIndicatorListener()
        // Retry re-sends the request for the granularity currently shown in the picker.
        walterGraphIndicator.findViewById<View>(R.id.indicatorWalterGraphRetryButton).setOnClickListener { listener.onGranularityChanged(walterGraphGranularityPicker.granularity) }
    }

    /**
     * Every chart, including the hidden H2O-only ones, is configured here, so later visibility
     * switches need no further setup.
     */
    private fun initGraphs() {
        setUpGraph(extreme_top_chart)
        setUpGraph(top_chart)
        setUpGraph(up_chart)
        setUpGraph(center_chart)
        setUpGraph(down_chart)
        setUpGraph(bottom_chart)
        setUpGraph(extreme_bottom_chart)
        setUpGraph(shadow_chart)
        changeGraphLimits(limitsForPollutant(selectedPollutant))

    }

    private fun limitsForPollutant(pollutant: WalterPollutant): Limits {
        return when (pollutant) {
            WalterPollutant.QAI_INDEX -> qaiIndexLimits
            WalterPollutant.PM25 -> pm25Limits
            WalterPollutant.COV -> vocLimits
            WalterPollutant.CO2 -> co2Limits
            WalterPollutant.H2O -> h2oLimits
        }
    }

    /**
     * Each visible chart covers one value band. Its LinearLayout weight equals the band height, so
     * screen height stays proportional to value range. Example, non-H2O, with l1=[0,50],
     * l2=[50,100], l3=[100,150], max=[150,300]: the weights are 150, 50, 50, 50 from top to
     * bottom, and the top chart's axis spans 150 to 300.
     */
    private fun changeGraphLimits(limits: Limits) {
        // the extra charts are only shown for H2O
        if (selectedPollutant == WalterPollutant.H2O) {
            // The H2O layout uses seven bands, symmetric around the l1 range: max[1]..l3[1],
            // l3[1]..l2[1], l2[1]..l1[1], l1[1]..l1[0], then down through l2[0] and l3[0] to
            // max[0]. Example: max=[0,100], l3=[20,80], l2=[30,70], l1=[40,60] give weights 20,
            // 10, 10, 20, 10, 10, 20.
            extreme_top_chart.visibility = View.VISIBLE
            center_chart.visibility = View.VISIBLE
            extreme_bottom_chart.visibility = View.VISIBLE
            (extreme_top_chart?.layoutParams as LinearLayout.LayoutParams).weight = (limits.max[1] - limits.l3[1]).toFloat()
            (top_chart?.layoutParams as LinearLayout.LayoutParams).weight = (limits.l3[1] - limits.l2[1]).toFloat()
            (up_chart?.layoutParams as LinearLayout.LayoutParams).weight = (limits.l2[1] - limits.l1[1]).toFloat()
            (center_chart?.layoutParams as LinearLayout.LayoutParams).weight = (limits.l1[1] - limits.l1[0]).toFloat()
            (down_chart?.layoutParams as LinearLayout.LayoutParams).weight = (limits.l1[0] - limits.l2[0]).toFloat()
            (bottom_chart?.layoutParams as LinearLayout.LayoutParams).weight = (limits.l2[0] - limits.l3[0]).toFloat()
            (extreme_bottom_chart?.layoutParams as LinearLayout.LayoutParams).weight = (limits.l3[0] - limits.max[0]).toFloat()
            // fix the chart maximum and minimum
            extreme_top_chart?.axisLeft?.axisMaximum = limits.max[1].toFloat()
            extreme_top_chart?.axisLeft?.axisMinimum = limits.l3[1].toFloat()
            top_chart?.axisLeft?.axisMaximum = limits.l3[1].toFloat()
            top_chart?.axisLeft?.axisMinimum = limits.l2[1].toFloat()
            up_chart?.axisLeft?.axisMaximum = limits.l2[1].toFloat()
            up_chart?.axisLeft?.axisMinimum = limits.l1[1].toFloat()
            center_chart?.axisLeft?.axisMaximum = limits.l1[1].toFloat()
            center_chart?.axisLeft?.axisMinimum = limits.l1[0].toFloat()
            down_chart?.axisLeft?.axisMaximum = limits.l1[0].toFloat()
            down_chart?.axisLeft?.axisMinimum = limits.l2[0].toFloat()
            bottom_chart?.axisLeft?.axisMaximum = limits.l2[0].toFloat()
            bottom_chart?.axisLeft?.axisMinimum = limits.l3[0].toFloat()
            extreme_bottom_chart?.axisLeft?.axisMaximum = limits.l3[0].toFloat()
            extreme_bottom_chart?.axisLeft?.axisMinimum = limits.max[0].toFloat()
            // The shadow chart spans the whole range, from max[0] to max[1], so its pixel
            // positions can place the marker for any band.
            shadow_chart?.axisLeft?.axisMaximum = limits.max[1].toFloat()
            shadow_chart?.axisLeft?.axisMinimum = limits.max[0].toFloat()
            // add limit lines
            extreme_top_chart?.axisLeft?.removeAllLimitLines()
            top_chart?.axisLeft?.removeAllLimitLines()
            up_chart?.axisLeft?.removeAllLimitLines()
            center_chart?.axisLeft?.removeAllLimitLines()
            down_chart?.axisLeft?.removeAllLimitLines()
            bottom_chart?.axisLeft?.removeAllLimitLines()
            extreme_bottom_chart?.axisLeft?.removeAllLimitLines()
            // Each boundary line is added to both charts that share that edge, so the separator
            // shows whichever side draws over the other.
            val limitL3Max = createLimitLine(limits.l3[1].toFloat())
            val limitL2Max = createLimitLine(limits.l2[1].toFloat())
            val limitL1Max = createLimitLine(limits.l1[1].toFloat())
            val limitL1Min = createLimitLine(limits.l1[0].toFloat())
            val limitL2Min = createLimitLine(limits.l2[0].toFloat())
            val limitL3Min = createLimitLine(limits.l3[0].toFloat())

            extreme_top_chart?.axisLeft?.addLimitLine(limitL3Max)
            top_chart?.axisLeft?.addLimitLine(limitL3Max)
            top_chart?.axisLeft?.addLimitLine(limitL2Max)
            up_chart?.axisLeft?.addLimitLine(limitL2Max)
            up_chart?.axisLeft?.addLimitLine(limitL1Max)
            center_chart?.axisLeft?.addLimitLine(limitL1Max)
            center_chart?.axisLeft?.addLimitLine(limitL1Min)
            down_chart?.axisLeft?.addLimitLine(limitL1Min)
            down_chart?.axisLeft?.addLimitLine(limitL2Min)
            bottom_chart?.axisLeft?.addLimitLine(limitL2Min)
            bottom_chart?.axisLeft?.addLimitLine(limitL3Min)
            extreme_bottom_chart?.axisLeft?.addLimitLine(limitL3Min)
        } else {
            // The three H2O-only charts are hidden with GONE, which takes them out of the weight
            // calculation for the remaining four.
            extreme_top_chart.visibility = View.GONE
            center_chart.visibility = View.GONE
            extreme_bottom_chart.visibility = View.GONE
            (top_chart?.layoutParams as LinearLayout.LayoutParams).weight = (limits.max[1] - limits.max[0]).toFloat()
            (up_chart?.layoutParams as LinearLayout.LayoutParams).weight = (limits.l3[1] - limits.l3[0]).toFloat()
            (down_chart?.layoutParams as LinearLayout.LayoutParams).weight = (limits.l2[1] - limits.l2[0]).toFloat()
            (bottom_chart?.layoutParams as LinearLayout.LayoutParams).weight = (limits.l1[1] - limits.l1[0]).toFloat()
            // fix the chart maximum and minimum
            top_chart?.axisLeft?.axisMaximum = limits.max[1].toFloat()
            top_chart?.axisLeft?.axisMinimum = limits.max[0].toFloat()
            up_chart?.axisLeft?.axisMaximum = limits.l3[1].toFloat()
            up_chart?.axisLeft?.axisMinimum = limits.l3[0].toFloat()
            down_chart?.axisLeft?.axisMaximum = limits.l2[1].toFloat()
            down_chart?.axisLeft?.axisMinimum = limits.l2[0].toFloat()
            bottom_chart?.axisLeft?.axisMaximum = limits.l1[1].toFloat()
            bottom_chart?.axisLeft?.axisMinimum = limits.l1[0].toFloat()
            // The non-H2O shadow range runs from the bottom of l1 to the top of max, matching the
            // four stacked bands.
            shadow_chart?.axisLeft?.axisMaximum = limits.max[1].toFloat()
            shadow_chart?.axisLeft?.axisMinimum = limits.l1[0].toFloat()
            // add limit lines
            top_chart?.axisLeft?.removeAllLimitLines()
            up_chart?.axisLeft?.removeAllLimitLines()
            down_chart?.axisLeft?.removeAllLimitLines()
            bottom_chart?.axisLeft?.removeAllLimitLines()
            val limitL3Max = createLimitLine(limits.l3[1].toFloat())
            val limitL2Max = createLimitLine(limits.l2[1].toFloat())
            val limitL1Max = createLimitLine(limits.l1[1].toFloat())
            top_chart?.axisLeft?.addLimitLine(limitL3Max)
            up_chart?.axisLeft?.addLimitLine(limitL3Max)
            up_chart?.axisLeft?.addLimitLine(limitL2Max)
            down_chart?.axisLeft?.addLimitLine(limitL2Max)
            down_chart?.axisLeft?.addLimitLine(limitL1Max)
            bottom_chart?.axisLeft?.addLimitLine(limitL1Max)
        }

    }

    /**
     * When the fragment is detached, the line keeps the library's default color instead of the
     * themed one.
     */
    private fun createLimitLine(value: Float): LimitLine {
        val limitLine = LimitLine(value)
        limitLine.lineWidth = 1f
        context?.let { limitLine.lineColor = ContextCompat.getColor(it, R.color.lightBackground) }
        return limitLine
    }

    /**
     * Zero top and bottom viewport offsets let the stacked charts touch with no gap, so the curve
     * looks continuous across the bands. The left and right offsets are 12 dp.
     */
    private fun setUpGraph(chart: LineChart) {
        chart.setOnChartValueSelectedListener(LineChartListener())
        chart.description = null
        chart.setNoDataText("")
        chart.setGridBackgroundColor(Color.TRANSPARENT)
        chart.setDoubleTapToZoomEnabled(false)
        chart.setDragEnabled(true)
        chart.setScaleEnabled(false)
        chart.setPinchZoom(false)
        // The force-unwrap throws if the fragment has no context; setUpGraph is only reached from
        // onViewCreated, where one exists.
        val offset = UIHelper.convertDpToPixels(12f, context!!)
        chart.setViewPortOffsets(offset, 0f, offset, 0f)
        chart.legend.isEnabled = false
        chart.axisRight.isEnabled = false
        chart.xAxis.isEnabled = false
        chart.axisLeft.isEnabled = true
        chart.axisLeft.axisLineColor = Color.TRANSPARENT
        chart.axisLeft.setDrawLimitLinesBehindData(true)
        chart.axisLeft.setDrawGridLines(false)
        chart.axisLeft.setDrawLabels(false)
        clearGraph(chart)
    }

    /**
     * Setting an empty LineData, together with the empty no-data text, leaves the chart blank
     * rather than showing a message.
     */
    private fun clearGraph(chart: LineChart) {
        chart.data = LineData()
        chart.invalidate()
    }

    /**
     * A detached fragment has no views to update, so the response is dropped and isLoading stays
     * set.
     */
    private fun handleStatistics(productStatistic: ProductModelStatistic?) {
        if (context == null) {
            return
        }
        isLoading = false
        if (productStatistic != null && productStatistic.stats.isNotEmpty()) {
            // get limits for each pollutant
            this.pm25Limits = productStatistic.pm25Limits ?: Limits()
            this.vocLimits = productStatistic.vocLimits ?: Limits()
            this.co2Limits = productStatistic.co2Limits ?: Limits()
            this.h2oLimits = productStatistic.h2oLimits ?: Limits()
            statistics.clear()
            // fill data set
            for (stats in productStatistic.stats) {
                // Stats of any other type in the response are skipped, keeping the list's indices
                // aligned with chart x values.
                if (stats is WalterStatistic) {
                    statistics.add(stats)
                }
            }
            updateChartData()
        } else {
            // An empty or null response re-enables the picker here. The success path re-enables it
            // instead in the timer that runs after the chart animation.
            walterGraphGranularityPicker.isEnabled = true
            walterGraphIndicator.handleError(ErrorType.NO_DATA)
        }
    }

    /**
     * Builds one entry list and hands it to every visible chart plus the shadow chart; each
     * chart's fixed axis range clips the curve to its own band. It is called after data arrives,
     * on tab change and on view recreation.
     */
    private fun updateChartData() {
        // return in case we are still loading
        if (isLoading) {
            return
        }
        // check we have data to display
        if (statistics.isEmpty()) {
            // The no-data state is shown, but the method still goes on to apply limits and set
            // empty data sets.
            walterGraphIndicator.handleError(ErrorType.NO_DATA)
        }
        // set limits
        changeGraphLimits(limitsForPollutant(selectedPollutant))
        // fill values
        val values = arrayListOf<Entry>()
        val limits = limitsForPollutant(selectedPollutant)
        var index = 0
        for (statistic in statistics) {
            // Entry x is the list index, which LineChartListener later uses to look up the
            // statistic; the top of the pollutant's range is passed as the third argument.
            values.add(statistic.getEntry(index, selectedPollutant, limits.max[1].toFloat()))
            index++
        }
        if (selectedPollutant == WalterPollutant.H2O) {
            // The colors mirror around the center band: outer bands use air_ouch, then
            // air_need_air and air_quite_good, and the center band uses air_good.
            val extremeTopData = LineData(createDataSet(values, R.color.air_ouch, "air_data"))
            val topData = LineData(createDataSet(values, R.color.air_need_air, "air_data"))
            val upData = LineData(createDataSet(values, R.color.air_quite_good, "air_data"))
            val centerData = LineData(createDataSet(values, R.color.air_good, "air_data"))
            val downData = LineData(createDataSet(values, R.color.air_quite_good, "air_data"))
            val bottomData = LineData(createDataSet(values, R.color.air_need_air, "air_data"))
            val extremeBottom = LineData(createDataSet(values, R.color.air_ouch, "air_data"))
            setChartData(extreme_top_chart, extremeTopData)
            setChartData(top_chart, topData)
            setChartData(up_chart, upData)
            setChartData(center_chart, centerData)
            setChartData(down_chart, downData)
            setChartData(bottom_chart, bottomData)
            setChartData(extreme_bottom_chart, extremeBottom)
        } else {
            val topData = LineData(createDataSet(values, R.color.air_ouch, "air_data"))
            val upData = LineData(createDataSet(values, R.color.air_need_air, "air_data"))
            val downData = LineData(createDataSet(values, R.color.air_quite_good, "air_data"))
            val bottomData = LineData(createDataSet(values, R.color.air_good, "air_data"))
            setChartData(top_chart, topData)
            setChartData(up_chart, upData)
            setChartData(down_chart, downData)
            setChartData(bottom_chart, bottomData)
        }
        val shadowData = LineData(createDataSet(values, R.color.graph_shadow, "air_data"))
        setChartData(shadow_chart, shadowData)
        // highlight value every time
        var highlightIndex = statistics.indexOf(selectedStat)
        if (highlightIndex < 0) {
            highlightIndex = values.size -1
        }
        // The delay equals the 500 ms animateX duration, so the highlight lands after the
        // animation. The task cancels its own timer so the timer thread ends after one run, and it
        // switches to the UI thread to touch views.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                activity?.runOnUiThread {
                    // Passing true calls the chart listener, which moves circle_marker and updates
                    // selectedStat and the indicator as a tap would.
                    top_chart?.highlightValue(highlightIndex.toFloat(), 0, true)
                    walterGraphGranularityPicker?.isEnabled = true
                }
            }
        }, ANIMATION_DURATION)
    }

    /**
     * Every current caller uses the default cubic mode, so circles are never drawn. The
     * transparent highlight color hides the library's crosshair, since circle_marker marks the
     * selection instead.
     */
    private fun createDataSet(values: ArrayList<Entry>, @ColorRes colorRes: Int, setName: String, isCubic: Boolean = true): LineDataSet {
        val dataSet = LineDataSet(values, setName)
        dataSet.lineWidth = 6f
        if (isCubic) {
            dataSet.setDrawCircles(false)
            dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
            dataSet.cubicIntensity = 0.12f
        } else {
            dataSet.circleColor = Color.WHITE
            dataSet.circleRadius = 8f
        }
        if (context != null) {
            dataSet.color = ContextCompat.getColor(context!!, colorRes)
        }
        dataSet.highLightColor = Color.TRANSPARENT
        dataSet.setDrawValues(false)
        return dataSet
    }

    private fun setChartData(chart: LineChart?, data: LineData) {
        chart?.data = data
        chart?.animateX(500)
    }

    /**
     * A positive status code is reported as an unknown error, and zero or negative as a connection
     * error.
     */
    private fun handleError(statusCode: Int) {
        if (context == null) {
            return
        }
        isLoading = false
        walterGraphGranularityPicker.isEnabled = true
        if (statusCode > 0) {
            walterGraphIndicator.handleError(ErrorType.UNKNOWN)
        } else {
            walterGraphIndicator.handleError(ErrorType.CONNECTION)
        }
    }

    /**
     * For the Global tab it switches the activity's navigation to item 1. Otherwise it opens the
     * pollutant information screen at the index for the selected pollutant: PM25 gives 0, COV 1,
     * CO2 2 and H2O 3. The QAI_INDEX arm is only there to make the when exhaustive.
     */
    inner class WalterIndicatorListener : WalterGraphIndicatorView.OnWalterGraphIndicatorClickListener {
        override fun onWalterGraphIndicatorClicked() {
            val walterActivity = activity as WalterActivity?
            if (selectedPollutant == WalterPollutant.QAI_INDEX) {
                walterActivity?.selectNavigationItem(1)
            } else {
                val selection = when (selectedPollutant) {
                    WalterPollutant.QAI_INDEX -> 0
                    WalterPollutant.COV -> 1
                    WalterPollutant.CO2 -> 2
                    WalterPollutant.H2O -> 3
                    WalterPollutant.PM25 -> 0
                }
                walterActivity?.addFragment(WalterInformationPollutantsFragment.newInstance(indicatorFromSelectedStat(), selection, isDemo))
            }
        }

        /**
         * Pairs each value of the selected statistic with its pollutant's current limits. If
         * nothing has been tapped yet, the values come from a default WalterStatistic.
         */
        private fun indicatorFromSelectedStat(): WalterIndicator {
            val indicator = WalterIndicator()
            indicator.qaiIndex = WalterIndicator.LimitedValue(selectedStat.qaiIndex.toDouble(), qaiIndexLimits)
            indicator.pm25 = WalterIndicator.LimitedValue(selectedStat.pm25.toDouble(), pm25Limits)
            indicator.cov = WalterIndicator.LimitedValue(selectedStat.cov.toDouble(), vocLimits)
            indicator.co2 = WalterIndicator.LimitedValue(selectedStat.co2.toDouble(), co2Limits)
            indicator.h2o = WalterIndicator.LimitedValue(selectedStat.h2o.toDouble(), h2oLimits)
            return indicator
        }
    }

    /**
     * class used to listen for granularity changes for the [GranularityPicker] on demand
     */
    private inner class GranularityPickerListener : GranularityPicker.OnGranularityChangedListener {

        /**
         * Computes a window ending now: FIRST goes back one day with hourly grain, SECOND one week
         * with daily grain, THIRD one month with weekly grain. Example: at 10:00, FIRST requests
         * from 10:00 the previous day to 10:00 today. A null granularity leaves the time unshifted
         * and only names the day endpoint.
         */
        override fun onGranularityChanged(granularity: GranularityPicker.Granularity?) {
            val time = Calendar.getInstance()
            // Captured before time is shifted, so it holds the current instant while time becomes
            // the window start.
            val previousTime = time.time
            var grain = StatsService.Granularity.HOUR
            val statsEndpoint = when (granularity) {
                GranularityPicker.Granularity.FIRST -> {
                    walterGraphIndicator.dateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT)
                    grain = StatsService.Granularity.HOUR
                    time.add(Calendar.DAY_OF_YEAR, -1)
                    "stats/walter_stats_day"
                }
                GranularityPicker.Granularity.SECOND -> {
                    walterGraphIndicator.dateFormat = DateFormat.getDateInstance(DateFormat.FULL)
                    grain = StatsService.Granularity.DAY
                    time.add(Calendar.WEEK_OF_YEAR, -1)
                    "stats/walter_stats_week"
                }
                GranularityPicker.Granularity.THIRD -> {
                    walterGraphIndicator.dateFormat = DateFormat.getDateInstance(DateFormat.LONG)
                    grain = StatsService.Granularity.WEEK
                    time.add(Calendar.MONTH, -1)
                    "stats/walter_stats_month"
                }
                null -> "stats/walter_stats_day"
            }
            context?.let {
                startLoading()
                if (isDemo) {
                    // Demo mode asks for a named endpoint and ignores the computed window and
                    // grain.
                    StatsService().getDemoStats(it, statsEndpoint, StatsResultReceiver(this@WalterGraphFragment))
                } else {
                    StatsService().getStats(it, product, time.time, previousTime, grain, StatsResultReceiver(this@WalterGraphFragment))
                }
            }
        }

        /**
         * Disabling the picker prevents a second request while one is pending. Clearing the charts
         * and hiding the marker removes data from the previous range.
         */
        private fun startLoading() {
            isLoading = true
            clearGraph(extreme_top_chart)
            clearGraph(top_chart)
            clearGraph(up_chart)
            clearGraph(center_chart)
            clearGraph(down_chart)
            clearGraph(bottom_chart)
            clearGraph(extreme_bottom_chart)
            clearGraph(shadow_chart)

            circle_marker.visibility = View.INVISIBLE
            walterGraphGranularityPicker.isEnabled = false
            walterGraphIndicator.startLoader()
        }
    }

    private inner class TabLayoutListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let {
                // Relies on tab positions matching WalterPollutant ordinals, as set up in
                // onViewCreated.
                selectedPollutant = WalterPollutant.values()[tab.position]
                walterGraphIndicator.changePollutant(selectedPollutant)
                circle_marker.visibility = View.INVISIBLE
                // While a request is pending, isLoading makes this a no-op, and the response
                // redraws with the new pollutant.
                updateChartData()
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // not used
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // not used
        }

    }

    /**
     * A plain nested class holding only a weak reference, so a pending request does not keep the
     * fragment alive; if the fragment has been collected, the result is dropped.
     */
    private class StatsResultReceiver(fragment: WalterGraphFragment) : AldesResultReceiver.ResultReceiverCallBack<ProductModelStatistic> {

        private val fragmentRef: WeakReference<WalterGraphFragment> = WeakReference(fragment)

        override fun onSuccess(data: ProductModelStatistic?) {
            fragmentRef.get()?.handleStatistics(data)
        }

        override fun onFailure(statusCode: Int) {
            fragmentRef.get()?.handleError(statusCode)
        }

    }

    private inner class LineChartListener : OnChartValueSelectedListener {
        override fun onValueSelected(entry: Entry?, h: Highlight?) {
            if (entry is ChartEntry) {
                // The position is taken from the shadow chart because its axis spans the full
                // range, and chartLayout.top shifts it into the marker's coordinates.
                val pos = shadow_chart.getPosition(entry, YAxis.AxisDependency.LEFT)
                val markerPosition = PointF(pos.x, pos.y + chartLayout.top)
                circle_marker.visibility = View.VISIBLE
                circle_marker.setPoint(markerPosition)
                // entry.x is the list index assigned in updateChartData, so it selects the
                // matching statistic.
                selectedStat = statistics[entry.x.toInt()]
                // The indicator shows realValue, which can differ from the plotted y of the entry.
                walterGraphIndicator.showData(entry.realValue.toInt(), selectedStat.date)
            }
        }

        override fun onNothingSelected() {

        }
    }

    companion object {

        /**
         * Matches the 500 ms passed to animateX in setChartData and delays the post-animation
         * highlight.
         */
        private const val ANIMATION_DURATION: Long = 500

        /**
         * Arguments come from the base class helper, which carries the demo flag that isDemo later
         * reflects.
         */
        fun newInstance(isDemo: Boolean): WalterGraphFragment {
            val fragment = WalterGraphFragment()
            val args: Bundle = getArguments(isDemo)
            fragment.arguments = args
            return fragment
        }

    }

}
