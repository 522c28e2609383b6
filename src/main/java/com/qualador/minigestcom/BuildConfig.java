package com.qualador.minigestcom;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.qualador.minigestcom";
  public static final String BUILD_TYPE = "debug";
  public static final String VERSION_NAME = "2024.0704";
  public static final int VERSION_CODE = 20240704;
}
