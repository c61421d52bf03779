package com.belmerex.mgrs2latlong;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
