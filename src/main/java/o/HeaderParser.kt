/*
 * Groups small helpers as nested types of HeaderParser, which is an ImageHeaderParser that reads
 * only orientation and reports UNKNOWN for every type query. RequestTracker keeps requests in a
 * weak set, plus a strong pending list while paused. LifecycleListenerGroup fans pause, resume and
 * destroy calls out to weakly held listeners. ClassKeyCache reuses a single MultiClassKey for
 * lookups, so MultiClassKey's equals and hashCode decide what counts as a hit. DelayedRatingTask
 * and ActionHandler manage upload work through an executor and a weakly held Context. Attrs holds
 * only integer constants and id arrays.
 */
package o

import android.Manifest
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import com.bumptech.glide.load.ImageHeaderParser
import com.datadog.android.core.configuration.UploadFrequency
import com.datadog.android.core.model.NetworkInfo
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.util.ByteBufferUtil

/**
 * Glide calls these overrides: both getType overloads return a fixed answer, and both
 * getOrientation overloads share one path through ExifData2.
 */
class HeaderParser : ImageHeaderParser {
    /**
     * Returns UNKNOWN without reading the stream, so nothing is consumed from inputStream here.
     */
    override fun getType(inputStream: InputStream): ImageHeaderParser.ImageType = ImageHeaderParser.ImageType.UNKNOWN

    /**
     * Like the stream overload, this answers UNKNOWN without touching the buffer's position or
     * contents.
     */
    override fun getType(byteBuffer: ByteBuffer): ImageHeaderParser.ImageType = ImageHeaderParser.ImageType.UNKNOWN

    @Throws(IOException::class)
    override fun getOrientation(inputStream: InputStream, byteArrayPool: ArrayPool): Int {
        // Looks up the "Orientation" tag, passing 1 as the fallback that getInt receives when the
        // tag is not used.
        val orientation = ExifData2(inputStream).getInt("Orientation", 1)
        // A raw value of 0 becomes -1 and every other value passes through unchanged: 0 gives -1,
        // and 6 gives 6.
        return if (orientation == 0) -1 else orientation
    }

    @Throws(IOException::class)
    override fun getOrientation(byteBuffer: ByteBuffer, byteArrayPool: ArrayPool): Int {
        // Wraps the buffer with Glide's ByteBufferUtil.toStream and delegates, so the buffer path
        // gets the same 0-to--1 mapping as the stream path.
        return getOrientation(ByteBufferUtil.toStream(byteBuffer), byteArrayPool)
    }

    /**
     * Forwards signals to up to two sinks and takes part in Android memory callbacks, but its
     * memory and configuration callbacks are final and have empty bodies.
     */
    open class CompositeCallbacks : Markers.Disposable, ComponentCallbacks2, EventSource.Sink {
        private var first: EventSource.Sink? = null
        private var second: EventSource.Sink? = null

        /**
         * Leaves both sinks null, so accept passes two nulls on to SinkDispatcher.dispatch.
         */
        constructor() {
            this.first = null
            this.second = null
        }

        /**
         * Both sinks are fixed at construction, and no other member changes them later.
         */
        constructor(first: EventSource.Sink, second: EventSource.Sink) {
            this.first = first
            this.second = second
        }

        final override fun onLowMemory() {
            // Passes trim level 20 into onTrimMemory. Because that method is final and empty, a
            // low-memory event has no effect here, and subclasses cannot change that.
            onTrimMemory(20)
        }

        override fun accept(value: Signal?) {
            // Hands both sinks and the value to SinkDispatcher.dispatch, which decides how and
            // whether each sink is called, including when a sink is null.
            SinkDispatcher.dispatch(this.first, this.second, value)
        }

        final override fun onConfigurationChanged(configuration: Configuration) {}

        final override fun onTrimMemory(level: Int) {}
    }

    /**
     * Maps a triple of classes to a list of classes. A single MultiClassKey is kept in keyRef
     * between calls so that a lookup usually avoids allocating a key.
     */
    class ClassKeyCache {
        /**
         * Holds the spare key between calls. While a get call has taken it, the field is null.
         */
        private val keyRef: AtomicReference<MultiClassKey> = AtomicReference<MultiClassKey>()

        @JvmField
        val cache: LookupMap<MultiClassKey, MutableList<Class<*>>> = LookupMap()

        /**
         * Returns the list stored for the triple (cl, cl2, cl3), or null when the cache has no
         * entry for it. The key object is only used for the lookup and is never stored in the map,
         * so changing its fields afterwards cannot corrupt the map.
         */
        operator fun get(cl: Class<*>, cl2: Class<*>, cl3: Class<*>?): MutableList<Class<*>>? {
            // getAndSet(null) gives the spare key to exactly one caller. A second thread that
            // arrives meanwhile sees null and builds its own key, so two threads never change the
            // same key at the same time.
            var key = this.keyRef.getAndSet(null as MultiClassKey?)
            if (key == null) {
                key = MultiClassKey(cl, cl2, cl3)
            } else {
                // Overwrites all three fields, third included, so nothing from the previous lookup
                // carries into equals or hashCode.
                key.first = cl
                key.second = cl2
                key.third = cl3
            }
            val list = synchronized(this.cache) {
                this.cache[key]
            }
            // Puts a key back for the next caller. If two threads overlap, the key from whichever
            // finishes last is the one kept, and the other is dropped.
            this.keyRef.set(key)
            return list
        }
    }

