package de.selnodor.traderradar.repository;

import androidx.room.RoomDatabase;

import app.data.StockProfileDao;

/**
 * Room database for stock profiles; Room's generated StockInfoDatabase_Impl supplies the DAO.
 */
public abstract class StockInfoDatabase extends RoomDatabase {

    /**
     * One DAO per database instance.
     */
    public abstract StockProfileDao getStockProfileDao();
}
