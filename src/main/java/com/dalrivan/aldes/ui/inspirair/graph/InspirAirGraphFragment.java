package com.dalrivan.aldes.ui.inspirair.graph;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.aldes.AldesConnect.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.dalrivan.aldes.base.BaseGraphFragment;
import com.dalrivan.aldes.data.enummodel.IndoorQualityIndicator;
import com.dalrivan.aldes.data.models.graph.StatsEntry;
import com.dalrivan.aldes.data.models.product.indicators.InspirAirIndicator;
import com.dalrivan.aldes.net.model.product.ProductModelStatistic;
import com.dalrivan.aldes.net.model.statistic.AirStatistic;
import com.dalrivan.aldes.net.model.statistic.Statistic;
import com.dalrivan.aldes.popin.PopInAirStatsFragment;
import com.dalrivan.aldes.ui.footer.FooterListAdapter;
import com.dalrivan.aldes.ui.footer.FooterListItem;
import com.dalrivan.aldes.utils.CalendarHelper;
import com.dalrivan.aldes.utils.MasterFactory;
import com.dalrivan.aldes.utils.NavigationUtils;
import com.dalrivan.aldes.utils.widgets.GranularityPicker;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Class of the inspir air graph.
 * It uses five graphs to display all the information
 * about the inspir air product.
 */
public class InspirAirGraphFragment extends BaseGraphFragment implements Callback<ProductModelStatistic> {

    /**
     * Top of the left axis for every chart. initGraph splits it into four equal bands of
     * AXIS_MAX_VALUE / 4 = 500: 1500–2000, 1000–1500, 500–1000 and 0–500.
     */
    public static final float AXIS_MAX_VALUE = 2000;
    /**
     * Stays true unless the product has an indicator reporting a current PPM of zero or less. When
     * false, success() shows the PROBE error instead of drawing the graphs.
     */
    protected boolean hasProbe = true;

    @BindView(R.id.top_chart)
    protected LineChart upChart;

    @BindView(com.dalrivan.aldes.R.id.middle_chart)
    protected LineChart downChart;

    @BindView(R.id.bottom_chart)
    protected LineChart bottomChart;

    @BindView(R.id.shadow_chart)
    protected LineChart shadowChart;

    /**
     * This field is only used to store the stat entry
     * that need to be display when user want to access the help in
     * the popin show.
     */
    protected StatsEntry mSelectedEntry;

    /**
     * The demo flag travels in the arguments bundle built by getArguments(isDemo).
     */
    public static InspirAirGraphFragment newInstance(boolean isDemo) {
        InspirAirGraphFragment fragment = new InspirAirGraphFragment();
        fragment.setArguments(getArguments(isDemo));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked after super.onCreate(). In demo mode, statistics are read from this path.
        if (isDemo) {
            demoJsonFileName = "stats/inspir_air_stats";
        }
    }

    @Override
    protected void bindView(View rootView) {
        super.bindView(rootView);
        // The picker stays disabled in demo mode. stopLoading disables it again after every load.
        if (isDemo) {
            granularityPicker.setEnabled(false);
        }
        //Checks if the product has a probe properly connected, otherwise a special error case
        //will be handled when the statistics are received
        InspirAirIndicator inspirAirIndicator = oldProduct.getInspirAirIndicator();
        // A missing indicator leaves hasProbe unchanged, which is true by default. A PPM of
        // exactly 0 counts as no probe.
        if (inspirAirIndicator != null) {
            hasProbe = inspirAirIndicator.getCurrentPPM() > 0;
        }
    }

