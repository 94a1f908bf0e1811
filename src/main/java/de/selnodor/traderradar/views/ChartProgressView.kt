/*
 * Starts or stops the drawable and background animations of an image view as it is shown or
 * hidden. While the view is shown, each animation's end callback posts a runnable to restart it.
 * setVisible sets the visibility first, so a posted restart is dropped once the view is hidden.
 * The companion functions that the posted runnables can reach only start or stop drawables that
 * are Animatable.
 */
package de.selnodor.traderradar.views

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.ui.support.ChartProgressFirstRunnable
import app.ui.support.ChartProgressFourthRunnable
import app.ui.support.ChartProgressPrimaryCallbackRunnable
import app.ui.support.ChartProgressSecondRunnable
import app.ui.support.ChartProgressSecondaryCallbackRunnable
import app.ui.support.ChartProgressThirdRunnable

/**
 * Loading indicator over the chart. While shown it keeps its animated image and background
 * running, restarting each one when its animation ends.
 */
class ChartProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle) {

    init {
        // Only a drawable and background present at construction, such as those set from layout
        // attributes, get an end callback here.
        drawable?.let { AnimatedVectorDrawableCompat.registerAnimationCallback(it, PrimaryCallback(this)) }
        background?.let { AnimatedVectorDrawableCompat.registerAnimationCallback(it, SecondaryCallback(this)) }
    }

    fun setVisible(visible: Boolean) {
        // Visibility is set before the runnables are posted, so isShown in the callbacks already
        // reflects the new state when an animation ends.
        visibility = if (visible) VISIBLE else GONE
        // post defers the start or stop to the view's message queue instead of running it inside
        // this call.
        drawable?.let { post(if (visible) ChartProgressFirstRunnable(it) else ChartProgressThirdRunnable(it)) }
        background?.let { post(if (visible) ChartProgressSecondRunnable(it) else ChartProgressFourthRunnable(it)) }
    }

    class PrimaryCallback(private val view: View) : Animatable2Compat.AnimationCallback() {
        override fun onAnimationEnd(drawable: Drawable?) {
            // The view.isShown check ends the loop: once the view or an ancestor is hidden, a
            // finished animation is not restarted. A null drawable is ignored.
            if (drawable != null && view.isShown) view.post(ChartProgressPrimaryCallbackRunnable(drawable))
        }

        companion object {
            @JvmStatic fun drawInner(drawable: Drawable) = start(drawable)
        }
    }

    class SecondaryCallback(private val view: View) : Animatable2Compat.AnimationCallback() {
        override fun onAnimationEnd(drawable: Drawable?) {
            if (drawable != null && view.isShown) view.post(ChartProgressSecondaryCallbackRunnable(drawable))
        }

        companion object {
            @JvmStatic fun drawInner(drawable: Drawable) = start(drawable)
        }
    }

    companion object {
        @JvmStatic fun drawFirst(drawable: Drawable) = start(drawable)
        @JvmStatic fun drawSecond(drawable: Drawable) = start(drawable)
        @JvmStatic fun drawThird(drawable: Drawable) = stop(drawable)
        @JvmStatic fun drawFourth(drawable: Drawable) = stop(drawable)

        /**
         * The as? cast turns a drawable that is not Animatable into a no-op instead of an
         * exception.
         */
        private fun start(drawable: Drawable) { (drawable as? Animatable)?.start() }
        private fun stop(drawable: Drawable) { (drawable as? Animatable)?.stop() }
    }
}
