package com.velnenor.sdnh;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
