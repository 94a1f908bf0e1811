/*
 * Value object for a link preview, holding a target url, teaser text, thumbnail url and last
 * update time in final fields. All four are required and checked for null at construction, so
 * equals, hashCode and toString use them directly without null handling.
 */
package app.stockdata;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class RichPreview {
    private final String teaser;
    private final String thumbUrl;
    private final Date updatedAt;
    private final String url;

    public RichPreview(String url, String teaser, String thumbUrl, Date updatedAt) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(teaser, "teaser");
        Intrinsics.checkNotNullParameter(thumbUrl, "thumbUrl");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        this.url = url;
        this.teaser = teaser;
        this.thumbUrl = thumbUrl;
        this.updatedAt = updatedAt;
    }

    public final String getTeaser() {
        return this.teaser;
    }

    public final String getThumbUrl() {
        return this.thumbUrl;
    }

    public final Date getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getUrl() {
        return this.url;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RichPreview)) {
            return false;
        }
        RichPreview richPreview = (RichPreview) obj;
        // Compares url, teaser, thumbnail and date in turn, returning false at the first field
        // that differs.
        if (!Intrinsics.areEqual(this.url, richPreview.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.teaser, richPreview.teaser)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thumbUrl, richPreview.thumbUrl)) {
            return false;
        }
        return Intrinsics.areEqual(this.updatedAt, richPreview.updatedAt);
    }

    public int hashCode() {
        // Combines the four hashes with multiplier 31 in the same order that equals compares them,
        // so equal previews always produce equal hashes.
        return (((((this.url.hashCode() * 31) + this.teaser.hashCode()) * 31) + this.thumbUrl.hashCode()) * 31) + this.updatedAt.hashCode();
    }

    public String toString() {
        return "RichPreview(url=" + this.url + ", teaser=" + this.teaser + ", thumbUrl=" + this.thumbUrl + ", updatedAt=" + this.updatedAt + ")";
    }
}
