/*
 * Base dashboard screen for one product: each resume asks ProductService for product details, and
 * the weakly held IndicatorResultReceiver sends the result to handleSuccess or handleError. A tap
 * on a mode button maps to a ProductMode that depends on the product type. The mode is shown and
 * stored at once, then sent with CommandService. A PreviousState snapshot taken before the change
 * lets ModeResultReceiver roll back on failure. isSendingCommand blocks further taps until the
 * command answers. Holidays go through a date dialog and a separate command. product, oldProduct
 * and isDemo are used here but not declared in this class.
 */
package com.dalrivan.aldes.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.data.daos.NewProductDao;
import com.dalrivan.aldes.data.daos.ProductDao;
import com.dalrivan.aldes.data.daos.UserDao;
import com.dalrivan.aldes.data.enummodel.product.GeneralType;
import com.dalrivan.aldes.data.enummodel.product.ProductMode;
import com.dalrivan.aldes.data.models.product.Indicator;
import com.dalrivan.aldes.net.receivers.AldesResultReceiver;
import com.dalrivan.aldes.net.services.CommandService;
import com.dalrivan.aldes.net.services.ProductService;
import com.dalrivan.aldes.popin.FilterDialog;
import com.dalrivan.aldes.ui.common.dialog.holidays.HolidaysDialog;
import com.dalrivan.aldes.ui.footer.FooterItemDecoration;
import com.dalrivan.aldes.ui.footer.FooterListAdapter;
import com.dalrivan.aldes.ui.footer.FooterListItem;
import com.dalrivan.aldes.utils.CalendarHelper;
import com.dalrivan.aldes.utils.NavigationUtils;
import com.dalrivan.aldes.utils.widgets.TOneDashboardButton;
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductType;
import com.dalrivan.keyrnel.helper.ui.toast.ToastHelper;