    class ConnectivityFactory : ColorResolver {
        override fun create(context: Context, listener: Tracker.Callback): Tracker {
            // Asks PermissionHelper whether ACCESS_NETWORK_STATE is granted, and chooses the
            // tracker type from that answer alone.
            val hasPermission =
                PermissionHelper.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
            return if (hasPermission) {
                // Only this branch hands the listener to a tracker. NoOpTracker never receives it,
                // so without the permission the listener is never given to anything.
                ConnectivityTracker(context, listener)
            } else NoOpTracker()
        }
    }

    class ListenerAttacher : Observer {
        /**
         * Calls onPause on the given Listener at once, on every attach, and keeps no reference to
         * it.
         */
        override fun attach(lifecycle: Listener) {
            lifecycle.onPause()
        }

        /**
         * Keeps nothing, so detach has nothing to undo.
         */
        override fun detach(lifecycle: Listener) {}
    }

    /**
     * Passes each lifecycle call on to every listener that is still held in the set.
     */
    class LifecycleListenerGroup : Listener {
        @JvmField
        val listeners: MutableSet<LifecycleListener<*>> = Collections.newSetFromMap(WeakHashMap())

        override fun onResume() {
            // Loops over QueueFactory.snapshot(listeners) rather than the live set. This keeps the
            // loop apart from the backing set while listeners run.
            for (listener in QueueFactory.snapshot(this.listeners)) {
                listener.onResume()
            }
        }

        override fun onPause() {
            for (listener in QueueFactory.snapshot(this.listeners)) {
                listener.onPause()
            }
        }

        override fun onDestroy() {
            for (listener in QueueFactory.snapshot(this.listeners)) {
                listener.onDestroy()
            }
        }
    }

    class NoOpCloseCallbacks : CloseCallbacks {
        override fun onStart() {}
        override fun onStop() {}
    }

    /**
     * Every Tracker method is empty. The internal constructor limits creation to this module, as
     * ConnectivityFactory does when the permission is missing.
     */
    class NoOpTracker internal constructor() : Tracker {
        override fun close() {}
        override fun reset() {}
        override fun flush() {}
    }

    /**
     * Holds a list of ImageHeaderParser instances that callers reach through the field or through
     * parsers().
     */
    class ParserHolder {
        @JvmField
        val parsers: MutableList<ImageHeaderParser> = ArrayList()

        fun parsers(): MutableList<ImageHeaderParser> {
            // The lock on this covers only the read of the field. The live list, not a copy, is
            // returned, and callers use it afterwards without the lock.
            synchronized(this) {
                val mutableList = this.parsers
                return mutableList
            }
        }
    }

    /**
     * Tracks requests so they can be paused and resumed as a group. The weak set lets finished
     * requests be collected, and pending keeps strong references to the paused ones.
     */
    class RequestTracker {
        @JvmField
        val requests: MutableSet<Request> = Collections.newSetFromMap(WeakHashMap())

        @JvmField
        val pending: MutableList<Request> = ArrayList()

        @JvmField
        var isPaused: Boolean = false

        /**
         * Returns true when request was tracked in either collection, and then clears it. A null
         * request returns true and does nothing.
         */
        fun remove(request: Request?): Boolean {
            var contained = true
            if (request == null) {
                return contained
            }
            // Runs before the condition below, so the request leaves requests even when the
            // short-circuit skips checking the result.
            val removed = requests.remove(request)

            // If pending.remove succeeds, the && stops early and contained stays true. If it
            // fails, the request only counts as contained when it was in requests. For example, a
            // request held only in requests gives false from pending, true from requests, so the
            // method returns true. A request in neither gives false.
            if (!pending.remove(request) && !removed) {
                contained = false
            }
            if (contained) {
                // Only requests found in a collection are cleared. A request this tracker never
                // knew of is left as it is.
                request.clear()
            }
            return contained
        }

        /**
         * Sets isPaused first, then pauses each running request and adds it to pending. Requests
         * that are not running keep their state and are not added.
         */
        fun pause() {
            this.isPaused = true
            // Walks the snapshot of the weak set, so adding to pending and changes made by
            // request.pause() do not touch the set being walked.
            val it = QueueFactory.snapshot(requests).iterator()
            while (it.hasNext()) {
                val request = it.next()
                if (request.isRunning()) {
                    request.pause()
                    this.pending.add(request)
                }
            }
        }

