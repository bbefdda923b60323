/*
 * Builds and maintains the contextual toolbar shown while an annotation is selected in annotation
 * editing mode. bindController attaches an editing mode. It registers the toolbar for annotation
 * updates, editing-mode changes and, when undo is enabled, undo-history changes, then builds the
 * items for the selected annotation. unbindController reverses those registrations.
 * createMenuItems decides which items exist, while updateMenuItems and updateUndoRedoButtons
 * adjust icons, enabled state and visibility of existing items as events arrive. Clicks reach
 * handleMenuItemClick, which dispatches by item id to the editing mode, the undo manager, a share
 * action or the paste manager; the editingMode field is the shared state that nearly every method
 * reads first.
 */
package o

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.pspdfkit.annotations.AnnotationFlags
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.sound.AudioEncoding
import com.pspdfkit.configuration.sharing.ShareFeatures
import com.pspdfkit.document.DocumentPermissions
import com.pspdfkit.internal.d2
import com.pspdfkit.internal.dq
import com.pspdfkit.internal.h5
import com.pspdfkit.internal.i9
import com.pspdfkit.internal.kk
import com.pspdfkit.internal.t5
import com.pspdfkit.internal.uf
import com.pspdfkit.internal.ye
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem
import com.prirero.vibaa17.R

/**
 * Contextual toolbar with the actions for the annotation that is selected in annotation editing mode.
 */
