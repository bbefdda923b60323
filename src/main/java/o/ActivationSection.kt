/*
 * ActivationSection is a task that shows its items through the host's renderer. Its Render
 * function draws refreshable web-view content inside a composer group. It adds a web-view entry
 * only when navDoc exists. When the payment state's connectedState is false, it passes the parsed
 * state.url to onUri. A restart block re-runs Render with the same arguments.
 */
package o

import android.net.Uri

class ActivationSection(private val host: NavigationFlow.NavigationHost, private val items: Iterable<*>) :
    PendingWork.Task {
    /**
     * Always returns null; the work is only the side effect of showing items.
     */
    override fun get(): Any? {
        host.renderer.show(items)
        return null
    }

    companion object {
        @JvmStatic
        fun Render(
            state: WebViewContent.ActivationState,
            info: ActivationScreenModel,
            onUri: (Uri) -> Unit,
            onFirst: (String) -> Unit,
            onSecond: (String) -> Unit,
            onThird: (String) -> Unit,
            parentComposer: UiComposer,
            changed: Int,
        ) {
            val composer = parentComposer.startGroup(461432054)
            val renderers: MutableList<NavDocEntry> = ArrayList()
            // Stays empty when navDoc is null.
            state.navDoc?.let { renderers += NavDocEntry.WebViewEntry(it) }

            val modifier = SizeModifiers.fill(UiModifier.Default)
            // the caller's change flags, moved to the positions of the forwarded callbacks
            val shiftedChanged = changed shl 6
            // Keeps bits 0x70 of changed, sets 0x1006, and masks the shifted flags into four
            // fields. For example, changed=0x200 shifts to 0x8000, which falls in 0xe000, giving
            // 0x9006.
            RefreshableContent.Refreshable(modifier, info, null, renderers, onUri, onFirst, onSecond, onThird, composer,
                (changed and 0x70) or 0x1006 or (0xe000 and shiftedChanged) or (0x70000 and shiftedChanged) or
                    (0x380000 and shiftedChanged) or (shiftedChanged and 0x1c00000), 4)

            // Runs on every composition where connectedState is false, so onUri may fire
            // repeatedly.
            if (!((info.paymentAssignedStatuses as ObservableValue).connectedState as Boolean)) {
                val uri: Uri = Uri.parse(state.url)
                onUri( uri)
            }

            // re-run with the same arguments when the group is restarted
            composer.endGroup()?.setRestartBlock { restartComposer: UiComposer, _: Int ->
                Render(state, info, onUri, onFirst, onSecond, onThird, restartComposer, changed or 1)
            }
        }
    }
}
