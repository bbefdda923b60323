package com.prirero.android.models.block

import android.graphics.Bitmap
import android.net.Uri
import com.prirero.android.models.block.common.AttachmentBlockCreator
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputLayout
import com.fasterxml.jackson.module.kotlin.readValue
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.NavDirectionsType
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.vibaa17.R
import java.time.ZoneId
import java.time.ZonedDateTime
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.functions.PrireRoFunction
import com.prirero.android.functions.RunScriptFunction
import o.PrireRoUri
import o.until
import org.robolectric.RuntimeEnvironment
import android.graphics.Color
import androidx.cardview.widget.CardView
import com.prirero.android.helpers.ContrastModeHelper
import o.DependencyContainer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import androidx.appcompat.widget.SwitchCompat
import android.widget.EditText
import com.prirero.android.fragments.BlocksNavFragment
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.actions.NavigationBarAction
import java.time.Duration
import org.robolectric.shadows.ShadowSystemClock
import o.useDatabase
import android.os.Bundle
import android.os.Looper
import com.prirero.android.fragments.utils.NavFrg
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.lifecycle.Observer
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore
import com.prirero.android.fragments.BlocksListNavFragment
import com.prirero.android.fragments.conversation.FetchRequestLambda
import com.prirero.android.models.DataSource
import com.prirero.android.models.navdoc.BlocksListNavDoc
import shared.BlocksListNavState

/**
 * The blocks list: a data source's blocks, read by their type, each drawn by its own
 * creator in the view its type makes, as BlocksListRecyclerAdapter.bindView does after its
 * integrity check (the test begins behind it): a text block, a card of text elements, a meeting, a list, the form blocks
 * (text field, switch, select), a separator, a feed comment, a list header, a list row and an empty state.
 */
