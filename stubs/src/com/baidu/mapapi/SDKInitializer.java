// Plain stand-in for the Baidu map SDK's initializer (the SDK is not served by a registry):
// it keeps the context it was given.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