        /**
         * Clears isPaused, then calls begin on every tracked request that is neither complete nor
         * running. This covers the ones pause() stopped, as long as they are still in requests.
         */
        fun resume() {
            this.isPaused = false
            val it = QueueFactory.snapshot(requests).iterator()
            while (it.hasNext()) {
                val request = it.next()
                // Skipping complete requests stops finished loads from starting again, and
                // skipping running ones avoids calling begin twice.
                if (!request.isComplete() && !request.isRunning()) {
                    request.begin()
                }
            }
            // Pending is emptied only after the loop, so the strong references last until every
            // paused request has had begin called.
            pending.clear()
        }

        override fun toString(): String {
            // Reports the weak set's current size, which can shrink between calls as entries are
            // collected.
            return (super.toString() + "{numRequests=" + requests.size + ", isPaused=" + this.isPaused
                    + "}")
        }
    }

    // Styleable attribute indices and attribute id arrays.
    class Attrs {
        /**
         * In these constants the number after INDEX_ matches the value, so many share a value. For
         * example, INDEX_5_1 through INDEX_5_23 are all 5. Code that uses them depends only on the
         * value, so renaming one does not change behaviour.
         */
        companion object {
            const val INDEX_6_1 = 6
            const val INDEX_3_1 = 3
            const val INDEX_7_1 = 7
            const val INDEX_38_1 = 38
            const val INDEX_0_1 = 0
            const val INDEX_1_1 = 1
            const val INDEX_5_1 = 5
            const val INDEX_2_1 = 2
            const val INDEX_5_2 = 5
            const val INDEX_6_2 = 6
            const val INDEX_8_1 = 8
            const val INDEX_1_2 = 1
            const val INDEX_2_2 = 2
            const val INDEX_0_2 = 0
            const val INDEX_26_1 = 26
            const val INDEX_22_1 = 22
            const val INDEX_24_1 = 24
            const val INDEX_1_3 = 1
            const val INDEX_23_1 = 23
            const val INDEX_7_2 = 7
            const val INDEX_9_1 = 9
            const val INDEX_4_1 = 4
            const val INDEX_7_3 = 7
            const val INDEX_9_2 = 9
            const val INDEX_10_1 = 10
            const val INDEX_17_1 = 17
            const val INDEX_12_1 = 12
            const val INDEX_13_1 = 13
            const val INDEX_15_1 = 15
            const val INDEX_14_1 = 14
            const val INDEX_16_1 = 16
            const val INDEX_27_1 = 27
            const val INDEX_0_3 = 0
            const val INDEX_2_3 = 2
            const val INDEX_11_1 = 11
            const val INDEX_0_4 = 0
            const val INDEX_4_2 = 4
            const val INDEX_6_3 = 6
            const val INDEX_4_3 = 4
            const val INDEX_11_2 = 11
            const val INDEX_3_2 = 3
            const val INDEX_0_5 = 0
            const val INDEX_1_4 = 1
            const val INDEX_13_2 = 13
            const val INDEX_7_4 = 7
            const val INDEX_8_2 = 8
            const val INDEX_1_5 = 1
            const val INDEX_0_6 = 0
            const val INDEX_6_4 = 6
            const val INDEX_1_6 = 1
            const val INDEX_3_3 = 3
            const val INDEX_2_4 = 2
            const val INDEX_3_4 = 3
            const val INDEX_5_3 = 5
            const val INDEX_10_2 = 10
            const val INDEX_7_5 = 7
            const val INDEX_23_2 = 23
            const val INDEX_2_5 = 2
            const val INDEX_12_2 = 12
            const val INDEX_0_7 = 0
            const val INDEX_1_7 = 1
            const val INDEX_2_6 = 2
            const val INDEX_5_4 = 5
            const val INDEX_5_5 = 5
            const val INDEX_11_3 = 11
            const val INDEX_2_7 = 2
            const val INDEX_0_8 = 0
            const val INDEX_4_4 = 4
            const val INDEX_0_9 = 0
            const val INDEX_6_5 = 6
            const val INDEX_7_6 = 7
            const val INDEX_11_4 = 11
            const val INDEX_3_5 = 3
            const val INDEX_4_5 = 4
            const val INDEX_6_6 = 6
            const val INDEX_3_6 = 3
            const val INDEX_4_6 = 4
            const val INDEX_2_8 = 2
            const val INDEX_4_7 = 4
            const val INDEX_5_6 = 5
            const val INDEX_3_7 = 3
            const val INDEX_1_8 = 1
            const val INDEX_2_9 = 2
            const val INDEX_0_10 = 0
            const val INDEX_24_2 = 24
            const val INDEX_0_11 = 0
            const val INDEX_10_3 = 10
            const val INDEX_12_3 = 12
            const val INDEX_2_10 = 2
            const val INDEX_2_11 = 2
            const val INDEX_3_8 = 3
            const val INDEX_8_3 = 8
            const val INDEX_8_4 = 8
            const val INDEX_0_12 = 0
            const val INDEX_1_9 = 1
            const val INDEX_2_12 = 2
            const val INDEX_5_7 = 5
            const val INDEX_0_13 = 0
            const val INDEX_13_3 = 13
            const val INDEX_3_9 = 3
            const val INDEX_1_10 = 1
            const val INDEX_0_14 = 0
            const val INDEX_14_2 = 14
            const val INDEX_4_8 = 4
            const val INDEX_17_2 = 17
            const val INDEX_26_2 = 26
            const val INDEX_25_1 = 25
            const val INDEX_2_13 = 2
            const val INDEX_5_8 = 5
            const val INDEX_5_9 = 5
            const val INDEX_1_11 = 1
            const val INDEX_15_2 = 15
            const val INDEX_4_9 = 4
            const val INDEX_27_2 = 27
            const val INDEX_28_1 = 28
            const val INDEX_3_10 = 3
            const val INDEX_0_15 = 0
            const val INDEX_7_7 = 7
            const val INDEX_9_3 = 9
            const val INDEX_6_7 = 6
            const val INDEX_4_10 = 4
            const val INDEX_9_4 = 9
            const val INDEX_30_1 = 30
            const val INDEX_1_12 = 1
            const val INDEX_0_16 = 0
            const val INDEX_10_4 = 10
            const val INDEX_33_1 = 33
            const val INDEX_11_5 = 11
            const val INDEX_7_8 = 7
            const val INDEX_3_11 = 3
            const val INDEX_1_13 = 1
            const val INDEX_2_14 = 2
            const val INDEX_0_17 = 0
            const val INDEX_10_5 = 10
            const val INDEX_8_5 = 8
            const val INDEX_16_2 = 16
            const val INDEX_1_14 = 1
            const val INDEX_9_5 = 9
            const val INDEX_0_18 = 0
            const val INDEX_29_1 = 29
            const val INDEX_3_12 = 3
            const val INDEX_0_19 = 0
            const val INDEX_4_11 = 4
            const val INDEX_31_1 = 31
            const val INDEX_2_15 = 2
            const val INDEX_3_13 = 3
            const val INDEX_4_12 = 4
            const val INDEX_2_16 = 2
            const val INDEX_2_17 = 2
            const val INDEX_0_20 = 0
            const val INDEX_2_18 = 2
            const val INDEX_0_21 = 0
            const val INDEX_32_1 = 32
            const val INDEX_16_3 = 16
            const val INDEX_3_14 = 3
            const val INDEX_12_4 = 12
            const val INDEX_14_3 = 14
            const val INDEX_15_3 = 15
            const val INDEX_1_15 = 1
            const val INDEX_2_19 = 2
            const val INDEX_3_15 = 3
            const val INDEX_1_16 = 1
            const val INDEX_4_13 = 4
            const val INDEX_34_1 = 34
            const val INDEX_0_22 = 0
            const val INDEX_1_17 = 1
            const val INDEX_3_16 = 3
            const val INDEX_2_20 = 2
            const val INDEX_12_5 = 12
            const val INDEX_13_4 = 13
            const val INDEX_6_8 = 6
            const val INDEX_5_10 = 5
            const val INDEX_5_11 = 5
            const val INDEX_3_17 = 3
            const val INDEX_21_1 = 21
            const val INDEX_20_1 = 20
            const val INDEX_17_3 = 17
            const val INDEX_8_6 = 8
            const val INDEX_5_12 = 5
            const val INDEX_7_9 = 7
            const val INDEX_6_9 = 6
            const val INDEX_3_18 = 3
            const val INDEX_9_6 = 9
            const val INDEX_8_7 = 8
            const val INDEX_11_6 = 11
            const val INDEX_9_7 = 9
            const val INDEX_11_7 = 11
            const val INDEX_13_5 = 13
            const val INDEX_2_21 = 2
            const val INDEX_7_10 = 7
            const val INDEX_1_18 = 1
            const val INDEX_17_4 = 17
            const val INDEX_1_19 = 1
            const val INDEX_21_2 = 21
            const val INDEX_1_20 = 1
            const val INDEX_3_19 = 3
            const val INDEX_0_23 = 0
            const val INDEX_7_11 = 7
            const val INDEX_6_10 = 6
            const val INDEX_1_21 = 1
            const val INDEX_1_22 = 1
            const val INDEX_18_1 = 18
            const val INDEX_1_23 = 1
            const val INDEX_6_11 = 6
            const val INDEX_1_24 = 1
            const val INDEX_10_6 = 10
            const val INDEX_0_24 = 0
            const val INDEX_0_25 = 0
            const val INDEX_3_20 = 3
            const val INDEX_1_25 = 1
            const val INDEX_0_26 = 0
            const val INDEX_5_13 = 5
            const val INDEX_0_27 = 0
            const val INDEX_1_26 = 1
            const val INDEX_2_22 = 2
            const val INDEX_12_6 = 12
            const val INDEX_5_14 = 5
            const val INDEX_1_27 = 1
            const val INDEX_6_12 = 6
            const val INDEX_10_7 = 10
            const val INDEX_6_13 = 6
            const val INDEX_3_21 = 3
            const val INDEX_0_28 = 0
            const val INDEX_1_28 = 1
            const val INDEX_5_15 = 5
            const val INDEX_4_14 = 4
            const val INDEX_9_8 = 9
            const val INDEX_12_7 = 12
            const val INDEX_36_1 = 36
            const val INDEX_37_1 = 37
            const val INDEX_40_1 = 40
            const val INDEX_41_1 = 41
            const val INDEX_11_8 = 11
            const val INDEX_16_4 = 16
            const val INDEX_0_29 = 0
            const val INDEX_6_14 = 6
            const val INDEX_4_15 = 4
            const val INDEX_4_16 = 4
            const val INDEX_14_4 = 14
            const val INDEX_0_30 = 0
            const val INDEX_3_22 = 3
            const val INDEX_7_12 = 7
            const val INDEX_0_31 = 0
            const val INDEX_15_4 = 15
            const val INDEX_3_23 = 3
            const val INDEX_4_17 = 4
            const val INDEX_19_1 = 19
            const val INDEX_20_2 = 20
            const val INDEX_18_2 = 18
            const val INDEX_21_3 = 21
            const val INDEX_5_16 = 5
            const val INDEX_2_23 = 2
            const val INDEX_4_18 = 4
            const val INDEX_4_19 = 4
            const val INDEX_0_32 = 0
            const val INDEX_0_33 = 0
            const val INDEX_4_20 = 4
            const val INDEX_3_24 = 3
            const val INDEX_6_15 = 6
            const val INDEX_4_21 = 4
            const val INDEX_2_24 = 2
            const val INDEX_22_2 = 22
            const val INDEX_2_25 = 2
            const val INDEX_1_29 = 1
            const val INDEX_10_8 = 10
            const val INDEX_2_26 = 2
            const val INDEX_5_17 = 5
            const val INDEX_4_22 = 4
            const val INDEX_2_27 = 2
            const val INDEX_3_25 = 3
            const val INDEX_5_18 = 5
            const val INDEX_2_28 = 2
            const val INDEX_0_34 = 0
            const val INDEX_2_29 = 2
            const val INDEX_3_26 = 3
            const val INDEX_1_30 = 1
            const val INDEX_10_9 = 10
            const val INDEX_5_19 = 5
            const val INDEX_4_23 = 4
            const val INDEX_16_5 = 16
            const val INDEX_22_3 = 22
            const val INDEX_19_2 = 19
            const val INDEX_20_3 = 20
            const val INDEX_15_5 = 15
            const val INDEX_14_5 = 14
            const val INDEX_0_35 = 0
            const val INDEX_39_1 = 39
            const val INDEX_1_31 = 1
            const val INDEX_3_27 = 3
            const val INDEX_2_30 = 2
            const val INDEX_0_36 = 0
            const val INDEX_6_16 = 6
            const val INDEX_5_20 = 5
            const val INDEX_3_28 = 3
            const val INDEX_0_37 = 0
            const val INDEX_7_13 = 7
            const val INDEX_8_8 = 8
            const val INDEX_35_1 = 35
            const val INDEX_2_31 = 2
            const val INDEX_8_9 = 8
            const val INDEX_7_14 = 7
            const val INDEX_4_24 = 4
            const val INDEX_18_3 = 18
            const val INDEX_4_25 = 4
            const val INDEX_1_32 = 1
            const val INDEX_4_26 = 4
            const val INDEX_5_21 = 5
            const val INDEX_3_29 = 3
            const val INDEX_1_33 = 1
            const val INDEX_6_17 = 6
            const val INDEX_8_10 = 8
            const val INDEX_9_9 = 9
            const val INDEX_10_10 = 10
            const val INDEX_6_18 = 6
            const val INDEX_7_15 = 7
            const val INDEX_1_34 = 1
            const val INDEX_5_22 = 5
            const val INDEX_1_35 = 1
            const val INDEX_3_30 = 3
            const val INDEX_2_32 = 2
            const val INDEX_0_38 = 0
            const val INDEX_2_33 = 2
            const val INDEX_6_19 = 6
            const val INDEX_4_27 = 4
            const val INDEX_3_31 = 3
            const val INDEX_19_3 = 19
            const val INDEX_25_2 = 25
            const val INDEX_0_39 = 0
            const val INDEX_8_11 = 8
            const val INDEX_5_23 = 5
            const val INDEX_6_20 = 6
            const val INDEX_9_10 = 9

            /**
             * Holds 18 ids in ascending order. Within this group each array's length matches the
             * first number in its name, as 18 does here.
             */
            @JvmField
            val ATTRS_18_1 = intArrayOf(2130969560, 2130969561, 2130969579, 2130969580, 2130969601, 2130969602, 2130969664,
                2130969665, 2130969676, 2130969678, 2130969679, 2130969693, 2130969694, 2130969715, 2130969716,
                2130969719, 2130969723, 2130969724)

            @JvmField
            val ATTRS_6_1 = intArrayOf(2130969502, 2130969570, 2130969571, 2130969572, 2130969621, 2130969640)

            @JvmField
            val ATTRS_4_1 = intArrayOf(2130969627, 2130969628, 2130969629, 2130969630)

            /**
             * Holds 28 ids in ascending order. Several ids, such as 2130969601, also appear in
             * other arrays here.
             */
            @JvmField
            val ATTRS_28_1 = intArrayOf(2130969523, 2130969527, 2130969565, 2130969577, 2130969578,
                2130969587, 2130969601, 2130969602, 2130969603, 2130969605, 2130969606, 2130969612, 2130969625,
                2130969626, 2130969637, 2130969663, 2130969671, 2130969672, 2130969683, 2130969684, 2130969723,
                2130969736, 2130969738, 2130969739, 2130969740, 2130969748, 2130969787, 2130969788)

            @JvmField
            val ATTRS_13_1 = intArrayOf(2130969487, 2130969489,
                2130969533, 2130969535, 2130969537, 2130969563, 2130969601, 2130969602, 2130969669, 2130969681,
                2130969684, 2130969719, 2130969788)

            @JvmField
            val ATTRS_8_1 = intArrayOf(2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662,
                2130969792)

            @JvmField
            val ATTRS_18_2 = intArrayOf(2130969503, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969525,
                2130969526, 2130969562, 2130969581, 2130969582, 2130969583, 2130969667, 2130969690, 2130969691,
                2130969783, 2130969784, 2130969785)

            @JvmField
            val ATTRS_1_1 = intArrayOf(2130969558)

            @JvmField
            val ATTRS_3_1 = intArrayOf(2130969502, 2130969601, 2130969682)

            @JvmField
            val ATTRS_5_1 = intArrayOf(2130969502, 2130969541, 2130969711, 2130969764, 2130969774)

            @JvmField
            val ATTRS_4_2 = intArrayOf(2130969502, 2130969601, 2130969602, 2130969749)

            @JvmField
            val ATTRS_11_1 = intArrayOf(2130969556, 2130969559, 2130969569, 2130969601, 2130969602, 2130969604,
                2130969644, 2130969684, 2130969685, 2130969689, 2130969788)

            @JvmField
            val ATTRS_1_2 = intArrayOf(2130969574)

            @JvmField
            val ATTRS_1_3 = intArrayOf(2130969566)

            @JvmField
            val ATTRS_7_1 = intArrayOf(2130969502, 2130969601, 2130969655, 2130969675, 2130969761, 2130969794, 2130969795)

            @JvmField
            val ATTRS_7_2 = intArrayOf(2130969586, 2130969614, 2130969686, 2130969709, 2130969710, 2130969721,
                2130969786)

            @JvmField
            val ATTRS_8_2 = intArrayOf(2130969589, 2130969590, 2130969591, 2130969592, 2130969593, 2130969594,
                2130969595, 2130969596)

            @JvmField
            val ATTRS_4_3 = intArrayOf(2130969502, 2130969761, 2130969781, 2130969782)

            @JvmField
            val ATTRS_7_3 = intArrayOf(2130969534, 2130969773, 2130969775, 2130969776, 2130969777,
                2130969778, 2130969779)

            @JvmField
            val ATTRS_1_4 = intArrayOf(2130969502)

            /**
             * The largest array in the group, with 42 ids in ascending order.
             */
            @JvmField
            val ATTRS_42_1 = intArrayOf(2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497,
                2130969498, 2130969499, 2130969502, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508,
                2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969536,
                2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550,
                2130969551, 2130969552, 2130969553, 2130969554, 2130969634, 2130969646, 2130969647, 2130969648,
                2130969649, 2130969650, 2130969651, 2130969652)

            @JvmField
            val ATTRS_6_2 = intArrayOf(2130969531, 2130969568, 2130969573, 2130969597, 2130969598, 2130969600)

            @JvmField
            val ATTRS_3_2 = intArrayOf(2130969502, 2130969618, 2130969619)

            @JvmField
            val ATTRS_7_4 = intArrayOf(2130969502, 2130969613, 2130969639, 2130969640, 2130969641,
                2130969705, 2130969761)

            @JvmField
            val ATTRS_5_2 = intArrayOf(2130969767, 2130969769, 2130969770, 2130969771, 2130969793)

            @JvmField
            val ATTRS_9_1 = intArrayOf(2130969695, 2130969696, 2130969697, 2130969698, 2130969699,
                2130969700, 2130969701, 2130969702, 2130969704)

            @JvmField
            val ATTRS_8_3 = intArrayOf(2130969501, 2130969610, 2130969654, 2130969655, 2130969674,
                2130969675, 2130969687, 2130969765)

            @JvmField
            val ATTRS_12_1 = intArrayOf(2130969502, 2130969584, 2130969585, 2130969588, 2130969608, 2130969609,
                2130969611, 2130969633, 2130969634, 2130969635, 2130969636, 2130969714)

            @JvmField
            val ATTRS_4_4 = intArrayOf(2130969481, 2130969522, 2130969618, 2130969620)

            @JvmField
            val ATTRS_2_1 = intArrayOf(2130969502, 2130969568)

            @JvmField
            val ATTRS_24_1 = intArrayOf(2130969476, 2130969477, 2130969478, 2130969482, 2130969483, 2130969484,
                2130969502, 2130969528, 2130969529, 2130969530, 2130969538, 2130969539, 2130969540, 2130969722,
                2130969725, 2130969726, 2130969727, 2130969729, 2130969730, 2130969731, 2130969732, 2130969733,
                2130969734, 2130969761)

            @JvmField
            val ATTRS_5_3 = intArrayOf(2130969502, 2130969599, 2130969670, 2130969680, 2130969713)

            @JvmField
            val ATTRS_8_4 = intArrayOf(2130969473, 2130969474, 2130969475, 2130969502, 2130969597, 2130969639,
                2130969640, 2130969761)

            @JvmField
            val ATTRS_14_1 = intArrayOf(2130969502, 2130969622, 2130969623, 2130969706, 2130969707, 2130969708,
                2130969742, 2130969743, 2130969744, 2130969745, 2130969746, 2130969789, 2130969790, 2130969791)

            @JvmField
            val ATTRS_11_2 = intArrayOf(2130969502, 2130969750, 2130969751, 2130969752, 2130969754, 2130969755,
                2130969756, 2130969757, 2130969758, 2130969759, 2130969760)

            @JvmField
            val ATTRS_3_3 = intArrayOf(2130969586, 2130969624, 2130969688)

            @JvmField
            val ATTRS_8_5 = intArrayOf(2130969533, 2130969587, 2130969601, 2130969602, 2130969632, 2130969693, 2130969719,
                2130969737)

            @JvmField
            val ATTRS_5_4 = intArrayOf(2130969502, 2130969767, 2130969769, 2130969771, 2130969793)

            @JvmField
            val ATTRS_6_3 = intArrayOf(2130969502, 2130969615, 2130969616, 2130969617, 2130969712,
                2130969796)

            @JvmField
            val ATTRS_1_5 = intArrayOf(2130969557)
        }
    }

