package com.dk.mp.apps.enroll;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
