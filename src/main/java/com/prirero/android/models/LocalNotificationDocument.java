/*
 * Models a locally scheduled notification stored as a document, with status, dates, title,
 * subtitle, URLs and owner bound to JSON keys by field annotations. Accessors are marked
 * @JsonIgnore, so only the annotated fields take part in mapping. Before returning the title,
 * getTitle runs a consistency check. It reuses a pair of values cached in static fields while a
 * stored time is recent, otherwise recomputes and stores them, and then compares the pair. Any
 * throwable raised along the way is rethrown unchecked through sneakyThrow.
 */
package com.prirero.android.models;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.api.PrireRoDocument;

import java.util.List;

import o.ReflectionHelper;
import o.IntArrayHolder;
import o.MkdirsSafeConfig;

public class LocalNotificationDocument extends PrireRoDocument {

    private static final long serialVersionUID = 2874890083994729243L;
    private static final String TAG = LocalNotificationDocument.class.getSimpleName();


    @JsonProperty("status")
    String status;
    /**
     * New documents get fixed defaults for fp_repl and fp_type, which deserialization overwrites
     * when the keys are present.
     */
    @JsonProperty("fp_repl")
    String fpRepl = "safe";
    @JsonProperty("fp_type")
    String fpType = "local_notification";
    @JsonProperty("notify_date")
    int notifyDate;
    @JsonProperty("timestamp")
    int timestamp;
    @JsonProperty("title")
    String title;
    @JsonProperty("urls")
    List<String> urls;
    @JsonProperty("subtitle")
    String subtitle;
    @JsonProperty("fp_owner")
    String owner;


    /**
     * The owner is written only through setOwner and read through getFpOwner, while the field
     * itself maps to fp_owner.
     */
    @JsonIgnore
    public String getFpOwner() {
        return owner;
    }

    @JsonIgnore
    public String getFpRepl() {
        return fpRepl;
    }

    @JsonIgnore
    public void setFpRepl(String fpRepl) {
        this.fpRepl = fpRepl;
    }

    @JsonIgnore
    public String getFpType() {
        return fpType;
    }

    @JsonIgnore
    public void setFpType(String fpType) {
        this.fpType = fpType;
    }

    @JsonIgnore
    public int getNotifyDate() {
        return notifyDate;
    }

    @JsonIgnore
    public void setNotifyDate(int notifyDate) {
        this.notifyDate = notifyDate;
    }

    @JsonIgnore
    public String getStatus() {
        return status;
    }

    @JsonIgnore
    public void setStatus(String status) {
        this.status = status;
    }

    @JsonIgnore
    public String getSubtitle() {
        return subtitle;
    }

    @JsonIgnore
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @JsonIgnore
    public int getTimestamp() {
        return timestamp;
    }

    @JsonIgnore
    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    @JsonIgnore
    public String getTitle() {
        try {
            // Runtime check against values held in a generated class; a mismatch crashes the app.
            Object[] checkValues;
            // Two labeled blocks pick the path. Breaking out of refresh falls into the recompute
            // code below it, while break done skips straight to the comparison with the cached
            // values.
            done: {
                refresh: {
                    try {
                        int classIndex = TextUtils.lastIndexOf("", '0', 0, 0) + 4;
                        char classKey = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        float length = PointF.length(0.0F, 0.0F);
                        long lastCheck = ((Class) ReflectionHelper.loadClass(classIndex, classKey,
                                (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 131)).getField("read").getLong(null);
                        // A stored time of -1 is treated as nothing cached yet, so the values are
                        // recomputed.
                        if (lastCheck == -1L) {
                            break refresh;
                        }
                        // Cached values expire once more than 1884 ms of elapsedRealtime have
                        // passed since the stored time. For example, stored 10000 and now 12000
                        // gives 11884 < 12000, so the values are recomputed.
                        if (lastCheck + 1884L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any failure while reading the stored time aborts with an unchecked
                        // exception instead of falling back to a recompute.
                        throw new RuntimeException();
                    }
                    // The cache is still fresh here, so the stored pair is read back and the
                    // recompute is skipped.
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    checkValues = (Object[]) ((Class) ReflectionHelper.loadClass(4
                            - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                            (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), View.MeasureSpec.getSize(0) + 131))
                            .getField("RemoteActionCompatParcelizer").get(null);
                    break done;
                }
                Object instance;
                try {
                    int classIndex = 26 - Color.blue(0);
                    char classKey = (char) (31797 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                    float length = PointF.length(0.0F, 0.0F);
                    instance = ((Class) ReflectionHelper.loadClass(classIndex, classKey,
                            206 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1))).getDeclaredConstructor(null)
                            .newInstance(null);
                } catch (Throwable e) {
                    // Reflective calls wrap the real error in another exception, so its cause is
                    // rethrown and the caller sees the original throwable.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int expected;
                try {
                    Object[] args = {instance};
                    int classIndex = Gravity.getAbsoluteGravity(0, 0) + 3;
                    char classKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    expected = (Integer) ((Class) ReflectionHelper.loadClass(classIndex, classKey,
                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 130))
                            .getMethod("RemoteActionCompatParcelizer",
                            (Class) ReflectionHelper.loadClass(8
                            - (ViewConfiguration.getLongPressTimeout() >> 16), (char) (TextUtils.indexOf("", '0') + 1),
                            134 - TextUtils.getCapsMode("", 0, 0))).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The recomputed pair always holds 0 as the actual value, so it passes the
                // comparison below only when the computed expected value is also 0.
                checkValues = new Object[]{new int[1], new int[1]};
                ((int[]) checkValues[0])[0] = 0;
                ((int[]) checkValues[1])[0] = expected;
                int classIndex = TextUtils.indexOf("", "", 0) + 3;
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                ((Class) ReflectionHelper.loadClass(classIndex,
                        (char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                        Color.red(0) + 131)).getField("RemoteActionCompatParcelizer").set(null, checkValues);
                long now;
                try {
                    now = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Storing the current time marks the just-written pair as fresh for calls made
                // within the next 1884 ms.
                Long checkTime = now;
                ((Class) ReflectionHelper.loadClass(51 - AndroidCharacter.getMirror('0'),
                        (char) ExpandableListView.getPackedPositionType(0L), 131 - View.getDefaultSize(0, 0)))
                        .getField("read").set(null, checkTime);
            }
            // Both paths meet here with checkValues set, either read from the cache or freshly
            // computed.
            int expectedValue = ((int[]) checkValues[1])[0];
            int actualValue = ((int[]) checkValues[0])[0];
            if (actualValue != expectedValue) {
                new IntArrayHolder(actualValue, expectedValue, MkdirsSafeConfig.DEFAULT);
                Toast.makeText(null, actualValue + ((Integer) null).intValue(), 1).show();
            }
            // Once the check passes, the title field is returned unchanged.
            return title;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @JsonIgnore
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonIgnore
    public List<String> getUrls() {
        return urls;
    }

    @JsonIgnore
    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    @JsonIgnore
    public void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * Casting to the type parameter lets a checked throwable leave getTitle without a throws
     * clause. No value is ever returned; the RuntimeException return type only lets callers write
     * throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
