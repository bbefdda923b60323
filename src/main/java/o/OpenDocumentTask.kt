/*
 * Triggers the loading state, waits 500 ms, then runs the open-document app script, passing the
 * participant's pid as the id argument.
 */
package o

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.ui.virtualsessions.model.Participant
import kotlinx.coroutines.delay

class OpenDocumentTask(private val viewModel: VirtualSessionViewModel, private val participant: Participant) {
    suspend fun run() {
        viewModel.loadingState.trigger()
        delay(500)
        viewModel.appScripts.executeAppScript(
            AppScriptInfo(
                "actions/open-document",
                mapOf("id" to participant.pid),
            )
        )
    }
}
