/*
 * Draws one month's consumption as a pie chart over a shadow copy, with centre text giving both
 * totals and an indicator block describing the picked slice. The unit and the selected slice x
 * live in DataHolder, so every page reads and writes the same values. updateChartValues rebuilds
 * both charts from them and re-highlights the stored slice, which fires onValueSelected to fill
 * the indicators. Selections on the visible page are reported through OnSelectEntryListener, so
 * the adapter can mirror them on the neighbouring pages.
 */
package com.dalrivan.aldes.ui.tone.consumption.detail;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseFragment;
import com.dalrivan.aldes.net.model.statistic.TOneStatistic;
import com.dalrivan.aldes.ui.tone.consumption.DataHolder;
import com.dalrivan.aldes.ui.tone.consumption.Unit;
import com.dalrivan.keyrnel.helper.ui.UIHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.parceler.Parcels;

public class TOneConsumptionDetailInnerFragment extends BaseFragment implements OnChartValueSelectedListener {

    private static final String EXTRA_STATISTIC = "com.dalrivan.aldes.ui.tone.consumption.EXTRA_STATISTIC";
    @BindView(R.id.pie_chart)
    protected PieChart chart;
    @BindView(R.id.pie_chart_shadow)
    protected PieChart shadowChart;
    @BindView(R.id.indicator_value)
    protected TextView indicatorValue;
    @BindView(R.id.indicator_unit)
    protected TextView indicatorUnit;
    @BindView(R.id.indicator_title)
    protected TextView indicatorTitle;
    @BindView(R.id.indicator_date)
    protected TextView indicatorDate;
    private TOneStatistic statistic;
    private DateFormat format;
    private OnSelectEntryListener listener;
    private Entry selectedEntry;
    /**
     * Mirrors the pager's user-visible hint; only the page the user sees forwards selections to
     * the listener.
     */
    private boolean isVisible;

