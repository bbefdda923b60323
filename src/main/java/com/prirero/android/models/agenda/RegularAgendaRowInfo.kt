/*
 * Binds a regular agenda row to its view holder. The row gets times, title, optional subtitle,
 * coloured tag chips, inline image thumbnails, a registration check mark and contrast-mode
 * colours. The tags, inline images and registration flag come from JSON, while the title, subtitle
 * and times come from BaseAgendaRowInfo. bindToViewHolder rebuilds both flexbox layouts from
 * scratch on every bind and shows or hides each one. It then derives the bottom padding from their
 * visibility, so those steps must run first. Every instance shares the single CheckMarkDrawable
 * kept in the companion object.
 */
package com.prirero.android.models.agenda

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.NullNode
import com.google.android.flexbox.FlexboxLayout
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.RowAgendaRegularBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.EventTheme
import com.prirero.vibaa17.R
import o.AvatarColors
import common.CheckMarkDrawable
import common.ImageBorder
import common.ImageLoader
import o.LetterAvatarFactory
import util.DimensionUtils as ScreenUtils
import common.gone
import common.visible
import java.io.Serializable

class RegularAgendaRowInfo : BaseAgendaRowInfo() {

    /**
     * Controls both whether the check mark is shown and whether it is themed.
     */
    @JsonProperty(value = "registered")
    protected var isRegistered: Boolean = false

    /**
     * A null or empty list hides the images layout.
     */
    @JsonProperty(value = "inline_images")
    protected var inlineImages: List<InlineImage>? = null

    /**
     * A null or empty list hides the tags layout.
     */
    @JsonProperty(value = "tags")
    protected var tags: List<Tag>? = null

