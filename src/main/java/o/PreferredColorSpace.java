/*
 * Holds a height-by-width byte grid and prints it as text, with cells 0 and 1 shown as " 0" and "
 * 1" and any other value as two spaces. Before setCell stores a value, it resolves a shared state
 * array through reflection. It reads a cached timestamp from a class that ClassResolver.write
 * returns and reuses the cached state while that timestamp is set and recent enough. Otherwise it
 * loads fresh state through a static method found by name, caches it and records a new timestamp.
 * When the first int of the state's two arrays differ, it passes the state to two more static
 * methods found by name. The private decode helpers rebuild the names that reflection uses at run
 * time.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public final class PreferredColorSpace
{
    /**
     * Combined with a fixed constant in decodeString to form its unmasking key; set in the static
     * initializer.
     */
    private static long seed;
    /**
     * Step table for decodeTypeName, read from index 4 onward.
     */
    private static byte[] encodedNames;
    public static final int KEY_LENGTH = 221;
    /**
     * Step table for decodeKeyName; setCell also reads element 5 to derive that method's
     * arguments.
     */
    public static final byte[] ENCODED_KEY;
    public static final int NAME_SEED = 33;
    public static final int CLASS_SEED = 234;
    /**
     * Step table for decodeClassName; setCell reads elements 35 and 66 to choose its start, length
     * and base arguments.
     */
    public static final byte[] ENCODED_CLASS = {};
    /**
     * Indexed as grid[y][x], so the row comes first: height rows of width bytes each.
     */
    public final byte[][] grid;
    public final int width;
    public final int height;
    
    public PreferredColorSpace(final int width, final int height) {
        this.grid = new byte[height][width];
        this.width = width;
        this.height = height;
    }
    
    /**
     * Resolves the shared state, either cached or freshly loaded, then compares its two counters
     * and stores the value at grid[y][x]. Any throwable from these steps, checked or not, leaves
     * through sneakyThrow unchanged.
     */
    public final void setCell(final int x, final int y, final int value) {
        try {
            Object[] state;
            resolved: {
                // Falls through to the refresh below when the cached state is missing or stale.
                expired: {
                    try {
                        // The id, key and selector for ClassResolver.write come from platform
                        // calls on zero or empty arguments. The sign of elapsedRealtime adds one
                        // to 178, because time since boot is positive on a running device.
                        final int classId = Color.alpha(0) + 27;
                        final char classKey = (char)(TextUtils.getOffsetBefore("", 0) + 60048);
                        final long elapsedRealtime = SystemClock.elapsedRealtime();
                        final Class holder = (Class)ClassResolver.write(classId, classKey,
                                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 178);
                        final byte first = (byte)(ENCODED_KEY[5] - 1);
                        final byte second = (byte)(first - 1);
                        // Reads a static long timestamp from the resolved class; -1 means none has
                        // been recorded, so the state must be loaded.
                        final long timestamp = holder.getField(decodeKeyName(first, second, (byte)(second + 1))).getLong(null);
                        if (timestamp == -1L) {
                            break expired;
                        }
                        final char[] encodedClass = {};
                        final long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        final int classOffset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1;
                        final Object[] className = new Object[1];
                        decodeString(encodedClass, classOffset, className);
                        final Class<?> clock = Class.forName((String)className[0]);
                        final char[] encodedMethod = {};
                        final int methodOffset = View.MeasureSpec.getSize(0);
                        final Object[] methodName = new Object[1];
                        decodeString(encodedMethod, methodOffset, methodName);
                        // Reloads when more than 1986 clock units have passed since the stored
                        // timestamp. With timestamp 1000 and a reading of 3000, 2986 < 3000, so
                        // the cache is stale.
                        if (timestamp + 1986L < ((Long)clock.getDeclaredMethod((String)methodName[0]).invoke(null)).longValue()) {
                            break expired;
                        }
                    }
                    catch (Exception ex) {
                        // Any reflection failure during the freshness check becomes an unchecked
                        // exception with no cause attached.
                        throw new RuntimeException();
                    }
                    // The cache is fresh, so the state array is read from a static field of a
                    // class obtained the same way as the one the reload path writes to.
                    final Class holder = (Class)ClassResolver.write(27 - View.MeasureSpec.getSize(0),
                            (char)(KeyEvent.normalizeMetaState(0) + 60048), KeyEvent.getDeadChar(0, 0) + 179);
                    final byte first = (byte)0;
                    final byte second = (byte)(first + 1);
                    // decodeKeyName returns length + 4 bytes, so start 0 and length 1 give a
                    // five-character field name.
                    state = (Object[])holder.getField(decodeKeyName(first, second, (byte)(second - 1))).get(null);
                    break resolved;
                }
                final char[] encodedClass = {};
                final int classOffset = Color.blue(0);
                final Object[] className = new Object[1];
                decodeString(encodedClass, classOffset, className);
                final Class<?> appHolder = Class.forName((String)className[0]);
                final char[] encodedMethod = {};
                final int methodOffset = android.os.Process.getThreadPriority(0) + 20 >> 6;
                final Object[] methodName = new Object[1];
                decodeString(encodedMethod, methodOffset, methodName);
                // Gets a Context from a static no-argument method found by name, then takes its
                // application context.
                Context context = (Context)appHolder.getMethod((String)methodName[0]).invoke(null, (Object[])null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context no state can be loaded, so the cell is written at once and the
                // counter check is skipped.
                if (context == null) {
                    this.grid[y][x] = (byte)value;
                    return;
                }
                try {
                    // The arguments are filled back to front: context, x, then the constant 4.
                    // They match the parameter types built below: the decoded type, then int and
                    // int.
                    final Object[] arguments = new Object[3];
                    arguments[2] = 4;
                    arguments[1] = x;
                    arguments[0] = context;
                    final byte classIndex = (byte)ENCODED_CLASS[35];
                    // The same byte serves as start and length here. decodeClassName sizes its
                    // result as 50 - 30 * length, so the table entry fixes both the offset and the
                    // name length.
                    final Class<?> loader = Class.forName(decodeClassName(classIndex, (byte)classIndex, (byte)ENCODED_CLASS[66]));
                    final byte methodIndex = (byte)ENCODED_CLASS[66];
                    final String loaderMethod = decodeClassName(methodIndex, (byte)methodIndex, (byte)ENCODED_CLASS[35]);
                    final Class[] parameterTypes = new Class[3];
                    final Object[] typeName = new Object[1];
                    // decodeTypeName always yields a 23-character name, used as the first
                    // parameter type.
                    decodeTypeName(typeName);
                    parameterTypes[0] = Class.forName((String)typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    state = (Object[])loader.getMethod(loaderMethod, parameterTypes).invoke(null, arguments);
                }
                catch (Throwable t) {
                    // Reflection wraps whatever the target throws. The cause is rethrown so
                    // callers see the original throwable, or the wrapper itself when it has no
                    // cause.
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                final int storeId = 27 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                final char storeKey = (char)(60048 - Drawable.resolveOpacity(0, 0));
                final float storeFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                final Class store = (Class)ClassResolver.write(storeId, storeKey,
                        (storeFraction > 0.0F ? 1 : storeFraction == 0.0F ? 0 : -1) + 179);
                final byte first = (byte)0;
                final byte second = (byte)(first + 1);
                // Caches the new state in the field that the fresh-cache path reads, derived from
                // the same ClassResolver arguments and key-name inputs.
                store.getField(decodeKeyName(first, second, (byte)(second - 1))).set(null, state);
                long now;
                try {
                    final char[] encodedClockClass = {};
                    final int clockClassOffset = Color.argb(0, 0, 0, 0);
                    final Object[] clockClassName = new Object[1];
                    decodeString(encodedClockClass, clockClassOffset, clockClassName);
                    final Class<?> clock = Class.forName((String)clockClassName[0]);
                    final char[] encodedClockMethod = {};
                    final int clockMethodOffset = ViewConfiguration.getScrollBarSize() >> 8;
                    final Object[] clockMethodName = new Object[1];
                    decodeString(encodedClockMethod, clockMethodOffset, clockMethodName);
                    // Current clock reading, taken by reflection, which becomes the new cache
                    // timestamp.
                    now = ((Long)clock.getDeclaredMethod((String)clockMethodName[0]).invoke(null)).longValue();
                }
                catch (Exception ex) {
                    throw new RuntimeException();
                }
                final Long timestamp = now;
                final float stampFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                final int stampId = (stampFraction > 0.0F ? 1 : stampFraction == 0.0F ? 0 : -1) + 27;
                final char stampKey = (char)(60048 - ExpandableListView.getPackedPositionGroup(0L));
                final long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                final Class stampHolder = (Class)ClassResolver.write(stampId, stampKey,
                        (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 178);
                final byte stampFirst = (byte)(ENCODED_KEY[5] - 1);
                final byte stampSecond = (byte)(stampFirst - 1);
                // Writes the timestamp to the same field the freshness check reads, so later calls
                // within the window reuse the cached state without reloading.
                stampHolder.getField(decodeKeyName(stampFirst, stampSecond, (byte)(stampSecond + 1))).set(null, timestamp);
            }
            // state[1] and state[0] are int arrays, and only their first elements are compared.
            final int expected = ((int[])state[1])[0];
            final int actual = ((int[])state[0])[0];
            if (actual != expected) {
                final List<Object> list = new ArrayList<>();
                Object firstReport;
                try {
                    final Object[] arguments = { state };
                    // Each report passes the whole state array to a static method on a class from
                    // ClassResolver.write. The two calls differ in method name and in how the id,
                    // key and selector are derived.
                    final int reporterId = 22 - TextUtils.lastIndexOf("", '0');
                    final char reporterKey = (char)((android.os.Process.myTid() >> 22) + 63938);
                    final long elapsedRealtime = SystemClock.elapsedRealtime();
                    firstReport = ((Class)ClassResolver.write(reporterId, reporterKey,
                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1151))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, arguments);
                }
                catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                list.add(firstReport);
                Object secondReport;
                try {
                    final Object[] arguments = { state };
                    final int reporterId = TextUtils.indexOf("", '0') + 24;
                    final long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    final long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    secondReport = ((Class)ClassResolver.write(reporterId,
                            (char)((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 63937),
                            1153 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, arguments);
                }
                catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                list.add(secondReport);
                Toast.makeText(null, actual + ((Integer)null).intValue(), 1).show();
            }
            // The value is narrowed to a byte, so 300 is stored as 44 and 255 as -1.
            this.grid[y][x] = (byte)value;
        }
        catch (Throwable t) {
            // sneakyThrow rethrows t itself, so checked throwables from reflection escape without
            // a throws clause.
            throw sneakyThrow(t);
        }
    }
    
    @Override
    public final String toString() {
        // Reserves two characters per cell plus two; with width 3 and height 2 that is 3*2*2+2 =
        // 14.
        final StringBuilder sb = new StringBuilder((this.width << 1) * this.height + 2);
        for (int row = 0; row < this.height; ++row) {
            for (int column = 0; column < this.width; ++column) {
                // Values other than 0 and 1, for example -1, print as two spaces, so every cell is
                // two characters wide and columns stay aligned.
                switch (this.grid[row][column]) {
                    case 0: {
                        sb.append(" 0");
                        break;
                    }
                    case 1: {
                        sb.append(" 1");
                        break;
                    }
                    default: {
                        sb.append("  ");
                        break;
                    }
                }
            }
            // Every row ends with a newline, including the last one.
            sb.append('\n');
        }
        return sb.toString();
    }
    
    static {
        // All three tables start empty, and the seed is fixed before any decode helper can run.
        ENCODED_KEY = new byte[0];
        PreferredColorSpace.seed = -8108795849629529808L;
        PreferredColorSpace.encodedNames = new byte[0];
    }
    
    // Unmasks the encoded characters with the seed; the first four characters are the key.
    private static void decodeString(final char[] encoded, final int key, final Object[] out) {
        final CharDecodeState charDecodeState = new CharDecodeState();
        // CharDecodeState.decode produces the masked characters from the combined key and the key
        // offset given by the caller.
        final char[] chars = CharDecodeState.decode(0x8C652FBD88C748C8L ^ PreferredColorSpace.seed, encoded, key);
        charDecodeState.index = 4;
        while (charDecodeState.index < chars.length) {
            charDecodeState.offset = charDecodeState.index - 4;
            // Each character from index 4 on is XORed with one of the first four characters,
            // chosen by index % 4, and with its distance past that prefix times the combined key,
            // cut to a char. The loop counters live in the CharDecodeState object.
            chars[charDecodeState.index] = (char)(chars[charDecodeState.index] ^ chars[charDecodeState.index % 4] ^ charDecodeState.offset * (0x8C652FBD88C748C8L ^ PreferredColorSpace.seed));
            ++charDecodeState.index;
        }
        // Drops the four key characters, so the result is four shorter than the decoded array.
        out[0] = new String(chars, 4, chars.length - 4);
    }
    
    // Builds a name from the embedded key table.
    private static String decodeKeyName(final byte start, final byte length, final short base) {
        // The first byte comes from base and the table position from start; each later byte is the
        // previous one minus the next table entry minus 2.
        int current = 119 - base * 5;
        int index = 6 - start * 3;
        final byte[] table = PreferredColorSpace.ENCODED_KEY;
        final int size = length + 4;
        final byte[] result = new byte[size];
        final int last = size - 1;
        int position = 0;
        if (table == null) {
            current = current + -index - 2;
        }
        while (true) {
            result[position] = (byte)current;
            ++index;
            if (position == last) {
                // String(byte[], int) is the hibyte constructor: each byte becomes a char whose
                // high byte is 0 and whose low byte is the unsigned byte.
                return new String(result, 0);
            }
            ++position;
            current = current + -table[index] - 2;
        }
    }
    
    // Builds a name from the embedded class table.
    private static String decodeClassName(final int start, final int length, final int base) {
        // The size shrinks by 30 per unit of length: 0 gives 50 bytes, 1 gives 20.
        final int size = 50 - length * 30;
        final byte[] table = PreferredColorSpace.ENCODED_CLASS;
        // The first byte is 26 * base + 73, and reading starts at table index 49 * start + 4. Each
        // later byte adds the next entry plus 1 to the previous one.
        int current = base * 26 + 73;
        int index = start * 49 + 4;
        final byte[] result = new byte[size];
        int position = -1;
        final int last = size - 1;
        if (table == null) {
            ++index;
            current = last + current + 1;
        }
        while (true) {
            ++position;
            result[position] = (byte)current;
            if (position == last) {
                return new String(result, 0);
            }
            final byte step = table[index];
            ++index;
            current = current + step + 1;
        }
    }
    
    // Builds the fixed-length type name from the embedded name table.
    private static void decodeTypeName(final Object[] out) {
        final byte[] table = PreferredColorSpace.encodedNames;
        // The result is always 23 bytes. The first is 97, and each later byte adds table[index] -
        // 8, with index starting at 4.
        final byte[] result = new byte[23];
        int current = 97;
        int index = 3;
        int position;
        if (table == null) {
            current = current + 23 - 8;
            position = 0;
        }
        else {
            position = 0;
        }
        while (true) {
            final int next = position + 1;
            result[position] = (byte)current;
            if (next == 23) {
                out[0] = new String(result, 0);
                return;
            }
            ++index;
            current = current + table[index] - 8;
            position = next;
        }
    }
    
    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the throwable is thrown as it is. The declared
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T)thrown;
    }
}
