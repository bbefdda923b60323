/*
 * Builds alert dialogs with a Material style. The constructor resolves a themed context, reads
 * window insets (mirrored for right-to-left layouts) and prepares a shape background whose fill
 * and, from API 28, corner radius come from the theme. create() then wraps that background in an
 * InsetDrawable and attaches a touch listener. The fluent setters forward to the superclass and
 * cast its result back. message() also runs a reflective check backed by static fields it caches
 * through reflection, and uses three private decoders that rebuild class, method and field names
 * from the static tables.
 */
package o;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.prirero.vibaa17.R;

public class MaterialDialogBuilder extends PlaybackStateCompat$CustomAction.IconCompatParcelizer {
    /**
     * Pixel insets applied around the window background by create(); left and right are already
     * swapped for right-to-left layouts.
     */
    private final Rect insets;
    /**
     * Set once in the constructor and reused by every create() call, so all dialogs made from one
     * builder share this drawable instance.
     */
    private Drawable background;
    /**
     * Character table read by decodeChars; initKeys fills it during class initialisation.
     */
    private static char[] encodedChars;
    /**
     * Mixed into the per-position XOR term in decodeChars; initKeys sets it.
     */
    private static long decodeKey;
    /**
     * Byte table read by decodeName; message() also uses some of its entries as seeds and keys for
     * the names it decodes.
     */
    public static final byte[] nameBytes = {};
    public static final int nameSeed;
    /**
     * Byte table read by decodeClassName; message() uses entry 5 to seed the helper class and
     * method names.
     */
    private static byte[] classNameBytes;
    public static final int classNameSeed;
    private static final int defaultStyleAttr;
    private static final int defaultStyleRes;
    private static final int themeOverlayAttr;

    /**
     * Routes the superclass's CharSequence overload through message(), so the check runs there as
     * well. message() then calls the superclass version directly, which keeps it from recursing
     * back into this override.
     */
    @Override
    public final PlaybackStateCompat$CustomAction.IconCompatParcelizer IconCompatParcelizer(
            CharSequence message) {
        return this.message(message);
    }

    static {
        nameSeed = 188;
        classNameBytes = new byte[]{};
        classNameSeed = 134;
        // initKeys must run during class initialisation, before any constructor or message() call
        // can reach decodeChars.
        initKeys();
        defaultStyleAttr = 2130968623;
        defaultStyleRes = R.style.MaterialAlertDialog_MaterialComponents;
        themeOverlayAttr = 2130969290;
    }

    public MaterialDialogBuilder(Context context) {
        this(context, (byte) 0);
    }