    /**
     * Holds a mode, a list of entries and a generator for a registry that is fed by an
     * EventSource. Which constructor runs decides whether any of these are set.
     */
    open class ClassRegistry : Markers.Disposable {
        /**
         * Set only by the private constructor, and null after the no-argument one.
         */
        private var registrySync: EventSource<RegistryEvent>? = null

        /**
         * Volatile, so a new value written by one thread becomes visible to readers on other
         * threads without extra locking.
         */
        @Volatile
        @JvmField
        var mode: RegistryMode? = null

        /**
         * Null when the no-argument constructor was used, so callers that read it must handle
         * null. It is not volatile, unlike mode and width.
         */
        @JvmField
        var entries: MutableList<RegistryEntry>? = null

        @Volatile
        @JvmField
        var width: Generator? = null

        /**
         * Leaves every field null and subscribes to nothing.
         */
        constructor() {
            this.registrySync = null
        }

        /**
         * Fills in the defaults, DefaultRegistryMode and DefaultGenerator, and passes them to the
         * private constructor.
         */
        constructor(sync: EventSource<RegistryEvent>) : this(
            sync,
            DefaultRegistryMode(),
            DefaultGenerator()
        )

        private constructor(
            sync: EventSource<RegistryEvent>,
            mode: RegistryMode,
            generator: Generator
        ) {
            this.registrySync = sync
            this.mode = mode
            this.entries = ArrayList()
            this.width = generator
            // Subscribing comes last so that RegistryListener, which gets this while the object is
            // still being built, sees mode, entries and width already set if it is called right
            // away.
            sync.subscribe(RegistryListener(this))
        }
    }

