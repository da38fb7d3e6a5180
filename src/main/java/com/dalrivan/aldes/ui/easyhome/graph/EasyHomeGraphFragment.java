/*
 * Shows a product's indoor air-quality statistics as a stack of line charts, each covering one
 * band of a 0 to 100 scale, over a transparent full-range shadow chart. A granularity change picks
 * a date range and an API call with this fragment as the Retrofit callback. On success, the same
 * entries are plotted on all five charts in different colours and the last point is highlighted.
 * Empty results and failures go through handleError. In demo mode, a bundled stats file is named
 * and the granularity picker is kept disabled.
 */
package com.dalrivan.aldes.ui.easyhome.graph;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.aldes.AldesConnect.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.dalrivan.aldes.base.BaseGraphFragment;
import com.dalrivan.aldes.data.enummodel.IndoorQualityIndicator;
import com.dalrivan.aldes.data.models.graph.EasyHomeEntry;
import com.dalrivan.aldes.data.models.graph.StatsEntry;
import com.dalrivan.aldes.net.model.product.ProductModelStatistic;
import com.dalrivan.aldes.net.model.statistic.EasyHomeStatistic;
import com.dalrivan.aldes.net.model.statistic.Statistic;
import com.dalrivan.aldes.popin.PopInEasyHomeFragment;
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

public class EasyHomeGraphFragment extends BaseGraphFragment implements Callback<ProductModelStatistic> {

    public static EasyHomeGraphFragment newInstance(boolean isDemo) {
        EasyHomeGraphFragment fragment = new EasyHomeGraphFragment();
        fragment.setArguments(BaseGraphFragment.getArguments(isDemo));
        return fragment;
    }

    @BindView(R.id.top_chart)
    protected LineChart upChart;
    @BindView(com.dalrivan.aldes.R.id.middle_chart)
    protected LineChart downChart;
    @BindView(R.id.bottom_chart)
    protected LineChart bottomChart;
    @BindView(R.id.shadow_chart)
    protected LineChart shadowChart;

    /**
     * Top of the main chart's axis. The bands are main 75–100, upChart 50–75, downChart 25–50 and
     * bottomChart 0–25, while the shadow chart spans all of 0–100.
     */
    public final static float AXIS_MAX_VALUE = 100f;

