package com.vellelio.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.vellelio.android";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2130;
  public static final String VERSION_NAME = "21.3.0";
}
