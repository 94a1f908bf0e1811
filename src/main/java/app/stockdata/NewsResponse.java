package app.stockdata;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Body of the news endpoint: the articles found for one search term.
 */
public final class NewsResponse {
    @SerializedName("articles")
    private List<NewsItem> articles;

    /**
     * Null when the body has no "articles" key.
     */
    public final List<NewsItem> getArticles() {
        return this.articles;
    }
}
