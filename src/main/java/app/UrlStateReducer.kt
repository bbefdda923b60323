/*
 * Reduces URL change events into a new URL state, and draws a full-size loading spinner in the
 * theme color. reduce casts its untyped inputs and replaces only the URL, keeping content and
 * options. LoadingIndicator opens a restart group, lays out a centered box node, emits a circular
 * progress indicator inside it, and registers itself to run again on recomposition.
 */
package app

import androidx.compose.runtime.Composer

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.Themer

object UrlStateReducer : Reducer {
    override fun reduce(state: Any?, change: Any?): Any? {
        // These casts throw ClassCastException if state or change has another type; a null state
        // passes this cast.
        val currentState = state as UrlContract.State?
        val urlChanged = change as UrlContract.UrlChanged
        // A change with a null URL keeps the previous state.
        return if (urlChanged.url != null) {
            val url = urlChanged.url
            val newUrl = urlChanged.url
            // Needs a previous state: a non-null URL with a null state makes the !! throw
            // NullPointerException.
            UrlContract.State(url, currentState!!.content, currentState.options)
        } else {
            currentState
        }
    }

    // Full-size box with a progress indicator centered in it, tinted with the theme color
    @JvmStatic
    fun LoadingIndicator(composer: Composer, changed: Int) {
        // Each start call below is matched by an end call in reverse order, which keeps the
        // composer's group structure balanced.
        val restartComposer = composer.startRestartGroup(-325375673)
        // When no input changed and skipping is allowed, the whole body is skipped and the
        // previous output is kept.
        if (changed == 0 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
        } else {
            val alignment = TextFieldSemantics.center()
            val modifier = PaddingModifier.fill(TextFieldRootBox.Companion)
            restartComposer.startReplaceableGroup(733328855)
            val measurePolicy = BoxLayout.rememberMeasurePolicy(alignment, false, restartComposer)
            restartComposer.startReplaceableGroup(-1323940314)
            val density = restartComposer.consume(LocalValues.density()) as ScreenDensity
            val layoutDirection = restartComposer.consume(LocalValues.layoutDirection()) as LayoutDirection
            val touchConfiguration = restartComposer.consume(LocalValues.viewConfiguration()) as TouchConfiguration
            val factory = UiNode.nodeFactory()
            val materializer = ModifierMaterializer.materialize(modifier)
            // A node can only be created through a NodeApplier, so any other applier is rejected
            // before a node is touched.
            if (restartComposer.applier !is NodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            restartComposer.startReusableNode()
            // On first composition a new node is built from the factory; on later compositions the
            // existing node is reused.
            if (restartComposer.inserting) {
                restartComposer.createNode(factory)
            } else {
                restartComposer.useNode()
            }
            // Reusing stays off while the node's measure policy, density, layout direction and
            // view configuration are written.
            restartComposer.disableReusing()
            NodeUpdates.set(restartComposer, measurePolicy, UiNode.setMeasurePolicy())
            NodeUpdates.set(restartComposer, density, UiNode.setDensity())
            NodeUpdates.set(restartComposer, layoutDirection, UiNode.setLayoutDirection())
            NodeUpdates.set(restartComposer, touchConfiguration, UiNode.setViewConfiguration())
            restartComposer.enableReusing()
            materializer.invoke(NodeUpdater(restartComposer), restartComposer, 0)
            restartComposer.startReplaceableGroup(2058660585)
            restartComposer.startReplaceableGroup(-2137368960)
            val themeColor: Int = Themer.themeColor()
            ProgressIndicators.circular(
                null,
                ColorValue.fromBits(themeColor.toULong() shl 32),
                0.0f,
                restartComposer,
                0,
                5
            )
            restartComposer.endReplaceableGroup()
            restartComposer.endReplaceableGroup()
            restartComposer.endNode()
            restartComposer.endReplaceableGroup()
            restartComposer.endReplaceableGroup()
        }
        // When a restart scope is returned, it runs LoadingIndicator again with bit 0 of changed
        // set, so 0 becomes 1.
        restartComposer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
            LoadingIndicator(nextComposer, changed or 1)
        }
    }

}
