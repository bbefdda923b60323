/*
 * Runs the app script described by info, takes the first NoteParentInfo it yields, registers that
 * parent's actions, then either removes the note parent from the presenter's UI or shows it with
 * its title and actions, as the nav document decides.
 */
package o

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notes.model.NoteParentInfo

import kotlinx.coroutines.flow.firstOrNull

/**
 * Load [NoteParentInfo] from App Script
 */
internal class NoteParentLoader(
    private val info: AppScriptInfo,
    private val presenter: NotePresenter
) {

    /**
     * Only the first emitted value is used, and an empty flow changes nothing. When a value
     * arrives, navDoc and noteUi() must be non-null, or the !! operators throw.
     */
    suspend fun load() {
        DependencyContainer.sequence
            .executeAppScriptFlow<NoteParentInfo>(info)
            .firstOrNull()?.let { noteParent ->
                NotePresenter.loadParentActions(noteParent)

                // Update the nav
                if (presenter.navDoc!!.hideSessionLink()) {
                    presenter.noteUi()!!.removeNoteParent()
                } else {
                    presenter.noteUi()!!.showNoteParent(noteParent.title, noteParent.actions)
                }
            }
    }
}
