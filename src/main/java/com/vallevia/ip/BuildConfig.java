package com.vallevia.ip;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.vallevia.ip";
  public static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
  public static final String UMENG_APP_KEY_VALUE = "YOUR_UMENG_APP_KEY";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 32;
  public static final String VERSION_NAME = "1.3.1";
  public static final String FLAVOR = "huawei";
  public static final String AUTH_APP_ID = "YOUR_AUTH_APP_ID";
  public static final String AUTH_APP_KEY = "YOUR_AUTH_APP_KEY";
}
