/*
 * A news link with its title and date from JSON, plus a RichPreview that can be attached later
 * through the only setter. The three JSON fields have no setters. equals and hashCode include the
 * preview, so attaching one changes both; this matters if the item sits in a hash-based
 * collection.
 */
package app.stockdata;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import java.util.Date;

public final class NewsItem {
    @SerializedName("date")
    private Date date;
    private RichPreview richPreview;
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;

    public final Date getDate() {
        return this.date;
    }

    public final RichPreview getRichPreview() {
        return this.richPreview;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setRichPreview(RichPreview richPreview) {
        this.richPreview = richPreview;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NewsItem)) {
            return false;
        }
        NewsItem newsItem = (NewsItem) other;
        if (!Intrinsics.areEqual(this.url, newsItem.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, newsItem.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, newsItem.date)) {
            return false;
        }
        return Intrinsics.areEqual(this.richPreview, newsItem.richPreview);
    }

    public int hashCode() {
        // url, title and date are dereferenced without null checks, so they must be set before
        // hashCode is called. Only richPreview may be null, and it then contributes 0.
        int iHashCode = ((((this.url.hashCode() * 31) + this.title.hashCode()) * 31) + this.date.hashCode()) * 31;
        RichPreview richPreview = this.richPreview;
        return iHashCode + (richPreview == null ? 0 : richPreview.hashCode());
    }

    public String toString() {
        return "NewsItem(url=" + this.url + ", title=" + this.title + ", date=" + this.date + ", richPreview=" + this.richPreview + ')';
    }
}
