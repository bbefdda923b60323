/*
 * Builds and holds a shape description made of four corner treatments, four CornerSize values and
 * four EdgeTreatment objects. fromAttributes and fromStyle read a style, which may be resolved
 * inside an overlay theme, and fill a Builder that they return. The ShapeModel(Builder, byte)
 * constructor copies the Builder's fields by reference. isUniform tests whether a model uses only
 * default treatments and one shared size, and withEdgeSize makes a copy with all four sizes
 * replaced. Builder.setRightEdgeSize runs a reflective check, backed by cached static state held
 * in other classes, before it stores its size, and fromStyle and withEdgeSize both call it.
 */
package com.google.android.material.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ImageFormat;
import android.graphics.RectF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.google.android.material.R;

import java.util.ArrayList;
import java.util.List;

import o.IndexHolder;
import o.ReflectionHelper;

public class ShapeModel {

    /**
     * Sizes per side, resolved against a RectF by isUniform; fromStyle and withEdgeSize fill them
     * in the order top, right, bottom, left.
     */
    public CornerSize leftEdge;
    public CornerSize rightEdge;
    public CornerSize topEdge;
    public CornerSize bottomEdge;
    /**
     * A relative size with fraction 0.5, created once when the class loads and shared by every
     * reader.
     */
    public static final CornerSize HALF_SIZE = new RelativeCornerSize(0.5f);
    /**
     * isUniform accepts RoundedCornerTreatment or any subclass in each of these four slots.
     */
    public CornerTreatment topLeftCorner;
    public CornerTreatment topRightCorner;
    public CornerTreatment bottomRightCorner;
    public CornerTreatment bottomLeftCorner;
    /**
     * isUniform requires each of these to be exactly EdgeTreatment; only topLeftCornerTreatment is
     * public, the other three are package-private.
     */
    public EdgeTreatment topLeftCornerTreatment;
    EdgeTreatment topRightCornerTreatment;
    EdgeTreatment bottomRightCornerTreatment;
    EdgeTreatment bottomLeftCornerTreatment;

    /**
     * Ignores the byte and delegates to the private copying constructor; withEdgeSize builds its
     * result through this form.
     */
    public ShapeModel(Builder builder, byte flag) {
        this(builder);
    }

    /**
     * Same defaults as a fresh Builder: rounded corners, absolute sizes of 0 and plain
     * EdgeTreatment objects, each a new instance per model.
     */
    public ShapeModel() {
        this.topLeftCorner = new RoundedCornerTreatment();
        this.topRightCorner = new RoundedCornerTreatment();
        this.bottomRightCorner = new RoundedCornerTreatment();
        this.bottomLeftCorner = new RoundedCornerTreatment();
        this.topEdge = new AbsoluteCornerSize(0.0f);
        this.rightEdge = new AbsoluteCornerSize(0.0f);
        this.bottomEdge = new AbsoluteCornerSize(0.0f);
        this.leftEdge = new AbsoluteCornerSize(0.0f);
        this.topLeftCornerTreatment = new EdgeTreatment();
        this.topRightCornerTreatment = new EdgeTreatment();
        this.bottomRightCornerTreatment = new EdgeTreatment();
        this.bottomLeftCornerTreatment = new EdgeTreatment();
    }

    /**
     * Copies references, not objects, so the model and the Builder share the same treatment and
     * size instances afterwards.
     */
    private ShapeModel(Builder builder) {
        this.topLeftCorner = builder.topLeftCorner;
        this.topRightCorner = builder.topRightCorner;
        this.bottomRightCorner = builder.bottomRightCorner;
        this.bottomLeftCorner = builder.bottomLeftCorner;
        this.topEdge = builder.topEdge;
        this.rightEdge = builder.rightEdge;
        this.bottomEdge = builder.bottomEdge;
        this.leftEdge = builder.leftEdge;
        this.topLeftCornerTreatment = builder.topLeftCornerTreatment;
        this.topRightCornerTreatment = builder.topRightCornerTreatment;
        this.bottomRightCornerTreatment = builder.bottomRightCornerTreatment;
        this.bottomLeftCornerTreatment = builder.bottomLeftCornerTreatment;
    }

