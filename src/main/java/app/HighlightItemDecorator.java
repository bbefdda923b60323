/*
 * Keeps a list of page highlights, an optional selected one and a cache of one
 * AnimatedRectDrawable per highlight, and hands out each page's drawables. Mutators change the
 * list or the selection and then call invalidatePage or invalidateAll so that pages ask again.
 * getDrawables answers by reusing cached drawables or building new ones. Before styling each new
 * drawable, it runs a reflective check that loads or rebuilds a pair of stored counters and
 * compares them. Every read and write of the shared state happens while holding this instance's
 * monitor.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.mm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import o.ReflectionHelper;

/**
 * Supplies highlight drawables for the items of a page and tracks the selected item.
 */
public class HighlightItemDecorator extends PageDrawableProvider {
    public static final byte[] NAME_TABLE = {};
    public static final int NAME_SEED;
    /**
     * getDrawables copies its values onto the shared paints and onto the padding, corner and pulse
     * fields of each new drawable.
     */
    private final mm highlightStyle;
    private final int strokeWidth;
    /**
     * Kept in insertion order; the same item may appear twice, since addItems does not check for
     * it.
     */
    private final List<PageHighlight> items;
    /**
     * Either null or an element of items; setSelected enforces this and clear resets it.
     */
    private PageHighlight selectedItem;

    /**
     * An entry is replaced when its selected flag no longer matches the current selection.
     */
    private final HashMap<PageHighlight, AnimatedRectDrawable> drawablesByItem = new HashMap<>();

    static {
        NAME_SEED = 226;
    }

    public HighlightItemDecorator(Context context) {
        ik.a(context, "context");

        items = new ArrayList<>();
        selectedItem = null;
        drawablesByItem.clear();

        highlightStyle = new mm(context);
        // Read once here in pixels and given to every drawable built later.
        strokeWidth = context.getResources().getDimensionPixelSize(2131165831);
    }

    /**
     * Passing null clears the selection; a non-null item must already be in items, or
     * IllegalArgumentException is thrown. Nothing happens when the selection is unchanged.
     * Otherwise the old and new items' pages are invalidated, only once when both are on the same
     * page, so that getDrawables rebuilds their drawables with the new selected flag.
     */
    public final void setSelected(PageHighlight item) {
        synchronized (this) {
            if (item != null && !items.contains(item)) {
                throw new IllegalArgumentException("");
            }
            if (selectedItem != item) {
                PageHighlight old = selectedItem;
                selectedItem = item;

                if (old != null && item != null && old.pageIndex == item.pageIndex) {
                    invalidatePage(old.pageIndex);
                } else {
                    if (old != null) {
                        invalidatePage(old.pageIndex);
                    }
                    if (item != null) {
                        invalidatePage(item.pageIndex);
                    }
                }
            }
        }
    }

    /**
     * Does nothing on an already empty list, which avoids a needless full redraw. Otherwise it
     * drops the selection and the cached drawables along with the items, so no drawable outlives
     * its item.
     */
    public final void clear() {
        synchronized (this) {
            if (!items.isEmpty()) {
                items.clear();
                selectedItem = null;
                drawablesByItem.clear();
                invalidateAll();
            }
        }
    }

    /**
     * The parameter shadows the field, so the emptiness check is on the incoming list, and only a
     * non-empty addition triggers invalidateAll. Added items get no drawable until the next
     * getDrawables call for their page.
     */
    public final void addItems(List<PageHighlight> items) {
        synchronized (this) {
            if (!items.isEmpty()) {
                this.items.addAll(items);
                invalidateAll();
            }
        }
    }

