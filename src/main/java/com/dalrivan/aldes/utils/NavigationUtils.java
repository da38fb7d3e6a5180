package com.dalrivan.aldes.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dalrivan.aldes.base.BaseProductActivity;
import com.dalrivan.aldes.data.models.Address;
import com.dalrivan.aldes.popin.PopInWindow;
import com.dalrivan.aldes.ui.address.SearchAddressActivity;
import com.dalrivan.aldes.ui.address.SelectAddressActivity;
import com.dalrivan.aldes.ui.breezometer.BreezometerActivity;
import com.dalrivan.aldes.ui.breezometer.heatmap.HeatmapActivity;
import com.dalrivan.aldes.ui.easyhome.EasyHomeActivity;
import com.dalrivan.aldes.ui.home.HomeActivity;
import com.dalrivan.aldes.ui.inspirair.InspirAirActivity;
import com.dalrivan.aldes.ui.onboarding.selectProduct.OnboardingSelectProductActivity;
import com.dalrivan.aldes.ui.survey.SurveyAirActivity;
import com.dalrivan.aldes.ui.survey.SurveyConcernedActivity;
import com.dalrivan.aldes.ui.survey.SurveyFamilyActivity;
import com.dalrivan.aldes.ui.survey.SurveyHealthActivity;
import com.dalrivan.aldes.ui.survey.SurveyHomeActivity;
import com.dalrivan.aldes.ui.survey.SurveyResultActivity;
import com.dalrivan.aldes.ui.survey.SurveyWaterActivity;
import com.dalrivan.aldes.ui.tflow.TFlowActivity;
import com.dalrivan.aldes.ui.tone.TOneActivity;
import com.dalrivan.aldes.ui.user.CreateAccountActivity;
import com.dalrivan.aldes.ui.user.LoginActivity;
import com.dalrivan.aldes.ui.user.ProfileActivity;
import com.dalrivan.aldes.ui.walter.WalterActivity;
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductType;
import com.dalrivan.keyrnel.factory.IntentFactory;

import java.util.Locale;

import org.parceler.Parcels;

/**
 * Starts the app's screens. Screens are started from the given activity, so results come back to
 * that activity even when a fragment asks.
 */
public final class NavigationUtils {

    private static final String POP_IN_TAG = "PopInWindow";

    /**
     * Web pages opened from the filter pop-in, by product type reference.
     */
    private static final String FILTER_SHOP_URL = "https://shop.example/filters/%s?state=%s";
    private static final String LANDING_PAGE_URL = "https://manufacturer.example/products/%s";

    /**
     * Private constructor to respect the Util classes convention in utils packages
     */
    private NavigationUtils() {

    }

    // region User

