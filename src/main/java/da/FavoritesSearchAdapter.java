/*
 * Shows a list of FavoritesEntry rows in a RecyclerView, with favorites grouped at the top under
 * one section header and all other entries below under a second header. Both setItems and a row
 * click run reorderItems, which asks settingsManager which entries are favorites, stores their
 * count in favoriteCount and rebuilds items in the new order. onBindViewHolder uses favoriteCount
 * to decide which row shows a header. It takes the heart icon state from favoriteMap instead, and
 * favoriteMap changes only through setFavorites. A clicked row stays disabled until it is bound
 * again.
 */
package da;

import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import de.selnodor.traderradar.R;
import app.stockdata.Country;
import app.stockdata.FavoritesEntry;
import settings.SettingsManager;
import kotlin.text.StringsKt;
import app.ui.TradeViewHolder;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.comparisons.ComparisonsKt;
import app.binding.RecyclerItemFavoritesSearchBinding;
import app.favorites.ItemActionClickListener;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FavoritesSearchAdapter extends RecyclerView.Adapter<TradeViewHolder<RecyclerItemFavoritesSearchBinding>> {
    /**
     * Number of leading entries in items that are favorites. The header logic in onBindViewHolder
     * depends on the favorites being exactly positions 0 to favoriteCount - 1.
     */
    private int favoriteCount;
    private final SettingsManager settingsManager;
    private List<FavoritesEntry> items;
    /**
     * Tickers per country as last passed to setFavorites. It drives only the favorite icon, so it
     * can disagree with settingsManager until setFavorites is called again.
     */
    private Map<Country, ? extends Set<String>> favoriteMap;

    public FavoritesSearchAdapter(SettingsManager settingsManager) {
        Intrinsics.checkNotNullParameter(settingsManager, "settingsManager");
        this.settingsManager = settingsManager;
        this.items = CollectionsKt.emptyList();
        this.favoriteMap = MapsKt.emptyMap();
    }

    // Entry point used by the row click listener.
    public static void onItemClick(FavoritesSearchAdapter adapter, FavoritesEntry item, View view) {
        toggleFavorite(adapter, item, view);
    }

    /**
     * Disables the tapped view first, so further taps are not handled until onBindViewHolder
     * re-enables the row. It then flips the favorite in settingsManager and re-sorts the current
     * items, which moves the entry into or out of the favorites section.
     */
    private static final void toggleFavorite(final FavoritesSearchAdapter this$0, final FavoritesEntry item, final View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        view.setEnabled(false);
        this$0.settingsManager.toggleFavorite(item.getCountry(), item.getTicker());
        // Passes the current list back in, so every entry's favorite status is read again after
        // the toggle.
        this$0.reorderItems(this$0.items);
    }

    // Favorites come first; both parts are sorted by issuer name.
    private final void reorderItems(List<FavoritesEntry> newList) {
        // Example: for [Beta (fav), Alpha, Gamma (fav)], favorites collects Beta and Gamma, so
        // favoriteCount is 2 and items becomes [Beta, Gamma, Alpha].
        ArrayList<FavoritesEntry> favorites = new ArrayList<>();
        Iterator<FavoritesEntry> it = newList.iterator();
        while (it.hasNext()) {
            FavoritesEntry item = it.next();
            if (this.settingsManager.isFavorite(item.getCountry(), item.getTicker())) {
                favorites.add(item);
            }
        }
        this.favoriteCount = favorites.size();
        // minus drops every entry equal to one already in favorites, so each favorite appears only
        // in the first part.
        this.items = CollectionsKt.plus(CollectionsKt.sortedWith(favorites, new FavoriteNameComparator<>()), CollectionsKt.sortedWith(CollectionsKt.minus(newList, favorites), new ItemNameComparator<>()));
        // A full refresh is used because toggling one entry can shift every row's position and
        // header.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TradeViewHolder<RecyclerItemFavoritesSearchBinding> holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        FavoritesEntry item = this.items.get(position);
        Set<String> favorites = this.favoriteMap.get(item.getCountry());
        // A country with no entry in favoriteMap counts as not favorite.
        boolean isFav = favorites != null && favorites.contains(item.getTicker());
        RecyclerItemFavoritesSearchBinding binding = holder.getBinding();
        SpannableString label = new SpannableString(item.getIssuerName() + " (" + item.getTicker() + ")");
        // Applies the caption style from the first "(" to the end, so "Acme (ACM)" shows "(ACM)"
        // smaller. If the issuer name itself contains "(", the styling starts inside the name.
        // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
        label.setSpan(new TextAppearanceSpan(holder.itemView.getContext(), R.style.TextAppearance_AppCompat_Caption), StringsKt.indexOf(label, "(", 0, false), label.length(), 17);
        binding.favoritesName.setText(label);
        binding.favoritesFlag.setImageResource(item.getCountry().getFlagRes());
        binding.favoritesFavIcon.setImageResource(isFav ? R.drawable.ic_favorite_on_accent_24 : R.drawable.ic_favorite_off_grey_24);
        TextView textView = binding.header;
        String str = "";
        // With favoriteCount 2, row 0 gets the favorites header and row 2 gets the other header.
        // With favoriteCount 0, the check position > 0 keeps row 0 free of the second header, so
        // no row shows a header. When every entry is a favorite, no row has position equal to
        // favoriteCount, so the second header never shows.
        if (position == 0 && this.favoriteCount > 0) {
            str = holder.itemView.getContext().getString(R.string.favorites_section_favorites);
        } else if (position > 0 && position == this.favoriteCount) {
            str = holder.itemView.getContext().getString(R.string.favorites_section_non_favorites);
        }
        textView.setText(str);
        Intrinsics.checkNotNullExpressionValue(textView, "");
        CharSequence text = textView.getText();
        Intrinsics.checkNotNullExpressionValue(text, "text");
        // 8 is View.GONE and 0 is View.VISIBLE, so rows without a header text take no header
        // space.
        textView.setVisibility(StringsKt.isBlank(text) ? 8 : 0);
        ViewGroup root = binding.getRoot();
        root.setTag(item);
        // Undoes the setEnabled(false) from toggleFavorite when the row is bound again.
        root.setEnabled(true);
        // A new listener is made on every bind, so it holds the entry now at this position even
        // after reordering has moved rows.
        root.setOnClickListener(new ItemActionClickListener(this, item));
    }

    @Override
    public TradeViewHolder<RecyclerItemFavoritesSearchBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new TradeViewHolder<>(parent, FavoritesItemInflater.INSTANCE);
    }

    public final void setItems(List<FavoritesEntry> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        reorderItems(list);
    }

    public final void setFavorites(Map<Country, ? extends Set<String>> favMap) {
        Intrinsics.checkNotNullParameter(favMap, "favMap");
        this.favoriteMap = favMap;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Function object for RecyclerItemFavoritesSearchBinding.inflate with three arguments. The
     * generic invoke casts its arguments, so it must be passed a LayoutInflater, a ViewGroup and a
     * Boolean.
     */
    static final class FavoritesItemInflater extends FunctionReferenceImpl implements Function3 {
        public static final FavoritesItemInflater INSTANCE = new FavoritesItemInflater();

        FavoritesItemInflater() {
            super(3, RecyclerItemFavoritesSearchBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lde/selnodor/traderradar/databinding/RecyclerItemFavoritesSearchBinding;", 0);
        }

        @Override
        public Object invoke(Object inflater, Object parent, Object attachToParent) {
            return invoke((LayoutInflater) inflater, (ViewGroup) parent, ((Boolean) attachToParent).booleanValue());
        }

        public final RecyclerItemFavoritesSearchBinding invoke(LayoutInflater p0, ViewGroup viewGroup, boolean z) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return RecyclerItemFavoritesSearchBinding.inflate(p0, viewGroup, z);
        }
    }

    /**
     * Orders by issuer name with compareValues, which puts a null name before any non-null one.
     * Used for the favorites part.
     */
    public static final class FavoriteNameComparator<T> implements Comparator<FavoritesEntry> {
        @Override
        public final int compare(FavoritesEntry a, FavoritesEntry b) {
            return ComparisonsKt.compareValues(a.getIssuerName(), b.getIssuerName());
        }
    }

    /**
     * Same ordering as FavoriteNameComparator; used for the non-favorite part.
     */
    public static final class ItemNameComparator<T> implements Comparator<FavoritesEntry> {
        @Override
        public final int compare(FavoritesEntry a, FavoritesEntry b) {
            return ComparisonsKt.compareValues(a.getIssuerName(), b.getIssuerName());
        }
    }
}
