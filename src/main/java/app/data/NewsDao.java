/*
 * Stores related news by query text and exposes it as LiveData, along with a lookup of the stored
 * update date.
 */
package app.data;

import androidx.lifecycle.LiveData;

import app.stockdata.RelatedNews;

import java.util.Date;

public interface NewsDao {

    LiveData<RelatedNews> observeNews(String query);

    void insert(RelatedNews relatedNews);

    Date getUpdatedAt(String query);
}
