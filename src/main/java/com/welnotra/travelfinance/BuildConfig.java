package com.welnotra.travelfinance;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.welnotra.travelfinance";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sougou";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "2.0.6";
}
