package com.zalletia.ehomework;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalletia.ehomework";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "playStore";
  public static final int VERSION_CODE = 1803;
  public static final String VERSION_NAME = "1.8";
  public static final String API_HOST = "https://api.homework.example/ework2";

  public static final boolean LOG_DEBUG=false;
}
