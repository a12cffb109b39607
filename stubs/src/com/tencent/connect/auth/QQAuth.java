// Plain stand-in for the QQ SDK's sign-in (the SDK is not served by a registry):
// there is no QQ app or sign-in service here, so login always ends in onError.
package com.tencent.connect.auth;

import android.app.Activity;
import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QQAuth {
    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth();
    }

    public void logout(Context context) {
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(-1, "QQ sign-in is not available", null));
        return -1;
    }
}
