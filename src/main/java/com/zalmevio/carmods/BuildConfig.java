package com.zalmevio.carmods;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.zalmevio.luckyblock";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "lucky";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";

  public static final int APPLICATION_ID_API = 12;

  public static final String BASE_URL = "http://203.0.113.10";
}
