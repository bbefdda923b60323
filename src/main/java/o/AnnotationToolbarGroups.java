/*
 * Defines fixed toolbar layouts for annotation editing, one list per toolbar width, filled once in
 * the static initializer. Each entry is a library MenuItem: one built with an id and an id array
 * gathers those item ids under one group id, while one built with a single id stands alone. All
 * five lists hold the same eleven item ids exactly once each, and they differ only in how many of
 * them are merged into groups, so a wider layout splits groups apart. The lists are public, static
 * and mutable, so every reader shares and can change the same instances.
 */
package o;

import com.pspdfkit.ui.toolbar.grouping.presets.MenuItem;
import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.List;

public final class AnnotationToolbarGroups {
    /**
     * Four entries: copy/cut, the picker/play/record inspector group, undo/redo, and an edit/share
     * group that also holds delete.
     */
    public static final List<MenuItem> groupsOf4 = new ArrayList(4);
    public static final List<MenuItem> groupsOf5 = new ArrayList(5);
    public static final List<MenuItem> groupsOf6 = new ArrayList(6);
    public static final List<MenuItem> groupsOf7 = new ArrayList(7);
    /**
     * Its initial capacity is nine, but the static block adds eleven single items, one per item
     * id, so the ArrayList grows past its starting size.
     */
    public static final List<MenuItem> groupsOf9 = new ArrayList(9);

    static {
        groupsOf4.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_group_copy_cut, new int[]{R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut}));
        groupsOf4.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_group_inspector, new int[]{R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record}));
        groupsOf4.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo}));
        // Adding a new toolbar item means putting its id into one entry of every list here, or the
        // layout that leaves it out will not contain it.
        groupsOf4.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_group_edit_share, new int[]{R.id.pspdf__annotation_editing_toolbar_item_delete, R.id.pspdf__annotation_editing_toolbar_item_annotation_note, R.id.pspdf__annotation_editing_toolbar_item_edit, R.id.pspdf__annotation_editing_toolbar_item_share}));
        groupsOf5.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_group_copy_cut, new int[]{R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut}));
        groupsOf5.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_group_inspector, new int[]{R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record}));
        // From five slots on, delete leaves the edit/share group and becomes its own last entry,
        // and edit/share moves ahead of undo/redo.
        groupsOf5.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_group_edit_share, new int[]{R.id.pspdf__annotation_editing_toolbar_item_annotation_note, R.id.pspdf__annotation_editing_toolbar_item_edit, R.id.pspdf__annotation_editing_toolbar_item_share}));
        groupsOf5.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo}));
        groupsOf5.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_item_delete));
        groupsOf6.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_group_copy_cut, new int[]{R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut}));
        groupsOf6.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_group_inspector, new int[]{R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record}));
        // At six slots edit also splits out, leaving only note and share in the edit/share group.
        groupsOf6.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_item_edit));
        groupsOf6.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo}));
        groupsOf6.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_group_edit_share, new int[]{R.id.pspdf__annotation_editing_toolbar_item_annotation_note, R.id.pspdf__annotation_editing_toolbar_item_share}));
        groupsOf6.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_item_delete));
        groupsOf7.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_group_copy_cut, new int[]{R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut}));
        groupsOf7.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_group_inspector, new int[]{R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record}));
        // At seven slots the edit/share group is gone: note, edit, share and delete are separate
        // entries, with undo/redo still grouped between edit and share.
        groupsOf7.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_item_annotation_note));
        groupsOf7.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_item_edit));
        groupsOf7.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo}));
        groupsOf7.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_item_share));
        groupsOf7.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_item_delete));
        // No groups remain here, so every item takes its own entry in the same relative order as
        // in the grouped lists.
        groupsOf9.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_item_copy));
        groupsOf9.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_item_cut));
        groupsOf9.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_item_picker));
        groupsOf9.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_item_play));
        groupsOf9.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_item_record));
        groupsOf9.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_item_annotation_note));
        groupsOf9.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_item_edit));
        groupsOf9.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_item_undo));
        groupsOf9.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_item_redo));
        groupsOf9.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_item_share));
        groupsOf9.add(new MenuItem(R.id.pspdf__annotation_editing_toolbar_item_delete));
    }
}