    /**
     * This method will init the 4 stacked graphs of different color,
     * dividing the max axis value of 2000 into four ranges
     * of 500, plus a shadow graph covering the whole range.
     *
     * @require the view is not null.
     */
    @Override
    protected void initGraph() {
        // mLineChart shows the top band, 1500–2000, and each chart below takes the next 500 band.
        // Stacked together, the four charts read as one 0–2000 axis. The shadow chart spans the
        // whole range.
        super.initGraph();

        mLineChart.getAxisLeft().setAxisMaximum(AXIS_MAX_VALUE);
        mLineChart.getAxisLeft().setAxisMinimum(AXIS_MAX_VALUE - AXIS_MAX_VALUE / 4);

        setUpGraph(upChart);
        upChart.getAxisLeft().setAxisMaximum(AXIS_MAX_VALUE - AXIS_MAX_VALUE / 4);
        upChart.getAxisLeft().setAxisMinimum(AXIS_MAX_VALUE - 2 * AXIS_MAX_VALUE / 4);

        setUpGraph(downChart);
        downChart.getAxisLeft().setAxisMaximum(AXIS_MAX_VALUE - 2 * AXIS_MAX_VALUE / 4);
        downChart.getAxisLeft().setAxisMinimum(AXIS_MAX_VALUE - 3 * AXIS_MAX_VALUE / 4);

        setUpGraph(bottomChart);
        bottomChart.getAxisLeft().setAxisMaximum(AXIS_MAX_VALUE - 3 * AXIS_MAX_VALUE / 4);
        bottomChart.getAxisLeft().setAxisMinimum(AXIS_MAX_VALUE - AXIS_MAX_VALUE);

        setUpGraph(shadowChart);
        shadowChart.getAxisLeft().setAxisMaximum(2000);
        shadowChart.getAxisLeft().setAxisMinimum(0);

        // Each boundary line, at 1500, 1000 and 500, is added to both charts that meet at it. It
        // therefore appears at the bottom of one band and the top of the next.
        LimitLine limitLine1 = createLimitLine(AXIS_MAX_VALUE - AXIS_MAX_VALUE / 4);
        LimitLine limitLine2 = createLimitLine(AXIS_MAX_VALUE - 2 * AXIS_MAX_VALUE / 4);
        LimitLine limitLine3 = createLimitLine(AXIS_MAX_VALUE - 3 * AXIS_MAX_VALUE / 4);

        mLineChart.getAxisLeft().addLimitLine(limitLine1);
        upChart.getAxisLeft().addLimitLine(limitLine1);
        upChart.getAxisLeft().addLimitLine(limitLine2);
        downChart.getAxisLeft().addLimitLine(limitLine2);
        downChart.getAxisLeft().addLimitLine(limitLine3);
        bottomChart.getAxisLeft().addLimitLine(limitLine3);
    }

    /**
     * @return The footer list adapter with no filter in it.
     */
    @NonNull
    @Override
    protected FooterListAdapter getFooterAdapter() {
        return new FooterListAdapter(FooterListItem.FILTER_EMPTY);
    }

    /**
     * Filters the statistics in order to give to the graph a list of entries
     * built only from AirStatistic items; the dates of those items are added to xDates.
     *
     * @param stats The data to be filtered.
     * @return The list of entry supposed to be shown in each graph
     */
    @NonNull
    private ArrayList<Entry> getData(@NonNull final List<Statistic> stats) {

        // Only AirStatistic items get an x index, so index i matches the position of that item's
        // date in xDates. Other statistic types are skipped and use no index. xDates is only
        // appended to, so the caller must clear it first.
        ArrayList<Entry> values1 = new ArrayList<>();
        int i = 0;
        for (Statistic stat : stats) {
            if (stat instanceof AirStatistic) {
                xDates.add(stat.getDate());
                values1.add(((AirStatistic) stat).getStatEntry(i));
                i++;
            }
        }
        return values1;
    }

    /**
     * To implement a new behavior when changing the indicator's value.
     */
    @Override
    protected boolean changeIndicator(StatsEntry entry) {
        boolean b = super.changeIndicator(entry);
        if (b) {
            // The real value is truncated to int before it is mapped to a quality level. The entry
            // is kept for the help pop-in.
            IndoorQualityIndicator indoorQualityIndicator = IndoorQualityIndicator.fromInspirAirValue((int) entry.getRealValue());
            mIndicatorImage.setImageResource(indoorQualityIndicator.getImageRes());
            mSelectedEntry = entry;
        }
        return true;
    }

    /**
     * Before loading new statistics.
     */
    @Override
    public void startLoading() {
        super.startLoading();
        // The indicator is reset and the four extra charts are emptied, so old data is not shown
        // while new data loads.
        mIndicatorImage.setImageResource(com.dalrivan.aldes.R.drawable.ic_qai_empty);
        clearGraph(upChart);
        clearGraph(downChart);
        clearGraph(bottomChart);
        clearGraph(shadowChart);
    }

    /**
     * When data has finished loading.
     */
    @Override
    public void stopLoading() {
        super.stopLoading();
        // Re-disables the picker in demo mode after each load.
        if (isDemo) {
            granularityPicker.setEnabled(false);
        }
    }

