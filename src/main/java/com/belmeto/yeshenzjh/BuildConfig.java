package com.belmeto.yeshenzjh;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
