/*
 * Hosts a document viewer and its user interface inside a fragment by handing its lifecycle
 * callbacks and most public calls to a delegate of type e, which onCreateView creates.
 * HostCallbacks gives that delegate the fragment's arguments, child fragment manager and view
 * container. A configuration set before the view exists waits in configurationToApply and is
 * merged into the arguments in onCreateView; later changes go to the delegate, which can call back
 * through performApplyConfiguration to rebuild itself while keeping the loaded document.
 * onCreateOptionsMenu and getUserInterfaceViewMode first run a reflective counter check against
 * shared static state, and continue only when its two counters match. Three static decoders turn
 * the byte tables into the names that check looks up.
 */
package com.pspdfkit.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.configuration.activity.UserInterfaceViewMode;
import com.pspdfkit.internal.ej;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.jq;
import com.pspdfkit.internal.nd;
import com.pspdfkit.internal.ui.e;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

import java.util.ArrayList;
import java.util.List;

import shared.ActivityHost;
import shared.AnnotationCreationInspectorController;
import shared.AnnotationEditingInspectorController;
import o.ClassResolver;
import shared.DataProvider;
import shared.DecoderState;
import shared.DocumentCoordinator;
import shared.DocumentLoader;
import shared.DocumentPrintDialogFactory;
import shared.DocumentSaveOptions;
import shared.DocumentSharingDialogFactory;
import o.FragmentTransactionBuilder;
import shared.PageClickOverrides;
import shared.PdfDocument;
import shared.PdfUiFragmentApi;
import shared.PrintOptionsProvider;
import shared.PropertyInspectorCoordinator;
import shared.PropertyInspectorCoordinatorLayout;
import shared.SharingActionMenuListener;
import shared.SharingOptionsProvider;

/**
 * Fragment that displays a document together with the user interface. The view of this fragment is a
 * {@link FrameLayout} that hosts the document views.
 */
public class PdfUiFragment extends Fragment implements PdfUiFragmentApi {

    /**
     * Bundle key under which onSaveInstanceState stores the inner document fragment's state next
     * to the delegate's own state. Changing this string means a bundle saved under the old key is
     * no longer found when the state is read back.
     */
    private final static String STATE_FRAGMENT = "PdfActivity.ConfigurationChanged.FragmentState";
    /**
     * Configuration passed to setConfiguration while no delegate existed. getConfiguration returns
     * it until onCreateView merges it into the arguments and clears it, so it is applied at most
     * once.
     */
    @Nullable
    private PdfActivityConfiguration configurationToApply;
    /**
     * Delegate that does the real work. It is null until onCreateView and is replaced by
     * applyConfiguration. Most public methods below call it without a null check, so they may only
     * be used after the view has been created.
     */
    @Nullable
    private e implementation;
    /**
     * Root view returned from onCreateView. HostCallbacks.setPdfView swaps its child, so it holds
     * at most one document view.
     */
    @Nullable
    private FrameLayout viewContainer;
    /**
     * Built by the field initializer so it already exists when onCreateView and applyConfiguration
     * hand it to each new delegate. It reads the arguments and child fragment manager through the
     * fragment each time it is asked, not once at construction.
     */
    private final HostCallbacks internalPdfUi = new HostCallbacks(this);
    /**
     * Delta table read by decodeName; the callers read entries at positions as high as 82, and
     * decodeName also walks it from a computed start position.
     */
    public static final byte[] stringKeys = new byte[]{};
    /**
     * Used only as seedB & 5, which is 1 because 91 is binary 1011011 and 5 is 101. That 1 selects
     * the field-name arguments for the cached counters.
     */
    public static final int seedB = 91;
    /**
     * Delta table read by decodeFieldName, starting at position index * 3 + 4.
     */
    public static final byte[] keyBytes = new byte[]{};
    public static final int seedE = 163;
    public static final int magicOffset = 65;
    /**
     * Delta table read by decodeBytes; the callers also take start, index and length arguments
     * straight from its entries.
     */
    private static byte[] encodedBytes = new byte[]{};
    /**
     * Combined with a long constant in decodeChars into the fixed amount subtracted from every
     * decoded character.
     */
    private static int xorSeed = -1862410312;

    /**
     * Applies the configuration to the current document and also replaces the fragment representing it, while keeping the document.
     */
    private void applyConfiguration() {
        // The delegate's state goes into the arguments under "activityState", not into a
        // saved-instance bundle, because the replacement delegate below is created with
        // onCreate(null).
        final Bundle state = new Bundle();
        implementation.onSaveInstanceState(state, true, true);
        // requirePdfParameters throws IllegalStateException when the fragment has no arguments, so
        // this step fails before anything is torn down.
        requirePdfParameters().putBundle("activityState", state);

        // Retain the document so that it does not need to be loaded again by the re-created implementation.
        e.retainedDocument = implementation.getDocument();

        // Next, remove the old fragment.
        final PdfFragment oldFragment = implementation.getFragment();
        // The old inner fragment is removed only if the delegate created one. The removal goes
        // through the child fragment manager that HostCallbacks supplies.
        if (oldFragment != null) {
            new FragmentTransactionBuilder(internalPdfUi.getFragmentManager()).remove(oldFragment).commit();
        }

        // Re-create the implementation.
        implementation.onPause();
        // The old delegate is taken through pause, stop and destroy, the reverse of start-up
        // order. Only then is the new one created with the same activity, fragment and callbacks
        // and taken through create, start and resume. requireActivity must return an ActivityHost,
        // or the cast throws ClassCastException.
        implementation.onStop();
        implementation.onDestroy();
        implementation = new e((ActivityHost) requireActivity(), this, internalPdfUi);
        implementation.onCreate(null);
        implementation.onStart();
        implementation.onResume();
    }

