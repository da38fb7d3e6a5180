/*
 * Drives the dashboard screen for INSPIR_AIR and EASY_HOME products. bindView builds the pager
 * adapter, loads the saved address (or the first stored one) and starts an outdoor air-quality
 * request through UpdateBreezometerService; the reply comes back in onReceiveResult through a
 * ServiceResultReceiver. Indicator results from the base class reach handleSuccess or handleError,
 * which give the adapter indoor data, a masters list or an error type, and then select the active
 * mode button. For a controlled product, a banner slides up by its own height, hides itself after
 * five seconds, opens the controlling product when tapped and hides when swiped down. Two flags
 * shared by the show and hide methods keep those slides from overlapping.
 */
package com.dalrivan.aldes.ui.inspirair.dashboard;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseAirItem;
import com.dalrivan.aldes.base.BaseDashboardFragment;
import com.dalrivan.aldes.base.DashboardView;
import com.dalrivan.aldes.data.daos.AddressDao;
import com.dalrivan.aldes.data.daos.NewProductDao;
import com.dalrivan.aldes.data.enummodel.product.ProductMode;
import com.dalrivan.aldes.data.models.Address;
import com.dalrivan.aldes.data.models.product.NewProduct;
import com.dalrivan.aldes.data.models.product.indicators.EasyHomeIndicator;
import com.dalrivan.aldes.data.models.product.indicators.InspirAirIndicator;
import com.dalrivan.aldes.net.model.breezometer.Breezometer;
import com.dalrivan.aldes.net.receivers.ServiceResultReceiver;
import com.dalrivan.aldes.net.services.UpdateBreezometerService;
import com.dalrivan.aldes.ui.breezometer.AddressFragmentInterface;
import com.dalrivan.aldes.utils.AirPageTransformer;
import com.dalrivan.aldes.utils.ErrorType;
import com.dalrivan.aldes.utils.Navigation;
import com.dalrivan.aldes.utils.NavigationUtils;
import com.dalrivan.aldes.utils.OnSwipeTouchListener;
import com.dalrivan.aldes.utils.SharedPrefUtils;
import com.dalrivan.aldes.utils.widgets.BreezometerContentView;
import com.dalrivan.aldes.utils.widgets.TOneDashboardButton;
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductModel;
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductType;

import java.util.Calendar;
import java.util.Date;

import org.parceler.Parcels;

/**
 * Acts as listener for pager item clicks, address requests, service results and adapter page
 * changes, and sends each to the methods below.
 */
