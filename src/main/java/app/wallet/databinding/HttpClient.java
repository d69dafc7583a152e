/*
 * Builds GET or POST requests on a shared OkHttpClient and sends them asynchronously. get and post
 * pick the method, url and params fill a Builder, and execute sends the call. A GET goes through
 * buildUrl, which adds the token and writes the params as query text. A POST writes the params as
 * a form body as they stand, so build must run before execute for a POST to carry the token.
 */
package app.wallet.databinding;

import android.os.Handler;
import android.os.Looper;

import com.sk.weichat.MyApplication;
import com.sk.weichat.ui.base.CoreManager;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET and POST requests to the app's servers. The signed-in user's access_token is added when the
 * params lack one; answers reach the callback on the main thread.
 */
public class HttpClient {
    /**
     * One client serves all builders, so OkHttp pools connections and threads across calls.
     */
    static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Posts the error callbacks onto the main thread.
     */
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Builder get() {
        return new Builder(false);
    }

    public static Builder post() {
        return new Builder(true);
    }

    public static class Builder {
        private final boolean post;
        /**
         * Keeps insertion order, so fields go out in the order they were added; a later duplicate
         * key overwrites the earlier value.
         */
        private final Map<String, String> params = new LinkedHashMap<>();
        private String url;

        Builder(boolean post) {
            this.post = post;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(Map<String, String> params) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with null values are skipped, so neither the form nor the query ever
                // sees them.
                if (entry.getValue() != null) {
                    this.params.put(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        public Builder build() {
            // A caller-supplied access_token is kept. One is added only when none is present, so
            // calling build again adds nothing more.
            if (!params.containsKey("access_token")) {
                String token = CoreManager.getInstance(MyApplication.getContext()).getSelfStatus().accessToken;
                if (token != null) {
                    params.put("access_token", token);
                }
            }
            return this;
        }

        public String buildUrl() {
            build();
            // HttpUrl.get throws IllegalArgumentException for a malformed url, before any request
            // is queued.
            HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            return builder.build().toString();
        }

        public void execute(final BaseCallback<?> callback) {
            Request request;
            if (post) {
                FormBody.Builder body = new FormBody.Builder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    body.add(entry.getKey(), entry.getValue());
                }
                request = new Request.Builder().url(url).post(body.build()).build();
            } else {
                request = new Request.Builder().url(buildUrl()).build();
            }
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    MAIN.post(() -> callback.onError(call, e));
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        // deliver runs on OkHttp's callback thread; only the onError paths are
                        // posted to MAIN. A non-2xx code, for example 404, becomes
                        // IOException("HTTP 404") and takes the same onError route.
                        callback.deliver(response.body().string());
                    } catch (Exception e) {
                        MAIN.post(() -> callback.onError(call, e));
                    } finally {
                        // Closing in finally releases the response whether deliver returned or
                        // threw.
                        response.close();
                    }
                }
            });
        }
    }
}
