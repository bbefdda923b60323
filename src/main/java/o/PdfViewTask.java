/*
 * Runs a check for a PdfReaderView that keeps a state array and a stored long in static fields of
 * a class obtained from ClassResolver. Every class, method and field is reached by reflection
 * under names built at run time. run reuses the stored state while the stored long is recent;
 * otherwise it rebuilds the state from the application context and an int computed from the view,
 * then records the new state and a fresh long. It then compares the first ints of the state's two
 * int arrays. Equal values end in view.write.c(); different ones pass the state to two static
 * methods and then throw. Every throwable leaves run unchanged through sneakyThrow.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.ui.PdfReaderView;

import java.util.ArrayList;
import java.util.List;

public final class PdfViewTask implements RunnableTask {
        /**
         * Byte source for decodeReflectionName; callers also take seed bytes from fixed positions
         * in it.
         */
        public static final byte[] REFLECTION_NAME_TABLE = {};
        public static final int REFLECTION_NAME_TAG;
        /**
         * Byte source for decodeFieldName, set in the static initializer; entry 5 also seeds the
         * name of the state field.
         */
        public static final byte[] FIELD_NAME_TABLE;
        public static final int FIELD_NAME_TAG;
        /**
         * The view whose int result feeds the loader and on which write.c() is called when the
         * check passes or no context is found.
         */
        private PdfReaderView readerView;

        static {
            REFLECTION_NAME_TAG = 142;
            FIELD_NAME_TABLE = new byte[]{};
            FIELD_NAME_TAG = 176;
        }

        public PdfViewTask(PdfReaderView pdfReaderView) {
            this.readerView = pdfReaderView;
        }

        @Override
        public final void run() {
            // One try spans the whole body, so every throwable, checked or not, reaches
            // sneakyThrow.
            try {
                PdfReaderView view = readerView;
                Object[] state;
                // This block ends with state set, either read from the holder field or freshly
                // loaded and stored. Breaking out of refresh early forces the reload path.
                resolved: {
                    byte keyFirst;
                    byte keySecond;
                    byte keyThird;
                    // The stored state is reused unless the stored value is -1 or more than 1973 behind the current one.
                    refresh: {
                        try {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // Each argument is a constant shifted only by the sign or the high
                            // bits of a runtime reading; for example, a positive uptime gives 1 +
                            // 26 = 27.
                            Class holderClass = (Class) ClassResolver.resolve((uptimeMillis < 0L ? -1
                                    : uptimeMillis == 0L ? 0 : 1) + 26,
                                    (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 60048),
                                    179 - TextUtils.getOffsetAfter("", 0));
                            // These three keys are set before either break out of refresh, so the
                            // reload path reuses them to write the new long back to the same field
                            // that is read here.
                            keyFirst = (byte) 0;
                            keySecond = (byte) (keyFirst + 1);
                            keyThird = (byte) (keySecond - 1);
                            // getLong(null) reads a static field. A missing or non-long field
                            // throws and ends in the RuntimeException below.
                            long storedValue = holderClass.getField(decodeFieldName(keyFirst, keySecond, keyThird)).getLong(null);
                            if (storedValue == -1L) {
                                break refresh;
                            }
                            int classArg1 = 21 - TextUtils.lastIndexOf("", '0', 0);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            int classArg2 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1;
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            char classKey = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                    + 50125);
                            Object[] className = new Object[1];
                            // The helper writes the decoded class name into slot 0 of the
                            // one-element array, and that name is then loaded with Class.forName.
                            PdfReaderView.AudioAttributesCompatParcelizer(classArg1, classArg2, classKey, className);
                            Class<?> sourceClass = Class.forName((String) className[0]);
                            int methodArg1 = 15 - TextUtils.indexOf("", "", 0, 0);
                            int methodArg2 = 22 - Gravity.getAbsoluteGravity(0, 0);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            char methodKey = (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                    + 63340);
                            Object[] methodName = new Object[1];
                            PdfReaderView.AudioAttributesCompatParcelizer(methodArg1, methodArg2, methodKey, methodName);
                            // Example: a stored 10000 with a current reading of 11974 gives 11973
                            // < 11974 and reloads, while a reading of 11973 keeps the stored
                            // state.
                            if (storedValue + 1973L < ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any reflection failure here becomes a RuntimeException with no
                            // message and no cause.
                            throw new RuntimeException();
                        }
                        // Reuse path: the cached state array is read from a static field of the
                        // holder class.
                        int holderArg = 27 - (KeyEvent.getMaxKeyCode() >> 16);
                        char holderKey = (char) (60048 - TextUtils.indexOf("", "", 0, 0));
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        Class stateHolder = (Class) ClassResolver.resolve(holderArg, holderKey,
                                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 178);
                        // The key arithmetic matches the store after a reload, so both paths read
                        // and write the same field.
                        byte stateKeyFirst = (byte) (FIELD_NAME_TABLE[5] - 1);
                        byte stateKeySecond = (byte) (stateKeyFirst - 1);
                        state = (Object[]) stateHolder.getField(decodeFieldName(stateKeyFirst, stateKeySecond, (byte) (stateKeySecond + 1))).get(null);
                        break resolved;
                    }
                    // Reload path: a static no-argument method on a class named at run time
                    // supplies a Context.
                    int contextArg1 = 26 - (android.os.Process.myTid() >> 22);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int contextArg2 = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 38;
                    char contextKey = (char) TextUtils.getOffsetBefore("", 0);
                    Object[] contextClassName = new Object[1];
                    PdfReaderView.AudioAttributesCompatParcelizer(contextArg1, contextArg2, contextKey, contextClassName);
                    Class<?> contextSource = Class.forName((String) contextClassName[0]);
                    int contextMethodArg1 = 18 - View.getDefaultSize(0, 0);
                    int contextMethodArg2 = (KeyEvent.getMaxKeyCode() >> 16) + 63;
                    char contextMethodKey = (char) View.resolveSizeAndState(0, 0, 0);
                    Object[] contextMethodName = new Object[1];
                    PdfReaderView.AudioAttributesCompatParcelizer(contextMethodArg1, contextMethodArg2, contextMethodKey, contextMethodName);
                    Context context = (Context) contextSource.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                    // Narrowed to the application context, which lives as long as the process,
                    // before it reaches the loader.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // With no context, run finishes through view.write.c() without touching the
                    // stored state or long, so the next run attempts the reload again.
                    if (context == null) {
                        view.write.c();
                        return;
                    }
                    int intValue;
                    try {
                        // The view is wrapped in a one-element array so invoke passes it as the
                        // single Object parameter.
                        Object[] viewArgs = {view};
                        byte tableKey = (byte) PdfReaderView.IconCompatParcelizer[25];
                        Object[] helperClassName = new Object[1];
                        PdfReaderView.IconCompatParcelizer(37, tableKey, (byte) tableKey, helperClassName);
                        Class<?> helperClass = Class.forName((String) helperClassName[0]);
                        byte helperArg1 = (byte) PdfReaderView.IconCompatParcelizer[35];
                        byte helperArg2 = (byte) PdfReaderView.IconCompatParcelizer[7];
                        byte helperArg3 = (byte) PdfReaderView.IconCompatParcelizer[25];
                        Object[] helperMethodName = new Object[1];
                        PdfReaderView.IconCompatParcelizer(helperArg1, helperArg2, helperArg3, helperMethodName);
                        // The helper's result must be an Integer; it becomes the loader's second
                        // argument.
                        intValue = ((Integer) helperClass.getMethod((String) helperMethodName[0], Object.class).invoke(null, viewArgs)).intValue();
                    } catch (Throwable e) {
                        // invoke wraps a target's exception in an InvocationTargetException, so
                        // rethrowing the cause surfaces the target's own exception instead.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Arguments are placed as (context, view int, 4) to match parameterTypes,
                        // whose first entry is a class named at run time and whose other two are
                        // primitive int.
                        Object[] loadArgs = new Object[3];
                        loadArgs[2] = 4;
                        loadArgs[1] = intValue;
                        loadArgs[0] = context;
                        byte loaderKey = (byte) REFLECTION_NAME_TABLE[74];
                        byte loaderKeyCopy = (byte) loaderKey;
                        Class<?> loaderClass = Class.forName(decodeReflectionName(loaderKey, loaderKeyCopy, (byte) loaderKeyCopy));
                        byte loadMethodKey = (byte) REFLECTION_NAME_TABLE[20];
                        byte loadMethodKeyCopy = (byte) loadMethodKey;
                        String loadMethodName = decodeReflectionName(loadMethodKey, loadMethodKeyCopy, (byte) loadMethodKeyCopy);
                        Class[] parameterTypes = new Class[3];
                        byte typeArg1 = (byte) PdfReaderView.IconCompatParcelizer[25];
                        byte typeArg2 = (byte) PdfReaderView.IconCompatParcelizer[32];
                        byte typeArg3 = (byte) PdfReaderView.IconCompatParcelizer[7];
                        Object[] typeName = new Object[1];
                        PdfReaderView.IconCompatParcelizer(typeArg1, typeArg2, typeArg3, typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        // int.class is used rather than Integer.class because getMethod matches
                        // declared parameter types exactly; invoke unboxes intValue and 4.
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        // The loader must return an Object[], which becomes the state used in the
                        // comparison below.
                        state = (Object[]) loaderClass.getMethod(loadMethodName, parameterTypes).invoke(null, loadArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int holderArg = 28 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                    char holderKey = (char) (60048 - Color.alpha(0));
                    float minVolume = AudioTrack.getMinVolume();
                    Class stateHolder = (Class) ClassResolver.resolve(holderArg, holderKey,
                            179 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                    byte stateKeyFirst = (byte) (FIELD_NAME_TABLE[5] - 1);
                    byte stateKeySecond = (byte) (stateKeyFirst - 1);
                    // Publishes the new state to the field the reuse path reads, so runs within
                    // the window skip the reload.
                    stateHolder.getField(decodeFieldName(stateKeyFirst, stateKeySecond, (byte) (stateKeySecond + 1))).set(null, state);
                    long longValue;
                    try {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int classArg1 = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 21;
                        int classArg2 = ViewConfiguration.getKeyRepeatTimeout() >> 16;
                        char classKey = (char) (50126 - View.resolveSize(0, 0));
                        Object[] className = new Object[1];
                        PdfReaderView.AudioAttributesCompatParcelizer(classArg1, classArg2, classKey, className);
                        Class<?> sourceClass = Class.forName((String) className[0]);
                        int methodArg1 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 15;
                        int methodArg2 = Gravity.getAbsoluteGravity(0, 0) + 22;
                        char methodKey = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 63339);
                        Object[] methodName = new Object[1];
                        PdfReaderView.AudioAttributesCompatParcelizer(methodArg1, methodArg2, methodKey, methodName);
                        // The long is read after loading, so the window counts from the end of the
                        // reload rather than its start.
                        longValue = ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Writes the fresh long to the field read at the top of run, using the keys
                    // kept from that read.
                    Long boxedValue = longValue;
                    int resolverArg = (KeyEvent.getMaxKeyCode() >> 16) + 27;
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    ((Class) ClassResolver.resolve(resolverArg,
                            (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 60047),
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 179)).getField(decodeFieldName(keyFirst, keySecond, keyThird))
                            .set(null, boxedValue);
                }
                // state[0] and state[1] must be int arrays with at least one entry; anything else
                // throws and leaves run through sneakyThrow.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                // On a mismatch, both static methods receive the state in order before the forced
                // exception below.
                if (actual != expected) {
                    List results = new ArrayList<>();
                    Object first;
                    try {
                        // The state array is wrapped so invoke passes it as one Object[] argument
                        // instead of spreading its elements as the call's arguments.
                        Object[] stateArgs = {state};
                        int resolverArg = View.getDefaultSize(0, 0) + 23;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        first = ((Class) ClassResolver.resolve(resolverArg,
                                (char) (63939 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                TextUtils.getCapsMode("", 0, 0) + 1152)).getMethod("IconCompatParcelizer", Object[].class)
                                .invoke(null, stateArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(first);
                    Object second;
                    try {
                        Object[] stateArgs = {state};
                        second = ((Class) ClassResolver.resolve(TextUtils.indexOf("", "", 0, 0) + 23,
                                (char) (View.MeasureSpec.getMode(0) + 63938), Color.rgb(0, 0, 0) + 16778368))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, stateArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(second);
                    // Unboxing null throws here, so a mismatch ends in a NullPointerException.
                    Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
                }
                // Reached only when the two ints match, since the mismatch branch throws.
                view.write.c();
            } catch (Throwable t) {
                // Throwing the result satisfies the compiler; sneakyThrow itself throws t
                // unchanged, checked or not.
                throw sneakyThrow(t);
            }
        }

        // Decodes a field name from FIELD_NAME_TABLE.
        private static String decodeFieldName(short valueSeed, short indexSeed, int lengthSeed) {
            // A running value emits one byte per step, then drops by the next table byte plus 2.
            // The loop reads length - 1 table bytes from the computed index, and String(byte[],
            // int) with 0 turns each byte into a char whose high byte is 0.
            int value = valueSeed * 5 + 114;
            byte[] table = FIELD_NAME_TABLE;
            int index = 7 - indexSeed * 3;
            // lengthSeed must be at least -3: a length of 0 fails at the first write, and a
            // negative length fails at the array creation.
            int length = lengthSeed + 4;
            byte[] out = new byte[length];
            int pos;
            if (table == null) {
                value = length + -index - 2;
                index++;
                pos = 0;
            } else {
                pos = 0;
            }
            while (true) {
                out[pos] = (byte) value;
                if (++pos == length) {
                    return new String(out, 0);
                }
                byte delta = table[index];
                index++;
                value = value + -delta - 2;
            }
        }

        // Decodes a class or method name from REFLECTION_NAME_TABLE.
        private static String decodeReflectionName(int valueSeed, short lengthSeed, int indexSeed) {
            // Uses the same scheme as decodeFieldName, but the value drops by the table byte plus
            // 4. Callers pass one key for all three seeds; key 1, for example, gives length 120 -
            // 100 = 20 and start index 123.
            int index = indexSeed * 119 + 4;
            // A lengthSeed of 2 or more makes the length negative, so the array creation fails.
            int length = 120 - lengthSeed * 100;
            byte[] table = REFLECTION_NAME_TABLE;
            int value = 99 - valueSeed * 26;
            byte[] out = new byte[length];
            int pos;
            if (table == null) {
                value = length + -value - 4;
                index++;
                pos = 0;
            } else {
                pos = 0;
            }
            while (true) {
                int next = pos + 1;
                out[pos] = (byte) value;
                if (next == length) {
                    return new String(out, 0);
                }
                value = value + -table[index] - 4;
                index++;
                pos = next;
            }
        }

        // Rethrows a checked throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased, so no check happens and the original throwable is thrown;
            // the method never returns normally.
            throw (T) thrown;
        }
    }
