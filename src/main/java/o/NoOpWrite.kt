/*
 * Discards any snapshot id set passed in; invoking it has no effect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import androidx.compose.runtime.snapshots.SnapshotIdSet

internal object NoOpWrite : (SnapshotIdSet) -> Unit {
    override fun invoke(p1: SnapshotIdSet) = Unit
}
