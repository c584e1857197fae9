package com.syvano.pos;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.syvano.pos";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "APP_STD";
  public static final int VERSION_CODE = 58128;
  public static final String VERSION_NAME = "V4.5";
}
