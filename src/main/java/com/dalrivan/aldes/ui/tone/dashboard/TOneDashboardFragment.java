/*
 * Runs the T.One dashboard screen. On bind it wires up the footer list, the four mode buttons and
 * the indicator, then loads product details through ProductService; IndicatorResultReceiver passes
 * the reply to handleData or handleError. The heating, cooling, water and holidays modes and the
 * holiday dates live in fields of this fragment. ModeSelectListener and HolidaysDialogListener
 * change those fields, redraw the buttons and send a command, after first saving a PreviousState
 * so that ModeResultReceiver can undo the change if the command fails. isInitializing stops
 * commands from being sent while loaded data is being applied.
 */
package com.dalrivan.aldes.ui.tone.dashboard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseModeDialog;
import com.dalrivan.aldes.base.BaseProductFragment;
import com.dalrivan.aldes.data.enummodel.product.GeneralType;
import com.dalrivan.aldes.data.models.product.indicators.TOneIndicator;
import com.dalrivan.aldes.net.receivers.AldesResultReceiver;
import com.dalrivan.aldes.net.services.CommandService;
import com.dalrivan.aldes.net.services.ProductService;
import com.dalrivan.aldes.popin.FilterDialog;
import com.dalrivan.aldes.ui.common.dialog.holidays.HolidaysDialog;
import com.dalrivan.aldes.ui.footer.FooterItemDecoration;
import com.dalrivan.aldes.ui.footer.FooterListAdapter;
import com.dalrivan.aldes.ui.footer.FooterListItem;
import com.dalrivan.aldes.ui.tone.TOneActivity;
import com.dalrivan.aldes.ui.tone.dashboard.dialogs.mode.CoolingModeDialog;
import com.dalrivan.aldes.ui.tone.dashboard.dialogs.mode.HeatingModeDialog;
import com.dalrivan.aldes.ui.tone.dashboard.dialogs.mode.WaterModeDialog;
import com.dalrivan.aldes.ui.tone.settings.thermostats.TOneThermostatsFragment;
import com.dalrivan.aldes.utils.CalendarHelper;
import com.dalrivan.aldes.utils.ErrorType;
import com.dalrivan.aldes.utils.widgets.TOneDashboardButton;
import com.dalrivan.keyrnel.helper.ui.toast.ToastHelper;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * A fragment representing the Tone Dashboard
 *
 */
public class TOneDashboardFragment extends BaseProductFragment {

    // region FIELDS

    private static class PreviousState {
        TOneMode heatingMode;
        TOneMode coolingMode;
        TOneMode waterMode;
        TOneMode holidaysMode;
        Date startDate;
        Date endDate;

        /**
         * Snapshots the six mode and date fields before a change, so restoreState can put them
         * back. The Date references are shared, not cloned, which holds because the fragment only
         * replaces these fields and never mutates the dates.
         */
        PreviousState(TOneDashboardFragment fragment) {
            this.heatingMode = fragment.heatingMode;
            this.coolingMode = fragment.coolingMode;
            this.waterMode = fragment.waterMode;
            this.holidaysMode = fragment.holidaysMode;
            this.startDate = fragment.startDate;
            this.endDate = fragment.endDate;
        }
    }

    // Views
    @BindView(R.id.footer_recycler_view)
    protected RecyclerView footerRecyclerView;

    @BindView(R.id.button_heating)
    protected TOneDashboardButton heatingButton;
    @BindView(R.id.button_cooling)
    protected TOneDashboardButton coolingButton;
    @BindView(R.id.button_water)
    protected TOneDashboardButton waterButton;
    @BindView(R.id.button_holidays)
    protected TOneDashboardButton holidaysButton;
    @BindView(R.id.indicator)
    protected TOneDashboardIndicator indicatorView;

    // Adapters & Data
    private FooterListAdapter footerAdapter;
    /**
     * Last loaded indicator. saveModesInIndicator writes user changes back into it, but only once
     * loading has finished.
     */
    private TOneIndicator indicator;

    // Current Mode
    private TOneMode heatingMode = TOneMode.HEATING_OFF;
    /**
     * Every mode starts in its off state until handleData applies the loaded modes.
     */
    private TOneMode coolingMode = TOneMode.COOLING_OFF;
    private TOneMode waterMode = TOneMode.WATER_OFF;
    private TOneMode holidaysMode = TOneMode.HOLIDAYS_OFF;

