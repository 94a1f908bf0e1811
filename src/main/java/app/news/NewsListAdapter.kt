/*
 * Binds a list of NewsItem into news rows showing headline, formatted date and URL host, and
 * passes row taps to the constructor callback. Each row's root view carries its item as the tag,
 * which one shared click listener reads back. When an item has no rich preview yet, the row shows
 * a loading teaser and asks RichPreviewRepo to fetch one. The result is stored on the item and a
 * change notification for that position is posted, so the rebind shows the teaser and the
 * Glide-loaded thumbnail. setItems swaps the whole list and redraws every row.
 */
package app.news

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerItemNewsBinding
import app.data.RichPreviewRepo
import app.stockdata.NewsItem
import app.ui.SafeRunner
import app.ui.TextFormatter
import com.bumptech.glide.Glide
import de.selnodor.traderradar.R
import org.koin.java.KoinJavaComponent.inject

class NewsListAdapter(
    private val itemClickCallback: (NewsItem) -> Unit
) : RecyclerView.Adapter<app.ui.TradeViewHolder<RecyclerItemNewsBinding>>() {

    private var items = emptyList<NewsItem>()
    private val newsService: RichPreviewRepo by inject(RichPreviewRepo::class.java)
    private val formatter: TextFormatter by inject(TextFormatter::class.java)
    /**
     * One listener is shared by all rows, so it depends on the tag set during binding to know
     * which item was tapped.
     */
    private val clickListener = View.OnClickListener { view -> handleClick(view) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): app.ui.TradeViewHolder<RecyclerItemNewsBinding> {
        return app.ui.TradeViewHolder(parent, RecyclerItemNewsBinding::inflate)
    }

    private fun handleClick(view: View) {
        // The cast holds because onBindViewHolder sets the root tag to the bound NewsItem before
        // attaching this listener.
        val item = view.tag as NewsItem
        itemClickCallback(item)
    }

    override fun onBindViewHolder(holder: app.ui.TradeViewHolder<RecyclerItemNewsBinding>, position: Int) {
        val item = items[position]
        val binding = holder.binding

        binding.newsHeadline.text = item.title
        binding.newsDate.text = formatter.formatFullDateTime(item.date)
        binding.newsSource.text = Uri.parse(item.url).host
        binding.root.tag = item
        binding.root.setOnClickListener(clickListener)

        val richPreview = item.richPreview
        if (richPreview != null) {
            binding.newsTeaser.text = richPreview.teaser
            // A blank teaser hides the view rather than leaving an empty gap.
            binding.newsTeaser.visibility = if (richPreview.teaser.isBlank()) View.GONE else View.VISIBLE
            if (!richPreview.thumbUrl.isBlank()) {
                Glide.with(binding.newsThumbnail)
                    .load(richPreview.thumbUrl)
                    .into(binding.newsThumbnail)
            } else {
                // Clearing cancels any pending load and removes an image a recycled row may still
                // show.
                Glide.with(binding.newsThumbnail).clear(binding.newsThumbnail)
            }
        } else {
            binding.newsTeaser.setText(R.string.news_item_teaser_loading)
            // Drops a thumbnail left over from the item this recycled view showed before.
            binding.newsThumbnail.setImageDrawable(null)
            // Once richPreview is set, a rebind takes the branch above, so each item triggers this
            // fetch only until its result arrives.
            newsService.loadRichPreview(item.url) { result ->
                item.richPreview = result
                // Posting through the root view runs the notification on the UI thread, whichever
                // thread delivers the result.
                binding.root.post { loadDetails(position) }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(list: List<NewsItem>) {
        items = list
        // The whole list is replaced, so every row is rebound rather than diffed.
        notifyDataSetChanged()
    }

    // Refreshes the row once its rich preview has arrived
    private fun loadDetails(position: Int) {
        SafeRunner.runSafely {
            notifyItemChanged(position)
        }
    }


}