@RunWith(RobolectricTestRunner::class)
class BlocksListTest {
    private fun draw(json: String): List<View> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val blocks: List<BlockInfo<*, *>> = ObjectMapperFactory.getObjectMapper().readValue(json)
        // The directives NavFrg.getNavThemeDirectives hands the adapter (the doc's type found behind its hidden names).
        val directives = ThemeHelper.getInstance().loadedTheme().getNav(NavDirectionsType.BetterBlocksNav.navigationName())
        val adapter = BlocksListRecyclerAdapter(blocks.toMutableList(), directives)
        return blocks.indices.map { position ->
            val holder = adapter.createView(FrameLayout(activity), adapter.getItemViewType(position))
            blocks[position].newBlockCreator.withUpdatedBlockInfo(blocks[position]).withViewHolder(holder)
                .setupBlockView().withNavThemeDirectives(directives).registerReloadTriggers().themeBlockView()
            holder.itemView
        }
    }

    @Test
    fun eachBlockTypeIsDrawnByItsOwnCreator() {
        val shown = draw("""[
            {"_id": "b1", "type": "block_text", "data": {"content": {"title_text": "Welcome", "body_text": "Doors open at 9"}}},
            {"_id": "b2", "type": "block_card", "data": {"elements": [{"type": "text", "config": {"text": "Keynote"}},
                                                                     {"type": "text", "config": {"text": "Hall A"}}]}},
            {"_id": "b3", "type": "block_meeting", "data": {"content": {"title_text": "Meeting", "title": "Sync with Bob", "location": "Room 2", "status": "yes"}}},
            {"_id": "b4", "type": "block_list", "data": {"content": {"title_text": "Sessions", "right_button_text": "All"}, "right_button_actions": ["prirero://opennav"]}},
            {"_id": "b5", "type": "block_common_edit_text", "data": {"content": {"title_text": "Your name"}}},
            {"_id": "b6", "type": "block_toggle", "data": {"content": {"title_text": "Notify me", "subtitle_text": "By email"}}},
            {"_id": "b7", "type": "block_separator", "data": {}},
            {"_id": "b8", "type": "block_common_edit_select", "data": {"content": {"placeholder": "Pick a room", "items": [{"id": "r1", "title": "Hall A"}]}}},
            {"_id": "b9", "type": "block_feed_comment", "data": {"content": {"title_text": "Ann", "message": "Great talk", "time": "2h", "company": "Acme"}}},
            {"_id": "b10", "type": "block_list_header", "data": {"content": {"title_text": "Today", "subtitle": "3 sessions"}}},
            {"_id": "b11", "type": "block_list_row", "data": {"content": {"title_text": "Agenda", "subtitle_text": "Sessions by day", "right_image_uri": "https://cdn.example/arrow.png"}}},
            {"_id": "b12", "type": "block_empty_state", "data": {"content": {"title_text": "Nothing yet"}}}]""")
            .map { texts(it).toSet() }
        assertEquals(listOf(setOf("Welcome", "Doors open at 9"), setOf("Keynote", "Hall A"), setOf("Sync with Bob", "Room 2"), setOf("Sessions", "All"),
            setOf("Your name"), setOf("Notify me", "By email"), emptySet(), setOf("Pick a room"),
            setOf("Ann", "2h • Acme", "Great talk"), setOf("Today", "3 sessions"), setOf("Agenda", "Sessions by day"), setOf("Nothing yet")), shown)
    }

    /** A block that leaves out an optional text (a text block's title, a list row's subtitle and right image, a list's button) shows it empty. */
    @Test
    fun aBlockWithoutAnOptionalTextShowsItEmpty() {
        val (text, row, list) = draw("""[
            {"_id": "t", "type": "block_text", "data": {"content": {"body_text": "Doors open at 9"}}},
            {"_id": "r", "type": "block_list_row", "data": {"content": {"title_text": "Agenda"}}},
            {"_id": "l", "type": "block_list", "data": {"content": {"title_text": "Sessions"}}}]""")
        assertEquals(listOf("", "", ""), listOf(text to R.id.block_title, row to R.id.block_subtitle, list to R.id.block_right_button)
            .map { (block, id) -> block.findViewById<TextView>(id).text.toString() })
        assertEquals(listOf(setOf("Doors open at 9"), setOf("Agenda"), setOf("Sessions")), listOf(text, row, list).map { texts(it).toSet() })
    }

    /**
     * A meeting shows its day and its hours in the device's zone; one not yet timed keeps the rows' places empty.
     * Its answer shows as its status icon, whatever the case: yes a check, no a cross.
     */
    @Test
    fun aMeetingShowsItsDayAndHours() {
        val zone = ZoneId.systemDefault()
        val start = ZonedDateTime.of(2026, 3, 9, 9, 5, 0, 0, zone).toEpochSecond()
        val end = ZonedDateTime.of(2026, 3, 9, 14, 30, 0, 0, zone).toEpochSecond()
        val (timed, untimed) = draw("""[
            {"_id": "m1", "type": "block_meeting", "data": {"content": {"title_text": "Meeting", "title": "Sync", "start_time": $start, "end_time": $end, "status": "yes"}}},
            {"_id": "m2", "type": "block_meeting", "data": {"content": {"title_text": "Meeting", "title": "Later", "start_time": $start, "status": "No"}}}]""")
        assertEquals(listOf("March 9, 2026", "09:05 - 14:30"), listOf(R.id.dateTextView, R.id.timeTextView).map { timed.findViewById<TextView>(it).text.toString() })
        assertEquals(View.INVISIBLE, untimed.findViewById<TextView>(R.id.timeTextView).visibility)
        assertEquals(listOf(R.drawable.ic_check, R.drawable.ic_cross),
            listOf(timed, untimed).map { shadowOf(it.findViewById<ImageView>(R.id.statusImageView).drawable).createdFromResId })
    }

    /**
     * A card's tap and its action buttons run their scripts: each hands the activity's function receiver a runscript target;
     * a list's right button hands it its own deep links.
     */
    @Test
    fun aCardAndItsActionButtonsRunTheirScripts() {
        val targets = mutableListOf<String>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { intent.getStringExtra("target")?.let { targets += it } }
        }
        val broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
        broadcasts.registerReceiver(receiver, IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION"))
        val (card, list) = draw("""[{"_id": "c1", "type": "block_card", "data": {"card_action": {"path": "talks/open", "params": {"id": "t1"}},
            "elements": [{"type": "actions", "config": {"left": [{"label": "Join", "path": "talks/join", "params": {"id": "t1"}}]}}]}},
            {"_id": "l1", "type": "block_list", "data": {"content": {"title_text": "Sessions", "right_button_text": "All"}, "right_button_actions": ["prirero://opennav?{}"]}}]""")
        card.performClick()
        ArrayList<View>().also { card.findViewsWithText(it, "Join", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        list.findViewById<View>(R.id.block_right_button).performClick()
        until { targets.size == 3 }
        broadcasts.unregisterReceiver(receiver)
        assertTrue(targets.remove("prirero://opennav?{}"))

        val functions = targets.map { PrireRoFunction.create(PrireRoUri.parse(it)) }
        assertEquals(listOf(RunScriptFunction::class, RunScriptFunction::class), functions.map { it::class })
        assertEquals(listOf(mapOf("path" to "talks/open", "params" to mapOf("id" to "t1")), mapOf("path" to "talks/join", "params" to mapOf("id" to "t1"))),
            functions.map { it.parameters })
    }

    /**
     * A block is raised as its type says unless its theme's "card" says otherwise; a card's right actions stand in their own
     * row, each drawn by its kind (a label with an icon, an icon alone).
     */
    @Test
    fun aBlocksThemeAndACardsActionsChooseHowTheyAreDrawn() {
        val (raised, flat, card) = draw("""[
            {"_id": "t1", "type": "block_text", "data": {"content": {"title_text": "Raised"}}},
            {"_id": "t2", "type": "block_text", "data": {"theme": {"card": false}, "content": {"title_text": "Flat"}}},
            {"_id": "c1", "type": "block_card", "data": {"elements": [{"type": "actions", "config": {"left": [{"label": "Join", "path": "a"}],
                "right": [{"label": "Share", "icon_url": "https://cdn.example/share.png", "path": "b"}, {"icon_url": "https://cdn.example/star.png", "path": "c"}]}}]}}]""")
        assertEquals(listOf(true, false), listOf(raised, flat).map { it.findViewById<View>(R.id.content) != null })
        val right = card.findViewById<ViewGroup>(R.id.cb_right_actions_container)
        assertEquals(listOf(LinearLayout::class, ImageView::class), (0 until right.childCount).map { right.getChildAt(it)::class })
        assertEquals(setOf("Share"), texts(right).toSet())
    }

    /** A card takes its theme's colour, white without one, and the contrast background once the event sets a contrast appearance. */
    @Test
    fun aCardTakesItsColourOrTheContrastBackground() {
        fun colours() = draw("""[{"_id": "c1", "type": "block_card", "data": {"card_theme": {"background_color": "#ff0000"}}},
            {"_id": "c2", "type": "block_card", "data": {}}]""").map { (it as CardView).cardBackgroundColor.defaultColor }
        val contrast = DependencyContainer.stringBuffer
        assertEquals(listOf(Color.RED, Color.WHITE), colours())
        try {
            contrast.appearance = ContrastModeHelper.Appearance.Dark
            contrast.background3Color = Color.BLUE
            assertEquals(listOf(Color.BLUE, Color.BLUE), colours())
        } finally {
            contrast.appearance = ContrastModeHelper.Appearance.Default
            contrast.background3Color = null
        }
    }

    /** The blocks stack in the list, each as tall as its content (each filled the whole list), its texts one below another. */
    @Test
    fun blocksStackInTheListEachAsTallAsItsContent() {
        val blocks = draw("""[
            {"_id": "b1", "type": "block_text", "data": {"content": {"title_text": "Welcome", "subtitle_text": "Hall A", "body_text": "Doors open at 9"}}},
            {"_id": "b2", "type": "block_card", "data": {"elements": [{"type": "text", "config": {"text": "Keynote"}}]}},
            {"_id": "b3", "type": "block_meeting", "data": {"content": {"title_text": "Meeting", "title": "Sync with Bob", "location": "Room 2"}}},
            {"_id": "b4", "type": "block_list", "data": {"content": {"title_text": "Sessions", "right_button_text": "All"}}},
            {"_id": "b6", "type": "block_toggle", "data": {"content": {"title_text": "Notify me", "subtitle_text": "By email"}}},
            {"_id": "b9", "type": "block_feed_comment", "data": {"content": {"title_text": "Ann", "message": "Great talk"}}}]""")
        val list = RecyclerView(blocks[0].context).apply { layoutManager = LinearLayoutManager(context) }
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = blocks.size
            override fun getItemViewType(position: Int) = position
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(blocks[viewType]) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)

        assertEquals(blocks.size, list.childCount)
        blocks.forEach { assertTrue(it.height in 1 until 2000 / blocks.size) }
        assertEquals(blocks.indices.map { blocks.take(it).sumOf { block -> block.height } }, blocks.map { it.top })
        fun below(block: View, upper: Int, lower: Int) = block.findViewById<View>(lower).top >= block.findViewById<View>(upper).bottom
        assertTrue(below(blocks[0], R.id.block_title, R.id.block_subtitle) && below(blocks[0], R.id.block_subtitle, R.id.block_body))
        assertTrue(below(blocks[4], R.id.toggleTitle, R.id.toggleSubtitle) && below(blocks[5], R.id.tvInfo, R.id.tvComment))
    }

    /**
     * A form: the blocks_nav screen as onCreateView builds it, behind NavFrg.onCreate's hidden check (the doc is set as onCreate
     * sets it; the view themes itself by the doc's type, which NavDirectionsType.find's hidden names give), drawn with [json]'s blocks.
     */
    private fun form(json: String, saved: Bundle? = null): Pair<BlocksNavFragment, View> {
        useDatabase() // the screen's script runner comes from the container
        val mapper = ObjectMapperFactory.getObjectMapper()
        val doc = object : NavDoc() { override fun getNavDirectionsType() = NavDirectionsType.BlocksNav }
        doc.navigationBarActions += mapper.convertValue(mapOf("path" to "feed-ui/create-post", "action_key" to "post", "title" to "Post"),
            NavigationBarAction::class.java)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = BlocksNavFragment().apply { hasToolbar = false } // the toolbar's title is a hidden name
        runCatching { activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow() }
        NavFrg::class.java.getDeclaredField("_navDoc").apply { isAccessible = true }.set(fragment, doc)
        // Its load needs the view's lifecycle, which the stopped onCreate never gives: the blocks are handed over as the load does.
        runCatching { fragment.onCreateView(activity.layoutInflater, null, saved) }
        fragment.blocks = mapper.readValue(json)
        return fragment to fragment.navView.view
    }

    /** Taps the post button: the params its create-post action runs with (the script then stops at its hidden address). */
    private fun post(form: Pair<BlocksNavFragment, View>): Map<String, Any> {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5)) // the post button ignores taps within 4 s of the last
        form.second.findViewById<View>(R.id.post_button).performClick()
        return form.first.navDoc.navigationBarActions.single().params
    }

    /** A form's post button runs its create-post script with each block's input under its input key (text, switch); a block without a key adds nothing. */
    @Test
    fun aFormsPostButtonHandsItsScriptTheTypedValues() {
        val form = form("""[
            {"_id": "t", "type": "block_common_edit_text", "input_key": "text", "data": {"content": {"title_text": "Your post"}}},
            {"_id": "n", "type": "block_toggle", "input_key": "notify", "data": {"content": {"title_text": "Notify me"}}},
            {"_id": "h", "type": "block_text", "data": {"theme": {"card": false}, "content": {"title_text": "Rules", "body_text": "Be kind"}}}]""")
        // The post button shows for the doc's create-post action; the sole text field has the focus; the text block is flat as its theme says.
        assertEquals(listOf(View.VISIBLE, true, false), listOf(form.second.findViewById<View>(R.id.post_container).visibility,
            form.second.findViewById<EditText>(R.id.editText).isFocused, form.first.blockCreators[2].viewHolder.blockView.findViewById<View>(R.id.content) != null))
        form.second.findViewById<EditText>(R.id.editText).setText("Hello all")
        form.second.findViewById<SwitchCompat>(R.id.toggleSwitch).isChecked = true
        assertEquals(mapOf("text" to "Hello all", "notify" to true), post(form))
    }

    /**
     * A picked item and an attached photo outlive the screen: saved under "blocks_nav_" and their input keys, the
     * recreated form shows and sends them again.
     */
    @Test
    fun aPickedItemIsRestoredWhenTheFormIsMadeAgain() {
        val json = """[{"_id": "r", "type": "block_common_edit_select", "input_key": "room",
            "data": {"content": {"placeholder": "Pick a room", "items": [{"id": "r1", "title": "Hall A"}]}}},
            {"_id": "a", "type": "block_common_attach_image_preview", "input_key": "media", "data": {"content": {"remove_label": "Remove"}}}]"""
        val (fragment) = form(json)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // the block ignores taps within 0.5 s of the last
        fragment.blockCreators[0].viewHolder.blockView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.selectableBlockListRecyclerView).getChildAt(0).performClick()
        // A photo handed on by its content uri, as the camera dialog does.
        val photo = Uri.parse("content://photos.test/restored")
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(photo) { ByteArrayInputStream(png.toByteArray()) }
        (fragment.blockCreators[1] as AttachmentBlockCreator).apply { mediaUri = photo; showPreviewImage(photo) }
        until { (fragment.blockCreators[1].viewHolder.getInputValue() as Map<*, *>).isNotEmpty() }
        val saved = Bundle().also { fragment.onSaveInstanceState(it) }

        val again = form(json, saved)
        assertEquals("Hall A", again.second.findViewById<TextView>(R.id.selectBlockText).text.toString())
        until { (again.first.blockCreators[1].viewHolder.getInputValue() as Map<*, *>).isNotEmpty() }
        val sent = post(again)
        assertEquals("r1", sent["room"])
        assertEquals("image/jpeg", (sent["media"] as Map<*, *>)["contentType"])
    }

    /** A blocks list's search (its screen stops at NavFrg.onCreate's check, so its loads are handed over as its source gives them):
     * the results show apart from the list, a block the node removes leaves them, and closing the search shows the rest.
     * A search's results, like the new items that their label's tap loads, show the list from its first row again. */
    @Test
    fun aSearchsResultsStayApartFromTheList() {
        useDatabase()
        val mapper = ObjectMapperFactory.getObjectMapper()
        val doc = object : BlocksListNavDoc() { override fun getNavDirectionsType() = NavDirectionsType.BetterBlocksNav }
        NavDoc::class.java.getDeclaredField("datasource").apply { isAccessible = true }
            .set(doc, mapper.readValue("""{"type": "javascript", "source": {"path": "home/blocks"}, "params": {}}""", DataSource::class.java))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = BlocksListNavFragment().apply { hasToolbar = false }
        runCatching { activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow() }
        NavFrg::class.java.getDeclaredField("_navDoc").apply { isAccessible = true }.set(fragment, doc)
        runCatching { fragment.onCreateView(activity.layoutInflater, null, null) }
        fun call(name: String, vararg args: String) = runCatching { BlocksListNavFragment::class.java
            .getDeclaredMethod(name, *args.map { String::class.java }.toTypedArray()).apply { isAccessible = true }.invoke(fragment, *args) }
        @Suppress("UNCHECKED_CAST")
        val loaded = BlocksListNavFragment::class.java.getDeclaredField("dsObserver").apply { isAccessible = true }.get(fragment) as Observer<List<BlockInfo<*, *>>>
        val all: List<BlockInfo<*, *>> = mapper.readValue(listOf("a", "b", "c").joinToString(",", "[", "]") { """{"_id": "$it", "type": "block_separator", "data": {}}""" })
        val views = (fragment.navView as BlocksListNavState).viewHolder()
        val list = views.recyclerView
        loaded.onChanged(all)
        // Laid out in the activity, the list draws plain rows (a block's own binding stops at its integrity check here).
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 50
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context).apply { minimumHeight = 100 }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        activity.setContentView(fragment.navView.view)
        // The first row shown once [change] has come to the list scrolled to its end.
        fun firstShownAfter(change: () -> Unit): Int {
            list.scrollToPosition(49)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            change()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            return (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        }
        call("onNewItemsAvailable", "New blocks")
        // The new items' label's tap, and a search, each take the list back to its first row when their blocks come.
        assertEquals(listOf(0, 0), listOf(firstShownAfter { runCatching { views.newItemsLabel.performClick() }; loaded.onChanged(all) },
            firstShownAfter { call("search", "b"); loaded.onChanged(all.filter { it.id == "b" }) }))
        (call("getAppReloadReceiver").getOrThrow() as FetchRequestLambda).onNotificationData("blocks:remove", hashMapOf<String, Any?>("target" to "b"))
        assertEquals(0, fragment.adapter.itemCount)
        call("showOriginalBlocks") // the search view's close
        assertEquals(2, fragment.adapter.itemCount)
    }

    /** Blocks the node inserts while a search is shown (a list, or one "block" alone) join the list, not the search's results. */
    @Test
    fun insertedBlocksJoinTheListNotTheSearchsResults() {
        useDatabase()
        val mapper = ObjectMapperFactory.getObjectMapper()
        val doc = object : BlocksListNavDoc() { override fun getNavDirectionsType() = NavDirectionsType.BetterBlocksNav }.apply { id = "home" }
        NavDoc::class.java.getDeclaredField("datasource").apply { isAccessible = true }
            .set(doc, mapper.readValue("""{"type": "javascript", "source": {"path": "home/blocks"}, "params": {}}""", DataSource::class.java))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = BlocksListNavFragment().apply { hasToolbar = false }
        runCatching { activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow() }
        NavFrg::class.java.getDeclaredField("_navDoc").apply { isAccessible = true }.set(fragment, doc)
        runCatching { fragment.onCreateView(activity.layoutInflater, null, null) }
        fun call(name: String, vararg args: String) = runCatching { BlocksListNavFragment::class.java
            .getDeclaredMethod(name, *args.map { String::class.java }.toTypedArray()).apply { isAccessible = true }.invoke(fragment, *args) }
        @Suppress("UNCHECKED_CAST")
        val loaded = BlocksListNavFragment::class.java.getDeclaredField("dsObserver").apply { isAccessible = true }.get(fragment) as Observer<List<BlockInfo<*, *>>>
        fun block(id: String) = mapOf("_id" to id, "type" to "block_separator", "data" to emptyMap<String, Any>())
        val all: List<BlockInfo<*, *>> = mapper.convertValue(listOf(block("a"), block("b")), object : TypeReference<List<BlockInfo<*, *>>>() {})
        loaded.onChanged(all)
        call("search", "b")
        loaded.onChanged(all.filter { it.id == "b" })
        val node = call("getAppReloadReceiver").getOrThrow() as FetchRequestLambda
        node.onNotificationData("blocks:insert", hashMapOf<String, Any?>("target" to "home", "blocks" to listOf(block("c"))))
        node.onNotificationData("blocks:insert", hashMapOf<String, Any?>("target" to "home", "block" to block("d"), "add_to" to "bottom"))
        assertEquals(listOf("b"), fragment.adapter.list.map { it.id })
        call("showOriginalBlocks") // the search view's close
        assertEquals(listOf("c", "a", "b", "d"), fragment.adapter.list.map { it.id })
    }

    /**
     * Scrolled to its end, the list loads its next page (EndlessScroll.loadMore): the page's blocks follow the shown ones and
     * the loading row goes. The screen stops at NavFrg.onCreate's check, so its first page and its view's lifecycle are handed
     * over as its start gives them; the doc's source is the next page itself.
     */
    @Test
    fun theNextPageFollowsTheShownBlocks() {
        val (activity, fragment) = blocksScreen("""[{"_id": "c", "type": "block_separator", "data": {}}, {"_id": "d", "type": "block_separator", "data": {}}]""")
        runCatching { fragment.onCreateView(activity.layoutInflater, null, null) }
        @Suppress("UNCHECKED_CAST")
        val loaded = BlocksListNavFragment::class.java.getDeclaredField("dsObserver").apply { isAccessible = true }.get(fragment) as Observer<List<BlockInfo<*, *>>>
        loaded.onChanged(ObjectMapperFactory.getObjectMapper().readValue("""[{"_id": "a", "type": "block_separator", "data": {}}, {"_id": "b", "type": "block_separator", "data": {}}]"""))
        handOverViewLifecycle(fragment)

        fragment.loadMore(mapOf("after" to "b"))
        until { !fragment.isBusy() }
        assertEquals(listOf("a", "b", "c", "d"), runCatching { fragment.adapter.list.map { it.id } }.getOrElse { it.message })
    }

    /** A blocks list on [source] in a started activity, handed its doc (the screen stops at NavFrg.onCreate's check). */
    private fun blocksScreen(source: String): Pair<FragmentActivity, BlocksListNavFragment> {
        useDatabase()
        val doc = object : BlocksListNavDoc() { override fun getNavDirectionsType() = NavDirectionsType.BetterBlocksNav }.apply { id = "home" }
        NavDoc::class.java.getDeclaredField("datasource").apply { isAccessible = true }.set(doc, ObjectMapperFactory.getObjectMapper()
            .readValue("""{"type": "enum", "source": $source, "params": {}}""", DataSource::class.java))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = BlocksListNavFragment().apply { hasToolbar = false }
        runCatching { activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow() }
        NavFrg::class.java.getDeclaredField("_navDoc").apply { isAccessible = true }.set(fragment, doc)
        return activity to fragment
    }

    /** Hands [fragment] a resumed view lifecycle, as its start would. */
    private fun handOverViewLifecycle(fragment: BlocksListNavFragment) {
        val owner = Class.forName("androidx.fragment.app.FragmentViewLifecycleOwner")
            .getDeclaredConstructor(Fragment::class.java, ViewModelStore::class.java, Runnable::class.java).apply { isAccessible = true }
            .newInstance(fragment, ViewModelStore(), Runnable {})
        owner.javaClass.getDeclaredMethod("initialize").apply { isAccessible = true }.invoke(owner)
        owner.javaClass.getDeclaredMethod("performRestore", Bundle::class.java).apply { isAccessible = true }.invoke(owner, null)
        owner.javaClass.getDeclaredMethod("handleLifecycleEvent", Lifecycle.Event::class.java).apply { isAccessible = true }.invoke(owner, Lifecycle.Event.ON_RESUME)
        Fragment::class.java.getDeclaredField("mViewLifecycleOwner").apply { isAccessible = true }.set(fragment, owner)
    }

    /** A blocks list on [source] with its view's lifecycle handed over; onCreateView starts its first load. */
    private fun listScreen(source: String): BlocksListNavFragment {
        val (activity, fragment) = blocksScreen(source)
        handOverViewLifecycle(fragment)
        fragment.onCreateView(activity.layoutInflater, null, null)
        return fragment
    }

    /** A load that fails (here a source that holds no blocks) ends the busy state and the spinner and shows the network error. */
    @Test
    fun aFailedLoadEndsTheSpinnerAndSaysSo() {
        val fragment = listScreen("""{"not": "blocks"}""")
        val root = fragment.navView.view as ViewGroup
        until { !fragment.isBusy() && root.childCount > 4 }
        assertEquals(listOf(false, false), listOf(fragment.isBusy(), (fragment.navView as BlocksListNavState).refreshLayout().isRefreshing))
        assertEquals(listOf("general.network_error"), texts(root.getChildAt(4)))
    }

    /** The node's plain reload notice loads the list again. */
    @Test
    fun aReloadNoticeLoadsTheListAgain() {
        val fragment = listScreen("""[{"_id": "a", "type": "block_separator", "data": {}}]""")
        until { !fragment.isBusy() }
        fragment.adapter.list.clear()
        (BlocksListNavFragment::class.java.getDeclaredMethod("getAppReloadReceiver").apply { isAccessible = true }.invoke(fragment) as FetchRequestLambda).onNotify()
        until { fragment.adapter.list.isNotEmpty() }
        assertEquals(listOf("a"), fragment.adapter.list.map { it.id })
    }

    private fun texts(view: View): List<String> = when {
        view is TextInputLayout -> listOfNotNull(view.hint?.toString())
        view is TextView -> listOfNotNull(view.text.toString().takeIf { it.isNotEmpty() && view.visibility == View.VISIBLE })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
