/*
 * Declares storing a rich link preview and reading one back by its URL.
 */
package app.data;

import app.stockdata.RichPreview;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RichPreviewDao {
    void insert(@NotNull RichPreview richPreview);

    @Nullable
    RichPreview getByUrl(@NotNull String str);
}
