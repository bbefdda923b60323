/*
 * Represents a messaging topic tied to a sender, with the identifier string "sender!change". parse
 * splits such an identifier at its single '!'. The constructor strips an optional "/topics/"
 * prefix and checks the rest against TOPIC_PATTERN. equals first runs a reflective integrity
 * check, with cached state and a timestamp kept in static fields of classes found at run time, and
 * then compares topic and sender. hashCode uses the same two fields.
 */
package app;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.android.gms.common.internal.Objects;

import java.util.regex.Pattern;
import o.IntArrayHolder;
import o.ReflectionHelper;

final class Topic {
    /**
     * Keys used by decode. They are zero until initKeys runs from the static initializer.
     */
    private static char key1;
    private static char key2;
    private static char key4;
    private static char key3;
    /**
     * Byte source read by decryptString. equals reads its seeds for decryptString from index 17.
     */
    public static final byte[] encryptedData = new byte[]{};
    public static final int seed;
    /**
     * Checked with matches(), so the whole topic name must fit the pattern, not just a part of it.
     */
    private static final Pattern TOPIC_PATTERN;
    /**
     * Topic name without any "/topics/" prefix.
     */
    final String topic;
    final String sender;
    /**
     * Sender, "!" and the change string as given, prefix included, so parsing it back gives an
     * equal Topic.
     */
    final String identifier;

    static {
        seed = 195;
        initKeys();
        TOPIC_PATTERN = Pattern.compile("");
    }

    private Topic(String sender, String change) {
        String str;
        // Only a leading prefix is removed, 8 being its length. For example, "/topics/news"
        // becomes "news", while "news" passes through unchanged.
        if (change == null || !change.startsWith("/topics/")) {
            str = change;
        } else {
            str = change.substring(8);
        }
        // A null change fails here, so topic is never null. The message reports the name after the
        // prefix is stripped.
        if (str == null || !TOPIC_PATTERN.matcher(str).matches()) {
            throw new IllegalArgumentException(String.format("Invalid topic name: %s does not match the allowed format %s.", new Object[]{str, ""}));
        }
        this.topic = str;
        this.sender = sender;
        // The capacity covers sender, "!" and the original change. String.valueOf sizes a null
        // sender as "null", which append also writes.
        this.identifier = new StringBuilder((String.valueOf(sender).length() + 1) + String.valueOf(change).length()).append(sender).append("!").append(change).toString();
    }

    /**
     * Returns null for empty input or when the id does not split into exactly two parts. The limit
     * of -1 keeps trailing empty parts, so "a!" gives sender "a" and an empty change for the
     * constructor to check, while "a!b!c" gives null. An invalid topic part still throws from the
     * constructor.
     */
    static Topic parse(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        String[] parts = id.split("!", -1);
        if (parts.length != 2) {
            return null;
        }
        return new Topic(parts[0], parts[1]);
    }

