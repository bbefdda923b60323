/*
 * Compose views for the home feed, one per block type, each drawing its block inside the shared
 * FeedCard surface. Taps reach the onExecute callback with a string naming the tapped part
 * ("card_action", "block_action", "list_row" or "grid_tile") and the AppScriptInfo to run. Card
 * backgrounds and most texts take their colours from LocalContrastColors through private helpers.
 * Posts share PostHeader, whose UserAvatar falls back to initials. rememberVisibleMediaBlockId
 * derives a video post's id from the lazy list's visible items, and MediaPostBlockView plays only
 * the block whose id equals playingBlockId.
 */
package o

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import blocks.CardBlock
import coil.compose.ImagePainter
import coil.compose.rememberImagePainter
import coil.transform.CircleCropTransformation
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.AppScriptInfo
import o.FeedVideoSection.Companion.renderFeedSection

/** The colour of the feed's card shadows (drawn faded). */
val FeedShadowColor = Color.Black

/** Room under the feed's last block. */
val feedBottomPadding: Dp = 72.dp

/**
 * Fades in while expanding horizontally; the exit below mirrors it by fading out while shrinking
 * horizontally.
 */
val searchClearEnterTransition: EnterTransition = fadeIn() + expandHorizontally()

val searchClearExitTransition: ExitTransition = fadeOut() + shrinkHorizontally()

/** The id of the first video post on screen, or null when none is. */
@Composable
fun rememberVisibleMediaBlockId(listState: LazyListState, blocks: List<FeedBlock>): State<String?> {
    // Recomputed only when the blocks list changes, not on each scroll; a set makes each
    // visible-key check a hash lookup.
    val videoIds = remember(blocks) { blocks.filter { it is MediaPostBlock && it.isVideo }.map { it.id }.toSet() }
    return remember(listState, videoIds) {
        derivedStateOf {
            // derivedStateOf rereads the layout on every scroll but notifies readers only when the
            // resulting id changes. Only String keys are compared, in visible order: keys ["a",
            // "v2", "v3"] with video ids {v2, v3} give "v2", and no video on screen gives null.
            listState.layoutInfo.visibleItemsInfo.map { it.key }.filterIsInstance<String>().firstOrNull { it in videoIds }
        }
    }
}

/** The feed's plain top bar: its title, and a back arrow when [onNavigationClick] is given. */
@Composable
fun FeedTopBar(title: String?, backgroundColor: Color, contentColor: Color, onNavigationClick: (() -> Unit)?) {
    // A null onNavigationClick leaves navigationIcon null, so no arrow is drawn; a null title
    // shows as an empty line.
    TopAppBar(
        title = { Text(title ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis) },
        navigationIcon = onNavigationClick?.let { onClick ->
            { IconButton(onClick = onClick) { Icon(Icons.Filled.ArrowBack, contentDescription = null) } }
        },
        backgroundColor = backgroundColor,
        contentColor = contentColor
    )
}

/** A round photo; until it has loaded (or without one) the initials of [name] stand in its place. */
@Composable
fun UserAvatar(size: Dp, painter: ImagePainter, name: String) {
    // The grey circle shows behind a loading or transparent photo, and the clip rounds both the
    // image and the initials.
    Box(
        modifier = Modifier.size(size).clip(CircleShape).background(Color(0xFF9E9E9E)),
        contentAlignment = Alignment.Center
    ) {
        Image(painter, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        // Initials cover the image in every painter state but Success, so loading, empty and
        // failed photos all show them.
        if (painter.state !is ImagePainter.State.Success) {
            // Keeps the first and last non-empty words after splitting on spaces: "ada  m
            // lovelace" gives "AL", "ada" gives "A", and an empty name gives an empty string.
            val initials = name.split(' ').filter { it.isNotEmpty() }.let { words ->
                listOfNotNull(words.firstOrNull(), words.drop(1).lastOrNull()).joinToString("") { it.take(1).uppercase() }
            }
            // Scales with the avatar: a 40.dp avatar gets 16.sp initials.
            Text(initials, color = Color.White, fontSize = (size.value * 0.4f).sp, fontWeight = FontWeight.Bold)
        }
    }
}

@Composable
fun CardBlockView(block: CardBlock, onExecute: (String, AppScriptInfo?) -> Unit) {
    // The card takes taps only when the block has an action, reporting "card_action" with it.
    FeedCard(onClick = block.getAction()?.let { { onExecute("card_action", it) } }) {
        block.getData().forEach { item ->
            when {
                // An item with an image URL shows only the image, with its text as the
                // description; an item with neither draws nothing.
                item.imageUrl != null -> Image(
                    rememberImagePainter(item.imageUrl),
                    contentDescription = item.text,
                    modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                    contentScale = ContentScale.Crop
                )
                item.text != null -> Text(item.text, color = foreground(), modifier = Modifier.padding(16.dp, 8.dp))
            }
        }
    }
}

/** A post; [playingBlockId] only matters to media posts, whose video takes the feed's player when they are that block. */
@Composable
fun PostBlockView(block: PostBlock, onExecute: (String, AppScriptInfo?) -> Unit, playingBlockId: String?, separated: Boolean) {
    // A tap anywhere on the card reports "block_action" with the post's action; without an action
    // the card ignores taps.
    FeedCard(separated, block.action?.let { { onExecute("block_action", it) } }) {
        PostHeader(block.author, block.authorPhotoUrl, block.subtitle, block.text)
    }
}

@Composable
fun MediaPostBlockView(block: MediaPostBlock, onExecute: (String, AppScriptInfo?) -> Unit, playingBlockId: String?, separated: Boolean) {
    FeedCard(separated, block.action?.let { { onExecute("block_action", it) } }) {
        PostHeader(block.author, block.authorPhotoUrl, block.subtitle, block.text)
        if (block.isVideo) {
            // Passes true only for the block whose id equals playingBlockId; every other video
            // post gets false.
            renderFeedSection(playingBlockId == block.id, block.mediaUrl, block.mediaUrl)
        } else {
            Image(
                rememberImagePainter(block.mediaUrl),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                contentScale = ContentScale.Crop
            )
        }
    }
}

@Composable
fun ListBlockView(block: ListBlock, onExecute: (String, AppScriptInfo?) -> Unit) {
    // The card gets no onClick here, so only rows that have actions take taps.
    FeedCard {
        block.title?.let { Text(it, color = foreground(), fontWeight = FontWeight.Bold, modifier = Modifier.padding(16.dp, 8.dp)) }
        // Each row is clickable only when it has an action, and since clickable comes before
        // padding, the padded area takes the tap as well.
        block.rows.forEach { row ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = row.action != null) { onExecute("list_row", row.action) }
                    .padding(16.dp, 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                row.imageUrl?.let {
                    Image(rememberImagePainter(it), contentDescription = null, modifier = Modifier.size(40.dp).padding(end = 8.dp))
                }
                Column {
                    // A missing title still leaves an empty line rather than dropping the row's
                    // first text.
                    Text(row.title ?: "", color = foreground())
                    row.subtitle?.let { Text(it, color = secondary(), fontSize = 12.sp) }
                }
            }
        }
    }
}