    private Bundle requirePdfParameters() {
        // HostCallbacks returns getArguments(), which is null when the fragment was built without
        // an arguments bundle.
        Bundle parameters = internalPdfUi.getPdfParameters();
        if (parameters == null) {
            throw new IllegalStateException("PdfUiFragment was not initialized with proper arguments!");
        }
        return parameters;
    }

    /**
     * @return The configuration used by this fragment.
     */
    @NonNull
    @Override
    public PdfActivityConfiguration getConfiguration() {
        // The configuration is taken from the first source that has one: the live delegate, then
        // the pending configurationToApply, then the arguments under "PSPDF.Configuration".
        if (implementation != null) {
            return implementation.getConfiguration();
        } else if (configurationToApply != null) {
            // Configuration was not yet applied, return it.
            return configurationToApply;
        } else {
            // Fallback to the configuration stored in the fragment arguments.
            PdfActivityConfiguration config = requirePdfParameters().getParcelable("PSPDF.Configuration");
            // ik.b is handed the null test and a message, so a missing configuration in the
            // arguments is reported here and not later at a use site.
            ik.b(config != null, "PdfConfiguration may not be null!");
            return config;
        }
    }

    /**
     * @return actual implementation class. This method can return null during early view lifecycle events.
     */
    @Nullable
    @Override
    public e getImplementation() {
        return implementation;
    }

