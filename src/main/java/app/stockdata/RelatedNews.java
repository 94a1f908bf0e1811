/*
 * The news items for a query together with the time they were updated. All three values must be
 * non-null at construction and are never reassigned. Equality compares the query, the list element
 * by element through NewsItem.equals, and the timestamp.
 */
package app.stockdata;

import kotlin.jvm.internal.Intrinsics;
import java.util.Date;
import java.util.List;

public final class RelatedNews {
    private final List<NewsItem> news;
    private final String query;
    private final Date updatedAt;

    public RelatedNews(String query, List<NewsItem> news, Date updatedAt) {
        Intrinsics.checkNotNullParameter(query, "query");
        // The list is stored as given, so later changes by whoever holds it show through getNews
        // and affect equals and hashCode.
        Intrinsics.checkNotNullParameter(news, "news");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        this.query = query;
        this.news = news;
        this.updatedAt = updatedAt;
    }

    public final List<NewsItem> getNews() {
        return this.news;
    }

    public final String getQuery() {
        return this.query;
    }

    public final Date getUpdatedAt() {
        return this.updatedAt;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelatedNews)) {
            return false;
        }
        RelatedNews relatedNews = (RelatedNews) other;
        if (!Intrinsics.areEqual(this.query, relatedNews.query)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.news, relatedNews.news)) {
            return false;
        }
        return Intrinsics.areEqual(this.updatedAt, relatedNews.updatedAt);
    }

    public int hashCode() {
        return (((this.query.hashCode() * 31) + this.news.hashCode()) * 31) + this.updatedAt.hashCode();
    }

    public String toString() {
        return "RelatedNews(query=" + this.query + ", news=" + this.news + ", updatedAt=" + this.updatedAt + ')';
    }
}
