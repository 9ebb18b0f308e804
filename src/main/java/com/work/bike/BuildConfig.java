package com.work.bike;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.work.bike";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "bike_release";
  public static final int VERSION_CODE = 101;
  public static final String VERSION_NAME = "1.0.1";
  public static final String BASE_URL = "https://api.service.example/index.php/";
  public static final String IMG_URL = "https://api.service.example";
}
