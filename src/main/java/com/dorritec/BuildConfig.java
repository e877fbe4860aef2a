package com.dorritec;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
