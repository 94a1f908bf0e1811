// Stand-in for Play Core in-app review: the token of a review flow (carries nothing).
package com.google.android.play.core.review;

public abstract class ReviewInfo {
    ReviewInfo() {
    }
}
