/*
 * Composes a script item as a padded, full-width column showing its title and body, either of
 * which may be absent, both colored with the contrast palette's Foreground1. The
 * ContextHooks.Listener callbacks do nothing; all the work is in the static render, which drives
 * the Composer directly. render opens a restart group, a column node and nested replaceable
 * groups, and these must close in reverse order. It then registers itself to run again on
 * recomposition with the same item and the resolved action.
 */
package app

import android.content.Context
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.AppScriptInfo

@Suppress("unused")
class ScriptCard : ContextHooks.Listener {
    override fun onDetach(context: Context?) = Unit
    override fun onAttach(context: Context) = Unit

    companion object {
        /**
         * Draws the item's title and body in a padded column. When the item carries an app script,
         * a click passes the item's url and that script to [onAction].
         * Bit 2 of [defaults] selects the default, no-op [onAction].
         */
        @JvmStatic
        fun render(
            item: ScriptItem,
            onAction: ((url: String, appScriptInfo: AppScriptInfo?) -> Unit)?,
            parentComposer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            val composer = parentComposer.startRestartGroup(-438112067)
            // For example, defaults = 2 or 3 swaps in a lambda that ignores its arguments, while
            // defaults = 0 keeps onAction as passed, even when it is null.
            val action: ((String, AppScriptInfo?) -> Unit)? =
                if ((defaults and 2) != 0) { { _, _ -> } } else onAction

            val builder = Modifier.fillWidth().padding(Dp(16.0f), Dp(8.0f))

            val script = item.appScriptInfo()

            // Only items with an app script get a clickable modifier, and the click needs a
            // non-null action: a null onAction with bit 2 of defaults clear throws
            // NullPointerException when clicked.
            val click = script?.let { script ->
                Modifier.clickable { action!!.invoke(item.url(), script) }
            }
            // Modifier is the empty modifier, so without a script the chain is just full width and
            // padding.
            val builderWithClick = builder.then(click ?: Modifier)

            // Column layout: measure policy, node creation and the node's density, direction and view configuration
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = columnMeasurePolicy(Arrangement.top(), Alignment.start(), composer)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(localDensity())
            val layoutDirection: LayoutDirection = composer.consume(localLayoutDirection())
            val viewConfiguration = composer.consume(localViewConfiguration())
            val factory = UiNode.factory()
            val materializer = materializerOf(builderWithClick)
            // check throws IllegalStateException with this message when the composer's applier is
            // not an Applier.
            check(composer.applier() is Applier<*>) { "Invalid applier" }
            composer.startReusableNode()
            // On first composition a new node is created from the factory; on recomposition the
            // existing node is reused instead.
            if (composer.inserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            Updater.set(composer, measurePolicy, UiNode.setMeasurePolicy())
            Updater.set(composer, density, UiNode.setDensity())
            Updater.set(composer, layoutDirection, UiNode.setLayoutDirection())
            Updater.set(composer, viewConfiguration, UiNode.setViewConfiguration())
            composer.enableReusing()
            // Applies the padded, possibly clickable modifier chain to the column node.
            materializer(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)

            val title = item.title()
            // A null title still opens and closes its own group, so each branch keeps a distinct
            // group key.
            if (title == null) {
                composer.startReplaceableGroup(-802269720)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1498140985)
                val palette = composer.consume(localContrastPalette())
                text(
                    title, null,
                    palette.color(ColorScheme.current(), ContrastModeColor.Foreground1, false),
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 0, 64, 65530
                )
                composer.endReplaceableGroup()
            }
            val body = item.body()
            // Unlike the title, neither body branch closes its group here; the next end closes
            // whichever of the two was opened.
            if (body == null) {
                composer.startReplaceableGroup(-802263148)
            } else {
                composer.startReplaceableGroup(1498141197)
                val palette = composer.consume(localContrastPalette())
                text(
                    body, null,
                    palette.color(ColorScheme.current(), ContrastModeColor.Foreground1, false),
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 0, 64, 65530
                )
            }
            composer.endReplaceableGroup()
            // These ends unwind the two inner replaceable groups, then the column node, then the
            // two outer groups opened before measuring; dropping or reordering any of them
            // unbalances the composer.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // When a scope is returned, it reruns render with changed or 1, so changed = 0 becomes
            // 1, passing the already resolved action and unchanged defaults.
            composer.endRestartGroup()?.updateScope { nextComposer, _ ->
                render(item, action, nextComposer, changed or 1, defaults)
            }
        }
    }
}
