package com.telmerel.magazine;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.telmerel.magazine";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 10022;
  public static final String VERSION_NAME = "1.2.2";
}
