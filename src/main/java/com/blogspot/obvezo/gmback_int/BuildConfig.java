package com.blogspot.obvezo.gmback_int;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
