/*
 * Shows outdoor air quality for one address as a line graph split across four stacked charts, plus
 * a map with a pollution tile overlay. Setting an address fills the header and map and then starts
 * a load through onGranularityChanged. The load fetches past readings and then either a forecast
 * or a second history chunk, averages them into chart entries and passes them to setGraphData. A
 * generation counter and the isLoadingData flag are shared by every callback, so that only the
 * latest load can draw or report an error. The mCalendar field carries the start date from the
 * first request into the follow-up request.
 */
package com.dalrivan.aldes.ui.breezometer.graph;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldes.AldesConnect.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.gson.GsonBuilder;
import com.dalrivan.aldes.AldesApplication;
import com.dalrivan.aldes.base.BaseGraphFragment;
import com.dalrivan.aldes.data.daos.AddressDao;
import com.dalrivan.aldes.data.enummodel.breezometer.BreezometerIndicator;
import com.dalrivan.aldes.data.models.Address;
import com.dalrivan.aldes.data.models.graph.BreezometerEntry;
import com.dalrivan.aldes.data.models.graph.StatsEntry;
import com.dalrivan.aldes.net.apis.breezometer.BreezometerApi;
import com.dalrivan.aldes.net.model.breezometer.Breezometer;
import com.dalrivan.aldes.net.model.breezometer.BreezometerForecast;
import com.dalrivan.aldes.popin.PopInBreezometerFragment;
import com.dalrivan.aldes.ui.breezometer.AddressFragmentInterface;
import com.dalrivan.aldes.ui.breezometer.BreezometerTileProvider;
import com.dalrivan.aldes.utils.ArrayHelper;
import com.dalrivan.aldes.utils.NavigationUtils;
import com.dalrivan.aldes.utils.SharedPrefUtils;
import com.dalrivan.aldes.utils.StringHelper;
import com.dalrivan.aldes.utils.widgets.GranularityPicker;
import com.dalrivan.keyrnel.helper.ui.UIHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.parceler.Parcels;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

