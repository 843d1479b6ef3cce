// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): initialization only.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private AppLovinSdk() {}

    public static AppLovinSdk getInstance(Context context) {
        return new AppLovinSdk();
    }

    /** Calls the listener back on the main thread, as the SDK does once it is ready. */
    public void initializeSdk(SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }
}
