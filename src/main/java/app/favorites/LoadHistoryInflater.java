/*
 * Singleton Kotlin function reference that inflates the load-history footer binding;
 * FavoritesAdapter.onCreateViewHolder hands INSTANCE to TradeViewHolder for view type 2. The
 * Object overload casts its arguments and calls the typed invoke, which calls
 * RecyclerItemLoadHistoryBinding.inflate.
 */
package app.favorites;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.binding.RecyclerItemLoadHistoryBinding;

final class LoadHistoryInflater extends FunctionReferenceImpl implements Function3 {
    public static final LoadHistoryInflater INSTANCE = new LoadHistoryInflater();

    LoadHistoryInflater() {
        super(3, RecyclerItemLoadHistoryBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lde/selnodor/traderradar/databinding/RecyclerItemLoadHistoryBinding;", 0);
    }

    public final RecyclerItemLoadHistoryBinding invoke(LayoutInflater p0, ViewGroup p1, boolean p2) {
        return RecyclerItemLoadHistoryBinding.inflate(p0, p1, p2);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // Unboxing means a null attach flag throws NullPointerException.
        return this.invoke((LayoutInflater) inflater, (ViewGroup) parent, ((Boolean) attachToParent).booleanValue());
    }
}
