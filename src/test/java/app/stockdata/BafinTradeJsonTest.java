package app.stockdata;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import org.junit.Test;

public class BafinTradeJsonTest {
    @Test
    public void backendKeysMapOntoTheTradeFields() {
        BafinTrade trade = new Gson().fromJson("{\"id\":42,\"issuerName\":\"Muster AG\",\"issuerIsin\":\"DE0001\","
                + "\"reporterPosition\":\"Vorstand\",\"tradeType\":\"Kauf\",\"aggregatedVolume\":1250.5}", BafinTrade.class);
        assertEquals(42L, trade.getTradeId());
        assertEquals("Muster AG", trade.getIssuerName());
        assertEquals("Kauf", trade.getTradeTypeRaw());
        assertEquals(1250.5, trade.getAggregatedVolume(), 0.0);
    }
}
