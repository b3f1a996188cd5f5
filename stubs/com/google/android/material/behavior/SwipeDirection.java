package com.google.android.material.behavior;

/** Reads SwipeDismissBehavior's package-private swipe direction (start-to-end 0, end-to-start 1, any 2). */
public final class SwipeDirection {
    public static int of(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}
