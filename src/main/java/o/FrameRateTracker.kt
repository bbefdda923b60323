/*
 * Measures frame rate from the gap between successive Choreographer frame timestamps and passes
 * rates from 1 to 240 fps to a listener. It reposts itself after each frame while shouldContinue
 * returns true. The first frame only records a timestamp, so a rate needs at least two frames. A
 * nested Config class holds database settings, such as the open-helper factory, executors,
 * migration flags and prepackaged copy sources. Its isMigrationRequired method decides whether a
 * version change needs a migration.
 */
package o

import android.content.Context
import android.view.Choreographer
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.io.File
import java.io.InputStream
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlin.ranges.ClosedFloatingPointRange

/**
 * A frame callback that measures the frame rate from the time between consecutive frames
 * and reports it to a listener.
 */
 class FrameRateTracker(
    /**
     * Receives each measured frame rate that lies between 1 and 240 frames per second.
     */
    private val listener: FrameRateListener,

    /**
     * A function called after each frame callback, to determine whether or not callbacks should
     * continue.
     * If this returns true, a new callback will be posted.
     * If this returns false, the loop will end.
     */
    private val shouldContinue: () -> Boolean,
) : Choreographer.FrameCallback {
    /**
     * Zero means no frame has been seen yet, so doFrame skips measuring until a real timestamp is
     * stored.
     */
    private var lastFrameTimeNanos: Long = 0

    override fun doFrame(frameTimeNanos: Long) {
        val timestamp = lastFrameTimeNanos
        if (timestamp != 0L) {
            val elapsedNanos = frameTimeNanos - timestamp
            // Ensure no divide-by-zero or negative time.
            if (elapsedNanos > 0) {
                // Example: frames 16,666,667 ns apart give 1e9 / 16,666,667 ≈ 60.0 fps. Because
                // the numerator is a Double, fractional rates are kept.
                val fps = NANOS_PER_SECOND / elapsedNanos
                // Only rates from 1 to 240 frames per second are reported.
                if (fps in FPS_RANGE) {
                    listener.onFrameRate(fps)
                }
            }
        }
        // Stored whether or not a rate was reported, so the next frame measures its gap from this
        // one.
        lastFrameTimeNanos = frameTimeNanos
        // Checked once per frame; once it returns false, no callback is posted and the loop stops.
        if (shouldContinue.invoke()) {
            // getInstance() returns the calling thread's Choreographer, so later frames are
            // delivered on the thread that runs doFrame.
            Choreographer.getInstance().postFrameCallback(this)
        }
    }

    companion object {
        /**
         * One second in nanoseconds (1e9), held as a Double so the division in doFrame is done in
         * floating point.
         */
        private val NANOS_PER_SECOND = TimeUnit.SECONDS.toNanos(1).toDouble()
        /**
         * Both bounds are inclusive, so exactly 1.0 or 240.0 fps is reported.
         */
        private val FPS_RANGE: ClosedFloatingPointRange<Double> = 1.0..240.0
    }

    /**
     * A mutable holder for database options. Because the no-argument constructor is private,
     * outside code can only create it through the full constructor below.
     */
    class Config private constructor() {
        @JvmField
        var openHelperFactory: SupportSQLiteOpenHelper.Factory? = null
        @JvmField
        var context: Context? = null
        @JvmField
        var name: String? = null
        @JvmField
        var migrationContainer: RoomDatabase.MigrationContainer? = null
        @JvmField
        var callbacks: List<RoomDatabase.Callback>? = null
        @JvmField
        var allowMainThreadQueries: Boolean = false
        @JvmField
        var journalMode: RoomDatabase.JournalMode? = null
        @JvmField
        var queryExecutor: Executor? = null
        @JvmField
        var transactionExecutor: Executor? = null
        @JvmField
        var multiInstanceInvalidation: Boolean = false
        @JvmField
        var requireMigration: Boolean = false
        @JvmField
        var allowDestructiveMigrationOnDowngrade: Boolean = false
        /**
         * Private and read only by isMigrationRequired; starting versions listed here are exempt
         * when migrations are required.
         */
        private var migrationNotRequiredFrom: Set<Int>? = null
        @JvmField
        var copyFromAssetPath: String? = null
        @JvmField
        var copyFromFile: File? = null
        @JvmField
        var copyFromInputStream: Callable<InputStream>? = null
        @JvmField
        var prepackagedDatabaseCallback: RoomDatabase.PrepackagedDatabaseCallback? = null
        @JvmField
        var typeConverters: List<Any>? = null

        constructor(
            context: Context?,
            name: String?,
            openHelperFactory: SupportSQLiteOpenHelper.Factory?,
            migrationContainer: RoomDatabase.MigrationContainer?,
            callbacks: List<RoomDatabase.Callback>?,
            allowMainThreadQueries: Boolean,
            journalMode: RoomDatabase.JournalMode?,
            queryExecutor: Executor?,
            transactionExecutor: Executor?,
            multiInstanceInvalidation: Boolean,
            requireMigration: Boolean,
            allowDestructiveMigrationOnDowngrade: Boolean,
            migrationNotRequiredFrom: Set<Int>?,
            copyFromAssetPath: String?,
            copyFromFile: File?,
            copyFromInputStream: Callable<InputStream>?,
            prepackagedDatabaseCallback: RoomDatabase.PrepackagedDatabaseCallback?,
            typeConverters: List<Any>?
        ) : this() {
            this.openHelperFactory = openHelperFactory
            this.context = context
            this.name = name
            this.migrationContainer = migrationContainer
            this.callbacks = callbacks
            this.allowMainThreadQueries = allowMainThreadQueries
            this.journalMode = journalMode
            this.queryExecutor = queryExecutor
            this.transactionExecutor = transactionExecutor
            this.multiInstanceInvalidation = multiInstanceInvalidation
            this.requireMigration = requireMigration
            this.allowDestructiveMigrationOnDowngrade = allowDestructiveMigrationOnDowngrade
            this.migrationNotRequiredFrom = migrationNotRequiredFrom
            this.copyFromAssetPath = copyFromAssetPath
            this.copyFromFile = copyFromFile
            this.copyFromInputStream = copyFromInputStream
            this.prepackagedDatabaseCallback = prepackagedDatabaseCallback
            // A null typeConverters argument is replaced by an empty list, so this constructor
            // never leaves the field null.
            this.typeConverters = typeConverters ?: Collections.emptyList()
        }

        /**
         * Returns true only when requireMigration is set, fromVersion is not exempt, and the
         * change is not a downgrade with destructive downgrade allowed.
         */
        fun isMigrationRequired(fromVersion: Int, toVersion: Int): Boolean {
            // Example: going from 5 to 3 with allowDestructiveMigrationOnDowngrade set returns
            // false before requireMigration is read.
            if (fromVersion > toVersion && allowDestructiveMigrationOnDowngrade) {
                return false
            }
            if (requireMigration) {
                val notRequiredFrom = migrationNotRequiredFrom
                // A null set exempts nothing. With the set {1, 2}, starting from version 2 gives
                // false and starting from 3 gives true.
                return notRequiredFrom == null || !notRequiredFrom.contains(fromVersion)
            }
            return false
        }
    }
}
