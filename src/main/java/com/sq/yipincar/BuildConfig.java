package com.sq.yipincar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sq.yipincar";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yipincar";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.5.3";
}
