package app

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class LoadingItemDelegate(retry: (() -> Unit)? = null) :
    PopupLayoutAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: PopupId): RecyclerView.ViewHolder =
        LoadingViewHolder(parent)

    /**
     * The indicator is visible only for Loading items and hidden for all others.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: PopupId) {
        (holder as LoadingViewHolder).indicator.setVisible(item is PopupId.Loading)
    }
}
