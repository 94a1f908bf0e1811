/*
 * Declares the abstract Room database for favourite companies, with one accessor returning a
 * CompanyDao. A concrete subclass supplies the schema and the DAO, and a static Companion instance
 * is created when the class loads.
 */
package de.selnodor.traderradar.repository;

import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.data.CompanyDao;

public abstract class FavoritesDatabase extends RoomDatabase {

    public abstract CompanyDao getFavoritesDao();

    public static final de.selnodor.traderradar.repository.FavoritesDatabase.Companion Companion = new Companion(null);

    public FavoritesDatabase() {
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
