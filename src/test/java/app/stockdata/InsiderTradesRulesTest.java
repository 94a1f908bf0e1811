/*
 * Plain JUnit tests, with no Android runtime, for the top-level functions in InsiderTradesKt that
 * give a trade its direction and summarise a filing. Each trade fixture varies only asset type,
 * acquired-or-disposed flag, share count and price, and all trades are placed under one filing
 * with id "f1". The cases pin down how a filing's net value and its mixed flag come out, including
 * for a filing with no trades.
 */
package app.stockdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import org.junit.Test;

/** How a filing's trades are classified and summed for the lists and the dashboard. */
public class InsiderTradesRulesTest {
    /**
     * Every fixture uses transaction code P, so the flag argument is the only direction input
     * these tests vary.
     */
    private static Trade trade(Trade.AssetType type, String adFlag, long shares, double price) {
        return new Trade(1, type, "f1", "Common Stock", new Date(), null, TransactionCode.P, false, shares, adFlag,
                price, "D", null, 0, null, null, null, null, null);
    }

    /**
     * The second list is passed empty, so only the trades given here take part in the sums.
     */
    private static FilingWithData filing(Trade... trades) {
        return new FilingWithData(new Filing("f1", "4", "Tidewell Robotics Inc.", "TWRB", new Date(), new Date(), new Date(), new Date(), null),
                Collections.emptyList(), Arrays.asList(trades));
    }

    @Test
    public void buysAddAndEveryOtherCodeSubtracts() {
        // A lower-case "a" still counts as a buy, and an empty flag falls through to sell.
        assertEquals(Trade.Direction.BUY, InsiderTradesKt.getTransactionType(trade(Trade.AssetType.STOCK, "a", 1, 1)));
        assertEquals(Trade.Direction.SELL, InsiderTradesKt.getTransactionType(trade(Trade.AssetType.STOCK, "", 1, 1)));
        // 10 shares at 5.0 add 50, and 4 shares at 5.0 subtract 20, so the net is 30; the delta
        // 0.0 demands an exact result.
        assertEquals(30.0, InsiderTradesKt.netTransactionValue(filing(trade(Trade.AssetType.STOCK, "A", 10, 5.0),
                trade(Trade.AssetType.STOCK, "D", 4, 5.0))), 0.0);
        // With no trades the sum starts and stays at zero.
        assertEquals(0.0, InsiderTradesKt.netTransactionValue(filing()), 0.0);
    }

    @Test
    public void aFilingIsMixedOnlyWithBothAssetTypesOrBothDirections() {
        // One stock and one derivative trade, both buys, make the filing mixed through asset type
        // alone.
        assertTrue(InsiderTradesKt.isMixedTransactionSet(filing(trade(Trade.AssetType.STOCK, "A", 1, 1), trade(Trade.AssetType.DERIVATE, "A", 1, 1))));
        assertTrue(InsiderTradesKt.isMixedTransactionSet(filing(trade(Trade.AssetType.STOCK, "A", 1, 1), trade(Trade.AssetType.STOCK, "D", 1, 1))));
        // Two derivative sells differ only in share count, which does not count toward mixing.
        assertFalse(InsiderTradesKt.isMixedTransactionSet(filing(trade(Trade.AssetType.DERIVATE, "D", 1, 1), trade(Trade.AssetType.DERIVATE, "D", 2, 1))));
        // An empty filing is not mixed.
        assertFalse(InsiderTradesKt.isMixedTransactionSet(filing()));
    }
}
