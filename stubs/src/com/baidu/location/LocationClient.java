// Plain stand-in for the Baidu location SDK's client (the SDK is not served by a registry):
// it keeps the listeners it is given; no device fixes a location here.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }
}
