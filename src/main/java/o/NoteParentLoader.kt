package o

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notes.model.NoteParentInfo

import kotlinx.coroutines.flow.firstOrNull

/**
 * Load [NoteParentInfo] from App Script
 */
internal class NoteParentLoader(
    private val info: AppScriptInfo,
    private val presenter: NoteParentPresenter
) {

    /**
     * Only the first emitted value is used. An empty flow leaves both the store and the nav
     * untouched.
     */
    suspend fun load() {
        AppServices.executor()
            .executeAppScriptFlow<NoteParentInfo>(info)
            .firstOrNull()?.let { noteParent ->
                NoteParentPresenter.store(noteParent)

                // Update the nav
                if (presenter.doc.hideSessionLink()) {
                    // navUi() must be non-null here or this throws.
                    presenter.navUi()!!.removeNoteParent()
                } else {
                    presenter.navUi()!!.showNoteParent(noteParent.title, noteParent.actions)
                }
            }
    }
}
