/*
 * Builds one feed-topic block from JSON with the app's mapper, makes its view holder through
 * BlocksListRecyclerAdapter and fills it with the block's creator, then checks what the filled
 * view does. The first test puts a recording nav controller on the parent layout and taps the
 * image. The second test reads the moderator footer and the attachment rows. In both tests the
 * holder must be created and filled by setupBlockView before any view is looked up or clicked.
 */
package com.prirero.android.modules.feed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import com.fasterxml.jackson.module.kotlin.readValue
import com.prirero.android.NavDirectionsType
import com.prirero.android.PrireRoActivity
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.vibaa17.R
import o.recordingNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * The social feed: a tap on a feed post's image in the blocks list (TopicBlockCreator ->
 * FeedHelper.displayImage -> o.FeedItemClickListener) opens the image full screen. PrireRoActivity's
 * hidden checks (attachBaseContext, onCreate) stop it from starting: the tap begins behind them.
 */
@RunWith(RobolectricTestRunner::class)
class FeedImageTapTest {
    @Test
    fun aPostsImageOpensFullScreen() {
        // A plain started FragmentActivity supplies the context for inflating the holder's views.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The "type" field selects which block class the mapper builds, and "image_url" is the
        // value the final assertion expects in the full-screen destination's arguments.
        val block: BlockInfo<*, *> = ObjectMapperFactory.getObjectMapper().readValue("""{"_id": "t1", "type": "block_feed_topic",
            "data": {"content": {"title_text": "Ann", "description": "Our stand", "image_url": "https://cdn.example/stand.png"}, "actions": {}}}""")
        // The loaded theme gives the navigation directives stored under BetterBlocksNav's name,
        // and these are handed to the adapter.
        val directives = ThemeHelper.getInstance().loadedTheme().getNav(NavDirectionsType.BetterBlocksNav.navigationName())
        val list = FrameLayout(activity)
        // Passing item 0's view type makes createView build the holder that matches this block's
        // type, with the frame layout as parent.
        val holder = BlocksListRecyclerAdapter(mutableListOf(block), directives).let { it.createView(list, it.getItemViewType(0)) }
        // Attaching the item view puts the image under list, the view that carries the nav
        // controller set below.
        list.addView(holder.itemView)
        // setupBlockView fills the holder from the block, including the image's click listener
        // that the shadow reads below.
        block.newBlockCreator.withUpdatedBlockInfo(block).withViewHolder(holder).setupBlockView()
        val nav = recordingNavController(activity, mutableListOf())
        // The controller is stored on list, so Navigation lookups that start from its descendants
        // find this recording controller.
        Navigation.setViewNavController(list, nav)

        // The post is shown in the app's activity, which its hidden checks stop from starting.
        val image = holder.itemView.findViewById<View>(R.id.ivImage)
        // Swapping the image's mContext for an unstarted PrireRoActivity lets the click handler
        // see the app's activity type without that activity going through onCreate.
        ReflectionHelpers.setField(image, "mContext", PrireRoActivity())
        // The shadow returns the listener set on the view, and the test calls it directly.
        shadowOf(image).onClickListener.onClick(image)

        // The tap must have navigated to the full-screen image destination.
        assertEquals(R.id.fragment_image_fullscreen, nav.currentDestination!!.id)
        // The destination's arguments carry the post's image_url unchanged.
        assertEquals("https://cdn.example/stand.png", nav.currentBackStackEntry!!.arguments!!.getString("image_url"))
    }

    /** A post's moderator actions are the first commit's AppScriptButtons, one feed_admin_button each, selected as the post's state is; its attachments are layout_attachment rows. */
    @Test
    fun aPostsModeratorActionsAndAttachmentsShow() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val block: BlockInfo<*, *> = ObjectMapperFactory.getObjectMapper().readValue("""{"_id": "t2", "type": "block_feed_topic",
            "data": {"content": {"title_text": "Ann", "description": "Our stand", "attachments": [{"title": "Floor plan", "subtitle": "PDF", "action": {"path": "docs/open"}}]},
            "actions": {"moderator_actions": [
            {"label": "Pin", "icon_url": "https://cdn.example/pin.png", "selected": true, "action": {"path": "feed/pin"}}]}}}""")
        val directives = ThemeHelper.getInstance().loadedTheme().getNav(NavDirectionsType.BetterBlocksNav.navigationName())
        // Here the item view is never attached, because only its children are inspected.
        val holder = BlocksListRecyclerAdapter(mutableListOf(block), directives).let { it.createView(FrameLayout(activity), it.getItemViewType(0)) }
        block.newBlockCreator.withUpdatedBlockInfo(block).withViewHolder(holder).setupBlockView()

        val bar = holder.itemView.findViewById<ViewGroup>(R.id.llModeratorFooter)
        assertEquals(View.VISIBLE, bar.visibility)
        // The footer has exactly one child because the doc lists one moderator action.
        assertEquals(1, bar.childCount)
        val label = bar.getChildAt(0).findViewById<TextView>(R.id.feedModeratorActionLabel)
        assertEquals("Pin", label.text.toString())
        // The action's "selected": true shows up as the label's selected state.
        assertTrue(label.isSelected)
        // The first attachment row holds the JSON's title and subtitle in its two text views.
        val attachment = holder.itemView.findViewById<ViewGroup>(R.id.llAttachments).getChildAt(0)
        assertEquals("Floor plan", attachment.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("PDF", attachment.findViewById<TextView>(R.id.tvDescription).text.toString())
    }
}
