/*
 * A compound view under the consumption chart that shows one of three states: a loader, a value
 * with unit, month and a more-details button, or an error message that offers retry only for
 * connection errors. The fragment drives it through load, handleData and handleError. Button
 * clicks go to the listener, if one is set.
 */
package com.dalrivan.aldes.ui.tone.consumption;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.data.Entry;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.utils.ErrorType;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TOneConsumptionIndicator extends LinearLayout {

	@BindView(R.id.indicator_value)
	protected TextView indicatorValue;
	@BindView(R.id.indicator_unit)
	protected TextView indicatorUnit;
	@BindView(R.id.indicator_date)
	protected TextView indicatorDate;
	@BindView(R.id.more_details_button)
	protected Button moreDetailsButton;

	@BindView(R.id.indicator_progress)
	protected ProgressBar loader;
	@BindView(R.id.indicator_error)
	protected TextView indicatorError;
	@BindView(R.id.retry_button)
	protected Button retryButton;

	/**
	 * Formats a full month name and four-digit year in the default locale; entry.getData() must be
	 * a Date or a Number for SimpleDateFormat.format to accept it.
	 */
	private DateFormat format = new SimpleDateFormat("MMMM yyyy");

	private OnButtonClickedListener listener;


	public TOneConsumptionIndicator(Context context) {
		super(context);
		init();
	}

	public TOneConsumptionIndicator(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TOneConsumptionIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// Inflates the layout into this view before binding, so the bound fields resolve against
		// its own children.
		inflate(getContext(), R.layout.view_graph_tone_indicator, this);
		ButterKnife.bind(this);

		setOrientation(LinearLayout.VERTICAL);
	}

	public void setOnButtonClickListener(OnButtonClickedListener listener) {
		this.listener = listener;
	}

	/**
	 * INVISIBLE rather than GONE keeps the view's size fixed while the state changes.
	 */
	public void load() {
		loader.setVisibility(VISIBLE);

		indicatorValue.setVisibility(INVISIBLE);
		indicatorUnit.setVisibility(INVISIBLE);
		indicatorDate.setVisibility(INVISIBLE);
		moreDetailsButton.setVisibility(INVISIBLE);

		indicatorError.setVisibility(INVISIBLE);
		retryButton.setVisibility(INVISIBLE);
	}

	public void handleData(Entry entry, Unit unit) {
		loader.setVisibility(INVISIBLE);

		// kWh values are truncated to whole numbers and prices get two decimals: 123.7 becomes
		// "123" or "123.70", with a locale decimal separator.
		String value = unit == Unit.KWH ? String.valueOf((int) entry.getY()) : String.format(Locale.getDefault(), "%.2f", entry.getY());

		indicatorValue.setText(value);
		indicatorDate.setText(format.format(entry.getData()));
		indicatorUnit.setText(unit.getSymbol());

		indicatorValue.setVisibility(VISIBLE);
		indicatorUnit.setVisibility(VISIBLE);
		indicatorDate.setVisibility(VISIBLE);
		moreDetailsButton.setVisibility(VISIBLE);
	}

	/**
	 * Only the loader is hidden here; the retry button is shown just for CONNECTION.
	 */
	public void handleError(ErrorType errorType) {
		loader.setVisibility(INVISIBLE);

		switch (errorType) {
			case NO_DATA:
				indicatorError.setText(R.string.dashboard_indicator_error_no_data);
				break;
			case CONNECTION:
				indicatorError.setText(R.string.dashboard_indicator_error_connection);

				retryButton.setVisibility(VISIBLE);
				break;
		}

		indicatorError.setVisibility(VISIBLE);
	}

	@OnClick(R.id.more_details_button)
	public void onMoreDetailsClicked() {
		if (listener != null) {
			listener.onMoreDetailsClicked();
		}
	}

	@OnClick(R.id.retry_button)
	public void onRetryClicked() {
		if (listener != null) {
			listener.onRetryClicked();
		}
	}

	/**
	 * Package-private, so only classes in this package can implement it.
	 */
	interface OnButtonClickedListener {

		void onMoreDetailsClicked();

		void onRetryClicked();
	}
}
