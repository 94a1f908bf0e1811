/*
 * A stateless singleton Function that summarizes a list of InsiderSentiment into an
 * InsiderReport.SentimentSummary by delegating entirely to BafinRepository.mapTrades.
 */
package app.data;

import androidx.arch.core.util.Function;

import app.stockdata.InsiderReport;
import app.stockdata.InsiderSentiment;

import java.util.List;

public final class TradeMapper implements Function<List<InsiderSentiment>, InsiderReport.SentimentSummary> {
    public static final TradeMapper INSTANCE = new TradeMapper();

    private TradeMapper() {
    }

    @Override
    public final InsiderReport.SentimentSummary apply(List<InsiderSentiment> obj) {
        return BafinRepository.mapTrades(obj);
    }
}
