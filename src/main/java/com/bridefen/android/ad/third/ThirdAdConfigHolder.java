package com.bridefen.android.ad.third;

// Holds the single shared ThirdAdConfig instance.
class ThirdAdConfigHolder {
    static ThirdAdConfig INSTANCE;

    private ThirdAdConfigHolder() {
    }

    static {
        // Runs once, on first access to INSTANCE; the JVM makes this class initialization
        // thread-safe.
        INSTANCE = new ThirdAdConfig();
    }
}
