/*
 * Paging load-state adapter that shows one LoadingViewHolder whose progress bar is visible only
 * while the state is Loading, and gone for NotLoading or Error.
 */
package app

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import ui.setVisibleOrGone

class LoadingItemDelegate(retry: (() -> Unit)? = null) :
    LoadStateAdapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: LoadState): RecyclerView.ViewHolder =
        LoadingViewHolder(parent)

    /**
     * The cast holds because onCreateViewHolder above only ever creates LoadingViewHolder
     * instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: LoadState) {
        (holder as LoadingViewHolder).progressBar.setVisibleOrGone(item is LoadState.Loading)
    }
}
