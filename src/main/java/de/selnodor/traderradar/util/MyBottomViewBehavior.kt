/*
 * A CoordinatorLayout behavior slides a bottom navigation view below the screen edge while
 * vertical nested scrolling moves content forward, and slides it back when scrolling reverses.
 * onLayoutChild records how far the view must travel to leave the screen. onNestedScroll picks
 * hide or show from the sign of the consumed vertical scroll. Both keep a shown/hidden state, so
 * repeated calls in one direction do nothing. On a change of direction they cancel any running
 * animation, then animateTranslation starts a new one and clears its reference when it ends.
 */
package de.selnodor.traderradar.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.animation.AnimationUtils
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Allows hiding & showing the BottomNavigationView by scrolling.
 */
class MyBottomViewBehavior : CoordinatorLayout.Behavior<BottomNavigationView> {

    /**
     * Holds the animation in flight, or null when none is running.
     */
    private var animator: ViewPropertyAnimator? = null
    private var hideOnScroll = true
    /**
     * Added to the hide distance on top of translationDistance.
     */
    private var bottomInset: Int = 0
    private var translationDistance: Int = 0
    private var visibilityState = STATE_SHOWN

    constructor()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onLayoutChild(parent: CoordinatorLayout, child: BottomNavigationView, layoutDirection: Int): Boolean {
        // For example, a height of 56 px and a bottom margin of 8 px give 64 px, just enough to
        // move the view fully off screen. The cast throws if the layout params are not margin
        // params.
        translationDistance = child.measuredHeight + (child.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: BottomNavigationView, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        if (hideOnScroll) {
            // Positive dyConsumed means the content scrolled toward its end, which hides the view;
            // zero leaves the state as it is.
            if (dyConsumed > 0) hide(child)
            else if (dyConsumed < 0) show(child)
        }
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: BottomNavigationView, directTargetChild: View, target: View, axes: Int): Boolean {
        // Only an exactly vertical axes value is accepted, so a scroll that reports both axes in
        // the bitmask is not tracked.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    /**
     * Same rule for the type-aware overload, so touch scrolls and flings are treated alike.
     */
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: BottomNavigationView, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    fun hide(child: BottomNavigationView) {
        if (visibilityState == STATE_HIDDEN) return

        // Cancelling first lets the new animation start from the current translation instead of
        // competing with the old one.
        animator?.let {
            it.cancel()
            child.clearAnimation()
        }

        visibilityState = STATE_HIDDEN
        // The view is moved down by the full travel distance; hiding uses a faster timing than
        // showing.
        animateTranslation(child, translationDistance + bottomInset, HIDE_DURATION, AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR)
    }

    fun show(child: BottomNavigationView) {
        if (visibilityState == STATE_SHOWN) return

        animator?.let {
            it.cancel()
            child.clearAnimation()
        }

        visibilityState = STATE_SHOWN
        // Zero translation puts the view back at its laid-out position.
        animateTranslation(child, 0, SHOW_DURATION, AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR)
    }

    private fun animateTranslation(view: BottomNavigationView, translationY: Int, duration: Long, interpolator: TimeInterpolator) {
        animator = view.animate()
            .translationY(translationY.toFloat())
            .setInterpolator(interpolator)
            .setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Clearing the reference tells the next hide or show that nothing needs
                    // cancelling.
                    animator = null
                }
            })
    }

    companion object {
        /**
         * Only the distinction between these two values matters.
         */
        private const val STATE_SHOWN = 2
        private const val STATE_HIDDEN = 1

        private const val HIDE_DURATION = 175L
        private const val SHOW_DURATION = 225L
    }
}
