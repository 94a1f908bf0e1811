/*
 * Holds two LiveData streams for one filing and trade, both taken from the repository once at
 * construction: the notes with their fields, and the trade summary. Nothing is fetched again
 * later; consumers observe getNotes and getSummary.
 */
package app.chart;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.data.EdgarRepository;
import app.stockdata.FootnoteWithFields;
import app.stockdata.Trade;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class FilingNotesViewModel extends ViewModel {
    /**
     * Filtered by distinctUntilChanged, so observers are not notified when the repository emits an
     * equal list again.
     */
    private final LiveData<List<FootnoteWithFields>> quotes;
    private final LiveData<Trade> summary;

    public final LiveData<List<FootnoteWithFields>> getNotes() {
        return this.quotes;
    }

    public final LiveData<Trade> getSummary() {
        return this.summary;
    }

    public FilingNotesViewModel(EdgarRepository edgarRepo, String filingId, long tradeId) {
        super();
        Intrinsics.checkNotNullParameter(edgarRepo, "edgarRepo");
        Intrinsics.checkNotNullParameter(filingId, "filingId");
        // The repository and filing id must be non-null; tradeId is a primitive and needs no
        // check.
        LiveData notes = Transformations.distinctUntilChanged(edgarRepo.getNotes(filingId, tradeId));
        Intrinsics.checkNotNullExpressionValue(notes, "distinctUntilChanged(edg…notes(filingId, tradeId))");
        this.quotes = notes;
        // Not filtered, so every emission from the repository reaches observers.
        this.summary = edgarRepo.getTrade(tradeId);
    }
}