    /**
     * The byte parameter only separates this private constructor from the public one.
     */
    private MaterialDialogBuilder(Context context, byte b) {
        // Resolve the theme overlay attribute, if the theme defines one
        TypedValue materialAlertDialogThemeOverlay = new TypedValue();
        if (!context.getTheme().resolveAttribute(2130969290, materialAlertDialogThemeOverlay, true)) {
            materialAlertDialogThemeOverlay = null;
        }
        // An attribute that does not resolve leaves overlayTheme at 0, and only a non-zero id
        // wraps contextThemeWrapper in peekAvailableContext below.
        int overlayTheme = materialAlertDialogThemeOverlay == null
                ? 0 : materialAlertDialogThemeOverlay.data;

        Context contextThemeWrapper = access$001.CustomActionResultReceiver.read(
                context, null, 2130968623, R.style.MaterialAlertDialog_MaterialComponents);
        if (overlayTheme != 0) {
            contextThemeWrapper = new peekAvailableContext(contextThemeWrapper,
                    overlayTheme);
        }

        // initialise the builder with the themed context
        TypedValue dialogThemeOverlay = new TypedValue();
        // The same attribute is resolved again into a second TypedValue; its data, or 0 when it is
        // unresolved, becomes the theme id passed to the superclass constructor.
        if (!context.getTheme().resolveAttribute(2130969290, dialogThemeOverlay, true)) {
            dialogThemeOverlay = null;
        }
        super(contextThemeWrapper, dialogThemeOverlay == null ? 0 : dialogThemeOverlay.data);

        // The styled values below are read through getContext(), not through the context the
        // caller passed in.
        Context dialogContext = getContext();
        Resources.Theme dialogTheme = dialogContext.getTheme();

        int[] attrs = ensureLeftGlow.MediaMetadataCompat.ResultReceiver;
        final int defaultStyle = 2130968623;
        int dialogStyle = R.style.MaterialAlertDialog_MaterialComponents;
        // Indices 0 to 3 of this array are read as the bottom, right, left and top insets. Each
        // falls back to a dimension resource when the styled attributes leave it unset.
        TypedArray a = access$001.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer(dialogContext, null,
                attrs, defaultStyle, dialogStyle);
        int insetLeft = a.getDimensionPixelSize(2, dialogContext.getResources()
                .getDimensionPixelSize(2131165478));
        int insetTop = a.getDimensionPixelSize(3, dialogContext.getResources()
                .getDimensionPixelSize(2131165479));
        int insetRight = a.getDimensionPixelSize(1, dialogContext.getResources()
                .getDimensionPixelSize(2131165477));
        int insetBottom = a.getDimensionPixelSize(0, dialogContext.getResources()
                .getDimensionPixelSize(2131165476));
        // The TypedArray is recycled right after the four reads and must not be read again after
        // this point.
        a.recycle();

        // getLayoutDirection exists only from API 17, so on older releases the insets are never
        // swapped. Under RTL, insets of left 24 and right 8 become left 8 and right 24.
        if (Build.VERSION.SDK_INT >= 17
                && dialogContext.getResources().getConfiguration().getLayoutDirection()
                        == View.LAYOUT_DIRECTION_RTL) {
            int temp = insetRight;
            insetRight = insetLeft;
            insetLeft = temp;
        }
        insets = new Rect(insetLeft, insetTop, insetRight, insetBottom);

        int backgroundColor =
                setTrackTintList.IconCompatParcelizer(dialogContext, 2130968833,
                        getClass().getCanonicalName());
        requestDisallowInterceptTouchEvent backgroundDrawable =
                new requestDisallowInterceptTouchEvent(dialogContext, null, defaultStyle,
                        dialogStyle);
        backgroundDrawable.AudioAttributesCompatParcelizer(dialogContext);
        ColorStateList fillColor = ColorStateList.valueOf(backgroundColor);
        // The comparison is by reference. Only when a different ColorStateList is installed does
        // the drawable re-run onStateChange with its current state.
        if (backgroundDrawable.getActivityResultRegistry.write != fillColor) {
            backgroundDrawable.getActivityResultRegistry.write = fillColor;
            backgroundDrawable.onStateChange(backgroundDrawable.getState());
        }

        // android.R.attr.dialogCornerRadius exists only from API 28, so earlier releases keep the
        // drawable's existing shape model.
        if (Build.VERSION.SDK_INT >= 28) {
            TypedValue dialogCornerRadius = new TypedValue();
            dialogTheme.resolveAttribute(android.R.attr.dialogCornerRadius,
                    dialogCornerRadius, true);
            float cornerRadius = dialogCornerRadius.getDimension(
                    getContext().getResources().getDisplayMetrics());
            // The boolean result of resolveAttribute is ignored. An unfilled TypedValue keeps the
            // TYPE_NULL type and fails the dimension test, and a negative radius is rejected too;
            // a radius of 0 still passes.
            if (dialogCornerRadius.type == TypedValue.TYPE_DIMENSION && cornerRadius >= 0) {
                // Starts from the drawable's current shape model, applies cornerRadius through
                // read() and three removeOnItemTouchListener values, then installs the rebuilt
                // model in place of the old one.
                removeRecyclerListener.IconCompatParcelizer shapeBuilder = new removeRecyclerListener.IconCompatParcelizer(
                        backgroundDrawable.getActivityResultRegistry.MediaBrowserCompat$MediaItem);
                shapeBuilder.AudioAttributesImplApi21Parcelizer = new removeOnItemTouchListener(cornerRadius);
                removeRecyclerListener.IconCompatParcelizer roundedBuilder = shapeBuilder.read(cornerRadius);
                roundedBuilder.IconCompatParcelizer = new removeOnItemTouchListener(cornerRadius);
                roundedBuilder.read = new removeOnItemTouchListener(cornerRadius);
                backgroundDrawable.setShapeAppearanceModel(
                        new removeRecyclerListener(roundedBuilder, (byte) 0));
            }
        }
        background = backgroundDrawable;
    }

