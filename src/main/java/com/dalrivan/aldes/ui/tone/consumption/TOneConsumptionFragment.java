/*
 * Shows about twelve months of consumption as a bar chart, with a second chart drawn behind it for
 * shading, and an indicator that describes the highlighted bar. bindView sets up both charts,
 * copies the saved unit into DataHolder and requests statistics. StatsService answers through
 * StatisticsResultReceiver, which calls handleData or handleError. handleData keeps only
 * TOneStatistic items, then updateChartValues builds bars in the current unit and highlights one,
 * which calls onValueSelected to fill the indicator. Changing the unit in the granularity picker
 * rebuilds the bars, and the unit is saved again in onPause.
 */
package com.dalrivan.aldes.ui.tone.consumption;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseProductFragment;
import com.dalrivan.aldes.net.model.product.ProductModelStatistic;
import com.dalrivan.aldes.net.model.statistic.Statistic;
import com.dalrivan.aldes.net.model.statistic.TOneStatistic;
import com.dalrivan.aldes.net.receivers.AldesResultReceiver;
import com.dalrivan.aldes.net.services.StatsService;
import com.dalrivan.aldes.ui.tone.TOneActivity;
import com.dalrivan.aldes.ui.tone.consumption.detail.TOneConsumptionDetailFragment;
import com.dalrivan.aldes.utils.ArrayHelper;
import com.dalrivan.aldes.utils.ErrorType;
import com.dalrivan.aldes.utils.SharedPrefUtils;
import com.dalrivan.aldes.utils.chart.CoupleChartGestureListener;
import com.dalrivan.aldes.utils.widgets.GranularityPicker;
import com.dalrivan.keyrnel.helper.ui.UIHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TOneConsumptionFragment extends BaseProductFragment implements
		OnChartValueSelectedListener, GranularityPicker.OnGranularityChangedListener {

	@BindView(R.id.bar_chart)
	protected BarChart chart;
	@BindView(com.aldes.AldesConnect.R.id.shadow_chart)
	protected BarChart shadowChart;
	@BindView(R.id.indicator)
	protected TOneConsumptionIndicator indicator;
	@BindView(R.id.granularity_picker)
	protected GranularityPicker granularityPicker;

	/**
	 * handleData clears and refills this same list, which is the instance given to each chart's
	 * TOneXAxisFormatter in initChart.
	 */
	private ArrayList<TOneStatistic> statistics = new ArrayList<>();
	/**
	 * Reused to work out the start of the requested range.
	 */
	private Calendar calendar;
	/**
	 * The bar last highlighted; null until the first selection. It restores the highlight after a
	 * redraw and gives the index for the detail screen.
	 */
	private Entry selectedEntry;

	public TOneConsumptionFragment() {
		calendar = Calendar.getInstance();
	}

	/**
	 * Get a new instance of the {@link TOneConsumptionFragment}
	 *
	 * @param isDemo to indicate if this fragment is demo or not
	 * @return a new instance of {@link TOneConsumptionFragment}
	 */
	public static TOneConsumptionFragment newInstance(boolean isDemo) {
		TOneConsumptionFragment fragment = new TOneConsumptionFragment();
		fragment.setArguments(getArguments(isDemo));
		return fragment;
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_graph_tone;
	}


	@Override
	protected void bindView(View view) {
		super.bindView(view);

		initChart(chart);
		initChart(shadowChart);

		// The left axis stays enabled, so the shadow chart works out its value range as the main
		// chart does; only its grid and labels are made invisible.
		shadowChart.getXAxis().setEnabled(false);
		shadowChart.getAxisLeft().setGridColor(Color.TRANSPARENT);
		shadowChart.getAxisLeft().setTextColor(Color.TRANSPARENT);

		// The gesture listener is given both charts, so drags on the main chart can move the
		// shadow chart too.
		chart.setOnChartGestureListener(new CoupleChartGestureListener(chart, new Chart[]{shadowChart}));
		chart.setOnChartValueSelectedListener(this);

		granularityPicker.setTOneGranularity();
		// The saved unit goes into DataHolder before data arrives; onResume then sets the picker
		// from it.
		DataHolder.getInstance().setUnit(SharedPrefUtils.getConsumptionUnit(getContext()));
		indicator.setOnButtonClickListener(new IndicatorListener());

		getStatistics();
	}

	private void getStatistics() {

		// A detached fragment has no context, so no request is made.
		if (getContext() == null) {
			return;
		}

		// The loader stays up until handleData or handleError runs.
		indicator.load();

		if (isDemo) {
			// Demo mode reads bundled statistics from this path instead of querying the product.
			new StatsService().getDemoStats(getContext(), "stats/tone_stats", new StatisticsResultReceiver(this));
		} else {
			Date currentDate = new Date();
			calendar.setTime(currentDate);
			// The range runs from twelve months before now up to now, at month granularity.
			calendar.add(Calendar.MONTH, -12);
			Date date = calendar.getTime();

			new StatsService().
					getStats(
							getContext(),
							product,
							date,
							currentDate,
							StatsService.Granularity.MONTH,
							new StatisticsResultReceiver(this));
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// The picker is synced to the shared unit before its listener is attached; the listener is
		// removed again in onPause.
		granularityPicker.setSelectedUnit(DataHolder.getInstance().getUnit());
		granularityPicker.setOnGranularityChangeListener(this);

		// On return to this screen, the cached statistics are redrawn in the current shared unit
		// without a new request.
		if (!ArrayHelper.isEmptyOrNull(statistics)) {
			updateChartValues();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Saves the unit that bindView reads back next time.
		SharedPrefUtils.setConsumptionUnit(getContext(), DataHolder.getInstance().getUnit());
		granularityPicker.setOnGranularityChangeListener(null);
	}

	private void initChart(BarChart chart) {
		chart.getDescription().setEnabled(false);
		chart.setNoDataText("");
		chart.setGridBackgroundColor(Color.TRANSPARENT);

		chart.setPinchZoom(false);

		chart.setDoubleTapToZoomEnabled(false);
		chart.setDragEnabled(true);
		chart.setScaleEnabled(false);
		chart.setPinchZoom(false);

		chart.setDrawBarShadow(false);
		chart.setHighlightFullBarEnabled(true);

		// 28 dp on the left holds the value labels and 24 dp at the bottom the month labels; both
		// charts get the same offsets so their bars line up.
		chart.setViewPortOffsets(UIHelper.INSTANCE.convertDpToPixels(28, getContext()),
				0,
				0,
				UIHelper.INSTANCE.convertDpToPixels(24, getContext()));
		chart.getAxisRight().setEnabled(false);

		chart.getLegend().setEnabled(false);

		chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
		chart.getXAxis().setDrawAxisLine(false);
		chart.getXAxis().setDrawGridLines(false);
		chart.getXAxis().setTextColor(Color.WHITE);
		chart.getXAxis().setValueFormatter(new TOneXAxisFormatter(statistics));
		chart.getXAxis().setGranularity(1f);

		chart.getAxisLeft().setDrawAxisLine(false);
		chart.getAxisLeft().setGridColor(ContextCompat.getColor(getContext(), R.color.lightText));
		chart.getAxisLeft().setTextColor(Color.WHITE);
		// Values start at zero, so bars are not cut off at the bottom.
		chart.getAxisLeft().setAxisMinimum(0f);
	}

	private void updateChartValues() {

		if (getContext() == null) {
			return;
		}

		List<BarEntry> entriesFireplace = new ArrayList<>();

		int index = 0;
		// One bar per statistic, with x set to its position in statistics and y converted by
		// getEntry into the current unit.
		for (TOneStatistic statistic : statistics) {
			entriesFireplace.add(statistic.getEntry(index, DataHolder.getInstance().getUnit()));
			index++;
		}


		chart.setFitBars(true);
		shadowChart.setFitBars(true);

		BarDataSet set1 = new BarDataSet(entriesFireplace, "Consumption");
		BarDataSet shadowSet1 = new BarDataSet(entriesFireplace, "Shadow");

		// After the first draw, new values go into the existing data sets, so their colours and
		// highlight settings are kept; data and chart are both notified. Only the first draw uses
		// the styled sets built above.
		if (hasData(chart) && hasData(shadowChart)) {
			BarDataSet consumptionSet = (BarDataSet) chart.getData().getDataSetByIndex(0);
			BarDataSet shadowSet = (BarDataSet) shadowChart.getData().getDataSetByIndex(0);

			consumptionSet.setValues(entriesFireplace);
			shadowSet.setValues(entriesFireplace);

			chart.getData().notifyDataChanged();
			shadowChart.getData().notifyDataChanged();

			chart.notifyDataSetChanged();
			shadowChart.notifyDataSetChanged();
		} else {
			// The three colours repeat across the bars by index: bars 0, 1 and 2 take one each and
			// bar 3 takes the first again.
			set1.setColors(getColors());
			set1.setDrawValues(false);
			set1.setHighLightColor(Color.WHITE);
			set1.setHighLightAlpha(32);

			shadowSet1.setColor(ContextCompat.getColor(getContext(), R.color.graph_shadow));
			shadowSet1.setDrawValues(false);
			// With zero alpha, the shadow chart shows no highlight of its own.
			shadowSet1.setHighLightAlpha(0);


			chart.setData(createData(set1));
			shadowChart.setData(createData(shadowSet1));
		}

		chart.invalidate();
		shadowChart.invalidate();

		// Show at most 6 entries at a time
		int maxRange = 6;
		chart.setVisibleXRangeMaximum(maxRange);
		shadowChart.setVisibleXRangeMaximum(maxRange);
		// This moves the left edge of the view to x = 6; with 12 bars (x 0 to 11) and six visible,
		// bars 6 to 11 are shown.
		chart.moveViewToX(maxRange);
		shadowChart.moveViewToX(maxRange);

		// The earlier selection is kept across redraws; otherwise the last bar is used, for
		// example x = 11 for 12 bars. Passing true calls onValueSelected, which refreshes the
		// indicator.
		float selection = selectedEntry != null ? selectedEntry.getX() : entriesFireplace.size() - 1;
		chart.highlightValue(selection, 0, true);
	}

	private boolean hasData(BarChart chart) {
		// True only when the chart already holds at least one data set, which decides whether sets
		// are reused or created.
		return chart.getData() != null && chart.getData().getDataSetCount() > 0;
	}

	private BarData createData(BarDataSet set) {

		ArrayList<IBarDataSet> dataSets = new ArrayList<>();
		dataSets.add(set);

		return new BarData(dataSets);
	}

	private int[] getColors() {
		return new int[]{
				ContextCompat.getColor(getContext(), R.color.state_cook),
				ContextCompat.getColor(getContext(), R.color.state_holidays),
				ContextCompat.getColor(getContext(), R.color.aldes_color)
		};
	}


	@Override
	public void onValueSelected(Entry e, Highlight h) {
		this.selectedEntry = e;
		// The indicator formats the bar in the unit now in use.
		indicator.handleData(e, DataHolder.getInstance().getUnit());
	}

	@Override
	public void onNothingSelected() {
		// A tap that clears the highlight puts it back on the previous bar, so one bar stays
		// selected; with no earlier bar, the indicator shows the no-data state.
		if (selectedEntry != null) {
			chart.highlightValue(selectedEntry.getX(), 0, true);
		} else {
			indicator.handleError(ErrorType.NO_DATA);
		}
	}

	@Override
	public void onGranularityChanged(GranularityPicker.Granularity granularity) {
		// FIRST means kWh and SECOND means price; any other value leaves the unit as it was but
		// still redraws.
		switch (granularity) {
			case FIRST:
				DataHolder.getInstance().setUnit(Unit.KWH);
				break;
			case SECOND:
				DataHolder.getInstance().setUnit(Unit.PRICE);
				break;
		}

		updateChartValues();
	}

	private void handleData(ProductModelStatistic productModelStatistic) {
		// Previous results are dropped, and items that are not TOneStatistic are skipped.
		statistics.clear();

		for (Statistic statistic : productModelStatistic.getStats()) {
			if (statistic instanceof TOneStatistic) {
				statistics.add((TOneStatistic) statistic);
			}
		}

		updateChartValues();
	}

	private void handleError(int errorCode) {

		// Negative result codes show the connection error, which also shows the retry button; any
		// other code shows no data.
		if (errorCode < 0) {
			indicator.handleError(ErrorType.CONNECTION);
		} else {
			indicator.handleError(ErrorType.NO_DATA);
		}
	}


	/**
	 * An inner class, so it can reach the fragment's statistics, selectedEntry and getStatistics.
	 */
	private class IndicatorListener implements TOneConsumptionIndicator.OnButtonClickedListener {

		@Override
		public void onRetryClicked() {
			getStatistics();
		}

		@Override
		public void onMoreDetailsClicked() {
			// The more-details button becomes visible only in the indicator's handleData, which
			// runs from onValueSelected after selectedEntry is set.
			if (getActivity() != null && getActivity() instanceof TOneActivity) {
				((TOneActivity) getActivity()).
						addFragment(TOneConsumptionDetailFragment.newInstance(statistics, (int) selectedEntry.getX()));
			}
		}
	}

	/**
	 * Static and holding only a weak reference, so a pending request does not keep the fragment
	 * alive; if the fragment has been collected, the result is dropped.
	 */
	private static class StatisticsResultReceiver implements AldesResultReceiver.ResultReceiverCallBack<ProductModelStatistic> {

		private WeakReference<TOneConsumptionFragment> fragmentRef;

		StatisticsResultReceiver(TOneConsumptionFragment fragment) {
			this.fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void onSuccess(ProductModelStatistic result) {
			if (fragmentRef != null && fragmentRef.get() != null) {
				fragmentRef.get().handleData(result);
			}
		}

		@Override
		public void onFailure(int resultCode) {
			if (fragmentRef != null && fragmentRef.get() != null) {
				fragmentRef.get().handleError(resultCode);
			}
		}
	}

}
