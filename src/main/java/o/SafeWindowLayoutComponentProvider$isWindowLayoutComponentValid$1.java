/*
 * A singleton factory behind getChildCount. Its create builds a class name from the byte table,
 * asks the container's write for an instance of that class, casts it to Context and wraps it in a
 * ViewPager$OnPageChangeListener. Any Throwable from these steps is rethrown unchecked.
 */
package o;

import android.content.Context;

public final class SafeWindowLayoutComponentProvider$isWindowLayoutComponentValid$1 implements getChildCount {
    private static byte[] encoded = {};
    public static final int SEED;
    public static final SafeWindowLayoutComponentProvider$isWindowLayoutComponentValid$1 INSTANCE = new SafeWindowLayoutComponentProvider$isWindowLayoutComponentValid$1();

    static {
        SEED = 14;
    }

    @Override
    public final Object create(detachAndScrapViewAt container) {
        try {
            int seed = ViewPager$OnPageChangeListener.SEED;
            // The start offset and the length key both come from the byte table, and the key is
            // always one more than the offset.
            byte offset = (byte) (encoded[5] + 1);
            byte lengthKey = (byte) (offset + 1);
            Object[] result = new Object[1];
            decodeString(offset, lengthKey, (byte) lengthKey, result);
            // Class.forName fails unless the built name resolves to a loadable class; the result
            // of write must be a Context or the cast throws.
            Context context = (Context) container.write(Class.forName((String) result[0]));
            return new ViewPager$OnPageChangeListener(context);
        } catch (Throwable throwable) {
            // Passes checked exceptions through create, whose signature declares none.
            throw sneakyThrow(throwable);
        }
    }

    private SafeWindowLayoutComponentProvider$isWindowLayoutComponentValid$1() {
    }

    // Rebuilds an obfuscated string from the encoded byte table and stores it in out[0].
    private static void decodeString(short offset, byte lengthKey, int seed, Object[] out) {
        int index = offset + 4;
        // Each step of lengthKey cuts the output by four characters. For example, key 2 gives 23 -
        // 8 = 15 bytes.
        int size = 23 - lengthKey * 4;
        byte[] data = SafeWindowLayoutComponentProvider$isWindowLayoutComponentValid$1.encoded;
        // Sets the first output byte from the seed. Each later byte adds the next table byte minus
        // 8 to the one before it.
        int current = seed * 2 + 97;
        byte[] bytes = new byte[size];
        int position = -1;
        int last = size - 1;
        if (data == null) {
            position = -1;
            current = current + last - 8;
        }
        while (true) {
            position++;
            index++;
            bytes[position] = (byte) current;
            if (position == last) {
                // With high byte 0, each output byte becomes one char in the range 0 to 255.
                out[0] = new String(bytes, 0);
                return;
            }
            current = current + data[index] - 8;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original Throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
