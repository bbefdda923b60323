/*
 * Shows a PDF read from a content Uri inside a PdfFragment and layers its own action bar, bottom
 * thumbnail bar, thumbnail grid, modular search view and contextual annotation toolbars over the
 * view the superclass builds. newBundleWithPdfFileUriAndNavDoc prepares the arguments; onCreate
 * runs a chain of reflective state checks, then reads those arguments, builds an
 * AnnotationController as the ShowPdfContract.UserActionsListener and sets the document source.
 * onViewCreated builds the extra views in a fixed order, and the lifecycle callbacks and button
 * handlers pass events to the listener, which calls back into the View methods to show, hide, bind
 * or unbind parts of the screen. Listeners registered while views are built are removed again in
 * onDestroyView, and the static configuration is shared by every instance.
 */
package com.prirero.android.pdf.showpdf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.RectF;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.document.providers.ContentResolverDataProvider;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.kp;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;
import com.pspdfkit.utils.PdfUtils;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.navdoc.DocumentNavDoc;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import o.ToolbarActions;
import o.ActionBarButtons;
import o.EditClickListener;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.inspector.annotation.AnnotationCreationInspectorController;
import com.pspdfkit.ui.toolbar.AnnotationCreationToolbar;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.inspector.annotation.AnnotationEditingInspectorController;
import com.pspdfkit.ui.toolbar.AnnotationEditingToolbar;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;
import androidx.activity.OnBackPressedCallback;
import o.CipherState;
import com.pspdfkit.document.DocumentSource;
import o.GridButtonClickListener;
import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayout;
import o.IntArrayHolder;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;
import o.QnaButtonClickListener;
import o.ReflectionHelper;
import o.SearchButtonClickListener;
import com.pspdfkit.ui.search.SearchResultHighlighter;
import com.pspdfkit.document.search.SearchResult;
import com.pspdfkit.ui.search.PdfSearchView;
import com.pspdfkit.ui.search.PdfSearchViewModular;
import o.ShareButtonClickListener;
import o.ShowPdfContract;
import o.AnnotationController;
import androidx.appcompat.app.ActionBar;
import com.pspdfkit.ui.special_mode.controller.TextSelectionController;
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager;
import com.pspdfkit.ui.toolbar.TextSelectionToolbar;
import com.pspdfkit.ui.thumbnail.PdfThumbnailBarController;
import com.pspdfkit.ui.PdfThumbnailBar;
import com.pspdfkit.ui.PdfThumbnailGrid;
import shared.TranslationRegistry;
import o.ViewLayoutHelper;

/**
 * Acts both as the screen for ShowPdfContract, whose methods the listener calls to change what is
 * visible, and as the ToolbarActions.Listener that receives the action bar button clicks and hands
 * them to the same listener.
 */
public class ShowPdfFragment extends PdfFragment implements ShowPdfContract.View, ToolbarActions.Listener {

    /**
     * Byte table that decryptNameG walks to build a name; onCreate also reads single entries from
     * it to form the keys it passes to the decode helpers.
     */
    public static final byte[] nameDataSecondary = {};
    public static final int nameKeyA = 77;
    /**
     * Byte table walked by decryptNameA; onCreate reads entries such as indexes 5, 11, 17, 35, 42,
     * 43, 55 and 86 from it as keys, so it must be long enough to hold them.
     */
    public static final byte[] nameDataPrimary = {};
    public static final int nameKeyB = 174;
    /**
     * Byte table walked by decryptNameB; onCreate takes entries 9, 25, 31 and 32 from it as keys.
     */
    private static byte[] nameDataTertiary = {};
    public static final int nameSeedC = 21;
    /**
     * Char table used by decryptCharArray; each entry is XORed with the low 16 bits of a long
     * constant before the pairwise lookups index into it.
     */
    private static char[] decryptTable = {};
    /**
     * Combined with the same long constant in decryptCharArray to give the row width that splits
     * each char into a row and a column.
     */
    private static char decryptSeed = '\u85f3';


    /**
     * Bundle keys written by newBundleWithPdfFileUriAndNavDoc; onCreate reads this key and
     * NAV_DOCUMENT_ARG back, so both must stay in step with the builder.
     */
    static final String PDF_FILE_URI_ARG = "pdf_file_uri_arg";
    static final String NAV_DOCUMENT_ARG = "nav_document_arg";
    static final String PSPDFKIT_P_ARG = "";
    static final String PSPDFKIT_CONTENT_SIGNATURES_ARG = "PSPDFKit.ContentSignatures";
    static final String PSPDFKIT_CONFIGURATION_ARG = "PSPDFKit.Configuration";

    /**
     * Static, so each call to newBundleWithPdfFileUriAndNavDoc overwrites it and every instance
     * sees the latest build; the copy in the Bundle is what reaches a given fragment.
     */
    private static PdfConfiguration pspdfConfiguration;

    /**
     * Inflated button row installed as the action bar custom view by addToolbar(); removeToolbar()
     * detaches it from whatever parent it has at that moment.
     */
    private View actionBarButtonView;
    private Toolbar toolbar;
    /**
     * Holds the five action bar buttons; it is assigned only in addToolbar(), so every enable or
     * disable method below depends on that call having run while an action bar existed.
     */
    private ActionBarButtons pdfToolbar;
    private PdfThumbnailBar pspdfThumbnailBar;
    private PdfSearchViewModular pspdfSearchViewModular;
    private PdfThumbnailGrid pspdfThumbnailGrid;
    /**
     * Created in onCreate and used by every lifecycle callback, the back handler and the button
     * handlers, so nothing that delegates to it may run before onCreate.
     */
    private ShowPdfContract.UserActionsListener userActionsListener;
    /**
     * Taken from the arguments in onCreate; it is both the document source and the stream attached
     * by showShareView.
     */
    private Uri pdfFileUri;
    /**
     * Only stored here; enableOrDisableTextHighlight reads it each time an annotation creation
     * controller is bound.
     */
    private boolean isTextHighlightEnabled;
    /**
     * Kept so onCreateOptionsMenu can apply the title again after the menu is rebuilt, including a
     * title set while no activity was attached.
     */
    private String toolbarTitle;
    /**
     * Shows at most one contextual toolbar at a time; isCreationViewVisible treats any displayed
     * toolbar as visible.
     */
    private ToolbarCoordinatorLayout toolbarCoordinatorLayout;
    private AnnotationCreationToolbar annotationCreationToolbar;
    private TextSelectionToolbar textSelectionToolbar;
    private AnnotationEditingToolbar annotationEditingToolbar;
    /**
     * Both inspector controllers share the PropertyInspectorCoordinatorLayout created in
     * addToolbarCoordinator.
     */
    private AnnotationCreationInspectorController annotationCreationInspectorController;
    private AnnotationEditingInspectorController annotationEditingInspectorController;
    /**
     * Added as a drawable provider in addSearchView so search hits are drawn over the pages;
     * onDestroyView removes it again.
     */
    private SearchResultHighlighter highlighter;

