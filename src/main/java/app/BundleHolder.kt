/*
 * Shows a TimeoutView inside composed UI through AndroidViewHost.embed, applying the given timeout
 * and enabled flag on every pass. Content works out which arguments changed and skips the body
 * when none did. It keeps a view factory and an update lambda as remembered values, rebuilt only
 * when timeout or enabled differ. The class itself only holds four injected dependencies.
 */
package app

import android.content.Context
import java.util.concurrent.Executor

class BundleHolder @Inject constructor(@JvmField val executor: Executor, @JvmField internal val fling: ServiceClient,
                   @JvmField internal val store: LocalStore, @JvmField internal val child: Registry) {

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun Content(rootBox: TextFieldRootBox, timeout: Long, enabled: Boolean, composer: UiComposer, changed: Int) {
            val group = composer.startRestartGroup(-982908929)
            // Bits the caller left open in [changed] are filled from our own comparisons.
            var dirty = if ((changed and 0xe) == 0) {
                (if (group.changed(rootBox)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (group.changedLong(timeout)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (group.changedBoolean(enabled)) 256 else 128)
            }
            // The body is skipped only when every group reports unchanged and bit 0 is clear. All
            // unchanged gives 2+16+128 = 0x92, which masks to 0x92 and xors to zero. A rerun
            // passes changed with bit 0 set, so this test fails and the body runs.
            if (((dirty and 0x2db) xor 0x92) == 0 && group.shouldSkip()) {
                group.skipToGroupEnd()
            } else {
                group.startReplaceableGroup(511388516)
                val factoryTimeoutChanged = group.changed(timeout)
                val factoryEnabledChanged = group.changed(enabled)
                var factory = group.rememberedValue()
                // The factory is rebuilt when timeout or enabled changed or nothing was stored
                // yet, so it never captures stale values.
                if ((factoryTimeoutChanged or factoryEnabledChanged) || factory === UiComposer.Companion.empty()) {
                    factory = { context: Context ->
                        val view = TimeoutView(context)
                        view.timeout = timeout
                        view.timeoutEnabled = enabled
                        view.timeoutHandler?.removeCallbacksAndMessages(null)
                        view.scheduleTimeout()
                        view
                    }
                    group.updateRememberedValue(factory)
                }
                group.endReplaceableGroup()
                val viewFactory = factory as (Context) -> TimeoutView

                group.startReplaceableGroup(511388516)
                val updateTimeoutChanged = group.changed(timeout)
                val updateEnabledChanged = group.changed(enabled)
                var update = group.rememberedValue()
                if ((updateTimeoutChanged or updateEnabledChanged) || update === UiComposer.Companion.empty()) {
                    // Queued handler callbacks are cancelled before scheduling again, so each view
                    // keeps one pending timeout.
                    update = { view: TimeoutView ->
                        view.timeout = timeout
                        view.timeoutEnabled = enabled
                        view.timeoutHandler?.removeCallbacksAndMessages(null)
                        view.scheduleTimeout()
                    }
                    group.updateRememberedValue(update)
                }
                group.endReplaceableGroup()
                // Shifting left by 3 moves rootBox's bits from 0xe to 0x70 for embed; unchanged 2
                // becomes 16.
                AndroidViewHost.embed(viewFactory, rootBox, update as (TimeoutView) -> Unit, group,
                    (dirty shl 3) and 0x70, 0)
            }
            // Lets the runtime call this function again when its scope is invalidated.
            group.endRestartGroup()?.updateScope { nextComposer: UiComposer, _: Int ->
                Content(rootBox, timeout, enabled, nextComposer, changed or 1)
            }
        }
    }
}