    @Override
    public PlaybackStateCompat$CustomAction create() {
        // super.create() must come first, because it produces the window whose decor view the
        // background and touch handling are attached to.
        PlaybackStateCompat$CustomAction dialog = super.create();
        Window window = dialog.getWindow();
        View dialogView = window.getDecorView();

        // The value derived from the decor view is handed to the background only when it is the
        // shape drawable type built in the constructor.
        if (background instanceof requestDisallowInterceptTouchEvent) {
            ((requestDisallowInterceptTouchEvent) background).MediaBrowserCompat$MediaItem(
                    AndroidComposeViewAccessibilityDelegateCompat$sendScrollEventIfNeededLambda$1.AudioAttributesImplApi26Parcelizer(dialogView));
        }

        // Each call wraps the shared background in a new InsetDrawable, so the window background
        // is drawn inside the insets rectangle, for example 24 px in from the left when
        // insets.left is 24.
        window.setBackgroundDrawable(new InsetDrawable(background, insets.left, insets.top,
                insets.right, insets.bottom));

        // The listener receives both the dialog and the same insets rectangle used for the
        // background.
        View.OnTouchListener touchListener = new isRecordType.write(dialog, insets);
        dialogView.setOnTouchListener(touchListener);

        return dialog;
    }

    /**
     * Like every fluent setter here, the cast succeeds only if the superclass returns a
     * MaterialDialogBuilder.
     */
    public final MaterialDialogBuilder title(CharSequence title) {
        return (MaterialDialogBuilder) super.setTitle(title);
    }

