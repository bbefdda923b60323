/*
 * Builds and themes the feed block for a topic: title, time, description with an expand button,
 * image or video, attachments, contextual menu, footer and moderator toolbar. setupBlockView fills
 * the view holder from the block content and the embedded MultipleActionBlockData, then wires the
 * contextual-menu click. themeBlockView applies a bold title plus background, text and icon
 * colours taken from the block theme or from contrast mode. Before it shows the menu, the click
 * handler reads or rebuilds a cached state array through reflection, using the static tables and
 * decode helpers to produce the names it looks up, and compares two int values in that state.
 */
package com.prirero.android.modules.feed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;

import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.FeedHelper;
import com.prirero.android.models.block.MultipleActionBlockData;
import com.prirero.android.modules.feed.data.TopicContent;
import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.List;

import shared.AppComponents;
import o.DependencyContainer;
import androidx.constraintlayout.widget.ConstraintLayout;
import o.CipherState;
import o.ReflectionHelper;

public class TopicBlockCreator extends TopLevelFeedBlockCreator<TopicContent, TopicBlockCreator.FeedTopicViewHolder> {

    /**
     * Obtained once per instance from DependencyContainer.getStringBuffer(); applyBackgroundColor
     * asks it for the current appearance and the contrast palette.
     */
    protected ContrastModeHelper contrastModeHelper = DependencyContainer.getStringBuffer();

    /**
     * Keys looked up in getBlockData().getBlockTheme(); the icon key is read only through
     * hasThemeColor, so an empty value there counts as absent.
     */
    static final String THEME_TEXT_COLOR_TOPIC_KEY = "text_color_topic";
    static final String THEME_ICON_COLOR_TOPIC_KEY = "icon_color";
    static final String THEME_BACKGROUND_COLOR_TOPIC_KEY = "background_color_topic";
    /**
     * Fallbacks used by applyBackgroundColor: one when the theme has no usable background entry,
     * the other when that value cannot be parsed by parseColor.
     */
    static final String DEFAULT_WHITE_BACKGROUND_COLOR = "";
    static final String DEFAULT_TRANSPARENT_BACKGROUND_COLOR = "";

    /**
     * Tables and keys read by decodeReflectionName, decodeFieldName and decodeClassName; the click
     * handler indexes fixed positions such as REFLECTION_NAME_DATA[74] and classNameData[35], so
     * the arrays must be at least that long.
     */
    public static final byte[] REFLECTION_NAME_DATA = {};
    public static final int REFLECTION_NAME_KEY;
    public static final byte[] FIELD_NAME_DATA;
    public static final int FIELD_NAME_KEY;
    private static byte[] classNameData;
    public static final int CLASS_NAME_KEY;
    /**
     * Masked inputs for decodeString: each alphabet entry and the grid seed are XORed with the
     * same long mask to give the grid contents and the grid side length.
     */
    private static char[] cipherAlphabet;
    private static char cipherGridSeed;

    static {
        // Set in the static initializer, so every key holds its value before any decode helper can
        // run.
        REFLECTION_NAME_KEY = 99;
        FIELD_NAME_DATA = new byte[]{};
        FIELD_NAME_KEY = 52;
        classNameData = new byte[]{};
        CLASS_NAME_KEY = 21;
        cipherAlphabet = new char[]{};
        cipherGridSeed = '\u85f3';
    }

