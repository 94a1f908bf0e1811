// Stand-in for androidx.emoji-bundled (not on Maven Central): a config that loads no font.
package androidx.emoji.bundled;

import android.content.Context;

import androidx.emoji.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    /**
     * Context is unused; the library's config reads its font through it.
     */
    public BundledEmojiCompatConfig(Context context) {
    }
}