    // Reads a cached pair of values through reflection, refreshing it when it is unset or stale;
    // when the two values differ the call fails.
    public final MaterialDialogBuilder message(CharSequence message) {
        // Every Throwable from this body, checked or not, reaches the outer catch and leaves
        // unchanged through rethrow.
        try {
            Object[] checkValues;
            // Two labels steer control. If the refresh block completes normally, it reads the
            // cached pair and break resolved jumps past the recompute; break refresh skips
            // straight to the recompute that follows the block.
            resolved: {
                refresh: {
                    try {
                        Class holderClass = (Class) BatchFileOrchestrator$deleteObsoleteFiles$1.write(37
                                - (KeyEvent.getMaxKeyCode() >> 16),
                                (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                141 - MotionEvent.axisFromString(""));
                        byte first = (byte) nameBytes[17];
                        byte second = (byte) first;
                        // The cached long lives in a static field of a class returned by
                        // BatchFileOrchestrator$deleteObsoleteFiles$1.write; the value -1 marks it
                        // as unset.
                        long cachedValue = holderClass.getField(decodeName(first, second, (byte) second)).getLong(null);
                        if (cachedValue == -1L) {
                            break refresh;
                        }
                        // getPackedPositionGroup(0L) and getPackedPositionType(0L) both return 0,
                        // so the name length is 22 and the offset is 0. The key adds the sign of
                        // the global action key timeout to 34890.
                        int classLength = ExpandableListView.getPackedPositionGroup(0L) + 22;
                        int classOffset = ExpandableListView.getPackedPositionType(0L);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        char classKey = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                + 34890);
                        Object[] className = new Object[1];
                        decodeChars(classLength, classOffset, classKey, className);
                        Class<?> sourceClass = Class.forName((String) className[0]);
                        int methodLength = TextUtils.indexOf("", "", 0) + 15;
                        // PointF.length(0, 0) is 0, so the sign term is 0 and methodOffset is 22.
                        float length = PointF.length(0.0F, 0.0F);
                        int methodOffset = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 22;
                        char methodKey = (char) (android.os.Process.getGidForName("") + 36514);
                        Object[] methodName = new Object[1];
                        decodeChars(methodLength, methodOffset, methodKey, methodName);
                        // Freshness window: a cached value of 10000 is reused while the decoded
                        // method returns at most 12045. A return of 12046 makes 12045 < 12046 true
                        // and forces a recompute.
                        if (cachedValue + 2045L < ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class holderClass = (Class) BatchFileOrchestrator$deleteObsoleteFiles$1.write(37
                            - (ViewConfiguration.getPressedStateDuration() >> 16),
                            (char) KeyEvent.keyCodeFromString(""), TextUtils.getOffsetAfter("", 0) + 142);
                    byte first = (byte) 27;
                    // This static field holds the pair compared at the end. The recompute path
                    // stores into a field named from the same decodeName arguments (27, 26,
                    // nameBytes[3]).
                    checkValues = (Object[]) holderClass.getField(decodeName(first, (byte) (first - 1), (byte) nameBytes[3])).get(null);
                    break resolved;
                }
                // Recompute path: a Context is fetched from a static no-argument method of a
                // decoded class, and its application context is used.
                int contextClassLength = 25 - TextUtils.lastIndexOf("", '0', 0, 0);
                int contextClassOffset = ExpandableListView.getPackedPositionType(0L) + 37;
                char contextClassKey = (char) View.getDefaultSize(0, 0);
                Object[] contextClassName = new Object[1];
                decodeChars(contextClassLength, contextClassOffset, contextClassKey, contextClassName);
                Class<?> contextSource = Class.forName((String) contextClassName[0]);
                int contextMethodLength = 17 - TextUtils.lastIndexOf("", '0', 0);
                int contextMethodOffset = 63 - View.MeasureSpec.getSize(0);
                char contextMethodKey = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                Object[] contextMethodName = new Object[1];
                decodeChars(contextMethodLength, contextMethodOffset, contextMethodKey, contextMethodName);
                Context context = (Context) contextSource.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // With no Context, the text is set without computing or caching anything. The
                // cached state stays unset or stale, so the next call attempts the recompute
                // again.
                if (context == null) {
                    return (MaterialDialogBuilder) super.IconCompatParcelizer(message);
                }
                int intValue;
                try {
                    // The helper is a static method taking one Object and returning an Integer. It
                    // receives this builder, and its int becomes the second argument of the next
                    // reflective call.
                    Object[] arguments = {this};
                    byte seed = (byte) classNameBytes[5];
                    byte lengthKey = (byte) (seed - 1);
                    Object[] helperClassName = new Object[1];
                    decodeClassName(seed, lengthKey, (byte) lengthKey, helperClassName);
                    Class<?> helperClass = Class.forName((String) helperClassName[0]);
                    byte methodSeed = (byte) (classNameBytes[5] - 1);
                    byte methodValueKey = (byte) classNameBytes[5];
                    Object[] helperMethodName = new Object[1];
                    decodeClassName(methodSeed, (byte) methodSeed, methodValueKey, helperMethodName);
                    intValue = (Integer) helperClass.getMethod((String) helperMethodName[0], Object.class).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] arguments = new Object[2];
                    arguments[1] = intValue;
                    arguments[0] = context;
                    // The pair comes from a static method that takes the application Context and
                    // the helper's int. It is looked up by a decodeName result on a class returned
                    // by BatchFileOrchestrator$deleteObsoleteFiles$1.write.
                    checkValues = (Object[]) ((Class) BatchFileOrchestrator$deleteObsoleteFiles$1.write(KeyEvent.normalizeMetaState(0)
                            + 37, (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 142))
                            .getMethod(decodeName((byte) nameBytes[3], (byte) nameBytes[22], (byte) -nameBytes[21]), Context.class, int.class)
                            .invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class valuesHolder = (Class) BatchFileOrchestrator$deleteObsoleteFiles$1.write(37
                        - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        (char) ExpandableListView.getPackedPositionGroup(0L), Color.red(0) + 142);
                byte valuesKey = (byte) 27;
                // The fresh pair is stored in the field the cached path reads, so later calls
                // inside the freshness window skip the reflective calls above.
                valuesHolder.getField(decodeName(valuesKey, (byte) (valuesKey - 1), (byte) nameBytes[3])).set(null, checkValues);
                long longValue;
                try {
                    int sourceClassLength = 22 - TextUtils.getTrimmedLength("");
                    int sourceClassOffset = Drawable.resolveOpacity(0, 0);
                    char sourceClassKey = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 34891);
                    Object[] sourceClassName = new Object[1];
                    decodeChars(sourceClassLength, sourceClassOffset, sourceClassKey, sourceClassName);
                    Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
                    int sourceMethodLength = 14 - TextUtils.indexOf("", '0');
                    int sourceMethodOffset = 22 - Color.argb(0, 0, 0, 0);
                    char sourceMethodKey = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 36513);
                    Object[] sourceMethodName = new Object[1];
                    decodeChars(sourceMethodLength, sourceMethodOffset, sourceMethodKey, sourceMethodName);
                    // A new value is read from a decoded class's static no-argument method and is
                    // stored below as the cached long.
                    longValue = ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedValue = longValue;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Class stampHolder = (Class) BatchFileOrchestrator$deleteObsoleteFiles$1.write((elapsedRealtime < 0L ? -1
                        : elapsedRealtime == 0L ? 0 : 1) + 36,
                        (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        142 - (ViewConfiguration.getPressedStateDuration() >> 16));
                byte stampKey = (byte) nameBytes[17];
                byte stampLengthKey = (byte) stampKey;
                // The long is written only after the pair. A failure in between leaves the old
                // unset or stale value, which forces another recompute on the next call.
                stampHolder.getField(decodeName(stampKey, stampLengthKey, (byte) stampLengthKey)).set(null, boxedValue);
            }
            // Index 1 holds the actual value and index 0 the expected one, each as the first
            // element of an int array.
            int actual = ((int[]) checkValues[1])[0];
            int expected = ((int[]) checkValues[0])[0];
            // On a mismatch this branch always ends in an exception. expected * (expected - 1) is
            // a product of consecutive integers and so is even, which makes the index -1. With
            // expected 3, lastIndex is 2, 3 * 2 % 2 is 0, and markers[-1] throws
            // ArrayIndexOutOfBoundsException before any Toast is shown.
            if (expected != actual) {
                new FileExtKt$listFilesSafe$3(expected, actual, 512);
                int[] markers = new int[expected];
                int lastIndex = expected - 1;
                markers[lastIndex] = 1;
                Toast.makeText(null, markers[expected * lastIndex % 2 - 1], 1).show();
            }
            // Reached when the two values match, whether the pair came from the cache or from the
            // recompute.
            return (MaterialDialogBuilder) super.IconCompatParcelizer(message);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final MaterialDialogBuilder icon(int icon) {
        return (MaterialDialogBuilder) super.write(R.drawable.alert);
    }

    public final MaterialDialogBuilder positiveButton(int textId, DialogInterface.OnClickListener listener) {
        return (MaterialDialogBuilder) super.setPositiveButton(android.R.string.ok, listener);
    }

    public final MaterialDialogBuilder positiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return (MaterialDialogBuilder) super.RemoteActionCompatParcelizer(text, listener);
    }

    public final MaterialDialogBuilder negativeButton(int textId, DialogInterface.OnClickListener listener) {
        return (MaterialDialogBuilder) super.setNegativeButton(android.R.string.cancel, listener);
    }

    public final MaterialDialogBuilder negativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return (MaterialDialogBuilder) super.write(text, listener);
    }

    public final MaterialDialogBuilder neutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return (MaterialDialogBuilder) super.IconCompatParcelizer(text, listener);
    }

    public final MaterialDialogBuilder cancelable(boolean cancelable) {
        return (MaterialDialogBuilder) super.read(cancelable);
    }

    public final MaterialDialogBuilder adapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        return (MaterialDialogBuilder) super.read(adapter, listener);
    }

    public final MaterialDialogBuilder view(View view) {
        return (MaterialDialogBuilder) super.setView(view);
    }

    // Decodes a string from the encoded character table
    private static void decodeChars(int length, int offset, char key, Object[] out) {
        // Position i becomes the low 16 bits of encodedChars[offset + i] XOR the constant, then
        // XOR the product of i and (constant XOR decodeKey), then XOR key. The first cast binds
        // only to the first term, and the second loop truncates each long back to a char. The loop
        // index lives in a field of a DataOkHttpUploaderV2$TrackType object.
        DataOkHttpUploaderV2$TrackType counter = new DataOkHttpUploaderV2$TrackType();
        long[] codes = new long[length];
        counter.IconCompatParcelizer = 0;
        while (counter.IconCompatParcelizer < length) {
            codes[counter.IconCompatParcelizer] = (char) (int) (encodedChars[counter.IconCompatParcelizer
                    + offset] ^ 0xab1ed169a4bb28d2L)
                    ^ counter.IconCompatParcelizer * (0xab1ed169a4bb28d2L ^ decodeKey) ^ key;
            counter.IconCompatParcelizer++;
        }
        char[] chars = new char[length];
        counter.IconCompatParcelizer = 0;
        while (counter.IconCompatParcelizer < length) {
            chars[counter.IconCompatParcelizer] = (char) (int) codes[counter.IconCompatParcelizer];
            counter.IconCompatParcelizer++;
        }
        // The result goes back through out[0] rather than as a return value.
        out[0] = new String(chars);
    }

    // Decodes a string from the name byte table
    private static String decodeName(byte seed, short lengthKey, byte indexKey) {
        // Byte 0 is seed * 2 + 65, and each later byte adds table[index] + 2 to the previous one,
        // reading the table from 27 - indexKey onward. The length is 31 - lengthKey, so lengthKey
        // 26 gives five bytes built from four table entries. Sums wrap into the signed byte range
        // when cast.
        int value = seed * 2 + 65;
        int length = 31 - lengthKey;
        byte[] table = nameBytes;
        int index = 27 - indexKey;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            index++;
            value = value + last + 2;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            bytes[pos] = (byte) value;
            if (pos == last) {
                // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte to the
                // char of its unsigned value, 0 to 255.
                return new String(bytes, 0);
            }
            byte delta = table[index];
            pos++;
            index++;
            value = value + delta + 2;
        }
    }