    /**
     * To download the data depending on the selected granularity.
     */
    @Override
    public void onGranularityChanged(GranularityPicker.Granularity granularity) {
        super.onGranularityChanged(granularity);
        //First granularity: last day by hour
        //Second granularity: last two weeks by day
        //Third granularity: last month by week

        Calendar endDate = Calendar.getInstance();
        // The end parameter is taken from the current time before the same Calendar is moved back
        // to get the start. For example, FIRST covers the 24 hours ending now.
        String endDateParam = CalendarHelper.getFormattedStringForAPI(endDate);
        String startDateParam;
        String mac = product.getMacAddress();

        // Charts are cleared before the request is sent, so any callback arrives on an empty view.
        startLoading();

        switch (granularity) {
            case FIRST:
                // Each case sets the date format before its request, so the format matches the
                // granularity of the results.
                format = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT);
                endDate.add(Calendar.DAY_OF_YEAR, -1);
                startDateParam = CalendarHelper.getFormattedStringForAPI(endDate);
                getProductApi().getProductStatsByHour(mac, startDateParam, endDateParam, this);
                break;

            case SECOND:
                format = DateFormat.getDateInstance(DateFormat.FULL);
                endDate.add(Calendar.WEEK_OF_YEAR, -2);
                startDateParam = CalendarHelper.getFormattedStringForAPI(endDate);
                getProductApi().getProductStatsByDay(mac, startDateParam, endDateParam, this);
                break;

            case THIRD:
                format = DateFormat.getDateInstance(DateFormat.LONG);
                endDate.add(Calendar.MONTH, -1);
                startDateParam = CalendarHelper.getFormattedStringForAPI(endDate);
                getProductApi().getProductStatsByWeek(mac, startDateParam, endDateParam, this);
                break;

            default:
                break;
        }
    }

    /**
     * To display the obtained data.
     */
    @Override
    public void success(ProductModelStatistic productStats, Response response) {
        // The callback can arrive after the fragment is detached. getContext() is then null and
        // nothing is touched.
        if (getContext() != null) {
            List<Statistic> stats = productStats.getStats();
            // Cleared here because getData only appends.
            xDates.clear();
            // A null list, or one with zero or one statistic, is treated as no data.
            if (stats != null && stats.size() > 1) {
                ArrayList<Entry> values = getData(stats);
                //If a probe is connected we display the graph, else we show a not connected message
                if (hasProbe) {
                    // All five charts get the same values. Each shows them within its own axis
                    // band and in its own color.
                    LineData lineData = new LineData(createDataSet(values, com.dalrivan.aldes.R.color.air_ouch, "air_data", true));
                    LineData lineData2 = new LineData(createDataSet(values, com.dalrivan.aldes.R.color.air_need_air, "air_data", true));
                    LineData lineData3 = new LineData(createDataSet(values, com.dalrivan.aldes.R.color.air_quite_good, "air_data", true));
                    LineData lineData4 = new LineData(createDataSet(values, com.dalrivan.aldes.R.color.air_good, "air_data", true));
                    LineData lineData5 = new LineData(createDataSet(values, com.dalrivan.aldes.R.color.graph_shadow, "air_data", true));
                    // set data
                    setChartData(mLineChart, lineData);
                    setChartData(upChart, lineData2);
                    setChartData(downChart, lineData3);
                    setChartData(bottomChart, lineData4);
                    setChartData(shadowChart, lineData5);

                    // Highlights the newest point, at x index xDates.size() - 1 in data set 0.
                    // Passing true makes selection listeners run as they would for a tap.
                    mLineChart.highlightValue(xDates.size() - 1, 0, true);
                    stopLoading();
                } else {
                    handleError(ErrorType.PROBE);
                }
            } else {
                // With no data, a missing probe is still reported as PROBE rather than NO_DATA.
                if (hasProbe) {
                    handleError(ErrorType.NO_DATA);
                } else {
                    handleError(ErrorType.PROBE);
                }
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        if (getContext() != null) {
            handleError(ErrorType.CONNECTION);
        }
    }

    /**
     * Displaying extra information : indicator, description message, graph.
     *
     * @param type The error type.
     */
    @Override
    public void handleError(ErrorType type) {
        // When at least one master exists, PROBE and NO_DATA show that master's message and the
        // connected icon, and the picker stays usable. CONNECTION errors, and products with no
        // masters, always use the base handling plus the probe icon.
        if ((type == ErrorType.PROBE || type == ErrorType.NO_DATA) && product.getMasters().size() > 0) {
            mErrorIndicator.setVisibility(View.VISIBLE);
            mProgressView.setVisibility(View.INVISIBLE);
            granularityPicker.setEnabled(true);
            MasterFactory.MasterFactoryObject master = MasterFactory.INSTANCE.getMaster(product.getMasters());
            mErrorIndicator.setText(master.getErrorRes());
            mIndicatorImage.setImageResource(com.dalrivan.aldes.R.drawable.ic_qai_connected);
        } else {
            super.handleError(type);
            mIndicatorImage.setImageResource(com.dalrivan.aldes.R.drawable.ic_qai_probe);
        }
    }

    /**
     * To show the right popin depending on the status of the Indicator.
     */
    @Override
    public void onIndicatorViewClicked() {
        // The pop-in opens only when the help icon is visible and changeIndicator has stored an
        // entry.
        if (mHelpImage.getVisibility() == View.VISIBLE && mSelectedEntry != null) {
            NavigationUtils.showPopIn(getFragmentManager(), PopInAirStatsFragment.newInstance
                    (mSelectedEntry.getRealValue()
                    ));
        }
    }

    @Override
    protected int getLayoutRes() {
        return com.dalrivan.aldes.R.layout.fragment_graph_inspirair;
    }
}
