/*
 * Drives a settings list where each dashboard section is a row with a switch and a drag handle.
 * The constructor copies the saved order and hidden set from SettingsManager into mutable lists. A
 * switch toggle edits the hidden list, a drag step reorders the visible list, and each change is
 * saved back at once. Dragging starts only from the handle: its touch listener calls
 * ItemTouchHelper.startDrag, and the helper, attached in onAttachedToRecyclerView, reports each
 * move through DragCallback to moveItem. Row listeners reach the private handlers through the
 * static dispatch methods.
 */
package app.dashboard;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import app.binding.RecyclerItemWidgetBinding;
import app.ui.TradeViewHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import settings.SettingsManager;

public final class DashboardItemAdapter extends RecyclerView.Adapter<TradeViewHolder<RecyclerItemWidgetBinding>> {

   private final SettingsManager settings;
   /**
    * Source of every row and its position; a section that is also in hiddenItems keeps its row
    * here and is only shown with its switch off.
    */
   private List<DashboardSection> visibleItems;
   /**
    * Sections whose switch is off; membership alone decides the switch state in onBindViewHolder.
    */
   private List<DashboardSection> hiddenItems;
   private final ItemTouchHelper touchHelper;

   public DashboardItemAdapter(SettingsManager settingsManager) {
      super();
      Intrinsics.checkNotNullParameter(settingsManager, "settingsManager");
      this.settings = settingsManager;
      // Mutable copies, so drags and toggles can change the lists in place before handing them
      // back to the settings.
      this.visibleItems = CollectionsKt.toMutableList(this.settings.getDashboardOrder());
      this.hiddenItems = CollectionsKt.toMutableList(this.settings.getHiddenDashboardItems());
      this.touchHelper = new ItemTouchHelper(new DragCallback(this));
   }

   // Entry points used by the item listeners.
   public static void dispatchCheckedChanged(DashboardItemAdapter adapter,
                                             DashboardSection item,
                                             CompoundButton button,
                                             boolean checked) {
      onItemCheckedChanged(adapter, item, button, checked);
   }

   public static boolean dispatchHandleTouch(DashboardItemAdapter adapter,
                                             TradeViewHolder holder,
                                             View view,
                                             MotionEvent event) {
      return onHandleTouch(adapter, holder, view, event);
   }

