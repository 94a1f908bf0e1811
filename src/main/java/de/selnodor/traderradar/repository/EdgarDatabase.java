/*
 * Declares the abstract Room database for filing data, with one accessor returning a FilingsDao. A
 * concrete subclass supplies the schema and the DAO, and a static Companion instance is created
 * when the class loads.
 */
package de.selnodor.traderradar.repository;

import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.data.FilingsDao;

public abstract class EdgarDatabase extends RoomDatabase {

    public abstract FilingsDao getEdgarDao();

    public static final de.selnodor.traderradar.repository.EdgarDatabase.Companion Companion = new Companion(null);

    public EdgarDatabase() {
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
