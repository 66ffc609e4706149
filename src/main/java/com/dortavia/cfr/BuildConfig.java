package com.dortavia.cfr;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
