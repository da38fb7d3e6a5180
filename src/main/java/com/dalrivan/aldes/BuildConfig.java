package com.dalrivan.aldes;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.aldes.AldesConnect";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Prod";
  public static final int VERSION_CODE = 84;
  public static final String VERSION_NAME = "3.0";
  public static final String BREEZOMETER_URL = "https://api.breezometer.com/";
  public static final String PROFILE_URL = "https://account.vendor.example/Account/Login/";
  public static final String WEBSERVICE_URL = "https://api.vendor.example/";
}
