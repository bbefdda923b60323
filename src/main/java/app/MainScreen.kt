/*
 * Builds the main screen from a menu configuration, a nullable item list and event callbacks.
 * Content gathers the configured navigation entries and two values read through the composer. It
 * then passes scaffoldState and a content lambda to an outer call; the lambda's body is a
 * MainScreenBody built from all of these. Afterwards it registers a lambda that re-runs Content
 * with the same arguments.
 */
package app

import androidx.compose.runtime.internal.composableLambda
import android.net.Uri
import o.MainScreenState
import o.`AlignmentLineKt$paddingFrom_4j6BHR0$$inlined$debugInspectorInfo$1`
import o.`BorderKt$drawRoundRectBorder$2`
import o.`ComposableSingletons$AndroidPopup_androidKt$lambda_1$1`
import o.`CoreTextFieldKt$CoreTextFieldRootBox$2`
import o.`OffsetKt$offset$$inlined$debugInspectorInfo$1`
import o.`TapGestureDetectorKt$detectTapGestures$2$1$1`
import o.`VectorConvertersKt$DpOffsetToVector$2`
import java.util.ArrayList

public object MainScreen : Runnable {
    @JvmStatic
    public fun Content(
        config: MenuConfig.Entries,
        items: List<ContentItem>?,
        description: MainScreenState,
        contentState: `TapGestureDetectorKt$detectTapGestures$2$1$1`,
        scaffoldState: `ComposableSingletons$AndroidPopup_androidKt$lambda_1$1`,
        onPrimaryAction: () -> Unit,
        onTextFlag: (String, Boolean) -> Unit,
        onFlag: (Boolean) -> Unit,
        onSecondaryAction: () -> Unit,
        onTertiaryAction: () -> Unit,
        onQuaternaryAction: () -> Unit,
        onPrimaryText: (String) -> Unit,
        onQuinaryAction: () -> Unit,
        onUri: (Uri) -> Unit,
        onSecondaryText: (String) -> Unit,
        onTertiaryText: (String) -> Unit,
        composer: `OffsetKt$offset$$inlined$debugInspectorInfo$1`?,
        changed: Int,
        changed1: Int
    ) {
        // The composer parameter is nullable but required: a null composer throws
        // NullPointerException here, and every later composer call goes through the returned
        // screenComposer.
        val screenComposer = composer!!.read(-245674374)
        // Collects the configured entries in the fixed order primary, secondary, tertiary,
        // quaternary and skips nulls. The list is empty when all four are null and holds at most
        // four items.
        val navigationItemMap = ArrayList<NavigationItem>()
        if (config.primary != null) {
            navigationItemMap.add(NavigationItem.Primary(config.primary))
        }
        if (config.secondary != null) {
            navigationItemMap.add(NavigationItem.Secondary(config.secondary))
        }
        if (config.tertiary != null) {
            navigationItemMap.add(NavigationItem.Tertiary(config.tertiary))
        }
        if (config.quaternary != null) {
            navigationItemMap.add(NavigationItem.Quaternary(config.quaternary))
        }
        val value = ScreenStates.remember(screenComposer)
        // These two values are read once in this outer scope and captured by MainScreenBody below,
        // so the inner content uses what was read here.
        val sideSheetInBackgroundOpened = screenComposer.IconCompatParcelizer(ScreenLocals.sideSheet())
        val navigationDrawerItemTag = screenComposer.IconCompatParcelizer(TranslationLocals.translations())
        // The flag argument keeps only bits 13–15 of changed, shifted down to bits 4–6, and always
        // sets the 0x200006 bits. For example, changed = 0x2000 gives 0x10 or 0x200006 = 0x200016.
        `AlignmentLineKt$paddingFrom_4j6BHR0$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
            `BorderKt$drawRoundRectBorder$2`.write(`CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$ItemReceiver`),
            scaffoldState,
            null,
            null,
            null,
            null,
            0,
            false,
            null,
            false,
            null,
            0.0f,
            0L,
            0L,
            0L,
            0L,
            0L,
            composableLambda(screenComposer, -819892390, true) { scope: ScaffoldPadding, contentComposer: `OffsetKt$offset$$inlined$debugInspectorInfo$1`, contentChanged: Int ->
                // Nothing changed and the composer may skip: reuse the previous content
                if ((contentChanged and 0x51 xor 0x10) == 0 && contentComposer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                    contentComposer.`PlaybackStateCompat$CustomAction`()
                    return@composableLambda
                }
                // This is reached when (contentChanged and 0x51) differs from 0x10, or when the
                // composer check returns false. For example, 0x11 gives 0x11 xor 0x10 = 0x01. A
                // new MainScreenBody is built on each pass.
                `VectorConvertersKt$DpOffsetToVector$2`.read(
                    `BorderKt$drawRoundRectBorder$2`.write(`CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$ItemReceiver`),
                    null,
                    false,
                    composableLambda(
                        contentComposer,
                        -819893084, true,
                        MainScreenBody(sideSheetInBackgroundOpened, contentState, changed, description, config, items, onPrimaryAction, navigationItemMap, onTertiaryText, changed1, value, onFlag, onSecondaryAction, onTertiaryAction, onQuaternaryAction, onTextFlag, onUri, onSecondaryText, onPrimaryText, onQuinaryAction, navigationDrawerItemTag)
                    ),
                    contentComposer,
                    3078,
                    6
                )
            },
            screenComposer,
            changed shr 9 and 0x70 or 0x200006,
            12582912,
            131068
        )
        // Register how to recompose this screen when its scope is invalidated
        val offsetY = screenComposer.AudioAttributesImplApi26Parcelizer()
        if (offsetY != null) {
            // The re-run ignores its Int argument and passes changed1 through unchanged. It sets
            // the lowest bit of changed, so 0x6 becomes 0x7, and all other arguments are the ones
            // captured from this call.
            offsetY.write { nextComposer: `OffsetKt$offset$$inlined$debugInspectorInfo$1`, _: Int ->
                Content(config, items, description, contentState, scaffoldState, onPrimaryAction, onTextFlag, onFlag, onSecondaryAction, onTertiaryAction, onQuaternaryAction, onPrimaryText, onQuinaryAction, onUri, onSecondaryText, onTertiaryText, nextComposer, changed or 1, changed1)
            }
        }
    }

    override fun run() {
    }
}
