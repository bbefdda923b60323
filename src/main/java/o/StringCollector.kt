/*
 * Writes each emitted value, including null, straight into the given MutableState.
 */
package o

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class StringCollector(
    private val state: MutableState<String?>
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        state.value = value
    }
}
