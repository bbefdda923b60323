/*
 * Presents a card of toggle buttons for page transition (per page or continuous), page layout
 * (single, double or auto), scroll direction and theme, plus a screen-awake switch, and reports
 * choices to a ModeChangeListener. Each group keeps its current value in a field. The set methods
 * sync that value and the button states without notifying, and the apply methods also notify the
 * listener. Continuous transition overrides the layout group, forcing auto to look active and
 * disabling all three layout buttons. applyLayout runs a reflective check on cached values before
 * changing the layout, and static helpers build the strings that check and setThemeMode use from
 * the key tables.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.configuration.settings.SettingsMenuItemType;
import com.pspdfkit.configuration.theming.ThemeMode;
import com.pspdfkit.internal.h5;
import com.pspdfkit.internal.ik;
import com.pspdfkit.utils.PdfLog;
import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import o.ClassResolver;

public class SettingsModePicker extends CardView
{

    /**
     * Only its low three bits are used: in applyLayout, 249 & 7 = 1 becomes the first argument to
     * decodeFieldName for the cached-values field.
     */
    public static final int keySizeB;
    /**
     * Byte table walked by decodeName; applyLayout also reads single entries from it to seed
     * decodeName calls.
     */
    private static byte[] StyleAttrHelper;
    /**
     * applyLayout uses it masked: 101 & 0xbf = 37, passed as the start position to decodeName.
     */
    public static final int mask;
    /**
     * Delta table subtracted byte by byte in decodeReflectName; applyLayout also reads entry 9 of
     * it as a seed.
     */
    public static final byte[] keyBytesD;
    /**
     * Mixed into every char by decodeXorString together with a fixed 64-bit constant.
     */
    private static long seedLong;
    /**
     * Delta table added byte by byte in decodeMethodName.
     */
    public static final byte[] keyBytesG = new byte[]{};
    /**
     * Masked with 5 in decodeRotatedString (51 & 5 = 1) to seed decodeMethodName.
     */
    public static final int keySizeH;
    /**
     * Passed along with each char to the reflective mixer in decodeRotatedString; set once from
     * the static initializer.
     */
    private static int decodeKey;
    public static final int keySizeE;
    /**
     * Delta table read by decodeFieldName.
     */
    public static final byte[] keyBytesA;
    /**
     * Current selections start as null, so the first set or apply call for each group always
     * counts as a change, because every enum value differs from null.
     */
    private PageLayoutMode layoutMode;
    private PageScrollDirection scrollDirection;
    private PageScrollMode scrollMode;
    /**
     * The view references below are assigned once in init from the inflated layout and are never
     * null-checked afterwards, except for the theme buttons' icon field.
     */
    private View screenAwakeSeparator;
    private OptionButton verticalButton;
    private LinearLayout screenAwakeContainer;
    private ToggleSwitch screenAwakeSwitch;
    private OptionButton defaultThemeButton;
    private ThemeMode themeMode;
    private OptionButton autoButton;
    private OptionButton doubleButton;
    /**
     * May be null; every notify path checks it before calling, so the picker works with no
     * listener attached.
     */
    private ModeChangeListener modeListener;
    private OptionButton horizontalButton;
    /**
     * Only 0 (switch off) and Long.MAX_VALUE (switch on) keep the screen-awake row visible; any
     * other value hides it.
     */
    private long screenTimeout;
    private OptionButton continuousButton;
    private OptionButton jumpButton;
    private OptionButton nightButton;
    private OptionButton singleButton;

    static {
        keySizeH = 51;
        keyBytesD = new byte[]{};
        keySizeE = 31;
        keyBytesA = new byte[]{};
        keySizeB = 249;
        // Runs inside the static initializer so that decodeKey is set before any
        // decodeRotatedString call can read it.
        initDecodeKey();
        StyleAttrHelper = new byte[]{};
        mask = 101;
        seedLong = 1633924145747242200L;
    }


    /**
     * screenTimeout is reset to 0 before init, so the switch row starts out in its "off" meaning;
     * all three constructors follow this same sequence.
     */
    public SettingsModePicker(Context context)
    {
        super(context);
        this.screenTimeout = 0L;
        init();
    }

    /**
     * Builds a two-state icon for a theme button, with a separate drawable for the activated state
     * and a fallback for all other states. It returns null after logging for any theme other than
     * DEFAULT or NIGHT, but init only asks for those two.
     */
    private StateListDrawable themeDrawable(ThemeMode theme)
    {
        // Both color lookups use raw resource ids; the activated color goes to the selected state
        // and the plain one to every other state.
        final int secondaryActivatedColor = ColorResolver.getColor(getContext(), 2131100026);
        final int secondaryColor = ColorResolver.getColor(getContext(), 2131100027);
        final StateListDrawable stateListDrawable = new StateListDrawable();
        switch (theme) {
            case DEFAULT:

                // DEFAULT pairs each color with white, and NIGHT below pairs them with black.
                Drawable activatedDrawable = h5.a(getContext(), secondaryActivatedColor, Color.WHITE);
                stateListDrawable.addState(new int[]{android.R.attr.state_activated}, activatedDrawable);
                Drawable drawable = h5.a(getContext(), secondaryColor, Color.WHITE);
                // An empty state spec matches every state, and StateListDrawable picks the first
                // matching entry, so this fallback must be added after the activated entry or it
                // would hide it.
                stateListDrawable.addState(new int[]{}, drawable);
                break;
            case NIGHT:
                Drawable activatedDrawable2 = h5.a(getContext(), secondaryActivatedColor, Color.BLACK);
                stateListDrawable.addState(new int[]{android.R.attr.state_activated}, activatedDrawable2);
                Drawable drawable2 = h5.a(getContext(), secondaryColor, Color.BLACK);
                stateListDrawable.addState(new int[]{}, drawable2);

                break;
            default:
                PdfLog.e("PSPDFKit.SettingsModePicker", "Theme %s mode not handled", theme);
                return null;

        }
        return stateListDrawable;
    }

    /**
     * Pairs this picker with the scroll mode that a transition button stands for; init attaches
     * the result to the jump and continuous buttons.
     */
    private View.OnClickListener transitionClickListener(PageScrollMode transition)
    {
        return new PageModeClickListener(this, transition);
    }

    /**
     * A fresh listener is built each time; setScreenTimeoutMode reattaches one after every
     * programmatic change to the switch.
     */
    private CompoundButton.OnCheckedChangeListener screenAwakeListener()
    {
        return new ScreenAwakeListener(this);
    }

    /**
     * Pairs this picker with a scroll direction; init attaches the result to the horizontal and
     * vertical buttons.
     */
    private View.OnClickListener scrollClickListener(PageScrollDirection direction)
    {
        return new ScrollDirectionClickListener(this, direction);
    }

    /**
     * Pairs this picker with a theme; init attaches the result to the default and night buttons.
     */
    private View.OnClickListener themeClickListener(ThemeMode theme)
    {
        return new ThemeClickListener(this, theme);
    }

    /**
     * Redraws the buttons and notifies only when the theme really changes, so repeated calls with
     * the same value stay silent. The layout lock is reapplied on every call regardless.
     */
    private void setThemeModeInternal(ThemeMode themeMode, boolean notifyListener)
    {
        if (this.themeMode != themeMode) {
            this.themeMode = themeMode;
            updateThemeSelection();
            if (notifyListener && this.modeListener != null) {
                this.modeListener.OnThemeChange(themeMode);
            }
        }
        updateLayoutButtonsEnabled();
    }

    /**
     * Applies a theme.
     */
    public final void applyTheme(ThemeMode themeMode)
    {
        // Passes true so the listener hears about the change, unlike setThemeMode.
        setThemeModeInternal(themeMode, true);
    }

    /**
     * Besides updating the direction buttons, this swaps the continuous button's icon to match the
     * new axis. The listener is called only on a real change and only when notifyListener is true.
     */
    private void setScrollDirectionInternal(PageScrollDirection scroll, boolean notifyListener)
    {
        if (this.scrollDirection != scroll) {
            this.scrollDirection = scroll;
            if (scroll == PageScrollDirection.HORIZONTAL) {
                this.continuousButton.setIcon(ColorResolver.getDrawable(getContext(), R.drawable.pspdf__ic_settings_continuous_horizontal));
            } else {
                this.continuousButton.setIcon(ColorResolver.getDrawable(getContext(), R.drawable.pspdf__ic_settings_continuous_vertical));

            }
            updateScrollButtons();
            if (notifyListener && this.modeListener != null) {
                this.modeListener.OnScrollDirectionChange(scroll);
            }
        }
        updateLayoutButtonsEnabled();
    }


    /**
     * Returns true when continuous transition is active, after forcing auto to look selected and
     * disabling all three layout buttons. It changes only the buttons, never layoutMode, so the
     * stored layout survives the lock. Returns false and touches nothing otherwise, which
     * setTransitionModeInternal uses to decide when to re-enable the buttons.
     */
    private boolean updateLayoutButtonsEnabled()
    {
        if (this.scrollMode != PageScrollMode.CONTINUOUS) {
            return false;
        } else {
            this.singleButton.setActivated(false);
            this.doubleButton.setActivated(false);
            this.autoButton.setActivated(true);
            this.singleButton.setEnabled(false);
            this.doubleButton.setEnabled(false);
            this.autoButton.setEnabled(false);
            return true;
        }
    }

    private View.OnClickListener layoutClickListener(PageLayoutMode mode)
    {
        return new LayoutClickListener(this, mode);
    }

    /**
     * Inflates the panel with this view as root (attach true), which must happen before the
     * findViewById calls below can find the children. It then wires each button to a listener
     * carrying its fixed value. The selection fields stay null until a set or apply call.
     */
    private void init()
    {
        LayoutInflater.from(this.getContext()).inflate(2131624345, this, true);
        this.jumpButton = this.findViewById(R.id.pspdf__transition_jump_button);
        this.continuousButton = this.findViewById(R.id.pspdf__transition_continuous_button);
        this.singleButton = this.findViewById(R.id.pspdf__layout_single_button);
        this.doubleButton = this.findViewById(R.id.pspdf__layout_double_button);
        this.autoButton = this.findViewById(R.id.pspdf__layout_auto_button);
        this.horizontalButton = this.findViewById(R.id.pspdf__scroll_horizontal_button);
        this.verticalButton = this.findViewById(R.id.pspdf__scroll_vertical_button);
        this.defaultThemeButton = this.findViewById(R.id.pspdf__theme_default_button);
        this.nightButton = this.findViewById(R.id.pspdf__theme_night_button);
        this.screenAwakeSeparator = this.findViewById(R.id.pspdf__screen_awake_separator);
        this.screenAwakeContainer = this.findViewById(R.id.pspdf__screen_awake_container);
        this.screenAwakeSwitch = this.findViewById(R.id.pspdf__screen_awake_switch);
        this.jumpButton.setOnClickListener(this.transitionClickListener(PageScrollMode.PER_PAGE));
        this.continuousButton.setOnClickListener(this.transitionClickListener(PageScrollMode.CONTINUOUS));
        this.singleButton.setOnClickListener(this.layoutClickListener(PageLayoutMode.SINGLE));
        this.doubleButton.setOnClickListener(this.layoutClickListener(PageLayoutMode.DOUBLE));
        this.autoButton.setOnClickListener(this.layoutClickListener(PageLayoutMode.AUTO));
        this.horizontalButton.setOnClickListener(this.scrollClickListener(PageScrollDirection.HORIZONTAL));
        this.verticalButton.setOnClickListener(this.scrollClickListener(PageScrollDirection.VERTICAL));
        this.defaultThemeButton.setOnClickListener(this.themeClickListener(ThemeMode.DEFAULT));
        this.nightButton.setOnClickListener(this.themeClickListener(ThemeMode.NIGHT));
        // The icon field of an OptionButton may be null, so the custom state drawable is installed
        // only when the button has one.
        if (this.defaultThemeButton.icon != null) {
            StateListDrawable drawable = this.themeDrawable(ThemeMode.DEFAULT);
            this.defaultThemeButton.icon.setImageDrawable(drawable);
        }
        if (this.nightButton.icon != null) {
            StateListDrawable drawable = this.themeDrawable(ThemeMode.NIGHT);
            this.nightButton.icon.setImageDrawable(drawable);
        }
        // The switch listener is attached last, after every view has been looked up.
        this.screenAwakeSwitch.setOnCheckedChangeListener(this.screenAwakeListener());
    }

    /**
     * On a change, this refreshes the layout buttons and notifies the listener if asked. Every
     * path ends in updateLayoutButtonsEnabled; the early return with no listener does the same
     * work. For example, with continuous transition and SINGLE requested, layoutMode becomes
     * SINGLE and single is briefly activated, then auto is shown selected again and all three
     * buttons are disabled.
     */
    private void setLayoutModeInternal(PageLayoutMode layoutMode, boolean notifyListener)
    {
        if (this.layoutMode != layoutMode) {
            this.layoutMode = layoutMode;
            updateLayoutButtons();
            if (notifyListener) {
                if (this.modeListener == null) {
                    updateLayoutButtonsEnabled();
                    return;
                }
                this.modeListener.OnPageLayoutChange(layoutMode);

            }
        }
        updateLayoutButtonsEnabled();
    }

    /**
     * Enables all three buttons unconditionally, so callers must run updateLayoutButtonsEnabled
     * afterwards whenever continuous mode has to keep them locked.
     */
    private void updateLayoutButtons()
    {
        this.singleButton.setActivated(this.layoutMode == PageLayoutMode.SINGLE);
        this.doubleButton.setActivated(this.layoutMode == PageLayoutMode.DOUBLE);
        this.autoButton.setActivated(this.layoutMode == PageLayoutMode.AUTO);
        this.singleButton.setEnabled(true);
        this.doubleButton.setEnabled(true);
        this.autoButton.setEnabled(true);
    }

    /**
     * Exactly one direction button is activated for a known direction, and neither while
     * scrollDirection is still null.
     */
    private void updateScrollButtons()
    {
        this.horizontalButton.setActivated(this.scrollDirection == PageScrollDirection.HORIZONTAL);
        this.verticalButton.setActivated(this.scrollDirection == PageScrollDirection.VERTICAL);
    }

    private void updateThemeSelection()
    {
        this.defaultThemeButton.setActivated(this.themeMode == ThemeMode.DEFAULT);
        this.nightButton.setActivated(this.themeMode == ThemeMode.NIGHT);
    }

    /**
     * Mirrors scrollMode onto the two transition buttons; both stay inactive while scrollMode is
     * null.
     */
    private void updateTransitionButtons()
    {
        this.jumpButton.setActivated(this.scrollMode == PageScrollMode.PER_PAGE);
        this.continuousButton.setActivated(this.scrollMode == PageScrollMode.CONTINUOUS);
    }

    /**
     * Sets a callback which gets triggered whenever a new mode is selected in this view.
     */
    public void setOnModeChangedListener(ModeChangeListener listener)
    {
        // Replaces any earlier listener. Passing null turns every notification off, because each
        // notify path checks for null.
        this.modeListener = listener;
    }

    /**
     * Sets which layout mode is currently selected.
     */
    public void setPageLayoutMode(PageLayoutMode layout)
    {
        ik.a(layout, "layout");
        // false keeps a programmatic sync from echoing back to the listener as if the user had
        // chosen it.
        this.setLayoutModeInternal(layout, false);
    }

    /**
     * Sets which scroll direction is currently selected.
     */
    public void setScrollMode(PageScrollDirection scroll)
    {
        ik.a(scroll, "scroll");
        // Despite the method name, this sets the scroll direction, and false suppresses the
        // listener callback.
        this.setScrollDirectionInternal(scroll, false);
    }

    /**
     * Applies a scroll direction.
     */
    public final void applyScrollDirection(PageScrollDirection scroll)
    {
        // Unlike setScrollMode this notifies the listener, and it passes the value on without the
        // ik.a call.
        this.setScrollDirectionInternal(scroll, true);
    }

    /**
     * Sets which transition mode is currently selected.
     */
    public void setTransitionMode(PageScrollMode transition)
    {
        ik.a(transition, "transition");
        // false suppresses OnScrollModeChange; the layout buttons are still locked or unlocked to
        // match the new mode.
        this.setTransitionModeInternal(transition, false);
    }

    /**
     * Sets which theme mode is currently selected.
     */
    public void setThemeMode(ThemeMode theme)
    {
        // The second argument for ik.a is built at run time: decodeRotatedString writes its result
        // into decoded[0], which is interned before use.
        Object[] decoded = new Object[1];
        decodeRotatedString(new char[]{}, false, 4 - KeyEvent.getDeadChar(0, 0),
                android.os.Process.getGidForName("") + 6, TextUtils.indexOf("", '0') + 194, decoded);
        ik.a(theme, ((String) decoded[0]).intern());
        // Unlike applyTheme, this passes false, so the listener is not called.
        this.setThemeModeInternal(theme, false);
    }

    /**
     * Applies a layout mode.
     */
    public final void applyLayout(PageLayoutMode layout)
    {
        try {
            // Reflective runtime check; its cached values are rebuilt when the stored stamp is missing or outdated.
            checkDone: {
                Object[] checksums;
                // Breaking out of this block means the cached values in checksums are used as they
                // are, without rebuilding.
                checksLoaded: {
                    byte stampFirst;
                    byte stampSecond;
                    byte stampThird;
                    // Breaking out of this block triggers the rebuild that follows it: the stamp
                    // was -1 or too old.
                    checksStale: {
                        try {
                            // The object returned by ClassResolver.resolve is cast to Class and
                            // used only as the holder of static fields, read and written by name.
                            Class cacheClass = (Class) ClassResolver.resolve(TextUtils.getOffsetAfter("", 0) + 27,
                                    (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 60048),
                                    View.getDefaultSize(0, 0) + 179);
                            // The stamp name bytes come out as 0, 1 and 0. They are declared
                            // outside the try block because the rebuild path reuses them to write
                            // the new stamp into the same field.
                            stampFirst = (byte) 0;
                            stampSecond = (byte) (stampFirst + 1);
                            stampThird = (byte) (stampSecond - 1);
                            long stamp = cacheClass.getField(decodeFieldName(stampFirst, stampSecond, stampThird)).getLong(null);
                            // -1 marks a holder that has never been stamped, so the values must be
                            // built from scratch.
                            if (stamp == -1L) {
                                break checksStale;
                            }
                            Object[] clockName = new Object[1];
                            decodeXorString(new char[]{}, TextUtils.indexOf("", "", 0, 0) + 39929, clockName);
                            Class<?> clockClass = Class.forName((String) clockName[0]);
                            Object[] clockMethod = new Object[1];
                            decodeXorString(new char[]{}, (ViewConfiguration.getFadingEdgeLength() >> 16) + 49891, clockMethod);
                            // The cache counts as stale once the clock has moved more than 2013
                            // past the stamp. For example, a stamp of 10000 with the clock at
                            // 12100 gives 12013 < 12100, so the values are rebuilt; with the clock
                            // at 11000 they are reused.
                            if (stamp + 2013L < ((Long) clockClass.getDeclaredMethod((String) clockMethod[0]).invoke(null)).longValue()) {
                                break checksStale;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        float zeroLength = PointF.length(0.0F, 0.0F);
                        Class cacheClass = (Class) ClassResolver.resolve((ViewConfiguration.getTapTimeout() >> 16) + 27,
                                (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 60048),
                                (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1) + 179);
                        // 249 & 7 = 1, so the field name is decoded from (1, 0, 1); the rebuild
                        // path uses the same three values to write the field.
                        byte nameFirst = (byte) (keySizeB & 7);
                        byte nameSecond = (byte) (nameFirst - 1);
                        // The fresh-cache path reads the stored Object[] straight from the holder
                        // field.
                        checksums = (Object[]) cacheClass.getField(decodeFieldName(nameFirst, nameSecond, (byte) (nameSecond + 1))).get(null);
                        break checksLoaded;
                    }
                    // The rebuild begins by getting an object from a static no-argument method of
                    // a class named by a decoded string, and that object is cast to Context.
                    Object[] holderName = new Object[1];
                    float maxVolume = AudioTrack.getMaxVolume();
                    decodeXorString(new char[]{}, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 13962, holderName);
                    Class<?> holderClass = Class.forName((String) holderName[0]);
                    Object[] holderMethod = new Object[1];
                    decodeXorString(new char[]{}, KeyEvent.keyCodeFromString("") + 317, holderMethod);
                    Context context = (Context) holderClass.getMethod((String) holderMethod[0]).invoke(null, (Object[]) null);
                    // The application context is used when one is available. A null result at
                    // either step skips the whole check instead of failing.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break checkDone;
                    }
                    int signature;
                    // This int comes from a static method that receives this view as its only
                    // argument; it becomes the second argument of the next call.
                    try {
                        Object[] args = {this};
                        byte nameFirst = (byte) StyleAttrHelper[25];
                        byte nameSecond = (byte) -StyleAttrHelper[32];
                        byte nameThird = (byte) (mask & 0xbf);
                        Object[] className = new Object[1];
                        decodeName(nameFirst, nameSecond, nameThird, className);
                        Class<?> hashClass = Class.forName((String) className[0]);
                        byte methodFirst = (byte) StyleAttrHelper[25];
                        byte methodThird = (byte) -StyleAttrHelper[35];
                        Object[] methodName = new Object[1];
                        decodeName(methodFirst, (byte) (methodFirst | 8), methodThird, methodName);
                        signature = ((Integer) hashClass.getMethod((String) methodName[0], Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The arguments are the context, the int computed above and the constant
                        // 4, matching the parameter list of a decoded type followed by two ints.
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = signature;
                        args[0] = context;
                        byte classFirst = (byte) -keyBytesD[9];
                        Class<?> checksumClass = Class.forName(decodeReflectName(classFirst, (byte) (classFirst + 1), (byte) keyBytesD[9]));
                        byte methodFirst = (byte) keyBytesD[9];
                        String methodName = decodeReflectName((byte) 59, methodFirst, (byte) (methodFirst - 1));
                        Class[] parameterTypes = new Class[3];
                        byte typeFirst = (byte) StyleAttrHelper[9];
                        byte typeSecond = (byte) StyleAttrHelper[25];
                        Object[] typeName = new Object[1];
                        decodeName(typeFirst, typeSecond, typeSecond, typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        // The result must be an Object[] whose first two entries are int arrays,
                        // as the comparison below reads them.
                        checksums = (Object[]) checksumClass.getMethod(methodName, parameterTypes).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class cacheClass = (Class) ClassResolver.resolve(26 - ImageFormat.getBitsPerPixel(0),
                            (char) (60048 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                            View.MeasureSpec.getSize(0) + 179);
                    byte nameFirst = (byte) (keySizeB & 7);
                    byte nameSecond = (byte) (nameFirst - 1);
                    // The rebuilt values are written back to the same static field the fresh path
                    // reads, so calls inside the time window skip the rebuild.
                    cacheClass.getField(decodeFieldName(nameFirst, nameSecond, (byte) (nameSecond + 1))).set(null, checksums);
                    long now;
                    try {
                        Object[] clockName = new Object[1];
                        decodeXorString(new char[]{}, (ViewConfiguration.getLongPressTimeout() >> 16) + 39929, clockName);
                        Class<?> clockClass = Class.forName((String) clockName[0]);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Object[] clockMethod = new Object[1];
                        decodeXorString(new char[]{}, 49892 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), clockMethod);
                        // The clock class and method are found by the same decoded names the
                        // staleness test used, so the stamp and the later comparison use one
                        // clock.
                        now = ((Long) clockClass.getDeclaredMethod((String) clockMethod[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // The clock value is boxed so it can be passed to Field.set, which unboxes it
                    // into the long stamp field; that resets the staleness window.
                    Long stamp = now;
                    ((Class) ClassResolver.resolve(27 - ExpandableListView.getPackedPositionGroup(0L),
                            (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 60048),
                            178 - TextUtils.lastIndexOf("", '0'))).getField(decodeFieldName(stampFirst, stampSecond, stampThird)).set(null, stamp);
                }
                // Only element 0 of each int array is compared. A shorter Object[] or a different
                // element type throws here, and sneakyThrow passes that on unchanged.
                int expected = ((int[]) checksums[1])[0];
                int actual = ((int[]) checksums[0])[0];
                if (actual != expected) {
                    // When the two values differ, two static methods are invoked with the whole
                    // checksums array, and their results are collected in a local list.
                    List<Object> list = new ArrayList<>();
                    Object first;
                    try {
                        Object[] args = {checksums};
                        first = ((Class) ClassResolver.resolve(23 - Color.green(0),
                                (char) (63938 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1152))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(first);
                    Object second;
                    try {
                        Object[] args = {checksums};
                        second = ((Class) ClassResolver.resolve(23 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                (char) (63937 - TextUtils.indexOf("", '0', 0, 0)),
                                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1152))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(second);
                    Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
                }
            }
            // Reached only when no exception escaped the check. The true flag makes the listener
            // hear about the new layout.
            this.setLayoutModeInternal(layout, true);
        } catch (Throwable thrown) {
            // Rethrows any Throwable, checked ones included, unchanged instead of wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Applies a transition mode.
     */
    public final void applyTransition(PageScrollMode transition)
    {
        // Notifies OnScrollModeChange on a real change, then locks or unlocks the layout buttons.
        setTransitionModeInternal(transition, true);
    }

    /**
     * When the new mode is not continuous, updateLayoutButtons re-enables the layout buttons and
     * restores their activation from layoutMode. For example, switching from CONTINUOUS to
     * PER_PAGE while layoutMode is DOUBLE shows double as selected with all three buttons enabled.
     */
    private void setTransitionModeInternal(PageScrollMode transition, boolean notifyListener)
    {
        if (this.scrollMode != transition) {
            this.scrollMode = transition;
            updateTransitionButtons();
            if (notifyListener && this.modeListener != null) {
                this.modeListener.OnScrollModeChange(this.scrollMode);
            }
        }
        if (!updateLayoutButtonsEnabled()) {
            updateLayoutButtons();
        }
    }

    /**
     * Sets whether specific menu items should be visible or not.
     */
    public void setItemsVisibility(EnumSet<SettingsMenuItemType> menuItems)
    {
        if (menuItems.contains(SettingsMenuItemType.PAGE_TRANSITION)) {
            this.findViewById(R.id.pspdf__transition_header).setVisibility(0);
            this.findViewById(R.id.pspdf__transition_container).setVisibility(0);
            this.findViewById(R.id.pspdf__layout_separator).setVisibility(0);
        } else {
            this.findViewById(R.id.pspdf__transition_header).setVisibility(8);
            this.findViewById(R.id.pspdf__transition_container).setVisibility(8);
            this.findViewById(R.id.pspdf__layout_separator).setVisibility(8);
        }
        if (menuItems.contains(SettingsMenuItemType.PAGE_LAYOUT)) {
            this.findViewById(R.id.pspdf__layout_header).setVisibility(0);
            this.findViewById(R.id.pspdf__layout_container).setVisibility(0);
            if (menuItems.contains(SettingsMenuItemType.PAGE_TRANSITION)) {
                this.findViewById(R.id.pspdf__layout_separator).setVisibility(0);
            }
        } else {
            this.findViewById(R.id.pspdf__layout_header).setVisibility(8);
            this.findViewById(R.id.pspdf__layout_container).setVisibility(8);
            this.findViewById(R.id.pspdf__layout_separator).setVisibility(8);
        }
        if (menuItems.contains(SettingsMenuItemType.SCROLL_DIRECTION)) {
            this.findViewById(R.id.pspdf__scroll_header).setVisibility(0);
            this.findViewById(R.id.pspdf__scroll_container).setVisibility(0);
            this.findViewById(R.id.pspdf__scroll_separator).setVisibility(0);
        } else {
            this.findViewById(R.id.pspdf__scroll_header).setVisibility(8);
            this.findViewById(R.id.pspdf__scroll_container).setVisibility(8);
            this.findViewById(R.id.pspdf__scroll_separator).setVisibility(8);
        }
        if (menuItems.contains(SettingsMenuItemType.THEME)) {
            this.findViewById(R.id.pspdf__theme_header).setVisibility(0);
            this.findViewById(R.id.pspdf__theme_container).setVisibility(0);
            this.findViewById(R.id.pspdf__theme_separator).setVisibility(0);
        } else {
            this.findViewById(R.id.pspdf__theme_header).setVisibility(8);
            this.findViewById(R.id.pspdf__theme_container).setVisibility(8);
            this.findViewById(R.id.pspdf__theme_separator).setVisibility(8);
        }
        // The screen-awake row appears only when it is requested and the stored timeout is 0 or
        // Long.MAX_VALUE; the return keeps the hide calls below from undoing that.
        if (menuItems.contains(SettingsMenuItemType.SCREEN_AWAKE)) {
            if (this.screenTimeout == 0L || this.screenTimeout == Long.MAX_VALUE) {
                this.screenAwakeSeparator.setVisibility(0);
                this.screenAwakeContainer.setVisibility(0);
                return;
            }
        }

        this.screenAwakeSeparator.setVisibility(8);
        this.screenAwakeContainer.setVisibility(8);
    }

    /**
     * Updates the screen awake timeout and the switch according to the given timeout.
     */
    public void setScreenTimeoutMode(long timeout)
    {
        this.screenTimeout = timeout;
        if (this.screenTimeout == 0L) {
            this.screenAwakeSeparator.setVisibility(0);
            this.screenAwakeContainer.setVisibility(0);
            this.screenAwakeSwitch.setOnCheckedChangeListener(null);
            this.screenAwakeSwitch.setChecked(false);
        } else if (this.screenTimeout != Long.MAX_VALUE) {
            this.screenAwakeSeparator.setVisibility(8);
            this.screenAwakeContainer.setVisibility(8);
            this.screenAwakeSwitch.setOnCheckedChangeListener(null);
            return;
        } else {
            this.screenAwakeSeparator.setVisibility(0);
            this.screenAwakeContainer.setVisibility(0);
            this.screenAwakeSwitch.setOnCheckedChangeListener(null);
            this.screenAwakeSwitch.setChecked(true);
        }
        this.screenAwakeSwitch.setOnCheckedChangeListener(this.screenAwakeListener());
    }

    /**
     * Notifies the listener of the screen timeout picked with the screen awake switch.
     */
    public final void notifyScreenTimeout(boolean keepAwake)
    {
        if (this.modeListener != null) {
            long screenAwakeTimeout = 0L;
            if (keepAwake) {
                screenAwakeTimeout = Long.MAX_VALUE;
            }
            this.modeListener.OnScreenTimeoutChange(screenAwakeTimeout);
        }
    }

    /**
     * Same setup as the single-argument constructor, with XML attributes passed on to CardView.
     */
    public SettingsModePicker(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.screenTimeout = 0L;
        init();
    }

    /**
     * Same setup again, with a default style attribute passed on as well.
     */
    public SettingsModePicker(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.screenTimeout = 0L;
        init();
    }

    // Decodes a string from char codes mixed with the index, the key and seedLong.
    private static void decodeXorString(char[] encoded, int key, Object[] out)
    {
        // The first loop mixes each char with its index times the key, then with the constant and
        // seedLong. The second loop keeps only the low 16 bits of each long, through the long to
        // int to char casts. An empty input gives an empty string.
        XorDecodeState state = new XorDecodeState();
        state.key = key;
        int length = encoded.length;
        long[] mixed = new long[length];
        state.index = 0;
        while (state.index < encoded.length) {
            int index = state.index;
            // The cast applies to the index before the multiply, so index * key is done in long
            // arithmetic and cannot overflow int.
            long value = encoded[state.index] ^ (long) state.index * state.key;
            mixed[index] = 0x92908d04f8b0cf27L ^ seedLong ^ value;
            state.index++;
        }
        char[] decoded = new char[length];
        state.index = 0;
        while (state.index < encoded.length) {
            decoded[state.index] = (char) (int) mixed[state.index];
            state.index = state.index + 1;
        }
        out[0] = new String(decoded);
    }

    // Decodes a string by offsetting and mixing each char, then rotating and optionally reversing it.
    private static void decodeRotatedString(char[] encoded, boolean reverse, int shift, int count, int offset, Object[] out)
    {
        // Requires encoded to hold at least count chars. Every failure, including reflective ones,
        // is rethrown unchanged through sneakyThrow.
        try {
            RotateDecodeState state = new RotateDecodeState();
            char[] chars = new char[count];
            state.index = 0;
            // The loop never increments state.index itself; it ends only if the reflectively
            // invoked method that gets the state object advances it.
            while (state.index < count) {
                state.current = encoded[state.index];
                // Each char is offset first, then replaced by the Character that a reflectively
                // found method returns for the offset char and decodeKey.
                chars[state.index] = (char) (offset + state.current);
                int position = state.index;
                char value;
                try {
                    Object[] args = new Object[2];
                    args[1] = decodeKey;
                    args[0] = (int) chars[position];
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    Class mixer = (Class) ClassResolver.resolve(30 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                            (char) (15431 - (KeyEvent.getMaxKeyCode() >> 16)),
                            (ViewConfiguration.getEdgeSlop() >> 16) + 804);
                    byte nameFirst = (byte) (keySizeH & 5);
                    byte nameSecond = (byte) (nameFirst - 1);
                    // The method name is decoded from (1, 0, 0), so decodeMethodName builds a
                    // one-char name (length 1 - 0*3 = 1).
                    value = (Character) mixer.getMethod(decodeMethodName(nameFirst, nameSecond, nameSecond), int.class, int.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                chars[position] = value;
                try {
                    // steps the decode state reflectively
                    Object[] args = new Object[]{state, state};
                    float minVolume = AudioTrack.getMinVolume();
                    Class stepper = (Class) ClassResolver.resolve(3 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                            (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 12284),
                            (ViewConfiguration.getTouchSlop() >> 8) + 453);
                    byte zero = (byte) 0;
                    stepper.getMethod(decodeMethodName(zero, zero, zero), Object.class, Object.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Rotates left by shift through a copy. For example, count 5 with shift 2 turns
            // "abcde" into "cdeab". A shift larger than count makes arraycopy throw.
            if (shift > 0) {
                state.shift = shift;
                char[] copy = new char[count];
                System.arraycopy(chars, 0, copy, 0, count);
                System.arraycopy(copy, 0, chars, count - state.shift, state.shift);
                System.arraycopy(copy, state.shift, chars, 0, count - state.shift);
            }
            // Reverses the result into a new array. As in the first loop, the index only moves
            // through the reflective call made with the state object.
            if (reverse) {
                char[] reversed = new char[count];
                state.index = 0;
                while (state.index < count) {
                    reversed[state.index] = chars[count - state.index - 1];
                    try {
                        Object[] args = new Object[]{state, state};
                        Class stepper = (Class) ClassResolver.resolve(51 - AndroidCharacter.getMirror('0'),
                                (char) ((android.os.Process.myPid() >> 22) + 12284),
                                453 - KeyEvent.getDeadChar(0, 0));
                        byte zero = (byte) 0;
                        stepper.getMethod(decodeMethodName(zero, zero, zero), Object.class, Object.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                chars = reversed;
            }
            out[0] = new String(chars);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a string of lengthBase + 4 bytes. The first byte comes from seed and each later byte
     * adds the next table delta minus 2. position starts at 6 - start*3 and is incremented before
     * each read, so (0, 1, 0) gives 4 bytes that read table[4] to table[6].
     */
    private static String decodeFieldName(int lengthBase, byte start, int seed)
    {
        int position = 6 - start * 3;
        byte[] table = keyBytesA;
        int value = seed * 5 + 114;
        int length = lengthBase + 4;
        byte[] result = new byte[length];
        int index = 0;
        if (table == null) {
            value = position + length - 2;
        }
        while (true) {
            int next = index + 1;
            position++;
            result[index] = (byte) value;
            if (next == length) {
                // The hibyte-0 String constructor maps each byte to a char with a zero high byte,
                // so negative bytes become chars 128 to 255.
                return new String(result, 0);
            }
            byte delta = table[position];
            index = next;
            value = value + delta - 2;
        }
    }

    /**
     * Length is 61 - lengthBase*41, so lengthBase 1 gives 20 chars and 0 gives 61. The first byte
     * comes from seed, and each later byte subtracts table[position], starting at start + 5.
     */
    private static String decodeReflectName(short start, int lengthBase, short seed)
    {
        int length = 61 - lengthBase * 41;
        int position = start + 4;
        byte[] table = keyBytesD;
        int value = seed * 26 + 73;
        byte[] result = new byte[length];
        int last = length - 1;
        int index = 0;
        if (table == null) {
            value = -position + value;
        }
        while (true) {
            position++;
            result[index] = (byte) value;
            if (index == last) {
                return new String(result, 0);
            }
            index++;
            value = -table[position] + value;
        }
    }

    /**
     * Length is 1 - lengthBase*3, so lengthBase 0 gives one char and returns before reading the
     * table, while -1 gives four. Each later byte adds the next table entry.
     */
    private static String decodeMethodName(short seed, byte start, byte lengthBase)
    {
        int value = seed * 2 + 65;
        int position = 3 - start * 3;
        byte[] table = keyBytesG;
        int length = 1 - lengthBase * 3;
        byte[] result = new byte[length];
        int index = 0;
        if (table == null) {
            value += position;
        }
        while (true) {
            result[index] = (byte) value;
            if (++index == length) {
                return new String(result, 0);
            }
            position++;
            value = table[position] + value;
        }
    }

    static void initDecodeKey()
    {
        // Read by decodeRotatedString on every char. It is called from the static initializer,
        // before any decode runs.
        decodeKey = -1862410417;
    }

    /**
     * Length is lengthBase*7 + 16 and the first byte is seed + 97. Each later byte subtracts the
     * table delta plus 4. Unlike the other decoders, position is read before it is incremented,
     * starting at table[start + 4].
     */
    private static void decodeName(int lengthBase, byte seed, int start, Object[] out)
    {
        int position = start + 4;
        int length = lengthBase * 7 + 16;
        byte[] table = StyleAttrHelper;
        int value = seed + 97;
        byte[] result = new byte[length];
        int last = length - 1;
        int index = 0;
        if (table == null) {
            position++;
            value = value - last - 4;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            byte delta = table[position];
            index++;
            position++;
            value = value - delta - 4;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }


    /**
     * Receives the user's choices. The layout, direction, transition and theme callbacks fire only
     * from the apply paths, and only when the value really changes.
     */
    public interface ModeChangeListener
    {
        void OnPageLayoutChange(PageLayoutMode layoutMode);

        /**
         * notifyScreenTimeout only ever passes 0 (switch off) or Long.MAX_VALUE (switch on).
         */
        void OnScreenTimeoutChange(long timeout);

        /**
         * Called from setScrollDirectionInternal with the new direction, after the buttons and the
         * continuous icon are updated.
         */
        void OnScrollDirectionChange(PageScrollDirection direction);

        /**
         * Gets the already stored scroll mode, before the layout buttons are locked or unlocked.
         */
        void OnScrollModeChange(PageScrollMode scrollMode);

        void OnThemeChange(ThemeMode themeMode);
    }

}
