/*
 * Draws a feed post as nested Compose rows from a node whose mixed elements list is filtered by
 * type into header, body, links, actions and child nodes. The first row is a rounded card with an
 * optional avatar, a name and subtitle line, body text with clickable hashtags, an optional media
 * attachment and a row of text links. The second row is an action bar whose trailing items are
 * pushed to the end. Child nodes of the same type are then drawn by the same function, indented.
 * Every tap is reported through the single onSimpleSelect callback as an action string plus
 * optional info.
 */
package o

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import coil.transform.CircleCropTransformation
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo

/**
 * Both lifecycle overrides are empty, and all drawing happens in the companion, so no instance or
 * Context is needed to render.
 */
class FeedPostComponent : ContextBound {

    companion object {
        /**
         * Renders a post card, its action bar and then, recursively, every nested item.
         */
        @JvmStatic
        @Composable
        fun RenderItems(
            node: StringItem,
            onSimpleSelect: (String, AppScriptInfo?) -> Unit = { _, _ -> },
            parentRefused: Boolean = false,
            parentExcluded: Boolean = false,
            childInfo: AppScriptInfo? = null
        ) {
            // Only the first matching element is used; when none exists, both the avatar and the
            // name line are skipped, but the body, links and actions still render.
            val header = node.elements.filterIsInstance<LeadingNegZeroesToken>().firstOrNull()
            // The first padding sits outside the background and makes the indent, 56dp for nested
            // posts and 16dp otherwise. The second padding sits inside the coloured area, so
            // swapping their order would change where the grey card starts.
            Row(
                modifier = Modifier
                    .padding(start = (if (parentRefused) 56 else 16).dp, top = 12.dp, end = 16.dp)
                    .background(
                        LocalContrastColors.current.contrastColor(Color(0xFFF3F3F3), ContrastModeColor.Background1, false),
                        RoundedCornerShape(4.dp)
                    )
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The avatar is drawn only when the header has an imageUrl. Nested posts use 32dp
                // and top-level posts use 42dp.
                header?.imageUrl?.let { imageUrl ->
                    // The placeholder photo is never loaded
                    val painter = imageUrl.takeIf { !it.contains("icon.nophoto/file.png") }?.let {
                        rememberImagePainter(resolveAssetUrl(it)) {
                            transformations(CircleCropTransformation())
                        }
                    }
                    Avatar(
                        (if (parentRefused) 32 else 42).dp,
                        painter,
                        initialsOf(header.name ?: ""),
                        onClick = { onSimpleSelect(header.action, header.actionInfo) }
                    )
                }
                Column(modifier = Modifier.fillMaxSize().padding(horizontal = 8.dp, vertical = 0.dp)) {
                    if (header != null) {
                        Text(buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    color = LocalContrastColors.current.contrastColor(Color.Black, ContrastModeColor.Foreground1, false),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                append(header.name ?: "")
                            }
                            withStyle(SpanStyle(color = Color(0xFF7D8082), fontSize = 14.sp)) {
                                // The bullet separator is added only for a non-empty subtitle, so
                                // a name "Ann" with subtitle "2h" reads "Ann • 2h", while an empty
                                // or null subtitle leaves just "Ann".
                                append(header.subtitle?.takeIf { it.isNotEmpty() }?.let { " \u2022 $it" } ?: "")
                            }
                        })
                    }

                    // Only the first body element is shown, and any later ones are ignored.
                    node.elements.filterIsInstance<AddNameToken>().firstOrNull()?.let { body ->
                        val linkColor = ThemeHelper.getInstance().let { helper ->
                            Color(helper.parseColor(helper.themeConfig.default.path("navigation_bar").path("background_color").asText(), -1))
                        }
                        HashtagText(
                            text = body.text ?: "",
                            hashtags = body.hashtags,
                            style = TextStyle(
                                color = LocalContrastColors.current.contrastColor(Color.Black, ContrastModeColor.Foreground1, false),
                                fontSize = 14.sp
                            ),
                            modifier = Modifier.padding(top = 4.dp),
                            color = linkColor,
                            onHashtagClick = { tag, offset ->
                                body.hashtags.firstOrNull { it.tag == tag && it.offset == offset }?.action?.let {
                                    // The callback receives a fixed action string, and the
                                    // hashtag's own action is passed as the info argument.
                                    onSimpleSelect("feed_hashtag", it)
                                }
                            }
                        )
                        Box(modifier = Modifier.fillMaxWidth()) {
                            // The attachment appears only when mediaUrl is present, while the name
                            // and type may be null.
                            body.mediaUrl?.let {
                                MediaAttachment(it, body.mediaName, body.mediaType, true)
                            }
                        }
                    }

                    Row(
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each link element becomes its own clickable label, in list order, with
                        // 8dp after each one.
                        node.elements.filterIsInstance<NullToken>().forEach { link ->
                            Text(
                                link.text,
                                modifier = Modifier.padding(end = 8.dp).clickable { onSimpleSelect(link.action, link.actionInfo) },
                                style = TextStyle(
                                    color = LocalContrastColors.current.contrastColor(Color(0xFF7D8082), ContrastModeColor.Foreground2, false),
                                    fontWeight = FontWeight.Bold
                                ),
                                fontSize = 12.sp
                            )
                        }
                    }
                }
            }

