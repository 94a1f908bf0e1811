package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Row holder of the lists: inflates its binding into the parent and keeps it.
 */
class TradeViewHolder<T : ViewBinding> private constructor(val binding: T) : RecyclerView.ViewHolder(binding.root) {

    /**
     * attachToParent is false because RecyclerView adds the row itself. The parent is passed only
     * so layout params are applied.
     */
    constructor(parent: ViewGroup, inflate: (LayoutInflater, ViewGroup, Boolean) -> T) :
        this(inflate(LayoutInflater.from(parent.context), parent, false))
}