    // Dates
    private Date startDate;
    /**
     * startDate and endDate hold the chosen holiday period. The delete and antifreeze paths set
     * both to null.
     */
    private Date endDate;

    // App logic
    private boolean isInitializing = true;
    /**
     * One listener is shared by the three mode dialogs, the boost dialog and handleData, so every
     * mode change follows the same path through the exclusivity rules, the redraw and the command.
     */
    private ModeSelectListener modeSelectListener = new ModeSelectListener();

    // endregion

    // region CONSTRUCTOR

    /**
     * Instantiates a new TOneDashboardFragment
     */
    public TOneDashboardFragment() {
    }

    /**
     * Instantiates a new TOneDashboardFragment with the given demo flag
     */
    public static TOneDashboardFragment newInstance(boolean isDemo) {
        TOneDashboardFragment fragment = new TOneDashboardFragment();
        fragment.setArguments(getArguments(isDemo));
        return fragment;
    }

    // endregion

    // region FRAGMENT PROCESSES

    @Override
    protected void bindView(View rootView) {
        super.bindView(rootView);
        // Footer
        final LinearLayoutManager footerLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The layout manager refuses vertical scrolling and nested scrolling is turned off, so the
        // footer list never scrolls on its own inside the page.
        footerRecyclerView.setLayoutManager(footerLayoutManager);
        footerRecyclerView.setNestedScrollingEnabled(false);
        footerRecyclerView.addItemDecoration(new FooterItemDecoration(getContext()));
        // Starts with FILTER_EMPTY. handleData and onFilterReset replace position 0 with the
        // product's real filter item.
        footerAdapter = new FooterListAdapter(FooterListItem.FILTER_EMPTY);
        footerAdapter.setOnItemClickListener(new FooterListListener());
        footerRecyclerView.setAdapter(footerAdapter);

        // Dashboard buttons & indicator
        heatingButton.setOnDashboardButtonClickListener(new TOneButtonLister());
        coolingButton.setOnDashboardButtonClickListener(new TOneButtonLister());
        waterButton.setOnDashboardButtonClickListener(new TOneButtonLister());
        holidaysButton.setOnDashboardButtonClickListener(new TOneButtonLister());
        // Every button gets its own TOneButtonLister, and that class tells the buttons apart by
        // view id.
        indicatorView.setOnIndicatorListener(new IndicatorListener());

        // Fetch data
        getProductDetails();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_dashboard_tone;
    }

    // endregion

    // region PRIVATE METHODS

    private void getProductDetails() {
        // Detached fragments skip the load, because both the service call and the indicator need a
        // context.
        if (getContext() == null) {
            return;
        }

        indicatorView.showLoading();
        // Set before the request so the modes that handleData replays send no commands and are not
        // written back into the indicator.
        isInitializing = true;
        // The receiver keeps only a weak reference, so a late reply doesn't hold on to a destroyed
        // fragment.
        new ProductService().getProductDetails(getContext(), isDemo, new IndicatorResultReceiver(this));
    }

    private void handleData(TOneIndicator toneIndicator) {
        if (getContext() == null) {
            return;
        }

        // The filter row is refreshed from oldProduct even when no indicator came back.
        footerAdapter.setItem(FooterListItem.getFilterItem(oldProduct.getFilterValue()), 0);

        if (toneIndicator != null) {
            indicator = toneIndicator;
            // Replays the loaded air and water modes through the shared listener. A heating air
            // mode forces cooling off and a cooling air mode forces heating off.
            // handleHolidaysMode must run afterwards, because it may switch every mode off and it
            // sets the final holidays mode.
            modeSelectListener.onModeSelected(indicator.getAirMode());
            modeSelectListener.onModeSelected(indicator.getWaterMode());
            handleHolidaysMode(indicator);
            indicatorView.handleData(toneIndicator.getLoungeTemperature(), toneIndicator.getWaterQuantity());
        } else {
            indicatorView.handleError(ErrorType.NO_DATA);
        }
        // Cleared only after every loaded mode has been applied, so from here on user choices send
        // commands.
        isInitializing = false;
    }

