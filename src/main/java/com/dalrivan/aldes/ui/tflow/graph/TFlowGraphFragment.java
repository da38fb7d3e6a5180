/*
 * Shows savings derived from water statistics as a euro line chart, with a second shadow chart
 * drawn from the same entries. Choosing a granularity sets the axis ceiling, the scale labels and
 * the limit lines, then asks the product API for day, week or month statistics over a fixed window
 * ending now. The request reports back through success or failure; success turns each pair of
 * consecutive statistics into one saving entry and highlights the newest one. AXIS_MAX_VALUE is
 * shared state: onGranularityChanged sets it and getData clamps to it, so the ceiling in force
 * when the response arrives decides where tall values are cut.
 */
package com.dalrivan.aldes.ui.tflow.graph;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseGraphFragment;
import com.dalrivan.aldes.data.enummodel.CostIndicator;
import com.dalrivan.aldes.data.models.graph.StatsEntry;
import com.dalrivan.aldes.net.model.product.ProductModelStatistic;
import com.dalrivan.aldes.net.model.statistic.Statistic;
import com.dalrivan.aldes.net.model.statistic.WaterStatistic;
import com.dalrivan.aldes.popin.PopInWaterStatsFragment;
import com.dalrivan.aldes.ui.footer.FooterListAdapter;
import com.dalrivan.aldes.ui.footer.FooterListItem;
import com.dalrivan.aldes.utils.CalendarHelper;
import com.dalrivan.aldes.utils.NavigationUtils;
import com.dalrivan.aldes.utils.widgets.GranularityPicker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TFlowGraphFragment extends BaseGraphFragment implements Callback<ProductModelStatistic> {

    private static final int WATER_COLOR_INDEX = R.color.water_line_chart;
    /**
     * Axis ceiling and clamp limit for plotted values; it starts at 20, onGranularityChanged sets
     * it to 4, 20 or 40, and the default branch keeps the previous value.
     */
    private float AXIS_MAX_VALUE = 20f;

    @BindView(com.aldes.AldesConnect.R.id.shadow_chart)
    protected LineChart shadowChart;
    @BindView(R.id.top_scale)
    protected TextView topScaleText;
    @BindView(R.id.high_scale)
    protected TextView highScaleText;
    @BindView(R.id.middle_scale)
    protected TextView middleScaleText;
    @BindView(R.id.low_scale)
    protected TextView lowScaleText;
    @BindView(R.id.bottom_scale)
    protected TextView bottomScaleText;

    /**
     * Create a new instance of TFlowGraphFragment.
     *
     * @param isDemo True if the fragment should run in demo mode, false otherwise
     * @return The TFlowGraphFragment instance
     */
    public static TFlowGraphFragment newInstance(boolean isDemo) {
        TFlowGraphFragment myFragment = new TFlowGraphFragment();
        // Fragment arguments survive re-creation, so the demo setting is kept when the system
        // rebuilds the fragment.
        myFragment.setArguments(getArguments(isDemo));
        return myFragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_graph_tflow;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);
        mIndicatorUnit.setText("€");

    }

    @NonNull
    @Override
    protected FooterListAdapter getFooterAdapter() {
        return new FooterListAdapter(FooterListItem.FILTER_EMPTY);
    }

    @Override
    protected void initGraph() {
        super.initGraph();
        // Both charts start at zero so the curve and its shadow share a baseline; their maxima are
        // set later in onGranularityChanged.
        mLineChart.getAxisLeft().setAxisMinimum(0);

        setUpGraph(shadowChart);
        shadowChart.getAxisLeft().setAxisMinimum(0);
    }


    /**
     * Build the chart entries from the statistics.
     *
     * @param statistics Statistic list from the web service
     * @return A formatted data list for the chart
     */
    private ArrayList<Entry> getData(List<Statistic> statistics) {

        ArrayList<Entry> yValspac = new ArrayList<>();

        xDates.clear();
        Calendar calendar = Calendar.getInstance();
        int i = 0;
        for (Statistic statistic : statistics) {

            // The first statistic is only the baseline for the first saving, so n statistics give
            // at most n - 1 entries, each placed at x = i - 1.
            if (i > 0) {

                if (statistic instanceof WaterStatistic) {

                    // In demo mode the served date is replaced by one counted back from now, one
                    // day, week or month per entry, giving newest-first dates.
                    Date date = statistic.getDate();
                    switch (granularityPicker.getGranularity()) {
                        case FIRST:
                            if (isDemo) {
                                date = calendar.getTime();
                                calendar.add(Calendar.DAY_OF_MONTH, -1);
                            }
                            break;
                        case SECOND:
                            if (isDemo) {
                                date = calendar.getTime();
                                calendar.add(Calendar.WEEK_OF_MONTH, -1);
                            }
                            break;
                        case THIRD:
                            if (isDemo) {
                                date = calendar.getTime();
                                calendar.add(Calendar.MONTH, -1);
                            }
                            break;
                    }
                    xDates.add(date);

                    float saving = getSaving(statistics.get(i - 1), statistic);
                    // The plotted value is capped at the ceiling while the real value is kept for
                    // the indicator; with a ceiling of 4 a saving of 6.3 is drawn at 4 and shown
                    // as 6.3.
                    StatsEntry yValue = new StatsEntry(i - 1, saving <= AXIS_MAX_VALUE ? saving : AXIS_MAX_VALUE);
                    yValue.setRealValue(saving);
                    yValspac.add(yValue);
                }
            }
            i++;
        }

        // Demo dates were built newest first, so reversing them puts them in chart order: today,
        // yesterday, two days ago becomes two days ago, yesterday, today.
        if (isDemo) {
            // Invert dates
            Collections.reverse(xDates);
        }

        return yValspac;
    }

    /**
     * Compute the saving between two statistic.
     *
     * @param statisticOld The old statistic
     * @param statisticNew The new statistic
     * @return The saving
     */
    private float getSaving(final Statistic statisticOld, final Statistic statisticNew) {
        float saving = 0;
        // Any pair that is not two WaterStatistic objects counts as a saving of 0.
        if (statisticOld instanceof WaterStatistic && statisticNew instanceof WaterStatistic) {
            saving = ((WaterStatistic) statisticNew).getSaving((WaterStatistic) statisticOld);
        }
        return saving;
    }

    @Override
    protected boolean changeIndicator(StatsEntry entry) {

        if (super.changeIndicator(entry)) {
            // Two decimals are shown only when the fractional part lies strictly between 0.01 and
            // 0.99; 3.456 becomes "3.46", while 3.005 keeps the text set by the parent class.
            if (entry.getRealValue() % 1 < 0.99 && entry.getRealValue() % 1 > 0.01) {
                mIndicatorValue.setText(String.format(Locale.getDefault(), "%.2f", entry.getRealValue()));
            }

            // Both arguments are truncated to int, so a real value of 3.7 on an axis of 4 is
            // looked up as getFromValue(3, 4).
            final CostIndicator costIndicatorValue = CostIndicator.getFromValue((int) entry.getRealValue(), (int) mLineChart.getAxisLeft().getAxisMaximum());

            mIndicatorImage.setImageResource(costIndicatorValue.getImageRes());
        }

        // Returns true whatever the parent returned; the indicator is only updated when the parent
        // accepted the entry.
        return true;
    }

    @Override
    public void startLoading() {
        super.startLoading();
        // The shadow chart is cleared too, so stale data never stays behind a new curve.
        clearGraph(shadowChart);
        mIndicatorImage.setImageResource(R.drawable.ic_coin_full);
    }

    @Override
    public void onGranularityChanged(GranularityPicker.Granularity granularity) {
        super.onGranularityChanged(granularity);

        Calendar calendar = Calendar.getInstance();
        String endAt = CalendarHelper.getFormattedStringForAPI(calendar);
        String macAddress = product.getMacAddress();
        int topScale = 20;
        int highScale = 3;
        int middleScale = 10;
        int lowScale;

        // Loading state is entered before the request is sent, so the failure and no-data paths
        // always have a loading state to leave.
        startLoading();
        // Each granularity sets the axis ceiling, the history window and the scale labels: FIRST
        // uses 4 over three weeks by day with labels 4/3/2/1, SECOND uses 20 over six months by
        // week with 20/15/10/5, and THIRD uses 40 over two years by month with 40/30/20/10.
        switch (granularity) {
            case FIRST:
                AXIS_MAX_VALUE = 4f;
                calendar.add(Calendar.WEEK_OF_YEAR, -3);
                topScale = 4;
                middleScale = 2;
                lowScale = 1;

                if (isDemo) {
                    demoJsonFileName = "stats/tflow_stats_day";
                }

                getProductApi().getProductStatsByDay(macAddress, CalendarHelper.getFormattedStringForAPI(calendar), endAt, this);
                format = DateFormat.getDateInstance(DateFormat.FULL);
                break;
            case SECOND:
                AXIS_MAX_VALUE = 20f;
                calendar.add(Calendar.MONTH, -6);
                highScale = 15;
                lowScale = 5;

                if (isDemo) {
                    demoJsonFileName = "stats/tflow_stats_week";
                }
                getProductApi().getProductStatsByWeek(macAddress, CalendarHelper.getFormattedStringForAPI(calendar), endAt, this);
                format = DateFormat.getDateInstance(DateFormat.LONG);
                break;
            case THIRD:
                AXIS_MAX_VALUE = 40f;
                calendar.add(Calendar.YEAR, -2);
                topScale = 40;
                highScale = 30;
                middleScale = 20;
                lowScale = 10;

                if (isDemo) {
                    demoJsonFileName = "stats/tflow_stats_month";
                }
                getProductApi().getProductStatsByMonth(macAddress, CalendarHelper.getFormattedStringForAPI(calendar), endAt, this);
                format = new SimpleDateFormat("MMMM yyyy");
                break;
            default:
                topScale = 0;
                highScale = 0;
                middleScale = 0;
                lowScale = 0;
                break;
        }

        // Both charts need the same ceiling, or the shadow would be drawn at a different scale
        // than the main curve.
        mLineChart.getAxisLeft().setAxisMaximum(AXIS_MAX_VALUE);
        shadowChart.getAxisLeft().setAxisMaximum(AXIS_MAX_VALUE);

        // Old limit lines are removed first, or switching granularity would stack the lines of
        // every earlier choice.
        mLineChart.getAxisLeft().removeAllLimitLines();

        // The lines fall at a quarter, a half and about three quarters of the ceiling; for 20 they
        // are 5, 10 and about 15.04, in line with the low, middle and high labels.
        mLineChart.getAxisLeft().addLimitLine(createLimitLine(AXIS_MAX_VALUE /4));
        mLineChart.getAxisLeft().addLimitLine(createLimitLine(AXIS_MAX_VALUE /2));
        mLineChart.getAxisLeft().addLimitLine(createLimitLine(AXIS_MAX_VALUE / 1.33f));

        topScaleText.setText(String.format("%d€", topScale));
        highScaleText.setText(String.format("%d€", highScale));
        middleScaleText.setText(String.format("%d€", middleScale));
        lowScaleText.setText(String.format("%d€", lowScale));
        bottomScaleText.setText(String.format("%d€", 0));


    }

    @Override
    public void success(ProductModelStatistic productModelStatistic, Response response) {
        if (getContext() != null) {
            List<Statistic> statisticList = productModelStatistic.getStats();

            // At least two statistics are needed because the first one only serves as a baseline,
            // so a single statistic would yield no entries.
            if (statisticList != null && statisticList.size() > 1) {
                ArrayList<Entry> yVals = getData(statisticList);

                // The same entry list feeds both charts; only the color differs, with the shadow
                // set drawn in the shadow color.
                setChartData(mLineChart, new LineData(createDataSet(yVals, WATER_COLOR_INDEX, "water_set", false)));

                LineDataSet curveSet = createDataSet(yVals, R.color.graph_shadow, "water_set", false);
                curveSet.setCircleColor(ContextCompat.getColor(getContext(), R.color.graph_shadow));

                setChartData(shadowChart, new LineData(curveSet));

                // Highlighting the last point selects the newest saving, which updates the
                // indicator through changeIndicator.
                mLineChart.highlightValue(xDates.size() - 1, 0, true);

                stopLoading();
            } else {
                handleError(ErrorType.NO_DATA);
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // A response may arrive after the fragment is detached; without a context, nothing is
        // touched.
        if (getContext() != null) {
            handleError(ErrorType.CONNECTION);
        }
    }

    @Override
    public void handleError(ErrorType errorType) {
        super.handleError(errorType);
        // The full-coin image is restored so an error never leaves the indicator of an earlier
        // entry on screen.
        mIndicatorImage.setImageResource(R.drawable.ic_coin_full);
    }

    @Override
    public void onIndicatorViewClicked() {
        // The pop-in opens only while the help image is visible.
        if (mHelpImage.getVisibility() == View.VISIBLE) {
            NavigationUtils.showPopIn(getFragmentManager(), new PopInWaterStatsFragment());
        }
    }
}
