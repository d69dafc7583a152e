package com.sk.weichat.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a task off the main thread and lets it post back to the main thread with its context.
 */
public final class AsyncTaskUtil {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AsyncTaskUtil() {
    }

    public interface Function<T> {
        void apply(T t) throws Exception;
    }

    /** Runs task in the background; anything it throws goes to onError, still in the background. */
    public static void doInBackground(Context context, Function<Throwable> onError, Function<AsyncContext> task) {
        final AsyncContext asyncContext = new AsyncContext(context);
        EXECUTOR.execute(() -> {
            try {
                task.apply(asyncContext);
            } catch (Throwable t) {
                try {
                    onError.apply(t);
                } catch (Throwable inner) {
                    android.util.Log.e("AsyncTaskUtil", "error handler failed", inner);
                }
            }
        });
    }

    public static void runOnUiThread(Context context, Function<Context> block) {
        MAIN.post(() -> {
            try {
                block.apply(context);
            } catch (Exception e) {
                android.util.Log.e("AsyncTaskUtil", "UI block failed", e);
            }
        });
    }

    public static final class AsyncContext {
        private final Context context;

        AsyncContext(Context context) {
            this.context = context;
        }

        public void uiThread(Function<Context> block) {
            runOnUiThread(context, block);
        }
    }
}