    /**
     * With clearStack every other screen of the task is closed and Home starts afresh, as after a
     * login, a logout or the end of an onboarding.
     */
    public static void launchHomeActivity(Activity activity, boolean clearStack) {
        Intent intent = new Intent(activity, HomeActivity.class);
        if (clearStack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
    }

    public static void launchLoginActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    public static void launchProfileActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ProfileActivity.class));
    }

    public static void launchCreateAccountActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CreateAccountActivity.class));
    }

    // endregion

    // region Products

    public static void launchTFlowActivity(Activity activity, boolean isDemo) {
        launchProductActivity(activity, TFlowActivity.class, isDemo);
    }

    public static void launchInspirAirActivity(Activity activity, boolean isDemo) {
        launchProductActivity(activity, InspirAirActivity.class, isDemo);
    }

    public static void launchEasyHomeActivity(Activity activity, boolean isDemo) {
        launchProductActivity(activity, EasyHomeActivity.class, isDemo);
    }

    public static void launchTOneActivity(Activity activity, boolean isDemo) {
        launchProductActivity(activity, TOneActivity.class, isDemo);
    }

    public static void launchWalterActivity(Activity activity, boolean isDemo) {
        launchProductActivity(activity, WalterActivity.class, isDemo);
    }

    /**
     * The screen shows the current product (SharedPrefUtils), which the caller sets first.
     */
    private static void launchProductActivity(Activity activity, Class<? extends BaseProductActivity> activityClass, boolean isDemo) {
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra(BaseProductActivity.EXTRA_DEMO, isDemo);
        activity.startActivity(intent);
    }

    public static void launchBreezometerActivity(Activity activity) {
        activity.startActivity(new Intent(activity, BreezometerActivity.class));
    }

    /**
     * x and y are screen coordinates; the screen expects its reveal centre relative to its root
     * view, which lies where this activity's content view lies.
     */
    public static void launchOnboardingSelectProductActivity(Activity activity, int x, int y) {
        int[] contentLocation = new int[2];
        activity.findViewById(android.R.id.content).getLocationOnScreen(contentLocation);

        Intent intent = new Intent(activity, OnboardingSelectProductActivity.class);
        intent.putExtra(OnboardingSelectProductActivity.PARAM.REVEAL_X.name(), x - contentLocation[0]);
        intent.putExtra(OnboardingSelectProductActivity.PARAM.REVEAL_Y.name(), y - contentLocation[1]);
        activity.startActivity(intent);
        // The screen animates its own entrance with a circular reveal.
        activity.overridePendingTransition(0, 0);
    }

    // endregion

    // region Survey: Family, Home, Health, Air, Water, Concerned, then Result

    public static void launchSurveyFamilyActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SurveyFamilyActivity.class));
    }

    public static void launchSurveyHomeActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SurveyHomeActivity.class));
    }

    public static void launchSurveyHealthActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SurveyHealthActivity.class));
    }

    public static void launchSurveyAirActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SurveyAirActivity.class));
    }

    public static void launchSurveyWaterActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SurveyWaterActivity.class));
    }

    public static void launchSurveyConcernedActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SurveyConcernedActivity.class));
    }

    public static void launchSurveyResultActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SurveyResultActivity.class));
    }

    // endregion

    // region Addresses and outdoor air

    /**
     * The chosen address comes back to the activity's onActivityResult under requestCode.
     */
    public static void startSelectAddressActivityWithResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectAddressActivity.class), requestCode);
    }

    /**
     * Same, for a user who has no address yet: the intent carries ACTION_ADD_ADDRESS.
     */
    public static void startSelectAddressActivityWithResultAndAction(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectAddressActivity.class);
        intent.setAction(SelectAddressActivity.ACTION_ADD_ADDRESS);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startSearchAddressActivityWithResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SearchAddressActivity.class), requestCode);
    }

    public static void startHeatmapActivity(Activity activity, Address address) {
        Intent intent = new Intent(activity, HeatmapActivity.class);
        intent.putExtra(HeatmapActivity.EXTRA_ADDRESS, Parcels.wrap(address));
        activity.startActivity(intent);
    }

    // endregion

    // region Pop-ins and web pages

    public static void showPopIn(FragmentManager fragmentManager, Fragment fragment) {
        PopInWindow.newInstance(fragment).show(fragmentManager, POP_IN_TAG);
    }

    /**
     * Opens the page to order a filter for this product type in the browser; the page is told
     * whether the current filter is still good.
     */
    public static void launchFilterWebView(Context context, ProductType productType, boolean isFilterGood) {
        launchWebPage(context, String.format(FILTER_SHOP_URL, productType.getReference().toLowerCase(Locale.ROOT),
                isFilterGood ? "good" : "worn"));
    }

    /**
     * Opens the information page of this product type in the browser.
     */
    public static void launchLandingPageWebView(Context context, ProductType productType) {
        launchWebPage(context, String.format(LANDING_PAGE_URL, productType.getReference().toLowerCase(Locale.ROOT)));
    }

    private static void launchWebPage(Context context, String url) {
        context.startActivity(IntentFactory.INSTANCE.launchWebPage(url));
    }

    // endregion
}
