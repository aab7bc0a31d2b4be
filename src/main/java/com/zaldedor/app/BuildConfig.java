package com.zaldedor.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zaldedor.app";
  public static final String BUILD_TYPE = "release";
  public static final String OAK = "YOUR_OAK";
  public static final String UTSVersion = "37424539454338";
  public static final int VERSION_CODE = 99;
  public static final String VERSION_NAME = "0.9.9";
}
