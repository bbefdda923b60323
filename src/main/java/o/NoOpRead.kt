/*
 * Accepts a snapshot id set and does nothing with it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import androidx.compose.runtime.snapshots.SnapshotIdSet

internal object NoOpRead : (SnapshotIdSet) -> Unit {
    override fun invoke(p1: SnapshotIdSet) = Unit
}
