/*
 * When clicked and the note has info, runs that info as an app script through the shared executor;
 * any failure becomes an IOException. Then sets status 4 and posts NoteRemovalRunnable 500 ms
 * later.
 */
package o

import android.view.View
import java.io.IOException

class DeleteNoteClickListener(private val note: NoteHolder) : View.OnClickListener {

    override fun onClick(view: View?) {
        val app = note.info
        if (app != null) {
            try {
                val executor = ScriptExecutorProvider.getExecutor()
                executor.executeAppScript(app)
            } catch (e: Throwable) {
                throw IOException("Unable to delete note: js is failed.", e)
            }
        }
        note.controller.setStatus(4)

        note.view.postDelayed(NoteRemovalRunnable(note), 500)
    }
}