    /**
     * Order of steps: super first, then title and time, image layout, text, media and attachments,
     * then the actions from the embedded block data, padding last and click wiring at the very
     * end. Returns this so the caller can chain the themeBlockView call.
     */
    @Override
    public TopicBlockCreator setupBlockView() {
        super.setupBlockView();

        // TextUtils.isEmpty treats null and "" alike, so a missing title removes the view from
        // layout (GONE); otherwise setupPaxNameAndFeedChannel fills it.
        if (TextUtils.isEmpty(getBlockContent().getTitleText())) {
            viewHolder.titleView.setVisibility(View.GONE);
        } else {
            viewHolder.titleView.setVisibility(View.VISIBLE);
            setupPaxNameAndFeedChannel(viewHolder.titleView);
        }

        // setText runs even when the view is hidden, so a null or empty time also clears text left
        // from an earlier bind of a reused holder.
        viewHolder.tvTime.setVisibility(TextUtils.isEmpty(getBlockContent().getTime()) ? View.GONE : View.VISIBLE);
        viewHolder.tvTime.setText(getBlockContent().getTime());
        // The expand label comes from the translator on every bind rather than from a layout
        // string.
        viewHolder.btnExpand.setText(AppComponents.getTranslator().translate("feed.text_expand"));

        // Layout params are reset before FeedHelper.displayImage places the image into imageLayout
        // and imageView.
        updateImageViewLayoutParamsWhenImageContent();
        setupVideoView();

        // The full-text flag goes to placeText together with the expand button and the attachments
        // container, which are the views placeText is given to work with.
        placeText(getBlockContent().getDescription(), viewHolder.tvDescription, viewHolder.btnExpand, viewHolder.llAttachments, getBlockContent().isShowFullText());
        FeedHelper.displayImage(getBlockContent().getImageUrl(), viewHolder.imageLayout, viewHolder.imageView, getBlockContent().isVideoContent(), viewHolder.videoUrlWithPath, getBlockContent().getImageAspectRatio());
        addAttachments(viewHolder.llAttachments, getBlockContent().getAttachments());

        // The cast requires getBlockInfo() to be a TopicBlockInfo, or a ClassCastException is
        // thrown; the embedded data and its getActions() must be non-null for the calls below.
        MultipleActionBlockData blockData = ((TopicBlockInfo) getBlockInfo()).getEmbeddedBlockData();

        setupContextualMenu(viewHolder.contextualMenuIcon, blockData.getActions().getFeedContextualMenu());
        setupSupplementaryImage(viewHolder.supplementaryImage);
        setupFooter(blockData, viewHolder.llFooterBlock);
        setupModeratorToolbar(viewHolder.moderatorFooter, blockData.getActions().getModeratorActions());
        // Runs after the footer and moderator toolbar are set up, so it follows the block's final
        // content.
        applyBottomPadding();
        // Wiring comes last, and only the contextual menu icon gets a listener here.
        initListeners(blockData);

        return this;
    }

    /**
     * Acts only for non-video content, and video views keep their existing params. The new
     * ConstraintLayout.LayoutParams replace any constraints the views had before.
     */
    protected void updateImageViewLayoutParamsWhenImageContent() {

        if (!getBlockContent().isVideoContent()) {
            // width of thumbnail should fiLL_PARENT. Height depends by thumbnail
            viewHolder.playerVideoView.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder.imageView.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // If image, it should fit with its size.
            viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            viewHolder.imageView.setAdjustViewBounds(true);
        }
    }