    /**
     * Only a RegularAgendaViewHolder is filled; any other holder is left untouched.
     */
    override fun bindToViewHolder(holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, position: Int) {
        /* Fills the basic attributes of the Agenda Row */
        if (holder is AgendaDayRecyclerAdapter.RegularAgendaViewHolder) {
            val binding = holder.binding

            binding.startTime.text = start
            binding.endTime.text = end
            binding.title.text = title

            // Both branches set the subtitle's visibility, so a recycled holder never keeps the
            // state of the previous row.
            if (TextUtils.isEmpty(subtitle)) {
                gone(binding.subtitle)
            } else {
                binding.subtitle.text = subtitle
                visible(binding.subtitle)
            }

            // Holders are reused, so without clearing, the tags and images of earlier rows would
            // pile up in these layouts.
            binding.tagsLayout.removeAllViews()
            binding.imagesLayout.removeAllViews()

            val context = binding.tagsLayout.context

            // Titles are always bold.
            binding.title.setTypeface(Typeface.DEFAULT, Typeface.BOLD)

            // Copying the mutable property into a local val lets the isNullOrEmpty check
            // smart-cast it for the loop.
            val tags = tags
            //region Map TAGS
            if (!tags.isNullOrEmpty()) {
                val tagsSpacing = ScreenUtils.dpToPx(4)
                for (tag in tags) {
                    val tagView = TextView(context)
                    var layoutParams = FlexboxLayout.LayoutParams(
                            FlexboxLayout.LayoutParams.WRAP_CONTENT,
                            FlexboxLayout.LayoutParams.WRAP_CONTENT)
                    // The right margin spaces chips along a line, and the bottom margin spaces
                    // lines once the flexbox wraps.
                    layoutParams.setMargins(0, 0, tagsSpacing, tagsSpacing)

                    tagView.layoutParams = layoutParams

                    val shapeDrawable = context.resources.getDrawable(R.drawable.shape_tag)
                    // The primary colour is used both when no background colour is given and as
                    // the fallback passed to parseColor. SRC_ATOP tints the tag shape while
                    // keeping its outline.
                    shapeDrawable.setColorFilter(
                            tag.backgroundColor?.let { ThemeHelper.getInstance().parseColor(it, Themer.getColorPrimary()) } ?: Themer.getColorPrimary(),
                            PorterDuff.Mode.SRC_ATOP)
                    tagView.background = shapeDrawable
                    tagView.text = tag.label
                    // White serves the same double role for the text colour.
                    tagView.setTextColor(tag.fontColor?.let { ThemeHelper.getInstance().parseColor(it, Color.WHITE) } ?: Color.WHITE)
                    tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)

                    // Tag chips are excluded from accessibility.
                    tagView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    tagView.contentDescription = null

                    binding.tagsLayout.addView(tagView)
                }
                visible(binding.tagsLayout)
            } else {
                gone(binding.tagsLayout)
            }
            //endregion

            val inlineImages = inlineImages
            //region Map INLINE IMAGES
            if (!inlineImages.isNullOrEmpty()) {
                // Each thumbnail is a square of dpToPx(42) with a gap of dpToPx(6) to the right
                // and below.
                val inlineImageSize = ScreenUtils.dpToPx(42)
                val inlineImageSpacing = ScreenUtils.dpToPx(6)

                for (inlineImage in inlineImages) {
                    binding.imagesLayout.addView(getInlineImage(context, inlineImage, inlineImageSize, inlineImageSpacing))
                }

                visible(binding.imagesLayout)
            } else {
                gone(binding.imagesLayout)
            }
            //endregion

            val spaceBelowEverything: Int = when {
                // Tags or images leave a gap of their own, so the padding is dpToPx(4). When both
                // layouts are gone it is dpToPx(8). For example, a row with only inline images
                // gets 4.
                binding.tagsLayout.visibility == View.VISIBLE -> {
                    ScreenUtils.dpToPx(4)
                }
                binding.imagesLayout.visibility == View.VISIBLE -> {
                    ScreenUtils.dpToPx(4)
                }
                else -> {
                    ScreenUtils.dpToPx(8)
                }
            }

            // Every registered row is given the same shared drawable instance from the companion
            // object.
            showOrHideRegistrationCheckMark(binding, isRegistered, registeredImage);

            themeRegistrationCheckMarkIconEventually(binding, isRegistered)

            // The padding is applied only after the layouts' visibility has been settled above.
            binding.root.setPadding(0 , 0, 0 , spaceBelowEverything)

            themeForContrastMode(binding)
        }
    }

    /**
     * Passes NullNode as the theme directives, so each view is coloured from its contrast-mode
     * role alone. The title gets Foreground1, the times and subtitle get Foreground2, and the
     * container gets Background3.
     */
    private fun themeForContrastMode(binding: RowAgendaRegularBinding) {
        Themer.themeBackground(binding.rowAgendaContainer, NullNode.instance, ContrastModeColor.Background3)
        Themer.themeTextColor(null, binding.startTime, NullNode.instance, ContrastModeColor.Foreground2)
        Themer.themeTextColor(null, binding.endTime, NullNode.instance, ContrastModeColor.Foreground2)
        Themer.themeTextColor(null, binding.subtitle, NullNode.instance, ContrastModeColor.Foreground2)
        Themer.themeTextColor(null, binding.title, NullNode.instance, ContrastModeColor.Foreground1)
    }

    fun showOrHideRegistrationCheckMark(binding: RowAgendaRegularBinding, registered: Boolean, image: CheckMarkDrawable?) {
        if (registered) {
            binding.registeredCheck.setImageDrawable(image)
            visible(binding.registeredCheck)
        } else {
            gone(binding.registeredCheck)
        }
    }

    /**
     * Does nothing for unregistered rows. For registered rows it looks up the "sessionslist_nav"
     * entry of the event theme and its "list_row" node. If either is missing, the icon keeps its
     * current look.
     */
    fun themeRegistrationCheckMarkIconEventually(binding: RowAgendaRegularBinding, isRegistered: Boolean) {
        if (isRegistered) {
            val theme = getEventTheme()
            val nav = theme.getNav("sessionslist_nav")
            if (nav != null && nav.get("list_row") != null) {
                // The nav is fetched from the theme a second time here rather than reusing the
                // local.
                themeCheckMarkRight(binding.registeredCheck, theme.getNav("sessionslist_nav").get("list_row"))
            }
        }
    }

    fun themeCheckMarkRight(registeredCheck: ImageView?, themeDirectives: JsonNode?) {
        Themer.themeIcon(registeredCheck, themeDirectives)
    }

    /**
     * Reads the theme from the ThemeHelper singleton on each call.
     */
    fun getEventTheme(): EventTheme = ThemeHelper.getInstance().getTheme()

    /**
     * Builds the image view of one inline image.
     * Handles the image download.
     * @param inlineImage object containing the image url and title
     * @param size of a thumbnail image
     * @param marginRight right and bottom margin of the inline image
     * @return the image view
     */
    private fun getInlineImage(context: Context, inlineImage: InlineImage, size: Int, marginRight: Int): ImageView {
        val imageView = ImageView(context)

        // The margins are given on the right and bottom only, like the tag chips.
        val layoutParams = FlexboxLayout.LayoutParams(size, size)
        layoutParams.setMargins(0, 0, marginRight, marginRight)
        imageView.layoutParams = layoutParams

        if (inlineImage.url != null) {
            // Either a failed load or a completed load with no drawable falls back to the avatar
            // drawable. Since the URL is set here, that fallback is normally the tinted oval and
            // not a letter.
            ImageLoader.loadWithOptions(inlineImage.url, imageView, null, true, object: ImageLoader.SimpleImageLoadingListener() {
                override fun onLoadingFailed(e: Exception?) {
                    imageView.setImageDrawable(buildInlineRoundImageDrawable(inlineImage))
                }

                override fun onLoadingComplete(resource: Drawable?) {
                    if (resource != null)
                        imageView.setImageDrawable(resource)
                    else
                        imageView.setImageDrawable(buildInlineRoundImageDrawable(inlineImage))
                }
            }, ImageBorder(2, context.resources.getColor(R.color.transparent)));
        } // If there is no URL create dummy Image with the object title
        else {
            // A missing URL yields a letter avatar when a title exists, or a tinted oval
            // otherwise.
            imageView.setImageDrawable(buildInlineRoundImageDrawable(inlineImage))
        }
        return imageView
    }

    /**
     * Builds the Avatar image that is shown in place of an inline image that has no image.
     * @param imageData the inline image
     * @return the drawable to set.
     */
    fun buildInlineRoundImageDrawable(imageData: InlineImage): Drawable {
        val imageURL = imageData.url
        val imageTitle = imageData.title
        // The colour is picked from the title, which may be null, and is used by both branches.
        val materialColor = getMaterialColor(imageTitle)

        return when {
            // A letter avatar needs an empty URL and a title of at least one character. A null
            // title counts as empty. In every other case, for example after a failed load, a plain
            // oval tinted with the title's colour is used.
            TextUtils.isEmpty(imageURL) && !imageTitle.isNullOrEmpty() -> {
                // For example, the title "Keynote" gives "K" drawn on a round background of the
                // title's colour.
                val firstLetter = imageTitle.substring(0, 1)
                getRoundTextDrawable(firstLetter, materialColor)
            }
            else -> {
                val ovalShapeDrawable = getOvalShapeDrawable()
                ovalShapeDrawable.setColorFilter(materialColor, PorterDuff.Mode.SRC_ATOP)

                ovalShapeDrawable
            }
        }
    }

    fun getMaterialColor(key: Any?): Int {
        return AvatarColors.MATERIAL.getColor(key)
    }

    fun getRoundTextDrawable(text: String?, color: Int): Drawable {
        return LetterAvatarFactory.builder()
            .buildRound(text, color)
    }

    fun getOvalShapeDrawable(): ShapeDrawable {
        return ShapeDrawable(OvalShape())
    }

    /**
     * Its setters are private, so code outside the class can only read values filled in by
     * deserialization.
     */
    class InlineImage : Serializable {

        @JsonProperty(value = "url")
        var url: String? = null
            private set

        @JsonProperty(value = "title")
        var title: String? = null
            private set

        companion object {
            private const val serialVersionUID = 7130477987343384108L
        }

        /**
         * Null fields print as the text null; for example, title "Map" with no URL gives
         * InlineImage{title='Map', url='null'}.
         */
        override fun toString(): String {
            return "InlineImage{" +
                    "title='" + title + '\''.toString() +
                    ", url='" + url + '\''.toString() +
                    '}'.toString()
        }
    }

    /**
     * The colours are kept as strings and are parsed only at bind time, each with its own fallback
     * colour.
     */
    class Tag : Serializable {
        @JsonProperty(value = "label")
        var label: String? = null
            private set

        @JsonProperty(value = "font_color")
        var fontColor: String? = null
            private set

        @JsonProperty(value = "background_color")
        var backgroundColor: String? = null
            private set

        override fun toString(): String =
            "Tag{label='$label', font_color='$fontColor', backgroundColor='$backgroundColor'}"

        companion object {
            private const val serialVersionUID = 962804084259878542L
        }
    }

    companion object {
        /**
         * Lives in the companion object, so one drawable is created for the class and reused by
         * every row that shows a check mark.
         */
        private val registeredImage = CheckMarkDrawable()

        private const val serialVersionUID = -3845899632905316365L
    }
}
