package com.zalvolin.cdh.projectbase;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalvolin.cdh.projectbase";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "happydoll";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