    public static TOneConsumptionDetailInnerFragment newInstance(TOneStatistic statistic) {

        TOneConsumptionDetailInnerFragment fragment = new TOneConsumptionDetailInnerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_STATISTIC, Parcels.wrap(statistic));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full month name and year in the default locale, shown in the date indicator.
        this.format = new SimpleDateFormat("MMMM yyyy");
        if (getArguments() != null) {
            statistic = Parcels.unwrap(getArguments().getParcelable(EXTRA_STATISTIC));
        }
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);

        // Both charts get the same base setup, so the shadow's slices lie exactly under the front
        // chart's slices.
        initChart(chart);
        initChart(shadowChart);

        Date date = statistic.getDate();
        indicatorDate.setText(format.format(date));

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);
        chart.setTransparentCircleRadius(61f);
        // The centre text size depends on the chart height, which is known only after layout. The
        // size is height / 24 in pixels with integer division, so a 480-pixel chart gets 20. The
        // listener removes itself, so this runs once.
        chart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = chart.getHeight();
                chart.setCenterTextSizePixels(height / 24);
                chart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // initChart turned centre text off on both charts; it is switched back on for the front
        // chart only, so the shadow never shows it.
        chart.setDrawCenterText(true);
        chart.setOnChartValueSelectedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The charts are rebuilt on every resume, so a unit or selection changed while this page
        // was away is picked up.
        updateChartValues();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    public void setOnSelectEntryListener(OnSelectEntryListener listener) {
        this.listener = listener;
    }

    private void initChart(PieChart chart) {
        // With percent values on, the chart draws each entry as its share of the total, and
        // PercentFormatter then labels those shares.
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 5, 5, 5);
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setDrawCenterText(false);

        // This second setExtraOffsets call replaces the first, leaving 20 padding left and right
        // and 10 top and bottom.
        chart.setExtraOffsets(20.f, 10.f, 20.f, 10.f);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(ContextCompat.getColor(getContext(), R.color.background));
        chart.setEntryLabelColor(Color.WHITE);
        chart.setHoleRadius(58f);
        chart.setRotationAngle(0);
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(true);
        chart.getLegend().setEnabled(false);
    }

    /**
     * Rebuilds both charts from the statistic in the unit currently stored in DataHolder. The same
     * entries list feeds both data sets, so the shadow has identical slice angles, drawn in one
     * colour with no value labels.
     */
    public void updateChartValues() {

        // Set the center text
        chart.setCenterText(generateCenterSpannableText(DataHolder.getInstance().getUnit()));

        // Set the entries
        ArrayList<PieEntry> entries = statistic.getPieEntries(DataHolder.getInstance().getUnit());
        PieDataSet dataSet = new PieDataSet(entries, "Consumption");
        PieDataSet shadowSet = new PieDataSet(entries, "Shadow");

        // The 3 dp slice gap and 4 dp selection shift are converted to pixels and applied to both
        // sets, so a highlighted slice moves by the same amount on both charts.
        float sliceSpace = UIHelper.INSTANCE.convertDpToPixels(3, getContext());
        float selectionShift = UIHelper.INSTANCE.convertDpToPixels(4, getContext());

        dataSet.setSliceSpace(sliceSpace);
        dataSet.setSelectionShift(selectionShift);
        shadowSet.setSliceSpace(sliceSpace);
        shadowSet.setSelectionShift(selectionShift);

        // Three colours are given; the chart cycles them by entry index, so a fourth slice would
        // reuse the first colour.
        dataSet.setColors(getColors());
        shadowSet.setColor(ContextCompat.getColor(getContext(), R.color.graph_shadow));

        // Value labels sit outside the slices, joined to them by a white two-part line that starts
        // at 80% of the radius.
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setValueLineColor(Color.WHITE);

        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        shadowSet.setDrawValues(false);

        PieData consumptionData = new PieData(dataSet);
        consumptionData.setValueFormatter(new PercentFormatter());
        consumptionData.setValueTextSize(11f);
        consumptionData.setValueTextColor(Color.WHITE);
        chart.setData(consumptionData);

        PieData shadowData = new PieData(shadowSet);
        shadowChart.setData(shadowData);

        // Re-highlighting the stored x with the listener enabled runs onValueSelected, which
        // refreshes the indicators in the current unit. After a switch to PRICE, for example, the
        // same slice's value is redrawn with two decimals.
        chart.highlightValue(DataHolder.getInstance().getX(), 0, true);

        chart.invalidate();
        shadowChart.invalidate();
    }

    private SpannableString generateCenterSpannableText(Unit unit) {

        String text;
        // Each branch passes its arguments in the order its resource string expects: KWH puts the
        // kWh total first, then the price and symbol; PRICE puts the price and symbol first, then
        // kWh.
        if (unit == Unit.KWH) {
            text = String.format(Locale.getDefault(), getString(R.string.graph_tone_details_kwh), statistic.getTotal(Unit.KWH),
                    statistic.getTotal(Unit.PRICE), Unit.PRICE.getSymbol());
        } else {
            text = String.format(Locale.getDefault(), getString(R.string.graph_tone_details_price), statistic.getTotal(Unit.PRICE),
                    Unit.PRICE.getSymbol(), statistic.getTotal(Unit.KWH));
        }
        int firstIndexOfLineBreak = text.indexOf("\n");
        int secondIndexOfLineBreak = text.lastIndexOf("\n");

        SpannableString s = new SpannableString(text);
        s.setSpan(new RelativeSizeSpan(1.4f), 0, firstIndexOfLineBreak, 0);
        s.setSpan(new RelativeSizeSpan(1.8f), firstIndexOfLineBreak, secondIndexOfLineBreak, 0);
        s.setSpan(new StyleSpan(Typeface.BOLD), firstIndexOfLineBreak, secondIndexOfLineBreak, 0);

        s.setSpan(new StyleSpan(Typeface.ITALIC), secondIndexOfLineBreak, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), 0);
        return s;
    }

    private ArrayList<Integer> getColors() {

        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(getContext(), R.color.state_cook));
        colors.add(ContextCompat.getColor(getContext(), R.color.state_holidays));
        colors.add(ContextCompat.getColor(getContext(), R.color.aldes_color));

        return colors;
    }

    @Override
    public void onValueSelected(Entry entry, Highlight h) {
        // Highlighting the same entry on the shadow chart makes its slice shift together with the
        // front slice.
        shadowChart.highlightValue(h);

        // The highlight's x is the slice index, which also picks the title: 0 gives heating, 1
        // gives cooling, and anything else gives hot water.
        float selectedValue = h.getX();
        String value;
        // kWh values are truncated to whole numbers (12.9 shows 12); prices keep two decimals in
        // the default locale's format.
        if (DataHolder.getInstance().getUnit() == Unit.KWH) {
            value = String.valueOf((int) entry.getY());
        } else {
            value = String.format(Locale.getDefault(), "%.2f", entry.getY());
        }

        indicatorValue.setText(value);
        indicatorUnit.setText(DataHolder.getInstance().getUnit().getSymbol());
        indicatorTitle.setText(getTitle(selectedValue));

        // Save the selected value for later reuse
        DataHolder.getInstance().setX(selectedValue);

        // Save the selected entry for later reuse
        selectedEntry = entry;

        // Neighbours highlighted through selectEntry also run this method, but they are not
        // visible and so do not report back; this keeps a selection from bouncing between pages.
        if (listener != null && isVisible)
            listener.onSelected(selectedValue);
    }

    /**
     * chart is null until the view is bound, so a neighbour that has no view yet ignores the call.
     */
    public void selectEntry(float x) {
        if (chart != null)
            chart.highlightValue(x, 0, true);
    }

    @Override
    public void onNothingSelected() {
        // Rather than clearing the highlight, the stored slice is highlighted again, so a slice
        // stays selected.
        chart.highlightValue(DataHolder.getInstance().getX(), 0, true);
    }

    @StringRes
    private int getTitle(float index) {
        if (index == 0)
            return R.string.tone_title_heating;
        else if (index == 1)
            return R.string.tone_title_cooling;
        else
            return R.string.tone_title_hot_water;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_graph_tone_detail_inner;
    }

    /**
     * Callback through which the visible page reports the x of the slice the user picked; the
     * adapter implements it.
     */
    interface OnSelectEntryListener {

        void onSelected(float x);
    }
}
