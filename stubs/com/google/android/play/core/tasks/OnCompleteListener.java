// Stand-in for the Play Core in-app review library, written for this project from its callers (not the library's code).
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
