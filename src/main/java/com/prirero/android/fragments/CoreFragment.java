/*
 * Base class for the app's screen fragments. It inflates each screen's layout, optionally placing
 * it under a themed toolbar that becomes the activity's action bar. It reports a screen view to
 * Firebase Analytics and keeps the toolbar, back-arrow and home flags across recreation through
 * saved state or fragment arguments. It also dispatches lists of navigation events to functions
 * built by FunctionFactory. Before the normal creation steps, onCreate runs a chain of five result
 * checks. Each check caches its result and a timestamp in static fields reached by reflection, and
 * it recomputes the result once the timestamp is too old. The fields read in onCreateView must
 * already be set by onCreate, and onDestroyView releases the toolbar that onCreateView built.
 */
package com.prirero.android.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;
import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import shared.AppComponents;
import o.AppLog;
import o.LogFacade;
import o.FunctionFactory;
import common.TemplateRenderer;
import o.IntArrayHolder;
import o.ReflectionHelper;
import shared.Translations;
import o.UploadStatus;

/**
 * Subclasses normally pass their layout resource through the one-argument constructor. The
 * no-argument constructor leaves contentLayoutId at zero, so onCreateView produces no view unless
 * the subclass overrides it.
 */
public abstract class CoreFragment extends Fragment
{
    /**
     * Log tag passed to AppLog.error when an event in executeEvents fails, so failures can be
     * traced to this class.
     */
    protected static final String TAG = CoreFragment.class.getSimpleName();

    /**
     * Assigned only on the toolbar path of inflateFragmentView and set back to null in
     * onDestroyView. For this reason setTitle, inflateMenu and clearMenu all check it for null
     * first.
     */
    public Toolbar toolbar;
    /**
     * Read by inflateFragmentView, so it must hold its final value before onCreateView runs.
     * onCreate overwrites it from saved state or from the "with_toolbar" argument, and the default
     * is true.
     */
    public boolean hasToolbar = true;
    /**
     * Passed to setDisplayHomeAsUpEnabled when the toolbar is built. It is restored in onCreate
     * and saved in onSaveInstanceState under "show_nav_back".
     */
    public boolean hasNavIcon = true;
    public String title;
    /**
     * When false, every lifecycle callback skips its log line. Subclasses switch it on to trace
     * the callback order.
     */
    protected boolean logLifecycle = false;

    // whether or not the fragment is currently in floating window mode
    private boolean isInPictureInPicture = false;
    /**
     * Only stored and restored here under "is_home", with a default of false when no saved state
     * or argument supplies it.
     */
    public boolean isHome = false;

    /**
     * Layout resource inflated by onCreateView. Zero means the fragment has no layout, and
     * inflateFragmentView then returns null.
     */
    private int contentLayoutId;

    public CoreFragment()
    {
    }

    /**
     * Stores the layout that onCreateView later inflates through inflateFragmentView.
     */
    public CoreFragment( int contentLayoutId )
    {
        this.contentLayoutId = contentLayoutId;
    }

    /**
     * Sends the screen-view event each time the host activity reports it was created, which
     * includes recreation after a configuration change.
     */
    @Override
    public void onActivityCreated( Bundle savedInstanceState )
    {
        super.onActivityCreated( savedInstanceState );
        logLifecycle( "lifecycle onActivityCreated : " );
        sendFirebaseAnalytics();
    }

    /**
     * Does nothing when the fragment has no context or when a subclass's
     * createFirebaseAnalyticsBundle returns null. Returning null is how a screen opts out of being
     * logged.
     */
    private void sendFirebaseAnalytics()
    {
        Context context = getContext();
        Bundle bundle = createFirebaseAnalyticsBundle();
        if( context != null && bundle != null ) {
            FirebaseAnalytics.getInstance( context ).logEvent( FirebaseAnalytics.Event.SCREEN_VIEW, bundle );
        }
    }

