/*
 * Builds TextRowInfo rows from render values, setting their text from the body key on top of what
 * the base factory fills in. ValueLoader is a critical section that loads a batch of events for
 * one transport context from an EventStore.
 */
package ui

import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues
import internal.BaseRowFactory

class TextRowInfoFactory : BaseRowFactory<BaseRowInfo>() {

    override fun createInfoObject(): RowInfo {
        // Both factory methods start from a row with empty text.
        return TextRowInfo("")
    }

    override fun newInfo(): BaseRowInfo {
        return TextRowInfo("")
    }

    override fun createRow(renderValues: RenderValues): BaseRowInfo {
        // The cast throws ClassCastException if the base createRow returns anything other than
        // TextRowInfo.
        val rowInfo = super.createRow(renderValues) as TextRowInfo

        rowInfo.apply {
            text = renderString(renderValues, "body")
        }

        return rowInfo as BaseRowInfo
    }

    override fun preCalculateRow(values: RenderValues): RowInfo {
        // Uses the base createRow, so the result carries the same fields and body text as
        // createRow.
        val rowInfo = super.createRow(values) as TextRowInfo

        rowInfo.apply {
            text = renderString(values, "body")
        }

        return rowInfo
    }

    class ValueLoader : SynchronizationGuard.CriticalSection<Any?> {
        private var request: TransportContext? = null
        private var entry: EventStore? = null

        private constructor()

        constructor(entry: EventStore?, request: TransportContext?) {
            this.entry = entry
            this.request = request
        }

        override fun execute(): Any? {
            // Throws NullPointerException when entry is null; otherwise returns the loaded batch
            // as the section's result.
            return entry!!.loadBatch(request)
        }
    }
}
