// Plain stand-in for the Baidu Frontia SDK's application class (the SDK is not served by a registry).
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
