package com.dalrivan.aldes.ui.tflow.dashboard.pages;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.data.daos.NewProductDao;
import com.dalrivan.aldes.data.enummodel.product.ProductType;
import com.squareup.phrase.Phrase;

/**
 * Item for the euros saving displayed in the tflow dashboard.
 */
public class ItemEuro extends FrameLayout {

    private static final String TAG = ItemEuro.class.getSimpleName();

    /**
     * The appoint and COP coefficients are 1, so in manageData the appoint and apv terms cancel
     * against the cost sum and only pac adds to the saving.
     */
    private static final float CONSTANT_APPOINT = 1f;
    private static final float CONSTANT_COP = 1f;
    /**
     * Static and shared by every ItemEuro. init sets it for the current product: 2.5 for TFLOW
     * nano products, 3.5 for the others.
     */
    private static float CONSTANT_PAC = 3.5f;

    @BindView(R.id.euros_saving)
    protected TextView mEurosSaving;

    public ItemEuro(Context context) {
        super(context);
        init();
    }

    public ItemEuro(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemEuro(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Initialize the View.
     */
    private void init() {
        inflate(getContext(), R.layout.item_dashboard_tflow_euro, this);
        ButterKnife.bind(this);
        // The current product's type selects the PAC coefficient that manageData uses.
        ProductType productType = (new NewProductDao().getCurrentOldProduct(getContext())).getProductType();
        switch(productType) {
            case TFLOW_NANO_APARTMENT:
            case TFLOW_NANO_HOUSE:
                Log.i(TAG, "TFLOW NANO CONSTANT");
                CONSTANT_PAC = 2.5f;
                break;
            default:
                CONSTANT_PAC = 3.5f;
        }

    }

    /**
     * Calculate the euro saving and display it in a formatted String.
     *
     * @param apv              APV value
     * @param pac              PAC value
     * @param appoint          Appoint value
     */
    public void manageData(int apv, int pac, int appoint) {
        //Euros saving = (appointVal * CONSTANT_APPOINT) + ( pacVal * CONSTANT_PAC ) + ( apvVal * CONSTANT_COP ) - sum(cost values)
        float euroSavingsWithPac = (appoint * CONSTANT_APPOINT) + (pac * CONSTANT_PAC) + (apv * CONSTANT_COP) - (appoint + pac + apv);
        // Scales the net value. For example, pac 10 with coefficient 3.5 gives 10 * 2.5 = 25, and
        // 25 * 0.1467 = 3.67, shown as 4.
        float cr307Value = 0.1467f;

        float euroSaving = euroSavingsWithPac * cr307Value;
        // The string resource must contain a "number" key, or Phrase throws.
        CharSequence formattedText = Phrase.from(getResources(), R.string.dashboard_tflow_euro)
                .put("number", Math.round(euroSaving))
                .format();
        mEurosSaving.setText(formattedText);
    }
}
