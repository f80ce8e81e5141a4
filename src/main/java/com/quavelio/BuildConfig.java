package com.quavelio;

/**
 * Build constants that the Android Gradle plugin would generate; the Maven build has no such step,
 * so the release values are written here.
 */
public final class BuildConfig {
    private BuildConfig() {
    }

    /** Release build: debug builds are reported as rooted by RootDetector. */
    public static final boolean DEBUG = false;

    /** The help centre brand that report tickets are filed under; 0 leaves the default brand. */
    public static final long ZENDESK_BRAND_ID = 0L;
}
