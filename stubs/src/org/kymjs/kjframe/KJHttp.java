// Stand-in for KJFrame's KJHttp (no registry serves KJFrame): jsonPost sends a real HTTP POST
// of the params' JSON body and headers on a background thread and reports on the main thread.
package org.kymjs.kjframe;

import android.os.Handler;
import android.os.Looper;

import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class KJHttp {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * useCache is ignored in this stub, so every call goes to the network; in KJFrame's KJHttp it
     * sets whether the request uses the response cache.
     */
    public void jsonPost(final String url, final HttpParams params, boolean useCache,
                         final HttpCallBack callBack) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                int status = -1;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(20000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    for (Map.Entry<String, String> h : params.getHeaders().entrySet()) {
                        conn.setRequestProperty(h.getKey(), h.getValue());
                    }
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(params.getJsonParams().getBytes(StandardCharsets.UTF_8));
                    }
                    status = conn.getResponseCode();
                    if (status / 100 != 2) {
                        fail(status, conn.getResponseMessage());
                        return;
                    }
                    final Map<String, String> headers = new HashMap<>();
                    for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
                        if (h.getKey() != null && !h.getValue().isEmpty()) {
                            headers.put(h.getKey(), h.getValue().get(0));
                        }
                    }
                    final byte[] body = readAll(conn.getInputStream());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(headers, body);
                        }
                    });
                } catch (Exception e) {
                    fail(status, String.valueOf(e));
                }
            }

            private void fail(final int status, final String message) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(status, message);
                    }
                });
            }
        });
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = input.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