    // Before comparing, runs an integrity check: a cached pair of values is loaded through
    // reflection (or recomputed when its timestamp is unset or stale) and the two must match.
    @Override
    public final boolean equals(Object other) {
        try {
            Object[] state;
            // Two labelled blocks: breaking out of refresh rebuilds the state and the timestamp,
            // while breaking out of resolved uses the cached state.
            resolved: {
                refresh: {
                    try {
                        // Lookup arguments are arithmetic on platform calls with fixed inputs. For
                        // example, View.getDefaultSize(0, 0) returns 0, so the third argument is
                        // 131.
                        int typeIndex = 3 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class holder = (Class) ReflectionHelper.lookup(typeIndex,
                                (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                                131 - View.getDefaultSize(0, 0));
                        byte seedByte = (byte) encryptedData[17];
                        // A stored timestamp of -1 marks the cache as unset and forces a rebuild.
                        long timestamp = holder.getField(decryptString(seedByte, (byte) (seedByte - 1), (byte) encryptedData[17])).getLong(null);
                        if (timestamp == -1L) {
                            break refresh;
                        }
                        char[] classChars = {};
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // The length passed to decode follows the sign of the uptime. A positive
                        // uptime gives 22, the same as the rebuild path below, where a positive
                        // elapsed realtime gives 21 + 1.
                        int classNameLength = 23 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                        Object[] className = new Object[1];
                        decode(classChars, classNameLength, className);
                        Class<?> clockClass = Class.forName((String) className[0]);
                        char[] methodChars = {};
                        // Pids below 4,194,304 shift to 0, giving 15, the same as the rebuild
                        // path's 16 - 1 when the maximum volume is positive.
                        int methodNameLength = (android.os.Process.myPid() >> 22) + 15;
                        Object[] methodName = new Object[1];
                        decode(methodChars, methodNameLength, methodName);
                        // The cache is stale when the clock reading exceeds the stamp by more than
                        // 1973. For example, a stamp of 1000 and a reading of 3000 give 2973 <
                        // 3000, so it rebuilds.
                        if (timestamp + 1973L < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflective failure during the check becomes a bare RuntimeException
                        // without the cause, which the outer catch rethrows.
                        throw new RuntimeException();
                    }
                    int typeIndex = 3 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Class holder = (Class) ReflectionHelper.lookup(typeIndex,
                            (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                            131 - ExpandableListView.getPackedPositionGroup(0L));
                    byte[] data = encryptedData;
                    byte lengthSeed = (byte) (data[17] - 1);
                    byte valueSeed = (byte) data[17];
                    // Fresh cache: state is the stored Object[] of two one-element int arrays,
                    // read from a static field.
                    state = (Object[]) holder.getField(decryptString(lengthSeed, valueSeed, (byte) (valueSeed - 1))).get(null);
                    break resolved;
                }
                Object instance;
                try {
                    // Rebuild path: creates an instance of a looked-up class through its
                    // no-argument constructor.
                    instance = ((Class) ReflectionHelper.lookup(26 - KeyEvent.keyCodeFromString(""),
                            (char) (31797 - Color.red(0)), 206 - (ViewConfiguration.getLongPressTimeout() >> 16)))
                            .getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    // Reflective calls wrap failures, so the cause is rethrown when there is one,
                    // to surface the underlying exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int expectedValue;
                try {
                    Object[] args = {instance};
                    float maxVolume = AudioTrack.getMaxVolume();
                    Class holder = (Class) ReflectionHelper.lookup((maxVolume > 0.0F ? 1
                            : maxVolume == 0.0F ? 0 : -1) + 2, (char) KeyEvent.getDeadChar(0, 0),
                            131 - View.getDefaultSize(0, 0));
                    byte lengthSeed = (byte) (encryptedData[17] - 1);
                    byte valueSeed = (byte) encryptedData[17];
                    // The expected value comes from a static method that takes the new instance as
                    // its single argument.
                    expectedValue = (Integer) holder.getMethod(decryptString(lengthSeed, valueSeed, (byte) (valueSeed - 1)),
                            (Class) ReflectionHelper.lookup(7
                            - TextUtils.lastIndexOf("", '0', 0), (char) View.resolveSize(0, 0),
                            View.getDefaultSize(0, 0) + 134)).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The rebuilt state holds 0 as the actual value and the computed value as the
                // expected one. It is written back so later calls within the freshness window take
                // the cached path.
                state = new Object[]{new int[1], new int[1]};
                ((int[]) state[0])[0] = 0;
                ((int[]) state[1])[0] = expectedValue;
                Class holder = (Class) ReflectionHelper.lookup(3 - View.MeasureSpec.getMode(0),
                        (char) Color.red(0), 130 - ExpandableListView.getPackedPositionChild(0L));
                byte[] data = encryptedData;
                byte lengthSeed = (byte) (data[17] - 1);
                byte valueSeed = (byte) data[17];
                holder.getField(decryptString(lengthSeed, valueSeed, (byte) (valueSeed - 1))).set(null, state);
                long now;
                try {
                    char[] classChars = {};
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int classNameLength = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 21;
                    Object[] className = new Object[1];
                    decode(classChars, classNameLength, className);
                    Class<?> clockClass = Class.forName((String) className[0]);
                    char[] methodChars = {};
                    float maxVolume = AudioTrack.getMaxVolume();
                    int methodNameLength = 16 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    Object[] methodName = new Object[1];
                    decode(methodChars, methodNameLength, methodName);
                    now = ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Stores the clock reading as the new timestamp, which the next call compares
                // against.
                Long timestamp = now;
                Class stampHolder = (Class) ReflectionHelper.lookup(3 - TextUtils.getOffsetAfter("", 0),
                        (char) (-1 - ExpandableListView.getPackedPositionChild(0L)),
                        131 - (android.os.Process.myPid() >> 22));
                byte[] stampData = encryptedData;
                byte stampSeed = (byte) stampData[17];
                stampHolder.getField(decryptString(stampSeed, (byte) (stampSeed - 1), (byte) stampData[17])).set(null, timestamp);
            }
            // If the two stored values differ, an exception is raised before any field comparison
            // takes place.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                new IntArrayHolder(actual, expected, 4096);
                Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
            // After the check, equality is by topic and then by sender, matching hashCode. A null
            // or non-Topic argument gives false.
            if (!(other instanceof Topic)) {
                return false;
            }
            Topic topic = (Topic) other;
            if (this.topic.equals(topic.topic)) {
                if (this.sender.equals(topic.sender)) {
                    return true;
                }
                return false;
            }
            return false;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Hashes the same two fields that equals compares, so equal topics share a hash.
     */
    @Override
    public final int hashCode() {
        return Objects.hashCode(this.sender, this.topic);
    }

    // Decodes pairs of chars with a 16-round block cipher keyed by key1..key4.
    private static void decode(char[] input, int length, Object[] result) {
        DecodeState decoder = new DecodeState();
        // The input is read two chars at a time, so its length must be even. The result keeps only
        // the first length chars.
        char[] output = new char[input.length];
        decoder.index = 0;
        char[] values = new char[2];
        while (decoder.index < input.length) {
            values[0] = input[decoder.index];
            values[1] = input[decoder.index + 1];
            // The round sum starts at 58224 and drops by 40503 each round. Only its low 16 bits
            // matter, because every result is cast to char.
            int i = 58224;
            for (int j = 0; j < 16; j++) {
                // Each round first undoes the second char using the first, then the first using
                // the updated second. The keys are XORed with a fixed constant and cut to their
                // low 16 bits.
                values[1] = (char) (values[1] - ((i + values[0]) ^ (((values[0] << 4) + ((char) ((int) (key4 ^ 0x285cbc89bd16ddf8L)))) ^ ((values[0] >>> 5) + ((char) ((int) (key1 ^ 0x285cbc89bd16ddf8L)))))));
                values[0] = (char) (values[0] - ((i + values[1]) ^ (((values[1] << 4) + ((char) ((int) (key3 ^ 0x285cbc89bd16ddf8L)))) ^ ((values[1] >>> 5) + ((char) ((int) (key2 ^ 0x285cbc89bd16ddf8L)))))));
                i -= 40503;
            }
            output[decoder.index] = values[0];
            output[decoder.index + 1] = values[1];
            decoder.index += 2;
        }
        // length must not exceed the input length, or the String constructor throws.
        result[0] = new String(output, 0, length);
    }

    // Builds a string from running differences over encryptedData.
    private static String decryptString(short lengthSeed, byte valueSeed, byte offsetSeed) {
        // The seeds map linearly to the start offset, the output length and the first value. For
        // example, a length seed of 1 gives 28 - 24 = 4 chars.
        int offset = 6 - offsetSeed * 3;
        int length = 28 - lengthSeed * 24;
        int value = 114 - valueSeed * 32;
        byte[] encrypted = encryptedData;
        byte[] out = new byte[length];
        int index;
        // With no data, the first value is lowered by the length. Otherwise it starts unchanged.
        if (encrypted == null) {
            index = 0;
            value = -length + value;
        } else {
            index = 0;
        }
        // Each step writes the current value, then advances offset and subtracts that byte. The
        // output is a running sum of negated bytes read from offset + 1 onward.
        while (true) {
            int next = index + 1;
            offset++;
            out[index] = (byte) value;
            if (next == length) {
                // This String constructor maps each byte b to the char (b & 0xff), so every char
                // is in the range 0 to 255.
                return new String(out, 0);
            }
            byte delta = encrypted[offset];
            index = next;
            value = -delta + value;
        }
    }

    /**
     * Sets the four decode keys. The static initializer calls this before decode can be used.
     */
    static void initKeys() {
        key2 = '\ua91e';
        key1 = '\u52dc';
        key3 = '\u2df4';
        key4 = '\ua3d3';
    }

    /**
     * The generic cast lets any Throwable, checked or not, be thrown without being declared. The
     * RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
