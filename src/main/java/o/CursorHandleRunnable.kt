/*
 * Runs view.write() and then completes the optional completer with null, so a future built through
 * CallbackToFutureAdapter resolves only after the write; the companion remembers a
 * CursorHandleNode across compositions.
 */
package o

import androidx.compose.runtime.Composer

import androidx.concurrent.futures.CallbackToFutureAdapter

class CursorHandleRunnable(@JvmField val view: SearchView, @JvmField val completer: CallbackToFutureAdapter.Completer<Void?>?) : Runnable {
    
    override fun run() {
        view.write()
        // Set after the write so waiters never resume before it; a null completer skips
        // signalling.
        completer?.set(null)
    }
    
    companion object {
        @JvmStatic
        fun rememberCursorHandle(composer: Composer) : CursorHandleHolder {
            // Opens the group keyed to this call site; closed by endGroup below
            composer.write(-579869653)
            val node = RememberUtils.read(emptyArray<Any?>(), CursorHandleNode.create(), null, CursorHandleInitializer.initializer, composer, 4) as CursorHandleNode
            node.store = composer.consume(CursorHandleDefaults.create()) as CursorHandleStore?
            composer.endReplaceGroup()
            return node as CursorHandleHolder
        }
    }
}
