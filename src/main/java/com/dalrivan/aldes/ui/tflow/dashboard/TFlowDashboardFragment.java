/*
 * Shows a product dashboard built from a TFlowIndicator: a two-page pager of consumption figures
 * in euros and percent, the active mode as a checked button, a fill level as a drop image plus a
 * percentage, and a lightning icon while heating. The base dashboard class drives loading.
 * startLoading resets the views, and then handleSuccess fills them or handleError shows a message.
 * A help button runs a guided tour. The tour's numeric ID is read from shared preferences in
 * onStart and written back after each tour.
 */
package com.dalrivan.aldes.ui.tflow.dashboard;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseDashboardFragment;
import com.dalrivan.aldes.data.enummodel.product.ProductMode;
import com.dalrivan.aldes.data.models.product.indicators.TFlowIndicator;
import com.dalrivan.aldes.utils.SharedPrefUtils;
import com.dalrivan.aldes.utils.WaterPageTransformer;
import com.dalrivan.aldes.utils.widgets.TOneDashboardButton;
import com.squareup.phrase.Phrase;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class TFlowDashboardFragment extends BaseDashboardFragment {

    //region Views
    //region Demo
    @BindView(R.id.demo_title)
    protected TextView mDemoText;
    //endregion

    //region Water
    @BindView(R.id.drop_filling)
    protected TextView mDropFilling;

    @BindView(R.id.big_drop)
    protected ImageView mBigDrop;

    /**
     * Typed as a plain View because, in this class, it only serves as a tour target.
     */
    @BindView(R.id.little_drop)
    protected View mLittleDrop;
    //endregion

    //region Common
    @BindView(R.id.loader)
    protected ProgressBar mLoader;

    @BindView(R.id.retry_btn)
    protected ImageButton mRetryButton;

    @BindView(R.id.info_title)
    protected TextView mInfoText;

    /**
     * Visible only while the indicator's heating value is above zero. The tour may show it for a
     * moment.
     */
    @BindView(R.id.lightning)
    protected ImageView mLightningImage;
    //endregion
    //endregion

    //region Members
    private TFlowDashboardAdapter mAdapter;
    //endregion

    //region Constructor
    public static TFlowDashboardFragment newInstance(boolean isDemo) {
        TFlowDashboardFragment fragment = new TFlowDashboardFragment();
        // The demo flag travels in the fragment's arguments, which the framework restores when it
        // re-creates the fragment.
        fragment.setArguments(getArguments(isDemo));

        return fragment;
    }
    //endregion

    //region Life cycle
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_dashboard_tflow;
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);

        // The adapter must exist before handleSuccess runs, because that method forwards figures
        // to it without a null check.
        mAdapter = new TFlowDashboardAdapter(getContext());
        mPager.setAdapter(mAdapter);
        // Passing false keeps the normal page drawing order. WaterPageTransformer animates the
        // swipe.
        mPager.setPageTransformer(false, new WaterPageTransformer());

        // Demo mode only reveals a label. Nothing in this class hides it again.
        if (isDemo) {
            mDemoText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // getContext() returns null while the fragment is detached, so the stored tour ID is read
        // only while it is attached.
        if (getContext() != null) {
            SHOWCASE_ID = SharedPrefUtils.getShowcaseID(getContext());
        }
    }
    //endregion

    //region private API

    //region Helpers

    @Override
    protected void displayMode(ProductMode mode) {
        // The base class acts first. The switch then checks the button that matches the mode. A
        // null mode, or any mode other than these four, leaves the buttons unchanged.
        super.displayMode(mode);

        if(mode == null) return;

        switch (mode) {
            case HOLIDAYS:
                holidaysMode.setChecked(true);
                break;

            case WATER_AUTO:
                autoMode.setChecked(true);
                break;

            case BOOST:
                boostMode.setChecked(true);
                break;

            case GUEST:
                guestsMode.setChecked(true);
                break;

            default: break;
        }
    }

    @Override
    protected void bindButtonListeners() {
        // Each of the four mode buttons reports its clicks to this fragment.
        holidaysMode.setOnDashboardButtonClickListener(this);
        boostMode.setOnDashboardButtonClickListener(this);
        autoMode.setOnDashboardButtonClickListener(this);
        guestsMode.setOnDashboardButtonClickListener(this);
    }

    @BindView(R.id.holidays)
    protected TOneDashboardButton holidaysMode;

    @BindView(R.id.boost)
    protected TOneDashboardButton boostMode;

    @BindView(R.id.auto)
    protected TOneDashboardButton autoMode;

    @BindView(R.id.guest)
    protected TOneDashboardButton guestsMode;

    @Override
    protected void initButtonArray() {
        // The list order is holidays, auto, boost, guests. This differs from the listener order
        // above, and any code that indexes dashboardButtons sees this order.
        dashboardButtons.add(holidaysMode);
        dashboardButtons.add(autoMode);
        dashboardButtons.add(boostMode);
        dashboardButtons.add(guestsMode);
    }
    //endregion

    //region Handlers

    @Override
    protected void handleSuccess(Object data) {
        // While the fragment is detached nothing is updated and isInitializing keeps its value. A
        // TFlowIndicator fills the views. Any other data, null included, shows the no-data
        // message.
        super.handleSuccess(data);

        if (getContext() != null) {

            if (data instanceof TFlowIndicator) {
                //region Data Init
                TFlowIndicator dashboardIndicator = (TFlowIndicator) data;

                // The casts truncate toward zero, so a consumption of 12.9 reaches the pages as
                // 12.
                int ventilation = (int) dashboardIndicator.getVentilationConsumption();
                int heatPump = (int) dashboardIndicator.getPACConsumption();
                int cold = (int) dashboardIndicator.getElectricalConsumption();

                displayMode(dashboardIndicator.getMode());

                mAdapter.manageEuroData(ventilation,heatPump,cold);
                mAdapter.managePercentdata(heatPump, cold);

                mPager.setVisibility(View.VISIBLE);

                handleHolidaysMode(dashboardIndicator.getStartDate(), dashboardIndicator.getEndDate());

                // Any positive heating value shows the lightning icon. Zero or a negative value
                // hides it.
                boolean heating = dashboardIndicator.getHeatingValue() > 0;
                // The filling value is scaled against 3. A value of 1 gives 33.33, which truncates
                // to 33; 2 gives 66; 3 gives 100; 0 gives 0.
                int percentFill = (int) ((dashboardIndicator.getFillingValue() / 3D) * 100);
                //endregion

                //region Display
                mLightningImage.setVisibility(heating ? View.VISIBLE : View.INVISIBLE);

                CharSequence waterFilledText = Phrase.from(getResources(), R.string.dashboard_tflow_percent)
                        .put("number", percentFill)
                        .format();

                mDropFilling.setVisibility(View.VISIBLE);
                mDropFilling.setText(waterFilledText);
                // Only the exact values 33, 66 and 100 pick a filled drop. Any other percentage,
                // such as 0 or 50, falls back to the plain drop image.
                switch (percentFill) {
                    case 33:
                        mBigDrop.setImageResource(R.drawable.drop_33);
                        break;

                    case 66:
                        mBigDrop.setImageResource(R.drawable.drop_66);
                        break;

                    case 100:
                        mBigDrop.setImageResource(R.drawable.drop_100);
                        break;

                    default:
                        mBigDrop.setImageResource(R.drawable.drop);
                        break;
                }
                //endregion

            } else {
                mLightningImage.setVisibility(View.INVISIBLE);
                mInfoText.setVisibility(View.VISIBLE);
                mInfoText.setText(R.string.dashboard_indicator_error_no_data);
            }

            // Cleared only while attached, and only after the views reflect the result.
            isInitializing = false;
        }
    }

    @Override
    protected void handleError(int error) {
        super.handleError(error);

        if (getContext() != null) {
            //Display error to user
            if (error < 0) {
                mRetryButton.setVisibility(View.VISIBLE);
                mInfoText.setVisibility(View.VISIBLE);
                mInfoText.setText(R.string.dashboard_indicator_error_connection);
            } else {
                mInfoText.setVisibility(View.VISIBLE);
                mInfoText.setText(R.string.dashboard_indicator_error_no_data);
            }
            isInitializing = false;
        }
    }

    @Override
    protected void startLoading() {
        super.startLoading();

        // Hides every data view before a request, so values from the previous load do not sit
        // beside the loader.
        mPager.setVisibility(View.INVISIBLE);

        // The plain drop is restored here because handleSuccess sets a filled drop only for 33, 66
        // or 100.
        mBigDrop.setImageResource(R.drawable.drop);

        mDropFilling.setVisibility(View.INVISIBLE);

        mLightningImage.setVisibility(View.INVISIBLE);

        mLoader.setVisibility(View.VISIBLE);
        mRetryButton.setVisibility(View.INVISIBLE);
        mInfoText.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void stopLoading() {
        super.stopLoading();
        // Only the loader is hidden. The retry button and messages stay as the handlers left them.
        mLoader.setVisibility(View.INVISIBLE);
    }
    //endregion
    //endregion

    //region Showcase
    private int SHOWCASE_ID;

    @OnClick(R.id.help_button)
    public void onHelpButtonClick() {

        // The tour needs a context for its colours and strings, so a detached fragment ignores the
        // tap.
        if (getContext() == null) return;

        ShowcaseConfig config = new ShowcaseConfig();
        // A delay of 0 shows each step without waiting.
        config.setDelay(0);
        config.setMaskColor(ContextCompat.getColor(getContext(), R.color.dim_background));

        // The post-increment builds the sequence with the current ID and leaves the field one
        // higher. The next tap therefore starts a sequence under a different ID.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(getActivity(), String.valueOf(SHOWCASE_ID++));

        sequence.setConfig(config);

        // Steps run in the order they are added: savings, fill level, the four mode buttons, then
        // the heating icon.
        sequence.addSequenceItem(
                mLittleDrop,
                getString(R.string.dashboard_tflow_showcase_saving_title) + "\n" +
                        getString(R.string.dashboard_tflow_showcase_saving_text),
                getString(R.string.dashboard_tflow_showcase_got_it)
        );

        sequence.addSequenceItem(
                mDropFilling,
                getString(R.string.dashboard_tflow_showcase_hot_water_amount_title) +
                        "\n" + getString(R.string.dashboard_tflow_showcase_hot_water_amount_text),
                getString(R.string.dashboard_tflow_showcase_got_it)
        );

        sequence.addSequenceItem(
                holidaysMode,
                getString(R.string.dashboard_tflow_showcase_holidays_mode_title) +
                        "\n" + getString(R.string.dashboard_tflow_showcase_holidays_mode_text),
                getString(R.string.dashboard_tflow_showcase_got_it)
        );

        sequence.addSequenceItem(
                autoMode,
                getString(R.string.dashboard_tflow_showcase_auto_mode_title) +
                        "\n" + getString(R.string.dashboard_tflow_showcase_auto_mode_text),
                getString(R.string.dashboard_tflow_showcase_got_it)
        );

        sequence.addSequenceItem(
                boostMode,
                getString(R.string.dashboard_tflow_showcase_boost_mode_title) +
                        "\n" + getString(R.string.dashboard_tflow_showcase_boost_mode_text),
                getString(R.string.dashboard_tflow_showcase_got_it)
        );

        sequence.addSequenceItem(
                guestsMode,
                getString(R.string.dashboard_tflow_showcase_guest_mode_title) +
                        "\n" + getString(R.string.dashboard_tflow_showcase_guest_mode_text),
                getString(R.string.dashboard_tflow_showcase_got_it)
        );

        // The last step is built by hand so it can carry a listener. It sets its own mask colour
        // to match the config above.
        sequence.addSequenceItem(
                new MaterialShowcaseView.Builder(getActivity())
                        .setTarget(mLightningImage)
                        .setContentText(
                                getString(R.string.dashboard_tflow_showcase_heat_pump_title) +
                                        "\n" + getString(R.string.dashboard_tflow_showcase_heat_pump_text))
                        .setDismissText(getString(R.string.dashboard_tflow_showcase_got_it))
                        .setMaskColour(ContextCompat.getColor(getContext(), R.color.dim_background))
                        .setListener(new IShowcaseListener() {

                            // Hack the ImageView for this Showcase
                            boolean isHeatLightingVisible = true;

                            // The flag is per listener instance, so it tracks only this tour's
                            // change to the icon.
                            @Override
                            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {
                                // Check if the ImageView is invisible
                                if (mLightningImage.getVisibility() == View.INVISIBLE) {
                                    // Set it to Visible
                                    isHeatLightingVisible = false;
                                    // A hidden icon is shown so the highlight has something to
                                    // point at. The flag records that it must be hidden again
                                    // afterwards.
                                    mLightningImage.setVisibility(View.VISIBLE);
                                }
                            }

                            // Restores the hidden state only if onShowcaseDisplayed changed it. An
                            // icon that was already visible stays visible.
                            @Override
                            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                                // If the new ImageView was not visible, set it again to invisible
                                if (!isHeatLightingVisible)
                                    mLightningImage.setVisibility(View.INVISIBLE);
                            }
                        })
                        .build()
        );

        sequence.start();

        // Saves the incremented ID, so after a restart onStart reads it back and the next tour
        // also gets a new ID.
        SharedPrefUtils.setShowcaseID(getContext(), SHOWCASE_ID);
    }
    //endregion

    //region Actions
    @OnClick(R.id.retry_btn)
    public void onRetryButtonClicked() {
        // Requests the product data again through the inherited updateProduct.
        updateProduct();
    }
    //endregion
}