    /**
     * Wraps a SharedFlowProducer built from the six arguments, and ties running it to the
     * CloseCallbacks start and stop calls.
     */
    class DelayedRatingTask(
        checker: DialogClosed,
        promptUi: DataUploader,
        ratingPreferenceManager: NetworkInfoSource,
        timeProvider: SystemInfoSource,
        freq: UploadFrequency,
        executor: ScheduledThreadPoolExecutor
    ) :
        CloseCallbacks {
        /**
         * Built once per instance, so every onStart schedules this same object.
         */
        private val task: SharedFlowProducer = SharedFlowProducer(
            executor,
            checker,
            promptUi,
            ratingPreferenceManager,
            timeProvider,
            freq
        )
        private val executor: ScheduledThreadPoolExecutor

        init {
            this.executor = executor
        }

        override fun onStart() {
            // The task is cast to Runnable for the executor, and its delayMillis property gives
            // the delay. If delayMillis is 5000, the task runs once, about five seconds after
            // onStart.
            val result = this.task
            // Each call to onStart adds a new one-shot schedule, so two calls without an onStop in
            // between schedule the task twice.
            this.executor.schedule(
                result as Runnable,
                result.delayMillis,
                TimeUnit.MILLISECONDS
            )
        }

        override fun onStop() {
            // Asks the executor to remove the task object from its queue. The call returns false
            // when the executor does not find that object in the queue.
            this.executor.remove(this.task as Runnable)
        }
    }

