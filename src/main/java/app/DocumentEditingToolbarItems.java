/*
 * Holds four fixed layouts of PSPDFKit document-editing toolbar items, built once by the static
 * initializer when the class is first used. Each list is a sequence of MenuItem entries keyed by
 * toolbar resource ids, and an entry built with an int array places those ids under the "more"
 * group item. Across the four lists the same page actions appear in the same order, with fewer of
 * them nested under the group in each successive list, and every list ends with the done item. The
 * lists are public, static and mutable, so all callers share one instance and see any change made
 * to it.
 */
package app;

import com.pspdfkit.ui.toolbar.grouping.presets.MenuItem;
import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.List;

public final class DocumentEditingToolbarItems {
    /**
     * Remove, duplicate, the group holding five nested actions, then done: four top-level entries,
     * matching the capacity hint.
     */
    public static final List<MenuItem> writeToolbar = new ArrayList<>(4);
    /**
     * Rotate moves out of the group to the top level, leaving four actions nested; five top-level
     * entries.
     */
    public static final List<MenuItem> readToolbar = new ArrayList<>(5);
    /**
     * Import also moves to the top level, leaving export, undo and redo nested; six top-level
     * entries.
     */
    public static final List<MenuItem> audioToolbar = new ArrayList<>(6);
    /**
     * Has no group: all eight actions sit at the top level, one more than the capacity hint, so
     * the ArrayList grows once on the last add.
     */
    public static final List<MenuItem> iconToolbar = new ArrayList<>(7);

    static {
        writeToolbar.add(new MenuItem(R.id.pspdf__document_editing_toolbar_item_remove_pages));
        writeToolbar.add(new MenuItem(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        // The array gives the ids placed under the group item, in the order listed.
        writeToolbar.add(new MenuItem(R.id.pspdf__document_editing_toolbar_group_more, new int[]{
                R.id.pspdf__document_editing_toolbar_item_rotate_pages,
                R.id.pspdf__document_editing_toolbar_item_import_document,
                R.id.pspdf__document_editing_toolbar_item_export_pages,
                R.id.pspdf__document_editing_toolbar_item_undo,
                R.id.pspdf__document_editing_toolbar_item_redo
        }));
        writeToolbar.add(new MenuItem(R.id.pspdf__document_editing_toolbar_item_done));

        readToolbar.add(new MenuItem(R.id.pspdf__document_editing_toolbar_item_remove_pages));
        readToolbar.add(new MenuItem(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        readToolbar.add(new MenuItem(R.id.pspdf__document_editing_toolbar_item_rotate_pages));
        readToolbar.add(new MenuItem(R.id.pspdf__document_editing_toolbar_group_more, new int[]{
                R.id.pspdf__document_editing_toolbar_item_import_document,
                R.id.pspdf__document_editing_toolbar_item_export_pages,
                R.id.pspdf__document_editing_toolbar_item_undo,
                R.id.pspdf__document_editing_toolbar_item_redo

        }));
        readToolbar.add(new MenuItem(R.id.pspdf__document_editing_toolbar_item_done));

        audioToolbar.add(new MenuItem(R.id.pspdf__document_editing_toolbar_item_remove_pages));
        audioToolbar.add(new MenuItem(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        audioToolbar.add(new MenuItem(R.id.pspdf__document_editing_toolbar_item_rotate_pages));
        audioToolbar.add(new MenuItem(R.id.pspdf__document_editing_toolbar_item_import_document));
        audioToolbar.add(new MenuItem(R.id.pspdf__document_editing_toolbar_group_more, new int[]{
                R.id.pspdf__document_editing_toolbar_item_export_pages,
                R.id.pspdf__document_editing_toolbar_item_undo,
                R.id.pspdf__document_editing_toolbar_item_redo

        }));
        audioToolbar.add(new MenuItem(R.id.pspdf__document_editing_toolbar_item_done));

        iconToolbar.add(new MenuItem(R.id.pspdf__document_editing_toolbar_item_remove_pages));
        iconToolbar.add(new MenuItem(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        iconToolbar.add(new MenuItem(R.id.pspdf__document_editing_toolbar_item_rotate_pages));
        iconToolbar.add(new MenuItem(R.id.pspdf__document_editing_toolbar_item_import_document));
        iconToolbar.add(new MenuItem(R.id.pspdf__document_editing_toolbar_item_export_pages));
        iconToolbar.add(new MenuItem(R.id.pspdf__document_editing_toolbar_item_undo));
        iconToolbar.add(new MenuItem(R.id.pspdf__document_editing_toolbar_item_redo));
        iconToolbar.add(new MenuItem(R.id.pspdf__document_editing_toolbar_item_done));
    }
}
