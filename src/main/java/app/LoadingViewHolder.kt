/*
 * RecyclerView holder for the loading row, whose progress bar is exposed through view binding.
 */
package app

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.databinding.RowLoadingStateBinding

/**
 * View holder for the loading row that shows a progress bar.
 */
class LoadingViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.row_loading_state, parent, false)) {

    /**
     * The layout is inflated with attachToRoot false, because RecyclerView attaches item views
     * itself.
     */
    private val binding = RowLoadingStateBinding.bind(itemView)
    val progressBar: ProgressBar = binding.progressBar
}