    /**
     * Returns, in list order, the drawables of the highlights whose pageIndex equals index; source
     * is not read. A cached drawable is reused while its selected flag still matches. Otherwise a
     * new one is built, checked, styled and cached. Any throwable, checked ones included, leaves
     * through rethrow unchanged.
     */
    @Override
    public final List<PageDrawable> getDrawables(DocumentSource source, int index) {
        try {
            synchronized (this) {
                // Sized for all items as an upper bound, though only this page's items are added.
                List<PageDrawable> decorations = new ArrayList<>(items.size());
                for (PageHighlight item : items) {
                    if (item.pageIndex == index) {
                        AnimatedRectDrawable cachedDrawable = drawablesByItem.get(item);
                        // A missing cache entry, or an item that has gained or lost the selection,
                        // forces a new drawable.
                        if (cachedDrawable == null || cachedDrawable.selected != (item == selectedItem)) {
                            cachedDrawable = new AnimatedRectDrawable(item, item == selectedItem);

                            // Reflective state check; a counter mismatch ends in a crash.
                            Object[] counters;
                            // Leaving resolved means counters was read from stored state. Breaking
                            // out of expired instead falls through to the code that rebuilds and
                            // stores fresh counters.
                            resolved: {
                                expired: {
                                    try {
                                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                        float keyFloat = TypedValue.complexToFloat(0);
                                        float offsetFloat = TypedValue.complexToFloat(0);
                                        Class stateClass = (Class) ReflectionHelper.resolve((elapsedRealtimeNanos
                                                < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 2,
                                                (char) (keyFloat > 0.0F ? 1 : keyFloat == 0.0F ? 0 : -1),
                                                (offsetFloat > 0.0F ? 1 : offsetFloat == 0.0F ? 0 : -1) + 131);
                                        byte nameKey = (byte) -NAME_TABLE[17];
                                        byte nameKeyCopy = (byte) nameKey;
                                        long lastCheck = stateClass.getField(decodeName(nameKey, nameKeyCopy,
                                                (byte) (nameKeyCopy - 1))).getLong(null);
                                        // A stored value of -1 goes straight to the rebuild path.
                                        if (lastCheck == -1L) {
                                            break expired;
                                        }
                                        // The stored value stays valid for 1930 units. For
                                        // example, with lastCheck 10000, a method result of 12000
                                        // exceeds 11930 and forces a rebuild.
                                        long nextCheck = lastCheck + 1930L;
                                        int timeClassSeed = View.MeasureSpec.makeMeasureSpec(0, 0) + 1968603038;
                                        long uptimeMillis = SystemClock.uptimeMillis();
                                        int timeClassKey = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)
                                                + 1689320458;
                                        byte timeClassShift = (byte) (39 - TextUtils.getTrimmedLength(""));
                                        short timeClassOffset = (short) Color.blue(0);
                                        int timeClassLength = 21 - KeyEvent.keyCodeFromString("");
                                        Object[] timeClassName = new Object[1];
                                        AnimatedRectDrawable.decode(timeClassSeed, timeClassKey, timeClassShift,
                                                timeClassOffset, timeClassLength, timeClassName);
                                        Class<?> timeClass = Class.forName((String) timeClassName[0]);
                                        int timeMethodSeed = TextUtils.indexOf("", '0', 0) + 1968603043;
                                        int timeMethodKey = (ViewConfiguration.getTapTimeout() >> 16) + 1689320480;
                                        byte timeMethodShift = (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) - 39);
                                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                        short timeMethodOffset = (short) ((currentThreadTimeMillis < -1L ? -1
                                                : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
                                        int timeMethodLength = 14 - TextUtils.indexOf("", "", 0, 0);
                                        Object[] timeMethodName = new Object[1];
                                        AnimatedRectDrawable.decode(timeMethodSeed, timeMethodKey, timeMethodShift,
                                                timeMethodOffset, timeMethodLength, timeMethodName);
                                        if (nextCheck < ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0])
                                                .invoke(null)).longValue()) {
                                            break expired;
                                        }
                                    } catch (Exception e) {
                                        // Any reflective failure in this freshness test becomes an
                                        // unchecked exception that ends getDrawables.
                                        throw new RuntimeException();
                                    }
                                    // Still fresh: the counters array stored by an earlier rebuild
                                    // is read back from a static field, and the rebuild is
                                    // skipped.
                                    Class stateClass = (Class) ReflectionHelper.resolve(3
                                            - KeyEvent.getDeadChar(0, 0), (char) (android.os.Process.myTid() >> 22),
                                            (ViewConfiguration.getScrollBarSize() >> 8) + 131);
                                    byte nameKey = (byte) (NAME_TABLE[17] + 1);
                                    counters = (Object[]) stateClass.getField(decodeName(nameKey, (byte) nameKey,
                                            (byte) -NAME_TABLE[17])).get(null);
                                    break resolved;
                                }
                                Object checkInstance;
                                try {
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    // A new instance of a reflectively resolved class is made
                                    // through its no-argument constructor and handed to the
                                    // checksum method below.
                                    checkInstance = ((Class) ReflectionHelper.resolve(26
                                            - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                            (char) (31797 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)), 206 - Color.alpha(0)))
                                            .getDeclaredConstructor(null).newInstance(null);
                                } catch (Throwable e) {
                                    // Reflective calls wrap errors thrown by the called code;
                                    // rethrowing the cause surfaces the underlying exception
                                    // instead of the wrapper.
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                int checksum;
                                try {
                                    Object[] checkArgs = {checkInstance};
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    Class checksumClass = (Class) ReflectionHelper.resolve(4
                                            - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                            (char) Drawable.resolveOpacity(0, 0),
                                            131 - (ViewConfiguration.getTouchSlop() >> 8));
                                    byte nameKey = (byte) (NAME_TABLE[17] + 1);
                                    // The int returned by a static method given that instance
                                    // becomes the expected value.
                                    checksum = (Integer) checksumClass.getMethod(decodeName(nameKey, (byte) nameKey,
                                            (byte) -NAME_TABLE[17]),
                                            (Class) ReflectionHelper.resolve(8
                                            - Drawable.resolveOpacity(0, 0),
                                            (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                            View.combineMeasuredStates(0, 0) + 134)).invoke(null, checkArgs);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                // Slot 0 starts at 0 and slot 1 holds the checksum, so on this
                                // path the comparison below fails unless the checksum is 0.
                                counters = new Object[]{new int[1], new int[1]};
                                ((int[]) counters[0])[0] = 0;
                                ((int[]) counters[1])[0] = checksum;
                                float minVolume = AudioTrack.getMinVolume();
                                int countersLength = 3 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                char countersKey = (char) Color.blue(0);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                Class countersClass = (Class) ReflectionHelper.resolve(countersLength, countersKey,
                                        132 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                                byte countersNameKey = (byte) (NAME_TABLE[17] + 1);
                                // Storing the array in a static field lets later calls take the
                                // fresh path and read it back.
                                countersClass.getField(decodeName(countersNameKey, (byte) countersNameKey,
                                        (byte) -NAME_TABLE[17])).set(null, counters);
                                long now;
                                try {
                                    int timeClassSeed = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1968603038;
                                    int timeClassKey = 1689320459 - ExpandableListView.getPackedPositionType(0L);
                                    byte timeClassShift = (byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 39);
                                    short timeClassOffset = (short) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                    int timeClassLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 21;
                                    Object[] timeClassName = new Object[1];
                                    AnimatedRectDrawable.decode(timeClassSeed, timeClassKey, timeClassShift,
                                            timeClassOffset, timeClassLength, timeClassName);
                                    Class<?> timeClass = Class.forName((String) timeClassName[0]);
                                    int timeMethodSeed = 1968603041 - ExpandableListView.getPackedPositionChild(0L);
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    int timeMethodKey = 1689320481
                                            - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                    byte timeMethodShift = (byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) - 39);
                                    short timeMethodOffset = (short) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                    int timeMethodLength = 13 - (byte) KeyEvent.getModifierMetaStateMask();
                                    Object[] timeMethodName = new Object[1];
                                    AnimatedRectDrawable.decode(timeMethodSeed, timeMethodKey, timeMethodShift,
                                            timeMethodOffset, timeMethodLength, timeMethodName);
                                    // The result of a reflectively invoked static method is saved
                                    // below to a static field as the new timestamp.
                                    now = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0])
                                            .invoke(null)).longValue();
                                } catch (Exception e) {
                                    throw new RuntimeException();
                                }
                                Long timestamp = now;
                                int stampLength = 51 - AndroidCharacter.getMirror('0');
                                float length = PointF.length(0.0F, 0.0F);
                                Class stampClass = (Class) ReflectionHelper.resolve(stampLength,
                                        (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), 131 - Color.blue(0));
                                byte stampNameKey = (byte) -NAME_TABLE[17];
                                byte stampNameKeyCopy = (byte) stampNameKey;
                                stampClass.getField(decodeName(stampNameKey, stampNameKeyCopy,
                                        (byte) (stampNameKeyCopy - 1))).set(null, timestamp);
                            }
                            // Both paths meet here, with slot 0 compared against slot 1.
                            int expected = ((int[]) counters[1])[0];
                            int actual = ((int[]) counters[0])[0];
                            if (actual != expected) {
                                new IntegrityFailure(actual, expected, 4096);
                                Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
                            }

                            // These paints are static on AnimatedRectDrawable, so every drawable,
                            // cached or new, draws with the colors and stroke set here.
                            AnimatedRectDrawable.fillPaint.setColor(highlightStyle.a);
                            Paint paint = AnimatedRectDrawable.strokePaint;
                            paint.setColor(highlightStyle.b);
                            paint.setStrokeWidth(highlightStyle.c);

                            // Set only when a drawable is built; a cached drawable keeps these
                            // values until it is replaced.
                            cachedDrawable.padding = highlightStyle.d;
                            cachedDrawable.animationPadding = highlightStyle.e;
                            cachedDrawable.cornerRadiusRatio = highlightStyle.f;
                            cachedDrawable.minCornerRadius = highlightStyle.g;
                            cachedDrawable.maxCornerRadius = highlightStyle.h;
                            cachedDrawable.pulseDuration = highlightStyle.i;
                            cachedDrawable.strokeWidth = strokeWidth;
                            // Asks the drawable's callback, if any, to redraw it with the new
                            // settings.
                            cachedDrawable.invalidateSelf();

                            decorations.add(cachedDrawable);
                            // Overwrites any entry left with the old selected flag.
                            drawablesByItem.put(item, cachedDrawable);
                        } else {
                            // Reuse path: the entry here is non-null and its selected flag
                            // matches.
                            decorations.add(drawablesByItem.get(item));
                        }
                    }
                }

                return decorations;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a string of length 28 - lengthKey * 24, which is 4 when lengthKey is 1. The first
     * char is 114 - seedKey * 32, and each later char adds the next byte of NAME_TABLE, read from
     * index 7 - offsetKey * 3. Each byte becomes one char through the String(byte[], int)
     * constructor with high byte 0, so every char falls in 0 to 255.
     */
    private static String decodeName(int offsetKey, int lengthKey, byte seedKey) {
        int value = 114 - seedKey * 32;
        byte[] table = NAME_TABLE;
        int length = 28 - lengthKey * 24;
        int index = 7 - offsetKey * 3;
        byte[] out = new byte[length];
        int position = -1;
        int last = length - 1;
        if (table == null) {
            value = index++ + value;
        }
        while (true) {
            position++;
            out[position] = (byte) value;
            if (position == last) {
                return new String(out, 0);
            }
            byte delta = table[index];
            index++;
            value += delta;
        }
    }

    /**
     * Throws the given throwable as is. The cast to T is erased, so checked exceptions pass
     * without wrapping or a throws clause at the caller. It never returns, and the return type
     * lets callers write throw rethrow(t) so that the path visibly ends.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
