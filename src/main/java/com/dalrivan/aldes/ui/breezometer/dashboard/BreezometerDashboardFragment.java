/*
 * Shows outdoor air quality for one saved address and lets the user choose or add that address.
 * When the view is bound, it loads the address whose id is kept in shared preferences, falling
 * back to the first stored address. For a non-null address it shows the loader page and starts a
 * service for the last six hours of data. The result comes back through a ServiceResultReceiver
 * and becomes either data pages or an error page. The receiver calls back into this fragment only
 * between onResume and onPause.
 */
package com.dalrivan.aldes.ui.breezometer.dashboard;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.base.BaseAirItem;
import com.dalrivan.aldes.base.BaseFragment;
import com.dalrivan.aldes.data.daos.AddressDao;
import com.dalrivan.aldes.data.models.Address;
import com.dalrivan.aldes.data.models.product.NewProduct;
import com.dalrivan.aldes.net.model.breezometer.Breezometer;
import com.dalrivan.aldes.net.receivers.ServiceResultReceiver;
import com.dalrivan.aldes.net.services.UpdateBreezometerService;
import com.dalrivan.aldes.ui.breezometer.AddressFragmentInterface;
import com.dalrivan.aldes.utils.AirPageTransformer;
import com.dalrivan.aldes.utils.ErrorType;
import com.dalrivan.aldes.utils.NavigationUtils;
import com.dalrivan.aldes.utils.SharedPrefUtils;
import com.dalrivan.aldes.utils.widgets.BreezometerContentView;
import com.rd.PageIndicatorView;

import java.util.Calendar;
import java.util.Date;

import org.parceler.Parcels;

public class BreezometerDashboardFragment extends BaseFragment implements ServiceResultReceiver.Receiver, AddressFragmentInterface,
        BaseAirItem.OnItemClickListener {

    @BindView(R.id.view_pager)
    protected ViewPager mPager;
    @BindView(R.id.pager_indicator)
    protected PageIndicatorView mPageIndicator;
    @BindView(R.id.qae_address)
    protected TextView mAddressView;
    @BindView(R.id.qae_address_icon)
    protected ImageView mAddressIcon;
    @BindView(R.id.breezometer_content_view)
    protected BreezometerContentView mBreezometerContentView;

    private Address mAddress;
    private ServiceResultReceiver mResultReceiver;
    private BreezometerDashboardAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-argument Handler binds to the looper of the calling thread, the main thread here,
        // so result callbacks can touch views.
        mResultReceiver = new ServiceResultReceiver(new Handler());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_dashboard_breezometer;
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);
        // The adapter must exist before setAddress runs below, because both branches of setAddress
        // call into it.
        mAdapter = new BreezometerDashboardAdapter(getContext(), mPager);
        mAdapter.setOnDashboardItemClickListener(this);
        mPager.setPageTransformer(false, new AirPageTransformer());

        String addressId = SharedPrefUtils.getAddressId(getContext());
        AddressDao addressDao = new AddressDao();
        Address address = addressDao.findById(addressId);
        // If the stored id matches no address, the first stored address is used, and null remains
        // possible when none exist.
        if (address == null)
            address = addressDao.findFirst();
        setAddress(address);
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

    private void getBreezometerData() {
        // The loader replaces any outdoor pages before the request starts, so a retry hides the
        // error page at once.
        mAdapter.startBreezometerLoading();
        Calendar calendar = Calendar.getInstance();
        Date now = calendar.getTime();
        // Calendar.add with a negative amount moves the time back, so at 14:00 the window runs
        // from 08:00 to 14:00.
        calendar.add(Calendar.HOUR, -6);
        Date sixHoursAgo = calendar.getTime();
        getActivity()
                .startService(UpdateBreezometerService.buildBreezometerInstance(getContext(), mAddress, sixHoursAgo, now, mResultReceiver));
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // Code 1 carries the previous and current readings; code 20 shows the localisation error,
        // and every other code shows the connection error.
        if (resultCode == 1) {
            Breezometer breezometerPreviousValue = Parcels.unwrap(resultData.getParcelable("com.dalrivan.aldes.second_part.dashboard.RESULT_PREVIOUS_VALUE"));
            Breezometer breezometerCurrentValue = Parcels.unwrap(resultData.getParcelable("com.dalrivan.aldes.second_part.dashboard.RESULT_CURRENT_VALUE"));
            // Only the air-quality indicators go to the pager, while the full current reading
            // fills the content view.
            mAdapter.manageBreezometerData(breezometerPreviousValue.getAirQualityIndicator(), breezometerCurrentValue.getAirQualityIndicator());
            mBreezometerContentView.setValue(breezometerCurrentValue);
        } else if (resultCode == 20) {
            mAdapter.manageBreezometerError(ErrorType.LOCALISATION);
            mBreezometerContentView.setEmptyView();
        } else {
            mAdapter.manageBreezometerError(ErrorType.CONNECTION);
            mBreezometerContentView.setEmptyView();
        }
    }

    @Override
    public void setAddress(Address address) {
        mAddress = address;
        if (address != null) {
            mAddressIcon.setImageResource(R.drawable.ic_place);
            mAddressView.setText(address.getName());
            getBreezometerData();
            mPageIndicator.setVisibility(View.VISIBLE);
        } else {
            mAddressIcon.setImageResource(R.drawable.ic_add_location);
            mAddressView.setText(R.string.address_add);
            mAdapter.showAddAddress();
            mBreezometerContentView.setEmptyView();
            mPageIndicator.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.qae_address, R.id.qae_address_icon})
    public void onAddressButtonClicked() {
        onAddressClicked();
    }

    @Override
    public void onAddressClicked() {
        // Both calls use request code 1; the action variant is used when no address is set yet.
        if (mAddress != null)
            NavigationUtils.startSelectAddressActivityWithResult(getActivity(), 1);
        else
            NavigationUtils.startSelectAddressActivityWithResultAndAction(getActivity(), 1);
    }

    @Override
    public void onMasterClicked(NewProduct product) {

    }

    /**
     * Reached through the adapter when the error page's retry button is pressed, and it restarts
     * the load with the current address.
     */
    @Override
    public void onRetryButtonClicked() {
        getBreezometerData();
    }
}