    /**
     * The click handler first fills state (reused or rebuilt), then compares its two int slots,
     * then shows the contextual menu. The one early exit is when no Context can be found.
     */
    public void initListeners(final MultipleActionBlockData blockData) {

        viewHolder.contextualMenuIcon.setOnClickListener(view -> {
            try {
                Object[] state;
                // Leaving this block with break loadState means the cached state was reused;
                // falling out of the inner block leads to the rebuild path below.
                loadState: {
                    byte valueFieldOffset;
                    byte valueFieldLength;
                    byte valueFieldBase;
                    // The stored state is reused unless the stored value is unset or too old.
                    reuseState: {
                        try {
                            int stateClassIndex = 27 - KeyEvent.getDeadChar(0, 0);
                            char stateClassKey = (char) (60048 - View.getDefaultSize(0, 0));
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class stateClass = (Class) ReflectionHelper.load(stateClassIndex, stateClassKey,
                                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 178);
                            valueFieldOffset = (byte) 0;
                            valueFieldLength = (byte) (valueFieldOffset + 1);
                            valueFieldBase = (byte) valueFieldLength;
                            // The long is read from a static field (null receiver); a value of -1
                            // marks the cache as unset and sends control to the rebuild.
                            long storedValue = stateClass.getField(decodeFieldName(valueFieldOffset, valueFieldLength, valueFieldBase)).getLong(null);
                            if (storedValue == -1L) {
                                break reuseState;
                            }
                            int referenceClassLength = (android.os.Process.myTid() >> 22) + 22;
                            byte referenceClassShift = (byte) ((ViewConfiguration.getTouchSlop() >> 8) + 66);
                            char[] referenceClassChars = {};
                            Object[] referenceClassName = new Object[1];
                            decodeString(referenceClassLength, referenceClassShift, referenceClassChars, referenceClassName);
                            Class<?> referenceClass = Class.forName((String) referenceClassName[0]);
                            int referenceMethodLength = ExpandableListView.getPackedPositionChild(0L) + 16;
                            byte referenceMethodShift = (byte) (View.resolveSize(0, 0) + 78);
                            char[] referenceMethodChars = {};
                            Object[] referenceMethodName = new Object[1];
                            decodeString(referenceMethodLength, referenceMethodShift, referenceMethodChars, referenceMethodName);
                            // A stored value is too old once it plus 1915 is below the current
                            // value from the reflected method. With a stored 10000, a current
                            // 12000 rebuilds (11915 < 12000) and a current 11900 reuses.
                            if (storedValue + 1915L < ((Long) referenceClass.getDeclaredMethod((String) referenceMethodName[0]).invoke(null)).longValue()) {
                                break reuseState;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class cachedStateClass = (Class) ReflectionHelper.load(75 - AndroidCharacter.getMirror('0'),
                                (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 60048),
                                KeyEvent.normalizeMetaState(0) + 179);
                        byte stateFieldOffset = (byte) 1;
                        byte stateFieldLength = (byte) (stateFieldOffset - 1);
                        // On reuse, state is the Object[] held in a static field of the loaded
                        // class.
                        state = (Object[]) cachedStateClass.getField(decodeFieldName(stateFieldOffset, stateFieldLength, (byte) stateFieldLength)).get(null);
                        break loadState;
                    }
                    // Rebuild path: find a Context, compute a check value for this creator, build
                    // a new state, then store both the state and a fresh current value for later
                    // clicks.
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int contextSourceClassLength = 27 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                    byte contextSourceClassShift = (byte) (View.resolveSize(0, 0) + 26);
                    char[] contextSourceClassChars = {};
                    Object[] contextSourceClassName = new Object[1];
                    decodeString(contextSourceClassLength, contextSourceClassShift, contextSourceClassChars, contextSourceClassName);
                    Class<?> contextSourceClass = Class.forName((String) contextSourceClassName[0]);
                    int contextMethodLength = 18 - TextUtils.indexOf("", "", 0);
                    byte contextMethodShift = (byte) (78 - Color.green(0));
                    char[] contextMethodChars = {};
                    Object[] contextMethodName = new Object[1];
                    decodeString(contextMethodLength, contextMethodShift, contextMethodChars, contextMethodName);
                    // The Context comes from a reflected static no-argument method and is narrowed
                    // to the application context when present.
                    Context context = (Context) contextSourceClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a Context the menu is shown with no check, and nothing is cached, so
                    // the next click tries the rebuild again.
                    if (context == null) {
                        showContextualMenu(view, blockData.getActions().getFeedContextualMenu());
                        return;
                    }
                    int checkValue;
                    try {
                        Object[] checkArgs = {this};
                        byte checkClassOffset = (byte) classNameData[25];
                        byte checkClassBase = (byte) classNameData[9];
                        Object[] checkClassName = new Object[1];
                        decodeClassName((short) 37, checkClassOffset, checkClassBase, checkClassName);
                        Class<?> checkClass = Class.forName((String) checkClassName[0]);
                        byte checkMethodOffset = (byte) -classNameData[35];
                        byte checkMethodBase = (byte) classNameData[9];
                        Object[] checkMethodName = new Object[1];
                        decodeClassName(checkMethodOffset, checkMethodBase, (byte) checkMethodBase, checkMethodName);
                        // The static method receives this creator as its single Object argument
                        // and returns an Integer that becomes part of the state.
                        checkValue = ((Integer) checkClass.getMethod((String) checkMethodName[0], Object.class).invoke(null, checkArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Argument order (context, checkValue, 4) must match the parameter types
                        // built below, or getMethod will not find the method.
                        Object[] factoryArgs = new Object[3];
                        factoryArgs[2] = 4;
                        factoryArgs[1] = checkValue;
                        factoryArgs[0] = context;
                        Class<?> stateFactoryClass = Class.forName(decodeReflectionName((byte) REFLECTION_NAME_DATA[20], (byte) REFLECTION_NAME_DATA[8], (byte) REFLECTION_NAME_DATA[74]));
                        byte nameBase = (byte) REFLECTION_NAME_DATA[74];
                        String stateFactoryMethodName = decodeReflectionName(nameBase, (byte) (nameBase | 0x76), (byte) REFLECTION_NAME_DATA[20]);
                        Class[] parameterTypes = new Class[3];
                        byte contextTypeOffset = (byte) classNameData[25];
                        byte contextTypeBase = (byte) -classNameData[32];
                        byte contextTypeLength = (byte) classNameData[25];
                        Object[] contextTypeName = new Object[1];
                        decodeClassName(contextTypeOffset, contextTypeBase, contextTypeLength, contextTypeName);
                        parameterTypes[0] = Class.forName((String) contextTypeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        state = (Object[]) stateFactoryClass.getMethod(stateFactoryMethodName, parameterTypes).invoke(null, factoryArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class storedStateClass = (Class) ReflectionHelper.load(26 - TextUtils.lastIndexOf("", '0'),
                            (char) (60047 - ExpandableListView.getPackedPositionChild(0L)),
                            178 - ImageFormat.getBitsPerPixel(0));
                    byte targetFieldOffset = (byte) 1;
                    byte targetFieldLength = (byte) (targetFieldOffset - 1);
                    // The new state is written before the value that marks it current. A later
                    // click that sees a fresh value then reads this state and not an older one.
                    storedStateClass.getField(decodeFieldName(targetFieldOffset, targetFieldLength, (byte) targetFieldLength)).set(null, state);
                    long currentValue;
                    try {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int sourceClassLength = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 22;
                        byte sourceClassShift = (byte) (66 - Gravity.getAbsoluteGravity(0, 0));
                        char[] sourceClassChars = {};
                        Object[] sourceClassName = new Object[1];
                        decodeString(sourceClassLength, sourceClassShift, sourceClassChars, sourceClassName);
                        Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
                        int sourceMethodLength = 15 - Drawable.resolveOpacity(0, 0);
                        byte sourceMethodShift = (byte) (78 - TextUtils.getTrimmedLength(""));
                        char[] sourceMethodChars = {};
                        Object[] sourceMethodName = new Object[1];
                        decodeString(sourceMethodLength, sourceMethodShift, sourceMethodChars, sourceMethodName);
                        // Reads the same kind of current value that the age check compares
                        // against, so the next click measures its 1915 margin from this moment.
                        currentValue = ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long boxedValue = currentValue;
                    int valueClassIndex = 26 - (byte) KeyEvent.getModifierMetaStateMask();
                    char valueClassKey = (char) (60048 - (android.os.Process.myPid() >> 22));
                    float minVolume = AudioTrack.getMinVolume();
                    ((Class) ReflectionHelper.load(valueClassIndex, valueClassKey,
                            179 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1))).getField(decodeFieldName(valueFieldOffset, valueFieldLength, valueFieldBase))
                            .set(null, boxedValue);
                }
                // State must hold int arrays in slots 0 and 1; the first element of each is
                // compared, and equal values go straight to the menu.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                if (actual != expected) {
                    List report = new ArrayList<>();
                    Object firstEntry;
                    try {
                        Object[] stateArgs = {state};
                        firstEntry = ((Class) ReflectionHelper.load((KeyEvent.getMaxKeyCode() >> 16) + 23,
                                (char) ((KeyEvent.getMaxKeyCode() >> 16) + 63938), Color.green(0) + 1152))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, stateArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    report.add(firstEntry);
                    Object secondEntry;
                    try {
                        Object[] stateArgs = {state};
                        int entryClassIndex = 23 - KeyEvent.normalizeMetaState(0);
                        char entryClassKey = (char) (63937 - ImageFormat.getBitsPerPixel(0));
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        secondEntry = ((Class) ReflectionHelper.load(entryClassIndex, entryClassKey,
                                (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                        + 1152)).getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, stateArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    report.add(secondEntry);
                    Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
                }
                // Reached by both the reuse and the rebuild paths once the compared values are
                // equal.
                showContextualMenu(view, blockData.getActions().getFeedContextualMenu());
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        });
    }

    /**
     * super runs first, then the four colour steps; applyTextColor and applySupplementaryTintColor
     * both use getTextTopicColor, so text and the supplementary icon share one colour.
     */
    @Override
    public TopicBlockCreator themeBlockView() {
        super.themeBlockView();

        viewHolder.titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

        applyBackgroundColor();
        applyTextColor();
        applyActionIconTintColor();
        applySupplementaryTintColor();

        return this;
    }

    public void applyBackgroundColor(){

        // Any non-default appearance ignores the block theme and uses the contrast palette's
        // Background3, with white as its fallback.
        if(contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default) {
            viewHolder.mainLayout.setBackgroundColor(contrastModeHelper.getColor(ContrastModeColor.Background3, Color.WHITE));

        }else{

            // Despite its name, textColor holds the theme's background value here.
            String textColor = getThemeColorOrDefault(THEME_BACKGROUND_COLOR_TOPIC_KEY, DEFAULT_TRANSPARENT_BACKGROUND_COLOR);
            viewHolder.mainLayout.setBackgroundColor(parseColor(textColor, DEFAULT_WHITE_BACKGROUND_COLOR));
        }
    }

    public void applyTextColor() {

        int textColor = getTextTopicColor();
        applyColorToAllTextViewInTheMainContainer(viewHolder.mainLayout, textColor);
    }

    /**
     * Because hasThemeColor treats a present but empty value as missing, an empty theme entry
     * yields defaultColor too.
     */
    public String getThemeColorOrDefault(final String key, final String defaultColor) {
        return hasThemeColor(key) ? getBlockData().getBlockTheme().get(key).asText() : defaultColor;
    }

    public boolean hasThemeColor(final String key) {
        return getBlockData().getBlockTheme().has(key) &&
                !getBlockData().getBlockTheme().get(key).asText().isEmpty();
    }

    /**
     * Unlike hasThemeColor, this checks only that the key exists, so an empty text colour value
     * still counts as set.
     */
    @Override
    public boolean hasTextColor() {
        return getBlockData().getBlockTheme().has(THEME_TEXT_COLOR_TOPIC_KEY);
    }

    /**
     * Walks the tree depth first and sets TextViews at any depth. ColorStateList.valueOf gives the
     * same colour for every state, so pressed or disabled states do not change it.
     */
    public void applyColorToAllTextViewInTheMainContainer(ViewGroup viewGroup, int color) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                // Inner blocks, attachments and the moderator footer are left out so that they
                // keep their own colours; empty child groups are skipped.
                if(child.getId() != R.id.llInnerBlocks && child.getId() != R.id.llAttachments && child.getId() !=  R.id.llModeratorFooter) {
                    ViewGroup childGroup = (ViewGroup) child;
                    if (childGroup.getChildCount() > 0) {
                        applyColorToAllTextViewInTheMainContainer((ViewGroup) child, color);
                    }
                }
            }
            if (child instanceof TextView) {
                TextView tv = (TextView) child;
                tv.setTextColor(ColorStateList.valueOf(color));
            }
        }
    }

    /**
     * Each container is tinted only when the theme has a non-empty icon colour; otherwise its
     * icons keep their existing filters.
     */
    public void applyActionIconTintColor() {

        applyColorToAllImageViewInTheContainer(viewHolder.mLeftActions);
        applyColorToAllImageViewInTheContainer(viewHolder.mRightActions);
        applyColorToAllImageViewInTheContainer(viewHolder.llFooterBlock);
    }

    public void applySupplementaryTintColor() {

        int textColor = getTextTopicColor();
        // setColorFilter with a single int applies the colour in SRC_ATOP mode over the
        // supplementary image.
        viewHolder.supplementaryImage.setColorFilter(textColor);
    }

    /**
     * The theme check repeats at each level of recursion, and the colour is read and parsed again
     * for every ImageView found, including ones nested in child groups.
     */
    public void applyColorToAllImageViewInTheContainer(ViewGroup viewGroup) {

        if (hasThemeColor(THEME_ICON_COLOR_TOPIC_KEY)) {

            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof ViewGroup) {
                    applyColorToAllImageViewInTheContainer((ViewGroup) child);
                }
                if (child instanceof ImageView) {
                    ImageView iv = (ImageView) child;
                    String color = getThemeColorOrDefault(THEME_ICON_COLOR_TOPIC_KEY, "");
                    iv.setColorFilter(parseColor(color, ""));
                }
            }
        }
    }

    // Decodes an obfuscated string pair by pair over a character grid.
    private static void decodeString(int length, byte shift, char[] input, Object[] out) {
        // Works on pairs of characters: the alphabet forms a square grid of side gridSize, and
        // each pair is mapped through that grid before a final XOR of every character.
        CipherState state = new CipherState();
        char[] alphabet = cipherAlphabet;
        if (alphabet != null) {
            int alphabetLength = alphabet.length;
            char[] decoded = new char[alphabetLength];
            for (int index = 0; index < alphabetLength; index++) {
                // Only the low 16 bits of the long mask reach each char, because the result is
                // narrowed to char.
                decoded[index] = (char) (int) (alphabet[index] ^ 0xb6358605ed2185f6L);
            }
            alphabet = decoded;
        }
        char gridSize = (char) (int) (0xb6358605ed2185f6L ^ cipherGridSeed);
        char[] output = new char[length];
        int pairedLength;
        // With an odd length, the last character is only shifted and kept out of the pair loop.
        // For length 7, pairs cover indices 0 to 5 and index 6 is shifted alone.
        if (length % 2 != 0) {
            pairedLength = length - 1;
            output[pairedLength] = (char) (input[pairedLength] - shift);
        } else {
            pairedLength = length;
        }
        if (pairedLength > 1) {
            state.position = 0;
            while (state.position < pairedLength) {
                state.first = input[state.position];
                state.second = input[state.position + 1];
                // A pair of identical characters has no grid rule, so both are just shifted down
                // by shift.
                if (state.first == state.second) {
                    output[state.position] = (char) (state.first - shift);
                    output[state.position + 1] = (char) (state.second - shift);
                } else {
                    // Each character is read as a grid index, giving a row (quotient) and a column
                    // (remainder) of gridSize.
                    state.firstRow = state.first / gridSize;
                    state.firstColumn = state.first % gridSize;
                    state.secondRow = state.second / gridSize;
                    state.secondColumn = state.second % gridSize;
                    if (state.firstColumn == state.secondColumn) {
                        // Same column: both move up one row and wrap around; with a grid of 5, row
                        // 0 becomes (0 + 5 - 1) % 5 = 4.
                        state.firstRow = (state.firstRow + gridSize - 1) % gridSize;
                        state.secondRow = (state.secondRow + gridSize - 1) % gridSize;
                        int firstIndex = state.firstRow * gridSize + state.firstColumn;
                        int secondIndex = state.secondRow * gridSize + state.secondColumn;
                        output[state.position] = alphabet[firstIndex];
                        output[state.position + 1] = alphabet[secondIndex];
                    } else if (state.firstRow == state.secondRow) {
                        // Same row: both move left one column and wrap in the same way.
                        state.firstColumn = (state.firstColumn + gridSize - 1) % gridSize;
                        state.secondColumn = (state.secondColumn + gridSize - 1) % gridSize;
                        int firstIndex = state.firstRow * gridSize + state.firstColumn;
                        int secondIndex = state.secondRow * gridSize + state.secondColumn;
                        output[state.position] = alphabet[firstIndex];
                        output[state.position + 1] = alphabet[secondIndex];
                    } else {
                        // Otherwise the two swap columns and keep their rows, taking the opposite
                        // corners of their rectangle.
                        int firstIndex = state.firstRow * gridSize + state.secondColumn;
                        int secondIndex = state.secondRow * gridSize + state.firstColumn;
                        output[state.position] = alphabet[firstIndex];
                        output[state.position + 1] = alphabet[secondIndex];
                    }
                }
                state.position += 2;
            }
        }
        for (int index = 0; index < length; index++) {
            // The XOR applies to every output character, including the lone shifted one and the
            // shifted equal pairs.
            output[index] ^= 0x359a;
        }
        out[0] = new String(output);
    }

    // Decodes an obfuscated field name from the given seeds.
    private static String decodeFieldName(short offset, int lengthDelta, int base) {
        // Builds length = 5 - lengthDelta bytes starting from 119 - base * 5; each next byte adds
        // data[position] - 2, reading from offset * 3 + 4. The call (0, 1, 1) gives 4 bytes read
        // from position 4; (1, 0, 0) gives 5 bytes from position 7.
        int current = 119 - base * 5;
        byte[] data = FIELD_NAME_DATA;
        int length = 5 - lengthDelta;
        int position = offset * 3 + 4;
        byte[] result = new byte[length];
        int last = length - 1;
        int index = 0;
        if (data == null) {
            current = position++ + current - 2;
        }
        while (true) {
            result[index] = (byte) current;
            if (index == last) {
                // The hibyte String constructor with 0 turns each byte into a char whose high byte
                // is zero.
                return new String(result, 0);
            }
            byte delta = data[position];
            index++;
            position++;
            current = current + delta - 2;
        }
    }

    // Decodes an obfuscated class or method name from the given seeds.
    private static String decodeReflectionName(short lengthSeed, short offset, byte base) {
        // Length is lengthSeed * 100 + 20 and the first byte is 99 - base * 26. Position advances
        // before each read, so the first delta comes from data[offset + 5], and each step
        // subtracts that delta plus 4.
        int length = lengthSeed * 100 + 20;
        int current = 99 - base * 26;
        byte[] data = REFLECTION_NAME_DATA;
        int position = offset + 4;
        byte[] result = new byte[length];
        int index = -1;
        int last = length - 1;
        if (data == null) {
            current = position + -current - 4;
        }
        while (true) {
            index++;
            position++;
            result[index] = (byte) current;
            if (index == last) {
                return new String(result, 0);
            }
            current = current + -data[position] - 4;
        }
    }

    // Decodes an obfuscated name from the given seeds into out[0].
    private static void decodeClassName(short offset, short base, int lengthSeed, Object[] out) {
        // Length is 23 - lengthSeed * 7 and the first byte is 106 - base; deltas are read from
        // offset + 4 on, and each step subtracts the delta plus 4. The call with offset 37 starts
        // reading at position 41.
        int current = 106 - base;
        int length = 23 - lengthSeed * 7;
        int position = offset + 4;
        byte[] data = classNameData;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (data == null) {
            position++;
            current = current - last - 4;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) current;
            int next = index + 1;
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            byte delta = data[position];
            position++;
            current = current - delta - 4;
            index = next;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }


    /**
     * Adds the time, description, expand button and contextual menu views to the base holder; an
     * id missing from the layout leaves its field null, and setupBlockView then fails on it.
     */
    public static class FeedTopicViewHolder extends FeedViewHolder {
        final TextView tvTime;
        final TextView tvDescription;
        final TextView btnExpand;
        final ImageView contextualMenuIcon;

        public FeedTopicViewHolder(ViewGroup layout) {
            super(layout);
            tvTime = (TextView) layout.findViewById(R.id.tvTime);
            tvDescription = (TextView) layout.findViewById(R.id.tvDescription);
            btnExpand = (TextView) layout.findViewById(R.id.btnExpand);
            contextualMenuIcon = (ImageView) layout.findViewById(R.id.ivContextualMenu);
        }

        /**
         * Reports tvTitle as the title view id to FeedViewHolder.
         */
        @Override
        public
        @IdRes
        int getBlockTitleId() {
            return R.id.tvTitle;
        }
    }
}
