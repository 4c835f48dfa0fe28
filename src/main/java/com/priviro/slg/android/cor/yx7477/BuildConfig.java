package com.priviro.slg.android.cor.yx7477;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.priviro.slg.android.cor.quick";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "QuickSDK";
  public static final int VERSION_CODE = 50;
  public static final String VERSION_NAME = "1.0.0";
}