    /**
     * Fills both the screen name and the screen class with the runtime subclass's simple name, so
     * each concrete fragment is reported under its own name. Subclasses may override this to add
     * parameters or to return null.
     */
    protected Bundle createFirebaseAnalyticsBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        return bundle;
    }

    /**
     * Calls the framework method and adds only a lifecycle log line. Menus for the toolbar are
     * added through inflateMenu instead.
     */
    @Override
    public void onCreateOptionsMenu( Menu menu, MenuInflater inflater )
    {
        super.onCreateOptionsMenu( menu, inflater );
        logLifecycle( "lifecycle onCreateOptionsMenu : " );
    }

    /**
     * Has two paths. With a toolbar, it builds a ConstraintLayout root that holds the toolbar on
     * top and the content filling the rest, installs the toolbar as the activity's action bar and
     * returns the root. Without a toolbar, it returns the layout inflated directly into the
     * container's parameters.
     */
    protected View inflateFragmentView( LayoutInflater inflater, ViewGroup container, int contentLayoutId )
    {
        // A zero resource id cannot be inflated, so the fragment simply has no view.
        if( contentLayoutId == 0 ) {
            return null;
        }
        if( hasToolbar ) {
            // The root gets a fixed id and fills its parent. Marking it as a transition group
            // makes fragment transitions animate it as one unit instead of animating its children
            // separately.
            ConstraintLayout rootLayout = new ConstraintLayout( requireContext() );
            rootLayout.setId( R.id.fragment_toolbar_layout_id );
            rootLayout.setLayoutParams( new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
            rootLayout.setTransitionGroup( true );
            // The toolbar is inflated without a parent, so any layout parameters from its XML root
            // are dropped. They are replaced with constrained parameters a few lines below.
            toolbar = (Toolbar) inflater.inflate( R.layout.fragment_toolbar_layout, null );
            toolbar.setId( R.id.fragment_toolbar_id );
            ConstraintLayout.LayoutParams rootLayoutParams = new ConstraintLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
            // In ConstraintLayout.LayoutParams the value 0 is the parent id, so this pins the
            // toolbar's top edge to the top of the root.
            rootLayoutParams.topToTop = 0;
            toolbar.setLayoutParams( rootLayoutParams );
            // The colors are applied before the toolbar is added to the root and handed to the
            // activity.
            setupToolbarColor( toolbar );
            rootLayout.addView( toolbar );

            // the content is placed below the toolbar
            View contentView = inflater.inflate( contentLayoutId, null );
            // A height of 0 means match constraints here. The content therefore stretches from the
            // toolbar's bottom edge down to the parent's bottom edge, which is set on the next two
            // lines.
            ConstraintLayout.LayoutParams contentLayoutParams = new ConstraintLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, 0 );
            contentLayoutParams.topToBottom = toolbar.getId();
            contentLayoutParams.bottomToBottom = 0;
            contentView.setLayoutParams( contentLayoutParams );
            // Only a ViewGroup can be a transition group, so a single-view layout is added as it
            // is.
            if( contentView instanceof ViewGroup ) {
                ( (ViewGroup) contentView ).setTransitionGroup( true );
            }
            // After the content is added, the toolbar becomes the support action bar. This
            // requires the host activity to be an AppCompatActivity, and the cast throws
            // ClassCastException for any other host.
            rootLayout.addView( contentView );

            ( (AppCompatActivity) requireActivity() ).setSupportActionBar( toolbar );

            ( (AppCompatActivity) requireActivity() ).getSupportActionBar().setDisplayHomeAsUpEnabled( hasNavIcon );
            // Theming and setTitle run after the toolbar becomes the action bar. setTitle with no
            // argument clears the title to an empty string until a subclass sets its own.
            Themer.themeToolbar( toolbar );
            setTitle();
            return rootLayout;
        }
        else {
            // attachToRoot is false because the fragment manager attaches the returned view to the
            // container itself.
            return inflater.inflate( contentLayoutId, container, false );
        }
    }

    /**
     * Picks the toolbar background and title colors from one of two sources. The contrast-mode
     * palette is used whenever the appearance is anything other than Default. Otherwise the colors
     * come from the loaded theme's "navigation_bar" node.
     */
    protected void setupToolbarColor( Toolbar toolbar )
    {
        ThemeHelper themeHelper = ThemeHelper.getInstance();
        ContrastModeHelper contrastModeHelper = AppComponents.getContrastModeHelper();
        boolean isContrastMode = contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default;
        // Jackson's path returns a missing node instead of null when a key is absent, so the
        // chained path and asText calls below do not throw when the theme lacks these keys.
        JsonNode navNode = themeHelper.loadedTheme().getDefault().path( "navigation_bar" );
        // The navigation theme is applied in both modes, not only when the theme colors are used.
        Themer.applyNavigationTheme( navNode );

        // In contrast mode the background is Background3, with white as the fallback. Otherwise it
        // is the theme's navigation_bar.background_color, parsed with white as the fallback.
        int bgColor = ( isContrastMode ? contrastModeHelper.getColor( ContrastModeColor.Background3, Color.WHITE ) : themeHelper.parseColor( navNode.path( "background_color" ).asText(), Color.WHITE ) );
        toolbar.setBackgroundColor( bgColor );

        // The fallbacks differ by branch: black for contrast mode, white for the theme. A theme
        // that sets no colors therefore falls back to white for both the background and the title.
        int fgColor = ( isContrastMode ? contrastModeHelper.getColor( ContrastModeColor.Primary, Color.BLACK ) : themeHelper.parseColor( navNode.path( "title" ).path( "font_color" ).asText(), Color.WHITE ) );
        toolbar.setTitleTextColor( fgColor );
    }

    @Override
    public void onAttach( Context context )
    {
        super.onAttach( context );
        logLifecycle( "lifecycle onAttach : " );
    }

    /**
     * All of onCreate runs inside one try block. Any throwable from the checks, checked reflection
     * exceptions included, leaves through rethrow without being declared. super.onCreate and the
     * flag restore run only after all five checks have finished.
     */
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        try {
            // integrity checks: each result is cached together with a timestamp and recomputed once it is stale
            int clockClassIndex = TextUtils.getTrimmedLength( "" ) + 1633446088;
            short clockClassOffset = (short) TextUtils.getCapsMode( "", 0, 0 );
            int clockClassLength = 1 - ( ViewConfiguration.getDoubleTapTimeout() >> 16 );
            long uptimeMillis = SystemClock.uptimeMillis();
            Object[] clockClassOut;
            decodeStringA( clockClassIndex, clockClassOffset, clockClassLength,
                    -2007521134 - ( uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1 ),
                    (byte) ( -34 - TextUtils.getCapsMode( "", 0, 0 ) ), clockClassOut = new Object[1] );
            String clockClassName = (String) clockClassOut[0];
            // Produces the name of the static method on that class. The pair is decoded once here
            // and reused by all five checks.
            int clockMethodIndex = ( ViewConfiguration.getDoubleTapTimeout() >> 16 ) + 1633446109;
            short clockMethodOffset = (short) ( ViewConfiguration.getTouchSlop() >> 8 );
            int clockMethodLength = -6 - ( ViewConfiguration.getPressedStateDuration() >> 16 );
            int clockMethodFirstChar = -2007521131 - Drawable.resolveOpacity( 0, 0 );
            float scrollFriction = ViewConfiguration.getScrollFriction();
            byte clockMethodMask = (byte) ( -84 - ( scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1 ) );
            Object[] clockMethodOut = new Object[1];
            decodeStringA( clockMethodIndex, clockMethodOffset, clockMethodLength, clockMethodFirstChar, clockMethodMask, clockMethodOut );
            String clockMethodName = (String) clockMethodOut[0];
            // Assigned during the first check's freshness test and then reused as a key for field
            // and method names in the third, fourth and fifth checks. The first check must
            // therefore stay ahead of them.
            byte timeFieldStart;
            Object[] firstResult;
            // Pattern shared by all five checks. Falling through the inner block means the cached
            // result is still fresh: it is read from its static field, and control jumps past the
            // recompute. Breaking out of the inner block means the result must be recomputed,
            // stored, and stamped with the current time.
            firstLoaded: {
                firstRefresh: {
                    try {
                        long checkUptime = SystemClock.uptimeMillis();
                        // Loads the class whose static fields hold this check's timestamp and
                        // cached result.
                        Class holderClass = (Class) ReflectionHelper.loadClass( ( checkUptime < 0L ? -1
                                : checkUptime == 0L ? 0 : 1 ) + 2, (char) KeyEvent.keyCodeFromString( "" ),
                                131 - View.MeasureSpec.getSize( 0 ) );
                        timeFieldStart = (byte) 86;
                        long lastCheckTime = holderClass.getField( decryptStringG( timeFieldStart, (byte) ( stringTableG[53] + 1 ), (byte) stringTableG[17] ) ).getLong( null );
                        // A stored timestamp of -1 means the result has never been computed, so a
                        // recompute is forced.
                        if( lastCheckTime == -1L ) {
                            break firstRefresh;
                        }
                        // The cached result counts as stale once more than 1861 clock units have
                        // passed. For example, a stored 10000 with the clock at 11862 gives 11861
                        // < 11862, so the result is recomputed. With the clock at 11861 the cached
                        // result is still reused.
                        if( lastCheckTime + 1861L < ( (Long) Class.forName( clockClassName ).getDeclaredMethod( clockMethodName ).invoke( null ) ).longValue() ) {
                            break firstRefresh;
                        }
                    }
                    catch( Exception e ) {
                        // Any reflection failure, such as a missing class, field or method, ends
                        // creation with a bare RuntimeException that carries no cause.
                        throw new RuntimeException();
                    }
                    Class holderClass = (Class) ReflectionHelper.loadClass( Color.green( 0 ) + 3,
                            (char) ( -1 - (byte) KeyEvent.getModifierMetaStateMask() ),
                            ( ViewConfiguration.getScrollBarSize() >> 8 ) + 131 );
                    byte resultFieldStart = (byte) ( stringTableG[1] - 1 );
                    // The fresh path reads the previously stored result array from the static
                    // field and skips the recompute.
                    firstResult = (Object[]) holderClass.getField( decryptStringG( resultFieldStart, (byte) ( resultFieldStart & 0x3d ), (byte) 24 ) ).get( null );
                    break firstLoaded;
                }
                Object checker;
                try {
                    long elapsedNanos = SystemClock.elapsedRealtimeNanos();
                    // The recompute begins by creating an instance of a loaded class through its
                    // no-argument constructor. The instance is the argument for the method called
                    // next.
                    checker = ( (Class) ReflectionHelper.loadClass( 27
                            - ( elapsedNanos < 0L ? -1 : elapsedNanos == 0L ? 0 : 1 ),
                            (char) ( 31796 - TextUtils.lastIndexOf( "", '0', 0, 0 ) ), View.MeasureSpec.getMode( 0 ) + 206 ) )
                            .getDeclaredConstructor( null ).newInstance( null );
                }
                catch( Throwable e ) {
                    // Reflection wraps exceptions thrown by the invoked code in an exception with
                    // a cause. Unwrapping it makes the underlying exception propagate, and the
                    // outer catch of onCreate passes it on through rethrow.
                    Throwable cause = e.getCause();
                    if( cause != null ) {
                        throw cause;
                    }
                    throw e;
                }
                byte resultFieldLength;
                int checkValue;
                try {
                    Object[] checkArgs = { checker };
                    Class holderClass = (Class) ReflectionHelper.loadClass( View.combineMeasuredStates( 0, 0 )
                            + 3, (char) ( TextUtils.indexOf( "", '0' ) + 1 ), AndroidCharacter.getMirror( '0' ) + 83 );
                    byte resultFieldStart = (byte) ( stringTableG[1] - 1 );
                    resultFieldLength = (byte) 24;
                    // A static method of the holder class takes the new instance and returns the
                    // int that becomes this check's expected value.
                    checkValue = (Integer) holderClass.getMethod( decryptStringG( resultFieldStart, (byte) ( resultFieldStart & 0x3d ), resultFieldLength ),
                            (Class) ReflectionHelper.loadClass( 7
                            - TextUtils.lastIndexOf( "", '0', 0, 0 ), (char) ( -16777216 - Color.rgb( 0, 0, 0 ) ),
                            ExpandableListView.getPackedPositionType( 0L ) + 134 ) ).invoke( null, checkArgs );
                }
                catch( Throwable e ) {
                    Throwable cause = e.getCause();
                    if( cause != null ) {
                        throw cause;
                    }
                    throw e;
                }
                // A result is two one-element int arrays. Slot 0 holds the actual value and slot 1
                // the expected value. Since slot 0 is fixed at 0 here, a freshly computed first
                // result matches only when the returned value is 0.
                firstResult = new Object[]{ new int[1], new int[1] };
                ( (int[]) firstResult[0] )[0] = 0;
                ( (int[]) firstResult[1] )[0] = checkValue;
                int holderLength = 3 - View.resolveSize( 0, 0 );
                char holderKey = (char) TextUtils.indexOf( "", "" );
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees( 0 );
                Class resultHolder = (Class) ReflectionHelper.loadClass( holderLength, holderKey,
                        ( degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1 ) + 131 );
                byte resultFieldStart = (byte) ( stringTableG[1] - 1 );
                // The new result is stored before the timestamp. A later call inside the freshness
                // window then finds a result to read.
                resultHolder.getField( decryptStringG( resultFieldStart, (byte) ( resultFieldStart & 0x3d ), resultFieldLength ) ).set( null, firstResult );
                long now;
                try {
                    // The same clock call as the freshness test supplies the new timestamp, so the
                    // stored time and the later comparisons use the same units.
                    now = ( (Long) Class.forName( clockClassName ).getDeclaredMethod( clockMethodName ).invoke( null ) ).longValue();
                }
                catch( Exception e ) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                Class timeHolder = (Class) ReflectionHelper.loadClass( 3
                        - ( ViewConfiguration.getKeyRepeatTimeout() >> 16 ),
                        (char) ( ViewConfiguration.getScrollBarFadeDuration() >> 16 ),
                        130 - TextUtils.lastIndexOf( "", '0', 0, 0 ) );
                byte[] table = stringTableG;
                timeHolder.getField( decryptStringG( timeFieldStart, (byte) ( table[53] + 1 ), (byte) table[17] ) ).set( null, checkTime );
            }
            // Reading from slots 0 and 1 assumes every stored result has at least two int-array
            // entries. Equal values let creation move on to the next check.
            int firstExpected = ( (int[]) firstResult[1] )[0];
            int firstActual = ( (int[]) firstResult[0] )[0];
            if( firstActual != firstExpected ) {
                new IntArrayHolder( firstActual, firstExpected, 4096 );
                Toast.makeText( null, firstActual + ( (Integer) null ).intValue(), 1 ).show();
            }
            // Unlike the first check, this one sits in an outer labeled block. It can therefore be
            // skipped entirely, comparison included, when no application context can be obtained.
            secondCheck: {
                Object[] secondResult;
                secondLoaded: {
                    secondRefresh: {
                        try {
                            int holderLength = ExpandableListView.getPackedPositionChild( 0L ) + 38;
                            char holderKey = (char) Drawable.resolveOpacity( 0, 0 );
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees( 0 );
                            Class timeHolder = (Class) ReflectionHelper.loadClass( holderLength, holderKey,
                                    142 - ( degrees > 0.0 ? 1
                                    : degrees == 0.0 ? 0 : -1 ) );
                            byte timeFieldKey = (byte) stringTableG[17];
                            long lastCheckTime = timeHolder.getField( decryptStringG( timeFieldKey, (byte) timeFieldKey, (byte) stringTableG[57] ) ).getLong( null );
                            if( lastCheckTime == -1L ) {
                                break secondRefresh;
                            }
                            // Same staleness rule as the first check, but with a window of 1862
                            // clock units.
                            if( lastCheckTime + 1862L < ( (Long) Class.forName( clockClassName ).getDeclaredMethod( clockMethodName ).invoke( null ) ).longValue() ) {
                                break secondRefresh;
                            }
                        }
                        catch( Exception e ) {
                            throw new RuntimeException();
                        }
                        int holderLength = 37 - Color.green( 0 );
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class resultHolder = (Class) ReflectionHelper.loadClass( holderLength,
                                (char) ( ( zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1 ) - 1 ),
                                ( ViewConfiguration.getWindowTouchSlop() >> 8 ) + 142 );
                        byte[] table = stringTableG;
                        // The fresh path reuses the result stored by an earlier run of this check.
                        secondResult = (Object[]) resultHolder.getField( decryptStringG( (byte) table[6], (byte) -table[55], (byte) table[40] ) ).get( null );
                        break secondLoaded;
                    }
                    // Builds a class name and a method name through decodeStringA, then invokes
                    // that static no-argument method to obtain a Context. That Context is narrowed
                    // to its application context.
                    int contextClassIndex = Color.blue( 0 ) + 1633446123;
                    short contextClassOffset = (short) Color.green( 0 );
                    int contextClassLength = 4 - (byte) KeyEvent.getModifierMetaStateMask();
                    int contextClassFirstChar = -2007521135 - ( ViewConfiguration.getKeyRepeatDelay() >> 16 );
                    byte contextClassMask = (byte) ( 115 - ( ViewConfiguration.getEdgeSlop() >> 16 ) );
                    Object[] contextClassOut = new Object[1];
                    decodeStringA( contextClassIndex, contextClassOffset, contextClassLength, contextClassFirstChar, contextClassMask, contextClassOut );
                    Class<?> contextClass = Class.forName( (String) contextClassOut[0] );
                    float minVolume = AudioTrack.getMinVolume();
                    int contextMethodIndex = ( minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1 ) + 1633446148;
                    float otherMinVolume = AudioTrack.getMinVolume();
                    short contextMethodOffset = (short) ( otherMinVolume > 0.0F ? 1 : otherMinVolume == 0.0F ? 0 : -1 );
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int contextMethodLength = -2 - ( globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1 );
                    int contextMethodFirstChar = -2007521133 - ( KeyEvent.getMaxKeyCode() >> 16 );
                    long otherGlobalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    byte contextMethodMask = (byte) ( ( otherGlobalActionKeyTimeout < 0L ? -1 : otherGlobalActionKeyTimeout == 0L ? 0 : 1 ) + 38 );
                    Object[] contextMethodOut = new Object[1];
                    decodeStringA( contextMethodIndex, contextMethodOffset, contextMethodLength, contextMethodFirstChar, contextMethodMask, contextMethodOut );
                    Context context = (Context) contextClass.getMethod( (String) contextMethodOut[0] ).invoke( null, (Object[]) null );
                    if( context != null ) {
                        context = context.getApplicationContext();
                    }
                    // Without an application context the second result cannot be computed, so the
                    // whole second check is skipped.
                    if( context == null ) {
                        break secondCheck;
                    }
                    int checkValue;
                    try {
                        // This fragment instance is the argument of the checking method. Both its
                        // class name and its method name come from decodeStringB, and the method
                        // takes a single Object parameter.
                        Object[] checkArgs = { this };
                        byte checkerClassLength = (byte) decodeBytesB[25];
                        byte checkerClassFirst = (byte) checkerClassLength;
                        Object[] checkerClassOut = new Object[1];
                        decodeStringB( checkerClassLength, checkerClassFirst, (byte) checkerClassFirst, checkerClassOut );
                        Class<?> checkerClass = Class.forName( (String) checkerClassOut[0] );
                        byte checkerMethodLength = (byte) decodeBytesB[25];
                        byte checkerMethodFirst = (byte) decodeBytesB[9];
                        byte checkerMethodStart = (byte) -decodeBytesB[31];
                        Object[] checkerMethodOut = new Object[1];
                        decodeStringB( checkerMethodLength, checkerMethodFirst, checkerMethodStart, checkerMethodOut );
                        checkValue = ( (Integer) checkerClass.getMethod( (String) checkerMethodOut[0], Object.class ).invoke( null, checkArgs ) ).intValue();
                    }
                    catch( Throwable e ) {
                        Throwable cause = e.getCause();
                        if( cause != null ) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] resultArgs = new Object[2];
                        // The arguments go in the order of the target method's parameters, Context
                        // first and then the int check value, matching the getMethod signature
                        // below.
                        resultArgs[1] = checkValue;
                        resultArgs[0] = context;
                        secondResult = (Object[]) ( (Class) ReflectionHelper.loadClass( View.combineMeasuredStates( 0,
                                0 ) + 37, (char) ( 48 - AndroidCharacter.getMirror( '0' ) ),
                                142 - TextUtils.indexOf( "", "", 0 ) ) )
                                .getMethod( decryptStringG( (byte) 23, (byte) stringTableG[29], (byte) -stringTableG[35] ), Context.class, int.class )
                                .invoke( null, resultArgs );
                    }
                    catch( Throwable e ) {
                        Throwable cause = e.getCause();
                        if( cause != null ) {
                            throw cause;
                        }
                        throw e;
                    }
                    float maxVolume = AudioTrack.getMaxVolume();
                    Class resultHolder = (Class) ReflectionHelper.loadClass( ( maxVolume > 0.0F ? 1
                            : maxVolume == 0.0F ? 0 : -1 ) + 36, (char) ( ViewConfiguration.getDoubleTapTimeout() >> 16 ),
                            (byte) KeyEvent.getModifierMetaStateMask() + 143 );
                    byte[] table = stringTableG;
                    // As in the first check, the result is stored before the timestamp so that a
                    // fresh run always finds a result.
                    resultHolder.getField( decryptStringG( (byte) table[6], (byte) -table[55], (byte) table[40] ) ).set( null, secondResult );
                    long now;
                    try {
                        now = ( (Long) Class.forName( clockClassName ).getDeclaredMethod( clockMethodName ).invoke( null ) ).longValue();
                    }
                    catch( Exception e ) {
                        throw new RuntimeException();
                    }
                    // The current clock value is boxed and written into this check's timestamp
                    // field, which starts the next freshness window.
                    Long checkTime = now;
                    Class timeHolder = (Class) ReflectionHelper.loadClass( 37
                            - ( android.os.Process.myTid() >> 22 ), (char) TextUtils.getOffsetBefore( "", 0 ),
                            ( ViewConfiguration.getTapTimeout() >> 16 ) + 142 );
                    byte[] timeTable = stringTableG;
                    byte timeFieldKey = (byte) timeTable[17];
                    timeHolder.getField( decryptStringG( timeFieldKey, (byte) timeFieldKey, (byte) timeTable[57] ) ).set( null, checkTime );
                }
                // The same slot comparison as the first check, this time on the second result.
                int secondExpected = ( (int[]) secondResult[1] )[0];
                int secondActual = ( (int[]) secondResult[0] )[0];
                if( secondActual != secondExpected ) {
                    new IntArrayHolder( secondActual, secondExpected, 512 );
                    Toast.makeText( null, secondActual / ( ( secondActual - 1 ) * secondActual % 2 ), 0 ).show();
                }
            }
            // Follows the same structure as the second check: it is skipped without an application
            // context and passes the fragment to the checking method. Its freshness window is 2039
            // clock units.
            thirdCheck: {
                Object[] thirdResult;
                thirdLoaded: {
                    // Assigned during the freshness test and reused as the name length when the
                    // new timestamp is written. A recompute therefore relies on the freshness test
                    // having run first.
                    byte timeFieldLength;
                    thirdRefresh: {
                        try {
                            int holderLength = 37 - ( ViewConfiguration.getMaximumFlingVelocity() >> 16 );
                            char holderKey = (char) ( TextUtils.lastIndexOf( "", '0', 0, 0 ) + 1 );
                            long packedPosition = ExpandableListView.getPackedPositionForChild( 0, 0 );
                            Class timeHolder = (Class) ReflectionHelper.loadClass( holderLength, holderKey,
                                    ( packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1 ) + 143 );
                            byte timeFieldKey = (byte) ( stringTableG[1] - 1 );
                            timeFieldLength = (byte) 24;
                            long lastCheckTime = timeHolder.getField( decryptStringG( timeFieldKey, (byte) ( timeFieldKey & 0x3d ), timeFieldLength ) ).getLong( null );
                            if( lastCheckTime == -1L ) {
                                break thirdRefresh;
                            }
                            // The result is stale once the stored time plus 2039 falls below the
                            // current clock value, and a stored -1 also forces a recompute.
                            if( lastCheckTime + 2039L < ( (Long) Class.forName( clockClassName ).getDeclaredMethod( clockMethodName ).invoke( null ) ).longValue() ) {
                                break thirdRefresh;
                            }
                        }
                        catch( Exception e ) {
                            throw new RuntimeException();
                        }
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class resultHolder = (Class) ReflectionHelper.loadClass( 38
                                - ( maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1 ), (char) Color.alpha( 0 ),
                                142 - TextUtils.getOffsetBefore( "", 0 ) );
                        byte[] table = stringTableG;
                        thirdResult = (Object[]) resultHolder.getField( decryptStringG( timeFieldStart, (byte) ( table[53] + 1 ), (byte) table[17] ) ).get( null );
                        break thirdLoaded;
                    }
                    int contextClassIndex = 1633446123 - ( KeyEvent.getMaxKeyCode() >> 16 );
                    float complexToFloat = TypedValue.complexToFloat( 0 );
                    short contextClassOffset = (short) ( complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1 );
                    int contextClassLength = TextUtils.indexOf( "", "" ) + 5;
                    int contextClassFirstChar = -2007521135 - TextUtils.getOffsetBefore( "", 0 );
                    byte contextClassMask = (byte) ( 115 - Drawable.resolveOpacity( 0, 0 ) );
                    Object[] contextClassOut = new Object[1];
                    decodeStringA( contextClassIndex, contextClassOffset, contextClassLength, contextClassFirstChar, contextClassMask, contextClassOut );
                    Class<?> contextClass = Class.forName( (String) contextClassOut[0] );
                    int contextMethodIndex = 1633446196 - AndroidCharacter.getMirror( '0' );
                    short contextMethodOffset = (short) ( -1 - android.os.Process.getGidForName( "" ) );
                    long elapsedNanos = SystemClock.elapsedRealtimeNanos();
                    int contextMethodLength = ( elapsedNanos < 0L ? -1 : elapsedNanos == 0L ? 0 : 1 ) - 4;
                    int contextMethodFirstChar = -2007521133 - ( ViewConfiguration.getJumpTapTimeout() >> 16 );
                    byte contextMethodMask = (byte) ( 38 - (byte) KeyEvent.getModifierMetaStateMask() );
                    Object[] contextMethodOut = new Object[1];
                    decodeStringA( contextMethodIndex, contextMethodOffset, contextMethodLength, contextMethodFirstChar, contextMethodMask, contextMethodOut );
                    // The Context is obtained the same way as in the second check, and a null
                    // application context skips the third check.
                    Context context = (Context) contextClass.getMethod( (String) contextMethodOut[0] ).invoke( null, (Object[]) null );
                    if( context != null ) {
                        context = context.getApplicationContext();
                    }
                    if( context == null ) {
                        break thirdCheck;
                    }
                    int checkValue;
                    try {
                        Object[] checkArgs = { this };
                        byte checkerClassLength = (byte) decodeBytesB[25];
                        byte checkerClassFirst = (byte) checkerClassLength;
                        Object[] checkerClassOut = new Object[1];
                        decodeStringB( checkerClassLength, checkerClassFirst, (byte) checkerClassFirst, checkerClassOut );
                        Class<?> checkerClass = Class.forName( (String) checkerClassOut[0] );
                        byte checkerMethodLength = (byte) decodeBytesB[25];
                        byte checkerMethodFirst = (byte) decodeBytesB[9];
                        byte checkerMethodStart = (byte) -decodeBytesB[31];
                        Object[] checkerMethodOut = new Object[1];
                        decodeStringB( checkerMethodLength, checkerMethodFirst, checkerMethodStart, checkerMethodOut );
                        checkValue = ( (Integer) checkerClass.getMethod( (String) checkerMethodOut[0], Object.class ).invoke( null, checkArgs ) ).intValue();
                    }
                    catch( Throwable e ) {
                        Throwable cause = e.getCause();
                        if( cause != null ) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] resultArgs = new Object[2];
                        resultArgs[1] = checkValue;
                        resultArgs[0] = context;
                        // The result comes from a static method taking the application context and
                        // the check value, as in the second check, but on a separately loaded
                        // class.
                        thirdResult = (Object[]) ( (Class) ReflectionHelper.loadClass( 36
                                - android.os.Process.getGidForName( "" ), (char) ( KeyEvent.getMaxKeyCode() >> 16 ),
                                ExpandableListView.getPackedPositionChild( 0L ) + 143 ) )
                                .getMethod( decryptStringG( (byte) stringTableG[6], (byte) -stringTableG[55], (byte) stringTableG[40] ), Context.class,
                                int.class ).invoke( null, resultArgs );
                    }
                    catch( Throwable e ) {
                        Throwable cause = e.getCause();
                        if( cause != null ) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class resultHolder = (Class) ReflectionHelper.loadClass( AndroidCharacter.getMirror( '0' )
                            - 11, (char) KeyEvent.normalizeMetaState( 0 ), 142 - ( android.os.Process.myPid() >> 22 ) );
                    byte[] table = stringTableG;
                    // The new result is stored in the holder class's static field, and the
                    // timestamp is written next.
                    resultHolder.getField( decryptStringG( timeFieldStart, (byte) ( table[53] + 1 ), (byte) table[17] ) ).set( null, thirdResult );
                    long now;
                    try {
                        now = ( (Long) Class.forName( clockClassName ).getDeclaredMethod( clockMethodName ).invoke( null ) ).longValue();
                    }
                    catch( Exception e ) {
                        throw new RuntimeException();
                    }
                    Long checkTime = now;
                    long otherElapsedNanos = SystemClock.elapsedRealtimeNanos();
                    Class timeHolder = (Class) ReflectionHelper.loadClass( 38
                            - ( otherElapsedNanos < 0L ? -1 : otherElapsedNanos == 0L ? 0 : 1 ),
                            (char) KeyEvent.getDeadChar( 0, 0 ), TextUtils.indexOf( "", "" ) + 142 );
                    byte timeFieldKey = (byte) ( stringTableG[1] - 1 );
                    timeHolder.getField( decryptStringG( timeFieldKey, (byte) ( timeFieldKey & 0x3d ), timeFieldLength ) ).set( null, checkTime );
                }
                // The third result's two slots are compared in the same way as the earlier
                // results.
                int thirdExpected = ( (int[]) thirdResult[1] )[0];
                int thirdActual = ( (int[]) thirdResult[0] )[0];
                if( thirdActual != thirdExpected ) {
                    new IntArrayHolder( thirdActual, thirdExpected, 4 );
                    Toast.makeText( null, thirdActual / ( ( thirdActual - 1 ) * thirdActual % 2 ), 0 ).show();
                }
            }
            // The fourth check has no outer label and no context lookup, so its comparison always
            // runs once its result is loaded or recomputed. Its freshness window is 1859 clock
            // units.
            Object[] fourthResult;
            fourthLoaded: {
                byte timeFieldKey;
                fourthRefresh: {
                    try {
                        Class timeHolder = (Class) ReflectionHelper.loadClass( 37
                                - ( ViewConfiguration.getKeyRepeatDelay() >> 16 ), (char) View.MeasureSpec.getMode( 0 ),
                                View.combineMeasuredStates( 0, 0 ) + 142 );
                        // The same key names the timestamp field both in the freshness test and
                        // when the new timestamp is written.
                        timeFieldKey = (byte) 23;
                        long lastCheckTime = timeHolder.getField( decryptStringG( timeFieldKey, (byte) stringTableG[29], (byte) -stringTableG[35] ) ).getLong( null );
                        if( lastCheckTime == -1L ) {
                            break fourthRefresh;
                        }
                        if( lastCheckTime + 1859L < ( (Long) Class.forName( clockClassName ).getDeclaredMethod( clockMethodName ).invoke( null ) ).longValue() ) {
                            break fourthRefresh;
                        }
                    }
                    catch( Exception e ) {
                        throw new RuntimeException();
                    }
                    Class resultHolder = (Class) ReflectionHelper.loadClass( 36
                            - TextUtils.indexOf( "", '0', 0 ), (char) Color.alpha( 0 ),
                            142 - ( android.os.Process.myTid() >> 22 ) );
                    byte resultFieldKey = (byte) stringTableG[17];
                    // The fresh path reads the cached fourth result.
                    fourthResult = (Object[]) resultHolder.getField( decryptStringG( (byte) 56, resultFieldKey, (byte) ( resultFieldKey | 0x1e ) ) ).get( null );
                    break fourthLoaded;
                }
                int checkValue;
                try {
                    Object[] checkArgs = { this };
                    byte checkerClassLength = (byte) decodeBytesB[25];
                    byte checkerClassFirst = (byte) checkerClassLength;
                    Object[] checkerClassOut = new Object[1];
                    decodeStringB( checkerClassLength, checkerClassFirst, (byte) checkerClassFirst, checkerClassOut );
                    Class<?> checkerClass = Class.forName( (String) checkerClassOut[0] );
                    byte checkerMethodLength = (byte) decodeBytesB[25];
                    byte checkerMethodFirst = (byte) decodeBytesB[9];
                    byte checkerMethodStart = (byte) -decodeBytesB[31];
                    Object[] checkerMethodOut = new Object[1];
                    decodeStringB( checkerMethodLength, checkerMethodFirst, checkerMethodStart, checkerMethodOut );
                    // The check value comes from the same reflected method as in the second and
                    // third checks, with this fragment as its argument.
                    checkValue = ( (Integer) checkerClass.getMethod( (String) checkerMethodOut[0], Object.class ).invoke( null, checkArgs ) ).intValue();
                }
                catch( Throwable e ) {
                    Throwable cause = e.getCause();
                    if( cause != null ) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The fourth result depends only on the check value and not on any Context, so
                    // its method takes a single int.
                    Object[] resultArgs = { checkValue };
                    fourthResult = (Object[]) ( (Class) ReflectionHelper.loadClass( TextUtils.lastIndexOf( "",
                            '0', 0, 0 ) + 38, (char) ( AndroidCharacter.getMirror( '0' ) - 48 ),
                            142 - View.MeasureSpec.makeMeasureSpec( 0, 0 ) ) )
                            .getMethod( decryptStringG( timeFieldStart, (byte) ( stringTableG[53] + 1 ), (byte) stringTableG[17] ), int.class ).invoke( null, resultArgs );
                }
                catch( Throwable e ) {
                    Throwable cause = e.getCause();
                    if( cause != null ) {
                        throw cause;
                    }
                    throw e;
                }
                int holderLength = Gravity.getAbsoluteGravity( 0, 0 ) + 37;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Class resultHolder = (Class) ReflectionHelper.loadClass( holderLength,
                        (char) ( ( elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1 ) - 1 ), Color.alpha( 0 ) + 142 );
                byte resultFieldKey = (byte) stringTableG[17];
                // The result is stored first and then stamped with the current clock value.
                resultHolder.getField( decryptStringG( (byte) 56, resultFieldKey, (byte) ( resultFieldKey | 0x1e ) ) ).set( null, fourthResult );
                long now;
                try {
                    now = ( (Long) Class.forName( clockClassName ).getDeclaredMethod( clockMethodName ).invoke( null ) ).longValue();
                }
                catch( Exception e ) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                int timeHolderLength = 36 - TextUtils.indexOf( "", '0', 0, 0 );
                char timeHolderKey = (char) ( ViewConfiguration.getEdgeSlop() >> 16 );
                float minVolume = AudioTrack.getMinVolume();
                Class timeHolder = (Class) ReflectionHelper.loadClass( timeHolderLength, timeHolderKey,
                        142 - ( minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1 ) );
                byte[] table = stringTableG;
                timeHolder.getField( decryptStringG( timeFieldKey, (byte) table[29], (byte) -table[35] ) ).set( null, checkTime );
            }
            // The fourth result's slot 0 is compared with its slot 1.
            int fourthExpected = ( (int[]) fourthResult[1] )[0];
            int fourthActual = ( (int[]) fourthResult[0] )[0];
            if( fourthActual != fourthExpected ) {
                new ArrayList<>().add( (String) fourthResult[2] );
                Toast.makeText( null, fourthActual / ( ( fourthActual - 1 ) * fourthActual % 2 ), 0 ).show();
            }
            // The fifth check is skipped without an application context. Its freshness window is
            // 1920 clock units, and its result method takes three arguments.
            fifthCheck: {
                Object[] fifthResult;
                fifthLoaded: {
                    fifthRefresh: {
                        try {
                            long lastCheckTime = ( (Class) ReflectionHelper.loadClass( 26
                                    - TextUtils.indexOf( "", '0', 0 ), (char) ( -16717168 - Color.rgb( 0, 0, 0 ) ),
                                    TextUtils.indexOf( "", '0', 0 ) + 180 ) )
                                    .getField( decryptStringG( timeFieldStart, (byte) ( stringTableG[53] + 1 ), (byte) stringTableG[17] ) ).getLong( null );
                            if( lastCheckTime == -1L ) {
                                break fifthRefresh;
                            }
                            // The result is stale once the stored time plus 1920 falls below the
                            // current clock value, or when the stored time is -1.
                            if( lastCheckTime + 1920L < ( (Long) Class.forName( clockClassName ).getDeclaredMethod( clockMethodName ).invoke( null ) ).longValue() ) {
                                break fifthRefresh;
                            }
                        }
                        catch( Exception e ) {
                            throw new RuntimeException();
                        }
                        Class resultHolder = (Class) ReflectionHelper.loadClass( ( KeyEvent.getMaxKeyCode()
                                >> 16 ) + 27, (char) ( TextUtils.indexOf( "", "", 0, 0 ) + 60048 ),
                                179 - KeyEvent.getDeadChar( 0, 0 ) );
                        byte[] table = stringTableG;
                        fifthResult = (Object[]) resultHolder.getField( decryptStringG( (byte) table[6], (byte) -table[55], (byte) table[40] ) ).get( null );
                        break fifthLoaded;
                    }
                    float minVolume = AudioTrack.getMinVolume();
                    int contextClassIndex = ( minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1 ) + 1633446123;
                    short contextClassOffset = (short) ( ViewConfiguration.getWindowTouchSlop() >> 8 );
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int contextClassLength = ( elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1 ) + 4;
                    int contextClassFirstChar = ( android.os.Process.myPid() >> 22 ) - 2007521135;
                    byte contextClassMask = (byte) ( 115 - View.MeasureSpec.getSize( 0 ) );
                    Object[] contextClassOut;
                    Object[] contextClassResult = contextClassOut = new Object[1];
                    decodeStringA( contextClassIndex, contextClassOffset, contextClassLength, contextClassFirstChar, contextClassMask, contextClassOut );
                    // The Context class and its accessor method are decoded the same way as in the
                    // second and third checks.
                    Class<?> contextClass = Class.forName( (String) contextClassResult[0] );
                    int contextMethodIndex = 1633446148 - ( ViewConfiguration.getJumpTapTimeout() >> 16 );
                    short contextMethodOffset = (short) ( ViewConfiguration.getKeyRepeatTimeout() >> 16 );
                    int contextMethodLength = -3 - ( ViewConfiguration.getMaximumDrawingCacheSize() >> 24 );
                    int contextMethodFirstChar = -2007521133 - ( ViewConfiguration.getMinimumFlingVelocity() >> 16 );
                    byte contextMethodMask = (byte) ( 39 - ( ViewConfiguration.getScrollBarSize() >> 8 ) );
                    Object[] contextMethodOut;
                    Object[] contextMethodResult = contextMethodOut = new Object[1];
                    decodeStringA( contextMethodIndex, contextMethodOffset, contextMethodLength, contextMethodFirstChar, contextMethodMask, contextMethodOut );
                    Context context = (Context) contextClass.getMethod( (String) contextMethodResult[0] ).invoke( null, (Object[]) null );
                    if( context != null ) {
                        context = context.getApplicationContext();
                    }
                    // No application context means the fifth check is skipped entirely.
                    if( context == null ) {
                        break fifthCheck;
                    }
                    int checkValue;
                    try {
                        Object[] checkArgs = { this };
                        byte checkerClassLength = (byte) decodeBytesB[25];
                        byte checkerClassFirst = (byte) checkerClassLength;
                        Object[] checkerClassOut = new Object[1];
                        decodeStringB( checkerClassLength, checkerClassFirst, (byte) checkerClassFirst, checkerClassOut );
                        Class<?> checkerClass = Class.forName( (String) checkerClassOut[0] );
                        byte checkerMethodLength = (byte) decodeBytesB[25];
                        byte checkerMethodFirst = (byte) decodeBytesB[9];
                        byte checkerMethodStart = (byte) -decodeBytesB[31];
                        Object[] checkerMethodOut = new Object[1];
                        decodeStringB( checkerMethodLength, checkerMethodFirst, checkerMethodStart, checkerMethodOut );
                        checkValue = ( (Integer) checkerClass.getMethod( (String) checkerMethodOut[0], Object.class ).invoke( null, checkArgs ) ).intValue();
                    }
                    catch( Throwable e ) {
                        Throwable cause = e.getCause();
                        if( cause != null ) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The arguments are Context, check value and the constant 4, matching the
                        // three parameter types built below. The first parameter type is resolved
                        // by name through decodeStringB instead of using Context.class.
                        Object[] resultArgs = new Object[3];
                        resultArgs[2] = 4;
                        resultArgs[1] = checkValue;
                        resultArgs[0] = context;
                        // The class and method names for the fifth result come from
                        // decryptStringP, which draws on a different table than the other checks.
                        Class<?> resultClass = Class.forName( decryptStringP( (byte) stringTableP[25], (byte) stringTableP[50], (byte) stringTableP[9] ) );
                        byte resultMethodKey = (byte) stringTableP[9];
                        String resultMethodName = decryptStringP( resultMethodKey, (byte) ( resultMethodKey | 0x48 ), (byte) stringTableP[25] );
                        Class[] parameterTypes = new Class[3];
                        byte contextTypeLength = (byte) decodeBytesB[9];
                        byte contextTypeFirst = (byte) -decodeBytesB[32];
                        Object[] contextTypeOut = new Object[1];
                        decodeStringB( contextTypeLength, contextTypeFirst, (byte) 37, contextTypeOut );
                        parameterTypes[0] = Class.forName( (String) contextTypeOut[0] );
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        fifthResult = (Object[]) resultClass.getMethod( resultMethodName, parameterTypes ).invoke( null, resultArgs );
                    }
                    catch( Throwable e ) {
                        Throwable cause = e.getCause();
                        if( cause != null ) {
                            throw cause;
                        }
                        throw e;
                    }
                    int resultHolderLength = Color.green( 0 ) + 27;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    Class resultHolder = (Class) ReflectionHelper.loadClass( resultHolderLength,
                            (char) ( ( elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1 ) + 60047 ),
                            TextUtils.getCapsMode( "", 0, 0 ) + 179 );
                    byte[] table = stringTableG;
                    // The fifth result and then its timestamp are written to the same static
                    // fields that the freshness test reads.
                    resultHolder.getField( decryptStringG( (byte) table[6], (byte) -table[55], (byte) table[40] ) ).set( null, fifthResult );
                    long now;
                    try {
                        now = ( (Long) Class.forName( clockClassName ).getDeclaredMethod( clockMethodName ).invoke( null ) ).longValue();
                    }
                    catch( Exception e ) {
                        throw new RuntimeException();
                    }
                    Long checkTime = now;
                    int timeHolderLength = 26 - TextUtils.lastIndexOf( "", '0', 0 );
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Class timeHolder = (Class) ReflectionHelper.loadClass( timeHolderLength,
                            (char) ( 60049 - ( globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1 ) ),
                            ( KeyEvent.getMaxKeyCode() >> 16 ) + 179 );
                    byte[] timeTable = stringTableG;
                    timeHolder.getField( decryptStringG( timeFieldStart, (byte) ( timeTable[53] + 1 ), (byte) timeTable[17] ) ).set( null, checkTime );
                }
                // The fifth result's slot 0 is compared with its slot 1.
                int fifthExpected = ( (int[]) fifthResult[1] )[0];
                int fifthActual = ( (int[]) fifthResult[0] )[0];
                if( fifthActual != fifthExpected ) {
                    // On a mismatch, two static methods of a loaded class are each called with the
                    // whole fifth result array, and their return values are collected in a list.
                    List list = new ArrayList<>();
                    Object firstReport;
                    try {
                        Object[] reportArgs = { fifthResult };
                        firstReport = ( (Class) ReflectionHelper.loadClass( View.getDefaultSize( 0, 0 ) + 23,
                                (char) ( ( ViewConfiguration.getMinimumFlingVelocity() >> 16 ) + 63938 ),
                                1151 - TextUtils.lastIndexOf( "", '0', 0 ) ) )
                                .getMethod( "IconCompatParcelizer", Object[].class ).invoke( null, reportArgs );
                    }
                    catch( Throwable e ) {
                        Throwable cause = e.getCause();
                        if( cause != null ) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add( firstReport );
                    Object secondReport;
                    try {
                        Object[] reportArgs = { fifthResult };
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int reportClassLength = 24 - ( globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1 );
                        char reportClassKey = (char) ( 63938 - ( android.os.Process.getThreadPriority( 0 ) + 20 >> 6 ) );
                        long reportUptime = SystemClock.uptimeMillis();
                        secondReport = ( (Class) ReflectionHelper.loadClass( reportClassLength, reportClassKey,
                                ( reportUptime < 0L ? -1 : reportUptime == 0L ? 0 : 1 ) + 1151 ) )
                                .getMethod( "RemoteActionCompatParcelizer", Object[].class ).invoke( null, reportArgs );
                    }
                    catch( Throwable e ) {
                        Throwable cause = e.getCause();
                        if( cause != null ) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add( secondReport );
                    Toast.makeText( null, fifthActual + ( (Integer) null ).intValue(), 1 ).show();
                }
            }
            // Normal fragment creation happens only after every check has run.
            super.onCreate( savedInstanceState );
            logLifecycle( "lifecycle onCreate : " );
            // Saved state takes priority over arguments, so values restored after recreation win
            // over the original arguments. The keys and defaults match those written in
            // onSaveInstanceState.
            if( savedInstanceState != null ) {
                hasToolbar = savedInstanceState.getBoolean( "with_toolbar", true );
                hasNavIcon = savedInstanceState.getBoolean( "show_nav_back", true );
                isHome = savedInstanceState.getBoolean( "is_home", false );
            }
            else if( getArguments() != null ) {
                hasToolbar = getArguments().getBoolean( "with_toolbar", true );
                hasNavIcon = getArguments().getBoolean( "show_nav_back", true );
                isHome = getArguments().getBoolean( "is_home", false );
            }
        }
        catch( Throwable undeclared ) {
            // Because rethrow always throws, this throw statement is never reached. It only lets
            // the compiler accept the catch block.
            throw rethrow( undeclared );
        }
    }

    /**
     * Delegates to inflateFragmentView with the layout id passed to the constructor. Because that
     * method reads hasToolbar, the flag restored in onCreate decides the layout.
     */
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        logLifecycle( "lifecycle onCreateView : " + this );
        return inflateFragmentView( inflater, container, contentLayoutId );
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );
        logLifecycle( "lifecycle onViewCreated : " + this );
    }

    @Override
    public void onStart()
    {
        super.onStart();
        logLifecycle( "lifecycle onStart : " );
    }

    @Override
    public void onResume()
    {
        super.onResume();
        logLifecycle( "lifecycle onResume : " );
    }

    @Override
    public void onPause()
    {
        super.onPause();
        logLifecycle( "lifecycle onPause : " );
    }

    @Override
    public void onStop()
    {
        super.onStop();
        logLifecycle( "lifecycle onStop : " );
    }

    /**
     * The toolbar belongs to the destroyed view hierarchy. Its menu is cleared and its listener
     * removed before the reference is dropped, and clearMenu needs the toolbar to still be set.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        logLifecycle( "lifecycle onDestroyView : " );
        if( toolbar !=
                null ) {
            clearMenu();
            toolbar.setOnClickListener( null );
            toolbar = null;
        }
    }

    /**
     * Writes the three flags under the same keys that onCreate reads, so the toolbar and
     * back-arrow choices survive recreation.
     */
    @Override
    public void onSaveInstanceState( Bundle outState )
    {
        super.onSaveInstanceState( outState );
        outState.putBoolean( "with_toolbar", hasToolbar );
        outState.putBoolean( "show_nav_back", hasNavIcon );
        outState.putBoolean( "is_home", isHome );
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        logLifecycle( "lifecycle onDestroy : " );
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        logLifecycle( "lifecycle onDetach : " );
    }

    /**
     * Writes a lifecycle line through LogFacade only when the logLifecycle flag is on. The
     * fragment itself is passed along with the message.
     */
    private void logLifecycle( String message )
    {
        if( logLifecycle ) {
            LogFacade.log( "", message, this );
        }
    }

    /**
     * Shared translations helper from AppComponents. Nothing is held by the fragment.
     */
    public Translations getTrHelper()
    {
        return AppComponents.getTrHelper();
    }

    /**
     * Returns the process-wide ThemeHelper singleton.
     */
    public ThemeHelper getThemeHelper()
    {
        return ThemeHelper.getInstance();
    }

    /**
     * The convenience overload passes a null filter, so every event type runs.
     */
    public void executeEvents( final List<NavEvent> events, final RenderValues values )
    {
        executeEvents( events, null, values );
    }

    /**
     * A null list does nothing, and null entries are skipped. Each event runs in its own try
     * block, so one failing event is logged and the remaining events still run in list order.
     */
    public void executeEvents( final List<NavEvent> events, final NavEvent.NavEventType filterType, final RenderValues values )
    {
        if( events == null ) {
            return;
        }
        for( final NavEvent event : events ) {
            if( event == null ) {
                continue;
            }
            // if filterType != null, then only events of this specific type are executed
            // if filterType == null, then no filtering at all, all event types will be executed
            if( filterType != null && event.getType() != filterType ) {
                continue;
            }
            try {
                // event.target is an expression that has to be rendered
                final String target = TemplateRenderer.render( event.getTarget(), values );
                // dispatch the event based on the target scheme
                final Uri uri = Uri.parse( target );
                if( uri.getScheme() != null ) {
                    FunctionFactory.fromUri( target ).build().execute( this );
                }
                else {
                    FunctionFactory.fromMap( (Map) values.get( "action" ) ).build().execute( this );
                }
            }
            catch( Exception e ) {
                AppLog.error( TAG, "Unable to execute event!", e );
            }
        }
    }

    /**
     * Clears the toolbar title to an empty string. inflateFragmentView calls it while building the
     * toolbar.
     */
    public void setTitle()
    {
        setTitle( "" );
    }

    /**
     * Does nothing while there is no toolbar, that is before onCreateView or after onDestroyView,
     * or when hasToolbar is false.
     */
    public void setTitle( String title )
    {
        if( toolbar != null ) {
            this.toolbar.setTitle( title );
        }
    }

    /**
     * Wraps the activity in a ContextThemeWrapper so the layout's attributes resolve against
     * themeId instead of the activity's theme. The boolean is passed to inflate as attachToRoot:
     * when it is true, the view is added to the container and the container is returned.
     */
    protected View inflateThemedView( ViewGroup container, LayoutInflater inflater, int id, int themeId, boolean wireUpClickListeners )
    {
        Context contextThemeWrapper = new ContextThemeWrapper( getActivity(), themeId );
        LayoutInflater localInflater = inflater.cloneInContext( contextThemeWrapper );
        return localInflater.inflate( id, container, wireUpClickListeners );
    }

    /**
     * True only while the fragment is added to an activity and not detached.
     */
    public boolean isActive()
    {
        return isAdded() && !isDetached();
    }

    /**
     * Returns the theme's whole default node, while setupToolbarColor reads only its
     * "navigation_bar" child.
     */
    protected JsonNode getNavThemeDirectives()
    {
        return ThemeHelper.getInstance().loadedTheme().getDefault();
    }

    /**
     * Hides the custom action-bar view without removing it, and does nothing if there is no
     * activity, no action bar or no custom view.
     */
    protected void clearCustomActionBar()
    {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if( activity != null ) {
            ActionBar supportActionBar = activity.getSupportActionBar();

            if( supportActionBar != null && supportActionBar.getCustomView() != null ) {
                supportActionBar.getCustomView().setVisibility( View.GONE );
            }
        }
    }

    /**
     * Returns null when the fragment is not attached, so callers must check for null.
     */
    public FragmentManager getActivityFragmentManager()
    {
        if( getActivity() == null ) {
            return null;
        }
        return getActivity().getSupportFragmentManager();
    }

    /**
     * Adds the menu resource's items to whatever the toolbar menu already holds. Returns null when
     * the fragment has no toolbar.
     */
    protected Menu inflateMenu( int menuId )
    {
        if( toolbar == null ) {
            return null;
        }
        toolbar.inflateMenu( menuId );
        return toolbar.getMenu();
    }

    /**
     * Removes all toolbar menu items. onDestroyView calls it before releasing the toolbar.
     */
    public void clearMenu()
    {
        if( toolbar != null ) {
            toolbar.getMenu().clear();
        }
    }

    /**
     * Records the latest picture-in-picture state reported by the framework so that
     * getIsInPictureInPicture can answer without asking the activity.
     */
    @Override
    public void onPictureInPictureModeChanged( boolean isInPictureInPictureMode )
    {
        super.onPictureInPictureModeChanged( isInPictureInPictureMode );
        this.isInPictureInPicture = isInPictureInPictureMode;
    }

    public boolean getIsInPictureInPicture()
    {
        return this.isInPictureInPicture;
    }

    /**
     * Builds a string one character at a time and writes it into decodedString[0]. The first
     * character is firstChar plus a stored base. Each following character is the previous one plus
     * ((table entry + offset) XOR mask), reading the table backwards from a start position. A
     * character count that is not positive produces an empty string.
     */
    private static void decodeStringA( int index, short offset, int length, int firstChar, byte mask, Object[] decodedString )
    {
        UploadStatus state = new UploadStatus();
        StringBuilder builder = new StringBuilder();
        int count = length + (int) ( decodeBaseE ^ 0x164fc120d0494549L );
        int countFromTable;
        // A computed count of -1 means the real count is read from the table entry at the index.
        // countFromTable then also shifts the start position by one.
        if( count == -1 ) {
            countFromTable = 1;
        }
        else {
            countFromTable = 0;
        }
        if( countFromTable != 0 ) {
            byte[] bytes = decodeBytesA;
            // The null test on the table decides whether counts and entries are read from the byte
            // table or from the short table. initDecodeTables always assigns the byte table.
            if( bytes != null ) {
                int size = bytes.length;
                byte[] decoded = new byte[size];
                for( int position = 0; position < size; position++ ) {
                    decoded[position] = (byte) (int) ( bytes[position] ^ 0x164fc120d0494549L );
                }
                bytes = decoded;
            }
            if( bytes != null ) {
                count = (byte) ( (byte) (int) ( decodeBytesA[index
                        + (int) ( decodeBaseD ^ 0x164fc120d0494549L )] ^ 0x164fc120d0494549L )
                        + (int) ( decodeBaseE ^ 0x164fc120d0494549L ) );
            }
            else {
                count = (short) ( (short) (int) ( decodeShortsB[index
                        + (int) ( decodeBaseD ^ 0x164fc120d0494549L )] ^ 0x164fc120d0494549L )
                        + (int) ( decodeBaseE ^ 0x164fc120d0494549L ) );
            }
        }
        // The first character is appended before the loop, so the loop adds count minus 1 more
        // characters. For example, a count of 3 gives the first character plus two derived ones.
        if( count > 0 ) {
            state.position = index + count - 2
                    + (int) ( decodeBaseD ^ 0x164fc120d0494549L ) + countFromTable;
            state.current = (char) ( firstChar + (int) ( decodeOffsetC ^ 0x164fc120d0494549L ) );
            builder.append( state.current );
            state.previous = state.current;
            byte[] bytes = decodeBytesA;
            if( bytes != null ) {
                int size = bytes.length;
                byte[] decoded = new byte[size];
                for( int position = 0; position < size; position++ ) {
                    decoded[position] = (byte) (int) ( bytes[position] ^ 0x164fc120d0494549L );
                }
                bytes = decoded;
            }
            int hasBytes = bytes != null ? 1 : 0;
            state.counter = 1;
            while( state.counter < count ) {
                if( hasBytes != 0 ) {
                    byte value = (byte) (int) ( decodeBytesA[state.position--]
                            ^ 0x164fc120d0494549L );
                    // Each character depends on the one before it, so entries must be read
                    // strictly in order from the start position downwards.
                    state.current = (char) ( state.previous + ( (byte) ( value + offset ) ^ mask ) );
                }
                else {
                    short value = (short) (int) ( decodeShortsB[state.position--]
                            ^ 0x164fc120d0494549L );
                    state.current = (char) ( state.previous + ( (short) ( value + offset ) ^ mask ) );
                }
                builder.append( state.current );
                state.previous = state.current;
                state.counter++;
            }
        }
        decodedString[ 0 ] = builder.toString();
    }

    /**
     * Decodes a string of length + 4 bytes. The first byte is first + 65, and each next byte is
     * the previous byte plus the table entry at index, minus 1, with the index starting at 90 -
     * start. For example, start 88, first 0 and length 0 give four bytes beginning with 65 at
     * table index 2. String(byte[], 0) zero-extends each byte into a char.
     */
    private static String decryptStringG( byte start, byte first, short length )
    {
        int index = 90 - start;
        int value = first + 65;
        int size = length + 4;
        byte[] table = stringTableG;
        byte[] result = new byte[size];
        int last = size - 1;
        int position;
        if( table == null ) {
            index++;
            value = last + value - 1;
            position = 0;
        }
        else {
            position = 0;
        }
        // The loop ends by returning as soon as the last position is written, so exactly size
        // bytes are produced.
        while( true ) {
            result[position] = (byte) value;
            if( position == last ) {
                return new String( result, 0 );
            }
            position++;
            byte delta = table[index];
            index++;
            value = value + delta - 1;
        }
    }

    /**
     * Decodes a string of lengthKey * 43 + 31 bytes, so a lengthKey of 0 gives 31 characters and 1
     * gives 74. The first byte is 99 - firstKey * 34. Each later byte adds the next table entry,
     * and because the index is incremented before each read, the first delta comes from startKey +
     * 5.
     */
    private static String decryptStringP( byte lengthKey, byte startKey, int firstKey )
    {
        int size = lengthKey * 43 + 31;
        int index = startKey + 4;
        byte[] table = stringTableP;
        int value = 99 - firstKey * 34;
        byte[] result = new byte[size];
        int last = size - 1;
        int position;
        if( table == null ) {
            position = 0;
            value = last + value;
        }
        else {
            position = 0;
        }
        while( true ) {
            result[position] = (byte) value;
            index++;
            if( position == last ) {
                return new String( result, 0 );
            }
            position++;
            value = table[index] + value;
        }
    }

    /**
     * Decodes a string of lengthKey * 7 + 16 bytes into decodedString[0]. The first byte is 106 -
     * firstKey, and each later byte subtracts the table entry and 4 from the previous one,
     * starting at table index 41 - startKey.
     */
    private static void decodeStringB( short lengthKey, int firstKey, byte startKey, Object[] decodedString )
    {
        byte[] table = decodeBytesB;
        int index = 41 - startKey;
        int size = lengthKey * 7 + 16;
        int value = 106 - firstKey;
        byte[] result = new byte[size];
        int position = -1;
        int last = size - 1;
        if( table == null ) {
            value = index - last - 4;
            position = -1;
            index++;
        }
        // position starts at -1 and is incremented before each write, so the first byte lands at
        // index 0 and the last at size - 1.
        while( true ) {
            position++;
            result[position] = (byte) value;
            if( position == last ) {
                decodedString[ 0 ] = new String( result, 0 );
                return;
            }
            value = value - table[index] - 4;
            index++;
        }
    }

    /**
     * Sets the bases and the byte table used by decodeStringA. The static initializer calls it, so
     * they are in place before any instance's onCreate decodes a name. decodeShortsB is never
     * assigned here.
     */
    private static void initDecodeTables()
    {
        decodeBaseD = 1324012145;
        decodeOffsetC = -1478421863;
        decodeBytesA = new byte[] {  };
        decodeBaseE = -800504484;
    }

    // lets a checked throwable pass through a method that does not declare it
    private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T
    {
        // At the call site T is inferred as RuntimeException, so the compiler demands no throws
        // clause. The cast is erased at runtime, so the original throwable is thrown unchanged.
        // The RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Table read only by decryptStringP, both as deltas and as a source of key bytes for the fifth
     * check.
     */
    public static final byte[] stringTableP = new byte[] {  };
    public static final int stringTablePLength = 176;
    /**
     * Table read by decryptStringG for deltas, and indexed directly in onCreate to derive the keys
     * that name the cached result and timestamp fields.
     */
    public static final byte[] stringTableG = new byte[] {  };
    public static final int stringTableGLength = 161;
    /**
     * Assigned once in the static initializer and used by decodeStringA to shift the start
     * position.
     */
    private static int decodeBaseD;
    private static int decodeOffsetC;
    /**
     * Entries are stored masked and unmasked one at a time as decodeStringA reads them.
     */
    private static byte[] decodeBytesA;
    private static short[] decodeShortsB;
    private static int decodeBaseE;
    /**
     * Read by decodeStringB for deltas and indexed directly in onCreate for the keys that name the
     * checking class and its method.
     */
    private static byte[] decodeBytesB = new byte[] {  };
    public static final int decodeIndex = 3;

    static {
        // Running at class initialization guarantees that the decode fields are set before the
        // first instance is created.
        initDecodeTables();
    }
}
