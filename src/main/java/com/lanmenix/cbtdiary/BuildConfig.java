package com.lanmenix.cbtdiary;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanmenix.cbtdiary";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 230060404;
  public static final String VERSION_NAME = "6.4.4";
}
