/*
 * Builds a toolbar inside a ViewGroup from a navigation document's toolbar items, rendering each
 * title, image and tap target against the given values. setupToolbar walks the items in order.
 * Buttons and image buttons are inflated and wired to a listener holding the rendered tap targets
 * and the fragment. Spacers are registered with a SpacerLinearLayout. Segmented controls receive
 * one styled, clickable segment per element, with the first one selected.
 */
package o

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.datadog.android.rum.RumActionType
import com.datadog.android.rum.RumErrorSource
import com.datadog.android.rum.RumMonitor
import com.datadog.android.rum.RumResourceKind
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.NavEvent
import com.prirero.android.models.ToolbarItem
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.RenderValues
import com.prirero.vibaa17.R
import common.SpacerLinearLayout
import common.TemplateRenderer

class ToolbarHelper : RumMonitor {

    companion object {
        private val TAG = "ToolbarHelper"

        @JvmStatic
        fun setupToolbar(doc: NavDoc, values: RenderValues, group: ViewGroup, fragment: Fragment) {
            // Returns before touching the group when the toolbar list is empty, so the previous
            // views stay; otherwise all children are cleared and items are appended in list order.
            if (doc.toolbar.isEmpty()) return
            val inflater = LayoutInflater.from(group.context)
            group.removeAllViews()

            for (item in doc.toolbar) {
                val itemType = item.itemType
                when (itemType) {
                    ToolbarItem.ToolbarItemType.Button, ToolbarItem.ToolbarItemType.ImageButton -> {
                        val title = TemplateRenderer.render(item.title, values)
                        val image = TemplateRenderer.render(item.image, values)

                        // Only Tap events are kept, and their rendered targets go to the listener
                        // in their original order along with the fragment.
                        val onclick = EventStringClickListener(resolveTapTargets(item.events, values), fragment)

                        // Inflated without attaching, so the group supplies layout params; the
                        // view is added once it is configured.
                        val button = inflater.inflate(R.layout.action_bar_button, group, false) as ViewGroup
                        val lp = button.layoutParams
                        // Stretch to the bar's full height; if inflation gave no layout params,
                        // the safe call skips this.
                        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
                        // The inflated layout holds both a text button and an image button; only
                        // the one matching the item type is made visible and given the listener.
                        if (itemType == ToolbarItem.ToolbarItemType.Button) {
                            val titleText = button.findViewById<Button>(R.id.button)
                            titleText.text = title
                            titleText.setOnClickListener(onclick)
                            titleText.visibility = View.VISIBLE
                            Themer.applyButtonStyle("bar_button", titleText, ThemeHelper.getInstance().getTheme().getNav(doc))
                        } else {
                            val imageButton = button.findViewById<ImageButton>(R.id.image_button)
                            imageButton.setOnClickListener(onclick)
                            imageButton.visibility = View.VISIBLE
                            // Requesting layout again when loading completes lets the image button
                            // be measured with its drawable.
                            ImageLoader.loadImage(image, imageButton,
                                    object : ImageLoader.LoadingListener {
                                        override fun onLoadingComplete(drawable: Drawable?) {
                                            imageButton.requestLayout()
                                        }
                                    }
                            )
                        }
                        group.addView(button)
                    }
                    ToolbarItem.ToolbarItemType.Space -> {
                        // Space items only take effect in a SpacerLinearLayout; in any other group
                        // they are skipped.
                        if (group is SpacerLinearLayout) {
                            val width = item.width
                            // A positive width, such as 16, yields a fixed spacer of that width;
                            // zero or negative yields a flexible spacer and turns on autoSpace.
                            // Spacers go into group.views, not the child views.
                            if (width > 0) {
                                group.views.add(SpacerLinearLayout.FixedSpacer(group.context, width))
                            } else {
                                group.views.add(SpacerLinearLayout.FlexSpacer(group.context))
                                group.autoSpace = true
                            }
                        }
                    }
                    ToolbarItem.ToolbarItemType.SegmentedControl -> {
                        val segmentedControl = inflater.inflate(R.layout.action_bar_segmented_control, group, false) as SegmentedControl
                        val nav = ThemeHelper.getInstance().getTheme().getNav(doc)
                        for (element in item.elements) {
                            val label = TemplateRenderer.render(element.title, values)
                            val segmentButton = SegmentedControl.Segment(segmentedControl.context, label)
                            Themer.applyStyle("segmented_control", segmentButton.titleView, nav);
                            // Each segment goes both into the segments list and into the control's
                            // children, so the index loop below can address them.
                            segmentedControl.segments.add(segmentButton)
                            segmentedControl.addView(segmentButton)
                            segmentButton.setOnClickListener(SegmentClickListener(segmentButton, resolveTapTargets(element.events, values), fragment))
                        }
                        val paddingH = segmentedControl.resources.getDimension(R.dimen.segmented_control_padding_h).toInt()
                        // The when tests its cases in order: with three segments, index 0 gets
                        // right padding only, index 2 left only, index 1 both. A single segment
                        // hits the first case and gets only right padding.
                        for (i in 0 until segmentedControl.segments.size) {
                            val btn = segmentedControl.segments[i]
                            when (i) {
                                0 -> {
                                    // The first segment starts selected; its parent is the
                                    // segmented control, to which every segment was added above.
                                    btn.setPadding(0, 0, paddingH, 0)
                                    (btn.parent as SegmentedControl).select(btn)
                                }
                                (segmentedControl.segments.size - 1) -> btn.setPadding(paddingH, 0, 0, 0)
                                else -> btn.setPadding(paddingH, 0, paddingH, 0)
                            }
                        }
                        group.addView(segmentedControl)
                    }
                    else -> Unit
                }
            }
        }

        /**
         * Keeps only Tap events and renders each target against the values; an empty or tap-free
         * list gives an empty result.
         */
        private fun resolveTapTargets(list: List<NavEvent>, values: RenderValues): List<String> {
            return list
                    .filter { it.type == NavEvent.NavEventType.Tap }
                    .map { TemplateRenderer.render(it.target, values) }
        }
    }

    // RUM events are ignored here.
    override fun addError(message: String, source: RumErrorSource, throwable: Throwable?, attributes: Map<String, Any?>) {
    }

    override fun addUserAction(type: RumActionType, name: String, attributes: Map<String, Any?>) {
    }

    override fun startResource(key: String, method: String, url: String, attributes: Map<String, Any?>) {
    }

    override fun startUserAction(type: RumActionType, name: String, attributes: Map<String, Any?>) {
    }

    override fun startView(key: Any, name: String, attributes: Map<String, Any?>) {
    }

    override fun stopResource(key: String, statusCode: Int?, size: Long?, kind: RumResourceKind, attributes: Map<String, Any?>) {
    }

    override fun stopResourceWithError(key: String, statusCode: Int?, message: String, source: RumErrorSource, throwable: Throwable, attributes: Map<String, Any?>) {
    }

    override fun stopUserAction(type: RumActionType, name: String, attributes: Map<String, Any?>) {
    }

    override fun stopView(key: Any, attributes: Map<String, Any?>) {
    }
}
