/*
 * Adapts a list of BlockInfo entries to a RecyclerView. Each entry's block type, plus an offset of
 * 1000 when the block is elevated, becomes its view type; createView turns that view type back
 * into a holder. Binding builds a BlockCreator chain that stays on the holder so onViewRecycled
 * can unregister it. A null entry appended by setLoading marks a spinner row at the end of the
 * list. Bound positions whose theme sets sticky_header are recorded, and each bind first runs a
 * check over state kept in static fields of reflectively resolved classes.
 */
package com.prirero.android.adapters.recyclerviews;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.models.block.BlockType;
import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import o.CipherState;
import o.ClassResolver;
import common.ExceptionLogger;
import common.UnknownPropertyLogger;

/**
 *  Adapter used with RecyclerView to render BlockInfo lists
 */
public class BlocksListRecyclerAdapter extends RecyclerView.Adapter<BlockCreator.BlockViewHolder> {
    public static final String INTENT_UPDATE_ADAPTER = "";

    public static final String UPDATE_ADAPTER_POSITION = "";
    // Represents special view type that shows "Loading indicator"
    public static final int LOADING_VIEW_ID = -100;

    // Encoded name tables used by the integrity check in bindView
    public static final byte[] NAME_TABLE = {};
    public static final int NAME_TABLE_SEED;
    public static final byte[] FIELD_NAME_TABLE;
    public static final int FIELD_NAME_TABLE_SEED;
    private static byte[] parameterNameTable;
    public static final int PARAMETER_NAME_SEED;
    /**
     * Key words for decryptString; each is XORed with a long constant and narrowed to int, so only
     * the constant's low 32 bits take effect.
     */
    private static int[] cipherKeys;

    static {
        NAME_TABLE_SEED = 169;
        FIELD_NAME_TABLE = new byte[]{};
        FIELD_NAME_TABLE_SEED = 217;
        parameterNameTable = new byte[]{};
        PARAMETER_NAME_SEED = 156;
        cipherKeys = new int[]{};
    }

    /**
     * The caller's list is stored by reference, so setLoading's add and remove change that same
     * list.
     */
    private List<BlockInfo> blocksList;
    private JsonNode navThemeDirectives;
    /**
     * Keyed by adapter position and filled as rows are bound; nothing in this adapter removes
     * entries.
     */
    private TreeMap<Integer, BlockInfo> headers = new TreeMap<>();
    /**
     * True exactly while the trailing null row appended by setLoading is in the list.
     */
    private boolean isLoading = false;

    public BlocksListRecyclerAdapter(List<BlockInfo> blocksList, JsonNode navThemeDirectives) {

        this.blocksList = blocksList;
        this.navThemeDirectives = navThemeDirectives;

        // RecyclerView only allows stable ids to be switched on before any observer is registered;
        // the ids themselves come from getItemId.
        if (!hasObservers()) {
            setHasStableIds(true);
        }
    }

    public List<BlockInfo> getList() {
        // Refusing while loading keeps callers from seeing the trailing null entry.
        if (isLoading) {
            throw new RuntimeException("Cannot get list while loading");
        }
        return blocksList;
    }