    /**
     * Only two style resource ids are read: index 0 goes to fromStyle as styleRes and index 1 as
     * overlayRes, and a missing attribute gives 0. The array is recycled before fromStyle runs
     * because nothing else from it is needed.
     */
    public static Builder fromAttributes(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, CornerSize defaultCornerSize) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MaterialShape, defStyleAttr, defStyleRes);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        int overlayResourceId = obtainStyledAttributes.getResourceId(1, 0);
        obtainStyledAttributes.recycle();
        return fromStyle(context, resourceId, overlayResourceId, defaultCornerSize);
    }

    public static Builder fromStyle(Context context, int styleRes, int overlayRes, CornerSize defaultCornerSize) {
        // With an overlay, styleRes becomes the theme of a wrapping context and overlayRes is the
        // style that is read, so theme references inside the overlay resolve against styleRes.
        // With overlayRes 0, styleRes is read from the given context directly.
        if (overlayRes != 0) {
            context = new ContextThemeWrapper(context, styleRes);
            styleRes = overlayRes;
        }
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(styleRes, R.styleable.ShapeAppearance);
        // The finally block recycles the array on every exit, including an exception thrown by
        // corner creation or by setRightEdgeSize.
        try {
            Builder builder;
            // Index 0 is the fallback for each per-corner index. For example, if index 0 holds 1
            // and only index 3 holds 0, the top-left family is 0 and the other three are 1.
            int family = obtainStyledAttributes.getInt(0, 0);
            int topLeftFamily = obtainStyledAttributes.getInt(3, family);
            int topRightFamily = obtainStyledAttributes.getInt(4, family);
            int bottomRightFamily = obtainStyledAttributes.getInt(2, family);
            int bottomLeftFamily = obtainStyledAttributes.getInt(1, family);
            // Sizes fall back in two levels: index 5 falls back to defaultCornerSize, and each
            // side index then falls back to that result.
            CornerSize edge = getEdge(obtainStyledAttributes, 5, defaultCornerSize);
            CornerSize topEdgeSize = getEdge(obtainStyledAttributes, 8, edge);
            CornerSize rightEdgeSize = getEdge(obtainStyledAttributes, 9, edge);
            CornerSize bottomEdgeSize = getEdge(obtainStyledAttributes, 7, edge);
            CornerSize leftEdgeSize = getEdge(obtainStyledAttributes, 6, edge);
            builder = new Builder();
            // cornerSizeOf returns -1 unless the treatment from createCornerTreatment is rounded
            // or cut, and in that case the size branch is skipped.
            builder.topLeftCorner = MaterialShapeUtils.createCornerTreatment(topLeftFamily);
            float cornerSizeOf = Builder.cornerSizeOf(builder.topLeftCorner);
            if (cornerSizeOf != -1.0f) {
                builder.topEdge = new AbsoluteCornerSize(cornerSizeOf);
            }
            // This assignment runs in every case, so topEdge ends up holding the style-derived
            // size whatever the branch above stored.
            builder.topEdge = topEdgeSize;
            builder.topRightCorner = MaterialShapeUtils.createCornerTreatment(topRightFamily);
            cornerSizeOf = Builder.cornerSizeOf(builder.topRightCorner);
            if (cornerSizeOf != -1.0f) {
                // Unlike the other three sides, this goes through setRightEdgeSize. Its reflective
                // check therefore runs whenever the top-right treatment is rounded or cut, and it
                // can throw out of fromStyle.
                builder.setRightEdgeSize(cornerSizeOf);
            }
            builder.rightEdge = rightEdgeSize;
            builder.bottomRightCorner = MaterialShapeUtils.createCornerTreatment(bottomRightFamily);
            cornerSizeOf = Builder.cornerSizeOf(builder.bottomRightCorner);
            if (cornerSizeOf != -1.0f) {
                builder.bottomEdge = new AbsoluteCornerSize(cornerSizeOf);
            }
            builder.bottomEdge = bottomEdgeSize;
            builder.bottomLeftCorner = MaterialShapeUtils.createCornerTreatment(bottomLeftFamily);
            cornerSizeOf = Builder.cornerSizeOf(builder.bottomLeftCorner);
            if (cornerSizeOf != -1.0f) {
                builder.leftEdge = new AbsoluteCornerSize(cornerSizeOf);
            }
            builder.leftEdge = leftEdgeSize;
            return builder;
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * Reads one size attribute by kind. A dimension becomes an absolute size in whole pixels, so
     * 4dp at density 2.0 gives 8. A fraction becomes a relative size through getFraction(1, 1), so
     * 50% gives 0.5. A missing index (peekValue returns null) or any other type gives the
     * fallback.
     */
    private static CornerSize getEdge(TypedArray typedArray, int index, CornerSize defaultCornerSize) {
        TypedValue peekValue = typedArray.peekValue(index);
        if (peekValue == null) {
            return defaultCornerSize;
        }
        if (peekValue.type == TypedValue.TYPE_DIMENSION) {
            return new AbsoluteCornerSize(TypedValue.complexToDimensionPixelSize(peekValue.data, typedArray.getResources().getDisplayMetrics()));
        }
        if (peekValue.type == TypedValue.TYPE_FRACTION) {
            return new RelativeCornerSize(peekValue.getFraction(1.0f, 1.0f));
        }
        return defaultCornerSize;
    }

    /**
     * Returns true only when all three tests hold. Each EdgeTreatment field must be exactly
     * EdgeTreatment, and a subclass fails because getClass is compared. The four sizes computed
     * for rectF must be equal under ==, so 4.0 and 4.0000005 count as different. Each corner must
     * be a RoundedCornerTreatment or a subclass.
     */
    public final boolean isUniform(RectF rectF) {
        boolean treatmentsDefault = this.bottomLeftCornerTreatment.getClass().equals(EdgeTreatment.class) && this.topRightCornerTreatment.getClass().equals(EdgeTreatment.class) && this.topLeftCornerTreatment.getClass().equals(EdgeTreatment.class) && this.bottomRightCornerTreatment.getClass().equals(EdgeTreatment.class);
        // The rect matters for relative sizes; the top size is the reference that the other three
        // must match.
        float topSize = this.topEdge.getCornerSize(rectF);
        boolean sizesEqual = this.rightEdge.getCornerSize(rectF) == topSize && this.leftEdge.getCornerSize(rectF) == topSize && this.bottomEdge.getCornerSize(rectF) == topSize;
        boolean cornersDefault = (this.topRightCorner instanceof RoundedCornerTreatment) && (this.topLeftCorner instanceof RoundedCornerTreatment) && (this.bottomRightCorner instanceof RoundedCornerTreatment) && (this.bottomLeftCorner instanceof RoundedCornerTreatment);
        if (!treatmentsDefault || !sizesEqual || !cornersDefault) {
            return false;
        }
        return true;
    }

    /**
     * Copies this model into a Builder and replaces all four sizes with the absolute size f, while
     * the treatments stay shared with this model. The right side goes through setRightEdgeSize, so
     * this call runs its check and may throw.
     */
    public final ShapeModel withEdgeSize(float f) {
        Builder builder = new Builder(this);
        builder.topEdge = new AbsoluteCornerSize(f);
        builder = builder.setRightEdgeSize(f);
        builder.bottomEdge = new AbsoluteCornerSize(f);
        builder.leftEdge = new AbsoluteCornerSize(f);
        return new ShapeModel(builder, (byte) 0);
    }

    /**
     * Mutable counterpart of ShapeModel with the same defaults. fromStyle and withEdgeSize set its
     * fields directly, and the static tables feed the private decode helpers that setRightEdgeSize
     * uses to build class, method and field names.
     */
    public static final class Builder {
        /**
         * The tables and seeds are set in the static block. MEMBER_NAME_DATA, FIELD_NAME_DATA,
         * BYTE_STRING_DATA and CHAR_DATA are read by the decode helpers, and setRightEdgeSize also
         * indexes MEMBER_NAME_DATA and BYTE_STRING_DATA directly for keys.
         */
        public static final byte[] MEMBER_NAME_DATA = {};
        public static final int MEMBER_NAME_SEED;
        public static final byte[] FIELD_NAME_DATA;
        public static final int FIELD_NAME_SEED;
        private static byte[] BYTE_STRING_DATA;
        public static final int BYTE_STRING_SEED;
        private static char[] CHAR_DATA;
        CornerTreatment topLeftCorner = new RoundedCornerTreatment();
        CornerTreatment topRightCorner = new RoundedCornerTreatment();
        CornerTreatment bottomRightCorner = new RoundedCornerTreatment();
        CornerTreatment bottomLeftCorner = new RoundedCornerTreatment();
        public CornerSize topEdge = new AbsoluteCornerSize(0.0f);
        public CornerSize rightEdge = new AbsoluteCornerSize(0.0f);
        public CornerSize bottomEdge = new AbsoluteCornerSize(0.0f);
        public CornerSize leftEdge = new AbsoluteCornerSize(0.0f);
        public EdgeTreatment topLeftCornerTreatment = new EdgeTreatment();
        EdgeTreatment topRightCornerTreatment = new EdgeTreatment();
        EdgeTreatment bottomRightCornerTreatment = new EdgeTreatment();
        EdgeTreatment bottomLeftCornerTreatment = new EdgeTreatment();

        static {
            MEMBER_NAME_SEED = 164;
            FIELD_NAME_DATA = new byte[]{};
            FIELD_NAME_SEED = 160;
            BYTE_STRING_DATA = new byte[]{};
            BYTE_STRING_SEED = 49;
            CHAR_DATA = new char[]{};
        }

        public Builder() {
        }

        /**
         * Shares the source model's instances. Assigning a Builder field later replaces only the
         * Builder's reference and never changes the source model's fields.
         */
        public Builder(ShapeModel shapeModel) {
            this.topLeftCorner = shapeModel.topLeftCorner;
            this.topRightCorner = shapeModel.topRightCorner;
            this.bottomRightCorner = shapeModel.bottomRightCorner;
            this.bottomLeftCorner = shapeModel.bottomLeftCorner;
            this.topEdge = shapeModel.topEdge;
            this.rightEdge = shapeModel.rightEdge;
            this.bottomEdge = shapeModel.bottomEdge;
            this.leftEdge = shapeModel.leftEdge;
            this.topLeftCornerTreatment = shapeModel.topLeftCornerTreatment;
            this.topRightCornerTreatment = shapeModel.topRightCornerTreatment;
            this.bottomRightCornerTreatment = shapeModel.bottomRightCornerTreatment;
            this.bottomLeftCornerTreatment = shapeModel.bottomLeftCornerTreatment;
        }

        // Runs a reflective state check (refreshing cached state when stale) before the size is applied.
        public final Builder setRightEdgeSize(float f) {
            try {
                done: {
                    Object[] state;
                    loaded: {
                        byte first;
                        byte second;
                        byte third;
                        reload: {
                            try {
                                // The three arguments for ReflectionHelper.loadClass are computed
                                // from platform calls. Each sign expression yields -1, 0 or 1, so
                                // 0 degrees adds 0 and gives the char 60048.
                                int classKey = 26 - TextUtils.indexOf("", '0', 0);
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                float maxVolume = AudioTrack.getMaxVolume();
                                Class holderClass = (Class) ReflectionHelper.loadClass(classKey,
                                        (char) ((degrees > 0.0 ? 1
                                        : degrees == 0.0 ? 0 : -1) + 60048),
                                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 178);
                                // first, second and third (0, 1, 1) stay in scope because the
                                // refresh path later writes the new time to the field name built
                                // from these same keys.
                                first = (byte) 0;
                                second = (byte) (first + 1);
                                third = (byte) second;
                                // A static long is read from the loaded class, and the value -1
                                // sends control straight to the refresh path.
                                long timestamp = holderClass.getField(decodeFieldName(first, second, third)).getLong(null);
                                if (timestamp == -1L) {
                                    break reload;
                                }
                                int[] keys = {};
                                byte[] flags = {};
                                Object[] classNameOut = new Object[1];
                                decodeCharString(true, keys, flags, classNameOut);
                                Class<?> clockClass = Class.forName((String) classNameOut[0]);
                                int[] methodKeys = {};
                                byte[] methodFlags = {};
                                Object[] methodNameOut = new Object[1];
                                decodeCharString(true, methodKeys, methodFlags, methodNameOut);
                                // Cache window: the refresh path also runs once the value returned
                                // by the reflected clock method is more than 1966 past the stored
                                // one. A stored value of 1000 with a current value of 3000
                                // refreshes; a current value of 2966 does not.
                                if (timestamp + 1966L < ((Long) clockClass.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue()) {
                                    break reload;
                                }
                            } catch (Exception e) {
                                throw new RuntimeException();
                            }
                            // Within the window, the cached Object[] is read from the static field
                            // named by decodeFieldName(1, 0, 0), and the refresh is skipped.
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class holderClass = (Class) ReflectionHelper.loadClass((uptimeMillis < 0L ? -1
                                    : uptimeMillis == 0L ? 0 : 1) + 26,
                                    (char) (60047 - (byte) KeyEvent.getModifierMetaStateMask()),
                                    179 - (android.os.Process.myPid() >> 22));
                            byte fieldStart = (byte) 1;
                            byte fieldStep = (byte) (fieldStart - 1);
                            state = (Object[]) holderClass.getField(decodeFieldName(fieldStart, fieldStep, (byte) fieldStep)).get(null);
                            break loaded;
                        }
                        // Refresh path: a reflected static no-argument method supplies a Context,
                        // and its application context is what gets used.
                        int[] keys = {};
                        byte[] flags = {};
                        Object[] classNameOut = new Object[1];
                        decodeCharString(false, keys, flags, classNameOut);
                        Class<?> appClass = Class.forName((String) classNameOut[0]);
                        int[] methodKeys = {};
                        byte[] methodFlags = {};
                        Object[] methodNameOut = new Object[1];
                        decodeCharString(false, methodKeys, methodFlags, methodNameOut);
                        Context context = (Context) appClass.getMethod((String) methodNameOut[0]).invoke(null, (Object[]) null);
                        if (context != null) {
                            context = context.getApplicationContext();
                        }
                        // Without a context nothing is checked or cached, and control goes
                        // straight to setting the size.
                        if (context == null) {
                            break done;
                        }
                        int code;
                        try {
                            // A reflected static method turns this Builder into an int code.
                            // Reflection wraps failures in InvocationTargetException, so the catch
                            // rethrows the cause when there is one.
                            Object[] codeArgs = {this};
                            byte valueKey = (byte) BYTE_STRING_DATA[25];
                            byte lengthKey = (byte) BYTE_STRING_DATA[9];
                            Object[] codeClassOut = new Object[1];
                            decodeByteString((byte) 36, valueKey, lengthKey, codeClassOut);
                            Class<?> codeClass = Class.forName((String) codeClassOut[0]);
                            byte methodKey = (byte) BYTE_STRING_DATA[9];
                            Object[] codeMethodOut = new Object[1];
                            decodeByteString((byte) 21, methodKey, (byte) methodKey, codeMethodOut);
                            code = ((Integer) codeClass.getMethod((String) codeMethodOut[0], Object.class).invoke(null, codeArgs))
                                    .intValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        try {
                            // The target method takes (Context, int, int) and receives the
                            // application context, the code above and 4. It returns the Object[]
                            // state that is compared below.
                            Object[] decodeArgs = new Object[3];
                            decodeArgs[2] = 4;
                            decodeArgs[1] = code;
                            decodeArgs[0] = context;
                            byte classStart = (byte) -MEMBER_NAME_DATA[9];
                            byte classStep = (byte) (classStart - 1);
                            Class<?> decoderClass = Class.forName(decodeMemberName(classStart, classStep, (byte) classStep));
                            byte methodStart = (byte) (MEMBER_NAME_DATA[9] + 1);
                            byte methodStep = (byte) -MEMBER_NAME_DATA[9];
                            String methodName = decodeMemberName(methodStart, methodStep, (byte) methodStep);
                            Class[] parameterTypes = new Class[3];
                            byte offsetKey = (byte) BYTE_STRING_DATA[7];
                            byte valueKey = (byte) -BYTE_STRING_DATA[32];
                            byte lengthKey = (byte) BYTE_STRING_DATA[25];
                            Object[] typeNameOut = new Object[1];
                            decodeByteString(offsetKey, valueKey, lengthKey, typeNameOut);
                            parameterTypes[0] = Class.forName((String) typeNameOut[0]);
                            parameterTypes[1] = int.class;
                            parameterTypes[2] = int.class;
                            state = (Object[]) decoderClass.getMethod(methodName, parameterTypes).invoke(null, decodeArgs);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // Stores the new state in the field whose name is built from the same keys
                        // the cached path reads, so both paths share one slot.
                        int classKey = Gravity.getAbsoluteGravity(0, 0) + 27;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Class holderClass = (Class) ReflectionHelper.loadClass(classKey,
                                (char) (60049 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                179 - View.getDefaultSize(0, 0));
                        byte fieldStart = (byte) 1;
                        byte fieldStep = (byte) (fieldStart - 1);
                        holderClass.getField(decodeFieldName(fieldStart, fieldStep, (byte) fieldStep)).set(null, state);
                        // Then writes the current time into the timestamp field, so later calls
                        // within the window reuse this state instead of refreshing.
                        long currentTime;
                        try {
                            int[] clockKeys = {};
                            byte[] clockFlags = {};
                            Object[] clockClassOut = new Object[1];
                            decodeCharString(true, clockKeys, clockFlags, clockClassOut);
                            Class<?> clockClass = Class.forName((String) clockClassOut[0]);
                            int[] clockMethodKeys = {};
                            byte[] clockMethodFlags = {};
                            Object[] clockMethodOut = new Object[1];
                            decodeCharString(true, clockMethodKeys, clockMethodFlags, clockMethodOut);
                            currentTime = ((Long) clockClass.getDeclaredMethod((String) clockMethodOut[0]).invoke(null)).longValue();
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Long boxedTime = currentTime;
                        ((Class) ReflectionHelper.loadClass((ViewConfiguration.getTapTimeout()
                                >> 16) + 27, (char) ((android.os.Process.myTid() >> 22) + 60048),
                                178 - TextUtils.lastIndexOf("", '0'))).getField(decodeFieldName(first, second, third)).set(null, boxedTime);
                    }
                    // state[0] and state[1] are int arrays and only their first elements are
                    // compared. Equal values fall through to setting the size.
                    int expected = ((int[]) state[1])[0];
                    int actual = ((int[]) state[0])[0];
                    if (actual != expected) {
                        // On a mismatch, two reflected static methods each receive the whole state
                        // array, and their results are collected in a list.
                        List list = new ArrayList<>();
                        Object firstResult;
                        try {
                            Object[] args = {state};
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            firstResult = ((Class) ReflectionHelper.loadClass(23
                                    - (degrees > 0.0 ? 1
                                    : degrees == 0.0 ? 0 : -1),
                                    (char) (63937 - ImageFormat.getBitsPerPixel(0)),
                                    ImageFormat.getBitsPerPixel(0) + 1153))
                                    .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        list.add(firstResult);
                        Object secondResult;
                        try {
                            Object[] args = {state};
                            float minVolume = AudioTrack.getMinVolume();
                            secondResult = ((Class) ReflectionHelper.loadClass(23
                                    - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                    (char) (63938 - (ViewConfiguration.getTapTimeout() >> 16)),
                                    1152 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                                    .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        list.add(secondResult);
                        // Unboxing the null Integer throws NullPointerException before makeText
                        // runs, so on a mismatch the call ends here and rightEdge is left
                        // unchanged.
                        Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
                    }
                }
                // Reached when the values match or no context was found. It returns this for
                // chaining; fromStyle ignores the result and withEdgeSize reassigns it.
                this.rightEdge = new AbsoluteCornerSize(f);
                return this;
            } catch (Throwable thrown) {
                // Rethrows any Throwable, checked ones included, without wrapping it.
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Reads the radius of a rounded treatment or the size of a cut treatment. Any other kind,
         * null included because instanceof is false for null, gives -1.
         */
        static float cornerSizeOf(CornerTreatment cornerTreatment) {
            float f = -1.0f;
            if (cornerTreatment instanceof RoundedCornerTreatment) {
                f = ((RoundedCornerTreatment) cornerTreatment).radius;
            } else if (cornerTreatment instanceof CutCornerTreatment) {
                f = ((CutCornerTreatment) cornerTreatment).size;
            }
            return f;
        }

        /**
         * Builds a string from a slice of CHAR_DATA that keys describes as offset, length, shift
         * and rotation. The steps run in a fixed order: XOR of each table char with the low 16
         * bits of a long constant, copying the slice, flag unpacking, rotation, optional reversal,
         * then subtracting the shift. Changing the order changes the output.
         */
        private static void decodeCharString(boolean reverse, int[] keys, byte[] flags, Object[] out) {
            IndexHolder indexHolder = new IndexHolder();
            int offset = keys[0];
            int length = keys[1];
            int shift = keys[2];
            int rotation = keys[3];
            char[] source = CHAR_DATA;
            if (source != null) {
                int sourceLength = source.length;
                char[] decoded = new char[sourceLength];
                for (int i = 0; i < sourceLength; i++) {
                    decoded[i] = (char) (int) (source[i] ^ 0xed8389351afd8be5L);
                }
                source = decoded;
            }
            char[] chars = new char[length];
            System.arraycopy(source, offset, chars, 0, length);
            // Unpacking: each output is twice its input, plus 1 where the flag is 1, minus the
            // previous output. For example, chars 3 and 5 with flags 1 and 0 give 7, then 10 - 7 =
            // 3.
            if (flags != null) {
                char[] unpacked = new char[length];
                indexHolder.index = 0;
                char previous = '\0';
                while (indexHolder.index < length) {
                    if (flags[indexHolder.index] == 1) {
                        unpacked[indexHolder.index] = (char) ((chars[indexHolder.index] << 1) + 1 - previous);
                    } else {
                        unpacked[indexHolder.index] = (char) ((chars[indexHolder.index] << 1) - previous);
                    }
                    previous = unpacked[indexHolder.index];
                    indexHolder.index++;
                }
                chars = unpacked;
            }
            // Rotates left by rotation places: with length 5 and rotation 2, abcde becomes cdeab.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            if (reverse) {
                char[] reversed = new char[length];
                indexHolder.index = 0;
                while (indexHolder.index < length) {
                    reversed[indexHolder.index] = chars[length - indexHolder.index - 1];
                    indexHolder.index++;
                }
                chars = reversed;
            }
            // keys[2] holds the same value as shift, so each char is lowered by shift.
            if (shift > 0) {
                indexHolder.index = 0;
                while (indexHolder.index < length) {
                    chars[indexHolder.index] = (char) (chars[indexHolder.index] - keys[2]);
                    indexHolder.index++;
                }
            }
            out[0] = new String(chars);
        }

        /**
         * The length is 5 - lengthKey and the first value is 119 - 5 * valueKey. Each later char
         * adds the next FIELD_NAME_DATA byte, minus 2, with reading starting at index 3 *
         * offsetKey + 4. For example, offsetKey 2 starts at index 10.
         */
        private static String decodeFieldName(int offsetKey, int valueKey, short lengthKey) {
            int value = 119 - valueKey * 5;
            int length = 5 - lengthKey;
            byte[] data = FIELD_NAME_DATA;
            int position = offsetKey * 3 + 4;
            byte[] result = new byte[length];
            int index = 0;
            if (data == null) {
                int previousPosition = position;
                position++;
                value = length + previousPosition - 2;
            }
            while (true) {
                result[index] = (byte) value;
                if (++index == length) {
                    // new String(bytes, 0) turns each byte into the char with that low byte and a
                    // zero high byte, so every char lies in 0..255.
                    return new String(result, 0);
                }
                byte delta = data[position];
                position++;
                value = value + delta - 2;
            }
        }

        /**
         * Uses the same running-sum scheme with other constants: starting position 64 - 60 *
         * offsetKey, first value 99 - 26 * valueKey and length 61 - 41 * lengthKey. Each next char
         * adds the next table byte with no offset; for example, offsetKey 1 starts reading at
         * position 4.
         */
        private static String decodeMemberName(byte offsetKey, short valueKey, int lengthKey) {
            int position = 64 - offsetKey * 60;
            int value = 99 - valueKey * 26;
            int length = 61 - lengthKey * 41;
            byte[] data = MEMBER_NAME_DATA;
            byte[] result = new byte[length];
            int last = length - 1;
            int index;
            if (data == null) {
                index = 0;
                value = position + value;
                position++;
            } else {
                index = 0;
            }
            while (true) {
                result[index] = (byte) value;
                if (index == last) {
                    return new String(result, 0);
                }
                index++;
                value += data[position];
                position++;
            }
        }

        /**
         * The length is 23 - 7 * lengthKey and the first value is 106 - valueKey. The position
         * advances before each read, so the first byte used is at offsetKey + 5, and each next
         * char subtracts that byte and 4. For example, lengthKey 2 gives 9 chars, and the result
         * is stored in out[0].
         */
        private static void decodeByteString(byte offsetKey, short valueKey, short lengthKey, Object[] out) {
            int length = 23 - lengthKey * 7;
            int value = 106 - valueKey;
            byte[] data = BYTE_STRING_DATA;
            int position = offsetKey + 4;
            byte[] result = new byte[length];
            int last = length - 1;
            int index;
            if (data == null) {
                value = value - last - 4;
                index = 0;
            } else {
                index = 0;
            }
            while (true) {
                result[index] = (byte) value;
                int next = index + 1;
                if (index == last) {
                    out[0] = new String(result, 0);
                    return;
                }
                position++;
                value = value - data[position] - 4;
                index = next;
            }
        }

        /**
         * Type erasure makes the cast to T do nothing at run time, so any Throwable propagates
         * unchanged and no checked exception has to be declared. The RuntimeException return type
         * lets callers write throw sneakyThrow(t).
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * A single-method hook that maps a CornerSize to a replacement, so it can be given as a
     * lambda.
     */
    public interface EdgeTransformer {
        CornerSize transformEdge(CornerSize edge);
    }
}