    /**
     * A mutable lookup key over three classes. It is meant to be reused by ClassKeyCache, so its
     * fields are public vars instead of constructor vals.
     */
    class MultiClassKey {
        @JvmField
        var first: Class<*>? = null

        @JvmField
        var second: Class<*>? = null

        @JvmField
        var third: Class<*>? = null

        constructor()

        constructor(cl: Class<*>?, cl2: Class<*>?, cl3: Class<*>?) {
            this.first = cl
            this.second = cl2
            this.third = cl3
        }

        /**
         * Matches only objects of exactly the same runtime class. first and second are compared
         * with !!, so a key whose first or second is null throws a NullPointerException here
         * instead of returning false. third goes through QueueFactory.areEqual.
         */
        override fun equals(`object`: Any?): Boolean {
            if (this === `object`) {
                return true
            }
            if (`object` != null && this.javaClass == `object`.javaClass) {
                val key = `object` as MultiClassKey
                if (this.first!! != key.first) {
                    return false
                }
                if (this.second!! != key.second) {
                    return false
                }
                if (!QueueFactory.areEqual(this.third, key.third)) {
                    return false
                }
                return true
            }
            return false
        }

        /**
         * Combines the hashes with multiplier 31 and uses 0 when third is null. For example, first
         * hash 1, second hash 2 and no third give ((1*31)+2)*31+0 = 1023.
         */
        override fun hashCode(): Int {
            // The !! means a key with null first or second cannot be hashed, which matches what
            // equals requires.
            val hashCode = this.first!!.hashCode()
            val objHashCode = this.second!!.hashCode()
            val cl = this.third
            return (((hashCode * 31) + objHashCode) * 31) + (cl?.hashCode() ?: 0)
        }