   @Override
   public TradeViewHolder<RecyclerItemWidgetBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // ItemInflater wraps RecyclerItemWidgetBinding.inflate as a three-argument function for the
      // holder.
      return new TradeViewHolder<>(parent, ItemInflater.INSTANCE);
   }

   @Override
   public void onBindViewHolder(TradeViewHolder<RecyclerItemWidgetBinding> holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      var item = this.visibleItems.get(position);
      var binding = holder.getBinding();
      binding.getRoot().setTag(item);
      binding.name.setText(item.getNameRes());
      // Clearing the old listener before setting the checked state keeps a recycled row's old
      // listener from firing for the wrong item.
      binding.widgetSwitch.setOnCheckedChangeListener(null);
      // On means shown: the switch is checked unless the item is in hiddenItems.
      binding.widgetSwitch.setChecked(!this.hiddenItems.contains(item));
      binding.widgetSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, item));
      // A fresh listener on each bind ties the handle to the holder now showing this position.
      binding.handle.setOnTouchListener(new TouchListener(this, holder));
   }

   /**
    * Called by DragCallback when a drag begins; it only checks its argument.
    */
   public void onDragStarted(TradeViewHolder<RecyclerItemWidgetBinding> itemViewHolder) {
      Intrinsics.checkNotNullParameter(itemViewHolder, "itemViewHolder");
   }

   /**
    * Called by DragCallback.clearView when the row is released; it only checks its argument.
    */
   public void onDragFinished(TradeViewHolder<RecyclerItemWidgetBinding> itemViewHolder) {
      Intrinsics.checkNotNullParameter(itemViewHolder, "itemViewHolder");
   }


   /**
    * Moves the item one slot at a time with adjacent swaps, so each row in between shifts by one.
    * Example: [A,B,C,D] from 1 to 3 swaps (1,2) then (2,3), giving [A,C,D,B]; from 3 to 1 swaps
    * (3,2) then (2,1), giving [A,D,B,C]. Equal positions swap nothing. A position outside the list
    * makes Collections.swap throw IndexOutOfBoundsException.
    */
   public void moveItem(int fromPosition, int toPosition) {
      var visibleItems = this.visibleItems;
      if (fromPosition < toPosition) {
         int i = fromPosition;

         while(i < toPosition) {
            Collections.swap(visibleItems, i, i + 1);
            ++i;
         }
      } else if (toPosition + 1 <= fromPosition) {
         for(int i = fromPosition; i >= toPosition + 1; --i) {
            Collections.swap(visibleItems, i, i - 1);
         }
      }

      // The list changes before the notify so a rebind reads the new order; the order is saved on
      // every move step of a drag, not once at its end.
      this.notifyItemMoved(fromPosition, toPosition);
      this.settings.saveDashboardOrder(visibleItems);
   }

   @Override
   public int getItemCount() {
      return this.visibleItems.size();
   }

   @Override
   public void onAttachedToRecyclerView(RecyclerView recyclerView) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      super.onAttachedToRecyclerView(recyclerView);
      // Until the helper is attached here, handle touches cannot start a drag.
      this.touchHelper.attachToRecyclerView(recyclerView);
   }


   private static void onItemCheckedChanged(DashboardItemAdapter adapter,
                                            DashboardSection item,
                                            CompoundButton button,
                                            boolean checked) {
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Intrinsics.checkNotNullParameter(item, "$item");
      // A checked switch means shown, so the item leaves the hidden list; unchecked adds it. The
      // whole list is saved after each toggle.
      boolean visible = checked;
      var hiddenItems = adapter.hiddenItems;
      if (visible) {
         hiddenItems.remove(item);
      } else {
         hiddenItems.add(item);
      }

      adapter.settings.saveHiddenDashboardItems(adapter.hiddenItems);
   }


   // Pressing the handle starts dragging the row.
   private static boolean onHandleTouch(DashboardItemAdapter adapter,
                                        TradeViewHolder<RecyclerItemWidgetBinding> holder,
                                        View view,
                                        MotionEvent event) {
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Intrinsics.checkNotNullParameter(holder, "$holder");
      // Only the press starts a drag, because DragCallback turns off long-press dragging.
      // Returning true for every event keeps the handle's whole gesture from reaching the view's
      // other touch handling.
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
         adapter.touchHelper.startDrag(holder);
      }

      return true;
   }

   // Row switch: reports the item with its new checked state.
   static final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
      private final DashboardItemAdapter adapter;
      private final DashboardSection item;

      CheckedChangeListener(DashboardItemAdapter adapter, DashboardSection item) {
         this.adapter = adapter;
         this.item = item;
      }

      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
         dispatchCheckedChanged(adapter, item, button, checked);
      }
   }

   // Row handle: a touch starts the drag of its row.
   static final class TouchListener implements View.OnTouchListener {
      private final DashboardItemAdapter adapter;
      private final TradeViewHolder<RecyclerItemWidgetBinding> holder;

      TouchListener(DashboardItemAdapter adapter, TradeViewHolder<RecyclerItemWidgetBinding> holder) {
         this.adapter = adapter;
         this.holder = holder;
      }

      @Override
      public boolean onTouch(View view, MotionEvent event) {
         return dispatchHandleTouch(adapter, holder, view, event);
      }
   }

   // Vertical drags only, started from the handle; no swipe.
   static final class DragCallback extends ItemTouchHelper.SimpleCallback {
      private final DashboardItemAdapter adapter;

      DragCallback(DashboardItemAdapter adapter) {
         // Drags may go up or down; zero swipe directions means rows cannot be swiped away.
         super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
         this.adapter = adapter;
      }

      @Override
      public boolean isLongPressDragEnabled() {
         // With long-press dragging off, the handle's touch listener is the only way a drag
         // starts.
         return false;
      }

      @Override
      public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
         // Applies each step of a drag to the data; returning true tells the helper the move
         // happened, so it keeps tracking the row at its new position.
         adapter.moveItem(from.getAdapterPosition(), to.getAdapterPosition());
         return true;
      }

      @Override
      public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
      }

      @Override
      public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
         super.onSelectedChanged(viewHolder, actionState);
         // Other action states, such as idle, are ignored here; release is reported through
         // clearView.
         if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            adapter.onDragStarted((TradeViewHolder<RecyclerItemWidgetBinding>) viewHolder);
         }
      }

      @Override
      public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
         super.clearView(recyclerView, viewHolder);
         adapter.onDragFinished((TradeViewHolder<RecyclerItemWidgetBinding>) viewHolder);
      }
   }
}
