/*
 * Drives a scan screen. It binds the layout into a view holder, then configures crosshairs, an
 * optional web view and an optional QR code from the nav doc's data source, and moves the camera
 * preview in and out with circular reveals. CameraOpenTask replaces the preview and reopens the
 * camera, then reattaches the preview at the back of the camera container and reveals it after a
 * short delay. The web view's page scripts are switched through enableWebViewJs and
 * disableWebViewJs. getViewHolder also runs a reflective state check whose results are cached in
 * static fields of a looked-up class.
 */
package o;

import common.ActivityTracker;
import common.NavDocView;
import common.StringResources;
import common.StringResourcesProvider;
import common.TemplateRenderer;
import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.hardware.Camera;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.PrireRoWebView;
import com.prirero.android.fragments.ActivateScanFragment;
import com.prirero.android.fragments.AlertDialogFragment;
import com.prirero.android.fragments.ScanNavFragment;
import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.navdoc.WebViewNavDoc;
import com.prirero.android.utils.RenderValues;
import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class ScanViewController extends NavDocView<WebViewNavDoc, ScanNavFragment> {
    /**
     * Mixed with a mask in decodeChars to form the per-position multiplier; set by initKeys.
     */
    private static long keyLong;
    /**
     * Encoded chars that decodeChars reads from its offset onward; set by initKeys.
     */
    private static char[] keyChars;
    /**
     * Byte table stepped through by decodeMemberName; its entries 9, 25 and 50 also serve as that
     * method's own arguments in getViewHolder.
     */
    public static final byte[] memberNameData = {};
    public static final int memberNameSeed;
    public static final byte[] fieldNameData;
    public static final int fieldNameSeed;
    /**
     * Byte table stepped through by decodeName; entries 9, 25, 31 and 32 also supply that method's
     * arguments.
     */
    private static byte[] keyBytes;
    public static final int position;

    /**
     * True only when the camera map of the data source holds a "hide_crosshair" value that
     * CouchTyper reads as true. It is set in initViews.
     */
    public boolean crosshairHidden;
    /**
     * Shared pool that initViews asks to create the scan web view.
     */
    private static WebViewPool propertyMismatchReporter;
    /**
     * The fragment's activity as it was at construction; CameraOpenTask builds each new preview
     * with it and shows its toast on it.
     */
    protected Context context;
    protected Views views;

    static {
        memberNameSeed = 58;
        fieldNameData = new byte[]{};
        fieldNameSeed = 9;
        keyBytes = new byte[]{};
        position = 222;
        // initKeys has to run here, before any getViewHolder call reaches decodeChars, which reads
        // keyChars and keyLong.
        initKeys();
        propertyMismatchReporter = WebViewPool.getInstance();
    }

    /**
     * Reopens the camera in three steps. onPreExecute collapses and releases the old preview and
     * creates a fresh one. doInBackground opens the camera and picks a preview size. onSuccess
     * sizes the preview, puts it back in the container and reveals it. The task keeps its own
     * reference to the enclosing controller in outer.
     */
    public final class CameraOpenTask extends BackgroundTask {
        private Camera.Size previewSize;
        private ScanViewController outer;

        private CameraOpenTask() {
            this.outer = ScanViewController.this;
        }

        /**
         * The byte argument is ignored; this public constructor only delegates to the private one.
         */
        public CameraOpenTask(byte ignored) {
            this();
        }

        @Override
        public final void onPreExecute() {
            // An existing preview shrinks away with a circular reveal and releases its camera
            // before it is replaced.
            if (this.outer.views.cameraPreview != null) {
                this.outer.hideWithCircularReveal(this.outer.views.cameraPreview);
                this.outer.stopCameraPreview();
            }
            this.outer.showLoading();
            if (this.outer.views.cameraContainer != null) {
                // The old preview leaves the container here, but the fresh one is only added in
                // onSuccess, once its size is known.
                this.outer.views.cameraContainer.removeView(this.outer.views.cameraPreview);
                this.outer.views.cameraPreview = new CameraPreview(this.outer.context, null);
                // Match-parent params are a placeholder until onSuccess sets the exact preview
                // size.
                this.outer.views.cameraPreview.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        @Override
        public final void doInBackground() throws Exception {
            CameraPreview preview = this.outer.views.cameraPreview;
            preview.openCamera(preview.cameraIndex);
            // The size is chosen from the container's measured width and height, so the container
            // needs to have been measured; a null result is handled in onSuccess.
            this.previewSize = this.outer.views.cameraPreview.findPreviewSize(this.outer.views.cameraContainer.getMeasuredWidth(), this.outer.views.cameraContainer.getMeasuredHeight());
            // Message 1 tells the fragment's reschedule handler that the camera is open.
            this.outer.getFragment().getReschedulePreviewHandler().sendEmptyMessage(1);
        }

        @Override
        public final void onSuccess() {
            // A fragment with no activity is no longer shown, so nothing is laid out or revealed.
            if (outer.getFragment().getActivity() == null) {
                return;
            }
            if (this.previewSize == null) {
                Toast.makeText(this.outer.context, "Impossible to open the camera, please try again!", Toast.LENGTH_SHORT).show();
                return;
            }
            // The view takes the exact preview size: a 1280 by 720 preview size gives a 1280 by
            // 720 px view.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.previewSize.width,
                    this.previewSize.height);
            this.outer.views.cameraPreview.setLayoutParams(params);
            // The preview stays INVISIBLE until the reveal starts, when CrosshairFadeInListener
            // sets it VISIBLE.
            this.outer.views.cameraPreview.setVisibility(View.INVISIBLE);
            // Removing the preview from any current parent first avoids the exception addView
            // throws for a child that already has a parent.
            if (this.outer.views.cameraPreview.getParent() != null) {
                ((ViewGroup) this.outer.views.cameraPreview.getParent()).removeView(this.outer.views.cameraPreview);
            }
            // Index 0 puts the preview behind the container's other children, so they are drawn
            // over it.
            this.outer.views.cameraContainer.addView(this.outer.views.cameraPreview, 0);
            // The reveal reads the preview's position and size, so it runs 100 ms after the add;
            // the loading spinner is hidden at the same moment.
            this.outer.views.cameraPreview.postDelayed(() -> {
                ScanViewController controller = this.outer;
                if (controller.getViewHolder().loadingProgressBar != null) {
                    controller.getViewHolder().loadingProgressBar.setVisibility(View.GONE);
                }
                ScanViewController revealController = this.outer;
                revealController.showWithCircularReveal(revealController.views.cameraPreview);
            }, 100L);
        }
    }

    /**
     * Holds the screen's views, each looked up once from the inflated layout. cameraPreview and
     * webView are not final because CameraOpenTask and initViews replace or create them later.
     */
    public static final class Views extends NavDocView.ViewHolder {
        public final View root;
        public final DashedFrameView crosshairs;
        public final ImageView qrCodeImage;
        public final ImageView qrCodeScreenImage;
        public final TextView scanText;
        public final ViewGroup container;
        public final ViewGroup cameraContainer;
        public final ViewGroup qrContainer;
        public final ViewGroup qrContainerScreen;
        public final ViewGroup webViewContainer;
        public CameraPreview cameraPreview;
        public PrireRoWebView webView;

        /**
         * findViewById returns null for an id the layout lacks, leaving that field null.
         */
        public Views(View view) {
            super(view);
            this.container = (ViewGroup) view.findViewById(R.id.container);
            this.cameraContainer = (ViewGroup) view.findViewById(R.id.camera_container);
            this.crosshairs = (DashedFrameView) view.findViewById(R.id.camera_crosshairs);
            this.root = view;
            this.qrCodeImage = (ImageView) view.findViewById(R.id.image_qr_code);
            this.qrCodeScreenImage = (ImageView) view.findViewById(R.id.image_qr_code_screen);
            this.qrContainer = (ViewGroup) view.findViewById(R.id.qr_container);
            this.qrContainerScreen = (ViewGroup) view.findViewById(R.id.qr_container_screen);
            this.webViewContainer = (ViewGroup) view.findViewById(R.id.scan_webview_container);
            this.scanText = (TextView) view.findViewById(R.id.scan_text);
        }
    }

    /**
     * context is taken after the fragment is set, from its activity at this moment.
     */
    public ScanViewController(ScanNavFragment fragment, WebViewNavDoc doc, View view) {
        super(fragment, doc, view);
        this.views = new Views(view);
        this.context = getFragment().getActivity();
    }

    /**
     * Shrinks the view's visible circle from the larger of its width and height down to zero over
     * 600 ms, and the listener then sets it INVISIBLE. A 1080 by 1920 view starts at radius 1920.
     * If the animation cannot start, the IllegalStateException is logged and the view keeps its
     * current visibility.
     */
    private void hideWithCircularReveal(View view) {
        if (view != null) {
            CrosshairFadeOutListener listener = new CrosshairFadeOutListener(view);
            try {
                Animator anim = ViewAnimationUtils.createCircularReveal(view,
                        (view.getLeft() + view.getRight()) / 2, (view.getTop() + view.getBottom()) / 2,
                        Math.max(view.getWidth(), view.getHeight()), 0.0f);
                anim.setDuration(600L);
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                anim.addListener(listener);
                anim.start();
            } catch (IllegalStateException e) {
                Log.e(TAG, "Unable to start animation", e);
            }
        }
    }

    /**
     * Grows the visible circle from zero to the larger of width and height over 400 ms, with the
     * listener making the view VISIBLE as it starts. The centre is the midpoint of the view's
     * left, right, top and bottom edges.
     */
    private void showWithCircularReveal(View view) {
        if (view != null) {
            try {
                int cX = (view.getLeft() + view.getRight()) / 2;
                int cY = (view.getTop() + view.getBottom()) / 2;
                int finalRadius = Math.max(view.getWidth(), view.getHeight());
                CrosshairFadeInListener listener = new CrosshairFadeInListener(view);
                // A circular reveal cannot run on a view that is not attached to a window, so such
                // a view is just made VISIBLE.
                if (view.isAttachedToWindow()) {
                    Animator anim = ViewAnimationUtils.createCircularReveal(view, cX, cY, 0.0f, finalRadius);
                    anim.setDuration(400L);
                    anim.setInterpolator(new AccelerateDecelerateInterpolator());
                    anim.addListener(listener);
                    anim.start();
                    return;
                }
                view.setVisibility(View.VISIBLE);
            } catch (IllegalStateException e) {
                Log.e(TAG, "Unable to start animation", e);
            }
        }
    }

    // Verifies stored state through reflection on every call and crashes on a mismatch.
    @Override
    public final NavDocView.ViewHolder getViewHolder() {
        try {
            Object[] values;
            checked: {
                refresh: {
                    try {
                        // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216 as an int, so the
                        // third argument works out to 179.
                        Class holderClass = (Class) ReflectionHelper.lookup(26
                                - ExpandableListView.getPackedPositionChild(0L),
                                (char) (60047 - ExpandableListView.getPackedPositionChild(0L)),
                                Color.rgb(0, 0, 0) + 16777395);
                        // fieldNameSeed & 7 is 9 & 7 = 1, so the timestamp field name uses
                        // keyOffset 1, seed 1 and length 0: 4 bytes, reading keys from index 4.
                        byte keyOffset = (byte) (fieldNameSeed & 7);
                        byte seed = (byte) keyOffset;
                        long stored = holderClass.getField(decodeFieldName(keyOffset, seed, (byte) (seed - 1))).getLong(null);
                        // -1 stands for no stored timestamp yet, which forces a recompute.
                        if (stored == -1L) {
                            break refresh;
                        }
                        int classNameLength = TextUtils.getOffsetBefore("", 0) + 22;
                        int classNameOffset = TextUtils.lastIndexOf("", '0') + 1;
                        char classNameKey = (char) Color.alpha(0);
                        Object[] className = new Object[1];
                        decodeChars(classNameLength, classNameOffset, classNameKey, className);
                        Class<?> sourceClass = Class.forName((String) className[0]);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int methodNameLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 14;
                        int methodNameOffset = View.MeasureSpec.makeMeasureSpec(0, 0) + 22;
                        char methodNameKey = (char) (62222 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                        Object[] methodName = new Object[1];
                        decodeChars(methodNameLength, methodNameOffset, methodNameKey, methodName);
                        // Recompute once the current value exceeds the stored one by more than
                        // 1943. With stored 500, a current value of 2444 recomputes because 2443 <
                        // 2444, while 2443 reuses the cache.
                        if (stored + 1943L < ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflective failure during the freshness test becomes a bare
                        // RuntimeException without its cause.
                        throw new RuntimeException();
                    }
                    // Cache hit: the result array is read from the field named with keyOffset 0,
                    // seed 0 and length 1, which is 5 bytes reading keys from index 7.
                    int holderLength = 26 - TextUtils.lastIndexOf("", '0', 0);
                    char holderKey = (char) (60048 - TextUtils.indexOf("", ""));
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Class holderClass = (Class) ReflectionHelper.lookup(holderLength, holderKey,
                            179 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                    byte keyOffset = (byte) 0;
                    byte seed = (byte) keyOffset;
                    values = (Object[]) holderClass.getField(decodeFieldName(keyOffset, seed, (byte) (seed + 1))).get(null);
                    break checked;
                }
                // Recompute path: the names of a static Context source are decoded with
                // decodeChars, and a non-null result is narrowed to the application context.
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int classNameLength = 27 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                int classNameOffset = ImageFormat.getBitsPerPixel(0) + 38;
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                char classNameKey = (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 44530);
                Object[] className = new Object[1];
                decodeChars(classNameLength, classNameOffset, classNameKey, className);
                Class<?> contextOwner = Class.forName((String) className[0]);
                int methodNameLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 18;
                int methodNameOffset = 63 - (android.os.Process.myPid() >> 22);
                char methodNameKey = (char) (28494 - (ViewConfiguration.getEdgeSlop() >> 16));
                Object[] methodName = new Object[1];
                decodeChars(methodNameLength, methodNameOffset, methodNameKey, methodName);
                Context appContext = (Context) contextOwner.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                if (appContext != null) {
                    appContext = appContext.getApplicationContext();
                }
                // Without a context the check is skipped and the holder is returned as usual.
                if (appContext == null) {
                    return views;
                }
                int code;
                try {
                    // The first call passes this controller to a static method that takes an
                    // Object; its Integer result becomes code.
                    Object[] args = {this};
                    byte typeSeed = (byte) keyBytes[25];
                    byte typeOffset = (byte) typeSeed;
                    Object[] typeName = new Object[1];
                    decodeName(typeSeed, typeOffset, (byte) typeOffset, typeName);
                    Class<?> targetClass = Class.forName((String) typeName[0]);
                    byte methodSeed = (byte) keyBytes[9];
                    byte methodOffset = (byte) -keyBytes[31];
                    byte methodLength = (byte) keyBytes[25];
                    Object[] targetMethod = new Object[1];
                    decodeName(methodSeed, methodOffset, methodLength, targetMethod);
                    code = ((Integer) targetClass.getMethod((String) targetMethod[0], Object.class).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // Argument order context, code, 4 matches the parameter types built below: a
                    // type named by decodeName, then int and int.
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = code;
                    args[0] = appContext;
                    Class<?> targetClass = Class.forName(decodeMemberName((byte) memberNameData[50], (byte) memberNameData[9], (byte) memberNameData[25]));
                    String targetMethod = decodeMemberName((byte) 72, (byte) memberNameData[25], (byte) memberNameData[9]);
                    Class[] parameterTypes = new Class[3];
                    byte typeSeed = (byte) -keyBytes[32];
                    byte typeLength = (byte) keyBytes[9];
                    Object[] typeName = new Object[1];
                    // Offset 37 makes the type name's key reads start at keyBytes index 41 - 37 =
                    // 4.
                    decodeName(typeSeed, (byte) 37, typeLength, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    values = (Object[]) targetClass.getMethod(targetMethod, parameterTypes).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The fresh results go into the same field the cache-hit path reads, named with
                // keyOffset 0, seed 0 and length 1.
                int holderLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 27;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                float length = PointF.length(0.0F, 0.0F);
                Class holderClass = (Class) ReflectionHelper.lookup(holderLength,
                        (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 60049),
                        (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 179);
                byte keyOffset = (byte) 0;
                byte seed = (byte) keyOffset;
                holderClass.getField(decodeFieldName(keyOffset, seed, (byte) (seed + 1))).set(null, values);
                long longValue;
                // The current value is read again after recomputing, so the stored timestamp marks
                // when the results were cached.
                try {
                    int sourceNameLength = 22 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                    int sourceNameOffset = ViewConfiguration.getKeyRepeatTimeout() >> 16;
                    char sourceNameKey = (char) TextUtils.indexOf("", "", 0);
                    Object[] sourceName = new Object[1];
                    decodeChars(sourceNameLength, sourceNameOffset, sourceNameKey, sourceName);
                    Class<?> sourceClass = Class.forName((String) sourceName[0]);
                    int sourceMethodLength = 15 - ExpandableListView.getPackedPositionType(0L);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int sourceMethodOffset = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 22;
                    char sourceMethodKey = (char) (TextUtils.indexOf("", '0', 0) + 62223);
                    Object[] sourceMethod = new Object[1];
                    decodeChars(sourceMethodLength, sourceMethodOffset, sourceMethodKey, sourceMethod);
                    longValue = ((Long) sourceClass.getDeclaredMethod((String) sourceMethod[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // The boxed value goes into the timestamp field named with fieldNameSeed & 7, the
                // same name the freshness test reads.
                Long storedValue = longValue;
                Class storeClass = (Class) ReflectionHelper.lookup(TextUtils.indexOf("", '0', 0) + 28,
                        (char) (60047 - TextUtils.indexOf("", '0', 0, 0)), 178 - TextUtils.lastIndexOf("", '0', 0, 0));
                byte storeOffset = (byte) (fieldNameSeed & 7);
                byte storeSeed = (byte) storeOffset;
                storeClass.getField(decodeFieldName(storeOffset, storeSeed, (byte) (storeSeed - 1))).set(null, storedValue);
            }
            // Both paths meet here: index 1 holds the expected int and index 0 the actual one,
            // each as the first element of an int array.
            int expected = ((int[]) values[1])[0];
            int actual = ((int[]) values[0])[0];
            // On a mismatch, two static methods looked up by name each receive the full result
            // array, and their results are collected in list.
            if (actual != expected) {
                List list = new ArrayList<>();
                Object first;
                try {
                    Object[] args = {values};
                    int holderLength = 23 - TextUtils.getTrimmedLength("");
                    float minVolume = AudioTrack.getMinVolume();
                    first = ((Class) ReflectionHelper.lookup(holderLength,
                            (char) (63938 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                            TextUtils.getTrimmedLength("") + 1152)).getMethod("IconCompatParcelizer", Object[].class)
                            .invoke(null, args);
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
                    Object[] args = {values};
                    int holderLength = Color.argb(0, 0, 0, 0) + 23;
                    char holderKey = (char) (63937 - MotionEvent.axisFromString(""));
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    second = ((Class) ReflectionHelper.lookup(holderLength, holderKey,
                            1153 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(second);
                // Unboxing the null Integer throws NullPointerException while the arguments are
                // evaluated, so getViewHolder ends with that exception and does not return.
                Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
            // Normal result: the single holder built in the constructor.
            return views;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Sets up the screen from the nav doc's data source in a fixed order: crosshairs, then the web
     * view, then the QR code. The data source is fetched again before each stage.
     */
    public final void initViews() {
        // An ActivateScanFragment only gets its scan text, and the crosshair, web view and QR
        // setup below is skipped.
        if (this.getFragment() instanceof ActivateScanFragment) {
            this.views.scanText.setText(StringResourcesProvider.getInstance().getString("instantiation.scan.text"));
            return;
        }

        DataSource dataSource = navDoc.getDataSource();
        if (dataSource != null && dataSource.getCamera() != null) {
            // A missing or unreadable flag gives null and counts as false. Without a camera map,
            // crosshairHidden keeps its current value.
            Boolean crosshairFlag = CouchTyper.toBooleanOrNull(
                    dataSource.getCamera().get("hide_crosshair"));
            this.crosshairHidden = (crosshairFlag != null) && crosshairFlag;
            if (this.crosshairHidden) {
                this.views.crosshairs.setVisibility(View.GONE);
            }
        }

        // The label lets a failed web view creation leave this block at once while QR setup below
        // still runs.
        webViewSetup:
        if (!(this.getFragment() instanceof ActivateScanFragment)) {
            dataSource = navDoc.getDataSource();
            if (dataSource != null && dataSource.hasWebview()) {
                String source = dataSource.getWebviewSource();
                RenderValues renderValues = new RenderValues();
                // Template placeholders in the source are filled before the page is requested, and
                // the same RenderValues is used for the headers.
                source = TemplateRenderer.render(source, renderValues);

                Map<String, Object> originalHeaders = dataSource.getWebviewHeaders();
                Map<String, String> processedHeaders = null;
                // Header keys and values are both rendered; String.valueOf turns a null value into
                // the text "null". Without headers, null is passed on to create.
                if (originalHeaders != null) {
                    processedHeaders = new HashMap<>(originalHeaders.size());
                    for (Map.Entry<String, Object> header : originalHeaders.entrySet()) {
                        processedHeaders.put(TemplateRenderer.render(header.getKey(), renderValues),
                                TemplateRenderer.render(String.valueOf(header.getValue()), renderValues));
                    }
                }

                // A RuntimeException from create abandons the rest of the web view setup, so the
                // container keeps its layout visibility.
                try {
                    this.views.webView = propertyMismatchReporter.create(this.getFragment().getActivity(), source, processedHeaders,
                            navDoc.isNoCache(), R.id.scan_webview_container);
                } catch (RuntimeException e) {
                    break webViewSetup;
                }

                // A phone-specific height takes precedence over the generic one.
                String height = dataSource.getWebviewHeightPhone();
                if (height == null) {
                    height = dataSource.getWebviewHeight();
                }
                if (height != null) {
                    height = height.trim();
                    // "120dp" has its number 120 passed to DeviceUtils.dpToPx, and the result is
                    // truncated to whole pixels. An unparsable number leaves the height unchanged,
                    // as does a value with neither suffix.
                    if (height.endsWith("dp")) {
                        final Number dp = CouchTyper.toFloat(height.substring(0, height.length() - 2));
                        if (dp != null) {
                            int px = (int) DeviceUtils.dpToPx(dp.floatValue());

                            ViewGroup.LayoutParams layoutParams = this.views.webViewContainer.getLayoutParams();
                            layoutParams.height = px;
                            this.views.webViewContainer.setLayoutParams(layoutParams);
                        }
                    } else if (height.endsWith("%")) {
                        final Float per = CouchTyper.toFloat(height.substring(0, height.length() - 1));
                        if (per != null) {
                            ActivityTracker.INSTANCE.awaitHeight(this.views.container, (final int containerHeight) -> {
                                int px = (int) (containerHeight * (per.floatValue() / 100));
                                ViewGroup.LayoutParams layoutParams = this.views.webViewContainer.getLayoutParams();
                                layoutParams.height = px;
                                this.views.webViewContainer.setLayoutParams(layoutParams);
                            });
                        }
                    }

                }

                // The match on "bottom" ignores case; any other position keeps the layout's top
                // alignment.
                String position = dataSource.getWebviewPosition();
                if (position != null && position.equalsIgnoreCase("bottom")) {
                    // Move this view to the end so it is drawn on top of its siblings.
                    ((ViewGroup) this.views.root).removeView(this.views.webViewContainer);
                    ((ViewGroup) this.views.root).addView(this.views.webViewContainer);

                    // Change how the view is positioned from a top offset
                    // to a bottom offset.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.views.webViewContainer.getLayoutParams();
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    this.views.webViewContainer.setLayoutParams(layoutParams);
                }

                // Scrolling stays on only when "scroll_enabled" is present and CouchTyper reads it
                // as true, with false as its fallback.
                Object scrollEnabled = navDoc.getDataSource().getWebview().get("scroll_enabled");
                if (scrollEnabled == null || !CouchTyper.toBoolean(scrollEnabled, false)) {
                    this.views.webView.setVerticalScrollBarEnabled(false);
                    this.views.webView.setHorizontalScrollBarEnabled(false);
                    // Consume move events so the web view cannot be scrolled.
                    this.views.webView.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_MOVE);
                }

                // The web view is added only after its listeners and layout are set, and the
                // container is then shown.
                this.views.webViewContainer.addView(this.views.webView);
                this.views.webViewContainer.setVisibility(View.VISIBLE);
            } else {
                // Without a web view in the data source the container is removed from layout.
                this.views.webViewContainer.setVisibility(View.GONE);
            }
        }

        dataSource = navDoc.getDataSource();
        if (dataSource != null && dataSource.hasQRCode()) {
            // The tap listeners on the two QR images are only installed on tablets.
            if (DeviceInfo.instance.isTablet()) {
                this.views.qrCodeImage.setOnClickListener(new QrCodeClickListener(this));
                this.views.qrCodeScreenImage.setOnClickListener(new QrCodeScreenClickListener(this));
            }
            // The QR bitmap is built off the view setup path; without a QR code the whole QR
            // container is hidden.
            new QrCodeLoadTask(this, dataSource).execute(new Void[0]);
        } else {
            this.views.qrContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Still delegates to the base class, and only logs that theming was not expected for this
     * screen.
     */
    @Override
    public final void applyTheme() {
        super.applyTheme();
        Log.w(TAG,
                "Trying to use theming, but expected no theming for : " + this.getClass().getSimpleName());
    }

    @Override
    public final void refresh() {
        super.refresh();
    }

    /**
     * Does nothing without a web view. Otherwise it turns JavaScript on and hands the web view the
     * nav doc's load and appear scripts.
     */
    public final void enableWebViewJs() {
        if (this.views.webView == null) {
            return;
        }
        this.views.webView.getSettings().setJavaScriptEnabled(true);
        String onLoadScript = navDoc.getOnLoadJs();
        String willAppearScript = navDoc.getWillAppearJs();
        String didAppearScript = navDoc.getDidAppearJs();
        this.views.webView.setOnLoadJs(onLoadScript);
        this.views.webView.setWillAppearJs(willAppearScript);
        this.views.webView.setDidAppearJs(didAppearScript);

        // If the page has already loaded, the scripts are injected right away rather than left for
        // a later load.
        if (this.views.webView.isPageLoaded()) {
            this.views.webView.injectPageScripts();
        }
    }

    /**
     * Turns JavaScript off and then evaluates the will-disappear and did-disappear scripts in that
     * order; each null script is skipped.
     */
    public final void disableWebViewJs() {
        if (this.views.webView == null) {
            return;
        }
        this.views.webView.getSettings().setJavaScriptEnabled(false);
        String willDisappearScript = navDoc.getWillDisappearJs();
        String didDisappearScript = navDoc.getDidDisappearJs();
        if (willDisappearScript != null) {
            this.views.webView.evaluateScript(willDisappearScript);
        }
        if (didDisappearScript != null) {
            this.views.webView.evaluateScript(didDisappearScript);
        }
    }

    public final void hideCrosshairs() {
        this.views.crosshairs.setVisibility(View.GONE);
    }

    public final void showCrosshairs() {
        this.views.crosshairs.setVisibility(View.VISIBLE);
    }

    /**
     * Colours the crosshair stroke at once, falling back to green for a colour the theme helper
     * cannot parse. It then posts message 0 to the crosshair view's invalidator after the delay in
     * seconds, which is 5 when CouchTyper cannot read one.
     */
    public final void setCrosshairColor(String color, Object delay) {
        int colorInt = getThemeHelper().parseColor(color, Color.GREEN);
        long delaySecond = CouchTyper.toLong(delay, 5L);

        DashedFrameView symbolView = this.views.crosshairs;
        symbolView.strokePaint.setColor(colorInt);
        symbolView.invalidate();
        // The delay is in seconds and converted here: a delay of 3 posts after 3000 ms.
        symbolView.invalidator.sendEmptyMessageDelayed(0, TimeUnit.SECONDS.toMillis(delaySecond));
    }

    /**
     * The title and message go through translate, while the button text comes straight from the
     * string resources; the dialog uses the tag "nocamera".
     */
    public final void showNoCameraDialog() {
        StringResources activityLocatorBase = StringResourcesProvider.getInstance();

        String title = translate("camera.required");
        String message = translate("camera.scan_requires_camera");
        String buttonText = activityLocatorBase.getString("general.ok");

        AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
        alertDialogFragment.setTitle(title);
        alertDialogFragment.setMessage(message);
        alertDialogFragment.setSingleButton(buttonText);
        alertDialogFragment.show(parentFragmentManager(), "nocamera");
    }

    /**
     * Releases the camera held by the preview; without a preview there is nothing to release.
     */
    public final void stopCameraPreview() {
        if (this.views.cameraPreview == null) {
            return;
        }
        this.views.cameraPreview.releaseCamera();
    }

    public final PrireRoWebView getWebView() {
        return this.views.webView;
    }

    /**
     * Camera delivers a one-shot callback for a single frame only, so callers need to register
     * again for each frame they want.
     */
    public final void setPreviewCallback(Camera.PreviewCallback previewCallback) {
        if (this.views.cameraPreview != null) {
            this.views.cameraPreview.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * Shows or hides the whole camera container, preview included, not just the crosshair view.
     */
    public final void setCrosshairVisible(boolean visible) {
        this.views.cameraContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setUrlRequestedListener(PrireRoWebView.UrlListener listener) {
        if (this.views.webView != null) {
            this.views.webView.setOnUrlRequestedListener(listener);
        }
    }

    public final void activateWebView() {
        if (this.views.webView != null) {
            this.views.webView.setActive(true);
        }
    }

    public final void deactivateWebView() {
        if (this.views.webView != null) {
            this.views.webView.setActive(false);
        }
    }

    /**
     * Flips the camera container between GONE and VISIBLE, and the screen QR container is always
     * made VISIBLE. Calling it while the camera is GONE shows both.
     */
    public final void toggleCrosshairs() {
        boolean visible = this.views.cameraContainer.getVisibility() == View.GONE;
        this.views.cameraContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.views.qrContainerScreen.setVisibility(View.VISIBLE);
    }

    /**
     * Undoes the QR screen state: the camera is shown and the screen QR container is removed from
     * layout.
     */
    public final void showCameraAndHideQr() {
        this.views.cameraContainer.setVisibility(View.VISIBLE);
        this.views.qrContainerScreen.setVisibility(View.GONE);
    }

    /**
     * Decodes length chars of keyChars starting at offset into result[0], so offset + length may
     * not exceed keyChars' length. Each char is unmasked, XORed with its index times a multiplier
     * derived from keyLong, then XORed with key.
     */
    private static void decodeChars(int length, int offset, char key, Object[] result) {
        IndexHolder counter = new IndexHolder();
        long[] values = new long[length];
        counter.index = 0;
        while (counter.index < length) {
            // The cast to char keeps the low 16 bits of the mask, which is 0x28d2. Only the low 16
            // bits of the index term and of key survive the final cast to char.
            values[counter.index] = (char) (int) (keyChars[counter.index
                    + offset] ^ 0xab1ed169a4bb28d2L)
                    ^ counter.index * (0xab1ed169a4bb28d2L ^ keyLong) ^ key;
            counter.index++;
        }
        char[] chars = new char[length];
        counter.index = 0;
        while (counter.index < length) {
            chars[counter.index] = (char) (int) values[counter.index];
            counter.index++;
        }
        result[0] = new String(chars);
    }

    /**
     * Builds length + 4 bytes. The first is 119 - seed * 5, and each later one adds
     * fieldNameData[keyIndex] - 2. keyIndex starts at 6 - 3 * keyOffset but is incremented before
     * it is read, so keyOffset 1 reads from index 4 onward. Note the parameter order keyOffset,
     * seed, length.
     */
    private static String decodeFieldName(int keyOffset, short seed, short length) {
        int value = 119 - seed * 5;
        int size = length + 4;
        byte[] key = fieldNameData;
        int keyIndex = 6 - keyOffset * 3;
        byte[] out = new byte[size];
        int outIndex = -1;
        int last = size - 1;
        if (key == null) {
            value = last + value - 2;
            outIndex = -1;
        }
        while (true) {
            outIndex++;
            keyIndex++;
            out[outIndex] = (byte) value;
            if (outIndex == last) {
                return new String(out, 0);
            }
            value = value + key[keyIndex] - 2;
        }
    }

    /**
     * Builds 74 - length * 43 bytes: length 0 gives 74 and length 1 gives 31. The first value is
     * seed * 34 + 65, and each later one adds the next memberNameData byte. Reads start at
     * keyOffset + 5, because keyIndex is incremented before it is read.
     */
    private static String decodeMemberName(int keyOffset, byte length, byte seed) {
        int keyIndex = keyOffset + 4;
        int value = seed * 34 + 65;
        int size = 74 - length * 43;
        byte[] key = memberNameData;
        byte[] out = new byte[size];
        int last = size - 1;
        int outIndex;
        if (key == null) {
            outIndex = 0;
            value = keyIndex + value;
        } else {
            outIndex = 0;
        }
        while (true) {
            out[outIndex] = (byte) value;
            if (outIndex == last) {
                return new String(out, 0);
            }
            keyIndex++;
            outIndex++;
            value = key[keyIndex] + value;
        }
    }

    /**
     * Builds length * 7 + 16 bytes into result[0]. The first value is 106 - seed, and each step
     * subtracts the key byte and 4. Reads start at keyBytes index 41 - keyOffset, so keyOffset 37
     * starts at index 4. The parameter order is seed, keyOffset, length.
     */
    private static void decodeName(int seed, byte keyOffset, short length, Object[] result) {
        int keyIndex = 41 - keyOffset;
        int size = length * 7 + 16;
        byte[] key = keyBytes;
        int value = 106 - seed;
        byte[] out = new byte[size];
        int last = size - 1;
        int outIndex;
        if (key == null) {
            int previous = keyIndex;
            keyIndex++;
            value = previous - last - 4;
            outIndex = 0;
        } else {
            outIndex = 0;
        }
        while (true) {
            out[outIndex] = (byte) value;
            int next = outIndex + 1;
            if (outIndex == last) {
                result[0] = new String(out, 0);
                return;
            }
            byte step = key[keyIndex];
            keyIndex++;
            value = value - step - 4;
            outIndex = next;
        }
    }

    /**
     * Called from the static initializer, so keyLong and keyChars are set before decodeChars can
     * run.
     */
    static void initKeys() {
        keyLong = 12247498137368269L;
        keyChars = new char[]{};
    }

    /**
     * Throws any Throwable without wrapping it. The cast to T is erased, so checked exceptions
     * pass unchecked, and the RuntimeException return type lets callers write throw rethrow(t). It
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