    // Decodes a string from the class name byte table
    private static void decodeClassName(int seed, short lengthKey, byte valueKey, Object[] out) {
        // Byte 0 is 106 - valueKey, and each later byte subtracts table[index] and adds 2. Reading
        // starts at seed * 15 + 4 and the length is 16 - lengthKey * 3, so seed 1 and lengthKey 2
        // read from index 19 and yield ten bytes.
        int value = 106 - valueKey;
        int index = seed * 15 + 4;
        byte[] table = classNameBytes;
        int length = 16 - lengthKey * 3;
        byte[] bytes = new byte[length];
        int pos;
        if (table == null) {
            int savedLength;
            length = savedLength = length;
            pos = 0;
            int nextIndex = index;
            nextIndex++;
            value = index - savedLength + 2;
            index = nextIndex;
        } else {
            pos = 0;
        }
        while (true) {
            bytes[pos] = (byte) value;
            // pos is incremented before the comparison, so exactly length bytes are written and
            // length - 1 table entries are consumed.
            if (++pos == length) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[index];
            index++;
            value = value - delta + 2;
        }
    }

    /**
     * Called from the static initialiser; decodeChars depends on both fields being set first.
     */
    static void initKeys() {
        decodeKey = 2969956629380122961L;
        encodedChars = new char[]{};
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the original Throwable, even a checked one, is
        // thrown unchanged. The RuntimeException return type only lets callers write throw
        // rethrow(e); no value is ever returned.
        throw (T) thrown;
    }
}