    /**
     * Antifreeze wins first. Otherwise a missing date, or an end date already past, means off.
     * Within a period, a start already past means on now and switches heating, cooling and water
     * off; a future start gives HOLIDAYS_ON_AFTER and leaves the other modes as they are. Example:
     * start two days ahead, end in a week gives HOLIDAYS_ON_AFTER.
     */
    private void handleHolidaysMode(TOneIndicator indicator) {
        // Check if Antifreeze Holidays is on
        if (indicator.isAntifreeze()) {
            holidaysMode = TOneMode.HOLIDAYS_ANTIFREEZE;
            heatingMode = TOneMode.HEATING_OFF;
            coolingMode = TOneMode.COOLING_OFF;
            waterMode = TOneMode.WATER_OFF;
        } else {
            Date today = new Date();
            if (indicator.getStartDate() == null || indicator.getEndDate() == null || today.after(indicator.getEndDate())) {
                // Holidays is off
                holidaysMode = TOneMode.HOLIDAYS_OFF;
            } else {
                // Holidays is on
                startDate = indicator.getStartDate();
                endDate = indicator.getEndDate();
                holidaysMode = TOneMode.HOLIDAYS_OFF;
                if (today.after(startDate)) {
                    holidaysMode = TOneMode.HOLIDAYS_ON;
                    heatingMode = TOneMode.HEATING_OFF;
                    coolingMode = TOneMode.COOLING_OFF;
                    waterMode = TOneMode.WATER_OFF;
                } else { // Wait for today to be in the between of start and end date
                    holidaysMode = TOneMode.HOLIDAYS_ON_AFTER;
                }
            }
        }
        // isInitializing is still true on the load path, so this redraws the buttons without
        // touching the indicator.
        modeSelectListener.displayModes();
    }

    /**
     * A negative code is shown as a connection error and any other code as an unknown error.
     * isInitializing is cleared either way so that later choices can send commands.
     */
    private void handleError(int errorCode) {
        if (getContext() == null) {
            return;
        }

        if (errorCode < 0) { // Connection error
            indicatorView.handleError(ErrorType.CONNECTION);
        } else {
            indicatorView.handleError(ErrorType.UNKNOWN);
        }

        isInitializing = false;
    }

    /**
     * Called by ModeResultReceiver when a command fails. It puts back the snapshot and redraws
     * without sending anything, so rolling back can't start another command.
     */
    private void restoreState(PreviousState previousState) {
        heatingMode = previousState.heatingMode;
        coolingMode = previousState.coolingMode;
        waterMode = previousState.waterMode;
        holidaysMode = previousState.holidaysMode;
        startDate = previousState.startDate;
        endDate = previousState.endDate;
        modeSelectListener.displayModes();
    }

    // endregion

    // region LISTENERS & CALLBACKS

    class IndicatorListener implements TOneDashboardIndicator.OnIndicatorListener {
        @Override
        public void onTemperatureIndicatorClicked() {
            // The cast requires the host activity to be a TOneActivity.
            if (getActivity() != null) {
                ((TOneActivity)getActivity()).addFragment(TOneThermostatsFragment.Companion.newInstance(isDemo));
            }
        }

