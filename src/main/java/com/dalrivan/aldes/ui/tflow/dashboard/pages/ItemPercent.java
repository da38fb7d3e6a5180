package com.dalrivan.aldes.ui.tflow.dashboard.pages;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrivan.aldes.R;
import com.squareup.phrase.Phrase;

/**
 * Item for the percentage saving displayed in the tflow dashboard.
 */
public class ItemPercent extends FrameLayout {

    private static final String TAG = ItemPercent.class.getSimpleName();

    @BindView(R.id.percentage_value)
    protected TextView mPercentageValue;

    public ItemPercent(Context context) {
        super(context);
        init();
    }

    public ItemPercent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemPercent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Initialize the View.
     */
    private void init() {
        inflate(getContext(), R.layout.item_dashboard_tflow_percent, this);
        ButterKnife.bind(this);
    }

    /**
     * Calculate the percentage of energy saved and display it in a formatted String.
     *
     * @param pacVal    PAC value
     * @param boilerVal Boiler value
     */
    public void manageData(int pacVal, int boilerVal) {
        // These are local values, separate from ItemEuro's static PAC coefficient.
        float CONSTANT_PAC = 3.5f;
        float CONSTANT_BOILER = 2.5f;
        // For example, pac 10 and boiler 15 give 25 / (35 + 15) * 100 = 50. Both at 0 give NaN,
        // and Math.round turns that into 0.
        float percentageSaving = ((pacVal * CONSTANT_BOILER) / ((pacVal * CONSTANT_PAC) + boilerVal)) * 100;
        // The string resource must contain a "number" key, or Phrase throws.
        CharSequence formattedText = Phrase.from(getResources(), R.string.dashboard_tflow_percent)
                .put("number", Math.round(percentageSaving))
                .format();
        mPercentageValue.setText(formattedText);
    }

}
