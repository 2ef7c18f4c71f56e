// Stand-in for the Play Core in-app review library, written for this project from its callers (not the library's code).
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

/** An already completed task; listeners are posted to the main looper. */
public class Task<T> {
    private final boolean successful;
    private final T result;

    public Task(boolean successful, T result) {
        this.successful = successful;
        this.result = result;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public T getResult() {
        // Returns a result even when the task is unsuccessful, while the library throws for a
        // failed task.
        return result;
    }

    public Task<T> addOnCompleteListener(final OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
