// Stand-in for androidx.emoji 1.x EmojiCompat (not on Maven Central): ready at once; process() returns the text as is (the platform font draws emoji).
package androidx.emoji.text;

public class EmojiCompat {
    private static volatile EmojiCompat instance;

    private EmojiCompat() {
    }

    public static EmojiCompat init(Config config) {
        EmojiCompat current = instance;
        if (current == null) {
            current = new EmojiCompat();
            instance = current;
        }
        return current;
    }

    public static EmojiCompat get() {
        EmojiCompat current = instance;
        if (current == null) throw new IllegalStateException("EmojiCompat is not initialized.");
        return current;
    }

    /** Calls onInitialized at once on the caller's thread. */
    public void registerInitCallback(InitCallback callback) {
        // Runs the callback right away on the caller's thread; the library instead posts it to the
        // main thread.
        callback.onInitialized();
    }

    public CharSequence process(CharSequence text) {
        return text;
    }

    public abstract static class Config {
        protected Config() {
        }
    }

    public abstract static class InitCallback {
        public void onInitialized() {
        }

        public void onFailed(Throwable throwable) {
        }
    }
}