open class AnnotationEditingToolbar : BaseContextualToolbar<AnnotationEditingMode?>, AnnotationEvents.OnAnnotationUpdatedListener,
        UndoEvents.OnUndoHistoryChangeListener, OnAnnotationEditingModeChangeListener {
    /**
     * Created on a share click and kept so unbindController can call its a() and drop the
     * reference; each share click replaces it with a new instance.
     */
    private var shareAction: d2? = null

    @JvmField var editingMode: AnnotationEditingMode? = null

    /**
     * Set only when the fragment configuration enables undo. While it is null, undo and redo
     * clicks do nothing and updateUndoRedoButtons returns at once.
     */
    private var undoManager: UndoManager? = null
    /**
     * Both colors come from the theme in readStyledAttributes and are passed to every item as its
     * normal and activated tint.
     */
    private var iconColor: Int = 0
    private var iconColorActivated: Int = 0
    /**
     * Drawable resource ids read from the theme, each with a pspdf__ drawable fallback;
     * createMenuItems turns them into drawables only when it builds items.
     */
    private var instantCommentIcon: Int = 0
    private var annotationNoteIcon: Int = 0
    private var deleteIcon: Int = 0
    private var editIcon: Int = 0
    private var playIcon: Int = 0
    private var recordIcon: Int = 0
    private var undoIcon: Int = 0
    private var shareIcon: Int = 0
    private var redoIcon: Int = 0
    private var cutIcon: Int = 0
    private var copyIcon: Int = 0

    /**
     * Combined icon of the undo/redo group, recreated each time createMenuItems builds the group,
     * so updateUndoRedoButtons always updates the icon of the current group.
     */
    private var undoRedoDrawable: dq? = null

    /**
     * Every constructor ends in setup, so each inflation path gets the same id, colors and
     * grouping rule.
     */
    constructor(context: Context) : super(context) { setup(context) }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { setup(context) }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { setup(context) }

    /**
     * readStyledAttributes must run before the colors are applied, because until then iconColor
     * still holds its initial 0.
     */
    private fun setup(context: Context) {
        /* The toolbar needs its id from the start. */
        setId(R.id.pspdf__annotation_editing_toolbar)

        /* initialise the member variables with styled values */
        readStyledAttributes(context)

        /* Apply the themed icon color. */
        closeButton.setIconColor(iconColor)
        applyIconColor(iconColor)


        /* Use a custom menu item grouping rule. */
        setMenuItemGroupingRule(EditingToolbarGroupingRule(context))
    }

    // Refreshes the undo/redo items whenever the undo history changes.
    final override fun onUndoHistoryChanged() {
        updateUndoRedoButtons()
    }

    fun unbindController() {
        editingMode?.let {
            it.annotationManager.removeOnAnnotationUpdatedListener(this)
            it.annotationManager.removeOnAnnotationEditingModeChangeListener(this)
            editingMode = null
            undoManager?.let { undoManager ->
                undoManager.removeOnUndoHistoryChangeListener(this)
                this.undoManager = null
            }
        }

        shareAction?.let { action ->
            action.a()
            shareAction = null
        }
    }

    final override fun handleMenuItemClick(item: ContextualToolbarMenuItem) {
        // Resolve the item the click is dispatched for.
        val clickedItem = item.read ?: item
        val mode = editingMode
        // Only enabled items are handled while a controller is bound.
        if (mode != null && clickedItem.isEnabled) {
            // The id is captured as the when subject so the else branch can compare it against
            // copy and cut.
            when (val id = clickedItem.id) {
                closeButton.id -> mode.exitActiveMode()
                // Both the edit item (note annotations) and the picker item go through
                // showEditor(false): a note opens its editor, any other type toggles the
                // inspector.
                R.id.pspdf__annotation_editing_toolbar_item_edit, R.id.pspdf__annotation_editing_toolbar_item_picker -> {
                    showEditor(false)
                }
                R.id.pspdf__annotation_editing_toolbar_item_annotation_note -> {
                    showEditor(true)
                }
                // The share check is repeated at click time instead of relying on the enabled
                // state that updateMenuItems set earlier; without a selection nothing happens.
                R.id.pspdf__annotation_editing_toolbar_item_share -> editingMode?.currentlySelectedAnnotation?.let { annotation ->
                    if (canShareSelectedAnnotation()) {
                        shareAction = d2.a(mode.fragment, annotation)
                        shareAction!!.b()
                    }
                }
                R.id.pspdf__annotation_editing_toolbar_item_delete -> mode.deleteCurrentlySelectedAnnotation()
                // The group item is set up in createMenuItems not to open its submenu on click,
                // and a click on it is handled here as undo; nothing happens when there is nothing
                // to undo.
                R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_group_undo_redo -> undoManager?.let { undoManager ->
                    if (undoManager.canUndo()) {
                        undoManager.undo()
                    }
                }
                R.id.pspdf__annotation_editing_toolbar_item_redo -> undoManager?.let { undoManager ->
                    if (undoManager.canRedo()) {
                        undoManager.redo()
                    }
                }
                // Play and record are handed to the editing mode, which switches into the matching
                // audio mode.
                R.id.pspdf__annotation_editing_toolbar_item_play -> mode.enterAudioPlaybackMode()
                R.id.pspdf__annotation_editing_toolbar_item_record -> mode.enterAudioRecordingMode()
                else -> {
                    // Copy and cut go through the fragment's paste manager.
                    fun getPasteManager(mode: AnnotationEditingMode): t5? {
                        return mode.fragment.internal.pasteManager
                    }
                    // Any id not matched above ends here; only copy and cut act, and only with
                    // both a selection and a paste manager present.
                    val annotation = mode.currentlySelectedAnnotation
                    val pasteManager = getPasteManager(mode)
                    if (annotation != null && pasteManager != null) {
                        if (id == R.id.pspdf__annotation_editing_toolbar_item_copy) {
                            // Copy is subscribed with a CopyCompletedAction that receives this
                            // toolbar, while cut is subscribed without a callback.
                            pasteManager.a(annotation).subscribe(CopyCompletedAction(this@AnnotationEditingToolbar))
                        } else if (clickedItem.id == R.id.pspdf__annotation_editing_toolbar_item_cut) {
                            pasteManager.b(annotation).subscribe()
                        }
                    }
                }
            }
        }
    }

    // Note annotations always open the editor; other annotations open the editor or toggle the inspector.
    private fun showEditor(useAnnotationEditor: Boolean) {
        // Returns silently without a bound mode or a selection. Example: for a note, the edit item
        // passes false and still reaches the editor branch, because the NOTE check comes first.
        val mode = editingMode ?: return
        val annotation = mode.currentlySelectedAnnotation ?: return

        if (annotation.type == AnnotationType.NOTE) {
            // The cast follows from the type check on the line above.
            editingMode!!.showAnnotationEditor(annotation as NoteAnnotation)
        } else if (useAnnotationEditor) {
            editingMode!!.showAnnotationEditor(annotation)
        } else {
            editingMode!!.toggleAnnotationInspector()
        }
    }

    /**
     * Entering and exiting the mode need no work here; the toolbar reacts only to mode changes and
     * annotation updates.
     */
    override fun onEnterAnnotationEditingMode(mode: AnnotationEditingMode?) {}

    /**
     * Any update of an annotation re-runs updateMenuItems, which keeps the picker icon in step
     * with the annotation color.
     */
    override fun onAnnotationUpdated(annotation: Annotation) {
        updateMenuItems()
    }

    /**
     * Creation, removal and z-order changes do not change the item set, so these callbacks are
     * left empty.
     */
    override fun onAnnotationCreated(annotation: Annotation) {}

    /**
     * A new mode rebuilds the whole item set. A null mode only clears the field and leaves the
     * current items in place. The undo manager registered in bindController is kept either way.
     */
    override fun onChangeAnnotationEditingMode(mode: AnnotationEditingMode?) {
        this.editingMode = mode
        if (mode != null) {
            setMenuItems(createMenuItems(mode))
            updateMenuItems()
            updateUndoRedoButtons()
        }
    }

    /**
     * Reports only whether editingMode is non-null; it says nothing about whether menu items were
     * built.
     */
    final override fun isControllerBound(): Boolean {
        return editingMode != null
    }

    /**
     * The mode must not be null, since the !! throws otherwise. The field is set first because
     * initUndoManager reads editingMode, and the items are built last so the undo state they show
     * comes from the manager registered just before.
     */
    fun bindController(mode: AnnotationEditingMode?) {
        this.editingMode = mode
        mode!!.annotationManager.addOnAnnotationUpdatedListener(this)
        mode.annotationManager.addOnAnnotationEditingModeChangeListener(this)

        // Initialize undo and redo based on the initial mode.
        initUndoManager()


        editingMode?.let { editMode ->
            setMenuItems(createMenuItems(editMode))
            updateMenuItems()
            updateUndoRedoButtons()
        }
    }

    override fun onExitAnnotationEditingMode(mode: AnnotationEditingMode?) {}

    override fun onAnnotationRemoved(annotation: Annotation) {}

    override fun onAnnotationZOrderChanged(number: Int, oldOrder: MutableList<Annotation>, newOrder: MutableList<Annotation>) {}

    /**
     * Items are added in a fixed order: undo/redo group, note, picker, edit, play and record,
     * share, delete, then copy and cut at the START position. Example: a sound annotation without
     * instant comments, with undo enabled, gets the group, play, record, share (if sound sharing
     * is enabled), delete, and copy/cut when copy-paste applies, but no picker.
     */
    private fun createMenuItems(mode: AnnotationEditingMode): List<ContextualToolbarMenuItem> {
        val context = context
        // Without a selection the result is an empty list.
        val selectedAnnotation = mode.currentlySelectedAnnotation ?: return ArrayList(4)
        val fragment = mode.fragment
        val menuItems = ArrayList<ContextualToolbarMenuItem>(4)

        // In this state only a delete item is offered, if the annotation allows it.
        val featureState: i9 = uf.j()
        // Both state checks run while holding the lock on the same object, so they are read
        // together.
        val deleteOnly = synchronized(featureState) { !featureState.d() && featureState.s() }
        // When that state holds and the annotation's property check passes, the toolbar offers the
        // delete item alone and skips every other item.
        if (deleteOnly && selectedAnnotation.properties.a(2000, false)) {
            menuItems.add(
                    ContextualToolbarMenuItem.createSingleItem(context,
                            R.id.pspdf__annotation_editing_toolbar_item_delete,
                            DrawableLoader.getDrawable(context, deleteIcon),
                            ye.a(context, 2132017520, null),
                            iconColor,
                            iconColorActivated,
                            ContextualToolbarMenuItem.Position.END,
                            false)
            )

            return menuItems
        }

        val annotationConfiguration = mode.configuration
        // With instant comments, the picker, share, delete, copy and cut items are left out, and
        // the note and edit items switch to the instant-comment icon and label.
        val forceInstantComment = selectedAnnotation.annotationInternal.hasInstantComments()

        // Undo and redo items, not offered for file annotations.
        if (this.editingMode != null && this.editingMode!!.currentlySelectedAnnotation != null
                && this.editingMode!!.currentlySelectedAnnotation!!.type != AnnotationType.FILE && (annotationConfiguration == null || annotationConfiguration.isUndoEnabled)) {

            // These become the submenu children of the group. Redo is added only when the
            // configuration allows it, and a null configuration counts as allowing both.
            val undoRedoItems = ArrayList<ContextualToolbarMenuItem>(2)

            /* Undo */
            undoRedoItems.add(
                    ContextualToolbarMenuItem.createSingleItem(context,
                            R.id.pspdf__annotation_editing_toolbar_item_undo,
                            DrawableLoader.getDrawable(context, undoIcon),
                            ye.a(context, 2132017788, null),
                            iconColor,
                            iconColorActivated,
                            ContextualToolbarMenuItem.Position.END,
                            false)
            )

            if (annotationConfiguration == null || annotationConfiguration.isRedoEnabled) {
                /* Redo */
                undoRedoItems.add(
                        ContextualToolbarMenuItem.createSingleItem(context,
                                R.id.pspdf__annotation_editing_toolbar_item_redo,
                                DrawableLoader.getDrawable(context, redoIcon),
                                ye.a(context, 2132017714, null),
                                iconColor,
                                iconColorActivated,
                                ContextualToolbarMenuItem.Position.END,
                                false)
                )
            }

            val enableUndo = annotationConfiguration == null || annotationConfiguration.isUndoEnabled
            val enableRedo = annotationConfiguration == null || annotationConfiguration.isRedoEnabled
            undoRedoDrawable = dq(context, enableUndo, enableRedo, undoIcon, redoIcon)
            // This undo item is the visible face of the group and shares its id with the
            // standalone undo item, so a click on it is handled as undo.
            val undo = ContextualToolbarMenuItem.createSingleItem(context,
                    R.id.pspdf__annotation_editing_toolbar_item_undo,
                    undoRedoDrawable,
                    ye.a(context, 2132017788, null),
                    iconColor,
                    iconColorActivated,
                    ContextualToolbarMenuItem.Position.END,
                    false)

            /* Group undo and redo */
            val undoRedoGroup = ContextualToolbarMenuItem.createGroupItem(
                    R.id.pspdf__annotation_editing_toolbar_group_undo_redo,
                    ContextualToolbarMenuItem.Position.END,
                    false,
                    undoRedoItems,
                    undo)


            // The group is configured not to open its submenu when clicked, and the submenu stays
            // open after one of its items is clicked.
            undoRedoGroup.setOpenSubmenuOnClick(false)
            // Don't close the submenu when this item was clicked.
            undoRedoGroup.setCloseSubmenuOnItemClick(false)

            menuItems.add(undoRedoGroup)
            // At this point the new undoRedoDrawable receives the current canUndo and canRedo
            // values before the list is returned to setMenuItems.
            updateUndoRedoButtons()
        }

        // Annotation note item, for annotation types that support notes.
        val annotationNoteSupported = fragment.annotationConfiguration.isAnnotationPropertySupported(selectedAnnotation.type, AnnotationProperty.ANNOTATION_NOTE)
        // Since && binds tighter than ||, this reads as (kk.n check and note supported) or (free
        // text and note supported and the uf.j().b check on the fragment configuration).
        if (kk.n(selectedAnnotation) && annotationNoteSupported || (selectedAnnotation.type == AnnotationType.FREETEXT && annotationNoteSupported && uf.j().b(fragment.configuration))) {
            val annotationInspectorId = if (forceInstantComment) instantCommentIcon else annotationNoteIcon
            val noteString = if (forceInstantComment) 2132017648 else 2132017591

            val menuItem = ContextualToolbarMenuItem.createSingleItem(context,
                    R.id.pspdf__annotation_editing_toolbar_item_annotation_note,
                    DrawableLoader.getDrawable(context, annotationInspectorId),
                    ye.a(context, noteString, null),
                    iconColor,
                    iconColorActivated,
                    ContextualToolbarMenuItem.Position.END,
                    false)

            // These items ask to sit directly on the toolbar rather than in the overflow submenu
            // when there is room.
            menuItem.setDisplayOutsideOfSubmenuIfPossible(true)
            menuItems.add(menuItem)
        }

        // Color picker - We display the current color of the annotation as icon.
        // To keep the color in sync with annotation changes, we update the contextual toolbar
        // every time an annotation is updated.
        if(!forceInstantComment && selectedAnnotation.type != AnnotationType.NOTE && selectedAnnotation.type != AnnotationType.SOUND) {
            // This is only the starting icon; updateMenuItems replaces it with one built from the
            // annotation's actual color.
            val initialColorDrawable = h5.a(context, iconColor, iconColorActivated)

            /* Create the picker item */
            val picker = ContextualToolbarMenuItem.createSingleItem(context,
                    R.id.pspdf__annotation_editing_toolbar_item_picker,
                    initialColorDrawable,
                    ye.a(context, 2132017582, null),
                    iconColor,
                    iconColorActivated,
                    ContextualToolbarMenuItem.Position.END,
                    false)

            // Tinting is turned off so the toolbar tint does not paint over the color the icon
            // shows.
            picker.setTintingEnabled(false)

            menuItems.add(picker)
        }


        // For note annotations, we add an 'Edit' menu item.
        // This will open the note editor when clicked.
        if(selectedAnnotation.type == AnnotationType.NOTE) {
            // Notes get an edit item instead of the picker; with instant comments it uses the
            // instant-comment icon and label.
            val editActionId = if(forceInstantComment) instantCommentIcon else editIcon
            val editActionString = if(forceInstantComment) 2132017648 else 2132017580

            menuItems.add(
                    ContextualToolbarMenuItem.createSingleItem(context,
                            R.id.pspdf__annotation_editing_toolbar_item_edit,
                            DrawableLoader.getDrawable(context, editActionId),
                            ye.a(context, editActionString, null),
                            iconColor,
                            iconColorActivated,
                            ContextualToolbarMenuItem.Position.END,
                            false)
            )
        }

        // For sound annotations, we add two menu items: 'Play' & 'Record'.
        if(selectedAnnotation.type == AnnotationType.SOUND) {
            // Play and record are always added for sound annotations; updateMenuItems later hides
            // either one according to the editing mode.
            val play = ContextualToolbarMenuItem.createSingleItem(context,
                    R.id.pspdf__annotation_editing_toolbar_item_play,
                    DrawableLoader.getDrawable(context, playIcon),
                    ye.a(context, 2132017479, null),
                    iconColor,
                    iconColorActivated,
                    ContextualToolbarMenuItem.Position.END,
                    false)

            play.setDisplayOutsideOfSubmenuIfPossible(true)
            menuItems.add(play)

            val record = ContextualToolbarMenuItem.createSingleItem(context,
                    R.id.pspdf__annotation_editing_toolbar_item_record,
                    DrawableLoader.getDrawable(context, recordIcon),
                    ye.a(context, 2132017480, null),
                    iconColor,
                    iconColorActivated,
                    ContextualToolbarMenuItem.Position.END,
                    false)

            record.setDisplayOutsideOfSubmenuIfPossible(true)
            menuItems.add(record)
        }


        // Share item, if a share feature applies to the selected annotation.
        if (!forceInstantComment && (canShareText() || canShareEmbeddedFile() || canShareImage() || canShareSound())) {
            // The item appears when any share feature matches the type. Whether it is enabled is
            // decided later by canShareSelectedAnnotation, which also requires the extract
            // permission and actual content.
            val share = ContextualToolbarMenuItem.createSingleItem(context,
                    R.id.pspdf__annotation_editing_toolbar_item_share,
                    DrawableLoader.getDrawable(context, shareIcon),
                    ye.a(context, 2132017753, null),
                    iconColor,
                    iconColorActivated,
                    ContextualToolbarMenuItem.Position.END,
                    false)

            share.setDisplayOutsideOfSubmenuIfPossible(true)
            menuItems.add(share)
        }

        // Add the delete button for the annotation.
        if (!forceInstantComment && editingMode?.currentlySelectedAnnotation != null && editingMode?.currentlySelectedAnnotation?.type != AnnotationType.FILE) {
            // File annotations get no delete item. Locked annotations keep the item, but
            // updateMenuItems disables it.
            menuItems.add(
                    ContextualToolbarMenuItem.createSingleItem(context,
                            R.id.pspdf__annotation_editing_toolbar_item_delete,
                            DrawableLoader.getDrawable(context, deleteIcon),
                            ye.a(context, 2132017520, null),
                            iconColor,
                            iconColorActivated,
                            ContextualToolbarMenuItem.Position.END,
                            false)
            )
        }


        // Requires copy-paste to be enabled in the fragment configuration, a selection, and a
        // passing uf.d().a check on the selected annotation.
        if (!forceInstantComment && editingMode?.fragment?.configuration?.isCopyPasteEnabled != null && editingMode?.fragment?.configuration?.isCopyPasteEnabled == true && editingMode?.currentlySelectedAnnotation != null && uf.d().a(editingMode!!.currentlySelectedAnnotation!!)) {
            // Copy and cut menu items.
            // We should only show the cut button if the annotation can be deleted, otherwise we might lose data.
            menuItems.add(
                    ContextualToolbarMenuItem.createSingleItem(context,
                            R.id.pspdf__annotation_editing_toolbar_item_copy,
                            DrawableLoader.getDrawable(context, copyIcon),
                            ye.a(context, 2132017510, null),
                            iconColor,
                            iconColorActivated,
                            ContextualToolbarMenuItem.Position.START,
                            false)
            )
            // Cut is added only when the annotation is neither locked nor content-locked, on top
            // of the copy conditions above.
            if(editingMode != null && editingMode!!.currentlySelectedAnnotation != null && !editingMode!!.currentlySelectedAnnotation!!.isLocked && !editingMode!!.currentlySelectedAnnotation!!.hasFlag(AnnotationFlags.LOCKEDCONTENTS)) {
                menuItems.add(
                        ContextualToolbarMenuItem.createSingleItem(context,
                                R.id.pspdf__annotation_editing_toolbar_item_cut,
                                DrawableLoader.getDrawable(context, cutIcon),
                                ye.a(context, 2132017517, null),
                                iconColor,
                                iconColorActivated,
                                ContextualToolbarMenuItem.Position.START,
                                false)
                )
            }
        }

        // The list is returned unchanged; the caller hands it to setMenuItems.
        return menuItems
    }

    /**
     * Reads the icon colors and drawables from the theme.
     */
    private fun readStyledAttributes(context: Context) {
        // The indices read below are positions in STYLEABLE_ATTRS, and each value falls back to
        // its default when neither the theme nor DEFAULT_STYLE_ATTR supplies it.
        val typedArray = context.theme.obtainStyledAttributes(null, STYLEABLE_ATTRS, DEFAULT_STYLE_ATTR, 0)

        iconColor =
                typedArray.getColor(6, getDefaultIconColor())
        iconColorActivated =
                typedArray.getColor(7, getDefaultIconColorActivated())
        editIcon =
                typedArray.getResourceId(5, R.drawable.pspdf__ic_edit)
        deleteIcon =
                typedArray.getResourceId(4, R.drawable.pspdf__ic_delete)
        shareIcon =
                typedArray.getResourceId(11, R.drawable.pspdf__ic_share)
        annotationNoteIcon =
                typedArray.getResourceId(1, R.drawable.pspdf__ic_replies)
        instantCommentIcon =
                typedArray.getResourceId(0, R.drawable.pspdf__ic_instant_comment)
        copyIcon =
                typedArray.getResourceId(2, R.drawable.pspdf__ic_content_copy)
        cutIcon =
                typedArray.getResourceId(3, R.drawable.pspdf__ic_content_cut)
        undoIcon =
                typedArray.getResourceId(12, R.drawable.pspdf__ic_undo)
        redoIcon =
                typedArray.getResourceId(10, R.drawable.pspdf__ic_redo)
        playIcon =
                typedArray.getResourceId(8, R.drawable.pspdf__ic_play)
        recordIcon =
                typedArray.getResourceId(9, R.drawable.pspdf__ic_record)
        // The TypedArray is recycled once every value has been copied into a field, and it must
        // not be read after this.
        typedArray.recycle()
    }

    // Registers for undo history changes when undo is enabled.
    private fun initUndoManager() {
        // This checks the fragment configuration, not the mode's annotation configuration. When
        // undo is disabled, undoManager is left as it was.
        val mode = editingMode ?: return
        val fragmentMode = mode.fragment
        if (fragmentMode.configuration.isUndoEnabled) {
            // Get undo manager
            undoManager = fragmentMode.undoManager
            undoManager!!.addOnUndoHistoryChangeListener(this)
        }
    }

    // Determines if text sharing is enabled for the selected free text or note annotation
    private fun canShareText(): Boolean {
        // Only free text and note annotations can share text; every other type, or no selection,
        // gives false.
        if (editingMode != null && editingMode!!.currentlySelectedAnnotation != null) {
            // Deny sharing text annotations when explicitly disabled in the config
            val annotation = editingMode!!.currentlySelectedAnnotation!!
            if (annotation.type == AnnotationType.FREETEXT) {
                return isShareFeatureEnabled(ShareFeatures.FREE_TEXT_ANNOTATION_SHARING)
            } else if (annotation.type == AnnotationType.NOTE) {
                return isShareFeatureEnabled(ShareFeatures.NOTE_ANNOTATION_SHARING)
            }
        }
        return false
    }

    /**
     * True only for file annotations with embedded-file sharing enabled.
     */
    private fun canShareEmbeddedFile(): Boolean {
        return isShareFeatureEnabled(ShareFeatures.EMBEDDED_FILE_SHARING) && editingMode != null && editingMode!!.currentlySelectedAnnotation != null && editingMode!!.currentlySelectedAnnotation!!.type == AnnotationType.FILE
    }

    /**
     * Needs a loaded document whose permissions include EXTRACT.
     */
    private fun hasExtractPermission(): Boolean {
        val mode = editingMode
        return mode != null && mode.fragment.document != null
                && mode.fragment.document!!.permissions.contains(DocumentPermissions.EXTRACT)
    }

    /**
     * True only for sound annotations with sound sharing enabled.
     */
    private fun canShareSound(): Boolean {
        return isShareFeatureEnabled(ShareFeatures.SOUND_SHARING) && editingMode != null && editingMode!!.currentlySelectedAnnotation != null && editingMode!!.currentlySelectedAnnotation!!.type == AnnotationType.SOUND
    }

    /**
     * The && chain stops before the cast for any type other than STAMP, so only stamps that carry
     * a bitmap count.
     */
    private fun canShareImage(): Boolean {
        return isShareFeatureEnabled(ShareFeatures.IMAGE_SHARING) && editingMode != null
                && editingMode!!.currentlySelectedAnnotation != null
                && editingMode!!.currentlySelectedAnnotation!!.type == AnnotationType.STAMP
                && (editingMode!!.currentlySelectedAnnotation as StampAnnotation).hasBitmap()
    }

    // Updates the picker, delete, share, play and record items for the selected annotation.
    private fun updateMenuItems() {
        // This only changes items already built, found by id; an item the current set lacks is
        // skipped. Example: a LOCKEDCONTENTS annotation gets a disabled picker, and an isLocked
        // one a disabled delete item.
        val mode = editingMode ?: return
        if (editingMode!!.currentlySelectedAnnotation != null) {
            // The picker icon shows the annotation's current color.
            val pickerItem: ContextualToolbarMenuItem? = findItemById(R.id.pspdf__annotation_editing_toolbar_item_picker)
            pickerItem?.let { showPickerItem ->
                if (mode.shouldDisplayPicker()) {
                    // If the mode says the picker should not be shown, it is hidden with GONE so
                    // it takes no space.
                    val isLocked = mode.currentlySelectedAnnotation!!.hasFlag(AnnotationFlags.LOCKEDCONTENTS)
                    val annotationColor = kk.a(mode.currentlySelectedAnnotation!!)
                    // The icon is rebuilt from the annotation's current color, which keeps the
                    // picker in step with each update event.
                    showPickerItem.setIcon(h5.a(context, iconColor, annotationColor))
                    showPickerItem.isEnabled = !isLocked
                    showPickerItem.visibility = View.VISIBLE
                } else {
                    showPickerItem.visibility = View.GONE
                }
            }

            // Disable delete if the annotation is locked.
            val deleteItem: View? = findItemById(R.id.pspdf__annotation_editing_toolbar_item_delete)
            deleteItem?.isEnabled = !mode.currentlySelectedAnnotation!!.isLocked

            // Disable share if the annotation can't be shared.
            val shareItem: View? = findItemById(R.id.pspdf__annotation_editing_toolbar_item_share)
            // This uses the same check as the share click handler, so the enabled state matches
            // what a click would do.
            shareItem?.isEnabled = canShareSelectedAnnotation()

            // Play and record items follow the editing mode's display rules.
            val playItem: View? = findItemById(R.id.pspdf__annotation_editing_toolbar_item_play)
            if (playItem != null) {
                if (mode.shouldDisplayPlayAudioButton()) {
                    playItem.visibility = View.VISIBLE
                } else {
                    playItem.visibility = View.GONE
                }
            }

            val recordItem: View? = findItemById(R.id.pspdf__annotation_editing_toolbar_item_record)
            if (recordItem != null) {
                if (mode.shouldDisplayRecordAudioButton()) {
                    recordItem.visibility = View.VISIBLE
                } else {
                    recordItem.visibility = View.GONE
                }
            }

        }
    }

    // Sharing needs an enabled share feature for the type, the extract permission and content to share.
    private fun canShareSelectedAnnotation(): Boolean {
        // Each of the four alternatives needs the matching share feature and the extract
        // permission, plus content: non-empty contents for text, an attached file, a stamp bitmap,
        // or shareable audio. Example: a free text annotation with empty contents gives false
        // unless another branch matches.
        var hasDrawableForShare = canShareText() && hasExtractPermission() && editingMode != null && editingMode!!.currentlySelectedAnnotation != null && !TextUtils.isEmpty(editingMode!!.currentlySelectedAnnotation!!.contents)

        hasDrawableForShare = hasDrawableForShare || canShareEmbeddedFile() && hasExtractPermission() && editingMode != null && editingMode!!.currentlySelectedAnnotation != null && editingMode!!.currentlySelectedAnnotation!!.type == AnnotationType.FILE && (editingMode!!.currentlySelectedAnnotation as FileAnnotation).file != null
        hasDrawableForShare = hasDrawableForShare || canShareImage() && hasExtractPermission()
        hasDrawableForShare = hasDrawableForShare || canShareSound() && hasExtractPermission() && editingMode != null && editingMode!!.currentlySelectedAnnotation != null &&
                editingMode!!.currentlySelectedAnnotation!!.type === AnnotationType.SOUND && isShareableSound(editingMode!!.currentlySelectedAnnotation as SoundAnnotation)

        return hasDrawableForShare
    }

    // A sound annotation is shareable when it has audio data with signed encoding.
    private fun isShareableSound(soundAnnotation: SoundAnnotation): Boolean {
        // The audio source must exist and pass j(), and the encoding read from the annotation
        // properties, which also receives SIGNED as its fallback argument, must equal SIGNED.
        val audioSource = soundAnnotation.audioSource
        return audioSource != null && audioSource.j()
                && soundAnnotation.properties.a(10004, AudioEncoding::class.java, AudioEncoding.SIGNED) == AudioEncoding.SIGNED
    }

    private fun isShareFeatureEnabled(feature: ShareFeatures): Boolean {
        // Share features come from the fragment configuration, so any annotation type is checked
        // against the same set.
        return editingMode != null && editingMode!!.fragment.configuration.enabledShareFeatures.contains(feature)
    }

    // Configures undo/redo buttons/UI.
    private fun updateUndoRedoButtons() {
        // Without an undo manager nothing is updated, so the items keep the state they were built
        // with.
        val manager = undoManager ?: return
        val configuration = editingMode?.configuration
        val undoEnabled = configuration == null || configuration.isUndoEnabled
        val redoEnabled = configuration == null || configuration.isRedoEnabled

        val canUndo = manager.canUndo()
        val canRedo = manager.canRedo()

        // Disable menu items if no undo or redo is available or if the undo and redo buttons have been disabled via configuration.
        setMenuItemEnabled(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, (undoEnabled && canUndo) || (redoEnabled && canRedo))
        // The single items follow only what the manager reports, without the configuration flags.
        setMenuItemEnabled(R.id.pspdf__annotation_editing_toolbar_item_undo, canUndo)
        setMenuItemEnabled(R.id.pspdf__annotation_editing_toolbar_item_redo, canRedo)

        // Keep the grouped undo/redo icon in sync.
        undoRedoDrawable?.let {
            // The group icon gets the same two flags as the items.
            it.b(canUndo)
            it.a(canRedo)
        }
    }

    companion object {
        /**
         * The order of this array defines the indices read in readStyledAttributes.
         */
        private val STYLEABLE_ATTRS: IntArray = LibraryResources.Styleable.annotationEditingToolbarIcons

        /**
         * Passed as defStyleAttr to obtainStyledAttributes, so the theme can supply the icon style
         * through this attribute.
         */
        private const val DEFAULT_STYLE_ATTR: Int = 2130969486
    }
}