    /**
     * Stays null until changeIndicator accepts an entry. onIndicatorViewClicked reads its
     * pollutant for the help popup.
     */
    protected EasyHomeEntry mSelectedEntry;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the demo file name is in place before any loading happens.
        if (isDemo) {
            demoJsonFileName = "stats/easy_home_stats";
        }
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);
        if (isDemo) {
            granularityPicker.setEnabled(false);
        }
        // The unit view is hidden and its reference dropped, since this screen shows a quality
        // indicator image instead of a unit.
        mIndicatorUnit.setVisibility(View.GONE);
        mIndicatorUnit = null;

        mHelpImage.setImageResource(com.dalrivan.aldes.R.drawable.ic_info);
    }

    @Override
    protected void initGraph() {
        super.initGraph();

        mLineChart.getAxisLeft().setAxisMaximum(AXIS_MAX_VALUE);
        mLineChart.getAxisLeft().setAxisMinimum(75);

        setUpGraph(upChart);
        upChart.getAxisLeft().setAxisMaximum(75);
        upChart.getAxisLeft().setAxisMinimum(50);

        setUpGraph(downChart);
        downChart.getAxisLeft().setAxisMaximum(50);
        downChart.getAxisLeft().setAxisMinimum(25);

        setUpGraph(bottomChart);
        bottomChart.getAxisLeft().setAxisMaximum(25);
        bottomChart.getAxisLeft().setAxisMinimum(0);

        setUpGraph(shadowChart);
        shadowChart.getAxisLeft().setAxisMaximum(100);
        shadowChart.getAxisLeft().setAxisMinimum(0);

        // Each boundary line is added to both charts that meet at it (75 on main and up, 50 on up
        // and down, 25 on down and bottom), so the edge shows on either side. The shadow chart
        // gets none.
        LimitLine ll1 = createLimitLine(75);
        LimitLine ll2 = createLimitLine(50);
        LimitLine ll3 = createLimitLine(25);

        mLineChart.getAxisLeft().addLimitLine(ll1);
        upChart.getAxisLeft().addLimitLine(ll1);
        upChart.getAxisLeft().addLimitLine(ll2);
        downChart.getAxisLeft().addLimitLine(ll2);
        downChart.getAxisLeft().addLimitLine(ll3);
        bottomChart.getAxisLeft().addLimitLine(ll3);
    }

    @NonNull
    @Override
    protected FooterListAdapter getFooterAdapter() {
        return new FooterListAdapter(FooterListItem.FILTER_EMPTY);
    }

    /**
     * The x index i advances only for accepted entries, so positions stay contiguous and xDates
     * grows in step with dataVals. For example, stats of [EasyHome with entry, non-EasyHome,
     * EasyHome returning null, EasyHome with entry] yield two entries built with indexes 0 and 1,
     * plus two dates. xDates must be cleared first, which success does.
     */
    private ArrayList<Entry> getData(List<Statistic> inspairList) {
        ArrayList<Entry> dataVals = new ArrayList<>();
        int i = 0;
        for (Statistic stat : inspairList) {
            if (stat instanceof EasyHomeStatistic) {
                EasyHomeEntry entry = ((EasyHomeStatistic) stat).getStatEntry(i);
                if (entry != null) {
                    dataVals.add(entry);
                    xDates.add(stat.getDate());
                    i++;
                }
            }
        }
        return dataVals;
    }

    /**
     * Always returns true, even when the base rejects the entry. The indicator image and
     * mSelectedEntry change only on acceptance. The real value is truncated to an int before
     * lookup, so 62.8 maps as 62. The cast assumes the entries came from getData.
     */
    @Override
    protected boolean changeIndicator(StatsEntry entry) {
        if (super.changeIndicator(entry)) {
            IndoorQualityIndicator indicator = IndoorQualityIndicator.fromEasyHomeValue((int) entry.getRealValue());
            mIndicatorImage.setImageResource(indicator.getImageRes());
            mSelectedEntry = (EasyHomeEntry) entry;
        }
        return true;
    }

    /**
     * Resets the indicator to its empty icon and wipes the four extra charts so no stale bands
     * stay under the progress view.
     */
    @Override
    public void startLoading() {
        super.startLoading();
        mIndicatorImage.setImageResource(com.dalrivan.aldes.R.drawable.ic_qai_empty);
        clearGraph(upChart);
        clearGraph(downChart);
        clearGraph(bottomChart);
        clearGraph(shadowChart);
    }

    /**
     * Runs after the base handling, so in demo mode the picker ends up disabled whatever that
     * handling did.
     */
    @Override
    public void stopLoading() {
        super.stopLoading();
        if (isDemo) {
            granularityPicker.setEnabled(false);
        }
    }

    /**
     * endDate is formatted before now is shifted, because Calendar.add changes the same object.
     * FIRST requests hourly stats for the last 24 hours, SECOND daily stats for two weeks, and
     * THIRD weekly stats for one month. Each case also sets the date format used for labels.
     */
    @Override
    public void onGranularityChanged(GranularityPicker.Granularity granularity) {
        super.onGranularityChanged(granularity);
        Calendar now = Calendar.getInstance();
        String endDate = CalendarHelper.getFormattedStringForAPI(now);
        String mac = product.getMacAddress();
        startLoading();
        switch (granularity) {
            case FIRST:
                format = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT);
                now.add(Calendar.DAY_OF_YEAR, -1);
                getProductApi().getProductStatsByHour(mac, CalendarHelper.getFormattedStringForAPI(now), endDate,
                        this);
                break;
            case SECOND:
                format = DateFormat.getDateInstance(DateFormat.FULL);
                now.add(Calendar.WEEK_OF_YEAR, -2);
                getProductApi().getProductStatsByDay(mac, CalendarHelper.getFormattedStringForAPI(now), endDate, this);
                break;
            case THIRD:
                format = DateFormat.getDateInstance(DateFormat.LONG);
                now.add(Calendar.MONTH, -1);
                getProductApi().getProductStatsByWeek(mac, CalendarHelper.getFormattedStringForAPI(now), endDate, this);
                break;
        }
    }

    /**
     * A null context means the fragment is no longer attached, so the response is dropped.
     */
    @Override
    public void success(ProductModelStatistic airData, Response response) {
        if (getContext() != null) {
            List<Statistic> inspairList = airData.getStats();
            xDates.clear();

            // The size check is on the raw list, not on the filtered entries: a single statistic
            // counts as no data.
            if (inspairList != null && inspairList.size() > 1) {
                ArrayList<Entry> values = getData(inspairList);

                // Each chart gets its own LineData built from the same values. The main chart is
                // drawn in air_ouch, up in air_need_air, down in air_quite_good, bottom in
                // air_good and shadow in graph_shadow, so each band is drawn in its own colour.
                LineData upLine = new LineData(createDataSet(values, com.dalrivan.aldes.R.color.air_ouch, "air_data", true));
                LineData downLine = new LineData(createDataSet(values, com.dalrivan.aldes.R.color.air_need_air, "air_data", true));
                LineData bottomLine = new LineData(createDataSet(values, com.dalrivan.aldes.R.color.air_quite_good, "air_data", true));
                LineData supportLine = new LineData(createDataSet(values, com.dalrivan.aldes.R.color.air_good, "air_data", true));
                LineData shadowLine = new LineData(createDataSet(values, com.dalrivan.aldes.R.color.graph_shadow, "air_data", true));

                setChartData(mLineChart, upLine);
                setChartData(upChart, downLine);
                setChartData(downChart, bottomLine);
                setChartData(bottomChart, supportLine);
                setChartData(shadowChart, shadowLine);

                // Highlights the last accepted entry, since xDates has exactly one date per entry.
                mLineChart.highlightValue(xDates.size() - 1, 0, true);
                stopLoading();
            } else {
                handleError(ErrorType.NO_DATA);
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
     * PROBE or NO_DATA with at least one master shows the master's error text, re-enables the
     * picker and sets the connected icon. CONNECTION errors, or a product with no masters, fall to
     * the base handling and the probe icon.
     */
    @Override
    public void handleError(ErrorType errorType) {
        if ((errorType == ErrorType.PROBE || errorType == ErrorType.NO_DATA) && product.getMasters().size() > 0) {
            mErrorIndicator.setVisibility(View.VISIBLE);
            mProgressView.setVisibility(View.INVISIBLE);
            granularityPicker.setEnabled(true);

            MasterFactory.MasterFactoryObject masterDetails = MasterFactory.INSTANCE.getMaster(product.getMasters());
            mErrorIndicator.setText(masterDetails.getErrorRes());
            mIndicatorImage.setImageResource(com.dalrivan.aldes.R.drawable.ic_qai_connected);
        } else {
            super.handleError(errorType);
            mIndicatorImage.setImageResource(com.dalrivan.aldes.R.drawable.ic_qai_probe);
        }
    }

    @Override
    public void onIndicatorViewClicked() {
        // The popup needs a visible help image and an entry already chosen by changeIndicator.
        if (mHelpImage.getVisibility() == View.VISIBLE && mSelectedEntry != null) {
            NavigationUtils.showPopIn(getFragmentManager(),
                    PopInEasyHomeFragment.newInstance(mSelectedEntry.getEasyHomePollutant()));
        }
    }

    @Override
    protected int getLayoutRes() {
        return com.dalrivan.aldes.R.layout.fragment_graph_inspirair;
    }
}
