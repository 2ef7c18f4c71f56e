// Stand-in for the Play Core in-app review library, written for this project from its callers (not the library's code).
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.tasks.Task;

/** Behaves as a device without the store's review UI: the flow completes without showing anything. */
public class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                // Never fails here, while the library's request can fail, for example without the
                // store app.
                return new Task<>(true, new ReviewInfo());
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                return new Task<>(true, null);
            }
        };
    }
}