    /**
     * Builds a horizontal, single page, fit to screen configuration with gaps hidden, scrollbars
     * shown and autosave off, then packs it with the Uri and nav document into a new Bundle.
     */
    public static Bundle newBundleWithPdfFileUriAndNavDoc(Uri fileUri, NavDoc navDoc) {
        PdfConfiguration.Builder builder = new PdfConfiguration.Builder();
        PageScrollDirection scrollDirection = PageScrollDirection.HORIZONTAL;
        ik.a(scrollDirection, "orientation");
        builder.scrollDirection(scrollDirection);
        builder.showGapBetweenPages(false);
        builder.scrollbarsEnabled(true);
        PageLayoutMode layoutMode = PageLayoutMode.SINGLE;
        ik.a(layoutMode, "mode");
        builder.layoutMode(layoutMode);
        PageFitMode fitMode = PageFitMode.FIT_TO_SCREEN;
        ik.a(fitMode, "mode");
        builder.fitMode(fitMode);
        builder.autosaveEnabled(false);
        // Only the highlight and note annotation tools are offered to the user.
        List<AnnotationType> annotationTools = Arrays.asList(AnnotationType.HIGHLIGHT, AnnotationType.NOTE);
        if (annotationTools == null) {
            builder.enabledAnnotationTools(new ArrayList<>());
        } else {
            builder.enabledAnnotationTools(annotationTools);
        }
        // The same built configuration goes into the static field and into the Bundle below.
        pspdfConfiguration = builder.build();

        // Null lists are stored under both list keys, so the keys are present in the Bundle but
        // carry no list.
        Bundle arguments = new Bundle();
        arguments.putStringArrayList(PSPDFKIT_P_ARG, null);
        arguments.putStringArrayList(PSPDFKIT_CONTENT_SIGNATURES_ARG, null);
        arguments.putParcelable(PSPDFKIT_CONFIGURATION_ARG, pspdfConfiguration);
        arguments.putSerializable(NAV_DOCUMENT_ARG, navDoc);
        arguments.putParcelable(PDF_FILE_URI_ARG, fileUri);
        // The fullscreen flag is false whenever navDoc is null, so a call with a null navDoc still
        // yields a usable Bundle.
        arguments.putBoolean("fullscreen", navDoc != null && navDoc.isFullscreen());
        return arguments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Everything runs inside one try so that any Throwable, checked or not, leaves through
        // sneakyThrow unwrapped; the reflective calls below declare checked exceptions that
        // onCreate could not otherwise rethrow.
        try {
            // Integrity checks against the values kept in the reflected holder classes
            byte classKey = (byte) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 58);
            char[] classChars = {};
            int classLength = ExpandableListView.getPackedPositionChild(0L) + 23;
            Object[] classOut = new Object[1];
            decryptCharArray(classKey, classChars, classLength, classOut);
            String readerClassName = (String) classOut[0];
            byte methodKey = (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 40);
            char[] methodChars = {};
            int methodLength = 15 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            Object[] methodOut = new Object[1];
            decryptCharArray(methodKey, methodChars, methodLength, methodOut);
            String readerMethodName = (String) methodOut[0];
            byte stampKeyA;
            byte stampKeyB;
            byte stampKeyC;
            Object[] firstState;
            // The labelled blocks give each check three paths: a valid stamp loads the cached
            // state and breaks out of firstCheck, a break out of firstRefresh runs the refresh
            // code below, and both paths meet at the comparison after the block.
            firstCheck: {
                firstRefresh: {
                    try {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        // Reads a stored long stamp from a holder class; -1 marks a stamp never
                        // set, which forces a refresh.
                        Class holderClass = (Class) ReflectionHelper.resolveClass(4
                                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                (char) ExpandableListView.getPackedPositionType(0L),
                                131 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                        stampKeyA = (byte) 49;
                        stampKeyB = (byte) 30;
                        stampKeyC = (byte) 86;
                        long stamp = holderClass.getField(decryptNameA(stampKeyA, stampKeyB, stampKeyC)).getLong(null);
                        // A stamp of -1 jumps straight to the refresh code after the firstRefresh
                        // block.
                        if (stamp == -1L) {
                            break firstRefresh;
                        }
                        // The stamp is stale once it lags the reader's value by more than 1977;
                        // for a stamp of 1000 a reading of 3000 refreshes, since 2977 < 3000,
                        // while a reading of 2500 keeps the cached state.
                        if (stamp + 1977L < ((Long) Class.forName(readerClassName).getDeclaredMethod(readerMethodName).invoke(null)).longValue()) {
                            break firstRefresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Stamp still valid: the cached state array is fetched from another field of
                    // the holder class and the refresh code is skipped.
                    Class holderClass = (Class) ReflectionHelper.resolveClass((ViewConfiguration.getTapTimeout()
                            >> 16) + 3, (char) TextUtils.getTrimmedLength(""), 131 - Color.argb(0, 0, 0, 0));
                    byte[] nameData = nameDataPrimary;
                    firstState = (Object[]) holderClass.getField(decryptNameA((byte) (nameData[35] + 1), (byte) nameData[43], (byte) 83)).get(null);
                    break firstCheck;
                }
                // Refresh path for the first check: a fresh instance of a resolved class is built
                // with its no-argument constructor and passed to a static method that returns the
                // expected value.
                Object checkInstance;
                try {
                    checkInstance = ((Class) ReflectionHelper.resolveClass(View.MeasureSpec.getSize(0) + 26,
                            (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 31797),
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 206)).getDeclaredConstructor(null)
                            .newInstance(null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                byte stateKeyC;
                int checkValue;
                try {
                    Object[] checkArgs = {checkInstance};
                    Class holderClass = (Class) ReflectionHelper.resolveClass(ExpandableListView.getPackedPositionGroup(0L)
                            + 3, (char) View.getDefaultSize(0, 0),
                            131 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                    byte stateKeyA = (byte) (nameDataPrimary[35] + 1);
                    byte stateKeyB = (byte) nameDataPrimary[43];
                    stateKeyC = (byte) 83;
                    checkValue = (Integer) holderClass.getMethod(decryptNameA(stateKeyA, stateKeyB, stateKeyC),
                            (Class) ReflectionHelper.resolveClass(TextUtils.lastIndexOf("", '0') + 9,
                            (char) (TextUtils.indexOf("", '0', 0) + 1),
                            ExpandableListView.getPackedPositionChild(0L) + 135)).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The state holds two one-element int arrays, index 0 the actual value and index 1
                // the expected one; as the actual value is fixed at 0, this check passes only when
                // checkValue is 0.
                firstState = new Object[]{new int[1], new int[1]};
                ((int[]) firstState[0])[0] = 0;
                ((int[]) firstState[1])[0] = checkValue;
                // The new state is cached in the holder field that the valid-stamp path reads, so
                // later calls reuse it until the stamp goes stale.
                Class holderClass = (Class) ReflectionHelper.resolveClass(3
                        - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        (char) (ViewConfiguration.getPressedStateDuration() >> 16), Color.alpha(0) + 131);
                byte[] nameData = nameDataPrimary;
                holderClass.getField(decryptNameA((byte) (nameData[35] + 1), (byte) nameData[43], stateKeyC)).set(null, firstState);
                // The reader's current value becomes the new stamp, which restarts the staleness
                // window for this check.
                long now;
                try {
                    now = ((Long) Class.forName(readerClassName).getDeclaredMethod(readerMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stampValue = now;
                ((Class) ReflectionHelper.resolveClass(2 - TextUtils.lastIndexOf("", '0', 0, 0),
                        (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 131)).getField(decryptNameA(stampKeyA, stampKeyB, stampKeyC)).set(null, stampValue);
            }
            // Both paths meet here; equal values fall through to the next check, while unequal
            // ones enter the branch below.
            int firstExpected = ((int[]) firstState[1])[0];
            int firstActual = ((int[]) firstState[0])[0];
            if (firstActual != firstExpected) {
                new IntArrayHolder(firstActual, firstExpected, 4096);
                Toast.makeText(null, firstActual + ((Integer) null).intValue(), 1).show();
            }
            // The second check follows the same pattern with a margin of 1850, but its refresh
            // needs a Context and passes this fragment to the lookup method.
            secondCheck: {
                Object[] secondState;
                secondLoaded: {
                    secondRefresh: {
                        try {
                            float minVolume = AudioTrack.getMinVolume();
                            long stamp = ((Class) ReflectionHelper.resolveClass(37
                                    - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                    (char) KeyEvent.keyCodeFromString(""),
                                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 142))
                                    .getField(decryptNameA((byte) nameDataPrimary[17], (byte) nameDataPrimary[5], (byte) nameDataPrimary[17])).getLong(null);
                            // A stamp of -1, or one that trails the reader's value by more than
                            // 1850, sends control to the refresh code.
                            if (stamp == -1L) {
                                break secondRefresh;
                            }
                            if (stamp + 1850L < ((Long) Class.forName(readerClassName).getDeclaredMethod(readerMethodName).invoke(null)).longValue()) {
                                break secondRefresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // Stamp still valid: the cached state is read and the rest of the refresh
                        // is skipped.
                        Class holderClass = (Class) ReflectionHelper.resolveClass(36
                                - MotionEvent.axisFromString(""), (char) View.resolveSizeAndState(0, 0, 0),
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 142);
                        byte[] nameData = nameDataPrimary;
                        secondState = (Object[]) holderClass.getField(decryptNameA((byte) nameData[55], (byte) 29, (byte) nameData[86])).get(null);
                        break secondLoaded;
                    }
                    // Decodes a class and a static getter name and calls the getter to obtain a
                    // Context, which is then narrowed to the application context.
                    byte providerKey = (byte) (7 - TextUtils.indexOf("", '0', 0, 0));
                    char[] providerChars = {};
                    int providerLength = TextUtils.indexOf("", '0', 0, 0) + 27;
                    Object[] providerOut = new Object[1];
                    decryptCharArray(providerKey, providerChars, providerLength, providerOut);
                    Class<?> providerClass = Class.forName((String) providerOut[0]);
                    byte getterKey = (byte) (Color.red(0) + 18);
                    char[] getterChars = {};
                    int getterLength = 18 - ExpandableListView.getPackedPositionType(0L);
                    Object[] getterOut = new Object[1];
                    decryptCharArray(getterKey, getterChars, getterLength, getterOut);
                    Context context = (Context) providerClass.getMethod((String) getterOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a Context the whole second check is skipped, comparison included.
                    if (context == null) {
                        break secondCheck;
                    }
                    int checkValue;
                    try {
                        // The lookup class and method names come from decryptNameB; the method
                        // takes this fragment as an Object and returns an int used as the check
                        // value.
                        Object[] checkArgs = {this};
                        byte lookupKeyA = (byte) nameDataTertiary[25];
                        byte lookupKeyB = (byte) nameDataTertiary[9];
                        byte lookupKeyC = (byte) nameDataTertiary[25];
                        Object[] lookupOut = new Object[1];
                        decryptNameB(lookupKeyA, lookupKeyB, lookupKeyC, lookupOut);
                        Class<?> lookupClass = Class.forName((String) lookupOut[0]);
                        byte lookupMethodKey = (byte) nameDataTertiary[9];
                        byte lookupMethodOffset = (byte) -nameDataTertiary[31];
                        Object[] lookupMethodOut = new Object[1];
                        decryptNameB(lookupMethodKey, (byte) lookupMethodKey, lookupMethodOffset, lookupMethodOut);
                        checkValue = ((Integer) lookupClass.getMethod((String) lookupMethodOut[0], Object.class).invoke(null, checkArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The state is produced by a static method given the application context and
                    // the check value, then cached and stamped like the first check's state.
                    try {
                        Object[] loadArgs = new Object[2];
                        loadArgs[1] = checkValue;
                        loadArgs[0] = context;
                        secondState = (Object[]) ((Class) ReflectionHelper.resolveClass((android.os.Process.getThreadPriority(0)
                                + 20 >> 6) + 37, (char) View.resolveSizeAndState(0, 0, 0),
                                142 - (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                .getMethod(decryptNameA((byte) nameDataPrimary[42], (byte) nameDataPrimary[11], (byte) 23), Context.class, int.class)
                                .invoke(null, loadArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int holderSize = 36 - MotionEvent.axisFromString("");
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Class holderClass = (Class) ReflectionHelper.resolveClass(holderSize,
                            (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            141 - android.os.Process.getGidForName(""));
                    byte[] nameData = nameDataPrimary;
                    holderClass.getField(decryptNameA((byte) nameData[55], (byte) 29, (byte) nameData[86])).set(null, secondState);
                    long now;
                    try {
                        now = ((Long) Class.forName(readerClassName).getDeclaredMethod(readerMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stampValue = now;
                    Class stampClass = (Class) ReflectionHelper.resolveClass(37
                            - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            (char) KeyEvent.normalizeMetaState(0),
                            (ViewConfiguration.getLongPressTimeout() >> 16) + 142);
                    byte[] stampNameData = nameDataPrimary;
                    stampClass.getField(decryptNameA((byte) stampNameData[17], (byte) stampNameData[5], (byte) stampNameData[17])).set(null, stampValue);
                }
                // Same comparison as the first check, index 0 against index 1 of the second state.
                int secondExpected = ((int[]) secondState[1])[0];
                int secondActual = ((int[]) secondState[0])[0];
                if (secondActual != secondExpected) {
                    new IntArrayHolder(secondActual, secondExpected, 512);
                    Toast.makeText(null, secondActual / ((secondActual - 1) * secondActual % 2), 0).show();
                }
            }
            // The third check repeats the second check's refresh with a margin of 1990, reading
            // its stamp and state from holder fields named with the first check's keys.
            thirdCheck: {
                Object[] thirdState;
                thirdLoaded: {
                    byte thirdKeyC;
                    thirdRefresh: {
                        try {
                            Class holderClass = (Class) ReflectionHelper.resolveClass(37
                                    - View.getDefaultSize(0, 0), (char) (Color.rgb(0, 0, 0) + 16777216),
                                    View.MeasureSpec.getSize(0) + 142);
                            byte thirdKeyA = (byte) (nameDataPrimary[35] + 1);
                            byte thirdKeyB = (byte) nameDataPrimary[43];
                            thirdKeyC = (byte) 83;
                            long stamp = holderClass.getField(decryptNameA(thirdKeyA, thirdKeyB, thirdKeyC)).getLong(null);
                            // A stamp of -1, or one more than 1990 behind the reader's value,
                            // triggers a refresh.
                            if (stamp == -1L) {
                                break thirdRefresh;
                            }
                            if (stamp + 1990L < ((Long) Class.forName(readerClassName).getDeclaredMethod(readerMethodName).invoke(null)).longValue()) {
                                break thirdRefresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // Stamp still valid: the cached state is read under the name built from
                        // stampKeyA, stampKeyB and stampKeyC.
                        thirdState = (Object[]) ((Class) ReflectionHelper.resolveClass(37
                                - (android.os.Process.myPid() >> 22), (char) Color.alpha(0),
                                142 - (ViewConfiguration.getTapTimeout() >> 16))).getField(decryptNameA(stampKeyA, stampKeyB, stampKeyC)).get(null);
                        break thirdLoaded;
                    }
                    // As in the second check, a Context is obtained through a decoded class and
                    // getter; a null Context skips the third check entirely.
                    byte providerKey = (byte) ((KeyEvent.getMaxKeyCode() >> 16) + 8);
                    char[] providerChars = {};
                    int providerLength = (ViewConfiguration.getEdgeSlop() >> 16) + 26;
                    Object[] providerOut = new Object[1];
                    decryptCharArray(providerKey, providerChars, providerLength, providerOut);
                    Class<?> providerClass = Class.forName((String) providerOut[0]);
                    byte getterKey = (byte) (17 - MotionEvent.axisFromString(""));
                    char[] getterChars = {};
                    int getterLength = 18 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    Object[] getterOut = new Object[1];
                    decryptCharArray(getterKey, getterChars, getterLength, getterOut);
                    Context context = (Context) providerClass.getMethod((String) getterOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break thirdCheck;
                    }
                    int checkValue;
                    try {
                        Object[] checkArgs = {this};
                        byte lookupKeyA = (byte) nameDataTertiary[25];
                        byte lookupKeyB = (byte) nameDataTertiary[9];
                        byte lookupKeyC = (byte) nameDataTertiary[25];
                        Object[] lookupOut = new Object[1];
                        decryptNameB(lookupKeyA, lookupKeyB, lookupKeyC, lookupOut);
                        Class<?> lookupClass = Class.forName((String) lookupOut[0]);
                        byte lookupMethodKey = (byte) nameDataTertiary[9];
                        byte lookupMethodOffset = (byte) -nameDataTertiary[31];
                        Object[] lookupMethodOut = new Object[1];
                        decryptNameB(lookupMethodKey, (byte) lookupMethodKey, lookupMethodOffset, lookupMethodOut);
                        checkValue = ((Integer) lookupClass.getMethod((String) lookupMethodOut[0], Object.class).invoke(null, checkArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The state comes from a static method taking the application context and the
                    // check value, stored with the third check's keys and stamped with the
                    // reader's current value.
                    try {
                        Object[] loadArgs = new Object[2];
                        loadArgs[1] = checkValue;
                        loadArgs[0] = context;
                        int holderSize = 36 - TextUtils.lastIndexOf("", '0', 0);
                        float maxVolume = AudioTrack.getMaxVolume();
                        thirdState = (Object[]) ((Class) ReflectionHelper.resolveClass(holderSize,
                                (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1), 142 - Color.blue(0)))
                                .getMethod(decryptNameA((byte) nameDataPrimary[55], (byte) 29, (byte) nameDataPrimary[86]), Context.class, int.class)
                                .invoke(null, loadArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ReflectionHelper.resolveClass(37 - View.combineMeasuredStates(0, 0),
                            (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
                            (ViewConfiguration.getJumpTapTimeout() >> 16) + 142)).getField(decryptNameA(stampKeyA, stampKeyB, stampKeyC))
                            .set(null, thirdState);
                    long now;
                    try {
                        now = ((Long) Class.forName(readerClassName).getDeclaredMethod(readerMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stampValue = now;
                    Class stampClass = (Class) ReflectionHelper.resolveClass(TextUtils.getTrimmedLength("")
                            + 37, (char) (android.os.Process.myPid() >> 22), 142 - Color.green(0));
                    byte[] nameData = nameDataPrimary;
                    stampClass.getField(decryptNameA((byte) (nameData[35] + 1), (byte) nameData[43], thirdKeyC)).set(null, stampValue);
                }
                // Same comparison of the actual value against the expected value for the third
                // state.
                int thirdExpected = ((int[]) thirdState[1])[0];
                int thirdActual = ((int[]) thirdState[0])[0];
                if (thirdActual != thirdExpected) {
                    new IntArrayHolder(thirdActual, thirdExpected, 4);
                    Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show();
                }
            }
            // fourthState is declared outside its block because the comparison after it reads the
            // state on both the cached and the refreshed path.
            Object[] fourthState;
            fourthCheck: {
                byte fourthKeyC;
                fourthRefresh: {
                    try {
                        // The fourth check uses a margin of 2001 and needs no Context; only the
                        // check value derived from this fragment is passed to the state method.
                        int holderSize = ImageFormat.getBitsPerPixel(0) + 38;
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        Class holderClass = (Class) ReflectionHelper.resolveClass(holderSize,
                                (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                142 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                        byte fourthKeyA = (byte) nameDataPrimary[42];
                        byte fourthKeyB = (byte) nameDataPrimary[11];
                        fourthKeyC = (byte) 23;
                        long stamp = holderClass.getField(decryptNameA(fourthKeyA, fourthKeyB, fourthKeyC)).getLong(null);
                        // A stamp of -1, or one more than 2001 behind the reader's value, sends
                        // control to the refresh.
                        if (stamp == -1L) {
                            break fourthRefresh;
                        }
                        if (stamp + 2001L < ((Long) Class.forName(readerClassName).getDeclaredMethod(readerMethodName).invoke(null)).longValue()) {
                            break fourthRefresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Stamp still valid: the cached state is fetched under a name whose third key
                    // is the second key ORed with 0x38.
                    float length = PointF.length(0.0F, 0.0F);
                    Class holderClass = (Class) ReflectionHelper.resolveClass(37
                            - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            (char) (android.os.Process.getGidForName("") + 1),
                            ExpandableListView.getPackedPositionType(0L) + 142);
                    byte stateKeyA = (byte) nameDataPrimary[17];
                    byte stateKeyB = (byte) stateKeyA;
                    fourthState = (Object[]) holderClass.getField(decryptNameA(stateKeyA, stateKeyB, (byte) (stateKeyB | 0x38))).get(null);
                    break fourthCheck;
                }
                // Refresh path: the check value is computed from this fragment by the same decoded
                // lookup method used in the second and third checks.
                int checkValue;
                try {
                    Object[] checkArgs = {this};
                    byte lookupKeyA = (byte) nameDataTertiary[25];
                    byte lookupKeyB = (byte) nameDataTertiary[9];
                    byte lookupKeyC = (byte) nameDataTertiary[25];
                    Object[] lookupOut = new Object[1];
                    decryptNameB(lookupKeyA, lookupKeyB, lookupKeyC, lookupOut);
                    Class<?> lookupClass = Class.forName((String) lookupOut[0]);
                    byte lookupMethodKey = (byte) nameDataTertiary[9];
                    byte lookupMethodOffset = (byte) -nameDataTertiary[31];
                    Object[] lookupMethodOut = new Object[1];
                    decryptNameB(lookupMethodKey, (byte) lookupMethodKey, lookupMethodOffset, lookupMethodOut);
                    checkValue = ((Integer) lookupClass.getMethod((String) lookupMethodOut[0], Object.class).invoke(null, checkArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The state method here takes only the int check value.
                try {
                    Object[] loadArgs = {checkValue};
                    int holderSize = 37 - Color.argb(0, 0, 0, 0);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    fourthState = (Object[]) ((Class) ReflectionHelper.resolveClass(holderSize,
                            (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 141))
                            .getMethod(decryptNameA(stampKeyA, stampKeyB, stampKeyC), int.class).invoke(null, loadArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The new state is cached under the same field name the valid-stamp path reads,
                // then the reader's value is stored as the new stamp.
                float maxVolume = AudioTrack.getMaxVolume();
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Class holderClass = (Class) ReflectionHelper.resolveClass((maxVolume > 0.0F ? 1
                        : maxVolume == 0.0F ? 0 : -1) + 36,
                        (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                        MotionEvent.axisFromString("") + 143);
                byte stateKeyA = (byte) nameDataPrimary[17];
                byte stateKeyB = (byte) stateKeyA;
                holderClass.getField(decryptNameA(stateKeyA, stateKeyB, (byte) (stateKeyB | 0x38))).set(null, fourthState);
                long now;
                try {
                    now = ((Long) Class.forName(readerClassName).getDeclaredMethod(readerMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stampValue = now;
                Class stampClass = (Class) ReflectionHelper.resolveClass(37
                        - (ViewConfiguration.getWindowTouchSlop() >> 8),
                        (char) (ViewConfiguration.getLongPressTimeout() >> 16), View.getDefaultSize(0, 0) + 142);
                byte[] nameData = nameDataPrimary;
                stampClass.getField(decryptNameA((byte) nameData[42], (byte) nameData[11], fourthKeyC)).set(null, stampValue);
            }
            // Same comparison for the fourth state; its mismatch branch also reads index 2, so
            // this state carries a third element.
            int fourthExpected = ((int[]) fourthState[1])[0];
            int fourthActual = ((int[]) fourthState[0])[0];
            if (fourthActual != fourthExpected) {
                new ArrayList<>().add((String) fourthState[2]);
                Toast.makeText(null, fourthActual / ((fourthActual - 1) * fourthActual % 2), 0).show();
            }
            // The fifth check uses a margin of 1911 and, like the second and third, needs a
            // Context and the check value from this fragment.
            fifthCheck: {
                Object[] fifthState;
                fifthLoaded: {
                    fifthRefresh: {
                        try {
                            long stamp = ((Class) ReflectionHelper.resolveClass(26
                                    - android.os.Process.getGidForName(""),
                                    (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 60048),
                                    179 - (ViewConfiguration.getEdgeSlop() >> 16))).getField(decryptNameA(stampKeyA, stampKeyB, stampKeyC))
                                    .getLong(null);
                            // A stamp of -1, or one more than 1911 behind the reader's value,
                            // leads to the refresh.
                            if (stamp == -1L) {
                                break fifthRefresh;
                            }
                            if (stamp + 1911L < ((Long) Class.forName(readerClassName).getDeclaredMethod(readerMethodName).invoke(null)).longValue()) {
                                break fifthRefresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // Stamp still valid: the cached state is read and the rest of the refresh
                        // is skipped.
                        Class holderClass = (Class) ReflectionHelper.resolveClass((ViewConfiguration.getKeyRepeatDelay()
                                >> 16) + 27, (char) (View.combineMeasuredStates(0, 0) + 60048),
                                179 - (ViewConfiguration.getEdgeSlop() >> 16));
                        byte[] nameData = nameDataPrimary;
                        fifthState = (Object[]) holderClass.getField(decryptNameA((byte) nameData[55], (byte) 29, (byte) nameData[86])).get(null);
                        break fifthLoaded;
                    }
                    // A Context is obtained the same way as before; a null Context skips the fifth
                    // check entirely.
                    byte providerKey = (byte) (8 - View.MeasureSpec.getMode(0));
                    char[] providerChars = {};
                    int providerLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 26;
                    Object[] providerOut = new Object[1];
                    decryptCharArray(providerKey, providerChars, providerLength, providerOut);
                    Class<?> providerClass = Class.forName((String) providerOut[0]);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    byte getterKey = (byte) (19 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                    char[] getterChars = {};
                    int getterLength = 18 - Gravity.getAbsoluteGravity(0, 0);
                    Object[] getterOut = new Object[1];
                    decryptCharArray(getterKey, getterChars, getterLength, getterOut);
                    Context context = (Context) providerClass.getMethod((String) getterOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break fifthCheck;
                    }
                    int checkValue;
                    try {
                        Object[] checkArgs = {this};
                        byte lookupKeyA = (byte) nameDataTertiary[25];
                        byte lookupKeyB = (byte) nameDataTertiary[9];
                        byte lookupKeyC = (byte) nameDataTertiary[25];
                        Object[] lookupOut = new Object[1];
                        decryptNameB(lookupKeyA, lookupKeyB, lookupKeyC, lookupOut);
                        Class<?> lookupClass = Class.forName((String) lookupOut[0]);
                        byte lookupMethodKey = (byte) nameDataTertiary[9];
                        byte lookupMethodOffset = (byte) -nameDataTertiary[31];
                        Object[] lookupMethodOut = new Object[1];
                        decryptNameB(lookupMethodKey, (byte) lookupMethodKey, lookupMethodOffset, lookupMethodOut);
                        checkValue = ((Integer) lookupClass.getMethod((String) lookupMethodOut[0], Object.class).invoke(null, checkArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The loader method takes the context, the check value and the fixed int 4;
                    // its class and method names come from decryptNameG and its first parameter
                    // type from decryptNameB.
                    try {
                        Object[] loadArgs = new Object[3];
                        loadArgs[2] = 4;
                        loadArgs[1] = checkValue;
                        loadArgs[0] = context;
                        byte loaderKey = (byte) nameDataSecondary[9];
                        Class<?> loaderClass = Class.forName(decryptNameG(loaderKey, (byte) (loaderKey - 1), (byte) nameDataSecondary[9]));
                        byte loaderMethodLengthKey = (byte) (nameDataSecondary[9] - 1);
                        byte loaderMethodKey = (byte) nameDataSecondary[9];
                        String loaderMethodName = decryptNameG(loaderMethodLengthKey, loaderMethodKey, (byte) (loaderMethodKey - 1));
                        Class[] parameterTypes = new Class[3];
                        byte parameterKey = (byte) -nameDataTertiary[32];
                        byte parameterLengthKey = (byte) nameDataTertiary[25];
                        Object[] parameterOut = new Object[1];
                        decryptNameB(parameterKey, parameterLengthKey, (byte) (parameterLengthKey | 0x25), parameterOut);
                        parameterTypes[0] = Class.forName((String) parameterOut[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        fifthState = (Object[]) loaderClass.getMethod(loaderMethodName, parameterTypes).invoke(null, loadArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The resulting state is cached under the same name the valid-stamp path
                    // reads, then the reader's value is written as the new stamp.
                    Class holderClass = (Class) ReflectionHelper.resolveClass(android.os.Process.getGidForName("")
                            + 28, (char) (60048 - View.resolveSize(0, 0)),
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 179);
                    byte[] nameData = nameDataPrimary;
                    holderClass.getField(decryptNameA((byte) nameData[55], (byte) 29, (byte) nameData[86])).set(null, fifthState);
                    long now;
                    try {
                        now = ((Long) Class.forName(readerClassName).getDeclaredMethod(readerMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stampValue = now;
                    int stampClassSize = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 27;
                    char stampClassKey = (char) (60096 - AndroidCharacter.getMirror('0'));
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    ((Class) ReflectionHelper.resolveClass(stampClassSize, stampClassKey,
                            180 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)))
                            .getField(decryptNameA(stampKeyA, stampKeyB, stampKeyC)).set(null, stampValue);
                }
                // Same comparison for the fifth state; its mismatch branch first passes the state
                // to two static methods and collects their results in a list.
                int fifthExpected = ((int[]) fifthState[1])[0];
                int fifthActual = ((int[]) fifthState[0])[0];
                if (fifthActual != fifthExpected) {
                    List<Object> reports = new ArrayList<>();
                    Object firstReport;
                    try {
                        Object[] reportArgs = {fifthState};
                        firstReport = ((Class) ReflectionHelper.resolveClass(22
                                - TextUtils.lastIndexOf("", '0', 0), (char) (TextUtils.getOffsetAfter("", 0) + 63938),
                                1152 - Color.argb(0, 0, 0, 0))).getMethod("IconCompatParcelizer", Object[].class)
                                .invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(firstReport);
                    Object secondReport;
                    try {
                        Object[] reportArgs = {fifthState};
                        int reportClassSize = 22 - ImageFormat.getBitsPerPixel(0);
                        char reportClassKey = (char) (63938 - ExpandableListView.getPackedPositionType(0L));
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        secondReport = ((Class) ReflectionHelper.resolveClass(reportClassSize, reportClassKey,
                                (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                + 1152)).getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(secondReport);
                    Toast.makeText(null, fifthActual + ((Integer) null).intValue(), 1).show();
                }
            }
            // The superclass is created only after all five checks have finished, so any exception
            // raised by them stops the fragment from being created.
            super.onCreate(savedInstanceState);
            // Requires arguments built by newBundleWithPdfFileUriAndNavDoc, and the stored nav
            // document must be a DocumentNavDoc for this cast to succeed.
            userActionsListener = new AnnotationController(this, (DocumentNavDoc) getArguments().getSerializable(NAV_DOCUMENT_ARG));
            pdfFileUri = getArguments().getParcelable(PDF_FILE_URI_ARG);
            // The document is read through the content resolver from the Uri, so the Uri must be a
            // content Uri this app can open.
            setCustomPdfSource(new DocumentSource(new ContentResolverDataProvider(pdfFileUri)));
        } catch (Throwable thrown) {
            // sneakyThrow always throws; the throw keyword only tells the compiler this path ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Registers a back handler that lets the user actions listener consume the back press first
     * and pops the navigation back stack only when the listener returns false.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final ShowPdfFragment fragment = this;
        // Tying the callback to the view lifecycle owner removes it when the view is destroyed, so
        // a recreated view does not stack duplicate handlers.
        requireActivity().getOnBackPressedDispatcher().addCallback(
                getViewLifecycleOwner(),
                new OnBackPressedCallback(true) {
                    @Override public final void handleOnBackPressed() {
                        if (!fragment.userActionsListener.onBackPressed()) {
                            NavHostFragment.findNavController(fragment).popBackStack();
                        }
                    }
                }
        );
    }

    /**
     * Builds the overlay views on top of the superclass view; the root is cast to ViewGroup and
     * given FrameLayout.LayoutParams, so it must accept them.
     */
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: views added later draw above earlier ones, and addSearchView reads the
        // toolbar field, so it must come after addToolbar.
        addBottomThumbnailBar(view);
        addThumbnailGrid(view);
        addToolbarCoordinator(view);
        addToolbar(view);
        addSearchView(view);
        // Gives the page area a light background behind the document.
        view.setBackgroundColor(getResources().getColor(android.R.color.background_light));


        // Needed so onCreateOptionsMenu is called, where the menu is cleared and the title applied
        // again.
        setHasOptionsMenu(true);

    }

    /**
     * Inflates the toolbar, colours it from the theme, pins it to the top of the root and makes it
     * the activity's support action bar, which the ShowPdfContract toolbar methods then operate
     * on.
     */
    private void addToolbar(@NonNull final View view) {
        toolbar = (Toolbar) getLayoutInflater().inflate(R.layout.prirero_toolbar, null);
        toolbar.setId(R.id.fragment_toolbar_id);

        // The colour is read from the navigation_bar background_color entry of the loaded theme;
        // when parseColorOrNull returns null the layout's own background is kept.
        String backgroundColorRef = ThemeHelper.getInstance().loadedTheme().getDefault().path("navigation_bar").path("background_color").asText();
        Number color = ThemeHelper.getInstance().parseColorOrNull(backgroundColorRef);
        if (color != null) {
            toolbar.setBackgroundColor(color.intValue());
        }

        // Full width, wrapped height and top gravity keep the toolbar as a strip along the top
        // edge; the host activity must be a PrireRoActivity for the cast that follows.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;

        ((ViewGroup) view).addView(toolbar, params);

        ((PrireRoActivity) requireActivity()).setSupportActionBar(toolbar);
    }

    /**
     * Adds a thumbnail bar along the bottom edge whose page picks move the document, and registers
     * its mode's document listener so the bar follows document changes.
     */
    private void addBottomThumbnailBar(@NonNull final View view) {
        pspdfThumbnailBar = new PdfThumbnailBar(requireContext());
        pspdfThumbnailBar.setId(R.id.pspdf_thumbnailbar_id);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;

        // Selecting a thumbnail jumps the document to that page index.
        pspdfThumbnailBar.setOnPageChangedListener((__, pageIndex) -> setPageIndex(pageIndex));
        getResources();
        // 0x60 in the alpha byte is 96 of 255, roughly 38 percent opaque black, so pages stay
        // visible behind the bar.
        pspdfThumbnailBar.setBackgroundColor(0x60000000);

        ((ViewGroup) view).addView(pspdfThumbnailBar, params);

        // The bar's mode must already exist here; a null mode fails fast with an AssertionError
        // instead of registering nothing.
        PdfThumbnailBarController thumbnailBarMode = pspdfThumbnailBar.thumbnailBarMode;
        if (thumbnailBarMode == null) {
            throw new AssertionError("Thumbnail bar mode not set");
        } else {
            registerDocumentListener(thumbnailBarMode.getDocumentListener());
        }
    }

    /**
     * Creates a highlighter and a hidden full-size search view, keeps the view under the toolbar,
     * and connects search events to the highlighter and to scrolling.
     */
    private void addSearchView(@NonNull final View view) {
        highlighter = new SearchResultHighlighter(requireContext());
        // Registering the highlighter as a drawable provider is what lets search hits appear on
        // the pages.
        addDrawableProvider(highlighter);

        pspdfSearchViewModular = new PdfSearchViewModular(requireContext());
        pspdfSearchViewModular.setId(R.id.pspdf_searchview_modular_id);
        // Starts hidden; showSearchView and hideSearchView toggle it later.
        pspdfSearchViewModular.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        pspdfSearchViewModular.setLayoutParams(layoutParams);
        // Keeps the search view below the toolbar once the toolbar has been measured
        ViewLayoutHelper.INSTANCE.runAfterLayout(
                toolbar,
                ()-> ((FrameLayout.LayoutParams) pspdfSearchViewModular.getLayoutParams()).topMargin = toolbar.getMeasuredHeight()
        );
        ((ViewGroup) view).addView(pspdfSearchViewModular);
        // Registered as a document listener so the search view follows the loaded document;
        // onDestroyView removes it again.
        registerDocumentListener(pspdfSearchViewModular);
        final ShowPdfFragment fragment = this;
        pspdfSearchViewModular.setSearchViewListener(new PdfSearchView.Listener() {
            @Override public final void onSearchCleared() {
                fragment.highlighter.clearSearchResults();
            }
            @Override public final void onSearchResultSelected(final SearchResult result) {
                fragment.highlighter.setSelectedSearchResult(result);
                // A null result is still handed to the highlighter, but scrolling only happens for
                // a real result.
                if (result != null) {
                    // The union of the hit's page rectangles is the area scrolled to, over 250
                    // milliseconds, on the result's page.
                    final RectF resultArea = PdfUtils.createPdfRectUnion(result.textBlock.pageRects);
                    fragment.scrollTo(resultArea, result.pageIndex, 250L, false);
                }
            }
            // Each further batch of results is added to the highlighter as it arrives.
            @Override public final void onMoreSearchResults(final List<SearchResult> searchResult) {
                fragment.highlighter.addSearchResults(searchResult);
            }
        });
    }

    /**
     * Adds a full-size thumbnail grid that starts invisible, follows the document as a listener,
     * and jumps to and then hides itself on a page click.
     */
    private void addThumbnailGrid(@NonNull final View view) {
        pspdfThumbnailGrid = new PdfThumbnailGrid(requireContext());
        pspdfThumbnailGrid.setId(R.id.pspdf_thumbnail_grid_id);

        // Layout direction is forced to left to right and padding does not clip children, so the
        // grid lays out the same regardless of locale.
        pspdfThumbnailGrid.setClipToPadding(false);
        pspdfThumbnailGrid.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // Invisible rather than gone at first; showGridView and hideGridView change its state
        // later.
        pspdfThumbnailGrid.setVisibility(View.INVISIBLE);

        ((ViewGroup) view).addView(pspdfThumbnailGrid, layoutParams);
        registerDocumentListener(pspdfThumbnailGrid);

        // Tapping a page moves the document there and hides the grid in one step.
        pspdfThumbnailGrid.setOnPageClickListener((gridView, pageIndex) -> {
            setPageIndex(pageIndex);
            gridView.hide();
        });
    }

    /**
     * Hosts the contextual toolbar coordinator in a full-size container and creates the three
     * contextual toolbars and the two inspector controllers that the bind methods use later.
     */
    private void addToolbarCoordinator(@NonNull final View view) {
        FrameLayout frameLayout = new FrameLayout(requireContext());
        frameLayout.setId(R.id.pspdf_toolbar_coordinator_container_id);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        toolbarCoordinatorLayout = new ToolbarCoordinatorLayout(requireContext());
        frameLayout.addView(toolbarCoordinatorLayout);

        ((ViewGroup) view).addView(frameLayout, layoutParams);

        // The toolbars are only created here; they appear once a bind method passes one to
        // displayContextualToolbar.
        annotationCreationToolbar = new AnnotationCreationToolbar(requireContext());
        textSelectionToolbar = new TextSelectionToolbar(requireContext());
        annotationEditingToolbar = new AnnotationEditingToolbar(requireContext());

        // The inspector container is raised to elevation 16 so it draws above sibling views with
        // lower elevation; both inspector controllers attach to it.
        PropertyInspectorCoordinatorLayout outerContainer = new PropertyInspectorCoordinatorLayout(requireContext());
        outerContainer.setElevation(16);
        ((ViewGroup) view).addView(outerContainer);
        annotationEditingInspectorController = new o.AnnotationEditingInspector(requireContext(), outerContainer);
        annotationCreationInspectorController = new app.AnnotationCreationInspectorController(requireContext(), outerContainer);
    }

    /**
     * The listener sets up the user interface once the fragment is started, by which time
     * onViewCreated has built every view it touches.
     */
    @Override
    public void onStart() {
        super.onStart();
        userActionsListener.setUpUi();
    }

    /**
     * Visibility saved in onPause is restored here, so panels open before a pause come back as
     * they were.
     */
    @Override
    public void onResume() {
        super.onResume();
        userActionsListener.restoreVisibilityState();
    }

    /**
     * Saves which panels are visible before the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        userActionsListener.saveVisibilityState();

    }

    /**
     * Tells the listener the document is closed each time the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        userActionsListener.onDocumentClosed();
    }

    /**
     * Unregisters the three document listeners and the drawable provider added in onViewCreated
     * before the superclass tears the view down.
     */
    @Override
    public void onDestroyView() {
        unregisterDocumentListener(pspdfThumbnailBar.thumbnailBarMode.getDocumentListener());
        unregisterDocumentListener(pspdfSearchViewModular);
        unregisterDocumentListener(pspdfThumbnailGrid);
        removeDrawableProvider(highlighter);
        super.onDestroyView();
    }

    /**
     * The menu is cleared, so this fragment contributes no menu items, and the stored title is
     * applied again.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        setToolbarTitle(toolbarTitle);
    }

    // ShowPdfContract.View implementation

    @Override
    public boolean isToolbarVisible() {
        // With no attached activity the toolbar counts as hidden.
        if (getActivity() != null) {
            return ((PrireRoActivity) getActivity()).getSupportActionBar().isShowing();
        } else return false;
    }

    /**
     * Shows the support action bar only when an activity is attached; otherwise nothing happens.
     */
    @Override
    public void showToolbar() {
        if (getActivity() != null) {
            ((PrireRoActivity) getActivity()).getSupportActionBar().show();
        }
    }

    @Override
    public void hideToolbar() {
        if (getActivity() != null) {
            ((PrireRoActivity) getActivity()).getSupportActionBar().hide();
        }
    }

    /**
     * Only VISIBLE counts; both GONE and INVISIBLE read as hidden.
     */
    @Override
    public boolean isThumbnailBarVisible() {
        return pspdfThumbnailBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showThumbnailBar() {
        pspdfThumbnailBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideThumbnailBar() {
        pspdfThumbnailBar.setVisibility(View.GONE);
    }

    /**
     * Installs the button row as the action bar custom view, aligned to the end, and wires each
     * button's click listener; nothing happens without an activity or an action bar.
     */
    @Override
    public void addToolbar() {
        if (getActivity() != null) {
            ActionBar supportActionBar = ((PrireRoActivity) getActivity()).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayShowCustomEnabled(true);
                supportActionBar.setDisplayHomeAsUpEnabled(true);

                // Each call creates a new ActionBarButtons for this fragment, replacing the
                // previous one that the enable and disable methods used.
                pdfToolbar = new ActionBarButtons(this);

                LayoutInflater inflater = getActivity().getLayoutInflater();
                View actionBarButtonLayout = inflater.inflate(R.layout.prirero_pspdf_action_bar_buttons, null);
                pdfToolbar.searchButton = (ImageView) actionBarButtonLayout.findViewById(R.id.searchButton);
                pdfToolbar.gridButton = (ImageView) actionBarButtonLayout.findViewById(R.id.gridButton);
                pdfToolbar.annotateButton = (ImageView) actionBarButtonLayout.findViewById(R.id.annotateButton);
                pdfToolbar.qnaButton = (ImageView) actionBarButtonLayout.findViewById(R.id.qaButton);
                pdfToolbar.shareButton = (ImageView) actionBarButtonLayout.findViewById(R.id.shareButton);

                // Every click listener is given the same ActionBarButtons object, which was built
                // with this fragment as its ToolbarActions.Listener.
                pdfToolbar.searchButton.setOnClickListener(new SearchButtonClickListener(pdfToolbar));
                pdfToolbar.gridButton.setOnClickListener(new GridButtonClickListener(pdfToolbar));
                pdfToolbar.annotateButton.setOnClickListener(new EditClickListener(pdfToolbar));
                pdfToolbar.qnaButton.setOnClickListener(new QnaButtonClickListener(pdfToolbar));
                pdfToolbar.shareButton.setOnClickListener(new ShareButtonClickListener(pdfToolbar));

                actionBarButtonView = actionBarButtonLayout;

                // Gravity.END places the buttons at the trailing side of the action bar.
                ActionBar.LayoutParams params = new ActionBar.LayoutParams(Gravity.END);
                supportActionBar.setCustomView(actionBarButtonView, params);
            }
        }
    }

    /**
     * Detaches the button row from its parent if it is attached; pdfToolbar is kept, so enable and
     * disable calls still reach the detached buttons.
     */
    @Override
    public void removeToolbar() {
        if (actionBarButtonView != null && actionBarButtonView.getParent() != null) {
            ((ViewGroup) actionBarButtonView.getParent()).removeView(actionBarButtonView);
        }

    }

    /**
     * The title is stored first, so a title set while no activity is attached is applied later by
     * onCreateOptionsMenu.
     */
    @Override
    public void setToolbarTitle(String title) {
        this.toolbarTitle = title;
        if (getActivity() != null) {
            ((PrireRoActivity) getActivity()).getSupportActionBar().setTitle(title);
        }
    }

    /**
     * This and the following enable and disable methods only toggle one button's visibility and
     * require addToolbar to have created pdfToolbar.
     */
    @Override
    public void enableGrid() {
        pdfToolbar.gridButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableGrid() {
        pdfToolbar.gridButton.setVisibility(View.GONE);
    }

    @Override
    public void enableSearch() {
        pdfToolbar.searchButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableSearch() {
        pdfToolbar.searchButton.setVisibility(View.GONE);
    }

    @Override
    public void enableSharing() {
        pdfToolbar.shareButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableSharing() {
        pdfToolbar.shareButton.setVisibility(View.GONE);
    }

    @Override
    public void enableEdit() {
        pdfToolbar.annotateButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableEdit() {
        pdfToolbar.annotateButton.setVisibility(View.GONE);
    }

    /**
     * Only sets the flag; the highlight item changes when an annotation creation controller is
     * next bound.
     */
    @Override
    public void enableTextHighlight() {
        isTextHighlightEnabled = true;
    }

    @Override
    public void disableTextHighlight() {
        isTextHighlightEnabled = false;
    }

    /**
     * Shows the Q&A button, which follows the same pdfToolbar precondition as the other buttons.
     */
    public void enableQnA() {
        pdfToolbar.qnaButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableQnA() {
        pdfToolbar.qnaButton.setVisibility(View.GONE);
    }

    /**
     * Delegates to the grid's own displayed state rather than its view visibility.
     */
    @Override
    public boolean isGridViewVisible() {
        return pspdfThumbnailGrid.isDisplayed();
    }

    @Override
    public void showGridView() {
        pspdfThumbnailGrid.show();
    }

    @Override
    public void hideGridView() {
        pspdfThumbnailGrid.hide();
    }

    @Override
    public boolean isSearchViewVisible() {
        return pspdfSearchViewModular.isDisplayed();
    }

    @Override
    public void showSearchView() {
        pspdfSearchViewModular.show();
    }

    @Override
    public void hideSearchView() {
        pspdfSearchViewModular.hide();
    }

    /**
     * True while any contextual toolbar is shown, including the editing and text selection
     * toolbars.
     */
    @Override
    public boolean isCreationViewVisible() {
        return toolbarCoordinatorLayout.getCurrentlyDisplayedContextualToolbar() != null;
    }

    /**
     * Enters annotation creation mode on the base fragment; the creation toolbar appears when
     * bindAnnotationCreationController is later called.
     */
    @Override
    public void showCreationView() {
        enterAnnotationCreationMode();
    }

    /**
     * Leaves whatever special mode is active, not only creation mode.
     */
    @Override
    public void hideCreationView() {
        exitCurrentlyActiveMode();
    }

    /**
     * Sends the PDF through a share chooser with the title as subject and text; the result reaches
     * the activity under request code 27083.
     */
    @Override
    public void showShareView(String title) {
        Intent emailIntent = new Intent();
        emailIntent.setAction(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT , title);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT , title);
        emailIntent.putExtra(Intent.EXTRA_STREAM, pdfFileUri);
        emailIntent.setType("application/pdf");
        // The read grant lets the receiving app open the content Uri.
        emailIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (getActivity() != null) {
            // The chooser title comes from the translation registry's current entry for
            // general.share_using; without an activity the share is skipped.
            getActivity().startActivityForResult(Intent.createChooser(emailIntent, TranslationRegistry.current().translate("general.share_using")), 27083);
        }
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Forces portrait on the host activity; clearScreenOrientationMode releases it again.
     */
    @Override
    public void lockScreenInPortraitMode() {
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void clearScreenOrientationMode() {
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * Binds the controller to the creation inspector and toolbar when they exist, shows that
     * toolbar, and then applies the text highlight flag to it.
     */
    @Override
    public void bindAnnotationCreationController(@NonNull final AnnotationCreationController creator) {
        if (annotationCreationInspectorController != null) {
            annotationCreationInspectorController.bindAnnotationCreationController(creator);
        }
        if (annotationCreationToolbar != null && toolbarCoordinatorLayout != null) {
            annotationCreationToolbar.bindController(creator);
            toolbarCoordinatorLayout.displayContextualToolbar(annotationCreationToolbar);
        }
        // Runs on each bind, so a change to isTextHighlightEnabled shows up the next time creation
        // mode starts.
        enableOrDisableTextHighlight();
    }

    /**
     * Looks up the highlight item inside the creation toolbar and shows or hides it from the flag;
     * if the toolbar has not built that item yet, nothing changes.
     */
    private void enableOrDisableTextHighlight() {
        View textHighlightButton = annotationCreationToolbar.findViewById(R.id.pspdf__annotation_creation_toolbar_item_highlight);
        if (textHighlightButton != null) {
            if (isTextHighlightEnabled) {
                textHighlightButton.setVisibility(View.VISIBLE);
            } else {
                textHighlightButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removes the displayed contextual toolbar first, then detaches the controller from the
     * toolbar and the inspector.
     */
    @Override
    public void unbindAnnotationCreationController() {
        toolbarCoordinatorLayout.removeContextualToolbar(true);
        annotationCreationToolbar.unbindController();
        annotationCreationInspectorController.unbindAnnotationCreationController();
    }

    /**
     * Binds the editing controller to its inspector and toolbar, skipping each one that has not
     * been created, and shows the editing toolbar.
     */
    @Override
    public void bindAnnotationEditingController(@NonNull final AnnotationEditingController controller) {
        if (annotationEditingInspectorController != null) {
            annotationEditingInspectorController.bindAnnotationEditingController(controller);
        }
        if (annotationEditingToolbar != null && toolbarCoordinatorLayout != null) {
            annotationEditingToolbar.bindController(controller);
            toolbarCoordinatorLayout.displayContextualToolbar(annotationEditingToolbar);
        }

    }

    /**
     * Mirrors bindAnnotationEditingController: the toolbar is removed, then both views drop the
     * controller.
     */
    @Override
    public void unbindAnnotationEditingController() {
        toolbarCoordinatorLayout.removeContextualToolbar(true);
        annotationEditingToolbar.unbindController();
        annotationEditingInspectorController.unbindAnnotationEditingController();
    }

    /**
     * Sets the text selection toolbar's controller fields directly: any earlier controller is
     * cleared, the new one is stored as not yet bound, and the items are refreshed before the
     * toolbar is shown.
     */
    @Override
    public void bindTextSelectionController(@NonNull final TextSelectionController controller) {
        if (textSelectionToolbar != null && toolbarCoordinatorLayout != null) {
            if (textSelectionToolbar.controller != null) {
                textSelectionToolbar.controller = null;
                kp.a();
            }
            textSelectionToolbar.controllerBound = false;
            textSelectionToolbar.controller = controller;
            textSelectionToolbar.refreshItems();
            toolbarCoordinatorLayout.displayContextualToolbar(textSelectionToolbar);
        }
    }

    /**
     * Removes the contextual toolbar and clears the text selection toolbar's controller and bound
     * flag.
     */
    @Override
    public void unbindTextSelectionController() {
        toolbarCoordinatorLayout.removeContextualToolbar(true);
        if (textSelectionToolbar.controller != null) {
            textSelectionToolbar.controller = null;
            kp.a();
        }
        textSelectionToolbar.controllerBound = false;
    }

    /**
     * The thumbnail bar, search view and grid all receive the document together with this
     * fragment's configuration.
     */
    @Override
    public void setThumbnailBarDocument(PdfDocument document) {
        pspdfThumbnailBar.setDocument(document, getConfiguration());
    }

    @Override
    public void setModularSearchViewDocument(PdfDocument document) {
        pspdfSearchViewModular.setDocument(document, getConfiguration());
    }

    @Override
    public void setThumbnailGridDocument(PdfDocument document) {
        pspdfThumbnailGrid.setDocument(document, getConfiguration());
    }

    /**
     * These register and unregister methods expose the base fragment's listener calls through the
     * contract, so the listener and this class's own views use the same calls.
     */
    @Override
    public void registerDocumentListener(@NonNull DocumentListener documentListener) {
        addDocumentListener(documentListener);
    }

    @Override
    public void unregisterDocumentListener(@NonNull DocumentListener documentListener) {
        removeDocumentListener(documentListener);
    }

    @Override
    public void registerAnnotationCreationModeChangeListener(@NonNull final AnnotationManager.OnAnnotationCreationModeChangeListener onAnnotationCreationModeChangeListener ) {
        addOnAnnotationCreationModeChangeListener(onAnnotationCreationModeChangeListener);
    }

    @Override
    public void unregisterAnnotationCreationModeChangeListener(@NonNull final AnnotationManager.OnAnnotationCreationModeChangeListener onAnnotationCreationModeChangeListener) {
        removeOnAnnotationCreationModeChangeListener(onAnnotationCreationModeChangeListener);
    }

    @Override
    public void registerAnnotationEditingModeChangeListener(@NonNull final AnnotationManager.OnAnnotationEditingModeChangeListener editingModeListener) {
        addOnAnnotationEditingModeChangeListener(editingModeListener);
    }

    @Override
    public void unregisterAnnotationEditingModeChangeListener(@NonNull final AnnotationManager.OnAnnotationEditingModeChangeListener editingModeListener) {
        removeOnAnnotationEditingModeChangeListener(editingModeListener);
    }
    @Override
    public void registerTextSelectionModeChangeListener(@NonNull final TextSelectionManager.OnTextSelectionModeChangeListener onTextSelectionModeChangeListener ) {
        addOnTextSelectionModeChangeListener(onTextSelectionModeChangeListener);
    }
    @Override
    public void unregisterTextSelectionModeChangeListener(@NonNull final TextSelectionManager.OnTextSelectionModeChangeListener onTextSelectionModeChangeListener) {
        removeOnTextSelectionModeChangeListener(onTextSelectionModeChangeListener);
    }

    /**
     * The four button handlers only forward to the user actions listener, which decides what
     * changes on screen.
     */
    @Override
    public void onSearchClicked() {
        userActionsListener.toggleSearch();
    }

    @Override
    public void onGridClicked() {
        userActionsListener.toggleGrid();
    }

    @Override
    public void onEditClicked() {
        userActionsListener.showCreationTools();
    }

    @Override
    public void onShareClicked() {
        userActionsListener.showShare();
    }

    @Override
    public void onQnAClicked() {

    }

    // Decodes a string from the char table using pairwise table lookups
    private static void decryptCharArray(byte key, char[] source, int length, Object[] out) {
        // CipherState carries the working index, the current pair and their row and column split
        // between loop steps.
        CipherState decrypt = new CipherState();
        // The table is decoded into a new array on each call, so the static table itself is never
        // changed.
        char[] table = decryptTable;
        if (table != null) {
            int tableLength = table.length;
            char[] decodedTable = new char[tableLength];
            for (int index = 0; index < tableLength; index++) {
                decodedTable[index] = (char) (int) (table[index] ^ 0xb6358605ed2185f6L);
            }
            table = decodedTable;
        }
        // Row width for the lookups; each char c lies at row c / seed and column c % seed, so with
        // a seed of 4 a char of 9 sits in row 2, column 1.
        char seed = (char) (int) (0xb6358605ed2185f6L ^ decryptSeed);
        char[] data = new char[length];
        int pairedLength;
        // For an odd length the last char is not part of a pair and is decoded alone by
        // subtracting the key; an even length leaves every char paired.
        if (length % 2 != 0) {
            pairedLength = length - 1;
            data[pairedLength] = (char) (source[pairedLength] - key);
        } else {
            pairedLength = length;
        }
        // Walks the source two chars at a time; source must hold at least length chars, and a
        // length of 0 yields an empty string.
        if (pairedLength > 1) {
            decrypt.index = 0;
            while (decrypt.index < pairedLength) {
                decrypt.first = source[decrypt.index];
                decrypt.second = source[decrypt.index + 1];
                // Two equal chars are not looked up in the table; each simply has the key
                // subtracted.
                if (decrypt.first == decrypt.second) {
                    data[decrypt.index] = (char) (decrypt.first - key);
                    data[decrypt.index + 1] = (char) (decrypt.second - key);
                } else {
                    decrypt.firstRow = decrypt.first / seed;
                    decrypt.firstColumn = decrypt.first % seed;
                    decrypt.secondRow = decrypt.second / seed;
                    decrypt.secondColumn = decrypt.second % seed;
                    // Same column: each row moves back by one with wraparound, so row 0 becomes
                    // row seed - 1.
                    if (decrypt.firstColumn == decrypt.secondColumn) {
                        decrypt.firstRow = (decrypt.firstRow + seed - 1) % seed;
                        decrypt.secondRow = (decrypt.secondRow + seed - 1) % seed;
                        int firstPosition = decrypt.firstRow * seed + decrypt.firstColumn;
                        int secondPosition = decrypt.secondRow * seed + decrypt.secondColumn;
                        data[decrypt.index] = table[firstPosition];
                        data[decrypt.index + 1] = table[secondPosition];
                    } else if (decrypt.firstRow == decrypt.secondRow) {
                        decrypt.firstColumn = (decrypt.firstColumn + seed - 1) % seed;
                        decrypt.secondColumn = (decrypt.secondColumn + seed - 1) % seed;
                        int firstPosition = decrypt.firstRow * seed + decrypt.firstColumn;
                        int secondPosition = decrypt.secondRow * seed + decrypt.secondColumn;
                        data[decrypt.index] = table[firstPosition];
                        data[decrypt.index + 1] = table[secondPosition];
                    } else {
                        // Different row and column: each char takes the other's column, the
                        // opposite corners of the rectangle they span.
                        int firstPosition = decrypt.firstRow * seed + decrypt.secondColumn;
                        int secondPosition = decrypt.secondRow * seed + decrypt.firstColumn;
                        data[decrypt.index] = table[firstPosition];
                        data[decrypt.index + 1] = table[secondPosition];
                    }
                }
                decrypt.index += 2;
            }
        }
        // A final XOR with 0x359a over every char, the unpaired one included, gives the result
        // stored in out[0].
        for (int j = 0; j < length; j++) {
            data[j] ^= 0x359a;
        }
        out[0] = new String(data);
    }


    // Decodes a name from the primary byte table
    private static String decryptNameA(byte valueKey, byte lengthKey, byte offsetKey) {
        // The first output byte is valueKey + 65, so a valueKey of 0 starts the name at byte 65.
        int full = valueKey + 65;
        byte[] table = nameDataPrimary;
        // The output length is 34 - lengthKey, so lengthKey must stay below 34; 33 yields one
        // byte, and 34 or more fails when the buffer is written or created.
        int x = 34 - lengthKey;
        // Reading of the table starts at 90 - offsetKey and moves forward one entry for each
        // further byte.
        int offset = 90 - offsetKey;

        // new String(buf, 0) maps each byte to a char with a zero high byte, so each output char
        // is the byte's value from 0 to 255.
        byte[] buf = new byte[x];
        int i;
        if (table == null) {
            full = full + -offset - 1;
            offset++;
            i = 0;
        } else {
            i = 0;
        }

        while (true) {
            int n = i + 1;
            buf[i] = (byte) full;
            if (n == x) {
                return new String(buf, 0);
            }
            // Each byte is the previous one minus the table entry minus 1; from 65 with an entry
            // of 2 the next byte is 62.
            full = full + -table[offset] - 1;
            offset++;
            i = n;
        }
    }


    // Decodes a name from the secondary byte table
    private static String decryptNameG(short lengthKey, byte valueKey, byte offsetKey) {
        // The first byte is 99 - 26 * valueKey and reading starts at 64 - 60 * offsetKey, so small
        // key changes move the start far through the table.
        int full = 99 - valueKey * 26;
        int offset = 64 - offsetKey * 60;
        // The length is 41 * lengthKey + 20, so a lengthKey of 0 gives 20 bytes and 1 gives 61.
        int x = lengthKey * 41 + 20;
        byte[] table = nameDataSecondary;

        byte[] buf = new byte[x];
        int i;
        if (table == null) {
            offset++;
            i = 0;
            full = -x + full;
        } else {
            i = 0;
        }

        // Each byte after the first is the previous one minus the next table entry, with no extra
        // constant.
        while (true) {
            buf[i] = (byte) full;
            if (++i == x) {
                return new String(buf, 0);
            }
            byte next = table[offset];
            offset++;
            full = -next + full;
        }
    }


    // Decodes a name from the tertiary byte table into out[0]
    private static void decryptNameB(byte valueKey, short lengthKey, byte offsetKey, Object[] out) {
        // The length is 23 - 7 * lengthKey: 0 gives 23, 3 gives 2, and 4 or more gives a negative
        // size that fails when the buffer is created.
        int x = 23 - lengthKey * 7;
        // The first byte is 106 - valueKey and the walk starts at table index 41 - offsetKey.
        int full = 106 - valueKey;
        byte[] table = nameDataTertiary;
        int offset = 41 - offsetKey;

        byte[] buf = new byte[x];
        int last = x - 1;
        int i;
        if (table == null) {
            full = offset - last - 4;
            i = 0;
            offset++;
        } else {
            i = 0;
        }

        while (true) {
            buf[i] = (byte) full;
            int n = i + 1;
            // The loop ends after writing the last index, so exactly x bytes go into the string
            // placed in out[0].
            if (i == last) {
                out[0] = new String(buf, 0);
                return;
            }
            byte next = table[offset];
            i = n;
            // Each further byte is the previous one minus the table entry minus 4; from 100 with
            // an entry of 6 the next byte is 90.
            full = full - next - 4;
            offset++;
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so a checked Throwable is thrown without being
        // declared; the RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

}
