/*
 * Turns a nav doc into a vertical list of themed rows. configure must run first so that the doc
 * and render type are set. fetchView then loads row data in a coroutine, or builds a fixed row for
 * the "eventslist" doc, maps it to row info and passes it to bindList. bindList reuses or inflates
 * child views, fills each one through bind and styles it through applyTheme. Setting the node also
 * sets hasNode, which makes bind attach a click listener that runs the doc's nav events.
 */
package app

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.EventTheme
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import com.prirero.vibaa17.R
import common.ImageLoader
import internal.RowClickListener
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import o.AppContextHolder
import o.DependencyContainer
import shared.NavEventHandler

abstract class BaseRowInflater<H : BaseRowInflater.RowViewHolder, I : BaseRowInfo> private constructor(
	contrastModeHelper: ContrastModeHelper
) {

	constructor() : this(DependencyContainer.stringBuffer)

	/**
	 * Set by fetchView and loadRowInfo. defaultNode substitutes MissingNode when it is null, and
	 * getRowTheme passes it on to the theme lookup.
	 */
	@JvmField
	var node: JsonNode? = null

	private var rowRenderType: RowRenderType? = null
	private var renderableNavDoc: RenderableNavDoc? = null
	/**
	 * Set to true by fetchView and loadRowInfo and never reset here. Only while it is true does
	 * bind attach a click listener to the row.
	 */
	private var hasNode: Boolean = false

	open val navDoc: RenderableNavDoc?
		get() = renderableNavDoc

	protected val type: RowRenderType?
		get() = rowRenderType

	/**
	 * Subclasses whose H adds fields must override this so that the unchecked cast matches the
	 * holder they actually use.
	 */
	open fun createViewHolder(rowView: View): H {
		@Suppress("UNCHECKED_CAST")
		return RowViewHolder(rowView) as H
	}

	/**
	 * Inflates without attaching to the parent, so bindList can add the view itself.
	 */
	protected open fun inflate(layoutId: Int, parent: ViewGroup): View {
		return LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
	}

	open fun bind(holder: H?, rowInfo: I?) {
		// Both arguments must be non-null, because the !! throws on null.
		val info = rowInfo!!
		val rowHolder = holder!!
		setText(info.title, rowHolder.titleView)
		setText(info.subtitle, rowHolder.subtitleView)

		val badge = info.badge
		val badgeView = rowHolder.badgeView
		if (badgeView != null) {
			// A single blank badge keeps the view shown as is
			if (badge == " ") {
				badgeView.visibility = View.VISIBLE
			} else {
				// Worked badge values: "3.7" shows "3", and "0.4" parses to 0.4f, which is not
				// zero and so shows "0". "0", a null badge and a null parse result all hide the
				// badge as INVISIBLE, which keeps its space.
				val trimmed = badge?.trim { it <= ' ' } ?: ""
				val parsed = if (trimmed.isNotEmpty()) CouchTyper.parseFloat(trimmed) else null
				val count = if (parsed != null && parsed != 0.0f) parsed.toInt().toString() else ""
				if (count.isEmpty()) {
					badgeView.visibility = View.INVISIBLE
				} else {
					badgeView.text = count
					badgeView.visibility = View.VISIBLE
				}
			}
		}

		// Empty strings become null so that loadImage treats them like absent URLs.
		val imageUrl = info.img?.takeIf { it.isNotEmpty() }
		val iconUrl = info.placeholderImg?.takeIf { it.isNotEmpty() }
		loadImage(imageUrl, rowHolder.imageView, info, iconUrl)

		if (hasNode) {
			val values: RenderValues? = info.renderValues
			val itemView = rowHolder.itemView
			val context = itemView.context
			itemView.setOnClickListener(RowClickListener(this, values, context))
		}

		rowHolder.itemView.visibility = View.VISIBLE
	}


	/**
	 * Returns the group at once. The coroutine fills it later, so the caller first sees it empty.
	 * When no group is given, a fresh vertical LinearLayout is built on the app context.
	 */
	fun fetchView(node: JsonNode?, groupView: ViewGroup? = null): ViewGroup {
		val viewGroup = groupView ?: newLayout(AppContextHolder.context())
		this.node = node
		hasNode = true
		DependencyContainer.scope.launch {
			val doc = navDoc ?: return@launch

			// The "eventslist" doc skips loading and maps a fixed field map instead.
			if (doc.id == "eventslist") {
				val navDocFields = mapOf("title" to "section_title.other_events","img" to "icon.spotman.all-events")
				val rowInfo = RowInfoMapper(doc).toRowInfo(navDocFields)
				// The !! throws inside the coroutine if the mapper returns null.
				bindList(this@BaseRowInflater, viewGroup, mutableListOf(rowInfo!!))
				return@launch
			}

			val sourceLoader = doc.sourceLoader ?: return@launch
			// Failures end the flow without a value, so the row stays unbound
			val data = sourceLoader.load<Map<String, Any?>>()?.catch { }?.firstOrNull()
			if (data != null) {
				val rowInfo = RowInfoMapper(doc).toRowInfo(data)
				bindList(this@BaseRowInflater, viewGroup, mutableListOf(rowInfo!!))
			}
		}
		return viewGroup
	}

	companion object {
		private val themeHelper = ThemeHelper.getInstance()

		protected const val TAG = "BaseRowInflater"

		private fun newLayout(context: Context): ViewGroup {
			val linLay = LinearLayout(context)
			val pars = LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			)
			linLay.orientation = LinearLayout.VERTICAL
			linLay.layoutParams = pars
			return linLay
		}

		/** A tap on a row: runs the nav doc's events with the row's values. */
		@JvmStatic
		fun handleRowClick(inflater: BaseRowInflater<*, *>, values: RenderValues?, context: Context) {
			val doc: NavDoc = inflater.navDoc!!
			val navEvents: ArrayList<NavEvent> = doc.navEventSpecs
			NavEventHandler.handle(navEvents, null, values, context)
		}

		@JvmStatic
		fun bindList(inflater: BaseRowInflater<*, *>, viewGroup: ViewGroup, rows: List<BaseRowInfo?>){
			@Suppress("UNCHECKED_CAST")
			val rowInflater = inflater as BaseRowInflater<RowViewHolder, BaseRowInfo>

			// The first row's render values may hide the whole list
			val hidden = rows.isEmpty() || rows[0]?.renderValues?.get("visible") == false
			viewGroup.visibility = if (hidden) View.GONE else View.VISIBLE

			for (index in rows.indices) {
				val rowInfo = rows[index]
				val childView = viewGroup.getChildAt(index)
				// A reused child is themed both before and after bind, while a newly inflated one
				// is themed only after.
				val holder = if (childView == null) {
					val view = rowInflater.inflateRow(viewGroup)
					viewGroup.addView(view)
					rowInflater.createViewHolder(view)
				} else {
					val reused = rowInflater.createViewHolder(childView)
					rowInflater.applyTheme(reused, rowInfo)
					reused
				}
				rowInflater.bind(holder, rowInfo)
				rowInflater.applyTheme(holder, rowInfo)
			}

			// Drop child views left over from a longer previous list
			for (childIndex in viewGroup.childCount - 1 downTo rows.size) {
				viewGroup.removeViewAt(childIndex)
			}
		}
	}


	/**
	 * Text shows only when it is non-empty and maxLines is positive; otherwise the view becomes
	 * INVISIBLE. The cap is 150 characters per line, so maxLines 2 truncates at 300 characters and
	 * ellipsizes the end. The maxLength > 0 check skips truncation when the multiplication
	 * overflows.
	 */
	private fun setText(text: String, textView: TextView?) {
		if (textView == null) return
		var value = text
		if (!TextUtils.isEmpty(value) && textView.maxLines > 0) {
			val maxLength = textView.maxLines * 150
			if (maxLength > 0 && value.length > maxLength) {
				value = value.substring(0, maxLength)
				textView.ellipsize = TextUtils.TruncateAt.END
			}
			textView.text = value
			textView.visibility = View.VISIBLE
		} else {
			textView.visibility = View.INVISIBLE
		}
		// The content description gets the possibly truncated text, or the untouched text when the
		// view is hidden.
		textView.contentDescription = value
	}

	/**
	 * Follows the same path as fetchView but returns the row info instead of binding it. It
	 * returns null when there is no doc, no source loader or no loaded data.
	 */
	suspend fun loadRowInfo(node: JsonNode?): BaseRowInfo? {
		this.node = node
		this.hasNode = true

		val doc = navDoc ?: return null

		if (doc.id == "eventslist") {
			val navDocFields = mapOf("title" to "section_title.other_events","img" to "icon.spotman.all-events")
			return RowInfoMapper(doc).toRowInfo(navDocFields)
		}

		val sourceLoader = doc.sourceLoader ?: return null
		val data = sourceLoader.load<Map<String, Any?>>()?.catch { }?.firstOrNull() ?: return null
		return RowInfoMapper(doc).toRowInfo(data)
	}

	fun inflateRow(groupView: ViewGroup): View {
		// Requires configure to have run first, since the !! throws while the render type is
		// unset.
		return inflate(rowRenderType!!.resourceId, groupView)
	}

	fun inflateLayout(viewGroup: ViewGroup, layoutId: Int): View {
		return inflate(layoutId, viewGroup)
	}

	/**
	 * Each field stays null when the row layout lacks that id, and bind and applyTheme skip null
	 * views.
	 */
	open class RowViewHolder(rowView: View) : RecyclerView.ViewHolder(rowView) {
		@JvmField var titleView: TextView? = null
		@JvmField var subtitleView: TextView? = null
		@JvmField var imageView: ImageView? = null
		@JvmField var badgeView: TextView? = null
		@JvmField var arrowView: ImageView? = null
		@JvmField var backgroundImage: ImageView? = null
		@JvmField var backgroundOverlay: View? = null
		@JvmField var dividerView: View? = null

		init {

			titleView = rowView.findViewById(R.id.title)
			subtitleView = rowView.findViewById(R.id.subtitle)
			imageView = rowView.findViewById(R.id.image)
			badgeView = rowView.findViewById(R.id.badge)
			arrowView = rowView.findViewById(R.id.image_arrow)
			backgroundImage = rowView.findViewById(R.id.backgroundImage)
			backgroundOverlay = rowView.findViewById(R.id.backgroundOverlay)
			dividerView = rowView.findViewById(R.id.horizontalDivider)
		}
	}

	/**
	 * Builds the row theme from the render type, the node (or MissingNode) and the doc's row
	 * override. It needs a configured doc.
	 */
	protected open fun getRowTheme(): JsonNode {
		val eventTheme: EventTheme = themeHelper.loadedTheme()
		return eventTheme.getRow(
			rowRenderType,
			defaultNode(), navDoc!!.rowThemeOverride
		)
	}

	protected fun defaultNode(): JsonNode {
		val currentNode = node
		return if (currentNode != null) {
			currentNode
		} else MissingNode.getInstance()
	}

	/**
	 * When both URLs are empty, the bitmap is cleared and nothing loads. A view tagged under
	 * no_placeholder is made visible, then cleared, and stops before loading.
	 */
	open fun loadImage(imageUrl: String?, imageView: ImageView?, rowInfo: I?, fallbackUrl: String?) {
		if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(fallbackUrl)) {
			imageView?.setImageBitmap(null)
			return
		}
		if (imageView != null) {
			imageView.visibility = View.VISIBLE
			if (imageView.getTag(R.id.no_placeholder) != null) {
				imageView.setImageBitmap(null)
				return
			}
			ImageLoader.load(imageUrl, imageView, fallbackUrl = fallbackUrl, fadeIn = false)
		}
	}

	/**
	 * Contrast colors are looked up by the render type and keyed by role. A missing role gives
	 * null, and with no render type the map is empty. The divider is styled under the "title" key.
	 */
	open fun applyTheme(holder: H?, rowInfo: I?) {
		val rowTheme = getRowTheme()
		val renderType = rowRenderType
		val colors: Map<String, ContrastModeColor> =
			(if (renderType == null) null else RowContrastColors.colorsFor(renderType)) ?: emptyMap()
		val rowHolder = holder!!
		Themer.themeBackground(rowHolder.itemView, rowTheme, colors["background"])
		rowHolder.titleView?.let { Themer.themeText("title", it, rowTheme, colors["title"]) }
		rowHolder.subtitleView?.let { Themer.themeText("subtitle", it, rowTheme, colors["subtitle"]) }
		rowHolder.badgeView?.let { Themer.themeText("badge", it, rowTheme, colors["badge"]) }
		rowHolder.arrowView?.let { Themer.themeIcon("list_row", it, rowTheme) }
		rowHolder.imageView?.let { Themer.themeImage("image_view", it, rowTheme) }
		rowHolder.dividerView?.let { Themer.themeView("title", it, rowTheme, colors["divider"]) }
	}

	/**
	 * The doc is stored before navDoc is read, so a null doc throws here. The render type is
	 * switched to its cell or row layout before it is kept, and inflateRow uses that layout's
	 * resource id.
	 */
	fun configure(doc: RenderableNavDoc?, rowType: RowRenderType) {
		renderableNavDoc = doc
		val currentDoc: NavDoc = navDoc!!
		if (currentDoc.useGridLayout()) {
			rowType.renderCellLayout()
		} else {
			rowType.renderRowLayout()
		}
		rowRenderType = rowType
	}
}
