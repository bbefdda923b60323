/*
 * Turns a nav doc's raw row maps into row info objects and streams them as a flow. It also nests a
 * JobScheduler-based work scheduler for the datatransport runtime. Each row is resolved by reading
 * its agenda_type, asking the nav doc for that row render type and letting the type's calculator
 * precalculate the row; rows with no calculator are dropped. The scheduler derives a repeatable
 * job id from the transport context and checks the pending jobs for that id. When scheduling goes
 * ahead, it builds a JobInfo carrying the attempt number, backend name, priority and Base64
 * extras.
 */
package common

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import android.util.Base64

import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import internal.RowFactory

import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.zip.Adler32

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Provides the row info objects for the rows of a nav doc.
 *
 * Each row is precalculated through the calculator of its row render type.
 */
open class RowInfoSource<I : BaseRowInfo> @JvmOverloads constructor(
    private val navDoc: RenderableNavDoc,
    @JvmField val rows: List<Map<String, Any>> = emptyList()
) {

    /**
     * An empty row list returns emptyFlow at once, so no flow body or dispatcher switch is set up.
     */
    fun rowInfos(dispatcher: CoroutineDispatcher): Flow<I> = if (rows.isEmpty()) {
        emptyFlow()
    } else {
        // Rows are emitted in list order. flowOn runs the conversion on the given dispatcher while
        // collection stays in the collector's context.
        flow {
            rows.forEach { row ->
                toRowInfo(row)?.also { emit(it) }
            }
        }.flowOn(dispatcher)
    }

    fun toRowInfo(row: Map<String, Any>): I? {
        val calculator = calculatorForElement(row) ?: return null
        return calculator.preCalculateRow(RenderValues(row)) as I
    }

    private fun calculatorForElement(element: Map<String, Any>): RowFactory<I>? {
        val rowType: RowRenderType = navDoc.getRowRenderType(element["agenda_type"]?.toString() ?: "")
        return rowType.getRowInfoCalculator(navDoc)
    }

    class JobSchedulerBackend(private val context: Context, private val requestFactory: EventStore, private val config: SchedulerConfig) : WorkScheduler {

        override fun schedule(transportContext: TransportContext, attemptNumber: Int) {
            schedule(transportContext, attemptNumber, isTriggeredByUser = false)
        }

        override fun schedule(transportContext: TransportContext, attemptNumber: Int, isTriggeredByUser: Boolean) {
            val componentName = ComponentName(context, JobInfoSchedulerService::class.java)
            val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
            // The same transport context always hashes to the same id, and JobScheduler replaces
            // an existing job that has the same id.
            val jobId = computeJobId(transportContext)
            // Unless forced, skip when the job is already pending with this attempt number or a later one
            if (isTriggeredByUser || !isAttemptLimitReached(jobScheduler, jobId, attemptNumber)) {
                val delta = requestFactory.getNextCallTime(transportContext)
                val jobInfo: JobInfo.Builder = config.configureJob(JobInfo.Builder(jobId, componentName), transportContext.priority, delta, attemptNumber)
                val extras = PersistableBundle()
                extras.putInt("attemptNumber", attemptNumber)
                extras.putString("backendName", transportContext.backendName)
                extras.putInt("priority", PriorityMapping.toInt(transportContext.priority))
                if (transportContext.extras != null) {
                    // The extras bytes are Base64-encoded because PersistableBundle cannot hold a
                    // byte array.
                    extras.putString("extras", Base64.encodeToString(transportContext.extras, Base64.DEFAULT))
                }
                jobInfo.setExtras(extras)
                val job = jobInfo.build()
                config.getScheduleDelay(transportContext.priority, delta, attemptNumber)
                jobScheduler.schedule(job)
            }
        }

        // Derives the job id from the package name, backend name, priority and extras
        private fun computeJobId(transportContext: TransportContext): Int {
            val checksum = Adler32()
            checksum.update(context.packageName.toByteArray(Charset.forName("UTF-8")))
            checksum.update(transportContext.backendName.toByteArray(Charset.forName("UTF-8")))
            // The mapped priority is written as four big-endian bytes, so a mapped value of 1
            // feeds 00 00 00 01 into the checksum.
            val priority = ByteBuffer.allocate(4).putInt(PriorityMapping.toInt(transportContext.priority)).array()
            checksum.update(priority)
            if (transportContext.extras != null) {
                checksum.update(transportContext.extras!!)
            }
            // Adler32 yields an unsigned 32-bit value in a Long. toInt keeps the low 32 bits, so a
            // checksum of 0x80000000 becomes Int.MIN_VALUE.
            return checksum.value.toInt()
        }

        companion object {

            /**
             * Scans every pending job of the app and consults only the first one with a matching
             * id; a job without an attemptNumber extra reads as 0. For example, a pending attempt
             * of 2 against a requested 2 returns true and skips scheduling, while a requested 3
             * returns false.
             */
            private fun isAttemptLimitReached(jobScheduler: JobScheduler, jobId: Int, maxAttempts: Int): Boolean {
                val iterator = jobScheduler.allPendingJobs.iterator()
                while (iterator.hasNext()) {
                    val pendingJob = iterator.next()
                    val attemptNumber = pendingJob.extras.getInt("attemptNumber")
                    if (pendingJob.id == jobId) {
                        return attemptNumber >= maxAttempts
                    }
                }
                // If no pending job has this id, scheduling proceeds.
                return false
            }
        }
    }
}
