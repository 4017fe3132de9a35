package com.garmero.spidermonkey;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
