// Plain stand-in for the Baidu location SDK's fix (the SDK is not served by a registry).
package com.baidu.location;

public class BDLocation {
}
