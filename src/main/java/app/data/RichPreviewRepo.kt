/*
 * Builds a link preview for a URL from its page's meta tags, reusing a copy stored in the DAO when
 * one exists. On a background thread the DAO is checked first; on a miss the page is fetched, its
 * meta tags are parsed with the regexes below, and the result is stored and passed to the
 * callback. A failed load gives an empty preview that is not stored, so the next call tries the
 * network again.
 */
package app.data

import androidx.core.text.HtmlCompat
import app.logging.AppLogger
import app.stockdata.RichPreview
import app.ui.BackgroundTasks.onBackgroundThreadGlobal
import app.ui.BackgroundTasks.onMainThreadGlobal
import java.util.Date
import okhttp3.OkHttpClient
import okhttp3.Request

class RichPreviewRepo(private val client: OkHttpClient,
  private val richPreviewDao: RichPreviewDao) {
  fun loadRichPreview(url: String, callback: (RichPreview) -> Unit) {
    onBackgroundThreadGlobal {
      val preview = richPreviewDao.getByUrl(url)
      if (preview != null) {
        AppLogger.debug("Rich preview for $url served from cache")
        callback(preview)
        return@onBackgroundThreadGlobal
      }

      try {
        AppLogger.debug("Loading rich preview for $url")
        val request = Request.Builder().url(url).build()
        val response = client.newCall(request).execute()

        if (response.isSuccessful) {
          // Only text before the first "<body" is scanned; with no such tag the whole page is
          // scanned, and a missing body gives an empty string.
          val bodyText = response.body?.string()?.substringBefore("<body") ?: ""
          val properties = mutableMapOf<String, String>()
          metaTagRegex.findAll(bodyText).map { it.value.trim() }.forEach { tag ->
            val key = propertyRegex.find(tag)?.groupValues?.get(1) ?: ""
            val value = contentRegex.find(tag)?.groupValues?.get(1) ?: ""
            if (key in PREVIEW_KEYS) {
              properties[key] = HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            }
          }
          // og: values win over plain ones, e.g. og:image "a.png" is used over image "b.png".
          val imageUrl = properties["og:image"] ?: properties["image"] ?: ""
          val description = properties["og:description"] ?: properties["description"] ?: ""
          val previewResult = RichPreview(url, description, imageUrl, Date()).also { richPreviewDao.insert(it) }
          onMainThreadGlobal { callback(previewResult) }
        } else {
          callback(RichPreview(url, "", "", Date()))
        }
      }
      catch (e: Exception) {
        // On any failure, fall back to a preview that only carries the link.
        callback(RichPreview(url, "", "", Date()))
      }
    }
  }

  companion object {
    private val PREVIEW_KEYS = listOf("og:description", "description",
      "og:image", "image")
  }
  private val metaTagRegex = Regex("<meta\\s[^>]+>")
  private val contentRegex = Regex("content=\"([^\"]+)\"")
  private val propertyRegex = Regex("(?:property|name)=\"([^\"]+)\"")
}
