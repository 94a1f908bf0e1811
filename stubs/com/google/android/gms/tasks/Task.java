// Stand-in for Google Play services Tasks (gms): a Task that is already complete when handed out.
package com.google.android.gms.tasks;

import android.app.Activity;

public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    /** The result of a successful task; throws IllegalStateException for a failed one. */
    public abstract TResult getResult();

    public abstract Exception getException();

    /** Runs the listener at once on the caller's thread (the task is already complete). */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    /** As above, but skipped when the activity is already finishing or destroyed. */
    public abstract Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener);
}
