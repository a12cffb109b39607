// Plain stand-in for the WeChat SDK's web page object (the SDK is not served by a registry).
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
