/*
 * Obtains a future from the object reachable through a writer and attaches it to a
 * CallbackToFutureAdapter completer, but only while the writer's BufferProvider.State is ACTIVE;
 * in any other state it fails the completer with an IllegalStateException. In the active path the
 * new future goes to FutureHelper.propagate, is watched by two listeners on two different
 * executors, and is stored in the writer's IconCompatParcelizer collection. The work happens in
 * run, and the constructor only stores its two arguments. The nested ResourceIds and Styleable
 * classes hold only int constants and ascending int arrays, and run reads none of them.
 */
package o;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.camera.video.internal.BufferProvider;
import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

/**
 * A Runnable carrying one writer and one completer. Constructing it does nothing; all work happens
 * when run is called. Each call to run reads the writer's state again and, in the ACTIVE case,
 * calls AudioAttributesImplBaseParcelizer() again, so running the same instance twice requests a
 * second future and attaches a second set of listeners.
 */
public final class StyleableResources implements Runnable {
    /**
     * Source of all state that run consults: its read field picks the branch, its this$0 supplies
     * both the future and the executor for the buffer listener, and its IconCompatParcelizer
     * collection receives the future. The reference is final, but the objects it reaches may
     * change between construction and run, so the state is checked at run time, not here.
     */
    public final EncoderImpl.write writer;
    /**
     * Receives the outcome of run. In the non-active branches its write method is handed the
     * IllegalStateException. In the active branch it goes to FutureHelper.propagate, and its
     * IconCompatParcelizer future, if present, gets a listener.
     */
    public final CallbackToFutureAdapter.RemoteActionCompatParcelizer completer;

    /**
     * Stores both references exactly as given, with no null checks. A null writer therefore shows
     * up only inside run, as a NullPointerException on writer.read, and the completer is then
     * never told. A null completer fails the same way in whichever branch first dereferences it.
     */
    public StyleableResources(EncoderImpl.write writer, CallbackToFutureAdapter.RemoteActionCompatParcelizer completer) {
        this.writer = writer;
        this.completer = completer;
    }

    /**
     * Chooses one of three outcomes from writer.read. For ACTIVE it requests a future, links it to
     * the completer, records it and attaches listeners. For INACTIVE it fails the completer. For
     * any other value it fails the completer with a message naming that value. Nothing is returned
     * and no exception is caught, so an exception from any call inside escapes to whoever runs
     * this Runnable.
     */
    @Override
    public final void run() {
        // Copies the two final fields into locals of the same names. Because the fields are final,
        // the locals always hold the same references; the copies only shorten the code below.
        EncoderImpl.write writer = this.writer;
        CallbackToFutureAdapter.RemoteActionCompatParcelizer completer = this.completer;
        // The state is compared with == rather than a switch. Enum constants are singletons, so ==
        // is exact, and a null state just fails both tests and reaches the last branch instead of
        // throwing as a switch on null would.
        if (writer.read == BufferProvider.State.ACTIVE) {
            // Here AudioAttributesImplBaseParcelizer is a method call that yields the future. The
            // same name on this$0 is also used below, without parentheses, as a field passed where
            // addListener expects an Executor. The future is a raw ListenableFuture, so its result
            // type is not checked here.
            ListenableFuture bufferFuture = writer.this$0.AudioAttributesImplBaseParcelizer();
            // Hands the buffer future and the completer to FutureHelper.propagate first, before
            // the future is recorded or any listener is attached. Its effect on the completer is
            // defined in FutureHelper, not here.
            FutureHelper.propagate(bufferFuture, completer);
            // Wraps the same buffer future in a CompleterListener. The wrapper does nothing until
            // it is attached to the completer's future just below; when that future completes, the
            // listener runs with this buffer future in hand.
            CallbackCompletionRunnable.CompleterListener completerListener = new CallbackCompletionRunnable.CompleterListener(bufferFuture);
            // Executor for the completer-side listener only. The buffer-side listener further down
            // uses a different executor taken from writer.this$0, so the two listeners need not
            // run on the same thread.
            Executor executor = ExecutorProvider.getExecutor();
            // The completer's future may be absent; only then is no listener attached.
            ListenableFuture completerFuture = completer.IconCompatParcelizer;
            if (completerFuture != null) {
                // Under the ListenableFuture contract, a listener added to a future that is
                // already done is still run, through the given executor, so a completer future
                // that finished early does not lose this listener.
                completerFuture.addListener(completerListener, executor);
            }
            // Records the future in the writer's collection before the buffer listener is
            // attached. Because addListener may run the listener as soon as the future is done,
            // this order guarantees that the entry is already in the collection by the time
            // BufferListener can run.
            writer.IconCompatParcelizer.add(bufferFuture);
            // BufferListener receives both the writer and the exact future it watches, so it can
            // tell that future apart from others the writer has collected. It runs on the executor
            // held in writer.this$0, not on the one from ExecutorProvider.
            bufferFuture.addListener(new CallbackCompletionRunnable.BufferListener(writer, bufferFuture), writer.this$0.AudioAttributesImplBaseParcelizer);
        } else if (writer.read == BufferProvider.State.INACTIVE) {
            // An INACTIVE writer gets no future and no listeners. The completer is failed at once
            // through write, and nothing is added to the writer's collection.
            completer.write(new IllegalStateException("BufferProvider is not active."));
        } else {
            // Covers every state that is neither ACTIVE nor INACTIVE, including null. For a null
            // state the message becomes "Unknown state: null", because string concatenation turns
            // a null reference into the text null.
            completer.write(new IllegalStateException("Unknown state: " + writer.read));
        }
    }

