/*
 * Base screen for one product chart. bindView sets up the chart, the optional footer list and the
 * filter row, then calls onGranularityChanged with the picker's current value. startLoading,
 * stopLoading and handleError switch visibility between the progress bar, the indicator views, the
 * error text and the retry button to show loading, success and failure. Tapping a chart point
 * moves the circle marker onto it and, through changeIndicator, shows that point's value and the
 * date stored at its x index in xDates. The retry button and every granularity change both go
 * through onGranularityChanged.
 */
package com.dalrivan.aldes.base;

import android.graphics.Color;
import android.graphics.PointF;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.dalrivan.aldes.AldesApplication;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.data.models.graph.StatsEntry;
import com.dalrivan.aldes.net.ApiConnection;
import com.dalrivan.aldes.net.OAuthTokenInterceptor;
import com.dalrivan.aldes.net.apis.product.ProductApi;
import com.dalrivan.aldes.popin.FilterDialog;
import com.dalrivan.aldes.ui.footer.FooterItemDecoration;
import com.dalrivan.aldes.ui.footer.FooterListAdapter;
import com.dalrivan.aldes.ui.footer.FooterListItem;
import com.dalrivan.aldes.utils.CircleMarker;
import com.dalrivan.aldes.utils.StringHelper;
import com.dalrivan.aldes.utils.widgets.GranularityPicker;
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductModel;
import com.dalrivan.keyrnel.net.retrofit.MockRetrofitClient;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public abstract class BaseGraphFragment extends BaseProductFragment
        implements OnChartValueSelectedListener, FooterListAdapter.OnItemClickListener, GranularityPicker.OnGranularityChangedListener, FilterDialog.OnResetFilterListener {
    protected static final String EXTRA_DEMO = "com.dalrivan.aldes.base.EXTRA_DEMO";

    @BindView(R.id.indicator_image)
    protected ImageView mIndicatorImage;
    @BindView(R.id.indicator_value)
    protected TextView mIndicatorValue;
    @Nullable
    @BindView(R.id.indicator_unit)
    protected TextView mIndicatorUnit;
    @BindView(R.id.help_image)
    protected ImageView mHelpImage;
    @BindView(R.id.indicator_date)
    protected TextView mIndicatorDate;
    @BindView(R.id.indicator_error)
    protected TextView mErrorIndicator;
    @BindView(R.id.retry_button)
    protected Button mRetryButton;
    @BindView(R.id.chart)
    protected LineChart mLineChart;
    @Nullable
    @BindView(R.id.footer_recycler_view)
    protected RecyclerView mFooterRecyclerView;
    @BindView(com.aldes.AldesConnect.R.id.circle_marker)
    protected CircleMarker mCircleMarker;
    @BindView(R.id.loader)
    protected ProgressBar mProgressView;
    @BindView(R.id.granularity_picker)
    protected GranularityPicker granularityPicker;

    /**
     * Last point the user tapped, set in onValueSelected. The cast there succeeds only if every
     * chart entry is a StatsEntry.
     */
    protected StatsEntry mSelectedEntry;

    protected FooterListAdapter mFooterAdapter;

    /**
     * Full weekday date plus short time for the indicator date line. changeIndicator capitalizes
     * its first letter before showing it.
     */
    protected DateFormat format = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT);
    /**
     * One date per chart point, indexed by the entry's x value. A null slot marks a point without
     * a valid date, and changeIndicator reports NO_DATA for it.
     */
    protected ArrayList<Date> xDates = new ArrayList<>();

    // For MockRetrofit
    protected String demoJsonFileName = null;

    /**
     * Failure kinds that handleError turns into a message. Only CONNECTION shows the retry button,
     * and only PROBE leaves the granularity picker disabled.
     */
    public enum ErrorType {
        CONNECTION, LOCATION, PROBE, NO_DATA
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Order matters here. The footer adapter must exist before initFilterValue writes the filter
     * row, or that write is skipped. The granularity listener is attached before the first
     * onGranularityChanged call.
     */
    @Override
    protected void bindView(View view) {
        super.bindView(view);

        initGraph();
        initFooterRecycler();
        initFilterValue();

        granularityPicker.setOnGranularityChangeListener(this);
        onGranularityChanged(granularityPicker.getGranularity());
    }

    /**
     * Detaching and re-attaching the fragment rebuilds its view so binding runs again. When the
     * chart is present it is configured in place instead.
     */
    protected void initGraph() {
        if (mLineChart == null) {
            // Refresh fragment if the LineChart is null
            getActivity().getSupportFragmentManager().beginTransaction()
                    .detach(this).attach(this).commit();
        }
        else {
            setUpGraph(mLineChart);
        }
    }

    /**
     * Makes the chart a bare drawing surface: dragging only, no zoom, no legend, no x axis, and
     * zero viewport offsets so the plot fills the whole view. The left axis stays on, without
     * labels or grid, so limit lines can be drawn behind the data. The method ends by installing
     * empty data.
     */
    public void setUpGraph(LineChart graph) {
        graph.setOnChartValueSelectedListener(this);
        graph.setDescription(null);
        graph.setNoDataText("");
        graph.setGridBackgroundColor(Color.TRANSPARENT);
        graph.setDoubleTapToZoomEnabled(false);
        graph.setDragEnabled(true);
        graph.setScaleEnabled(false);
        graph.setPinchZoom(false);
        graph.setViewPortOffsets(0.0f, 0, 0f, 0f);
        graph.getLegend().setEnabled(false);
        graph.getAxisRight().setEnabled(false);
        graph.getXAxis().setEnabled(false);
        graph.getAxisLeft().setEnabled(true);
        graph.getAxisLeft().setDrawLimitLinesBehindData(true);
        graph.getAxisLeft().setDrawGridLines(false);
        graph.getAxisLeft().setDrawLabels(false);

        clearGraph(graph);
    }

    /**
     * Replaces the data with an empty LineData and redraws, leaving a blank chart.
     */
    public void clearGraph(LineChart graph) {
        graph.setData(new LineData());
        graph.invalidate();
    }

    /**
     * Builds a horizontal reference line at limitValue, width 1, in the light background color.
     * The caller must add it to an axis for it to show, and setUpGraph enables only the left axis.
     */
    public LimitLine createLimitLine(float limitValue){
        LimitLine limitLimit = new LimitLine(limitValue);
        limitLimit.setLineWidth(1f);
        limitLimit.setLineColor(ContextCompat.getColor(getContext(), R.color.lightBackground));

        return limitLimit;
    }

    /**
     * In demo mode, MockRetrofitClient answers requests from demoJsonFileName with a delay
     * argument of 500, so that field must be set before this call. Otherwise the application's
     * shared builder is used with an OAuth token interceptor. Both paths share the statistics Gson
     * converter, and each call builds a new ProductApi.
     */
    protected ProductApi getProductApi() {
        return (isDemo ? new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint("https://aldesiotsuite-aldeswebapi.azurewebsites.net/")
                .setConverter(new GsonConverter(ApiConnection.getStatisticGenericGson()))
                .setClient(new MockRetrofitClient(getContext(), demoJsonFileName, 500))
                : AldesApplication.get(getContext()).getRetrofitAldesBuilder()
                .setRequestInterceptor(new OAuthTokenInterceptor())
                .setConverter(new GsonConverter(ApiConnection.getStatisticGenericGson())))
                .build()
                .create(ProductApi.class);
    }

    /**
     * Hides the value views behind the progress bar and clears the chart. The picker stays blocked
     * until stopLoading or handleError re-enables it.
     */
    public void startLoading() {
        mProgressView.setVisibility(View.VISIBLE);
        mIndicatorValue.setVisibility(View.INVISIBLE);
        if (mIndicatorUnit != null) mIndicatorUnit.setVisibility(View.INVISIBLE);
        mHelpImage.setVisibility(View.INVISIBLE);
        mIndicatorDate.setVisibility(View.INVISIBLE);

        clearGraph(mLineChart);
        mCircleMarker.setVisibility(View.INVISIBLE);

        mErrorIndicator.setVisibility(View.GONE);
        mRetryButton.setVisibility(View.INVISIBLE);

        granularityPicker.setEnabled(false);
    }

    /**
     * Reverses startLoading for the indicator views and the picker only. The error text, the retry
     * button and the chart data are left as they are.
     */
    public void stopLoading() {
        mProgressView.setVisibility(View.INVISIBLE);
        mIndicatorValue.setVisibility(View.VISIBLE);
        if (mIndicatorUnit != null) mIndicatorUnit.setVisibility(View.VISIBLE);
        mHelpImage.setVisibility(View.VISIBLE);
        mIndicatorDate.setVisibility(View.VISIBLE);

        mCircleMarker.setVisibility(View.VISIBLE);

        granularityPicker.setEnabled(true);
    }

    /**
     * Shows the error text and hides the progress bar, while the value views keep their current
     * visibility. The picker is re-enabled first, so every case except PROBE leaves it usable.
     */
    public void handleError(ErrorType type) {
        mErrorIndicator.setVisibility(View.VISIBLE);
        mProgressView.setVisibility(View.INVISIBLE);
        granularityPicker.setEnabled(true);

        switch (type) {
            case CONNECTION:
                mErrorIndicator.setText(R.string.dashboard_indicator_error_connection);
                mRetryButton.setVisibility(View.VISIBLE);
                break;
            case PROBE:
                // InspirAir
                if (product.getModel() == ProductModel.DEE_FLY_CUBE) {
                    mErrorIndicator.setText(R.string.dashboard_inspirair_indicator_error_dee_fly);
                }
                else {
                    mErrorIndicator.setText(R.string.dashboard_inspirair_indicator_error_probe);
                }
                // Overrides the enable at the start of the method, so a probe error leaves the
                // picker disabled.
                granularityPicker.setEnabled(false);
                break;
            case LOCATION:
                // BreezoMeter
                mErrorIndicator.setText(R.string.dashboard_breezo_indicator_error_location);
                break;
            case NO_DATA:
                mErrorIndicator.setText(R.string.dashboard_indicator_error_no_data);
                break;
        }
    }

    @OnClick(R.id.indicator_view)
    public void onIndicatorViewClicked() {

    }

    /**
     * Re-runs the granularity handler with the picker's current value, so a retry does exactly
     * what a granularity change does.
     */
    @OnClick(R.id.retry_button)
    public void retry() {
        onGranularityChanged(granularityPicker.getGranularity());
    }

    /**
     * Returns null here, so initFooterRecycler skips the footer. A subclass enables the footer by
     * returning an adapter.
     */
    protected FooterListAdapter getFooterAdapter() {
        return null;
    }

    /**
     * Needs both the optional footer view and an adapter. The layout manager refuses vertical
     * scrolling and nested scrolling is off, so the list never scrolls on its own inside the page.
     */
    protected void initFooterRecycler() {
        if (mFooterRecyclerView == null || getFooterAdapter() == null) {
            return;
        }

        mFooterRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mFooterRecyclerView.setLayoutManager(layoutManager);
        mFooterRecyclerView.setNestedScrollingEnabled(false);
        mFooterRecyclerView.addItemDecoration(new FooterItemDecoration(getContext()));

        mFooterAdapter = getFooterAdapter();
        mFooterAdapter.setOnItemClickListener(this);
        mFooterRecyclerView.setAdapter(mFooterAdapter);
    }

    /**
     * Puts the filter item built from the product's filter value into slot 0 of the footer. Does
     * nothing when no footer adapter exists.
     */
    protected void initFilterValue() {
        if (mFooterAdapter != null)
            mFooterAdapter.setItem(FooterListItem.getFilterItem(oldProduct.getFilterValue()), 0);
    }

    /**
     * The three filter-state items open the dialog with its flag set to true, every other item
     * with false. The dialog's reset callback comes back to onFilterReset. Returns early without a
     * context, since the dialog needs one.
     */
    @Override
    public void onItemClicked(FooterListItem item) {
        if (getContext() == null) {
            return;
        }
        FilterDialog filterDialog;
        switch (item) {
            case FILTER_LOW:
            case FILTER_EMPTY:
            case FILTER_HIGH:
                filterDialog = new FilterDialog(getContext(), true, isDemo);
                break;
            default:
                filterDialog = new FilterDialog(getContext(), false, isDemo);
                break;
        }

        filterDialog.setOnResetFilterListener(this);
        filterDialog.show();
    }

    @Override
    public void onFilterReset() {
        initFilterValue();
    }

    protected void setChartData(LineChart graph, LineData data) {
        if (graph != null) {
            graph.setData(data);
            graph.invalidate();
        }
    }

    /**
     * Cubic sets are smooth Bezier lines without point circles; other sets draw white circles of
     * radius 8. The highlight is transparent because the circle marker shows the selection, and
     * values are not drawn as text.
     */
    protected LineDataSet createDataSet(ArrayList<Entry> entries, @ColorRes int colorID, String label, boolean isCubic) {
        LineDataSet dataSet = new LineDataSet(entries, label);
        dataSet.setLineWidth(6f);
        if (isCubic) {
            dataSet.setDrawCircles(false);
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setCubicIntensity(0.12f);
        } else {
            dataSet.setCircleColor(Color.WHITE);
            dataSet.setCircleRadius(8);
        }
        dataSet.setColor(ContextCompat.getColor(getContext(), colorID));
        dataSet.setHighLightColor(Color.TRANSPARENT);
        dataSet.setDrawValues(false);

        return dataSet;
    }

    /**
     * Converts the tapped entry to pixel coordinates against the left axis, places the circle
     * marker there, then updates the indicator.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        mSelectedEntry = (StatsEntry)e;

        float x = mLineChart.getPosition(e, YAxis.AxisDependency.LEFT).getX();
        float y = mLineChart.getPosition(e, YAxis.AxisDependency.LEFT).getY();
        PointF point = new PointF(x, y);
        mCircleMarker.setVisibility(View.VISIBLE);
        mCircleMarker.setPoint(point);

        changeIndicator(mSelectedEntry);
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * The entry's x is truncated to an int and used as an index into xDates, so x values must be
     * 0-based positions matching that list. A null date reports NO_DATA and returns false without
     * touching the indicator. The value is rounded to a whole number, so 21.6 shows as "22".
     */
    protected boolean changeIndicator(StatsEntry entry) {
        if (xDates.get((int) entry.getX()) == null) {
            // Value is null
            Log.e("DATA ERROR", "Date is invalid");
            handleError(ErrorType.NO_DATA);
            return false;
        }

        mIndicatorValue.setText(String.format(Locale.getDefault(),"%.0f", entry.getRealValue()));

        String stringDate = StringHelper.capitalizeFirstLetter(format.format(xDates.get((int) entry.getX())));
        mIndicatorDate.setText(stringDate);

        return true;
    }

    /**
     * Hides the marker, empties the chart and shows the progress bar. No data is requested here.
     */
    @Override
    public void onGranularityChanged(GranularityPicker.Granularity granularity) {
        mCircleMarker.setVisibility(View.INVISIBLE);
        clearGraph(mLineChart);
        if (mProgressView != null) mProgressView.setVisibility(View.VISIBLE);
    }
}
