package app.logging

import android.content.Context
import android.util.Log

/**
 * The app's one logger. Every call goes to [logger]; App installs an [AndroidLogger] tagged with
 * the package name at start.
 */
object AppLogger {
    /**
     * Until App replaces it, the logger has no Context and logs under the fallback tag.
     */
    @JvmField
    var logger: AndroidLogger = AndroidLogger(null)

    @JvmStatic fun log(msg: String) = logger.log(msg)
    /**
     * debug and log both write at Log.d.
     */
    @JvmStatic fun debug(msg: String) = logger.log(msg)
    @JvmStatic fun info(msg: String) = logger.info(msg)
    @JvmStatic fun logInfo(msg: String) = logger.info(msg)
    @JvmStatic fun warn(msg: String) = logger.warn(msg)
    @JvmStatic fun error(msg: String) = logger.error(msg)
    @JvmStatic fun error(t: Throwable?) = logger.error(t)
    @JvmStatic fun exception(t: Throwable?) = logger.error(t)
    @JvmStatic fun logException(t: Throwable?) = logger.error(t)
    @JvmStatic fun logError(t: Throwable?, msg: String) = logger.error(msg, t)
}

/** Writes to logcat under the app's package name. */
class AndroidLogger(context: Context?) {
    private val tag = context?.packageName ?: "TraderRadar"

    fun log(msg: String) { Log.d(tag, msg) }
    fun info(msg: String) { Log.i(tag, msg) }
    fun warn(msg: String) { Log.w(tag, msg) }
    fun error(msg: String, t: Throwable? = null) { Log.e(tag, msg, t) }
    /**
     * A null throwable or null message still logs, with the text "error".
     */
    fun error(t: Throwable?) { Log.e(tag, t?.message ?: "error", t) }
}
