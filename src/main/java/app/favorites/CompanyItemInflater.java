/*
 * Singleton Kotlin function reference that inflates the favorite-company row binding;
 * FavoritesAdapter.onCreateViewHolder hands INSTANCE to TradeViewHolder for every non-footer view
 * type. The Object overload casts its arguments and calls the typed invoke, which calls
 * RecyclerItemFavoritesCompaniesBinding.inflate.
 */
package app.favorites;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.binding.RecyclerItemFavoritesCompaniesBinding;

final class CompanyItemInflater extends FunctionReferenceImpl implements Function3 {
    public static final CompanyItemInflater INSTANCE = new CompanyItemInflater();

    CompanyItemInflater() {
        super(3, RecyclerItemFavoritesCompaniesBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lde/selnodor/traderradar/databinding/RecyclerItemFavoritesCompaniesBinding;", 0);
    }

    public final RecyclerItemFavoritesCompaniesBinding invoke(LayoutInflater p0, ViewGroup p1, boolean p2) {
        return RecyclerItemFavoritesCompaniesBinding.inflate(p0, p1, p2);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // Unboxing means a null attach flag throws NullPointerException.
        return this.invoke((LayoutInflater) inflater, (ViewGroup) parent, ((Boolean) attachToParent).booleanValue());
    }
}
