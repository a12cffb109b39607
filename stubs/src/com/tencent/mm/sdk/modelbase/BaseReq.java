// Plain stand-in for the WeChat SDK's request base (the SDK is not served by a registry).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
