/*
 * Kotlin function object for a reference to RecyclerItemWidgetBinding.inflate, which
 * DashboardItemAdapter hands to TradeViewHolder. invoke casts its three untyped arguments and
 * calls inflateBinding. That call requires a non-null inflater and passes the parent and attach
 * flag through unchanged. A null attach flag fails when it is unboxed to boolean.
 */
package app.dashboard;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.RecyclerItemWidgetBinding;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;

final class ItemInflater extends FunctionReferenceImpl implements Function3 {
   public static final ItemInflater INSTANCE = new ItemInflater();

   ItemInflater() {
      super(3, RecyclerItemWidgetBinding.class, "inflate",
         "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/example/app/databinding/RecyclerItemWidgetBinding;", 0);
   }

   @Override
   public Object invoke(Object inflater, Object parent, Object attachToParent) {
      return inflateBinding((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
   }

   public final RecyclerItemWidgetBinding inflateBinding(LayoutInflater p1, ViewGroup p2, boolean b) {
      Intrinsics.checkNotNullParameter(p1, "p0");
      return RecyclerItemWidgetBinding.inflate(p1, p2, b);
   }
}
