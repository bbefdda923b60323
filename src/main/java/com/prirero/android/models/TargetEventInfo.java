/*
 * Holds an event id and person id pair, filled in one of three ways: by Jackson through the
 * package-private setters mapped to the "eid" and "pid" keys, by the two-argument constructor, or
 * by copying from a PrireRoEvent. getEventId returns its field directly. getPersonId also returns
 * its field, but first runs a reflective routine that keeps an Object[] and a time stamp in static
 * fields named "write" and "read" of classes looked up through ReflectionHelper, and reloads them
 * when they are stale. When the first ints of the array's first two entries differ, it calls two
 * further reflective methods before returning. Any throwable from that routine is rethrown
 * unchecked through sneakyThrow.
 */
package com.prirero.android.models;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.domain.data.model.PrireRoEvent;

import java.util.ArrayList;
import java.util.List;

import o.IntArrayHolder;
import o.MkdirsSafeConfig;
import o.ReflectionHelper;

public class TargetEventInfo {

    private String eventId;
    private String personId;

    /**
     * No-argument constructor for Jackson, which then fills the fields through the annotated
     * setters; both fields stay null until set.
     */
    public TargetEventInfo() {}

    public TargetEventInfo(String eventId, String personId) {
        this.eventId = eventId;
        this.personId = personId;
    }

    /**
     * Copies eid and pid from the event, so prireRoEvent must not be null.
     */
    public TargetEventInfo(PrireRoEvent prireRoEvent) {
        this(prireRoEvent.getEid(), prireRoEvent.getPid());
    }

    public String getEventId() {
        return eventId;
    }

    /**
     * Package-private, but Jackson still uses it because of the annotation, mapping the JSON key
     * "eid" to eventId.
     */
    @JsonProperty("eid")
    void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getPersonId() {
        try {
            Object[] anno;
            // The labeled blocks choose the path: breaking out of refresh goes on to reload the
            // array and time stamp, while breaking out of cached skips the reload and keeps the
            // array just read.
            cached: {
                refresh: {
                    // The stored values are reused unless none are stored yet or they are older than 1880 ms
                    try {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int classIndex = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 26;
                        char classKey = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 60048);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        // Reads the stored time stamp, in elapsed-realtime milliseconds, from the
                        // static long field "read" of the class that resolveClass returns for
                        // arguments computed from platform values.
                        long storedAt = ((Class) ReflectionHelper.resolveClass(classIndex, classKey,
                                180 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)))
                                .getField("read").getLong(null);
                        if (storedAt == -1L) {
                            break refresh;
                        }
                        // Example: with a stamp of 10000 ms, a call at 11900 ms sees 11880 < 11900
                        // and reloads, while a call at 11880 ms keeps the stored array.
                        if (storedAt + 1880L < (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Cache hit: takes the stored Object[] from the static field "write" of the
                    // resolved class.
                    anno = (Object[]) ((Class) ReflectionHelper.resolveClass(KeyEvent.keyCodeFromString("") + 27,
                            (char) ((ViewConfiguration.getTapTimeout() >> 16) + 60048),
                            (ViewConfiguration.getLongPressTimeout() >> 16) + 179)).getField("write").get(null);
                    break cached;
                }
                // Reload path: gets the current Application through
                // ActivityThread.currentApplication and switches to its application context.
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context no reload can run, so the person id is returned without
                // touching the stored values or running the comparison below.
                if (context == null) {
                    return personId;
                }
                // The context, this instance's identity hash and the constant 4 are the three
                // arguments to ListNavFragment$write.IconCompatParcelizer, whose Object[] result
                // becomes the new stored array.
                int identityHashCode = System.identityHashCode(this);
                try {
                    Object[] args = new Object[3];
                    args[0] = context;
                    args[1] = identityHashCode;
                    args[2] = 4;
                    anno = (Object[]) Class.forName("com.prirero.android.fragments.ListNavFragment$write").getMethod("IconCompatParcelizer", Context.class, int.class, int.class).invoke(null, args);
                } catch (Throwable ex) {
                    // Reflective invocation wraps the target's exception, so its cause, when
                    // present, is rethrown to surface the original throwable.
                    Throwable cause = ex.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw ex;
                }
                ((Class) ReflectionHelper.resolveClass(27 - Color.red(0),
                        (char) ((ViewConfiguration.getTapTimeout() >> 16) + 60048),
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 179)).getField("write").set(null, anno);

                // The new stamp is taken after the array has been stored, so the 1880 ms window is
                // counted from the end of the reload.
                long now;
                try {
                    now = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Boxed because Field.set takes an Object; it goes to the same "read" field that
                // the staleness check reads.
                Long l = now;
                ((Class) ReflectionHelper.resolveClass(27 - Color.alpha(0),
                        (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 60048),
                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 179)).getField("read").set(null, l);
            }

            // anno must hold at least two int[] entries; the first element of each is read and the
            // two are compared.
            final int infoSize = ((int[]) anno[1])[0];
            final int infoPos = ((int[]) anno[0])[0];

            // When the two ints are equal nothing more runs and the person id is returned.
            if (infoPos != infoSize) {
                // Collects the results of two reflective calls, each given the stored array as its
                // only argument.
                List<Object> some = new ArrayList<Object>();

                Object first;
                try {
                    Object[] args = {anno};
                    first = ((Class) ReflectionHelper.resolveClass(23 - (ViewConfiguration.getEdgeSlop() >> 16),
                            (char) (63938 - TextUtils.indexOf("", "")),
                            -16776064 - Color.rgb(0, 0, 0))).getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw ex;
                }
                some.add(first);

                Object second;
                try {
                    Object[] args = {anno};
                    second = ((Class) ReflectionHelper.resolveClass(23 - Gravity.getAbsoluteGravity(0, 0),
                            (char) (63938 - Color.blue(0)),
                            1151 - ExpandableListView.getPackedPositionChild(0L))).getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw ex;
                }
                some.add(second);

                new IntArrayHolder(infoPos, infoSize, MkdirsSafeConfig.DEFAULT, some);
                Toast.makeText(null, infoPos + ((Integer) null).intValue(), Toast.LENGTH_LONG).show();
            }

            return personId;
        } catch (Throwable thrown) {
            // Checked and unchecked throwables alike leave the getter without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Package-private setter that Jackson uses for the JSON key "pid".
     */
    @JsonProperty("pid")
    void setPersonId(String personId) {
        this.personId = personId;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased at run time, so the throwable is thrown as is;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