    /**
     * super runs before the delegate. A result delivered before onCreateView would reach a null
     * delegate.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        implementation.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This is not a Fragment callback, so the host activity has to call it. With no delegate yet
     * it returns false, which leaves back handling to the caller.
     */
    public boolean onBackPressed() {
        if (implementation != null) {
            return implementation.onBackPressed();
        } else {
            return false;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The whole check sits inside one try so that checked throwables unwrapped from the
        // reflective calls can leave through sneakyThrow, even though this override declares no
        // checked exceptions.
        try {
            // Reads the cached check counters, refreshing them through reflection once the stored timestamp expired.
            Object[] counters;
            // Breaking out of this block skips the refresh code and goes straight to the counter
            // comparison, with counters already read from the shared field.
            resolved:
            {
                byte fieldStart;
                byte fieldIndex;
                byte fieldLength;
                // Breaking out of this inner block lands on the refresh path below, which rebuilds
                // the counters and stores a new timestamp.
                refresh:
                {
                    try {
                        // The arguments come from platform calls on empty or zero inputs.
                        // TextUtils.lastIndexOf on an empty string gives -1 and Color.blue(0)
                        // gives 0, so the call receives 27, the char 60048 and 179. The static
                        // fields of the resolved class hold the shared timestamp and counters.
                        Class<?> stateClass = (Class<?>) ClassResolver.resolve(TextUtils.lastIndexOf("", '0') + 28,
                                (char) (60048 - Color.blue(0)), TextUtils.lastIndexOf("", '0', 0, 0) + 180);
                        // All three name arguments are 0, so decodeFieldName builds a four-byte
                        // name that starts from value 114 and reads keyBytes from position 4. The
                        // refresh path writes the timestamp back under this same name.
                        fieldStart = 0;
                        fieldIndex = fieldStart;
                        fieldLength = fieldIndex;
                        long lastCheck = stateClass.getField(decodeFieldName(fieldStart, fieldIndex, fieldLength)).getLong(null);
                        // A stored value of -1 forces the refresh path.
                        if (lastCheck == -1L) {
                            break refresh;
                        }
                        // The cached counters are reused only while the clock value read next is
                        // not greater than lastCheck + 2041.
                        long nextCheck = lastCheck + 2041L;
                        Object[] clockName = new Object[1];
                        // Each single-element array is an out parameter: decodeChars puts the
                        // decoded class or method name into slot 0, and the next line reads it
                        // back.
                        decodeChars(false, new char[]{}, KeyEvent.normalizeMetaState(0) + 22,
                                21 - TextUtils.indexOf("", '0', 0), 259 - (ViewConfiguration.getEdgeSlop() >> 16), clockName);
                        Class<?> clock = Class.forName((String) clockName[0]);
                        Object[] timeMethodName = new Object[1];
                        decodeChars(false, new char[]{}, 10 - TextUtils.lastIndexOf("", '0', 0),
                                TextUtils.indexOf("", "", 0) + 15, 262 - MotionEvent.axisFromString(""), timeMethodName);
                        // The decoded static no-argument method is invoked on the decoded class,
                        // and its Long result is compared with nextCheck. Once the clock has
                        // passed nextCheck, the counters are rebuilt.
                        if (nextCheck < ((Long) clock.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception exception) {
                        // Any reflective failure while reading the timestamp becomes a
                        // RuntimeException with no message and no cause.
                        throw new RuntimeException();
                    }
                    // Reuse path: it reads the Object[] cached under the name decodeFieldName(1,
                    // 1, 1) and jumps to the comparison. The timestamp is left unchanged, so the
                    // window still ends at the old lastCheck + 2041.
                    float maxVolume = AudioTrack.getMaxVolume();
                    Class<?> stateClass = (Class<?>) ClassResolver.resolve((maxVolume > 0.0F ? 1
                            : maxVolume == 0.0F ? 0 : -1) + 26, (char) (TextUtils.getOffsetAfter("", 0) + 60048),
                            179 - KeyEvent.normalizeMetaState(0));
                    byte countersIndex = (byte) (seedB & 5);
                    counters = (Object[]) stateClass.getField(decodeFieldName(countersIndex, countersIndex, countersIndex)).get(null);
                    break resolved;
                }
                // Refresh path: a Context is obtained by decoding a class name and the name of a
                // static no-argument method on it, then invoking that method with no arguments.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Object[] contextOwnerName = new Object[1];
                decodeChars(true, new char[]{}, 4 - Long.signum(elapsedRealtime), 26 - Color.blue(0),
                        (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 259, contextOwnerName);
                Class<?> contextOwner = Class.forName((String) contextOwnerName[0]);
                Object[] contextGetterName = new Object[1];
                decodeChars(true, new char[]{}, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 8,
                        18 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), TextUtils.indexOf("", "", 0, 0) + 266,
                        contextGetterName);
                Context context = (Context) contextOwner.getMethod((String) contextGetterName[0]).invoke(null, (Object[]) null);
                // The application context is passed on in place of whatever context the static
                // method returned.
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // With no context available, the check is skipped: the menu is built normally, and
                // the shared counters and timestamp stay as they were.
                if (context == null) {
                    super.onCreateOptionsMenu(menu, inflater);
                    implementation.onCreateOptionsMenu(menu);
                    return;
                }
                int checkValue;
                // A decoded static method taking one Object is invoked with this fragment, and its
                // Integer result becomes the second argument of the counter call. The catch
                // rethrows the wrapped cause when there is one, so callers see the method's own
                // exception and not the reflection wrapper.
                try {
                    Object[] helperArgs = {this};
                    byte nameStart = encodedBytes[25];
                    byte nameLength = encodedBytes[9];
                    Object[] helperName = new Object[1];
                    decodeBytes(nameStart, (byte) (nameStart | 0x25), nameLength, helperName);
                    Class<?> helper = Class.forName((String) helperName[0]);
                    Object[] helperMethodName = new Object[1];
                    decodeBytes(encodedBytes[9], (byte) -encodedBytes[35], encodedBytes[9], helperMethodName);
                    checkValue = ((Integer) helper.getMethod((String) helperMethodName[0], Object.class).invoke(null, helperArgs)).intValue();
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // The counter method takes a decoded parameter type followed by two ints. It is
                // invoked with the application context, checkValue and 4, and returns the Object[]
                // whose first two elements are compared below.
                try {
                    Object[] counterArgs = new Object[3];
                    counterArgs[2] = 4;
                    counterArgs[1] = checkValue;
                    counterArgs[0] = context;
                    Class<?> counterSource = Class.forName(decodeName((short) stringKeys[74], stringKeys[41], stringKeys[20]));
                    String counterMethodName = decodeName((short) -stringKeys[82], stringKeys[21], stringKeys[74]);
                    Class<?>[] parameterTypes = new Class<?>[3];
                    byte typeStart = (byte) -encodedBytes[32];
                    byte typeLength = encodedBytes[25];
                    Object[] typeName = new Object[1];
                    decodeBytes(typeStart, typeLength, typeLength, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    counters = (Object[]) counterSource.getMethod(counterMethodName, parameterTypes).invoke(null, counterArgs);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Class<?> stateClass = (Class<?>) ClassResolver.resolve(27 - TextUtils.getOffsetAfter("", 0),
                        (char) (Long.signum(zoomControlsTimeout) + 60047),
                        178 - ExpandableListView.getPackedPositionChild(0L));
                // The new counters are written to the same field the reuse path reads (name
                // arguments 1), so calls inside the next window skip the reflective work.
                byte countersIndex = (byte) (seedB & 5);
                stateClass.getField(decodeFieldName(countersIndex, countersIndex, countersIndex)).set(null, counters);
                long checkTime;
                // The clock is read after the counters are stored and written to the timestamp
                // field (name arguments 0). The next window therefore runs from the end of this
                // refresh.
                try {
                    long realtime = SystemClock.elapsedRealtime();
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    Object[] clockName = new Object[1];
                    decodeChars(false, new char[]{}, 23 - Long.signum(realtime), 21 - Long.signum(packedPosition),
                            259 - Color.blue(0), clockName);
                    Class<?> clock = Class.forName((String) clockName[0]);
                    Object[] timeMethodName = new Object[1];
                    decodeChars(false, new char[]{}, View.combineMeasuredStates(0, 0) + 11,
                            (ViewConfiguration.getTouchSlop() >> 8) + 15, 263 - (ViewConfiguration.getEdgeSlop() >> 16),
                            timeMethodName);
                    checkTime = ((Long) clock.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                } catch (Exception exception) {
                    throw new RuntimeException();
                }
                ((Class<?>) ClassResolver.resolve(View.resolveSizeAndState(0, 0, 0) + 27,
                        (char) (KeyEvent.getDeadChar(0, 0) + 60048), TextUtils.lastIndexOf("", '0', 0) + 180))
                        .getField(decodeFieldName(fieldStart, fieldIndex, fieldLength)).set(null, checkTime);
            }
            // Both elements must be int arrays. Only slot 0 of counters[1] and of counters[0] is
            // compared.
            int expected = ((int[]) counters[1])[0];
            int actual = ((int[]) counters[0])[0];
            // Mismatching counters end in a deliberate crash.
            if (actual != expected) {
                // Before the crash, two static methods on a resolved class are each invoked with
                // the counters array. Their results are collected into this list, and each call
                // rethrows the wrapped cause on failure.
                List<Object> reports = new ArrayList<>();
                Object firstReport;
                try {
                    Object[] reportArgs = {counters};
                    firstReport = ((Class<?>) ClassResolver.resolve((ViewConfiguration.getDoubleTapTimeout() >> 16) + 23,
                            (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 63938),
                            1152 - (ViewConfiguration.getScrollBarSize() >> 8)))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                reports.add(firstReport);
                Object secondReport;
                try {
                    Object[] reportArgs = {counters};
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    secondReport = ((Class<?>) ClassResolver.resolve(23 - View.resolveSize(0, 0),
                            (char) ((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 63938),
                            (android.os.Process.myPid() >> 22) + 1152))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                reports.add(secondReport);
                // Unboxing the null Integer throws NullPointerException before Toast.makeText
                // runs, so execution never reaches the menu code.
                Toast.makeText(null, actual + ((Integer) null).intValue(), Toast.LENGTH_LONG).show();
            }

            // Reached when the counters match, whether they came from the cache or from a refresh.
            // super runs first, and then the delegate adds its items to the same menu.
            super.onCreateOptionsMenu(menu, inflater);
            implementation.onCreateOptionsMenu(menu);
        } catch (Throwable thrown) {
            // The throwable comes back out unchanged, with its original type and stack trace, and
            // is not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, final Bundle savedInstanceState) {
        // A new delegate is built every time the view is created. requireActivity must return an
        // ActivityHost.
        implementation = new e((ActivityHost) requireActivity(), this, internalPdfUi);
        viewContainer = new FrameLayout(requireContext());

        // Apply the configuration that was specified before the fragment was fully created.
        if (configurationToApply != null) {
            // The pending configuration is merged into the arguments and the saved state before
            // the delegate's onCreate reads them. Clearing the field makes getConfiguration ask
            // the delegate from then on.
            e.applyConfigurationToParamsAndState(configurationToApply, requirePdfParameters(), savedInstanceState);
            configurationToApply = null;
        }

        implementation.onCreate(savedInstanceState);
        // Without this flag, the menu callbacks below would not be called for this fragment and
        // the delegate would never see them.
        setHasOptionsMenu(true);
        // The container starts empty and gets its child when the delegate calls
        // HostCallbacks.setPdfView.
        return viewContainer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super runs before the delegate here, as it does in the other lifecycle forwards.
        implementation.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The delegate's answer is returned directly, and super is never consulted.
        return implementation.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each lifecycle forward here and below calls super first and the delegate second, and
        // needs the delegate from onCreateView.
        implementation.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        implementation.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        implementation.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The delegate saves into the same outState. The inner fragment's state is added under
        // STATE_FRAGMENT only when an inner fragment exists.
        implementation.onSaveInstanceState(outState);
        if (getPdfFragment() != null) {
            outState.putParcelable(STATE_FRAGMENT, getPdfFragment()
                    .getState());
        }
    }

    @Override
    public void onSetActivityTitle(@NonNull PdfActivityConfiguration configuration, @NonNull PdfDocument document) {
        // The configuration argument is ignored; only the document reaches the delegate.
        implementation.onSetActivityTitle(document);
    }

    @Override
    public void onStart() {
        super.onStart();
        implementation.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        implementation.onStop();
    }

    /**
     * Applies a new configuration to this fragment. If the view of the fragment was not created yet, the
     * configuration is applied once it is.
     *
     * @param configuration The new configuration to apply.
     */
    public void setConfiguration(@NonNull PdfActivityConfiguration configuration) {
        // ik.a receives the argument together with its name, "configuration", for its message.
        ik.a(configuration, "configuration");

        // A live delegate takes the change at once; otherwise the change waits for onCreateView.
        // Calling this twice before the view exists keeps only the last configuration.
        if (implementation != null) {
            implementation.setConfiguration(configuration);
        } else {
            // Save the configuration to apply it in onCreateView.
            configurationToApply = configuration;
        }
    }

    /**
     * Adds a {@link PropertyInspectorCoordinatorLayout.LifecycleListener} to the property inspector that is being shown as a part of this fragment.
     *
     * @param lifecycleListener The {@link PropertyInspectorCoordinatorLayout.LifecycleListener} to add.
     */
    public void addPropertyInspectorLifecycleListener(@NonNull PropertyInspectorCoordinatorLayout.LifecycleListener lifecycleListener) {
        ik.a(lifecycleListener, "lifecycleListener");
        // Listeners live in the lifecycleListeners collection of the delegate's coordinator
        // layout. This method adds with a, and removePropertyInspectorLifecycleListener removes
        // with c.
        getImplementation().getPropertyInspectorCoordinatorLayout().lifecycleListeners.a(lifecycleListener);
    }

    @Nullable
    public PdfDocument getDocument() {
        // Returns null while no inner fragment exists, without touching its document.
        if (getPdfFragment() == null) {
            return null;
        }
        return getPdfFragment().getDocument();
    }

    @NonNull
    @Override
    public DocumentCoordinator getDocumentCoordinator() {
        return getImplementation().getDocumentCoordinator();
    }

    @Override
    public PSPDFKitViews getPSPDFKitViews() {
        return getImplementation().getViews();
    }

    @Override
    public int getPageIndex() {
        return getImplementation().getPageIndex();
    }

    @Nullable
    @Override
    public PdfFragment getPdfFragment() {
        // The delegate's views are cast to ej, whose a() supplies the inner fragment. This still
        // needs a delegate, even though the result may be null.
        return ((ej)getImplementation().getViews()).a();
    }

    /**
     * @return the instance of {@link PropertyInspectorCoordinator} that is being shown as a part of this fragment.
     */
    @Nullable
    public PropertyInspectorCoordinator getPropertyInspectorCoordinator() {
        // Hands back the same layout object that the listener add and remove methods use.
        return getImplementation().getPropertyInspectorCoordinatorLayout();
    }

    public long getScreenTimeout() {
        return getImplementation().getScreenTimeout();
    }

    public int getSiblingPageIndex(int offset) {
        // The offset goes to the delegate unchanged, and the delegate works out the page index
        // from it.
        return getImplementation().getSiblingPageIndex(offset);
    }

    @NonNull
    public UserInterfaceViewMode getUserInterfaceViewMode() {
        // This method runs the same counter check as onCreateOptionsMenu, with a window of 2014
        // instead of 2041. Every path that does not crash returns the coordinator's view mode.
        try {
            // Reads the cached check counters, refreshing them through reflection once the stored timestamp expired.
            Object[] counters;
            resolved:
            {
                byte fieldStart;
                byte fieldIndex;
                byte fieldLength;
                refresh:
                {
                    try {
                        Class<?> stateClass = (Class<?>) ClassResolver.resolve(View.resolveSizeAndState(0, 0, 0) + 27,
                                (char) (ExpandableListView.getPackedPositionGroup(0L) + 60048),
                                178 - MotionEvent.axisFromString(""));
                        fieldStart = 0;
                        fieldIndex = fieldStart;
                        fieldLength = fieldIndex;
                        // As in onCreateOptionsMenu, name arguments 0 give the timestamp field,
                        // and a stored -1 forces the refresh path.
                        long lastCheck = stateClass.getField(decodeFieldName(fieldStart, fieldIndex, fieldLength)).getLong(null);
                        if (lastCheck == -1L) {
                            break refresh;
                        }
                        long nextCheck = lastCheck + 2014L;
                        int clockRotation = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 22;
                        int clockLength = Gravity.getAbsoluteGravity(0, 0) + 22;
                        float maxVolume = AudioTrack.getMaxVolume();
                        int clockOffset = 260 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                        Object[] clockName = new Object[1];
                        decodeChars(false, new char[]{}, clockRotation, clockLength, clockOffset, clockName);
                        Class<?> clock = Class.forName((String) clockName[0]);
                        Object[] timeMethodName = new Object[1];
                        decodeChars(false, new char[]{}, (ViewConfiguration.getScrollBarSize() >> 8) + 11,
                                (ViewConfiguration.getScrollBarSize() >> 8) + 15,
                                263 - ExpandableListView.getPackedPositionType(0L), timeMethodName);
                        // Once the clock value passes lastCheck + 2014, the counters are rebuilt.
                        if (nextCheck < ((Long) clock.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception exception) {
                        throw new RuntimeException();
                    }
                    // Reuse path: it reads the cached counters under name arguments 1, since 5 &
                    // seedB is 1, and leaves the timestamp unchanged.
                    Class<?> stateClass = (Class<?>) ClassResolver.resolve(27
                            - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                            (char) (TextUtils.indexOf("", "", 0) + 60048), 179 - (android.os.Process.myTid() >> 22));
                    byte countersIndex = (byte) (5 & seedB);
                    counters = (Object[]) stateClass.getField(decodeFieldName(countersIndex, countersIndex, countersIndex)).get(null);
                    break resolved;
                }
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                long uptimeMillis = SystemClock.uptimeMillis();
                Object[] contextOwnerName = new Object[1];
                decodeChars(true, new char[]{}, Long.signum(globalActionKeyTimeout) + 2, Long.signum(uptimeMillis) + 25,
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 259, contextOwnerName);
                Class<?> contextOwner = Class.forName((String) contextOwnerName[0]);
                int getterRotation = 8 - Drawable.resolveOpacity(0, 0);
                int getterLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 18;
                long laterUptimeMillis = SystemClock.uptimeMillis();
                Object[] contextGetterName = new Object[1];
                decodeChars(true, new char[]{}, getterRotation, getterLength, Long.signum(laterUptimeMillis) + 265,
                        contextGetterName);
                Context context = (Context) contextOwner.getMethod((String) contextGetterName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // With no context available, the mode is returned directly. The check is skipped,
                // and the shared state stays as it was.
                if (context == null) {
                    return getImplementation().getUserInterfaceCoordinator().getUserInterfaceViewMode();
                }
                int checkValue;
                try {
                    Object[] helperArgs = {this};
                    byte nameStart = encodedBytes[25];
                    byte nameLength = encodedBytes[9];
                    Object[] helperName = new Object[1];
                    decodeBytes(nameStart, (byte) (nameStart | 0x25), nameLength, helperName);
                    Class<?> helper = Class.forName((String) helperName[0]);
                    Object[] helperMethodName = new Object[1];
                    decodeBytes(encodedBytes[9], (byte) -encodedBytes[35], encodedBytes[9], helperMethodName);
                    // The helper result is the int passed as the second argument of the counter
                    // call below.
                    checkValue = ((Integer) helper.getMethod((String) helperMethodName[0], Object.class).invoke(null, helperArgs)).intValue();
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                try {
                    Object[] counterArgs = new Object[3];
                    counterArgs[2] = 4;
                    counterArgs[1] = checkValue;
                    counterArgs[0] = context;
                    // Unlike onCreateOptionsMenu, the first decodeName argument is the literal
                    // 138, so reading starts at stringKeys position 4 because decodeName reads
                    // from 142 minus that argument.
                    Class<?> counterSource = Class.forName(decodeName((short) 138, stringKeys[74], stringKeys[20]));
                    String counterMethodName = decodeName((short) -stringKeys[82], stringKeys[21], stringKeys[74]);
                    Class<?>[] parameterTypes = new Class<?>[3];
                    byte typeStart = (byte) -encodedBytes[32];
                    byte typeLength = encodedBytes[25];
                    Object[] typeName = new Object[1];
                    decodeBytes(typeStart, typeLength, typeLength, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    counters = (Object[]) counterSource.getMethod(counterMethodName, parameterTypes).invoke(null, counterArgs);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                int stateKey = 27 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                char stateMarker = (char) (60048 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Class<?> stateClass = (Class<?>) ClassResolver.resolve(stateKey, stateMarker,
                        Long.signum(zoomControlsTimeout) + 178);
                byte countersIndex = (byte) (seedB & 5);
                // The new counters replace the cached ones before the new timestamp is written, as
                // in onCreateOptionsMenu.
                stateClass.getField(decodeFieldName(countersIndex, countersIndex, countersIndex)).set(null, counters);
                long checkTime;
                try {
                    Object[] clockName = new Object[1];
                    decodeChars(false, new char[]{}, 22 - (ViewConfiguration.getLongPressTimeout() >> 16),
                            (KeyEvent.getMaxKeyCode() >> 16) + 22, 259 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                            clockName);
                    Class<?> clock = Class.forName((String) clockName[0]);
                    int timeRotation = 11 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    float complexValue = TypedValue.complexToFloat(0);
                    int timeLength = 15 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1);
                    int timeOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 263;
                    Object[] timeMethodName = new Object[1];
                    decodeChars(false, new char[]{}, timeRotation, timeLength, timeOffset, timeMethodName);
                    // This clock value becomes the new lastCheck, and the next window is measured
                    // from it.
                    checkTime = ((Long) clock.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                } catch (Exception exception) {
                    throw new RuntimeException();
                }
                ((Class<?>) ClassResolver.resolve(27 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        (char) (60048 - (KeyEvent.getMaxKeyCode() >> 16)),
                        ExpandableListView.getPackedPositionChild(0L) + 180))
                        .getField(decodeFieldName(fieldStart, fieldIndex, fieldLength)).set(null, checkTime);
            }
            // The same two first elements are compared as in onCreateOptionsMenu.
            int expected = ((int[]) counters[1])[0];
            int actual = ((int[]) counters[0])[0];
            // Mismatching counters end in a deliberate crash.
            if (actual != expected) {
                List<Object> reports = new ArrayList<>();
                Object firstReport;
                try {
                    Object[] reportArgs = {counters};
                    firstReport = ((Class<?>) ClassResolver.resolve(AndroidCharacter.getMirror('0') - 25,
                            (char) (63938 - (ViewConfiguration.getTapTimeout() >> 16)),
                            1151 - (byte) KeyEvent.getModifierMetaStateMask()))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                reports.add(firstReport);
                Object secondReport;
                try {
                    Object[] reportArgs = {counters};
                    int reportKey = 23 - Color.alpha(0);
                    char reportMarker = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 63938);
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    secondReport = ((Class<?>) ClassResolver.resolve(reportKey, reportMarker,
                            Long.signum(packedPosition) + 1153))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                reports.add(secondReport);
                // Unboxing the null Integer throws NullPointerException here, so a mismatch never
                // returns a mode.
                Toast.makeText(null, actual + ((Integer) null).intValue(), Toast.LENGTH_LONG).show();
            }
            return getImplementation().getUserInterfaceCoordinator().getUserInterfaceViewMode();
        } catch (Throwable thrown) {
            // Checked throwables rethrown by the reflective calls leave unchanged through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    public void hideUserInterface() {
        // This and the other visibility methods below go through the delegate's user interface
        // coordinator.
        getImplementation().getUserInterfaceCoordinator().hideUserInterface();
    }

    public boolean isDocumentInteractionEnabled() {
        return getImplementation().isDocumentInteractionEnabled();
    }

    @UiThread
    public boolean isImageDocument() {
        // DocumentLoader receives this fragment itself, not the delegate, and must be called on
        // the UI thread.
        return DocumentLoader.isImageDocument(this);
    }

    public boolean isUserInterfaceEnabled() {
        return getImplementation().isUserInterfaceEnabled();
    }

    public boolean isUserInterfaceVisible() {
        return getImplementation().getUserInterfaceCoordinator().isUserInterfaceVisible();
    }

    /**
     * The listener hooks from here on have empty bodies or fixed results. Because the class is
     * public and not final, a subclass can override any of them.
     */
    @Override
    public boolean onDocumentClick() {
        return false;
    }

    @Override
    public void onDocumentLoadFailed(@NonNull Throwable exception) {

    }

    @Override
    public void onDocumentLoaded(@NonNull PdfDocument document) {

    }

    @Override
    public boolean onDocumentSave(@NonNull PdfDocument document, @NonNull DocumentSaveOptions saveOptions) {
        // Always returns true, whatever the document or options.
        return true;
    }

    @Override
    public void onDocumentSaveCancelled(@NonNull PdfDocument document) {

    }

    @Override
    public void onDocumentSaveFailed(@NonNull PdfDocument document, @NonNull Throwable exception) {

    }

    @Override
    public void onDocumentSaved(@NonNull PdfDocument document) {

    }

    @Override
    public void onDocumentZoomed(@NonNull PdfDocument document, int pageIndex, float scale) {

    }

    @NonNull
    @Override
    public List<Integer> onGenerateMenuItemIds(@NonNull List<Integer> createOptions) {
        // The proposed menu item ids come back as the same list instance, unfiltered.
        return createOptions;
    }

    @Override
    public void onPageChanged(@NonNull PdfDocument document, int pageIndex) {

    }

    @Override
    public boolean onPageClick(@NonNull PdfDocument document, int pageIndex, @NonNull MotionEvent event, @Nullable PointF pagePosition, @Nullable PageClickOverrides clickOverrides) {
        // Always returns false, whatever the page, event or position.
        return false;
    }

    @Override
    public void onPageUpdated(@NonNull PdfDocument document, int pageIndex) {

    }

    @Override
    public void onUserInterfaceVisibilityChanged(boolean visible) {

    }

    @UiThread
    public void setDocumentFromDataProvider(@NonNull DataProvider dataProvider, @Nullable String password) {
        // The call goes through DocumentLoader with this fragment, the same path used by the other
        // setDocument variants.
        DocumentLoader.setDocumentFromDataProvider(this, dataProvider, password);
    }

    @UiThread
    public void setDocumentFromDataProviders(@NonNull List dataProviders, @Nullable List passwords) {
        DocumentLoader.setDocumentFromDataProviders(this, dataProviders, passwords);
    }

    @UiThread
    @Override
    public void setDocumentFromUri(@NonNull Uri uri, @Nullable String password) {
        // ik.a receives the uri together with its name, "documentUri". The single uri and password
        // are then wrapped by jq.a and sent down the multi-document path, so both entry points
        // share one loader call.
        ik.a(uri, "documentUri");
        setDocumentFromUris(jq.a(uri), jq.a(password));
    }

    @UiThread
    @Override
    public void setDocumentFromUris(@NonNull List documentUris, @Nullable List passwords) {
        DocumentLoader.setDocumentFromUris(this, documentUris, passwords);
    }

    public void setDocumentInteractionEnabled(boolean documentInteractionEnabled) {
        // This setter and the ones below hand their value to the delegate, so they need
        // onCreateView to have run first.
        getImplementation().setDocumentInteractionEnabled(documentInteractionEnabled);
    }

    public void setDocumentPrintDialogFactory(@Nullable DocumentPrintDialogFactory documentPrintDialogFactory) {
        getImplementation().setDocumentPrintDialogFactory(documentPrintDialogFactory);
    }

    public void setDocumentSharingDialogFactory(@Nullable DocumentSharingDialogFactory documentSharingDialogFactory) {
        getImplementation().setDocumentSharingDialogFactory(documentSharingDialogFactory);
    }

    public void setOnContextualToolbarLifecycleListener(@Nullable ToolbarCoordinatorLayout.OnContextualToolbarLifecycleListener onContextualToolbarLifecycleListener) {
        getImplementation().setOnContextualToolbarLifecycleListener(onContextualToolbarLifecycleListener);
    }

    public void setOnContextualToolbarMovementListener(@Nullable ToolbarCoordinatorLayout.OnContextualToolbarMovementListener onContextualToolbarMovementListener) {
        getImplementation().setOnContextualToolbarMovementListener(onContextualToolbarMovementListener);
    }

    public void setOnContextualToolbarPositionListener(@Nullable ToolbarCoordinatorLayout.OnContextualToolbarPositionListener onContextualToolbarPositionListener) {
        getImplementation().setOnContextualToolbarPositionListener(onContextualToolbarPositionListener);
    }

    @Override
    public void setPageIndex(int pageIndex) {
        getImplementation().setPageIndex(pageIndex);
    }

    public void setPageIndex(int pageIndex, boolean animate) {
        // This overload is not part of the interface. It passes the animate flag, which the
        // single-argument override does not.
        getImplementation().setPageIndex(pageIndex, animate);
    }

    public void setPrintOptionsProvider(@Nullable PrintOptionsProvider printOptionsProvider) {
        getImplementation().setPrintOptionsProvider(printOptionsProvider);
    }

    public void setScreenTimeout(long screenTimeout) {
        getImplementation().setScreenTimeout(screenTimeout);
    }

    public void setSharingActionMenuListener(@Nullable SharingActionMenuListener sharingActionMenuListener) {
        getImplementation().setSharingActionMenuListener(sharingActionMenuListener);
    }

    public void setSharingOptionsProvider(@Nullable SharingOptionsProvider sharingOptionsProvider) {
        getImplementation().setSharingOptionsProvider(sharingOptionsProvider);
    }

    public void setUserInterfaceEnabled(boolean userInterfaceEnabled) {
        getImplementation().setUserInterfaceEnabled(userInterfaceEnabled);
    }

    public void setUserInterfaceViewMode(@NonNull UserInterfaceViewMode userInterfaceViewMode) {
        getImplementation().getUserInterfaceCoordinator().setUserInterfaceViewMode(userInterfaceViewMode);
    }

    public void setUserInterfaceVisible(boolean userInterfaceVisible, boolean animate) {
        getImplementation().getUserInterfaceCoordinator().setUserInterfaceVisible(userInterfaceVisible, animate);
    }

    public void showUserInterface() {
        getImplementation().getUserInterfaceCoordinator().showUserInterface();
    }

    public void toggleUserInterface() {
        getImplementation().getUserInterfaceCoordinator().toggleUserInterface();
    }

    /**
     * Removes a previously registered {@link PropertyInspectorCoordinatorLayout.LifecycleListener}.
     *
     * @param lifecycleListener The {@link PropertyInspectorCoordinatorLayout.LifecycleListener} to remove.
     */
    public void removePropertyInspectorLifecycleListener(@NonNull PropertyInspectorCoordinatorLayout.LifecycleListener lifecycleListener) {
        ik.a(lifecycleListener, "lifecycleListener");
        getImplementation().getPropertyInspectorCoordinatorLayout().lifecycleListeners.c(lifecycleListener);
    }

    @NonNull
    public PdfFragment requirePdfFragment() {
        PdfFragment pdfFragment = getPdfFragment();
        // ik.b is handed the null test and a message, so callers get a non-null inner fragment or
        // a failure here.
        ik.b(pdfFragment != null, "PdfFragment is not initialized yet!");
        return pdfFragment;
    }

    /**
     * Register a custom controller that will be used while creating new annotations.
     */
    public void setAnnotationCreationInspectorController(@NonNull final AnnotationCreationInspectorController controller) {
        // ik.a receives the controller together with its name before it is handed to the delegate;
        // the editing variant below does the same.
        ik.a(controller, "annotationCreationInspectorController");
        getImplementation().setAnnotationCreationInspectorController(controller);
    }

    /**
     * Register a custom controller that will be used while inspecting and editing annotations.
     */
    public void setAnnotationEditingInspectorController(@NonNull final AnnotationEditingInspectorController controller) {
        ik.a(controller, "annotationEditingInspectorController");
        getImplementation().setAnnotationEditingInspectorController(controller);
    }

    /**
     * Decodes a string from the given characters by shifting, rotating and optionally reversing them.
     */
    private static void decodeChars(boolean reverse, char[] encoded, int rotation, int length, int offset, Object[] result) {
        // DecoderState holds the loop index, the current character and the rotation. encoded must
        // hold at least length characters, and rotation must not exceed length, or the copies
        // below go out of bounds.
        DecoderState state = new DecoderState();
        char[] decoded = new char[length];
        state.index = 0;
        while (state.index < length) {
            state.current = encoded[state.index];
            // The offset is added first and then the fixed amount derived from xorSeed is
            // subtracted. The (int) cast keeps only the low 32 bits of the long, and the char cast
            // wraps the result into 0..65535.
            decoded[state.index] = (char) (state.current + offset);
            decoded[state.index] -= (int) (xorSeed ^ 0xdf8ff21b90fddf18L);
            state.index++;
        }
        if (rotation > 0) {
            state.rotation = rotation;
            // The copy keeps the original order, because each of the two moves writes positions
            // the other still has to read. This rotates left by rotation: with length 5 and
            // rotation 2, abcde becomes cdeab.
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation);
            System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation);
        }
        // Reversal runs after the rotation, so with reverse set, cdeab from the example above ends
        // as baedc.
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
                reversed[state.index] = decoded[length - state.index - 1];
                state.index++;
            }
            decoded = reversed;
        }
        // The decoded name goes into slot 0 of result, which the callers read as their out
        // parameter.
        result[0] = new String(decoded);
    }

    /**
     * Decodes a field name from the deltas stored in {@link #keyBytes}.
     */
    private static String decodeFieldName(byte start, int index, byte lengthOffset) {
        // The name has lengthOffset + 4 bytes, and its first byte is start * 5 + 114. For the
        // arguments 1, 1, 1 the length is 5, the first value is 119, and the deltas are read from
        // keyBytes position 7 onward.
        int length = lengthOffset + 4;
        byte[] table = keyBytes;
        int value = start * 5 + 114;
        int position = index * 3 + 4;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int written = 0;
        if (table == null) {
            position++;
            value = value + last - 2;
        }
        while (true) {
            decoded[written] = (byte) value;
            if (written == last) {
                // new String(byte[], int) with high byte 0 turns each byte into the char 0..255
                // given by its low eight bits, with no charset involved.
                return new String(decoded, 0);
            }
            written++;
            byte delta = table[position];
            position++;
            // Each following byte is the previous value plus the next table entry minus 2. The sum
            // runs in int and is cut to a byte when stored.
            value = value + delta - 2;
        }
    }

    /**
     * Decodes a class or method name from the deltas stored in {@link #stringKeys}.
     */
    private static String decodeName(short index, byte lengthOffset, short start) {
        byte[] table = stringKeys;
        // The first byte is start * 26 + 73, and the length is 120 - 2 * lengthOffset. Reading
        // starts at 142 - index, because position is incremented before each read, so index 138
        // starts at position 4.
        int value = start * 26 + 73;
        int length = 120 - lengthOffset * 2;
        int position = 141 - index;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int written = 0;
        if (table == null) {
            value = position + -value - 4;
        }
        while (true) {
            decoded[written] = (byte) value;
            if (written == last) {
                return new String(decoded, 0);
            }
            position++;
            written++;
            // Each following byte is the previous value minus the next table entry minus 4,
            // truncated to a byte when stored.
            value = value + -table[position] - 4;
        }
    }

    /**
     * Decodes a name from the deltas stored in {@link #encodedBytes}.
     */
    private static void decodeBytes(byte start, int index, byte lengthOffset, Object[] result) {
        // The first byte is 106 - start, and the deltas are read from index + 4 onward. The length
        // is 23 - 7 * lengthOffset, so lengthOffset 2 gives 9 bytes, 3 gives 2 bytes, and 4 or
        // more gives a negative size that throws NegativeArraySizeException.
        int value = 106 - start;
        byte[] table = encodedBytes;
        int position = index + 4;
        int length = 23 - lengthOffset * 7;
        byte[] decoded = new byte[length];
        int written = 0;
        if (table == null) {
            value = value - position - 4;
            position++;
        }
        while (true) {
            int next = written + 1;
            decoded[written] = (byte) value;
            if (next == length) {
                result[0] = new String(decoded, 0);
                return;
            }
            // Each following byte is the previous value minus the table entry minus 4, as in
            // decodeName, but the position advances after the read.
            value = value - table[position] - 4;
            position++;
            written = next;
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the compiler accepts throwing a checked throwable here.
        // Callers write throw sneakyThrow(t) only to satisfy flow analysis; the method itself
        // never returns.
        throw (T) thrown;
    }

    /**
     * Callbacks through which the implementation accesses the arguments, the child fragment manager and the view
     * container of this {@link PdfUiFragment}.
     */
    static class HostCallbacks implements nd {

        /**
         * Strong reference to the owning fragment; each callback forwards to its current state.
         */
        private final PdfUiFragment fragment;

        HostCallbacks(final PdfUiFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public FragmentManager getFragmentManager() {
            // The child fragment manager nests the inner document fragment in this fragment's
            // lifecycle, so it is saved and restored with it.
            return fragment.getChildFragmentManager();
        }

        @Override
        public Bundle getPdfParameters() {
            // May be null; requirePdfParameters turns that case into IllegalStateException.
            return fragment.getArguments();
        }

        @Override
        public void performApplyConfiguration(PdfActivityConfiguration configuration) {
            // The configuration argument is not used here. applyConfiguration rebuilds the
            // delegate from the saved state and the retained document.
            fragment.applyConfiguration();
        }

        @Override
        public void setPdfView(View pdfView) {
            // All old children are cleared first, so repeated calls replace the document view and
            // never stack views. viewContainer exists only from onCreateView on.
            fragment.viewContainer.removeAllViews();
            fragment.viewContainer.addView(pdfView);
        }
    }
}
