// Stand-in for Play Core in-app review: a manager whose flows succeed at once and show nothing.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return new Done<>(new ReviewInfo() { });
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                return new Done<>(null);
            }
        };
    }

    private static final class Done<T> extends Task<T> {
        private final T result;

        Done(T result) {
            this.result = result;
        }

        @Override public boolean isComplete() { return true; }

        @Override public boolean isSuccessful() { return true; }

        @Override public T getResult() { return result; }

        @Override public Exception getException() { return null; }

        @Override public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
            // Play Core posts the listener to the main thread instead of calling it here.
            listener.onComplete(this);
            return this;
        }
    }
}
