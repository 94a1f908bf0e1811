/*
 * Extension functions and Java-callable objects that read a binding's context or fill a string
 * resource's format placeholders into text.
 */
package app.util

import android.content.Context
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding

val ViewBinding.context: Context get() = root.context

fun ViewBinding.getString(@StringRes resId: Int, vararg formatArgs: Any?): String = root.context.getString(resId, *formatArgs)

/**
 * Same as getString above.
 */
fun ViewBinding.getFormattedString(@StringRes resId: Int, vararg formatArgs: Any?): String = root.context.getString(resId, *formatArgs)

/** Sets the string [resId] filled with [count]. */
fun TextView.setPluralText(@StringRes resId: Int, count: Int) { text = context.getString(resId, count) }

object BindingUtils {
    @JvmStatic
    fun getContext(binding: ViewBinding): Context = binding.root.context

    @JvmStatic
    fun setFormattedText(textView: TextView, @StringRes resId: Int, vararg formatArgs: Any?) {
        // The spread operator passes formatArgs as separate arguments; without it the whole array
        // would fill the first placeholder.
        textView.text = textView.context.getString(resId, *formatArgs)
    }
}

object TextViewUtils {
    @JvmStatic
    fun setFormattedText(textView: TextView, @StringRes resId: Int, vararg formatArgs: Any?) =
        BindingUtils.setFormattedText(textView, resId, *formatArgs)
}