public class BreezometerGraphFragment extends BaseGraphFragment implements AddressFragmentInterface,
                                                                           Callback<ArrayList<Breezometer>>,
                                                                           GranularityPicker.OnGranularityChangedListener {

    /**
     * Bundle key under which getInstance stores the wrapped Address and bindView reads it back.
     */
    private static final String EXTRA_ADDRESS = "com.dalrivan.aldes.secondpart.graph.air.EXTRA_ADDRESS";
    /**
     * Index of the flipper child shown when there is no address; the click handler also uses it as
     * the activity request code.
     */
    private static final int ADD_VIEW = 1;
    private static final int INDICATOR_VIEW = 0;
    private static final String API_KEY = "YOUR_BREEZOMETER_API_KEY";
    /**
     * Formats request dates as date and time without a zone; onCreate sets it to UTC. It is
     * static, so every instance of this fragment shares it.
     */
    private static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    @BindView(R.id.top_chart)
    protected LineChart upChart;

    @BindView(com.dalrivan.aldes.R.id.middle_chart)
    protected LineChart downChart;

    @BindView(R.id.bottom_chart)
    protected LineChart bottomChart;

    @BindView(R.id.shadow_chart)
    protected LineChart shadowChart;

    @BindView(com.dalrivan.aldes.R.id.scroll_view)
    protected NestedScrollView mScrollView;

    @BindView(com.dalrivan.aldes.R.id.power_by_title)
    protected TextView mPowerByTitle;

    @BindView(com.dalrivan.aldes.R.id.heatmap_view)
    protected View mHeatmapView;

    @BindView(com.dalrivan.aldes.R.id.address)
    protected TextView mAddressTextView;

    @BindView(com.dalrivan.aldes.R.id.name)
    protected TextView mAddressName;

    @BindView(com.dalrivan.aldes.R.id.address_icon)
    protected ImageView mAddressIcon;

    @BindView(com.dalrivan.aldes.R.id.indicator_flipper_view)
    protected ViewFlipper mIndicatorFlipperView;

    @BindView(com.dalrivan.aldes.R.id.address_view)
    protected View mAddressView;

    @BindView(com.dalrivan.aldes.R.id.map_view)
    protected MapView mMapView;

    @BindView(com.dalrivan.aldes.R.id.graph_frame)
    protected FrameLayout mGraphFrame;

    @BindView(com.dalrivan.aldes.R.id.dateView)
    protected View mDateView;

    private GoogleMap googleMap;

    /**
     * Address to apply air quality
     */
    private Address mAddress;
    private boolean isLoadingData = false;
    /**
     * Incremented on every load; responses from an older load are ignored.
     */
    private int mLoadGeneration = 0;
    private BreezometerApi mBreezometerApi;
    /**
     * History entries from the current load. success clears it, and the follow-up history request
     * appends to it.
     */
    ArrayList<Entry> currentValues = new ArrayList<>();
    /**
     * After onGranularityChanged it holds the start date of the first request; the follow-up
     * history request in success steps forward from that date.
     */
    private Calendar mCalendar = Calendar.getInstance();

    /**
     * Hours of forecast to request after the history; 0 selects the second history request instead
     * of a forecast.
     */
    private int mHourRange = 0;
    /**
     * How many consecutive readings averageData folds into one plotted point: 1, 4 or 12,
     * depending on granularity.
     */
    private int mAverageNumber = 1;
    /**
     * Last entry picked through changeIndicator; its dominant pollutant feeds the help pop-in.
     */
    private BreezometerEntry mSelectedEntry;

    /**
     * Wraps the address with Parceler so it survives fragment re-creation through the arguments
     * bundle.
     */
    public static BreezometerGraphFragment getInstance(Address address) {

        BreezometerGraphFragment fragment = new BreezometerGraphFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_ADDRESS, Parcels.wrap(address));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the API client from the application's shared Retrofit builder, with a plain Gson
        // converter for the responses.
        mBreezometerApi = AldesApplication.get(getContext())
                                          .getBreezometerBuilder()
                                          .setConverter(new GsonConverter(new GsonBuilder().create()))
                                          .build()
                                          .create(BreezometerApi.class);
        // Request timestamps are written in UTC so they don't depend on the device's time zone.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The base class inflates and binds the views, so mMapView is only usable after this call;
        // MapView needs the host to forward onCreate and the later lifecycle calls.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        if (mMapView != null) {
            mMapView.onCreate(savedInstanceState);
        }
        try {
            // Initialise the MapsInitializer
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);
        // address
        String addressId = SharedPrefUtils.getAddressId(getContext());
        AddressDao addressDao = new AddressDao();
        Address address = null;
        if (getArguments() != null) {
            address = Parcels.unwrap(getArguments().getParcelable(EXTRA_ADDRESS));
        }
        if (address == null) {
            address = addressDao.findById(addressId);
        }
        if (address == null) {
            address = addressDao.findFirst();
        }
        setAddress(address);
        mHelpImage.setImageResource(com.dalrivan.aldes.R.drawable.ic_info);


        // Resizes the graph frame so that the graph and the views around it fit in one screen
        // height. It runs after every layout pass, so it only touches the layout when the height
        // really changes.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Views may be unbound when the listener fires, for example after the view is
                // destroyed; this returns early rather than throwing.
                if (mPowerByTitle == null || mIndicatorFlipperView == null || mDateView == null || mAddressView == null || granularityPicker == null || mGraphFrame == null) {
                    return;
                }
                DisplayMetrics metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int rootHeight = metrics.heightPixels;
                TypedValue tv = new TypedValue();
                int actionBarHeight = 0;
                if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                    actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources()
                            .getDisplayMetrics());
                }
                int statusbarHeight = UIHelper.INSTANCE.getStatusBarHeight(getActivity());
                // Screen height minus the system bars, fixed margins and the other views. Example
                // at density 3 on a 1920 px screen with a 72 px status bar and a 168 px action
                // bar: 1920-72-168-156-24-21-24 = 1455, less the measured view heights, and 48 px
                // less again when the heatmap view is shown.
                int newHeight = rootHeight - statusbarHeight
                        - actionBarHeight
                        - (int)UIHelper.INSTANCE.convertDpToPixels(52, getContext())
                        - mPowerByTitle.getHeight()
                        - (int) UIHelper.INSTANCE.convertDpToPixels(8, getContext())
                        - mIndicatorFlipperView.getHeight()
                        - mDateView.getHeight()
                        - granularityPicker.getHeight()
                        - (int) UIHelper.INSTANCE.convertDpToPixels(7, getContext())
                        - mAddressView.getHeight()
                        - (int) UIHelper.INSTANCE.convertDpToPixels(8, getContext());
                if (mHeatmapView.getVisibility() == View.VISIBLE) {
                    newHeight -= (int) UIHelper.INSTANCE.convertDpToPixels(16,getContext());
                }

                // Only reassigns when the height differs, otherwise requestLayout would trigger
                // this listener again without end.
                if (mGraphFrame.getHeight() != newHeight){
                    mGraphFrame.getLayoutParams().height = newHeight;
                    mGraphFrame.requestLayout();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapView != null) {
            mMapView.onLowMemory();
        }
    }

    @Override
    protected void initGraph() {
        super.initGraph();
        // axis format
        mLineChart.getAxisLeft().setAxisMaximum(100);
        mLineChart.getAxisLeft().setAxisMinimum(75);
        setUpGraph(upChart);
        upChart.getAxisLeft().setAxisMaximum(75);
        upChart.getAxisLeft().setAxisMinimum(50);
        setUpGraph(downChart);
        downChart.getAxisLeft().setAxisMaximum(50);
        downChart.getAxisLeft().setAxisMinimum(25);
        setUpGraph(bottomChart);
        bottomChart.getAxisLeft().setAxisMaximum(25);
        bottomChart.getAxisLeft().setAxisMinimum(0);
        setUpGraph(shadowChart);
        shadowChart.getAxisLeft().setAxisMaximum(100);
        shadowChart.getAxisLeft().setAxisMinimum(0);
        // Each band boundary is added to both charts that meet at it, so the boundary shows on
        // either side.
        LimitLine line75 = createLimitLine(75);
        LimitLine line50 = createLimitLine(50);
        LimitLine line25 = createLimitLine(25);
        mLineChart.getAxisLeft().addLimitLine(line75);
        upChart.getAxisLeft().addLimitLine(line75);
        upChart.getAxisLeft().addLimitLine(line50);
        downChart.getAxisLeft().addLimitLine(line50);
        downChart.getAxisLeft().addLimitLine(line25);
        bottomChart.getAxisLeft().addLimitLine(line25);
    }

    @Override
    protected boolean changeIndicator(StatsEntry entry) {
        if (super.changeIndicator(entry)) {
            // Picks the indicator image from the integer part of the entry's real value.
            BreezometerIndicator indicator = BreezometerIndicator.getFromValue((int) entry.getRealValue());
            mIndicatorImage.setImageResource(indicator.getImageRes());
            if (entry instanceof BreezometerEntry) {
                mSelectedEntry = (BreezometerEntry)entry;
            }
        }
        return false;
    }

    @Override
    public void startLoading() {
        super.startLoading();
        // Resets the indicator to its empty image and blanks the four extra charts while a load
        // runs.
        mIndicatorImage.setImageResource(com.dalrivan.aldes.R.drawable.ic_qae_empty);
        clearGraph(upChart);
        clearGraph(downChart);
        clearGraph(bottomChart);
        clearGraph(shadowChart);
    }

    /**
     * @param address to set up data form
     */
    @Override
    public void setAddress(final Address address) {
        // A null address is allowed and shows the add-address state instead of data.
        mAddress = address;
        if (address != null) {
            mAddressName.setText(address.getName());
            mAddressTextView.setText(address.getAddressName());
            // An address without a street name, such as the current location, hides the text line
            // and uses the location icon.
            if (StringHelper.isEmptyOrNull(address.getAddressName())){
                mAddressTextView.setVisibility(View.GONE);
                mAddressIcon.setImageResource(com.dalrivan.aldes.R.drawable.ic_my_location);
            } else {
                mAddressTextView.setVisibility(View.VISIBLE);
                mAddressIcon.setImageResource(com.dalrivan.aldes.R.drawable.ic_place);
            }
            mIndicatorFlipperView.setDisplayedChild(INDICATOR_VIEW);
            mHeatmapView.setVisibility(View.VISIBLE);
            // Clears the loading flag so the onGranularityChanged call at the end starts a new
            // load even if one is running; the generation check then drops the older responses.
            isLoadingData = false;

            // init map
            mMapView.getMapAsync(new OnMapReadyCallback() {

                @Override
                public void onMapReady(final GoogleMap mMap) {

                    googleMap = mMap;
                    googleMap.clear();
                    LatLng latLng = new LatLng(address.getLatitude(),
                                               address.getLongitude());
                    // The current-location pseudo address shows the device location dot instead of
                    // a fixed marker.
                    if (address.getId().equals("CURRENT_LOCATION_ID")){
                        googleMap.setMyLocationEnabled(true);
                    } else {
                        googleMap.addMarker(new MarkerOptions().position(latLng));
                        googleMap.setMyLocationEnabled(false);
                    }

                    // For zooming automatically to the location of the marker
                    CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng)
                                                                                .zoom(12)
                                                                                .build();
                    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    googleMap.getUiSettings().setMapToolbarEnabled(false);
                    // The map is a static preview: gestures and the toolbar are off, and the
                    // pollution tiles are drawn at 35% transparency.
                    googleMap.getUiSettings().setAllGesturesEnabled(false);
                    googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(new BreezometerTileProvider())
                                                                     .transparency(0.35f));
                }
            });
        } else {
            mAddressName.setText(com.dalrivan.aldes.R.string.address_add);
            mAddressIcon.setImageResource(com.dalrivan.aldes.R.drawable.ic_add_location);
            mAddressTextView.setVisibility(View.GONE);
            mIndicatorFlipperView.setDisplayedChild(ADD_VIEW);
            mIndicatorDate.setVisibility(View.INVISIBLE);
            mCircleMarker.setVisibility(View.INVISIBLE);
            clearGraph(mLineChart);
            clearGraph(upChart);
            clearGraph(downChart);
            clearGraph(bottomChart);
            clearGraph(shadowChart);
            mHeatmapView.setVisibility(View.GONE);
        }
        // Triggers the data load; it returns at once when the address is null.
        onGranularityChanged(granularityPicker.getGranularity());
    }

    @Override
    public void onGranularityChanged(final GranularityPicker.Granularity granularity) {

        if (mAddress == null) {
            return;
        }
        // Ignores granularity changes while a load is in progress; the flag is cleared in
        // setGraphData, handleError and setAddress.
        if (isLoadingData) {
            return;
        }
        granularityPicker.setEnabled(false);
        mCircleMarker.setVisibility(View.INVISIBLE);
        clearGraph(mLineChart);
        isLoadingData = true;
        // Each load gets a new number; the callbacks below forward a response only if no newer
        // load started since.
        final int generation = ++mLoadGeneration;
        startLoading();
        mCalendar = Calendar.getInstance();
        Date endDate = mCalendar.getTime();
        switch (granularity) {
            case FIRST:
                // Today view: starts at midnight and forecasts the hours left in the day, for
                // example 10 hours at 14:xx, one reading per point.
                mHourRange = 24 - mCalendar.get(Calendar.HOUR_OF_DAY);
                mCalendar.set(Calendar.HOUR_OF_DAY, 0);
                mCalendar.set(Calendar.MINUTE, 0);
                mCalendar.set(Calendar.SECOND, 0);
                mAverageNumber = 1;
                format = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT);
                break;
            case SECOND:
                // Five days of history, followed by a 48-hour forecast, averaged four readings per
                // point.
                mCalendar.add(Calendar.DAY_OF_YEAR, -5);
                mHourRange = 48;
                mAverageNumber = 4;
                format = SimpleDateFormat.getDateInstance(DateFormat.FULL);
                break;
            case THIRD:
                // Two-step history window. End is now minus 13 days 23 hours, and start is a
                // further 13 days 23 hours back. success then asks for the later half, from the
                // old end up to now, and averages 12 readings per point.
                mCalendar.add(Calendar.DAY_OF_YEAR, -13);
                mCalendar.add(Calendar.HOUR_OF_DAY, -23);
                endDate = mCalendar.getTime();
                mCalendar.add(Calendar.DAY_OF_YEAR, -13);
                mCalendar.add(Calendar.HOUR_OF_DAY, -23);
                mHourRange = 0;
                mAverageNumber = 12;
                format = SimpleDateFormat.getDateInstance(DateFormat.FULL);
                break;
            default:
                break;
        }
        Date startDate = mCalendar.getTime();
        // Longitude is passed before latitude, matching the parameter order of the API method.
        mBreezometerApi.getAsyncAirQualityIndicator(String.valueOf(mAddress.getLongitude()),
                                                    String.valueOf(mAddress.getLatitude()),
                                                    formatter.format(startDate),
                                                    formatter.format(endDate),
                                                    API_KEY,
                                                    new Callback<ArrayList<Breezometer>>() {
                                                        @Override
                                                        public void success(final ArrayList<Breezometer> breezometers, final Response response) {
                                                            if (generation == mLoadGeneration) {
                                                                BreezometerGraphFragment.this.success(breezometers, response);
                                                            }
                                                        }

                                                        @Override
                                                        public void failure(final RetrofitError error) {
                                                            if (generation == mLoadGeneration) {
                                                                BreezometerGraphFragment.this.failure(error);
                                                            }
                                                        }
                                                    });
    }


    @Override
    public void success(final ArrayList<Breezometer> breezometers, final Response response) {
        // The wrapper already checked the generation, so this snapshot lets the nested callbacks
        // tell whether a newer load began while they waited.
        final int generation = mLoadGeneration;
        // No context means the fragment is detached, so the views can't be updated.
        if (getContext() == null) {
            return;
        }
        if (ArrayHelper.isEmptyOrNull(breezometers)) {
            handleError(ErrorType.LOCATION);
            return;
        }
        currentValues.clear();
        xDates.clear();
        // History entries start at x index 0, and xDates gets one date per entry in the same
        // order.
        currentValues.addAll(averageData(breezometers, 0));

        if (mHourRange > 0) {
            // Only the today and five-day views reach here, with mHourRange above zero.
            mBreezometerApi.getAirQualityForecast(String.valueOf(mAddress.getLongitude()),
                                                  String.valueOf(mAddress.getLatitude()),
                                                  mHourRange,
                                                  API_KEY,
                                                  new Callback<BreezometerForecast>() {
                                                      @Override
                                                      public void success(final BreezometerForecast breezometerForecast, final Response response) {
                                                          if (getContext() == null || generation != mLoadGeneration) {
                                                              return;
                                                          }
                                                          // With no forecast data, whatever history is
                                                          // available is still drawn without a predicted line;
                                                          // an error shows only when there is nothing at all.
                                                          if (ArrayHelper.isEmptyOrNull(breezometerForecast.getForecast())) {
                                                              // failed to have forecast data
                                                              if (!ArrayHelper.isEmptyOrNull(currentValues)) {
                                                                  setGraphData(currentValues, null);
                                                              } else {
                                                                  handleError(ErrorType.LOCATION);
                                                              }
                                                              return;
                                                          }
                                                          // The predicted series repeats the history and then
                                                          // continues at x = currentValues.size(), so the
                                                          // dashed line joins the solid one.
                                                          ArrayList<Entry> forecastValues = new ArrayList<>(currentValues);
                                                          forecastValues.addAll(averageData(breezometerForecast.getForecast(), currentValues.size()));
                                                          setGraphData(currentValues, forecastValues);
                                                      }

                                                      @Override
                                                      public void failure(final RetrofitError error) {
                                                          if (getContext() == null || generation != mLoadGeneration) {
                                                              return;
                                                          }
                                                          // No HTTP response means a network failure. A 200
                                                          // status that still failed is treated as a location
                                                          // problem, and any other status means no data.
                                                          if (error.getResponse() == null) {
                                                              handleError(ErrorType.CONNECTION);
                                                          } else if (error.getResponse().getStatus() == 200) {
                                                              handleError(ErrorType.LOCATION);
                                                          } else {
                                                              handleError(ErrorType.NO_DATA);
                                                          }
                                                      }
                                                  });
        } else {
            // load other breezometers
            mCalendar.add(Calendar.DAY_OF_YEAR, 13);
            mCalendar.add(Calendar.HOUR_OF_DAY, 23);
            Date startDate = mCalendar.getTime();
            mCalendar.add(Calendar.DAY_OF_YEAR, 13);
            mCalendar.add(Calendar.HOUR_OF_DAY, 23);
            Date endDate = mCalendar.getTime();
            mBreezometerApi.getAsyncAirQualityIndicator(String.valueOf(mAddress.getLongitude()),
                                                        String.valueOf(mAddress.getLatitude()),
                                                        formatter.format(startDate),
                                                        formatter.format(endDate),
                                                        API_KEY,
                                                        new Callback<ArrayList<Breezometer>>() {
                                                            @Override
                                                            public void success(final ArrayList<Breezometer> breezometers, final Response response) {
                                                                if (getContext() == null || generation != mLoadGeneration) {
                                                                    return;
                                                                }
                                                                if (ArrayHelper.isEmptyOrNull(breezometers)) {
                                                                    handleError(ErrorType.LOCATION);
                                                                    return;
                                                                }
                                                                // Appends after the earlier half, continuing x
                                                                // indexes from the current count.
                                                                currentValues.addAll(averageData(breezometers, currentValues.size()));
                                                                setGraphData(currentValues, null);
                                                            }

                                                            @Override
                                                            public void failure(final RetrofitError error) {
                                                                if (getContext() == null || generation != mLoadGeneration) {
                                                                    return;
                                                                }
                                                                if (error.getResponse() == null) {
                                                                    handleError(ErrorType.CONNECTION);
                                                                } else if (error.getResponse().getStatus() == 200) {
                                                                    handleError(ErrorType.LOCATION);
                                                                } else {
                                                                    handleError(ErrorType.NO_DATA);
                                                                }
                                                            }
                                                        });
        }
    }

    @Override
    public void failure(final RetrofitError error) {
        if (getContext() == null) {
            return;
        }
        if (error.getResponse() == null) {
            handleError(ErrorType.CONNECTION);
        } else if (error.getResponse().getStatus() == 200) {
            handleError(ErrorType.LOCATION);
        } else {
            handleError(ErrorType.NO_DATA);
        }
    }

    /**
     * Groups consecutive readings that have a date into chunks of mAverageNumber and emits one
     * entry per chunk, with x values counting up from startIndex. Readings without a date are
     * skipped, and a trailing partial chunk is dropped. Example with 4: readings 40, 50, 60, 70
     * become one entry of 220/4 = 55, dated by the fourth reading and carrying its dominant
     * pollutant. Six readings would yield only that entry.
     */
    private ArrayList<Entry> averageData(ArrayList<Breezometer> values, int startIndex) {

        ArrayList<Integer> averageList = new ArrayList<>();
        ArrayList<Entry> averageValues = new ArrayList<>();
        for (final Breezometer breezometer : values) {
            Date date = breezometer.getDate();
            if (date != null) {
                averageList.add(breezometer.getAirQualityIndicator());
                if (averageList.size() == mAverageNumber) {
                    int sum = 0;
                    for (int i :averageList) {
                        sum += i;
                    }
                    // Integer division truncates, so 41, 50, 60, 70 (sum 221) also plots as 55.
                    averageValues.add(new BreezometerEntry(startIndex,
                                                     (sum / mAverageNumber),
                                                     breezometer.getDominantPollutant()));
                    xDates.add(date);
                    startIndex ++;
                    averageList.clear();
                }
            }
        }
        return averageValues;
    }

    public void setGraphData(final ArrayList<Entry> values, final ArrayList<Entry> predictedValues) {

        // The same series goes to all four band charts, each in its own colour, so the line takes
        // the colour of the band it runs through.
        LineDataSet lowValues = createDataSet(values, com.dalrivan.aldes.R.color.air_ouch, "history", true);
        LineDataSet mediumLowValues = createDataSet(values, com.dalrivan.aldes.R.color.air_need_air, "history", true);
        LineDataSet mediumHighValues = createDataSet(values, com.dalrivan.aldes.R.color.air_quite_good, "history", true);
        LineDataSet highValues = createDataSet(values, com.dalrivan.aldes.R.color.air_good, "history", true);
        LineDataSet shadowValues;
        if (!ArrayHelper.isEmptyOrNull(predictedValues)) {

            LineDataSet predictedLowValues = createDataSet(predictedValues, com.dalrivan.aldes.R.color.air_ouch, "history", true);
            LineDataSet predictedMediumLowValues = createDataSet(predictedValues, com.dalrivan.aldes.R.color.air_need_air, "history", true);
            LineDataSet predictedMediumHighValues = createDataSet(predictedValues, com.dalrivan.aldes.R.color.air_quite_good, "history", true);
            LineDataSet predictedHighValues = createDataSet(predictedValues, com.dalrivan.aldes.R.color.air_good, "history", true);
            shadowValues = createDataSet(predictedValues, com.dalrivan.aldes.R.color.graph_shadow, "history", true);

            // Forecast sets are dashed and listed before the history set in each LineData, so the
            // solid history is drawn after them over the shared prefix.
            predictedLowValues.enableDashedLine(7f, 7f, 0f);
            predictedMediumLowValues.enableDashedLine(7f, 7f, 0f);
            predictedMediumHighValues.enableDashedLine(7f, 7f, 0f);
            predictedHighValues.enableDashedLine(7f, 7f, 0f);

            setChartData(mLineChart, new LineData(predictedLowValues, lowValues));
            setChartData(upChart, new LineData(predictedMediumLowValues, mediumLowValues));
            setChartData(downChart, new LineData(predictedMediumHighValues, mediumHighValues));
            setChartData(bottomChart, new LineData(predictedHighValues, highValues));
            setChartData(shadowChart, new LineData(shadowValues));
        } else {
            // Without a forecast the shadow chart follows the history series.
            shadowValues = createDataSet(values, com.dalrivan.aldes.R.color.graph_shadow, "history", true);
            setChartData(mLineChart, new LineData(lowValues));
            setChartData(upChart, new LineData(mediumLowValues));
            setChartData(downChart, new LineData(mediumHighValues));
            setChartData(bottomChart, new LineData(highValues));
            setChartData(shadowChart, new LineData(shadowValues));
        }
        // select the last value
        mLineChart.highlightValue(values.size() - 1, 0 , true);

        stopLoading();
        // Clearing the flag here lets the next granularity change start a load.
        isLoadingData = false;
    }

    @Override
    public void handleError(ErrorType errorType) {
        super.handleError(errorType);
        mIndicatorImage.setImageResource(com.dalrivan.aldes.R.drawable.ic_qae_error);
        // Any error ends the load, so later granularity changes are accepted again.
        isLoadingData = false;
    }

    @Override
    protected int getLayoutRes() {
        return com.dalrivan.aldes.R.layout.fragment_graph_breezometer;
    }

    @OnClick({R.id.address, R.id.address_icon})
    public void onClicked() {
        if (mAddress != null) {
            // Both branches open address selection with the same request code; without an address
            // the variant with an action is used.
            NavigationUtils.startSelectAddressActivityWithResult(getActivity(), ADD_VIEW);
        } else {
            NavigationUtils.startSelectAddressActivityWithResultAndAction(getActivity(), ADD_VIEW);
        }
    }

    @OnClick(R.id.heatmap_graph)
    public void onHeatmapClicked() {
        if (mAddress != null) {
            NavigationUtils.startHeatmapActivity(getActivity(), mAddress);
        }
    }

    @Override
    public void onIndicatorViewClicked() {
        // Shows the pollutant pop-in only while the help icon is visible and a point has been
        // picked through changeIndicator.
        if (mHelpImage.getVisibility() == View.VISIBLE && mSelectedEntry != null) {
            NavigationUtils.showPopIn(getFragmentManager(), PopInBreezometerFragment.newInstance(mSelectedEntry.getDominantPollutant()));
        }
    }
}
