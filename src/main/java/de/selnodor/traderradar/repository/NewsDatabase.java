/*
 * Declares the abstract Room database for news, with accessors returning a RichPreviewDao and a
 * NewsDao. Subclasses provide both implementations, and a static Companion instance is created
 * when the class loads.
 */
package de.selnodor.traderradar.repository;

import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.data.NewsDao;
import app.data.RichPreviewDao;

public abstract class NewsDatabase extends RoomDatabase {

    public abstract RichPreviewDao getNewsSourceDao();
    public abstract NewsDao getNewsDao();

    public static final de.selnodor.traderradar.repository.NewsDatabase.Companion Companion = new Companion(null);

    public NewsDatabase() {
        super();
    }

    public static final class Companion {

        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