    @Override
    public BlockCreator.BlockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BlockCreator.BlockViewHolder holder, int position) {
        // Binding happens first; the sticky lookup after it gets a null entry for the loading row,
        // which isStickyHeader's catch turns into false.
        this.bindView(holder, position);

        // Mark sticky headers
        BlockInfo blockInfo = blocksList.get(position);
        if (isStickyHeader(blockInfo)) {
            headers.put(position, blockInfo);
        }
    }

    @Override
    public void onViewRecycled(BlockCreator.BlockViewHolder holder) {
        // The holder clears its widget state and the BlockCreator kept on it stops monitoring
        // changes, so a reused holder does not react for the block it showed before.
        super.onViewRecycled(holder);

        // clean block view widget state
        holder.onViewRecycled();
        // clean-up change monitoring if the observable exists
        if (holder.getBlockCreator() != null) {
            holder.getBlockCreator().unregisterFromChanges();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The loading row is answered before blocksList.get(position), which is null there, would
        // be dereferenced.
        if (isLoading && position == blocksList.size() - 1) {
            return LOADING_VIEW_ID;
        }

        // Example: an elevated block whose type has view type 5 gives 1005, and createView strips
        // the 1000 again.
        return blocksList.get(position).getBlockType().getViewType() + (isElevated(position) ? 1000 : 0);
    }

    @Override
    public long getItemId(int position) {
        // The entry's hashCode serves as its stable id; the null loading row gets -1.
        if (blocksList.get(position) != null) {
            return blocksList.get(position).hashCode();
        } else {
            return -1;
        }
    }

    @Override
    public int getItemCount() {
        return blocksList.size();
    }

    public void setLoading(boolean loading) {
        // Calls are expected to alternate true then false, since false removes whatever element is
        // last. Example: with 10 items, true adds null at index 10 and notifies insertion there;
        // false removes index 10 and notifies removal at the new size, 10.
        if (loading) {
            isLoading = true;
            blocksList.add(null);
            notifyItemInserted(blocksList.size() - 1);
        } else {
            isLoading = false;
            blocksList.remove(blocksList.size() - 1);
            notifyItemRemoved(blocksList.size());
        }
    }

    /**
     * Returns true when the block theme has sticky_header set to true.
     */
    public boolean isStickyHeader(int position) {
        return isStickyHeader(blocksList.get(position));
    }

    /**
     * A missing embedded block or theme throws inside the try; the exception is logged and the
     * block is not sticky.
     */
    private boolean isStickyHeader(BlockInfo blockInfo) {
        try {
            if (blockInfo.getEmbeddedBlockData().getBlockTheme().has("sticky_header")) {
                // asBoolean(false) gives false when the value cannot be read as a boolean.
                return blockInfo.getEmbeddedBlockData().getBlockTheme().path("sticky_header").asBoolean(false);
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }

        return false;
    }

    public BlockInfo getStickyHeader(int position) {
        try {
            if (!headers.isEmpty()) {
                // floorKey picks the nearest recorded header at or before position. With headers
                // at 0 and 7, position 5 gives the one at 0 and position 9 the one at 7. Below the
                // lowest key floorKey is null, TreeMap.get(null) throws, and the catch returns
                // null.
                return headers.get(headers.floorKey(position));
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }
        return null;
    }

    public boolean isElevated(int position) {

        BlockInfo blockInfo = blocksList.get(position);
        if (blockInfo == null) {
            return false;
        }

        // The block type's default elevation applies unless the theme has a card entry, which
        // overrides it in either direction.
        boolean display = blockInfo.getBlockType().isDefaultElevation();

        // theme can have card
        try {
            if (blockInfo.getEmbeddedBlockData().getBlockTheme().has("card")) {
                return blockInfo.getEmbeddedBlockData().getBlockTheme().get("card").asBoolean();
            }
        } catch (Exception e) {
            // Failures reading the card entry are logged as an unknown property and the type
            // default is kept.
            UnknownPropertyLogger.logUnknownProperty(this.getClass().getSimpleName(), e.toString());
        }

        return display;
    }

    public BlockCreator.BlockViewHolder createView(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        if (viewType == LOADING_VIEW_ID) {
            // The loading row inflates the block_loading layout into a LoadingViewHolder, whose
            // progress bar bindView tints.
            return new LoadingViewHolder((ViewGroup) inflater.inflate(R.layout.block_loading, viewGroup, false));
        }

        boolean elevated = false;
        // Undoes the offset from getItemViewType: 1005 becomes view type 5 with elevated set.
        if (viewType > 1000) {
            viewType = viewType - 1000;
            elevated = true;
        }
        return BlockType.fromViewType(viewType).createBlockViewHolder(viewGroup, elevated);
    }

    public void bindView(BlockCreator.BlockViewHolder viewHolder, int position) {
        try {
            // The labeled blocks steer control. stateReady ends with a usable state array, either
            // cached or rebuilt. An early break out of refreshState leads to rebuilding it.
            // integrityCheck is left with no comparison when no Context can be obtained.
            integrityCheck:
            {
                Object[] state;
                stateReady:
                {
                    byte timeFieldStart;
                    byte timeFieldSeed;
                    byte timeFieldSize;
                    refreshState:
                    {
                        // Reuse the cached state unless it is missing or stale
                        try {
                            // Reads a static long from a resolved class; -1 sends control straight
                            // to the rebuild path.
                            Class<?> timeHolder = (Class<?>) ClassResolver.resolve(27 - TextUtils.indexOf("", ""),
                                    (char) (View.MeasureSpec.getSize(0) + 60048), View.resolveSize(0, 0) + 179);
                            // Start -1, seed 1, size 0. The same three values later name the field
                            // written with the new time, so read and write use one field.
                            timeFieldStart = (byte) -1;
                            timeFieldSeed = (byte) -timeFieldStart;
                            timeFieldSize = (byte) (timeFieldSeed - 1);
                            long cachedTime = timeHolder
                                    .getField(decodeFieldName(timeFieldStart, timeFieldSeed, timeFieldSize))
                                    .getLong(null);
                            if (cachedTime == -1L) {
                                break refreshState;
                            }
                            int[] clockClassData = {};
                            float maxVolume = AudioTrack.getMaxVolume();
                            int clockClassLength = 23 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                            Object[] clockClassName = new Object[1];
                            decryptString(clockClassData, clockClassLength, clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            int[] clockMethodData = {};
                            int clockMethodLength = View.resolveSizeAndState(0, 0, 0) + 15;
                            Object[] clockMethodName = new Object[1];
                            decryptString(clockMethodData, clockMethodLength, clockMethodName);
                            // The cached state counts as stale once the value from the
                            // reflectively called static method exceeds the cached time by more
                            // than 1869.
                            if (cachedTime + 1869L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0])
                                    .invoke(null)).longValue()) {
                                break refreshState;
                            }
                        } catch (Exception e) {
                            // Any reflection failure here becomes a bare RuntimeException that
                            // leaves bindView through the outer catch.
                            throw new RuntimeException();
                        }
                        // The cached state is still fresh, so it is read from a static field and
                        // the rebuild is skipped.
                        Class<?> stateHolder = (Class<?>) ClassResolver.resolve(27 - TextUtils.getTrimmedLength(""),
                                (char) (60047 - TextUtils.indexOf("", '0')),
                                179 - (ViewConfiguration.getEdgeSlop() >> 16));
                        // Start comes from FIELD_NAME_TABLE[5], seed is two less and size one more
                        // than seed; the write further down repeats this so both reach the same
                        // field.
                        byte stateFieldStart = (byte) FIELD_NAME_TABLE[5];
                        byte stateFieldSeed = (byte) (stateFieldStart - 2);
                        state = (Object[]) stateHolder
                                .getField(decodeFieldName(stateFieldStart, stateFieldSeed, (byte) (stateFieldSeed + 1)))
                                .get(null);
                        break stateReady;
                    }
                    int[] providerClassData = {};
                    int providerClassLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 26;
                    Object[] providerClassName = new Object[1];
                    decryptString(providerClassData, providerClassLength, providerClassName);
                    Class<?> providerClass = Class.forName((String) providerClassName[0]);
                    int[] providerMethodData = {};
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int providerMethodLength = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 17;
                    Object[] providerMethodName = new Object[1];
                    decryptString(providerMethodData, providerMethodLength, providerMethodName);
                    // A Context from a static no-argument method is narrowed to the application
                    // context; with none, the whole check is skipped and the row still binds.
                    Context context = (Context) providerClass.getMethod((String) providerMethodName[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break integrityCheck;
                    }
                    try {
                        // The arguments are context, position and 4, in the order of the parameter
                        // types built below: a class named by decodeParameterClassName, int, int.
                        Object[] checkArgs = new Object[3];
                        checkArgs[2] = 4;
                        checkArgs[1] = position;
                        checkArgs[0] = context;
                        // Class and method names come from decodeName using the same two
                        // NAME_TABLE entries in swapped roles.
                        byte checkerClassStart = (byte) NAME_TABLE[50];
                        byte checkerClassSeed = (byte) NAME_TABLE[9];
                        Class<?> checkerClass = Class.forName(decodeName(checkerClassStart, checkerClassSeed,
                                (byte) checkerClassSeed));
                        byte checkerMethodStart = (byte) NAME_TABLE[9];
                        byte checkerMethodSeed = (byte) NAME_TABLE[50];
                        String checkerMethod = decodeName(checkerMethodStart, checkerMethodSeed,
                                (byte) checkerMethodSeed);
                        Class<?>[] parameterTypes = new Class<?>[3];
                        Object[] parameterClassName = new Object[1];
                        decodeParameterClassName(parameterClassName);
                        parameterTypes[0] = Class.forName((String) parameterClassName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        state = (Object[]) checkerClass.getMethod(checkerMethod, parameterTypes)
                                .invoke(null, checkArgs);
                    } catch (Throwable e) {
                        // Unwraps the reflection wrapper so the checker's own exception
                        // propagates; rethrowUnchecked passes it on unchanged.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int holderLength = 27 - (ViewConfiguration.getTouchSlop() >> 8);
                    char holderKey = (char) (60048 - (ViewConfiguration.getTouchSlop() >> 8));
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Class<?> stateHolder = (Class<?>) ClassResolver.resolve(holderLength, holderKey,
                            180 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                    byte stateFieldStart = (byte) FIELD_NAME_TABLE[5];
                    byte stateFieldSeed = (byte) (stateFieldStart - 2);
                    // The rebuilt state goes into the static field and the current time into the
                    // time field, so binds inside the window reuse it.
                    stateHolder.getField(decodeFieldName(stateFieldStart, stateFieldSeed, (byte) (stateFieldSeed + 1)))
                            .set(null, state);
                    long now;
                    try {
                        int[] clockClassData = {};
                        int clockClassLength = 22 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        Object[] clockClassName = new Object[1];
                        decryptString(clockClassData, clockClassLength, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        int[] clockMethodData = {};
                        int clockMethodLength = View.getDefaultSize(0, 0) + 15;
                        Object[] clockMethodName = new Object[1];
                        decryptString(clockMethodData, clockMethodLength, clockMethodName);
                        now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long refreshTime = now;
                    ((Class<?>) ClassResolver.resolve(Drawable.resolveOpacity(0, 0) + 27,
                            (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 60048),
                            179 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                            .getField(decodeFieldName(timeFieldStart, timeFieldSeed, timeFieldSize))
                            .set(null, refreshTime);
                }
                // The check passes when the first elements of the int arrays in state[1] and
                // state[0] are equal.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                // Mismatched values end in a deliberate crash
                if (actual != expected) {
                    List<Object> results = new ArrayList<>();
                    Object firstResult;
                    try {
                        Object[] reportArgs = {state};
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        // Each of two static methods on a resolved class receives the state array,
                        // and both results are collected before the crash below.
                        firstResult = ((Class<?>) ClassResolver.resolve(24
                                - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 63938),
                                ExpandableListView.getPackedPositionChild(0L) + 1153))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(firstResult);
                    Object secondResult;
                    try {
                        Object[] reportArgs = {state};
                        int reportLength = 23 - View.MeasureSpec.getSize(0);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        secondResult = ((Class<?>) ClassResolver.resolve(reportLength,
                                (char) (63939
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                                1152 - ExpandableListView.getPackedPositionType(0L)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(secondResult);
                    Toast.makeText(null, actual + ((Integer) null).intValue(), Toast.LENGTH_LONG).show();
                }
            }

            // The loading row only has its spinner tinted with the theme color; it has no block to
            // render.
            if (viewHolder instanceof LoadingViewHolder) {
                ((LoadingViewHolder) viewHolder).progressBar
                        .getIndeterminateDrawable()
                        .setColorFilter(Themer.getThemeColor(), PorterDuff.Mode.SRC_ATOP);
            } else {

                if (viewHolder instanceof CardBlockCreator.CardBlockViewHolder) {
                    ((CardBlockCreator.CardBlockViewHolder) viewHolder).getBlockCardLayout().removeAllViews();
                }

                BlockInfo blockInfo = blocksList.get(position);

                // render all block data
                BlockCreator blockCreator = blockInfo.getNewBlockCreator()
                        .withUpdatedBlockInfo(blockInfo)
                        .withViewHolder(viewHolder);

                // The steps run in chain order, so theming comes last and applies to widgets
                // already set up and wired.
                blockCreator.setupBlockView()            // widgets init
                        .withNavThemeDirectives(navThemeDirectives)    // apply nav theme directives
                        .registerReloadTriggers()       // setup cycle
                        .themeBlockView();             // apply theme

                // keep blockCreator on viewholder for cleanup
                viewHolder.setBlockCreator(blockCreator);
            }
        } catch (Throwable thrown) {
            // Lets checked throwables, such as a rethrown reflection cause, leave bindView without
            // a throws clause.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Each pair of ints in data is one 64-bit block split into two 32-bit halves that go through
     * 16 rounds. Each block yields four chars, so the output holds twice as many chars as data has
     * ints and is cut to length. For example, 12 ints give 24 chars and a length of 23 keeps the
     * first 23.
     */
    private static void decryptString(int[] data, int length, Object[] out) {
        CipherState block = new CipherState();
        char[] chars = new char[4];
        char[] result = new char[data.length << 1];
        int[] keys = cipherKeys;
        if (keys != null) {
            int count = keys.length;
            int[] unmasked = new int[count];
            for (int k = 0; k < count; k++) {
                unmasked[k] = (int) (keys[k] ^ 0xe2d6b041c451c68dL);
            }
            keys = unmasked;
        }
        // Rounds use a clone, so permuteKeys never reorders the shared cipherKeys array.
        int[] roundKeys = (int[]) keys.clone();
        block.index = 0;
        while (block.index < data.length) {
            chars[0] = (char) (data[block.index] >> 16);
            chars[1] = (char) data[block.index];
            chars[2] = (char) (data[block.index + 1] >> 16);
            chars[3] = (char) data[block.index + 1];
            block.left = (chars[0] << 16) + chars[1];
            block.right = (chars[2] << 16) + chars[3];
            CipherState.permuteKeys(roundKeys);
            for (int round = 0; round < 16; round++) {
                block.left ^= roundKeys[round];
                block.right = CipherState.roundFunction(block.left) ^ block.right;
                int swap = block.left;
                block.left = block.right;
                block.right = swap;
            }
            // The swap from the final round is undone, then entries 16 and 17 are XORed in, so at
            // least 18 round keys are needed.
            int swap = block.left;
            block.left = block.right;
            block.right = swap;
            block.right ^= roundKeys[16];
            block.left ^= roundKeys[17];
            int leftCopy = block.left;
            int rightCopy = block.right;
            chars[0] = (char) (block.left >>> 16);
            chars[1] = (char) block.left;
            chars[2] = (char) (block.right >>> 16);
            chars[3] = (char) block.right;
            CipherState.permuteKeys(roundKeys);
            result[block.index << 1] = chars[0];
            result[(block.index << 1) + 1] = chars[1];
            result[(block.index << 1) + 2] = chars[2];
            result[(block.index << 1) + 3] = chars[3];
            block.index += 2;
        }
        out[0] = new String(result, 0, length);
    }

    /**
     * Produces size + 4 bytes, starting from 119 - seed * 5. Each later byte subtracts the next
     * table entry plus 2, reading from index start + 5 onward. With start -1, seed 1 and size 0,
     * as bindView passes, that means four bytes drawn from entries 4 to 6.
     */
    private static String decodeFieldName(short start, int seed, byte size) {
        int value = 119 - seed * 5;
        byte[] table = FIELD_NAME_TABLE;
        int index = start + 4;
        int length = size + 4;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int position;
        if (table == null) {
            value = value + -last - 2;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            bytes[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                return new String(bytes, 0);
            }
            value = value + -table[index] - 2;
            position = next;
        }
    }

    /**
     * Length is 74 - size * 43 and reading starts at index start * 73 + 4. The first byte is seed
     * * 34 + 65, and each later byte subtracts the next table entry.
     */
    private static String decodeName(short seed, byte start, byte size) {
        int value = seed * 34 + 65;
        int length = 74 - size * 43;
        int index = start * 73 + 4;
        byte[] table = NAME_TABLE;
        byte[] bytes = new byte[length];
        int position;
        if (table == null) {
            int next = index;
            next++;
            value = -index + length;
            position = 0;
            index = next;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            bytes[position] = (byte) value;
            if (next == length) {
                return new String(bytes, 0);
            }
            byte delta = table[index];
            index++;
            position = next;
            value = -delta + value;
        }
    }

    /**
     * Always 23 bytes. Each byte after the first subtracts the next table entry plus 8, reading
     * from index 4 onward.
     */
    private static void decodeParameterClassName(Object[] out) {
        byte[] table = BlocksListRecyclerAdapter.parameterNameTable;
        byte[] bytes = new byte[23];
        int index = 3;
        int value = 97;
        int position;
        if (table == null) {
            position = 0;
            value = 97 - index - 8;
            index = 3;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            bytes[position] = (byte) value;
            if (++position == 23) {
                out[0] = new String(bytes, 0);
                return;
            }
            value = value - table[index] - 8;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holder for the block_loading layout, keeping its progress bar for tinting in bindView.
     */
    static class LoadingViewHolder extends BlockCreator.BlockViewHolder {

        public ProgressBar progressBar;

        public LoadingViewHolder(ViewGroup view) {
            super(view);

            progressBar = (ProgressBar) view.findViewById(R.id.progress);
        }
    }

}
