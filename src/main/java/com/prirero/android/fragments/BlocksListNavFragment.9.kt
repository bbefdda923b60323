package com.prirero.android.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.EndlessScroll
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlinx.coroutines.launch
import o.BlocksListNavView

/**
 * Fragment that loads pages of blocks into a list, shows and hides the
 * "new items" prompt, and animates that prompt.
 */
class BlocksListNavFragment : ScrollableNavFragment<BlocksListNavDoc, BlocksListNavView>(), EndlessScroll {

    private var isBusy = false
    private lateinit var adapter: BlocksListRecyclerAdapter
    private var isNewContent: Boolean = false

    /**
     * Marks the fragment busy until a data source result arrives. onDsResult clears this flag, but
     * not the adapter's loading flag.
     */
    override fun loadMore(params: Map<String, Any>) {
        this.isBusy = true
        adapter.isLoading = true
        val ds = navDoc!!.dataSource
        val dsParams = ds.params
        // The page params go into the data source before the loader is built from that same data
        // source.
        dsParams["page"] = params
        viewLifecycleOwner.lifecycleScope.launch {
            val loader = SourceLoader.forDataSource(navDoc!!.dataSource, navDoc!!.id)
            // Observing through viewLifecycleOwner stops delivery once the view is destroyed.
            // Every emission runs onDsResult.
            loader.load<JsonNode>().asLiveData().observe(viewLifecycleOwner) { onDsResult() }
        }
    }

    private fun onDsResult() {
        if (navView == null) return

        this.isBusy = false
        this.isNewContent = false

        val refreshView = navView?.refreshLayout()
        refreshView?.isRefreshing = false
        this.navView?.onLoadingFinished()
    }

    private fun onNewItemsAvailable(msg: String) {
        val loadNewHolder = navView?.loadNewHolder() ?: return
        val newItemsLabel = loadNewHolder.newItemsLabel ?: return
        newItemsLabel.text = msg
        toggleLoadNewVisibility(true)
        newItemsLabel.setOnClickListener {
            isNewContent = true
            // The listener is removed first so that repeated taps trigger only one refresh.
            newItemsLabel.setOnClickListener(null)
            refreshPage()
        }
    }

    private fun toggleLoadNewVisibility(shouldBeVisible: Boolean) {
        val loadNewHolder = navView?.loadNewHolder() ?: return
        val newItemsLabel = loadNewHolder.newItemsLabel

        // Returns when the label is already in the requested state, so the animation is not
        // restarted.
        if (newItemsLabel.visibility == View.VISIBLE && shouldBeVisible) return
        if (newItemsLabel.visibility == View.GONE && !shouldBeVisible) return

        // Sets the animation's start values. Showing goes from alpha 0 and scale 0.5 to alpha 0.95
        // and scale 1, and hiding runs the reverse.
        val alpha = if (shouldBeVisible) 0f else 0.95f
        val scale = if (shouldBeVisible) 0.5f else 1f

        newItemsLabel.alpha = alpha
        newItemsLabel.scaleX = scale
        newItemsLabel.scaleY = scale

        newItemsLabel.animate()
                .alpha(if (shouldBeVisible) 0.95f else 0f)
                .scaleX(if (shouldBeVisible) 1f else 0.5f)
                .scaleY(if (shouldBeVisible) 1f else 0.5f)
                .setListener(object : AnimatorListenerAdapter() {
                    // Makes the label visible before it fades in and hides it once it has faded out.
                    override fun onAnimationStart(animation: Animator) {
                        if (shouldBeVisible) newItemsLabel.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (!shouldBeVisible) newItemsLabel.visibility = View.GONE
                    }
                })
                .setDuration(300)
                .start()
    }
}
