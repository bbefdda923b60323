/*
 * Wraps a Boolean flow so that its collectors receive only the true emissions, using
 * ModerationCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ModerationFlow(private val flow: Flow<Boolean>): Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(ModerationCollector(collector))
    }
}
