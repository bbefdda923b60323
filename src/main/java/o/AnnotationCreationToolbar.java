package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.dq;
import com.pspdfkit.internal.h5;
import com.pspdfkit.internal.i9;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.ye;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.pspdfkit.ui.toolbar.AnnotationCreationToolMenuItem;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;
import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Toolbar for annotation creation mode. Menu items are rebuilt on every bind from the theme and
 * the bound controller's configuration. Clicks become tool changes on the controller, and while
 * bound the undo/redo items follow the fragment's undo history.
 */
public class AnnotationCreationToolbar extends BaseContextualToolbar<AnnotationCreationModeController>
        implements AnnotationCreationEvents.SettingsChangeListener, AnnotationCreationEvents.ModeChangeListener, UndoHistoryChangeListener {

    @NonNull
    private static final int[] styleableAttrs = PdfResources.Styleable.annotationCreationToolbar;

    /**
     * Default style attribute for obtainStyledAttributes in both init and createMenuItems, so
     * colors, icons and item resources all come from one style.
     */
    private static final int defStyleAttr = 2130969485;

    /**
     * This set stores the view ids of all grouped items that are added to this UI element.
     */
    @NonNull
    private Set<Integer> groupedItemIds = new HashSet<>();

    /**
     * The default map from all available view ids to their tools and variants.
     */
    @NonNull
    private SparseArray<Pair<AnnotationTool, AnnotationToolVariant>> defaultToolMap = new SparseArray<>();

    @Nullable private AnnotationCreationModeController controller;

    @Nullable private UndoController undoManager;

    private int itemPrimaryColor;
    private int itemSecondaryColor;

    private int undoIconRes;

    private int redoIconRes;

    private dq undoRedoMenuHelper;

    private AnnotationCreationToolbar.ItemToolMapper itemToolMapper;

    public AnnotationCreationToolbar(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AnnotationCreationToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnnotationCreationToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Must run before createMenuItems in bind, because the initial updateUndoRedo at the end of
     * the undo branch does nothing while undoManager is null. The manager is taken under the same
     * configuration check that creates the undo items and undoRedoMenuHelper, so within bind a
     * non-null undoManager always comes with a helper.
     */
    private void setupUndoManager(AnnotationCreationModeController controller) {
        PdfFragment fragment = controller.getFragment();
        // If undo/redo is enabled, set up a listener to update the controls.
        if (fragment.getConfiguration().ComponentActivity$3()) {
            undoManager = fragment.getUndoManager();
            undoManager.addOnUndoHistoryChangeListener(this);
        }
    }

    /**
     * Builds the list in a fixed order: tool items at START, then undo, redo and the undo/redo
     * group at END, then the picker last.
     */
    @NonNull
    private List<ContextualToolbarMenuItem> createMenuItems() {
        Context context = getContext();
        closeButton.setIconColor(itemPrimaryColor);

        final AnnotationCreationModeController c = controller;

        final i9 annotationToolVerifier = uf.j();
        PdfConfiguration configuration = (c != null) ? c.getConfiguration() : null;

        List<ContextualToolbarMenuItem> menuItems = new ArrayList<>(20);

        // Get all the menu item ids, drawables and strings.
        TypedArray a = context.getTheme().obtainStyledAttributes(null, styleableAttrs, defStyleAttr, 0);

        // Items keep the declaration order of AnnotationCreationToolMenuItem. Without a
        // configuration nothing is filtered out.
        for (AnnotationCreationToolMenuItem menuToolItem : AnnotationCreationToolMenuItem.values()) {

            // If we have a configuration, we use it to filter out items whose tool is not supported in this
            // configuration. Otherwise, this is created before the bind operation in which case we don't remove
            // anything.
            boolean addMenuItem;

            if (menuToolItem == AnnotationCreationToolMenuItem.ERASER_ITEM) {
                // For ink erasing, there is no corresponding annotation type.
                // Therefore, we check for the ERASER tool and the INK annotation type instead.
                addMenuItem = configuration == null ||
                        (annotationToolVerifier.a(configuration, AnnotationType.INK) &&
                        annotationToolVerifier.a(configuration, AnnotationTool.ERASER));
            } else {
                // Check if the tool corresponding to the menu item is available in the configuration.
                addMenuItem = configuration == null || annotationToolVerifier.a(configuration, menuToolItem.write);
            }

            // Add item only if its configuration, when available, says that we can add it.
            if (addMenuItem) {
                // Get the correct drawable.
                @Nullable Drawable drawable = DrawableHelper.getDrawable(context,
                        a.getResourceId(menuToolItem.AudioAttributesImplApi21Parcelizer, menuToolItem.IconCompatParcelizer));

                // An item whose icon can't be resolved is dropped entirely. It gets no tool
                // mapping and no group membership, so taps and tool lookups never reach it.
                if (drawable != null) {
                    ContextualToolbarMenuItem toolItem = ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(context,
                            menuToolItem.RemoteActionCompatParcelizer,
                            drawable,
                            ye.a(context, menuToolItem.AudioAttributesImplApi26Parcelizer, null),
                            itemPrimaryColor,
                            itemSecondaryColor,
                            ContextualToolbarMenuItem.Position.START,
                            true);

                    // defaultToolMap and groupedItemIds are never cleared, so entries from earlier
                    // binds remain. put replaces the pair for an id already present, and the set
                    // ignores duplicates.
                    menuItems.add(toolItem);

                    // Save item to tool mapping in the default mapping.
                    defaultToolMap.put(menuToolItem.RemoteActionCompatParcelizer, new Pair<>(menuToolItem.write,
                            menuToolItem.AudioAttributesCompatParcelizer));

                    // Save item to group if item should be grouped.
                    if (menuToolItem.AudioAttributesImplBaseParcelizer) {
                        groupedItemIds.add(menuToolItem.RemoteActionCompatParcelizer);
                    }
                }
            }
        }
        // Recycle only after every resource id has been read; the TypedArray must not be used
        // afterwards.
        a.recycle();

        // We don't add the undo / redo items if they are not available.
        if (configuration == null || configuration.ComponentActivity$3()) {
            // Create the undo / redo items.
            menuItems.add(ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(context, R.id.pspdf__annotation_creation_toolbar_item_undo,
                    DrawableHelper.getDrawable(context, undoIconRes),
                    ye.a(context, 2132017788, null),
                    itemPrimaryColor,
                    itemSecondaryColor,
                    ContextualToolbarMenuItem.Position.END,
                    false));

            // Only add redo if the configuration allows it.
            if (configuration == null || configuration.reportFullyDrawn()) {
                menuItems.add(ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(context, R.id.pspdf__annotation_creation_toolbar_item_redo,
                        DrawableHelper.getDrawable(context, redoIconRes),
                        ye.a(context, 2132017714, null),
                        itemPrimaryColor,
                        itemSecondaryColor,
                        ContextualToolbarMenuItem.Position.END,
                        false));
            }

            // Finally create the grouped item with a submenu.
            boolean canUndo = configuration == null || configuration.ComponentActivity$3();
            boolean canRedo = configuration == null || configuration.reportFullyDrawn();
            // The group's main entry reuses the undo id and title, so a tap on the group is
            // handled as undo. canUndo is always true here, since this branch only runs when the
            // undo check passed.
            @NonNull ContextualToolbarMenuItem mainMenuItem = ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(context,
                    R.id.pspdf__annotation_creation_toolbar_item_undo,
                    undoRedoMenuHelper = new dq(context, canUndo, canRedo, undoIconRes, redoIconRes),
                    ye.a(context, 2132017788, null),
                    itemPrimaryColor,
                    itemSecondaryColor,
                    ContextualToolbarMenuItem.Position.END,
                    false);

            ContextualToolbarMenuItem groupedUndoMenuItem = ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(R.id.pspdf__annotation_creation_toolbar_group_undo_redo,
                    ContextualToolbarMenuItem.Position.END,
                    false,
                    new ArrayList<ContextualToolbarMenuItem>(),
                    mainMenuItem);

            // With both flags off, tapping the group neither opens nor closes the submenu.
            // handleMenuItemClick then treats the group id as undo.
            groupedUndoMenuItem.setOpenSubmenuOnClick(false);
            groupedUndoMenuItem.setCloseSubmenuOnItemClick(false);
            menuItems.add(groupedUndoMenuItem);

            // Update the initial state of the undo / redo buttons.
            updateUndoRedo();
        }

        // Finally add the picker
        ContextualToolbarMenuItem pickerItem = ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(context, R.id.pspdf__annotation_creation_toolbar_item_picker,
                h5.a(context, itemPrimaryColor, itemSecondaryColor),
                ye.a(context, 2132017582, null),
                itemPrimaryColor,
                itemSecondaryColor,
                ContextualToolbarMenuItem.Position.END,
                false);
        // The picker icon already carries the annotation color, so tinting is turned off. The
        // picker starts invisible, and updatePicker shows it only when the controller asks for it.
        pickerItem.setTintingEnabled(false);
        pickerItem.setVisibility(View.INVISIBLE);
        menuItems.add(pickerItem);

        return menuItems;
    }

    /**
     * Refreshes undo/redo, the picker and the highlighted item from the active tool, then recolors
     * all items. With no controller nothing changes. An active tool with no mapped item leaves the
     * previous selection in place.
     */
    private void updateSelection() {
        if (controller == null) {
            return;
        }

        updateUndoRedo();
        updatePicker();

        if (controller != null) {
            @Nullable AnnotationTool newTool = controller.getActiveAnnotationTool();
            @Nullable AnnotationToolVariant newVariant = controller.getActiveAnnotationToolVariant();
            if (newTool != null && newVariant != null) {
                if (newTool == AnnotationTool.NONE) {
                    // The creation mode has been exited. We deselect the currently
                    // selected item and clear selection highlighting.
                    clearSelection();
                } else {
                    // Find the correct item to select in the menu.
                    Pair<AnnotationTool, AnnotationToolVariant> data = new Pair<>(newTool, newVariant);
                    // The pair is compared on both tool and variant, so the same tool with another
                    // variant maps to a different item or to none.
                    Integer id = findItemIdForTool(data);
                    if (id != null) {
                        @Nullable ContextualToolbarMenuItem item = getMenuItem(id);
                        if (item != null) {
                            // Finally select the new item.
                            selectMenuItem(item);
                        }
                    }
                }
            }
        }

        // Apply the annotation colors to the current menu items.
        applyAnnotationColors(currentMenuItems);
    }

    /**
     * Returns the tool and the tool variant for the specified toolbar menu item
     * identifier, or null if the menu item is not associated with an annotation
     * creation mode.
     * <p>
     * If the user has implemented a {@link AnnotationCreationToolbar.ItemToolMapper},
     * the default configuration can be overridden.
     *
     * @param itemId The identifier of the toolbar item which should be queryed.
     * @return The associated tool and tool variant for the specified menu item id or null
     * if no tool is associated with this menu item id.
     */
    @Nullable
    private Pair<AnnotationTool, AnnotationToolVariant> getToolForItem(
            int itemId) {
        // A custom mapper entry wins over the default one for the same id. A null from the mapper
        // falls back to the default map.
        @Nullable Pair<AnnotationTool, AnnotationToolVariant> data = null;
        if (itemToolMapper != null) {
            data = itemToolMapper.getToolMapping().get(itemId);
        }
        if (data == null) {
            data = defaultToolMap.get(itemId);
        }
        return data;
    }


    /**
     * Returns the resource id for the toolbar item associated with the specified
     * tool and tool variant, or null if it is not available or if the tool has
     * no mapping to a resource id.
     * <p>
     * If the user has implemented a {@link AnnotationCreationToolbar.ItemToolMapper},
     * the default configuration can be overridden.
     *
     * @param data A valid pair of tool and tool variant.
     * @return The resource id of the menu item that the given tool is bound to or null
     * if no toolbar item is mapped to this tool.
     */
    @Nullable
    private Integer findItemIdForTool(
            @NonNull Pair<AnnotationTool, AnnotationToolVariant> data) {
        // Reverse of getToolForItem. The default map is searched only when the custom mapping has
        // no match at all.
        Integer foundId = null;

        if (itemToolMapper != null) {
            // Try to find the item using the custom user-supplied mapping.
            SparseArray<Pair<AnnotationTool, AnnotationToolVariant>> map = itemToolMapper.getToolMapping();

            // The loop does not stop at the first hit. If several ids map to the same pair, the
            // last one in SparseArray order wins, which is ascending key order.
            for (int i = 0; i < map.size(); i++) {
                int key = map.keyAt(i);
                if (map.get(key).equals(data)) {
                    foundId = key;
                }
            }
        }

        // If the custom mapping failed to find an item, try it with the default one.
        if (foundId == null) {
            for (int i = 0; i < defaultToolMap.size(); i++) {
                int key = defaultToolMap.keyAt(i);
                if (defaultToolMap.get(key).equals(data)) {
                    foundId = key;
                }
            }
        }
        return foundId;
    }

    private void updatePicker() {
        if (controller == null) {
            return;
        }

        final boolean shouldShowingPicker = controller.shouldDisplayPicker();

        @Nullable ContextualToolbarMenuItem item = getMenuItem(R.id.pspdf__annotation_creation_toolbar_item_picker);
        if (item != null && shouldShowingPicker) {
            item.setIcon(h5.a(getContext(), itemPrimaryColor, controller.getColor()));
        }
        setMenuItemVisibility(R.id.pspdf__annotation_creation_toolbar_item_picker, shouldShowingPicker ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Does nothing until setupUndoManager has attached an undo manager.
     */
    private void updateUndoRedo() {
        if (undoManager == null) {
            return;
        }

        PdfConfiguration config = controller != null ? controller.getConfiguration() : null;

        final boolean hasUndoButton = config == null || config.ComponentActivity$3();
        final boolean hasRedoButton = config == null || config.reportFullyDrawn();

        final boolean canUndo = undoManager.canUndo();
        final boolean canRedo = undoManager.canRedo();

        // Update the enabled state. The grouped item is only enabled if at least one action is available.
        final boolean groupVisible = (hasUndoButton && canUndo) || (hasRedoButton && canRedo);
        // The group is enabled only when a button that exists has something to do. For example,
        // with redo turned off in the configuration and nothing to undo, a pending redo alone
        // leaves the group disabled.
        setMenuItemEnabled(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, groupVisible);
        // The single items follow canUndo and canRedo directly, regardless of the configuration.
        setMenuItemEnabled(R.id.pspdf__annotation_creation_toolbar_item_undo, canUndo);
        setMenuItemEnabled(R.id.pspdf__annotation_creation_toolbar_item_redo, canRedo);

        // Update the actual button enabled state.
        undoRedoMenuHelper.b(canUndo);
        // Passes the same two flags to undoRedoMenuHelper, which supplies the grouped item's icon.
        undoRedoMenuHelper.a(canRedo);
    }

    /**
     * Called from every constructor. Colors and undo/redo icons are read once here and reused by
     * createMenuItems on each bind.
     */
    private void init(@NonNull Context context) {
        setId(R.id.pspdf__annotation_creation_toolbar);

        TypedArray a = context.getTheme().obtainStyledAttributes(null, styleableAttrs, defStyleAttr, 0);
        // Indices are positions in styleableAttrs. Without a themed value, the default icon colors
        // are used.
        itemPrimaryColor = a.getColor(6, getDefaultIconColor());
        itemSecondaryColor = a.getColor(7, getDefaultIconColorActivated());

        undoIconRes = a.getResourceId(27, R.drawable.pspdf__ic_undo);
        redoIconRes = a.getResourceId(19, R.drawable.pspdf__ic_redo);
        a.recycle();

        // Pre-setup some styling.
        closeButton.setIconColor(itemPrimaryColor);
        setToolbarIconColor(itemPrimaryColor);

        setDraggable(true);

        // Choose the default position from the screen size: left side or top.
        ToolbarCoordinatorLayout.LayoutParams.Position defaultPosition = l6.a(getContext(), 540) ?
                ToolbarCoordinatorLayout.LayoutParams.Position.LEFT :
                ToolbarCoordinatorLayout.LayoutParams.Position.TOP;

        // A position saved in ToolbarSettings takes precedence over the computed default. The
        // layout params allow every position.
        ToolbarCoordinatorLayout.LayoutParams.Position position = ToolbarSettings.get(getContext()).getToolbarPosition(
                this, defaultPosition);
        ToolbarCoordinatorLayout.LayoutParams params = new ToolbarCoordinatorLayout.LayoutParams(position,
                EnumSet.allOf(ToolbarCoordinatorLayout.LayoutParams.Position.class));
        setLayoutParams(params);
        setMenuItemGroupingRule(new ToolGroupingRule(getContext()));
        setUseBackButtonForCloseWhenHorizontal(false);
    }

    /**
     * Whether or not the item shows annotation colors: true for every item when the mapper
     * groups all items, otherwise only for grouped items.
     *
     * @param itemId The item id to check.
     * @return whether or not the item shows annotation colors.
     */
    private boolean isItemAvailable(int itemId) {
        // When the mapper groups all items, groupedItemIds is not consulted.
        boolean shouldGroup = itemToolMapper != null && itemToolMapper.shouldGroupAllItems();
        if (!shouldGroup) {
            shouldGroup = groupedItemIds.contains(itemId);
        }

        return shouldGroup;
    }

    /**
     * Steps through the toolbar menu, recursively, to find out whether an item is mapped to a tool.
     *
     * @param itemId The id of the item that should be checked for associated tools.
     * @param children The item children, at this level, to test.
     * @return true if the item itself has an associated tool, otherwise whether any child has one.
     */
    private boolean hasSelectableItem(int itemId, @NonNull List<ContextualToolbarMenuItem> children) {
        // We stop looking here as soon as we find an item that has a tool associated with it, regardless of
        // visibility.
        @Nullable Pair<AnnotationTool, AnnotationToolVariant> data = getToolForItem(itemId);
        if (data != null) {
            return true;
        }

        // Step through all children recursively; true is returned if any child is selectable.
        @Nullable ContextualToolbarMenuItem item = findMenuItem(itemId, children);
        // A grouped item with an empty child list counts as not selectable.
        if (item != null && item.AudioAttributesImplBaseParcelizer != null && !item.AudioAttributesImplBaseParcelizer.isEmpty()) {
            if (item.AudioAttributesImplBaseParcelizer != null) {
                boolean selectableFound = false;
                for (ContextualToolbarMenuItem child : item.AudioAttributesImplBaseParcelizer) {
                    selectableFound = selectableFound || hasSelectableItem(child.getId(), item.AudioAttributesImplBaseParcelizer);
                }
                return selectableFound;
            }
        }
        return false;
    }

    /**
     * The order of the checks matters. The auto-exit flag is read from the tapped item first. A
     * grouped item is then replaced by its selected child, and from there on only the child's
     * enabled state, id and tool mapping are used.
     */
    @Override
    protected final void handleMenuItemClick(@NonNull ContextualToolbarMenuItem menuItem) {
        // If there is no controller, we need to bail here.
        ik.b(controller != null, "Controller must be bind to the AnnotationCreationToolbar before menu clicks can be handled.");

        // Read before unwrapping, so the outer item's flag applies and not the child's.
        final boolean autoExitOnSameAnnotation = menuItem.AudioAttributesCompatParcelizer;

        // If this item represents a grouped item, get the actual item.
        if (menuItem.read != null) {
            menuItem = menuItem.read;
        }

        // Don't handle clicks on disabled elements.
        if (!menuItem.isEnabled()) {
            return;
        }

        // Tapping on the color picker item has a special behaviour - it shows or hides it.
        if (menuItem.getId() == R.id.pspdf__annotation_creation_toolbar_item_picker) {
            controller.toggleAnnotationInspector();
            return;
        }

        // If the user hit the backbutton / close button, we simply exit the active mode.
        if (menuItem == closeButton) {
            controller.exitActiveMode();
            return;
        }

        // Handle Undo.
        if (menuItem.getId() == R.id.pspdf__annotation_creation_toolbar_item_undo ||
                menuItem.getId() == R.id.pspdf__annotation_creation_toolbar_group_undo_redo) {
            // The group id also counts as undo, matching the grouped item built in
            // createMenuItems.
            if (undoManager != null && undoManager.canUndo()) {
                undoManager.undo();
            }
            return;
        }
        // Handle Redo.
        if (menuItem.getId() == R.id.pspdf__annotation_creation_toolbar_item_redo) {
            if (undoManager != null && undoManager.canRedo()) {
                undoManager.redo();
            }
            return;
        }

        // Handle actual annotation creation tools.
        @Nullable Pair<AnnotationTool, AnnotationToolVariant> data = getToolForItem(menuItem.getId());
        if (data != null) {
            AnnotationTool tool = data.first;
            AnnotationToolVariant variant = data.second;
            // Initially the NONE tool, unless the clicked tool is no different from the active one, in which case the
            // active tool is toggled according to the value of the autoExitOnSameAnnotation flag. Also, any tool other
            // than NONE, is used as-is and no toggling takes place.
            if (controller.getActiveAnnotationTool() != AnnotationTool.NONE || tool != AnnotationTool.NONE) {
                // Nothing happens when both the active and the tapped tool are NONE. Example: tool
                // T with variant V is active and its item is tapped again. With the flag set, the
                // tool becomes NONE and creation mode is left; without it, T is set again.
                tool = (tool == controller.getActiveAnnotationTool() && variant.equals(controller.getActiveAnnotationToolVariant()))
                        ? autoExitOnSameAnnotation ? AnnotationTool.NONE : tool : tool;

                // Once the actual tool has been changed, update the associated variant or fall back to the default.
                variant = tool == AnnotationTool.NONE ? AnnotationToolVariant.AudioAttributesCompatParcelizer() : variant;
                // Leaving creation mode always uses the default variant, whatever variant the item
                // carried.
                controller.changeAnnotationCreationMode(tool, variant);
            }
        }
    }

    @Override
    public final void onUndoHistoryChanged() {
        updateUndoRedo();
    }

    /**
     * Sets the controller for this toolbar to the one provided.
     *
     * @param newController The controller instance.
     */
    public final void bind(@NonNull AnnotationCreationModeController newController) {
        // Clean up first.
        unbind();

        // Bind the passed in controller to this toolbar.
        controller = newController;
        // Listeners are added only here and removed in unbind. bind calls unbind first, so a
        // rebind never registers them twice or keeps the old controller.
        controller.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
        controller.getAnnotationManager().addOnAnnotationCreationModeChangeListener(this);

        setupUndoManager(controller);

        // Items are rebuilt only after the controller is set, because createMenuItems filters them
        // by its configuration.
        setMenuItems(createMenuItems());
        updateSelection();
    }

    /**
     * This will set up the controller to be unbound from the UI.
     */
    public final void unbind() {
        // With no controller bound, nothing is detached, including the undo listener.
        if (controller != null) {
            controller.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
            controller.getAnnotationManager().removeOnAnnotationCreationModeChangeListener(this);
            controller = null;

            if (undoManager != null) {
                undoManager.removeOnUndoHistoryChangeListener(this);
                undoManager = null;
            }
        }
    }

    @Override
    public void onAnnotationCreationModeSettingsChange(AnnotationCreationModeController controller) {
        // Update the color on the picker tool. We don't check the item identifier here but only
        // enable the picker or hide it depending on the state.
        updatePicker();
        if (this.controller != null) {
            @Nullable AnnotationTool newTool = this.controller.getActiveAnnotationTool();
            @Nullable AnnotationToolVariant newVariant = this.controller.getActiveAnnotationToolVariant();
            if (newTool == null || newVariant == null) {
                return;
            }

            Pair<AnnotationTool, AnnotationToolVariant> data = new Pair<>(newTool, newVariant);
            @Nullable Integer id = findItemIdForTool(data);
            if (id != null) {
                // Update the currently selected item's drawable colors to match the current color.
                @Nullable Integer selectedChildId = null;

                // Finds the group whose selected child is the active item, so the group's own icon
                // is recolored too. If several groups match, the last one wins.
                for (ContextualToolbarMenuItem item : currentMenuItems) {
                    if (item.read != null && item.read.getId() == id) {
                        selectedChildId = item.getId();
                    }
                }

                @Nullable ContextualToolbarMenuItem item = getMenuItem(id);
                @Nullable ContextualToolbarMenuItem secondItem = selectedChildId != null ?
                        getMenuItem(selectedChildId) : null;

                // Color and thickness come from the controller here. applyAnnotationColors instead
                // reads them from the annotation preferences per tool and variant.
                if (isItemAvailable(id)) {
                    int color = this.controller.getColor();
                    float thickness = this.controller.getThickness();
                    if (item != null) {
                        item.write(color, thickness);
                    }
                    if (secondItem != null) {
                        secondItem.write(color, thickness);
                    }
                } else {
                    // Otherwise clear the color indicators of the item and its parent.
                    if (item != null) {
                        // Clears the indicators the same way applyAnnotationColors does for items
                        // without tool data.
                        ContextualToolbarMenuItem.IconCompatParcelizer viewHolder = item.AudioAttributesImplApi26Parcelizer;
                        viewHolder.RemoteActionCompatParcelizer = null;
                        viewHolder.IconCompatParcelizer = null;
                        item.MediaBrowserCompat$CustomActionResultReceiver = false;
                        item.read();
                    }
                    if (secondItem != null) {
                        ContextualToolbarMenuItem.IconCompatParcelizer viewHolder = secondItem.AudioAttributesImplApi26Parcelizer;
                        viewHolder.RemoteActionCompatParcelizer = null;
                        viewHolder.IconCompatParcelizer = null;
                        secondItem.MediaBrowserCompat$CustomActionResultReceiver = false;
                        secondItem.read();
                    }
                }
            }
        }
    }

    @Override
    public void onChangeAnnotationCreationMode(@NonNull AnnotationCreationModeController controller) {
        updateSelection();
    }

    @Override
    public void onEnterAnnotationCreationMode(@NonNull AnnotationCreationModeController controller) { }

    @Override
    public void onExitAnnotationCreationMode(@NonNull AnnotationCreationModeController controller) { }

    /**
     * Recurses into children before handling the parent, so a submenu's entries are colored even
     * when the parent gets no tool data. Does nothing while no controller is bound.
     */
    final void applyAnnotationColors(@NonNull final List<ContextualToolbarMenuItem> menuItems) {
        AnnotationCreationModeController c = controller;
        if (c == null) {
            return;
        }

        // Apply colors individually to all items in the menu.
        for (ContextualToolbarMenuItem item : menuItems) {
            // Sub-menu items are processed recursively first.
            if (item.AudioAttributesImplBaseParcelizer != null && !item.AudioAttributesImplBaseParcelizer.isEmpty()) {
                applyAnnotationColors(item.AudioAttributesImplBaseParcelizer);
            }

            // If the item has subitems, use the sub item to retrieve the data for the item.
            @Nullable Pair<AnnotationTool, AnnotationToolVariant> data;
            // A grouped item shows the colors of its currently selected child. Without a selected
            // child it is cleared.
            if (item.AudioAttributesImplBaseParcelizer != null && !item.AudioAttributesImplBaseParcelizer.isEmpty()) {
                // Items that are not available get no tool data.
                if (item.read == null || !isItemAvailable(item.read.getId())) {
                    data = null;
                } else {
                    data = getToolForItem(item.read.getId());
                }
            } else {
                // Items that are not available get no tool data.
                if (!isItemAvailable(item.getId())) {
                    data = null;
                } else {
                    data = getToolForItem(item.getId());
                }
            }

            // Without tool data, the color indicators of the item are cleared.
            if (data == null) {
                ContextualToolbarMenuItem.IconCompatParcelizer viewHolder = item.AudioAttributesImplApi26Parcelizer;
                viewHolder.RemoteActionCompatParcelizer = null;
                viewHolder.IconCompatParcelizer = null;
                item.MediaBrowserCompat$CustomActionResultReceiver = false;
                item.read();
            } else {
                // Apply colors.
                AnnotationToolPreferences annotationPreferences = c.getAnnotationPreferences();
                item.write(annotationPreferences.getColor(data.first, data.second),
                        annotationPreferences.getThickness(data.first, data.second));
            }
        }
    }

    @Override
    public final boolean isControllerBound() {
        // The toolbar is enabled when an annotation creation controller is bound.
        return controller != null;
    }

    /**
     * Takes effect on the next lookup; current selection and colors are not refreshed by this
     * call. Passing null falls back to the default mapping.
     */
    public void setItemToAnnotationToolMapper(@Nullable AnnotationCreationToolbar.ItemToolMapper itemToAnnotationToolMapper) {
        this.itemToolMapper = itemToAnnotationToolMapper;
    }

    @NonNull
    @Override
    public final List<ContextualToolbarMenuItem> prepareMenuItems(@NonNull List<ContextualToolbarMenuItem> menuItems) {
        // The order of enabledTools ranks children: earlier in the list means preferred.
        List<Pair<AnnotationTool, AnnotationToolVariant>> enabledTools = ToolbarSettings
                .get(getContext()).getEnabledTools();

        for (ContextualToolbarMenuItem item : menuItems) {
            if (hasSelectableItem(item.getId(), menuItems)
                    // Only grouped items need a default selection.
                    && item.AudioAttributesImplBaseParcelizer != null && !item.AudioAttributesImplBaseParcelizer.isEmpty()) {

                // We need to find the best matching one according to the order of the configuration list.
                int bestConfigIndex = Integer.MAX_VALUE;
                @Nullable ContextualToolbarMenuItem bestSelectedChild = null;
                for (ContextualToolbarMenuItem child : item.AudioAttributesImplBaseParcelizer) {
                    // indexOf gives -1 for a child with no mapping or a tool that is not enabled,
                    // so such a child never wins. On an equal index, the strict less-than keeps
                    // the earlier child.
                    int currentIndex = enabledTools.indexOf(getToolForItem(child.getId()));
                    if (currentIndex != -1 && currentIndex < bestConfigIndex) {
                        bestSelectedChild = child;
                        bestConfigIndex = currentIndex;
                    }
                }

                // An existing selection is kept when no child matches. Only groups without any
                // selection fall back to the first child, which exists because the list was
                // checked to be non-empty.
                if (bestSelectedChild != null) {
                    item.setDefaultSelectedMenuItem(bestSelectedChild);
                } else if (item.read == null) {
                    // If there is not enough information present to determine the correct default item, we select
                    // the first one as default.
                    item.setDefaultSelectedMenuItem(item.AudioAttributesImplBaseParcelizer.get(0));
                }
            }
        }

        // Post an update of this toolbar for the next animation frame.
        postOnAnimation(new MenuRefreshRunnable(this));

        // Returns the same list, changed in place.
        return menuItems;
    }

    /**
     * Interface that is used to adjust the mapping between toolbar items and annotation tools.
     */
    public interface ItemToolMapper {

        /**
         * Returns the map from toolbar menu item ids to their associated tools.
         *
         * @return The map that maps toolbar menu item ids to their associated tools.
         */
        SparseArray<Pair<AnnotationTool, AnnotationToolVariant>> getToolMapping();

        /**
         * Whenever this method returns true, every item is handled like a grouped item.
         *
         * @return Whether all items should be handled as grouped.
         */
        boolean shouldGroupAllItems();
    }
}
