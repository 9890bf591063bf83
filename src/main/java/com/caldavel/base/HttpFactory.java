/*
 * Sends a text body by POST on OkHttp's worker threads and answers on the main thread, with
 * onResponse for the body text or onError for the request and the exception. A non-2xx status is
 * turned into an IOException, so it takes the same error path as a network failure. The client and
 * the main-thread handler are shared by every call.
 */
package com.caldavel.base;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Posts to the GM server on OkHttp's threads and answers on the main thread. */
public class HttpFactory {
    /**
     * One client for every post, so all calls share its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface ResultCallback<T> {
        void onError(Request request, Exception e);

        void onResponse(T response);
    }

    /** Posts body as the request body; an answer other than 2xx is an error. */
    public static void postDataAsync(String url, String body, final ResultCallback<String> callback) {
        final Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), body)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body is read here on the worker thread, before the response is closed in
                    // finally.
                    final String text = response.body().string();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(text);
                        }
                    });
                } catch (IOException e) {
                    error(e);
                } finally {
                    // Runs on every path, including the non-2xx throw.
                    response.close();
                }
            }

            private void error(final Exception e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(request, e);
                    }
                });
            }
        });
    }
}
