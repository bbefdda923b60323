package shared

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.prirero.android.databinding.FragmentBlocksListNavBinding
import com.prirero.android.fragments.BlocksListNavFragment
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.vibaa17.R
import common.NavDocView

/** The blocks list screen's views (fragment_blocks_list_nav): its block rows and pull-to-refresh. */
class BlocksListNavState(fragment: BlocksListNavFragment, navDoc: BlocksListNavDoc, root: View) :
    NavDocView<BlocksListNavDoc, BlocksListNavFragment>(fragment, navDoc, root) {

    private val holder = ViewHolder(root)

    class ViewHolder(view: View) : NavDocView.ViewHolder(view) {
        // The screen's layout may sit below a toolbar that the fragment adds around it.
        private val binding = FragmentBlocksListNavBinding.bind(view.findViewById(R.id.blocksCoordinatorLayout) ?: view)
        val recyclerView: RecyclerView = binding.rvBlocks
        val refreshLayout: SwipeRefreshLayout = binding.swipeRefreshLayout
        val newItemsLabel: TextView = binding.btnNewBlocks
    }

    override fun getViewHolder(): NavDocView.ViewHolder = holder

    fun viewHolder(): ViewHolder = holder

    /** The screen's root view (the swipe callback disables it while a row is swiped). */
    fun rootView(): View = view

    /** Shows the first block again (the search is closed). */
    fun scrollToTop() {
        holder.recyclerView.scrollToPosition(0)
    }

    fun refreshLayout(): SwipeRefreshLayout = holder.refreshLayout

    /** The holder of the "new items" label that loads them when tapped. */
    fun loadNewHolder(): ViewHolder = holder

    /** A search has started: the loading bar shows until its results arrive. */
    fun onSearch() {
        showLoading()
    }

    public override fun refresh() {
        super.refresh()
    }

    /** A load has ended: the loading bar goes. */
    fun onLoadingFinished() {
        holder.loadingProgressBar?.visibility = View.GONE
    }
}
