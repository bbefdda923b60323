package com.prirero.vibaa17;

/**
 * The build's constants, which the Android Gradle plugin would generate; this Maven build makes a
 * release build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;

    private BuildConfig() {
    }
}
