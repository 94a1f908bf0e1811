package de.selnodor.traderradar.repository;

import androidx.room.RoomDatabase;

import app.data.ChartDao;
import app.data.TradeDao;

/**
 * Room database for BaFin trades and chart series; Room's generated TradeDatabase_Impl supplies
 * the DAOs.
 */
public abstract class TradeDatabase extends RoomDatabase {

    /**
     * Room builds both DAOs lazily, at most one each per database, in TradeDatabase_Impl.
     */
    public abstract TradeDao getTradeDao();

    public abstract ChartDao getChartDao();
}