        override fun toString(): String {
            // Prints first and second only.
            return ("MultiClassKey{first=" + this.first + ", second=" + this.second
                    + '}')
        }
    }

    class Marker

    /**
     * Runs EntryProcessor.process with the stored entry and registry. Any thread or executor that
     * accepts a Runnable can run it.
     */
    open class EntryRunnable : Markers.Disposable, Runnable {
        /**
         * Leaves entry and registry null, so run then passes two nulls to EntryProcessor.process.
         */
        constructor() {
            this.entry = null
            this.registry = null
        }

        constructor(entry: Map.Entry<*, *>, registry: Registry) {
            this.entry = entry
            this.registry = registry
        }

        private var entry: Map.Entry<*, *>? = null
        private var registry: Registry? = null
        override fun run() {
            // Reads both fields at the time run is called. They are private and no member changes
            // them after construction.
            EntryProcessor.process(this.entry, this.registry)
        }
    }

    /**
     * Handles upload actions using a NetworkInfoSource and a Context that is held only weakly.
     */
    class ActionHandler(
        preference: NetworkInfoSource,
        applicationContext: Context
    ) :
        UploadLifecycle.Action {
        private val preference: NetworkInfoSource
        private val contextRef: WeakReference<Context>

        init {
            this.preference = preference
            // The WeakReference keeps this handler from holding the Context alive. Both methods
            // check get() and do nothing once it returns null.
            this.contextRef = WeakReference<Context>(applicationContext)
        }

        /**
         * Cancels all queued work tagged "DatadogBackgroundUpload" through WorkQueueProvider. When
         * the Context is gone, it skips the cancel without any message.
         */
        override fun cancelUpload() {
            val changeTransaction = this.contextRef.get()
            if (changeTransaction != null) {
                try {
                    val skipCallbacks = WorkQueueProvider.getInstance(changeTransaction)
                    skipCallbacks.cancelAllByTag("DatadogBackgroundUpload")
                } catch (e: IllegalStateException) {
                    LogHelper.logError(
                        LoggerProvider.get(),
                        "Error cancelling the UploadWorker",
                        e,
                        null,
                        4
                    )
                }
            }
        }

        /**
         * Reads the connectivity stored in the NetworkInfoSource and compares it with
         * NETWORK_NOT_CONNECTED. It calls UploadWorkScheduler.schedule only when the two match and
         * the Context is still reachable.
         */
        override fun onNetworkChanged() {
            val previousState =
                this.preference.networkInfo().connectivity
            val currentState = NetworkInfo.Connectivity.NETWORK_NOT_CONNECTED
            if (previousState == currentState) {
                val audio = this.contextRef.get()
                if (audio != null) {
                    UploadWorkScheduler.schedule(audio)
                }
            }
        }
    }
}
