// Stand-in for Google Play services Tasks (gms): makes already-completed Tasks.
package com.google.android.gms.tasks;

import android.app.Activity;

public final class Tasks {
    private Tasks() {
    }

    public static <T> Task<T> forResult(T result) {
        return new Done<>(result, null);
    }

    public static <T> Task<T> forException(Exception e) {
        return new Done<>(null, e);
    }

    private static final class Done<T> extends Task<T> {
        private final T result;
        private final Exception error;

        Done(T result, Exception error) {
            this.result = result;
            this.error = error;
        }

        @Override public boolean isComplete() { return true; }

        @Override public boolean isSuccessful() { return error == null; }

        @Override public T getResult() {
            // MPAndroidChart is not involved here; the Tasks library throws
            // RuntimeExecutionException instead.
            if (error != null) throw new IllegalStateException("Task failed", error);
            return result;
        }

        @Override public Exception getException() { return error; }

        @Override public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
            // The Tasks library posts this call to the main thread instead.
            listener.onComplete(this);
            return this;
        }

        @Override public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
            if (!activity.isFinishing() && !activity.isDestroyed()) listener.onComplete(this);
            return this;
        }
    }
}
