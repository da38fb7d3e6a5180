package com.dalrivan.aldes.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.dalrivan.aldes.ui.tone.consumption.Unit;

/**
 * The app's own settings, all in one private SharedPreferences file. (The product preference
 * screen uses the default SharedPreferences instead, see ProductPreferenceService.)
 */
public final class SharedPrefUtils {

    private static final String PREFERENCES_FILE = "com.dalrivan.aldes.PREFERENCES";

    private static final String KEY_CURRENT_PRODUCT = "current_product";
    private static final String KEY_ADDRESS_ID = "address_id";
    private static final String KEY_WELCOME_SCREEN_ALREADY_VIEW = "welcome_screen_already_view";
    private static final String KEY_CONSUMPTION_UNIT = "consumption_unit";
    private static final String KEY_RECOMMENDATION_ID = "recommendation_id";
    private static final String KEY_SHOWCASE_ID = "showcase_id";
    private static final String KEY_WALTER_INDICATOR_HEIGHT = "walter_indicator_height";

    /**
     * Private constructor to respect the Util classes convention in utils packages
     */
    private SharedPrefUtils() {

    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    /**
     * MAC address of the product the product screens show; null until one is chosen.
     */
    @Nullable
    public static String getCurrentProduct(Context context) {
        return getPreferences(context).getString(KEY_CURRENT_PRODUCT, null);
    }

    public static void setCurrentProduct(Context context, String macAddress) {
        getPreferences(context).edit().putString(KEY_CURRENT_PRODUCT, macAddress).apply();
    }

    /**
     * Id of the outdoor-air address last chosen; null until one is chosen, "" once it is cleared.
     */
    @Nullable
    public static String getAddressId(Context context) {
        return getPreferences(context).getString(KEY_ADDRESS_ID, null);
    }

    public static void setAddressId(Context context, String addressId) {
        getPreferences(context).edit().putString(KEY_ADDRESS_ID, addressId).apply();
    }

    public static boolean isWelcomeScreenAlreadyView(Context context) {
        return getPreferences(context).getBoolean(KEY_WELCOME_SCREEN_ALREADY_VIEW, false);
    }

    public static void setWelcomeScreenAlreadyView(Context context, boolean alreadyView) {
        getPreferences(context).edit().putBoolean(KEY_WELCOME_SCREEN_ALREADY_VIEW, alreadyView).apply();
    }

    /**
     * Stored as the unit's position; kWh until the user picks another one.
     */
    public static Unit getConsumptionUnit(Context context) {
        return Unit.getWithPosition(getPreferences(context).getInt(KEY_CONSUMPTION_UNIT, Unit.KWH.getPosition()));
    }

    public static void setConsumptionUnit(Context context, Unit unit) {
        getPreferences(context).edit().putInt(KEY_CONSUMPTION_UNIT, unit.getPosition()).apply();
    }

    /**
     * View id of the outdoor-air recommendation button last checked; 0 when none was.
     */
    public static int getRecommendationId(Context context) {
        return getPreferences(context).getInt(KEY_RECOMMENDATION_ID, 0);
    }

    public static void setRecommendationId(Context context, int recommendationId) {
        getPreferences(context).edit().putInt(KEY_RECOMMENDATION_ID, recommendationId).apply();
    }

    /**
     * Counter of the showcase sequences already shown; 0 at first launch.
     */
    public static int getShowcaseID(Context context) {
        return getPreferences(context).getInt(KEY_SHOWCASE_ID, 0);
    }

    public static void setShowcaseID(Context context, int showcaseId) {
        getPreferences(context).edit().putInt(KEY_SHOWCASE_ID, showcaseId).apply();
    }

    /**
     * Height in pixels of the Walter dashboard indicator, measured on the dashboard; 0 until then.
     */
    public static int getWalterIndicatorHeight(Context context) {
        return getPreferences(context).getInt(KEY_WALTER_INDICATOR_HEIGHT, 0);
    }

    public static void setWalterIndicatorHeight(Context context, int height) {
        getPreferences(context).edit().putInt(KEY_WALTER_INDICATOR_HEIGHT, height).apply();
    }
}