public class InspirAirDashboardFragment extends BaseDashboardFragment implements BaseAirItem.OnItemClickListener,
        AddressFragmentInterface, ServiceResultReceiver.Receiver, InspirAirDashboardAdapter.OnViewChangeListener {

    @BindView(R.id.indicator_view_flipper)
    protected ViewFlipper mIndicatorViewFlipper;

    @BindView(R.id.qae_address)
    protected TextView mAddressView;

    @BindView(R.id.qae_address_icon)
    protected ImageView mAddressIcon;

    @BindView(R.id.boost)
    protected TOneDashboardButton boostMode;

    @BindView(R.id.daily)
    protected TOneDashboardButton dailyMode;

    @BindView(R.id.guest)
    protected TOneDashboardButton guestsMode;

    @BindView(R.id.auto)
    protected TOneDashboardButton autoMode;

    @BindView(R.id.holidays)
    protected TOneDashboardButton holidaysMode;

    @BindView(R.id.content_view_flipper)
    protected ViewFlipper mContentViewFlipper;

    @BindView(R.id.qai_product)
    protected TextView mProductView;

    @BindView(R.id.breezometer_content_view)
    protected BreezometerContentView mBreezometerContentView;

    @BindView(R.id.cloud_connected_view)
    protected View cloudControlledView;

    @BindView(R.id.cloud_connected_title)
    protected TextView cloudControlledTitle;

    @BindView(R.id.cloud_connected_arrow)
    protected ImageView cloudControlledArrowIcon;

    /**
     * Created in bindView; the loading, success, error and service-result handlers below all call
     * it, so they assume the view is already bound.
     */
    private InspirAirDashboardAdapter mAdapter;

    /**
     * Null when no address is stored: getBreezometerData then does nothing, and onAddressClicked
     * opens the picker through its add-action variant.
     */
    private Address mAddress;

    /**
     * It receives this fragment in onResume and null in onPause, so results are sent here only
     * while the fragment is resumed.
     */
    private ServiceResultReceiver mResultReceiver;

    /**
     * Set from the start to the end of either slide; show and hide both return early while it is
     * true.
     */
    private boolean isCloudControlledViewIsAnimating = false;
    /**
     * Becomes true when a show slide ends and false when a hide slide ends; hide uses it to know
     * whether there is anything to slide down.
     */
    private boolean cloudControlledViewIsVisible = false;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; used only for hideRunnable.
     */
    private Handler handler = new Handler();

    /**
     * Posted five seconds after the banner finishes showing, and removed again by
     * hideControllerView and bindView.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideControllerView();
        }
    };

    /**
     * The arguments come from the base class helper getArguments, built from the demo flag.
     */
    public static InspirAirDashboardFragment newInstance(boolean isDemo) {
        InspirAirDashboardFragment fragment = new InspirAirDashboardFragment();
        fragment.setArguments(getArguments(isDemo));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver gets a Handler on the current thread's looper.
        mResultReceiver = new ServiceResultReceiver(new Handler());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_dashboard_inspirair;
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);
        // The adapter is tied to the base class's mPager and calls back here for item clicks and
        // for page changes through onViewChanged.
        mAdapter = new InspirAirDashboardAdapter(getContext(), mPager);
        mAdapter.setOnDashboardItemClickListener(this);

        mAdapter.setOnViewChangeListener(this);

        mPager.setPageTransformer(false, new AirPageTransformer());

        // If the saved id finds no address, the first stored one is used; if that is also null,
        // setAddress shows the add-address state.
        String addressId = SharedPrefUtils.getAddressId(getContext());
        AddressDao addressDao = new AddressDao();
        Address address = addressDao.findById(addressId);
        if (address == null) {
            address = addressDao.findFirst();
        }
        setAddress(address);

        // In demo mode a label replaces the product name, so product is not read here.
        if (isDemo) {
            mProductView.setText(getString(R.string.dashboard_demo_mode));
        } else {
            mProductView.setText(product.shortName());
        }

        // A rebuilt view starts with the banner hidden, so the flags follow it.
        handler.removeCallbacks(hideRunnable);
        isCloudControlledViewIsAnimating = false;
        cloudControlledViewIsVisible = false;

        // The banner's height is known only after layout, so the first layout pass moves it down
        // by its height with no animation and then removes the listener so this runs once.
        // Example: a 120 px banner sits at translationY 120, and showControllerView later moves it
        // by -120 back to 0.
        cloudControlledView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                cloudControlledView.animate().translationYBy(cloudControlledView.getHeight()).setDuration(0);
                cloudControlledView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // A tap opens the controlling product when its id is set; a downward swipe hides the
        // banner early.
        cloudControlledView.setOnTouchListener(new OnSwipeTouchListener(getContext()) {
            @Override
            public void onClicked() {
                if (isCloudControlledBy != null) {
                    NewProduct controller = new NewProductDao().getProduct(isCloudControlledBy);
                    showMasterDashboard(controller);
                }
            }

            @Override
            public void onSwipeBottom() {
                hideControllerView();
            }
        });
    }

    /**
     * Only a WALTER product opens a screen. A null product, for example an id that NewProductDao
     * cannot find, and any other model do nothing.
     */
    private void showMasterDashboard(NewProduct product) {
        if (product != null) {
            if (product.getModel() == ProductModel.WALTER) {
                Navigation.INSTANCE.launchProductActivity(getActivity(), product);
            } else if (product.getModel() == ProductModel.SOWEE) {
                // Sowee products have no dashboard to open
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mResultReceiver.setReceiver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mResultReceiver.setReceiver(null);
    }

    /**
     * After the base handling, a controlled product shows the banner again, so tapping a pinned
     * button brings it back.
     */
    @Override
    public void onPinClicked(TOneDashboardButton button) {
        super.onPinClicked(button);
        if (isControlled()) {
            showControllerView();
        }
    }

    /**
     * After the base call, a null mode returns at once. HOLIDAYS only checks its button; the other
     * four modes also get the cloud pin drawable when the product is controlled, or -1 when it is
     * not. The banner title then reads self-controlled, or cloud-controlled with an arrow when the
     * controlling id matches a local product. An id with no local product is shown as
     * self-controlled. Finally the banner is shown or hidden to match isControlled().
     */
    @Override
    protected void displayMode(ProductMode productMode) {
        super.displayMode(productMode);

        if (productMode == null) {
            return;
        }

        int pinDrawableId = -1;

        switch (productMode) {
            case HOLIDAYS:
                holidaysMode.setChecked(true);
                break;
            case DAILY:
                pinDrawableId = isControlled() ? R.drawable.dashboard_button_cloud_controlled : -1;
                dailyMode.setPinId(pinDrawableId);
                dailyMode.setChecked(true);
                break;
            case AIR_BOOST:
                pinDrawableId = isControlled() ? R.drawable.dashboard_button_cloud_controlled : -1;
                boostMode.setPinId(pinDrawableId);
                boostMode.setChecked(true);
                break;
            case AUTO:
                pinDrawableId = isControlled() ? R.drawable.dashboard_button_cloud_controlled : -1;
                autoMode.setPinId(pinDrawableId);
                autoMode.setChecked(true);
                break;
            case GUEST:
                pinDrawableId = isControlled() ? R.drawable.dashboard_button_cloud_controlled : -1;
                guestsMode.setPinId(pinDrawableId);
                guestsMode.setChecked(true);
                break;
        }

        if (isControlled()) {
            if (isSelfControlled) {
                cloudControlledTitle.setText(R.string.dashboard_inspirair_self_controlled);
                cloudControlledArrowIcon.setVisibility(View.GONE);
            } else {
                NewProduct controller = new NewProductDao().getProduct(isCloudControlledBy);
                if (controller != null) {
                    cloudControlledTitle.setText(R.string.dashboard_inspirair_cloud_controlled);
                    cloudControlledArrowIcon.setVisibility(View.VISIBLE);
                } else {
                    cloudControlledTitle.setText(R.string.dashboard_inspirair_self_controlled);
                    cloudControlledArrowIcon.setVisibility(View.GONE);
                }
            }
            showControllerView();
        } else {
            hideControllerView();
        }
    }

    /**
     * Does nothing when detached, already shown or mid-slide. Otherwise it slides the banner up by
     * its current height over 300 ms; when the slide ends it marks the banner visible and
     * schedules the five-second auto-hide.
     */
    private void showControllerView() {
        if (getContext() == null) {
            return;
        }

        // translationYBy is relative, so without this guard a second call would add another
        // -height and push the banner past its resting place.
        if (cloudControlledViewIsVisible || isCloudControlledViewIsAnimating) {
            return;
        }

        // Each slide sets its own listener, because the view's property animator keeps whichever
        // listener was set last.
        cloudControlledView.animate().translationYBy(-cloudControlledView.getHeight()).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isCloudControlledViewIsAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isCloudControlledViewIsAnimating = false;
                cloudControlledViewIsVisible = true;
                handler.postDelayed(hideRunnable, 5000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Works like show in reverse. It acts only when the banner is visible and not mid-slide, and
     * removes any pending auto-hide so it cannot run after a manual hide. It then slides the
     * banner down by its height over 300 ms.
     */
    private void hideControllerView() {
        if (getContext() == null) {
            return;
        }

        if (!cloudControlledViewIsVisible || isCloudControlledViewIsAnimating) {
            return;
        }

        handler.removeCallbacks(hideRunnable);

        cloudControlledView.animate().translationYBy(cloudControlledView.getHeight()).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isCloudControlledViewIsAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isCloudControlledViewIsAnimating = false;
                cloudControlledViewIsVisible = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Registers this fragment as the click listener of all five mode buttons.
     */
    @Override
    protected void bindButtonListeners() {
        this.holidaysMode.setOnDashboardButtonClickListener(this);
        this.dailyMode.setOnDashboardButtonClickListener(this);
        this.autoMode.setOnDashboardButtonClickListener(this);
        this.boostMode.setOnDashboardButtonClickListener(this);
        this.guestsMode.setOnDashboardButtonClickListener(this);
    }

    /**
     * Adds the five mode buttons to the base class's dashboardButtons list.
     */
    @Override
    protected void initButtonArray() {
        dashboardButtons.add(holidaysMode);
        dashboardButtons.add(dailyMode);
        dashboardButtons.add(autoMode);
        dashboardButtons.add(boostMode);
        dashboardButtons.add(guestsMode);
    }

    /**
     * Chooses a path from the product type and the indicator class. For INSPIR_AIR outside demo
     * mode, a current PPM of 0 shows the masters list if there are any masters, otherwise a PROBE
     * error. Any other value is passed on as data. Example: previous 650, current 0, no masters,
     * not demo gives PROBE; current 720 gives data 650 to 720. The mode and holiday dates follow.
     * EASY_HOME passes its QAI indices and mode. Any other value shows masters or NO_DATA.
     */
    @Override
    protected void handleSuccess(Object value) {
        super.handleSuccess(value);
        // Returns before touching views once the fragment is detached, and leaves isInitializing
        // unchanged in that case.
        if (getContext() == null) {
            return;
        }
        if (product.getModel().getType() == ProductType.INSPIR_AIR && value instanceof InspirAirIndicator) {
            InspirAirIndicator indicator = (InspirAirIndicator) value;
            if (indicator.getCurrentPPM() == 0 && !isDemo) {
                if (product.getMasters().size() > 0) {
                    mAdapter.manageIndoorQualityMasters(product.getMasters());
                } else {
                    mAdapter.manageIndoorQualityError(ErrorType.PROBE);
                }
            } else {
                mAdapter.manageIndoorQualityData(indicator.getPreviousPPM(), indicator.getCurrentPPM(), ProductType.INSPIR_AIR);
            }

            displayMode(indicator.getMode());
            handleHolidaysMode(indicator.getStartDate(), indicator.getEndDate());
        } else if (product.getModel().getType() == ProductType.EASY_HOME && value instanceof EasyHomeIndicator) {
            mAdapter.manageIndoorQualityData(((EasyHomeIndicator) value).getPreviousQaiIndice(), ((EasyHomeIndicator) value).getCurrentQaiIndice(), ProductType.EASY_HOME);

            displayMode(((EasyHomeIndicator) value).getMode());
        } else {
            if (product.getMasters().size() > 0) {
                mAdapter.manageIndoorQualityMasters(product.getMasters());
            } else {
                mAdapter.manageIndoorQualityError(ErrorType.NO_DATA);
            }
        }
        isInitializing = false;
    }

    /**
     * A negative code is shown as CONNECTION. Zero or above shows the masters list when there is
     * one, otherwise NO_DATA. Example: -1 gives CONNECTION, and 404 gives masters or NO_DATA.
     */
    @Override
    protected void handleError(int error) {
        super.handleError(error);
        if (getContext() == null) {
            return;
        }
        if (error < 0) {
            mAdapter.manageIndoorQualityError(ErrorType.CONNECTION);
        } else {
            if (product.getMasters().size() > 0) {
                mAdapter.manageIndoorQualityMasters(product.getMasters());
            } else {
                mAdapter.manageIndoorQualityError(ErrorType.NO_DATA);
            }
        }
        isInitializing = false;
    }

    /**
     * Also puts the indoor quality page into its loading state; the outdoor page starts loading in
     * getBreezometerData.
     */
    @Override
    protected void startLoading() {
        super.startLoading();
        mAdapter.startIndoorQualityLoading();
    }

    @Override
    protected void stopLoading() {
        super.stopLoading();
        // Nothing to do at the moment
    }

    /**
     * Needs an address and an attached activity and context; without them it returns before
     * starting the loading state. The reply arrives later in onReceiveResult. Example: called at
     * 14:30, it requests 08:30 to 14:30.
     */
    private void getBreezometerData() {
        if (mAddress == null || getActivity() == null || getContext() == null) {
            return;
        }
        mAdapter.startBreezometerLoading();

        // Request values from the last six hours up to now
        Calendar calendar = Calendar.getInstance();
        Date dateFrom;
        Date dateTo = calendar.getTime();
        // dateTo has to be read before this add. Calendar.getTime returns a new Date, so moving
        // the calendar back six hours does not change it.
        calendar.add(Calendar.HOUR, -6);
        dateFrom = calendar.getTime();
        getActivity().startService(UpdateBreezometerService.buildBreezometerInstance(getContext(), mAddress, dateFrom, dateTo, mResultReceiver));
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // Code 1 carries the previous and current readings as Parceler-wrapped extras; their air
        // quality indicators go to the adapter, and the current reading fills the content view.
        if (resultCode == 1) {
            Breezometer previousValue = Parcels.unwrap(resultData.getParcelable("com.dalrivan.aldes.second_part.dashboard.RESULT_PREVIOUS_VALUE"));
            Breezometer value = Parcels.unwrap(resultData.getParcelable("com.dalrivan.aldes.second_part.dashboard.RESULT_CURRENT_VALUE"));
            mAdapter.manageBreezometerData(previousValue.getAirQualityIndicator(), value.getAirQualityIndicator());
            mBreezometerContentView.setValue(value);
        } else if (resultCode == 20) {
            mAdapter.manageBreezometerError(ErrorType.LOCALISATION);
            mBreezometerContentView.setEmptyView();
        } else {
            mAdapter.manageBreezometerError(ErrorType.CONNECTION);
            mBreezometerContentView.setEmptyView();
        }
    }

    /**
     * Called from bindView and through AddressFragmentInterface. A non-null address shows its name
     * and requests fresh outdoor data at once; null shows the add prompt in the adapter and the
     * content view.
     */
    @Override
    public void setAddress(Address address) {
        mAddress = address;
        if (address != null) {
            mAddressIcon.setImageResource(R.drawable.ic_place);
            mAddressView.setText(address.getName());
            getBreezometerData();
        } else {
            mAddressIcon.setImageResource(R.drawable.ic_add_location);
            mAddressView.setText(R.string.address_add);
            mAdapter.showAddAddress();
            mBreezometerContentView.setEmptyView();
        }
    }

    /**
     * The address text and its icon both lead to the same handler.
     */
    @OnClick({R.id.qae_address, R.id.qae_address_icon})
    public void onAddressButtonClicked() {
        onAddressClicked();
    }

    /**
     * Request code 1 is used in both cases; with no address, the picker starts through its
     * add-action variant.
     */
    @Override
    public void onAddressClicked() {
        if (getActivity() == null) {
            return;
        }
        if (mAddress != null) {
            NavigationUtils.startSelectAddressActivityWithResult(getActivity(), 1);
        } else {
            NavigationUtils.startSelectAddressActivityWithResultAndAction(getActivity(), 1);
        }
    }

    /**
     * Retries both sources: the product indicators through the base class's updateProduct, and the
     * outdoor data.
     */
    @Override
    public void onRetryButtonClicked() {
        updateProduct();
        getBreezometerData();
    }

    @Override
    public void onMasterClicked(NewProduct master) {
        showMasterDashboard(master);
    }

    /**
     * Both flippers use the same index, so their children must be in the same order as the
     * DashboardView indices.
     */
    @Override
    public void onViewChanged(DashboardView view) {
        mIndicatorViewFlipper.setDisplayedChild(view.index);
        mContentViewFlipper.setDisplayedChild(view.index);
    }
}