import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public abstract class BaseDashboardFragment extends BaseProductFragment
        implements TOneDashboardButton.OnDashboardButtonClickListener,
        FooterListAdapter.OnItemClickListener, FilterDialog.OnResetFilterListener {

    @BindView(R.id.footer_recycler_view)
    protected RecyclerView mFooterRecyclerView;

    @BindView(R.id.view_pager)
    protected ViewPager mPager;

    protected FooterListAdapter mFooterAdapter;

    /**
     * updateProduct sets this to true, and while it is true neither sendCommand nor
     * sendHolidaysMode sends anything.
     */
    protected boolean isInitializing = true;

    /**
     * Filled by the subclass in initButtonArray; uncheckedAll walks this list.
     */
    protected ArrayList<TOneDashboardButton> dashboardButtons = new ArrayList<>();

    /**
     * Null until a mode is chosen, and null again when a rollback restores a state that had no
     * mode.
     */
    @Nullable
    private ProductMode selectedMode;

    /**
     * Holiday period dates; PreviousState captures them so a failed command can put them back.
     */
    protected Date startDate;

    protected Date endDate;

    protected boolean isLoading = true;

    /**
     * Set when a mode command starts and cleared by ModeResultReceiver, or at once when
     * sendCommand does not send; while set, onButtonClicked ignores taps.
     */
    protected boolean isSendingCommand = false;

    /**
     * Holds the string value of the CLOUD_CONTROLLED indicator; any non-null value makes
     * isControlled return true.
     */
    protected String isCloudControlledBy = null;

    /**
     * A boxed Boolean, because the indicator value is assigned directly, so isControlled checks it
     * for null.
     */
    protected Boolean isSelfControlled = false;

    //In order to save the filtering mode.
    private Object currentIndicator = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the control indicators from product if it is already loaded at creation.
        checkControlled();
    }

    @Override
    protected void bindView(View root) {
        // The button list is filled before listeners are bound, and the footer is set up between
        // the two steps.
        initButtonArray();
        initFooterRecyclerView();
        bindButtonListeners();
    }

    protected void initFooterRecyclerView() {
        // Vertical scrolling and nested scrolling are turned off, so the footer list does not
        // scroll by itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mFooterRecyclerView.setLayoutManager(layoutManager);
        mFooterRecyclerView.setNestedScrollingEnabled(false);
        mFooterRecyclerView.addItemDecoration(
                new FooterItemDecoration(getContext()));
        // The adapter must exist before the click listener is set on it, so it is built first.
        initFooterAdapter();
        mFooterAdapter.setOnItemClickListener(this);
        mFooterRecyclerView.setAdapter(mFooterAdapter);
    }

    private void initFooterAdapter() {
        // The footer's filter item is derived from oldProduct's filter value, so oldProduct must
        // be loaded when the view is bound.
        FooterListItem filterItem = FooterListItem.getFilterItem(oldProduct.getFilterValue());

        mFooterAdapter = new FooterListAdapter(filterItem);
    }

    @Override
    public void onItemClicked(FooterListItem item) {
        if (getContext() != null) {
            FilterDialog dialog;
            // The three filter-state items open the dialog with the flag set to true, and any
            // other item opens it with false.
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
    }

    @Override
    public void onFilterReset() {
        // Replays handleSuccess with the last stored result, which rebuilds footer item 0 from
        // oldProduct's current filter value.
        handleSuccess(currentIndicator);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Product details are fetched again on every resume, not only on first display.
        updateProduct();
    }

    protected void updateProduct() {
        if (getContext() != null) {
            startLoading();
            isInitializing = true;
            // The receiver keeps only a weak reference, so a pending request does not keep a
            // destroyed fragment in memory.
            new ProductService().getProductDetails(getContext(), isDemo, new IndicatorResultReceiver(this));
        }
    }

    protected void startLoading() {
        isLoading = true;
    }

    protected void stopLoading() {
        isLoading = false;
    }

    /**
     * Handles a successful product details result.
     *
     * @param currentIndicator : result kept for a later filter reset
     */
    protected void handleSuccess(Object currentIndicator) {
        // Without a context the fragment is detached, and the result is dropped, including
        // currentIndicator.
        if (getContext() != null) {
            checkControlled();
            stopLoading();
            // Replaces footer position 0 with the filter item recalculated from the refreshed
            // oldProduct.
            mFooterAdapter.setItem(FooterListItem.getFilterItem(oldProduct.getFilterValue()), 0);
            this.currentIndicator = currentIndicator;
        }
    }

    protected void handleError(int errorCode) {
        if (getActivity() != null) {
            stopLoading();
            // A 401 result clears the stored user, opens login and closes the activity; any other
            // code only stops loading.
            if (errorCode == 401) {
                new UserDao().resetAppUser();
                NavigationUtils.launchLoginActivity(getActivity());
                getActivity().finish();
            }
        }
    }

    @Override
    public void onPinClicked(TOneDashboardButton imageView) {

    }

    @Override
    public void onButtonClicked(TOneDashboardButton button) {

        // Taps are ignored while an earlier mode command is still waiting for its answer.
        if (isSendingCommand) {
            return;
        }

        // The snapshot is taken before any field changes, so a rollback returns to the state the
        // user saw.
        final PreviousState previousState = new PreviousState(this);

        // Starts from the current mode, so an id that matches no case keeps selectedMode.
        ProductMode newMode = selectedMode;

        switch (button.getId()) {
            case R.id.boost:
                // Boost maps to AIR_BOOST for INSPIR_AIR and EASY_HOME products and to BOOST for
                // every other type.
                if (product.getModel().getType() == ProductType.INSPIR_AIR
                        || product.getModel().getType() == ProductType.EASY_HOME) {
                    newMode = ProductMode.AIR_BOOST;
                } else {
                    newMode = ProductMode.BOOST;
                }
                break;
            case R.id.auto:
                // Auto maps to WATER_AUTO for TFLOW products and to AUTO for the rest.
                if (product.getModel().getType() == ProductType.TFLOW) {
                    newMode = ProductMode.WATER_AUTO;
                } else {
                    newMode = ProductMode.AUTO;
                }
                break;
            case R.id.daily:
                newMode = ProductMode.DAILY;
                break;

            case R.id.holidays:
                if (getContext() == null) {
                    return;
                }

                HolidaysDialog dialog = new HolidaysDialog(
                        getContext(), getChildFragmentManager(), GeneralType.WATER,
                        startDate, endDate, false);

                dialog.setOnHolidaysDialogListener(new HolidaysDialogListener());
                dialog.show();
                // Holidays returns early: no mode is shown or sent here; HolidaysDialogListener
                // does that once dates are picked.
                return;
            case R.id.guest:
                newMode = ProductMode.GUEST;
                break;
            default:
                break;
        }

        // Only a button that is not yet checked sends a command, and doing so clears both control
        // flags first, so isControlled becomes false.
        if (!button.checked) {
            isCloudControlledBy = null;
            isSelfControlled = false;
            displayMode(newMode);
            sendCommand(newMode, previousState);
        }
    }

    private void sendCommand(ProductMode mode, PreviousState previousState) {
        // In demo mode or while initializing, the mode is only shown locally and the busy flag is
        // cleared at once.
        if ((!isInitializing) && (!isDemo)) {
            isSendingCommand = true;

            if (getContext() != null && product != null) {
                new CommandService().sendModeCommand(getContext(), product.getMacAddress(), mode.getKey(),
                        new ModeResultReceiver(this, previousState));
            }
        } else {
            isSendingCommand = false;
        }
    }

    /**
     * Stores the mode on both product and oldProduct (a null mode, as a failed first command
     * restores, leaves oldProduct's key as it is), then leaves every button unchecked and unpinned.
     */
    protected void displayMode(final ProductMode mode) {
        selectedMode = mode;

        saveSelectedMode();

        // Runs in a transaction on ProductDao's Realm; saveSelectedMode has already written the
        // indicator through NewProductDao.
        new ProductDao().realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                if (mode != null) oldProduct.setMode(mode);
            }
        });

        uncheckedAll();
    }

    private void uncheckedAll() {
        for (TOneDashboardButton button : dashboardButtons) {
            // A pin id of -1 and an unchecked state reset each button; a subclass has to check the
            // right one again afterwards.
            button.setPinId(-1);
            button.setChecked(false);
        }
    }

    protected Boolean isControlled() {
        // Both fields null gives false: a null isSelfControlled counts as not self controlled.
        return isCloudControlledBy != null || (isSelfControlled != null && isSelfControlled);
    }

    /**
     * Must fill dashboardButtons, which uncheckedAll and bindView rely on.
     */
    protected abstract void initButtonArray();

    protected abstract void bindButtonListeners();

    /**
     * Puts back the captured fields and displays that mode again, which also writes it to storage.
     * If no mode was selected before, null is displayed and stored on product.
     */
    private void restoreState(PreviousState previousState) {
        selectedMode = previousState.selectedMode;
        startDate = previousState.startDate;
        endDate = previousState.endDate;
        isCloudControlledBy = previousState.isCloudControlledBy;
        isSelfControlled = previousState.isSelfControlled;
        displayMode(selectedMode);
    }

    /**
     * Keeps the existing dates unless both are given and the end is not already past; for example,
     * an end date of yesterday is ignored. The mode is never changed here.
     */
    protected void handleHolidaysMode(Date start, Date end) {
        Date now = Calendar.getInstance().getTime();
        if (start == null || end == null || now.after(end)) {
            return;
        }
        startDate = start;
        endDate = end;
    }

    public class HolidaysDialogListener implements HolidaysDialog.OnHolidaysDialogListener {
        @Override
        public void onDateSelected(Date start, Date end) {
            // Captured before the dates are overwritten, so a failed command brings back the old
            // period.
            final PreviousState previousState = new PreviousState(BaseDashboardFragment.this);
            Date now = Calendar.getInstance().getTime();
            startDate = start;
            endDate = end;

            // HOLIDAYS is shown only when now lies strictly between start and end; for a period
            // that starts tomorrow the dates are stored and sent, but the mode does not change.
            if ((startDate.compareTo(now) < 0) && (now.compareTo(endDate) < 0)) {
                selectedMode = ProductMode.HOLIDAYS;
                displayMode(selectedMode);
            }

            sendHolidaysMode(startDate, endDate, false, previousState);
        }

        @Override
        public void onDeleteDates() {
            final PreviousState previousState = new PreviousState(BaseDashboardFragment.this);

            // Dates are cleared locally before the reset is sent; a failure puts them back through
            // PreviousState.
            startDate = null;
            endDate = null;
            sendHolidaysMode(null, null, true, previousState);
        }

        @Override
        public void onAntifreezeActivated() {
            // No action
        }

        /**
         * Uses the same initializing and demo gate as sendCommand but never sets isSendingCommand,
         * so holiday commands do not block button taps.
         */
        private void sendHolidaysMode(Date start, Date end, boolean isReset, PreviousState previousState) {
            if ((!isInitializing) && (!isDemo)) {
                // These locals hide the fields of the same name; a reset sends this fixed string
                // as both dates instead of formatted ones.
                String startDate = "00010101000000Z";
                String endDate = "00010101000000Z";

                if (!isReset) {
                    startDate = CalendarHelper.getFormattedStringForAPI(start);
                    endDate = CalendarHelper.getFormattedStringForAPI(end);
                }

                if (getContext() != null && product != null) {
                    new CommandService().sendHolidaysModeCommand(getContext(), product.getMacAddress(),
                            startDate, endDate, new ModeResultReceiver(BaseDashboardFragment.this, previousState));
                }
            }
        }
    }

    private void checkControlled() {
        if (product != null) {
            // A missing indicator leaves the matching field unchanged rather than clearing it.
            Indicator cloudControlledIndicator = product.indicator(Indicator.IndicatorType.CLOUD_CONTROLLED);
            Indicator selfControlledIndicator = product.indicator(Indicator.IndicatorType.SELF_CONTROLLED);

            if (cloudControlledIndicator != null) {
                isCloudControlledBy = cloudControlledIndicator.getStringValue();
            }

            if (selfControlledIndicator != null) {
                isSelfControlled = selfControlledIndicator.getBoolValue();
            }
        }
    }

    private void saveSelectedMode() {
        // With a null mode the indicator gets no value, and it is still written to product.
        final Indicator modeIndicator = new Indicator();

        if (selectedMode != null) {
            modeIndicator.setValue(selectedMode.getKey());
            Log.i("Mode", selectedMode.getKey());
        } else {
            Log.i("Mode", "is null");
        }

        new NewProductDao().realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                product.setIndicator(modeIndicator);
            }
        });
    }

    /**
     * Snapshot of the five fields a command can change; the Date objects are kept by reference,
     * not copied.
     */
    private static class PreviousState {
        ProductMode selectedMode;
        Date startDate;
        Date endDate;
        String isCloudControlledBy;
        Boolean isSelfControlled;

        PreviousState(BaseDashboardFragment fragment) {
            PreviousState.this.selectedMode = fragment.selectedMode;
            PreviousState.this.startDate = fragment.startDate;
            PreviousState.this.endDate = fragment.endDate;
            PreviousState.this.isCloudControlledBy = fragment.isCloudControlledBy;
            PreviousState.this.isSelfControlled = fragment.isSelfControlled;
        }
    }

    /**
     * On success it shows a toast and releases the busy flag; on failure it first rolls back, then
     * picks the message from the result code.
     */
    private static class ModeResultReceiver implements AldesResultReceiver.ResultReceiverCallBack<Object> {
        private final PreviousState previousState;
        private WeakReference<BaseDashboardFragment> fragmentRef;

        ModeResultReceiver(BaseDashboardFragment fragment, PreviousState previousState) {
            ModeResultReceiver.this.fragmentRef = new WeakReference<>(fragment);
            this.previousState = previousState;
        }

        @Override
        public void onSuccess(Object data) {
            if (fragmentRef != null && fragmentRef.get() != null) {
                Context context = fragmentRef.get().getContext();
                if (context != null) {
                    ToastHelper.INSTANCE.display(context, context.getString(R.string.success_toast_user));
                }
                fragmentRef.get().isSendingCommand = false;
            }
        }

        @Override
        public void onFailure(int resultCode) {
            if (fragmentRef != null && fragmentRef.get() != null) {
                Context context = fragmentRef.get().getContext();
                if (context != null) {
                    // The rollback runs only while the fragment still has a context, but the busy
                    // flag is cleared in both cases.
                    fragmentRef.get().restoreState(previousState);
                    if (resultCode == CommandService.CommandError.ERROR.getCode()) {
                        ToastHelper.INSTANCE.display(context, context.getString(R.string.dashboard_command_error));
                    } else if (resultCode == CommandService.CommandError.REFUSED.getCode()) {
                        ToastHelper.INSTANCE.display(context, context.getString(R.string.dashboard_command_refused));
                    } else if (resultCode < 0) {
                        ToastHelper.INSTANCE.display(context, context.getString(R.string.error_connection));
                    } else {
                        ToastHelper.INSTANCE.display(context,context.getString(R.string.error_default));
                    }
                }
                fragmentRef.get().isSendingCommand = false;
            }
        }
    }

    /**
     * Forwards the product-details result to handleSuccess or handleError only while the fragment
     * has not been collected.
     */
    private static class IndicatorResultReceiver implements AldesResultReceiver.ResultReceiverCallBack<Object>{

        WeakReference<BaseDashboardFragment> fragmentRef;

        IndicatorResultReceiver(BaseDashboardFragment fragment) {
            IndicatorResultReceiver.this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onSuccess(Object data) {
            if(fragmentRef != null && fragmentRef.get() != null){
                fragmentRef.get().handleSuccess(data);
            }
        }

        @Override
        public void onFailure(int resultCode) {
            if(fragmentRef != null && fragmentRef.get() != null){
                fragmentRef.get().handleError(resultCode);
            }
        }
    }

}