        @Override
        public void onHeaterIndicatorClicked() {
            if (getContext() == null) {
                return;
            }

            // Confirming the dialog goes through onModeSelected with WATER_BOOST, exactly as if it
            // were picked in the water dialog, so it also sends a command and ends any active
            // holidays state.
            new MaterialDialog.Builder(getContext())
                    .title(R.string.dashboard_tone_indicator_water_title)
                    .content(R.string.dashboard_tone_dialog_boost_content)
                    .positiveText(R.string.dashboard_tone_dialog_boost_activate)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            modeSelectListener.onModeSelected(TOneMode.WATER_BOOST);
                        }
                    })
                    .negativeText(android.R.string.cancel)
                    .show();
        }

        @Override
        public void onRetryButtonClicked() {
            // Reloads everything and sets isInitializing again until the new reply arrives.
            getProductDetails();
        }
    }

    class FooterListListener implements FooterListAdapter.OnItemClickListener, FilterDialog.OnResetFilterListener {
        @Override
        public void onItemClicked(FooterListItem item) {
            if (getContext() == null) {
                return;
            }

            FilterDialog dialog;
            // The three filter level items open the dialog with the flag true; every other footer
            // item opens it with false.
            switch (item) {
                case FILTER_EMPTY:
                case FILTER_LOW:
                case FILTER_HIGH:
                    dialog = new FilterDialog(getContext(), true, isDemo);
                    break;
                default:
                    dialog = new FilterDialog(getContext(), false, isDemo);
                    break;
            }

            dialog.setOnResetFilterListener(this);
            dialog.show();
        }

        @Override
        public void onFilterReset() {
            // After a reset, the first footer row is rebuilt from the filter value in oldProduct.
            footerAdapter.setItem(FooterListItem.getFilterItem(oldProduct.getFilterValue()), 0);
        }
    }

    class TOneButtonLister implements TOneDashboardButton.OnDashboardButtonClickListener {
        @Override
        public void onButtonClicked(TOneDashboardButton button) {
            if (getContext() == null) {
                return;
            }

            // Dispatches on view id. Each mode dialog gets the current mode for its button plus
            // the shared listener. The holidays dialog gets the current dates and whether
            // antifreeze is active.
            switch (button.getId()) {
                case R.id.button_heating:
                    HeatingModeDialog heatingDialog = new HeatingModeDialog(getContext(), heatingMode);
                    heatingDialog.setOnModeSelectListener(modeSelectListener);
                    heatingDialog.show();
                    break;
                case R.id.button_cooling:
                    CoolingModeDialog coolingDialog = new CoolingModeDialog(getContext(), coolingMode);
                    coolingDialog.setOnModeSelectListener(modeSelectListener);
                    coolingDialog.show();
                    break;
                case R.id.button_water:
                    WaterModeDialog waterDialog = new WaterModeDialog(getContext(), waterMode);
                    waterDialog.setOnModeSelectListener(modeSelectListener);
                    waterDialog.show();
                    break;
                case R.id.button_holidays:
                    HolidaysDialog holidaysDialog = new HolidaysDialog(
                            getContext(),
                            getChildFragmentManager(),
                            GeneralType.TONE,
                            startDate,
                            endDate,
                            holidaysMode == TOneMode.HOLIDAYS_ANTIFREEZE
                    );
                    holidaysDialog.setOnHolidaysDialogListener(new HolidaysDialogListener());
                    holidaysDialog.show();
                    break;
            }
        }

        @Override
        public void onPinClicked(TOneDashboardButton button) {
            // Do nothing
        }
    }

    class ModeSelectListener implements BaseModeDialog.OnModeSelectListener {

        @Override
        public void onModeSelected(TOneMode mode) {
            // The snapshot is taken before any field changes, so a failed command rolls back to
            // the state before this choice.
            PreviousState previousState = new PreviousState(TOneDashboardFragment.this);
            switch (mode) {
                case HEATING_OFF:
                    heatingMode = mode;
                    break;
                // Any heating mode other than off forces cooling off, and the cooling cases below
                // do the reverse. Choosing an off mode leaves the other side untouched. Example:
                // cooling COOLING_BOOST, then HEATING_ECO is chosen, giving COOLING_OFF and
                // HEATING_ECO.
                case HEATING_ECO:
                case HEATING_COMFORT:
                case HEATING_PROG_A:
                case HEATING_PROG_B:
                    coolingMode = TOneMode.COOLING_OFF;
                    heatingMode = mode;
                    break;
                case COOLING_OFF:
                    coolingMode = mode;
                    break;
                case COOLING_COMFORT:
                case COOLING_BOOST:
                case COOLING_PROG_C:
                case COOLING_PROG_D:
                    heatingMode = TOneMode.HEATING_OFF;
                    coolingMode = mode;
                    break;
                // Water modes are independent of heating and cooling.
                case WATER_OFF:
                case WATER_ON:
                case WATER_BOOST:
                    waterMode = mode;
                    break;
            }

            // Any mode choice ends an active holiday or antifreeze state, but a pending
            // HOLIDAYS_ON_AFTER period is kept. Example: HOLIDAYS_ON, then WATER_ON is chosen,
            // giving HOLIDAYS_OFF with water on.
            if (holidaysMode != TOneMode.HOLIDAYS_ON_AFTER) {
                holidaysMode = TOneMode.HOLIDAYS_OFF;
            }
            displayModes();
            // The buttons show the new mode before the command is answered; a failure rolls them
            // back through restoreState.
            sendCommand(mode, previousState);
        }

        private void sendCommand(TOneMode mode, PreviousState previousState) {
            // During loading or in demo mode the local change stays but nothing is sent.
            if (isInitializing || isDemo) {
                return;
            }

            if (getContext() != null && product != null) {
                // Only the chosen mode's key is sent, not the counterpart that was forced off. It
                // goes to the MAC address of the current product.
                new CommandService().sendModeCommand(getContext(), product.getMacAddress(), mode.key, new ModeResultReceiver(TOneDashboardFragment.this, previousState));
            }
        }

        /**
         * The buttons can be null after unbind, so drawing is skipped then, while the indicator is
         * still updated.
         */
        private void displayModes() {
            if (buttonsAreNotNull()) {
                heatingButton.setMode(heatingMode);
                coolingButton.setMode(coolingMode);
                waterButton.setMode(waterMode);
                holidaysButton.setMode(holidaysMode);
            }

            saveModesInIndicator();
        }

        private boolean buttonsAreNotNull() {
            return (heatingButton != null && coolingButton != null && waterButton != null && holidaysButton != null);
        }

        /**
         * The indicator holds a single air mode: heating if it isn't off, otherwise cooling, which
         * may itself be COOLING_OFF. Example: HEATING_OFF with COOLING_PROG_C stores
         * COOLING_PROG_C.
         */
        private void saveModesInIndicator() {
            if (indicator != null && !isInitializing) {
                if (heatingMode != TOneMode.HEATING_OFF) {
                    indicator.setAirMode(heatingMode);
                } else {
                    indicator.setAirMode(coolingMode);
                }

                indicator.setWaterMode(waterMode);
                indicator.setStartDate(startDate);
                indicator.setEndDate(endDate);
            }
        }
    }

    class HolidaysDialogListener implements HolidaysDialog.OnHolidaysDialogListener {
        @Override
        public void onDateSelected(Date startDate, Date endDate) {
            // Both dates must be non-null, since compareTo is called on them below. The snapshot
            // is taken before the fields are overwritten.
            PreviousState previousState = new PreviousState(TOneDashboardFragment.this);
            Date today = new Date();
            // The dates are stored before the checks. Example: a start two days ahead and an end
            // in a week give HOLIDAYS_ON_AFTER and keep the other modes; a start yesterday gives
            // HOLIDAYS_ON and switches heating, cooling and water off.
            TOneDashboardFragment.this.startDate = startDate;
            TOneDashboardFragment.this.endDate = endDate;

            // Verify if the holiday period has not yet finished
            if (today.compareTo(TOneDashboardFragment.this.endDate) < 0) {
                // Verify if we should actually set the holidays mode from before or inside the period
                if (TOneDashboardFragment.this.startDate.compareTo(today) < 0) {
                    // If inside the period, toggle off heating, hot water and cooling modes
                    TOneDashboardFragment.this.holidaysMode = TOneMode.HOLIDAYS_ON;
                    TOneDashboardFragment.this.heatingMode = TOneMode.HEATING_OFF;
                    TOneDashboardFragment.this.coolingMode = TOneMode.COOLING_OFF;
                    TOneDashboardFragment.this.waterMode = TOneMode.WATER_OFF;
                } else {
                    // Else, set the holidays 'ON after' mode, meaning we wait for the period to start to toggle off heating, hot water and cooling
                    TOneDashboardFragment.this.holidaysMode = TOneMode.HOLIDAYS_ON_AFTER;
                }
            } else {
                // We set the holidays mode off as nothing should be triggered
                TOneDashboardFragment.this.holidaysMode = TOneMode.HOLIDAYS_OFF;
            }
            modeSelectListener.displayModes();
            // Date changes send a holidays command rather than a mode command, and the holidays
            // mode passed is the one just computed.
            sendHolidaysMode(holidaysMode, TOneDashboardFragment.this.startDate, TOneDashboardFragment.this.endDate, previousState);
        }

        @Override
        public void onDeleteDates() {
            PreviousState previousState = new PreviousState(TOneDashboardFragment.this);
            // Clears the period and turns holidays off while leaving heating, cooling and water as
            // they were.
            TOneDashboardFragment.this.startDate = null;
            TOneDashboardFragment.this.endDate = null;
            TOneDashboardFragment.this.holidaysMode = TOneMode.HOLIDAYS_OFF;
            modeSelectListener.displayModes();
            sendHolidaysMode(TOneMode.HOLIDAYS_OFF, TOneDashboardFragment.this.startDate, TOneDashboardFragment.this.endDate, previousState);
        }

        @Override
        public void onAntifreezeActivated() {
            PreviousState previousState = new PreviousState(TOneDashboardFragment.this);
            // Mirrors the antifreeze branch of handleHolidaysMode: no dates, and heating, cooling
            // and water all off.
            TOneDashboardFragment.this.startDate = null;
            TOneDashboardFragment.this.endDate = null;
            TOneDashboardFragment.this.holidaysMode = TOneMode.HOLIDAYS_ANTIFREEZE;
            TOneDashboardFragment.this.heatingMode = TOneMode.HEATING_OFF;
            TOneDashboardFragment.this.coolingMode = TOneMode.COOLING_OFF;
            TOneDashboardFragment.this.waterMode = TOneMode.WATER_OFF;
            modeSelectListener.displayModes();
            sendHolidaysMode(TOneMode.HOLIDAYS_ANTIFREEZE, TOneDashboardFragment.this.startDate, TOneDashboardFragment.this.endDate, previousState);
        }

        private void sendHolidaysMode(TOneMode holidaysMode, Date startDate, Date endDate, PreviousState previousState) {
            if (isInitializing || isDemo) {
                return;
            }

            // For HOLIDAYS_OFF these preset strings are sent unchanged for both ends.
            String startDateString = "00010101000000Z";
            String endDateString = "00010101000000Z";

            switch (holidaysMode) {
                // Antifreeze sends the current time as the start, together with its own fixed end
                // string. ON and ON_AFTER send both stored dates formatted by CalendarHelper.
                case HOLIDAYS_ANTIFREEZE:
                    startDateString = CalendarHelper.getFormattedStringForAPI(new Date());
                    endDateString = "00000000000000Z";
                    break;
                case HOLIDAYS_ON_AFTER:
                case HOLIDAYS_ON:
                    startDateString = CalendarHelper.getFormattedStringForAPI(startDate);
                    endDateString = CalendarHelper.getFormattedStringForAPI(endDate);
                    break;
            }

            if (getContext() != null && product != null) {
                // Uses the same result receiver as mode commands, so a failure restores the
                // snapshot taken by the caller.
                new CommandService().sendHolidaysModeCommand(getContext(), product.getMacAddress(), startDateString, endDateString, new ModeResultReceiver(TOneDashboardFragment.this, previousState));
            }
        }
    }

    /**
     * Handles a command reply through a weak reference. Success shows a toast. Failure first
     * restores the snapshot, then picks a message: the ERROR code, the REFUSED code, any negative
     * code as a connection error, or the default.
     */
    private static class ModeResultReceiver implements AldesResultReceiver.ResultReceiverCallBack<Object> {

        private WeakReference<TOneDashboardFragment> fragmentRef;
        private final PreviousState previousState;

        ModeResultReceiver(TOneDashboardFragment fragment, PreviousState previousState) {
            fragmentRef = new WeakReference<>(fragment);
            this.previousState = previousState;
        }

        @Override
        public void onSuccess(Object object) {
            TOneDashboardFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            Context context = fragment.getContext();
            if (context != null) {
                ToastHelper.INSTANCE.display(context, context.getString(R.string.success_toast_user));
            }
        }

        @Override
        public void onFailure(int errorCode) {
            TOneDashboardFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            Context context = fragment.getContext();
            if (context != null) {
                // The rollback happens only while the fragment still has a context; a detached
                // fragment keeps the changed state.
                fragment.restoreState(previousState);
                if (errorCode == CommandService.CommandError.ERROR.getCode()) {
                    ToastHelper.INSTANCE.display(context, context.getString(R.string.dashboard_command_error));
                } else if (errorCode == CommandService.CommandError.REFUSED.getCode()) {
                    ToastHelper.INSTANCE.display(context, context.getString(R.string.dashboard_command_refused));
                } else if (errorCode < 0) { // Connection error
                    ToastHelper.INSTANCE.display(context, context.getString(R.string.error_connection));
                } else {
                    ToastHelper.INSTANCE.display(context, context.getString(R.string.error_default));
                }
            }
        }
    }

    /**
     * Forwards the details reply to handleData or handleError. The reply is dropped once the
     * fragment has been collected.
     */
    private static class IndicatorResultReceiver implements AldesResultReceiver.ResultReceiverCallBack<Object> {

        private WeakReference<TOneDashboardFragment> fragmentRef;

        IndicatorResultReceiver(TOneDashboardFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onSuccess(Object object) {
            if (fragmentRef == null || fragmentRef.get() == null) {
                return;
            }

            // Any other result (null when the details held no T.One indicator) shows "no data".
            fragmentRef.get().handleData(object instanceof TOneIndicator ? (TOneIndicator) object : null);
        }

        @Override
        public void onFailure(int errorCode) {
            if (fragmentRef == null || fragmentRef.get() == null) {
                return;
            }

            fragmentRef.get().handleError(errorCode);
        }
    }

    // endregion
}