            Row(
                modifier = Modifier.padding(start = if (parentRefused) 56.dp else 16.dp, top = 8.dp, end = 16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The list is materialised so that lastIndex can be compared in the padding logic
                // below.
                val actions = node.elements.filterIsInstance<NegativeNumberToken>().toList()
                actions.forEachIndexed { index, item ->
                    Row(
                        modifier = Modifier.clickable { onSimpleSelect(item.action, item.actionInfo) }.height(IntrinsicSize.Min),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        item.iconUrl?.let { iconUrl ->
                            Icon(
                                tint = ActionIconTint,
                                painter = rememberImagePainter(resolveAssetUrl(iconUrl)),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp, 24.dp)
                            )
                        }
                        Text(
                            item.label,
                            modifier = Modifier.padding(
                                start = if (index == 0) 0.dp else 8.dp,
                                end = if (index != actions.lastIndex) 8.dp else 0.dp
                            ),
                            style = TextStyle(
                                color = LocalContrastColors.current.contrastColor(Color(0xFF7D8082), ContrastModeColor.Foreground2, false),
                                fontWeight = FontWeight(600),
                                fontSize = 12.sp
                            )
                        )
                    }
                }
                // The weighted spacer takes the leftover width, pushing the primary action and the
                // thread link to the right end of the bar.
                Spacer(Modifier.weight(1f))

                // Only the first such element is shown, drawn in the theme link colour rather than
                // grey.
                node.elements.filterIsInstance<TrueToken>().firstOrNull()?.let { primary ->
                    Text(
                        primary.label,
                        style = TextStyle(
                            color = ThemeHelper.getInstance().let { helper ->
                                Color(helper.parseColor(helper.themeConfig.default.path("navigation_bar").path("background_color").asText(), -1))
                            },
                            fontWeight = FontWeight(600),
                            fontSize = 12.sp
                        ),
                        modifier = Modifier.clickable { onSimpleSelect(primary.action, primary.actionInfo) }
                    )
                }

                // This flag is only ever set by an outside caller, because the recursive call
                // below leaves it false. The label's click sends the node's own id as the action,
                // with childInfo as the info.
                if (parentExcluded) {
                    Text(
                        Translations.getInstance().translate("feed.show_this_thread"),
                        style = TextStyle(
                            color = ThemeHelper.getInstance().let { helper ->
                                Color(helper.parseColor(helper.themeConfig.default.path("navigation_bar").path("background_color").asText(), -1))
                            },
                            fontWeight = FontWeight(600),
                            fontSize = 12.sp
                        ),
                        modifier = Modifier.clickable { onSimpleSelect(node.id, childInfo) }
                    )
                }
            }

            // Children always get parentRefused set to true and the defaults for the other flags.
            // Indentation therefore stays at 56dp at every depth instead of growing, and nested
            // posts never show the thread link. The same callback is passed down, so taps from any
            // depth reach one handler.
            node.elements.filterIsInstance<StringItem>().forEach { child ->
                RenderItems(node = child, onSimpleSelect = onSimpleSelect, parentRefused = true)
            }
        }
    }

    override fun onAttach(context: Context) {}

    override fun onDetach(context: Context?) {}
}