    /**
     * Holds two int constants and nothing else. Nothing in run refers to them.
     */
    public static final class ResourceIds {
        /**
         * As a static final int with a constant initializer, this value is copied into the
         * bytecode of any class that reads it when that class is compiled. Changing it here has no
         * effect on such classes until they are recompiled.
         */
        public static final int PRIMARY = 2131429196;
        /**
         * Like PRIMARY, this value fits in an int, whose maximum is 2147483647. The two values
         * differ by 2131429196 - 2131428147 = 1049, so they cannot be confused.
         */
        public static final int SECONDARY = 2131428147;

        /**
         * The private constructor blocks instantiation from outside StyleableResources, so the
         * class is used only through its static fields.
         */
        private ResourceIds() {
        }
    }

    /**
     * Holds only static int constants and static int arrays. No constructor is declared, so Java
     * supplies a public default one and instances can be created, although they carry no state.
     * Many fields share their names with methods or types elsewhere, but each is only a number or
     * an array and runs no code.
     */
    public static final class Styleable {

        /**
         * The scalars are listed roughly by name, not by value. For example ActivityResult is 103
         * while the next field, ActivityResultRegistry$1, is 102, so neither order can be relied
         * on.
         */
        public static final int ActionMenuPresenter$SavedState = 13;
        public static final int ActivityResult = 103;
        public static final int ActivityResultRegistry$1 = 102;
        public static final int AppCompatBackgroundHelper = 18;
        public static final int AppCompatDialogFragment = 86;
        public static final int AppCompatEmojiTextHelper = 72;
        public static final int AppCompatSpinner$SavedState = 99;
        public static final int AppCompatTextClassifierHelper = 108;
        public static final int AppCompatTextHelper = 106;
        public static final int AudioAttributesImplApi21Parcelizer = 27;
        public static final int AudioAttributesImplApi26Parcelizer = 16;
        /**
         * Values repeat across names: AudioAttributesImplBaseParcelizer and
         * AudioSourceAccessException are both 0. A switch that used two such fields as case labels
         * would fail to compile as a duplicate case, and a value alone never identifies which
         * field produced it.
         */
        public static final int AudioAttributesImplBaseParcelizer = 0;
        public static final int AudioSource$InternalState = 2;
        public static final int AudioSourceAccessException = 0;
        public static final int BackHandlerKt$BackHandler$1$1 = 97;
        public static final int BackHandlerKt$BackHandler$2 = 98;
        public static final int BackHandlerKt$BackHandler$3 = 100;
        /**
         * Despite its name, this is a plain int equal to 1. It is not the BufferProvider.State
         * enum that run compares against, and run never reads an ordinal or this field.
         */
        public static final int BufferProvider$State = 1;
        public static final int Camera2CameraImpl$InternalState = 5;
        public static final int Camera2Config$DefaultProvider = 1;
        public static final int CameraAccessExceptionCompat = 2;
        public static final int CameraCaptureFailure$Reason = 7;
        public static final int CameraCaptureMetaData$AeState = 10;
        public static final int CameraCaptureMetaData$AfMode = 9;
        public static final int CameraCaptureMetaData$AfState = 11;
        public static final int CameraCaptureMetaData$AwbState = 12;
        public static final int CameraCaptureMetaData$FlashState = 13;
        public static final int CameraClosedException = 4;
        public static final int CameraControl$OperationCanceledException = 3;
        public static final int CameraControlInternal$CameraControlException = 18;
        public static final int CameraInfoUnavailableException = 9;
        public static final int CameraInternal$State = 14;
        public static final int CameraState$Type = 8;
        public static final int CameraUseCaseAdapter$CameraException = 0;
        public static final int CameraValidator$CameraIdListIncorrectException = 17;
        public static final int CameraX$InternalInitState = 0;
        public static final int CaptureSession$State = 2;
        public static final int CardView = 7;
        public static final int ComponentActivity$3 = 95;
        public static final int ComponentActivity$4 = 96;
        public static final int ComponentActivity$5 = 92;
        public static final int Config$OptionPriority = 15;
        public static final int DeferrableSurface$SurfaceClosedException = 16;
        public static final int EncodeException = 2;
        public static final int EncoderImpl$InternalState = 1;
        public static final int ExifData$WhiteBalanceMode = 0;
        public static final int ExtensionsManager$$ExternalSyntheticLambda0 = 1;
        public static final int ExtensionsManager$$ExternalSyntheticLambda1 = 8;
        public static final int ExtensionsManager$1 = 6;
        public static final int ExtensionsManager$2 = 4;
        public static final int ExtensionsManager$ExtensionsAvailability = 2;
        /**
         * Shares its name with the collection on the writer and with the future field on the
         * completer used in run. Being a static int in Styleable, it is a separate member and
         * changing it affects neither of them.
         */
        public static final int IconCompatParcelizer = 17;
        public static final int ImageCaptureException = 1;
        public static final int ImageProcessingUtil = 0;
        public static final int ImageProcessingUtil$Result = 2;
        public static final int ImmLeaksCleaner = 93;
        public static final int InitializationException = 4;
        public static final int IntentSenderRequest = 104;
        public static final int InvalidConfigException = 0;
        /**
         * Keep holds 108, the same as AppCompatTextClassifierHelper above, which is another case
         * where equal values come from different names.
         */
        public static final int Keep = 108;
        public static final int LifecycleCamera = 0;
        public static final int LifecycleCameraRepository$LifecycleCameraRepositoryObserver = 7;
        public static final int LocalOnBackPressedDispatcherOwner$LocalOnBackPressedDispatcherOwner$1 = 99;
        public static final int MediaBrowserCompat$CustomActionResultReceiver = 25;
        public static final int MediaBrowserCompat$ItemReceiver = 26;
        public static final int MediaBrowserCompat$MediaItem = 35;
        public static final int MediaBrowserCompat$SearchResultReceiver = 36;
        public static final int MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver = 58;
        public static final int MediaDescriptionCompat = 56;
        public static final int MediaMetadataCompat = 55;
        public static final int MediaSessionCompat$QueueItem = 57;
        public static final int MediaSessionCompat$ResultReceiverWrapper = 61;
        public static final int MediaSessionCompat$Token = 59;
        public static final int OnBackPressedDispatcher$LifecycleOnBackPressedCancellable = 101;
        public static final int ParcelableVolumeInfo = 60;
        public static final int PlaybackStateCompat = 62;
        public static final int PlaybackStateCompat$CustomAction = 64;
        public static final int PreviewView$ImplementationMode = 6;
        public static final int PreviewView$ScaleType = 3;
        public static final int PreviewView$StreamState = 4;
        public static final int ProcessingCaptureSession$ProcessorState = 0;
        public static final int RatingCompat = 34;
        public static final int Recorder$AudioState = 8;
        public static final int Recorder$State = 10;
        public static final int ResourceCreationException = 3;
        public static final int ResultReceiver = 63;
        public static final int SearchView = 18;
        public static final int SearchView$SavedState = 16;
        public static final int SessionConfig$SessionError = 4;
        public static final int StreamInfo$StreamState = 6;
        public static final int SurfaceConfig$ConfigSize = 3;
        public static final int SurfaceConfig$ConfigType = 0;
        public static final int SurfaceRequest$RequestCancelledException = 5;
        public static final int Toolbar = 9;
        public static final int UseCase$State = 6;
        public static final int UseCaseConfigFactory$CaptureType = 1;
        public static final int VideoCapture$VideoEncoderInitStatus = 8;
        /**
         * A $ inside a name such as access$001 is legal in a Java identifier and has no special
         * meaning to the language. The field is an ordinary constant like the others.
         */
        public static final int access$001 = 66;
        public static final int access$101 = 12;
        public static final int access$201 = 10;
        public static final int addChildrenForExpandedActionView = 2;
        public static final int addContentView = 68;
        public static final int addCustomViewsWithGravity = 3;
        public static final int addMenuProvider = 4;
        public static final int addOnContextAvailableListener = 70;
        public static final int addSystemView = 7;
        public static final int attachBaseContext = 20;
        public static final int attachCompleter = 7;
        public static final int bind = 1;
        public static final int canShowOverflowMenu = 6;
        public static final int checkLayoutParams = 10;
        public static final int closeOptionsMenu = 21;
        public static final int collapseActionView = 9;
        public static final int compatMeasureContentWidth = 81;
        public static final int consumeTextFutureAndSetBlocking = 105;
        public static final int create = 7;
        public static final int createIntent = 105;
        public static final int dismiss = 81;
        public static final int dismissPopupMenus = 8;
        public static final int dispatchKeyEvent = 3;
        public static final int drawableStateChanged = 35;
        public static final int ensureCollapseButtonView = 7;
        public static final int ensureContentInsets = 5;
        public static final int ensureLogoView = 9;
        public static final int ensureMenu = 6;
        public static final int ensureMenuView = 8;
        public static final int ensureNavButtonView = 2;
        public static final int ensureViewModelStore = 69;
        public static final int findViewById = 22;
        public static final int generateDefaultLayoutParams = 6;
        public static final int generateLayoutParams = 2;
        public static final int getActivityResultRegistry = 67;
        public static final int getAutoSizeMaxTextSize = 104;
        public static final int getAutoSizeMinTextSize = 115;
        public static final int getAutoSizeStepGranularity = 111;
        public static final int getAutoSizeTextAvailableSizes = 113;
        /**
         * getAutoSizeTextType and getButton both hold 110, so code comparing against one of them
         * will also match a value that came from the other.
         */
        public static final int getAutoSizeTextType = 110;
        public static final int getButton = 110;
        public static final int getCameraControl = 0;
        public static final int getCameraInfo = 1;
        public static final int getCameraInternals = 1;
        public static final int getCameraUseCaseAdapter = 5;
        public static final int getCameraXConfig = 4;
        public static final int getCardBackgroundColor = 9;
        public static final int getCardElevation = 11;
        public static final int getChildHorizontalGravity = 4;
        public static final int getChildTop = 1;
        public static final int getChildVerticalGravity = 10;
        public static final int getCollapseContentDescription = 11;
        public static final int getCollapseIcon = 12;
        public static final int getContentInsetEndWithActions = 7;
        public static final int getContentInsetLeft = 5;
        public static final int getContentInsetRight = 8;
        public static final int getContentInsetStart = 3;
        public static final int getContentInsetStartWithNavigation = 4;
        public static final int getContentPaddingBottom = 8;
        public static final int getContentPaddingLeft = 14;
        public static final int getContentPaddingRight = 13;
        public static final int getContentPaddingTop = 0;
        public static final int getContext = 8;
        public static final int getCurrentContentInsetEnd = 1;
        public static final int getCurrentContentInsetLeft = 9;
        public static final int getCurrentContentInsetRight = 0;
        public static final int getCurrentContentInsetStart = 10;
        public static final int getCurrentMenuItems = 12;
        public static final int getCustomSelectionActionModeCallback = 58;
        public static final int getDefaultViewModelProviderFactory = 71;
        public static final int getDelegate = 19;
        public static final int getDrawerToggleDelegate = 15;
        public static final int getDropDownHorizontalOffset = 82;
        public static final int getDropDownVerticalOffset = 84;
        public static final int getDropDownWidth = 86;
        public static final int getEmojiTextViewHelper = 107;
        public static final int getExtendedConfig = 5;
        public static final int getFirstBaselineToTopHeight = 112;
        public static final int getHorizontalMargins = 13;
        public static final int getInternalPopup = 87;
        public static final int getLastBaselineToBottomHeight = 116;
        public static final int getLastCustomNonConfigurationInstance = 74;
        public static final int getLifecycle = 72;
        public static final int getListView = 0;
        public static final int getLogo = 11;
        public static final int getLogoDescription = 13;
        public static final int getMenu = 16;
        public static final int getMenuInflater = 18;
        public static final int getNavButtonView = 17;
        public static final int getNavigationContentDescription = 12;
        public static final int getNavigationIcon = 15;
        public static final int getOnBackPressedDispatcher = 76;
        public static final int getOuterActionMenuPresenter = 21;
        public static final int getOverflowIcon = 23;
        public static final int getPopupBackground = 85;
        public static final int getPopupContext = 83;
        public static final int getPopupTheme = 24;
        public static final int getPrompt = 92;
        public static final int getResources = 14;
        public static final int getSavedStateRegistry = 75;
        public static final int getSubtitle = 18;
        public static final int getSubtitleTextView = 22;
        public static final int getSupportActionBar = 28;
        public static final int getSupportBackgroundTintList = 60;
        public static final int getSupportBackgroundTintMode = 59;
        public static final int getSupportCompoundDrawablesTintList = 119;
        public static final int getSupportCompoundDrawablesTintMode = 118;
        public static final int getSupportImageTintList = 79;
        public static final int getSupportImageTintMode = 80;
        public static final int getSupportParentActivityIntent = 2;
        public static final int getSynchronousResult = 106;
        public static final int getText = 62;
        public static final int getTextClassifier = 61;
        public static final int getTextMetricsParamsCompat = 120;
        public static final int getThemeResId = 82;
        public static final int getTitle = 26;
        public static final int getTitleMarginBottom = 29;
        public static final int getTitleMarginEnd = 27;
        public static final int getTitleMarginStart = 25;
        public static final int getTitleMarginTop = 28;
        public static final int getTitleTextView = 37;
        public static final int getUseCases = 9;
        public static final int getVerticalMargins = 11;
        public static final int getViewListMeasuredWidth = 15;
        public static final int getViewModelStore = 73;
        public static final int getWrapper = 32;
        public static final int hasExpandedActionView = 33;
        public static final int hasOverlappingRendering = 78;
        public static final int hideOverflowMenu = 31;
        public static final int inflateMenu = 30;
        public static final int initDelegate = 6;
        public static final int initEmojiKeyListener = 66;
        public static final int initViewTreeOwners = 65;
        public static final int invalidateMenu = 42;
        public static final int invalidateOptionsMenu = 25;
        /**
         * A plain 0 with no tie to the ACTIVE check in run. That branch reads writer.read and
         * never consults this field.
         */
        public static final int isActive = 0;
        public static final int isBound = 3;
        public static final int isChildOrHidden = 14;
        public static final int isEmojiCompatEnabled = 63;
        public static final int isOverflowMenuShowPending = 41;
        public static final int isOverflowMenuShowing = 39;
        public static final int isTitleTruncated = 38;
        public static final int isUseCasesCombinationSupported = 7;
        /**
         * A leading underscore and embedded dollar signs are both valid in a Java field name. This
         * field, like its neighbour holding 81, is a normal constant.
         */
        public static final int _lambda$new$0$androidx_activity_ComponentActivity = 77;
        public static final int _lambda$new$1$androidx_activity_ComponentActivity = 81;
        public static final int layoutChildLeft = 17;
        public static final int layoutChildRight = 0;
        public static final int measureChildCollapseMargins = 18;
        public static final int nativeConvertAndroid420ToABGR = 3;
        public static final int nativeShiftPixel = 1;
        public static final int onActivityResult = 79;
        public static final int onBackPressed = 78;
        public static final int onConfigurationChanged = 16;
        public static final int onContentChanged = 17;
        public static final int onCreate = 80;
        public static final int onCreateDialog = 84;
        public static final int onCreateInputConnection = 65;
        public static final int onCreateMenu = 20;
        public static final int onCreateSupportNavigateUpTaskStack = 30;
        public static final int onDestroy = 33;
        public static final int onDetachedFromWindow = 91;
        public static final int onDragEvent = 64;
        public static final int onHoverEvent = 40;
        public static final int onKeyUp = 113;
        public static final int onLayout = 117;
        public static final int onMeasure = 89;
        public static final int onMenuItemSelected = 29;
        public static final int onMenuOpened = 32;
        public static final int onNightModeChanged = 31;
        public static final int onPanelClosed = 56;
        public static final int onPause = 11;
        public static final int onPostCreate = 34;
        public static final int onPostResume = 53;
        public static final int onPrepareSupportNavigateUpTaskStack = 54;
        public static final int onReceiveContent = 67;
        public static final int onRequestPermissionsResult = 85;
        public static final int onRestoreInstanceState = 88;
        public static final int onResume = 3;
        public static final int onRetainCustomNonConfigurationInstance = 82;
        public static final int onRetainNonConfigurationInstance = 83;
        public static final int onRtlPropertiesChanged = 45;
        public static final int onSaveInstanceState = 84;
        public static final int onStart = 55;
        public static final int onStop = 59;
        public static final int onSuccess = 10;
        public static final int onSupportActionModeFinished = 58;
        public static final int onSupportActionModeStarted = 57;
        public static final int onSupportContentChanged = 63;
        public static final int onSupportNavigateUp = 64;
        public static final int onTextChanged = 121;
        public static final int onTextContextMenuItem = 69;
        public static final int onTitleChanged = 66;
        public static final int onTouchEvent = 90;
        public static final int onWindowStartingSupportActionMode = 65;
        public static final int openOptionsMenu = 67;
        public static final int parseResult = 107;
        public static final int peekAvailableContext = 86;
        public static final int performClick = 93;
        public static final int performMenuItemShortcut = 0;
        public static final int postShowOverflowMenu = 3;
        /**
         * Styleable.read is a static int equal to 15. It is unrelated to the read field of
         * EncoderImpl.write that run uses to choose its branch, because the two belong to
         * different classes.
         */
        public static final int read = 15;
        public static final int registerForActivityResult = 90;
        public static final int release = 4;
        public static final int removeChildrenForExpandedActionView = 44;
        public static final int removeMenuProvider = 43;
        public static final int removeOnContextAvailableListener = 87;
        public static final int reportFullyDrawn = 88;
        public static final int resolveDialogTheme = 111;
        public static final int setActionBarHideOffset = 28;
        public static final int setActionBarVisibilityCallback = 23;
        public static final int setAdapter = 96;
        public static final int setAllCaps = 15;
        public static final int setAllowCollapse = 10;
        public static final int setAllowStacking = 8;
        public static final int setAppSearchData = 17;
        public static final int setAttachListener = 7;
        public static final int setAutoSizeTextTypeUniformWithConfiguration = 16;
        public static final int setAutoSizeTextTypeUniformWithPresetSizes = 25;
        public static final int setAutoSizeTextTypeWithDefaults = 28;
        public static final int setBackgroundDrawable = 3;
        public static final int setBackgroundResource = 76;
        public static final int setBaselineAligned = 7;
        public static final int setBaselineAlignedChildIndex = 11;
        public static final int setButton = 1;
        public static final int setButtonDrawable = 31;
        public static final int setButtonPanelLayoutHint = 112;
        public static final int setCheckMarkDrawable = 57;
        public static final int setCheckable = 90;
        public static final int setChecked = 88;
        public static final int setCollapseContentDescription = 47;
        public static final int setCollapseIcon = 46;
        public static final int setCollapsible = 48;
        public static final int setCompoundDrawables = 1;
        public static final int setCompoundDrawablesRelative = 0;
        public static final int setCompoundDrawablesWithIntrinsicBounds = 122;
        public static final int setContentHeight = 100;
        public static final int setContentInsetEndWithActions = 51;
        public static final int setContentInsetStartWithNavigation = 49;
        public static final int setContentInsetsAbsolute = 50;
        public static final int setContentInsetsRelative = 52;
        public static final int setContentView = 91;
        public static final int setCustomSelectionActionModeCallback = 20;
        public static final int setCustomTitle = 13;
        public static final int setCustomView = 106;
        public static final int setDividerDrawable = 9;
        public static final int setDividerPadding = 2;
        public static final int setDropDownBackgroundResource = 21;
        public static final int setDropDownHorizontalOffset = 97;
        public static final int setDropDownVerticalOffset = 94;
        public static final int setDropDownWidth = 95;
        public static final int setEmojiCompatEnabled = 0;
        public static final int setExpandedActionViewsExclusive = 26;
        public static final int setExpandedFormat = 87;
        public static final int setExtendedConfig = 6;
        public static final int setFilters = 2;
        public static final int setFirstBaselineToTopHeight = 2;
        public static final int setForceShowIcon = 93;
        public static final int setGravity = 6;
        public static final int setGroupDividerEnabled = 94;
        public static final int setHasDecor = 109;
        public static final int setHasNonEmbeddedTabs = 20;
        public static final int setHideOnContentScrollEnabled = 22;
        public static final int setHorizontalGravity = 5;
        public static final int setHoverListener = 14;
        public static final int setIconAttribute = 4;
        public static final int setIconified = 15;
        public static final int setIconifiedByDefault = 9;
        public static final int setImageBitmap = 70;
        public static final int setImageDrawable = 71;
        public static final int setImageLevel = 74;
        public static final int setImageResource = 77;
        public static final int setImageURI = 73;
        public static final int setImeOptions = 6;
        public static final int setImplementationMode = 4;
        public static final int setInflatedId = 0;
        public static final int setInputType = 7;
        public static final int setItemInvoker = 91;
        public static final int setKeyListener = 6;
        public static final int setLastBaselineToBottomHeight = 3;
        public static final int setLayoutResource = 0;
        public static final int setLineHeight = 5;
        public static final int setLogo = 24;
        public static final int setLogoDescription = 59;
        public static final int setMaxWidth = 3;
        public static final int setMeasureWithLargestChildEnabled = 1;
        public static final int setMenu = 18;
        public static final int setMenuCallbacks = 4;
        public static final int setMenuPrepared = 21;
        public static final int setMessage = 26;
        public static final int setNavigationContentDescription = 53;
        public static final int setNavigationIcon = 55;
        public static final int setNavigationOnClickListener = 54;
        public static final int setNegativeButton = 23;
        public static final int setOnCloseListener = 5;
        public static final int setOnFitSystemWindowsListener = 8;
        public static final int setOnInflateListener = 1;
        public static final int setOnMenuItemClickListener = 24;
        public static final int setOnQueryTextFocusChangeListener = 4;
        public static final int setOnQueryTextListener = 2;
        public static final int setOnSearchClickListener = 10;
        public static final int setOnSuggestionListener = 1;
        public static final int setOrientation = 3;
        public static final int setOverflowIcon = 8;
        public static final int setOverflowReserved = 7;
        public static final int setOverlayMode = 19;
        public static final int setPadding = 97;
        public static final int setPopupBackgroundDrawable = 100;
        public static final int setPopupBackgroundResource = 103;
        public static final int setPopupCallback = 95;
        public static final int setPopupTheme = 23;
        public static final int setPositiveButton = 24;
        public static final int setPrecomputedText = 4;
        public static final int setPresenter = 5;
        public static final int setPrimaryBackground = 99;
        public static final int setPrompt = 98;
        public static final int setQuery = 8;
        public static final int setQueryHint = 12;
        public static final int setQueryRefinementEnabled = 14;
        public static final int setScaleType = 5;
        public static final int setSearchableInfo = 15;
        public static final int setSelector = 0;
        public static final int setShortcut = 96;
        public static final int setShowDividers = 13;
        public static final int setShowText = 19;
        public static final int setShowingForActionMode = 16;
        public static final int setSplitBackground = 101;
        public static final int setSplitTrack = 20;
        public static final int setStackedBackground = 103;
        public static final int setSubmitButtonEnabled = 11;
        public static final int setSubtitle = 104;
        public static final int setSubtitleTextAppearance = 60;
        public static final int setSubtitleTextColor = 65;
        public static final int setSuggestionsAdapter = 13;
        public static final int setSupportActionBar = 69;
        public static final int setSupportAllCaps = 17;
        public static final int setSupportBackgroundTintList = 22;
        public static final int setSupportBackgroundTintMode = 14;
        public static final int setSupportButtonTintList = 33;
        public static final int setSupportButtonTintMode = 56;
        public static final int setSupportCheckMarkTintList = 55;
        public static final int setSupportCheckMarkTintMode = 54;
        public static final int setSupportCompoundDrawablesTintList = 29;
        public static final int setSupportCompoundDrawablesTintMode = 32;
        public static final int setSupportImageTintList = 76;
        public static final int setSupportImageTintMode = 75;
        public static final int setSupportProgress = 68;
        public static final int setSupportProgressBarIndeterminate = 72;
        public static final int setSupportProgressBarIndeterminateVisibility = 70;
        public static final int setSupportProgressBarVisibility = 74;
        public static final int setSwitchMinWidth = 17;
        public static final int setSwitchPadding = 1;
        public static final int setSwitchTextAppearance = 3;
        public static final int setSwitchTypeface = 0;
        public static final int setTabContainer = 105;
        public static final int setTabSelected = 0;
        public static final int setTextAppearance = 19;
        public static final int setTextClassifier = 68;
        public static final int setTextFuture = 6;
        public static final int setTextMetricsParamsCompat = 10;
        public static final int setTextOn = 2;
        public static final int setTextSize = 30;
        public static final int setTheme = 73;
        public static final int setThreshold = 18;
        public static final int setThumbDrawable = 7;
        public static final int setThumbResource = 4;
        public static final int setThumbTextPadding = 8;
        public static final int setThumbTintList = 6;
        public static final int setThumbTintMode = 5;
        public static final int setTitle = 1;
        public static final int setTitleMargin = 61;
        public static final int setTitleMarginBottom = 63;
        public static final int setTitleMarginEnd = 64;
        public static final int setTitleMarginStart = 66;
        public static final int setTitleMarginTop = 67;
        public static final int setTitleOptional = 15;
        public static final int setTitleTextAppearance = 70;
        public static final int setTitleTextColor = 68;
        public static final int setTrackDrawable = 10;
        public static final int setTrackTintList = 0;
        public static final int setTrackTintMode = 11;
        public static final int setTypeface = 9;
        public static final int setUiOptions = 17;
        public static final int setVerticalGravity = 12;
        public static final int setView = 5;
        public static final int setVisibility = 102;
        public static final int setWeightSum = 4;
        public static final int setWindowCallback = 27;
        public static final int setWindowTitle = 1;
        public static final int setupDialog = 89;
        public static final int shouldCollapse = 5;
        public static final int shouldLayout = 1;
        public static final int showPopup = 101;
        public static final int startActivityForResult = 89;
        public static final int startIntentSenderForResult = 94;
        public static final int startSupportActionMode = 71;
        public static final int superDispatchKeyEvent = 80;
        public static final int supportInvalidateOptionsMenu = 79;
        public static final int supportNavigateUpTo = 78;
        public static final int supportRequestWindowFeature = 77;
        public static final int supportShouldUpRecreateTask = 75;
        public static final int suspend = 1;
        public static final int unbind = 5;
        public static final int unbindAll = 2;
        public static final int unsuspend = 9;
        public static final int values = 3;
        /**
         * Styleable.write is the int 14. It is unrelated to the write method that run calls on the
         * completer to fail it, since Java keeps fields and methods of different classes separate.
         */
        public static final int write = 14;
        /**
         * The first of the int arrays. Each array here is in strictly ascending order, which any
         * lookup that needs sorted input, such as Arrays.binarySearch, depends on; inserting a
         * value out of order would break such lookups. The final modifier fixes only the
         * reference: elements can still be overwritten, and every reader sees the change because
         * the array is not copied.
         */
        public static final int[] RemoteActionCompatParcelizer = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968636, 2130968637, 2130968676, 2130968677, 2130968678, 2130968745, 2130968842, 2130968843, 2130968936, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969232, 2130969233, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969247, 2130969261, 2130969371, 2130969372, 2130969422, 2130969430, 2130969439, 2130969798, 2130969799, 2130969800, 2130970109, 2130970111, 2130970113, 2130970136};
        /**
         * Overlaps heavily with RemoteActionCompatParcelizer but is not the same array. It
         * contains 16842965 through 16842969, which the first array lacks, and it lacks 16842960,
         * which the first array has. Code must not swap one for the other or rely on equal
         * positions.
         */
        public static final int[] AudioAttributesCompatParcelizer = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968676, 2130968677, 2130968678, 2130968745, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968839, 2130968842, 2130968843, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969173, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969232, 2130969233, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969247, 2130969252, 2130969261};
        /**
         * Holds two elements, so only indexes 0 and 1 are valid; index 2 would throw
         * ArrayIndexOutOfBoundsException.
         */
        public static final int[] onKeyDown = {2130968845, 2130969435};
        /**
         * Close to RemoteActionCompatParcelizer, but it omits 2130968843 and adds 2130969373.
         * Every element after the first difference therefore sits at a shifted index, so an index
         * valid in one array can point at a different value in the other.
         */
        public static final int[] setIcon = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968636, 2130968637, 2130968676, 2130968677, 2130968678, 2130968745, 2130968842, 2130968936, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969185, 2130969186, 2130969187, 2130969191, 2130969195, 2130969196, 2130969197, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969214, 2130969219, 2130969220, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969232, 2130969233, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969247, 2130969261, 2130969371, 2130969372, 2130969373, 2130969422, 2130969430, 2130969439, 2130969798, 2130969799, 2130969800, 2130970109, 2130970111, 2130970113, 2130970136};
        /**
         * Also starts like RemoteActionCompatParcelizer but adds 16843189 and 16843190 between
         * 16843072 and 16843551. These insertions move every later element two places further
         * along.
         */
        public static final int[] setTransitioning = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968636, 2130968637, 2130968676, 2130968677, 2130968678, 2130968745, 2130968838, 2130968842, 2130968843, 2130968910, 2130968936, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969227, 2130969228, 2130969229, 2130969230, 2130969232, 2130969233, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969247, 2130969261, 2130969371, 2130969372, 2130969422, 2130969430, 2130969439, 2130969800, 2130970111, 2130970113};
        /**
         * Eleven elements, all from the same high range, and still ascending: 2130968890 is
         * followed by 2130968892, so there is a gap but no reordering.
         */
        public static final int[] setCompoundDrawablesRelativeWithIntrinsicBounds = {2130968646, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968892, 2130968893, 2130968894, 2130969333};
        /**
         * Nineteen elements: ten consecutive values from 16843551 through 16843560, then 16843770
         * and 16843840, then seven values from 2130968884 upward.
         */
        public static final int[] setDecorPadding = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968884, 2130969066, 2130969371, 2130969373, 2130970109, 2130970111, 2130970113};
        /**
         * Holds 21 elements, the same count as setTrackResource further down. The two arrays
         * differ only at the end: this one has 2130970146 through 2130970150, while
         * setTrackResource has 2130970145 through 2130970149, so equal indexes near the end give
         * different values.
         */
        public static final int[] setSelected = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968884, 2130969066, 2130969371, 2130969373, 2130970111, 2130970113, 2130970146, 2130970147, 2130970148, 2130970149, 2130970150};
        /**
         * Twelve elements in ascending order, running from 2130968884 to 2130970111.
         */
        public static final int[] setTextOff = {2130968884, 2130968936, 2130969066, 2130969163, 2130969373, 2130969422, 2130969424, 2130969425, 2130969426, 2130969427, 2130969907, 2130970111};
        /**
         * See setSelected for the difference at the end. The last valid index here is 20, because
         * the array has 21 elements.
         */
        public static final int[] setTrackResource = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968884, 2130969066, 2130969371, 2130969373, 2130970111, 2130970113, 2130970145, 2130970146, 2130970147, 2130970148, 2130970149};
        /**
         * Thirteen ascending elements; 2130969395 is followed directly by 2130970115, with no
         * values in between.
         */
        public static final int[] measureChildConstrained = {2130969066, 2130969373, 2130969374, 2130969375, 2130969392, 2130969394, 2130969395, 2130970115, 2130970116, 2130970117, 2130970133, 2130970134, 2130970135};
        /**
         * Ends with 2130969324, 2130969329, 2130969336 and 2130969340, values that
         * RemoteActionCompatParcelizer does not contain, so it is not a prefix or slice of that
         * array.
         */
        public static final int[] getContentInsetEnd = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968676, 2130968677, 2130968678, 2130968745, 2130968842, 2130968843, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969232, 2130969233, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969247, 2130969261, 2130969324, 2130969329, 2130969336, 2130969340};
        /**
         * Ten elements, so valid indexes run from 0 to 9.
         */
        public static final int[] showOverflowMenu = {2130968636, 2130968637, 2130968936, 2130969370, 2130969372, 2130969422, 2130969798, 2130969799, 2130969800, 2130970111};
        /**
         * The $ in the name is part of an ordinary identifier. The array holds two elements,
         * 2130969393 and 2130969396, in ascending order.
         */
        public static final int[] Toolbar$SavedState = {2130969393, 2130969396};
        /**
         * Six elements, so indexes 0 through 5 are valid.
         */
        public static final int[] setLayoutInflater = {2130968641, 2130968883, 2130969173, 2130969348, 2130969371, 2130969888};
        /**
         * A static field may be called valueOf because Java keeps field names separate from method
         * names. It holds two elements.
         */
        public static final int[] valueOf = {2130968901, 2130969174};
        /**
         * Two elements, so only indexes 0 and 1 are valid.
         */
        public static final int[] CameraUnavailableException = {2130968791, 2130970002};
        /**
         * Nineteen ascending elements, including the run 2130969923 through 2130969927 and the run
         * 2130970096 through 2130970098.
         */
        public static final int[] nativeRotateYUV = {2130968647, 2130968933, 2130968934, 2130968935, 2130969264, 2130969320, 2130969328, 2130969376, 2130969386, 2130969398, 2130969837, 2130969923, 2130969924, 2130969925, 2130969926, 2130969927, 2130970096, 2130970097, 2130970098};
        /**
         * Five elements that mix both value ranges seen in these arrays, still in ascending order:
         * two below 16843552, then three from 2130969219 upward.
         */
        public static final int[] DeferrableSurface$SurfaceUnavailableException = {16842972, 16843551, 2130969219, 2130969371, 2130970136};
        /**
         * Two elements, 16842960 and 2130968844, in ascending order.
         */
        public static final int[] ImageUtil$CodecFailedException = {16842960, 2130968844};
        /**
         * A one-element array, so index 0 is the only valid index; reading index 1 throws
         * ArrayIndexOutOfBoundsException.
         */
        public static final int[] SequentialExecutor$WorkerRunningState = {2130968904};
        /**
         * Twelve elements: nine consecutive values from 16843552 through 16843560, then 16843770,
         * 16843840 and 2130970109. Valid indexes run from 0 to 11.
         */
        public static final int[] onFailure = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970109};
        /**
         * Eleven elements, beginning with 16842960 and ending with 2130970112.
         */
        public static final int[] getLifecycleOwner = {16842960, 2130968654, 2130968840, 2130968841, 2130968951, 2130969174, 2130969368, 2130969422, 2130969930, 2130970110, 2130970112};
        /**
         * Five elements: 2130968844 followed by the four consecutive values 2130969815 through
         * 2130969818.
         */
        public static final int[] VideoOutput$SourceState = {2130968844, 2130969815, 2130969816, 2130969817, 2130969818};
        /**
         * Fifteen elements, so valid indexes run from 0 to 14. It begins with 16842960 and
         * continues with values from 2130968576 upward.
         */
        public static final int[] setController = {16842960, 2130968576, 2130968577, 2130968790, 2130968951, 2130969109, 2130969110, 2130969368, 2130969373, 2130969397, 2130969422, 2130969871, 2130970110, 2130970121, 2130970132};
        /**
         * The last member of Styleable and a one-element array. Its single value, 2130968839, also
         * appears in AudioAttributesCompatParcelizer; the two arrays are separate objects and
         * share only that value.
         */
        public static final int[] getMaxCardElevation = {2130968839};
    }
}