@Composable
fun GridBlockView(block: GridBlock, onExecute: (String, AppScriptInfo?) -> Unit) {
    FeedCard {
        block.title?.let { Text(it, color = foreground(), fontWeight = FontWeight.Bold, modifier = Modifier.padding(16.dp, 8.dp)) }
        // chunked throws when columns is below 1, and FeedBlocks.fromJson coerces it to at least
        // 1. Seven tiles at 3 columns give rows of 3, 3 and 1, the last filled out by two spacers.
        block.tiles.chunked(block.columns).forEach { tiles ->
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
                // Equal weights split each row evenly among the columns; a tile without an action
                // isn't clickable.
                tiles.forEach { tile ->
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .clickable(enabled = tile.action != null) { onExecute("grid_tile", tile.action) }
                            .padding(8.dp)
                    ) {
                        tile.imageUrl?.let {
                            Image(rememberImagePainter(it), null, Modifier.fillMaxWidth().aspectRatio(1f), contentScale = ContentScale.Crop)
                        }
                        Text(tile.title ?: "", color = foreground(), fontSize = 12.sp, maxLines = 2)
                    }
                }
                // A short last row keeps its tiles as wide as the others
                repeat(block.columns - tiles.size) { Box(Modifier.weight(1f)) }
            }
        }
    }
}

/**
 * Emits the author row and the body text as two siblings into the caller's Column, so the text
 * sits under the row at full card width.
 */
@Composable
private fun PostHeader(author: String?, photoUrl: String?, subtitle: String?, text: String?) {
    Row(modifier = Modifier.padding(16.dp, 12.dp), verticalAlignment = Alignment.CenterVertically) {
        // Coil circle-crops the photo and UserAvatar also clips it; a missing author leaves the
        // initials empty.
        UserAvatar(40.dp, rememberImagePainter(photoUrl) { transformations(CircleCropTransformation()) }, author ?: "")
        Column(modifier = Modifier.padding(start = 8.dp)) {
            Text(author ?: "", color = foreground(), fontWeight = FontWeight.Bold, fontSize = 14.sp)
            subtitle?.let { Text(it, color = secondary(), fontSize = 12.sp) }
        }
    }
    text?.let { Text(it, color = foreground(), fontSize = 14.sp, modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp)) }
}

/**
 * separated adds an 8.dp gap above the card; padding comes before background and clickable, so the
 * gap stays unpainted and takes no taps.
 */
@Composable
private fun FeedCard(separated: Boolean = true, onClick: (() -> Unit)? = null, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier
            .padding(top = if (separated) 8.dp else 0.dp)
            .fillMaxWidth()
            .background(LocalContrastColors.current.contrastColor(Color.White, ContrastModeColor.Background3, false))
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        content = content
    )
}

/**
 * The primary text colour, resolved through LocalContrastColors' contrastColor with black passed
 * in; secondary below does the same with a mid grey for subtitles.
 */
@Composable
private fun foreground(): Color = LocalContrastColors.current.contrastColor(Color.Black, ContrastModeColor.Foreground1, false)

@Composable
private fun secondary(): Color = LocalContrastColors.current.contrastColor(Color(0xFF7D8082), ContrastModeColor.Foreground2, false)
