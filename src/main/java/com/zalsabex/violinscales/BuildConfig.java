package com.zalsabex.violinscales;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
