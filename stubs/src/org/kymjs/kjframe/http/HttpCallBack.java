// Stand-in for KJFrame's HttpCallBack (no registry serves KJFrame): the outcome of a request,
// called on the main thread.
package org.kymjs.kjframe.http;

import java.util.Map;

public abstract class HttpCallBack {
    public void onSuccess(Map<String, String> headers, byte[] body) {
    }

    public void onFailure(int errorNo, String strMsg) {
    }
}
