/*
 * Builds six fixed annotation creation toolbar layouts as public lists of MenuItem entries, filled
 * in a static initializer that runs once, when the class is first initialized. Each entry is one
 * of two kinds. A group entry is built from a group id and an array of item ids, and a single
 * entry is built from one item id. Each list is filled by a straight run of add calls, so an
 * entry's index is the order of its add call. The class has no methods, and callers read the lists
 * straight from the static fields.
 */
package common;

import com.pspdfkit.ui.toolbar.grouping.presets.MenuItem;
import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed annotation creation toolbar layouts, each a list of MenuItem entries built once
 * when the class is loaded. The presets hold much the same tools. They differ in how those tools
 * are split between nested groups and standalone entries: the smaller presets nest more, and
 * CONFIG_20 nests nothing.
 */
public final class AnnotationToolbarPresets {

    /**
     * The final modifier fixes only the reference. Each field holds an ArrayList that every reader
     * shares, so an add, remove or reorder made by one caller is seen by all others. This preset
     * has exactly 4 top-level entries: three groups and the picker.
     */
    public static final List<MenuItem> TOOLBAR_CONFIG_4;
    /**
     * Five top-level entries: the markup, writing, drawing and undo_redo groups, plus the
     * standalone picker.
     */
    public static final List<MenuItem> TOOLBAR_CONFIG_5;
    /**
     * Six top-level entries. Compared with CONFIG_5, image, stamp, camera and sound leave the
     * writing group and form a separate multimedia group.
     */
    public static final List<MenuItem> TOOLBAR_CONFIG_6;
    /**
     * Eight top-level entries. Eraser, undo and redo stand alone here instead of sitting inside
     * the drawing and undo_redo groups.
     */
    public static final List<MenuItem> TOOLBAR_CONFIG_8;
    /**
     * Ten top-level entries. Note, freetext and signature stand alone, freetext_callout moves into
     * the markup group, and none of its entries holds instant_comment_marker.
     */
    public static final List<MenuItem> TOOLBAR_CONFIG_10;
    /**
     * Ends with 26 single-item entries. The initial capacity of 20 only sizes the backing array,
     * so the ArrayList grows as the later adds run. Like CONFIG_10, it has no
     * instant_comment_marker entry.
     */
    public static final List<MenuItem> TOOLBAR_CONFIG_20;

    static {
        // All six assignments come before any add, because a blank static final field must be
        // definitely assigned before code in this block can use it by its simple name. The
        // capacities are only sizing hints, and the list sizes come solely from the add calls
        // below.
        TOOLBAR_CONFIG_4 = new ArrayList<>(4);
        TOOLBAR_CONFIG_5 = new ArrayList<>(5);
        TOOLBAR_CONFIG_6 = new ArrayList<>(6);
        TOOLBAR_CONFIG_8 = new ArrayList<>(8);
        TOOLBAR_CONFIG_10 = new ArrayList<>(10);
        TOOLBAR_CONFIG_20 = new ArrayList<>(20);

        // Markup holds 14 ids here, the widest group in any preset, because it also carries the
        // writing and media tools. That is how CONFIG_4 gets by with only 4 top-level entries.
        TOOLBAR_CONFIG_4.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_group_markup,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_highlight,
                        R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                        R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                        R.id.pspdf__annotation_creation_toolbar_item_underline,
                        R.id.pspdf__annotation_creation_toolbar_item_redaction,
                        R.id.pspdf__annotation_creation_toolbar_item_note,
                        R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker,
                        R.id.pspdf__annotation_creation_toolbar_item_freetext,
                        R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
                        R.id.pspdf__annotation_creation_toolbar_item_signature,
                        R.id.pspdf__annotation_creation_toolbar_item_image,
                        R.id.pspdf__annotation_creation_toolbar_item_stamp,
                        R.id.pspdf__annotation_creation_toolbar_item_camera,
                        R.id.pspdf__annotation_creation_toolbar_item_sound
                }));
        // In CONFIG_4, CONFIG_5 and CONFIG_6, eraser is the tenth id inside the drawing group.
        // CONFIG_8 and CONFIG_10 drop it from the group and add it as a standalone entry instead.
        TOOLBAR_CONFIG_4.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_group_drawing,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                        R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
                        R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
                        R.id.pspdf__annotation_creation_toolbar_item_line,
                        R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
                        R.id.pspdf__annotation_creation_toolbar_item_square,
                        R.id.pspdf__annotation_creation_toolbar_item_circle,
                        R.id.pspdf__annotation_creation_toolbar_item_polygon,
                        R.id.pspdf__annotation_creation_toolbar_item_polyline,
                        R.id.pspdf__annotation_creation_toolbar_item_eraser
                }));
        // Every preset adds the picker with the one-argument constructor, so it never sits inside
        // a group.
        TOOLBAR_CONFIG_4.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_picker));
        // Undo and redo share one group entry here, which keeps the count at 4: markup, drawing,
        // picker, undo_redo.
        TOOLBAR_CONFIG_4.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_group_undo_redo,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_undo,
                        R.id.pspdf__annotation_creation_toolbar_item_redo
                }));
        // From CONFIG_5 on, markup keeps only these five text markup ids. The remaining ids from
        // CONFIG_4's markup group move into the writing group below.
        TOOLBAR_CONFIG_5.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_group_markup,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_highlight,
                        R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                        R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                        R.id.pspdf__annotation_creation_toolbar_item_underline,
                        R.id.pspdf__annotation_creation_toolbar_item_redaction
                }));
        // Writing takes the nine ids cut from markup, so 5 plus 9 matches the 14 that markup held
        // in CONFIG_4. Instant_comment_marker now comes before note, the reverse of CONFIG_4's
        // order.
        TOOLBAR_CONFIG_5.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_group_writing,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker,
                        R.id.pspdf__annotation_creation_toolbar_item_note,
                        R.id.pspdf__annotation_creation_toolbar_item_freetext,
                        R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
                        R.id.pspdf__annotation_creation_toolbar_item_signature,
                        R.id.pspdf__annotation_creation_toolbar_item_image,
                        R.id.pspdf__annotation_creation_toolbar_item_stamp,
                        R.id.pspdf__annotation_creation_toolbar_item_camera,
                        R.id.pspdf__annotation_creation_toolbar_item_sound
                }));
        // Same ten drawing ids as CONFIG_4, eraser included.
        TOOLBAR_CONFIG_5.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_group_drawing,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                        R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
                        R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
                        R.id.pspdf__annotation_creation_toolbar_item_line,
                        R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
                        R.id.pspdf__annotation_creation_toolbar_item_square,
                        R.id.pspdf__annotation_creation_toolbar_item_circle,
                        R.id.pspdf__annotation_creation_toolbar_item_polygon,
                        R.id.pspdf__annotation_creation_toolbar_item_polyline,
                        R.id.pspdf__annotation_creation_toolbar_item_eraser
                }));
        TOOLBAR_CONFIG_5.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_picker));
        // Picker and undo_redo close the list, the same tail as CONFIG_4, bringing the total to 5
        // entries.
        TOOLBAR_CONFIG_5.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_group_undo_redo,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_undo,
                        R.id.pspdf__annotation_creation_toolbar_item_redo
                }));
        TOOLBAR_CONFIG_6.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_group_markup,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_highlight,
                        R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                        R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                        R.id.pspdf__annotation_creation_toolbar_item_underline,
                        R.id.pspdf__annotation_creation_toolbar_item_redaction
                }));
        // Writing shrinks to five ids, ending at signature. The four media ids that followed
        // signature in CONFIG_5 move to the multimedia group added after drawing.
        TOOLBAR_CONFIG_6.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_group_writing,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker,
                        R.id.pspdf__annotation_creation_toolbar_item_note,
                        R.id.pspdf__annotation_creation_toolbar_item_freetext,
                        R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
                        R.id.pspdf__annotation_creation_toolbar_item_signature
                }));
        TOOLBAR_CONFIG_6.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_group_drawing,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                        R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
                        R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
                        R.id.pspdf__annotation_creation_toolbar_item_line,
                        R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
                        R.id.pspdf__annotation_creation_toolbar_item_square,
                        R.id.pspdf__annotation_creation_toolbar_item_circle,
                        R.id.pspdf__annotation_creation_toolbar_item_polygon,
                        R.id.pspdf__annotation_creation_toolbar_item_polyline,
                        R.id.pspdf__annotation_creation_toolbar_item_eraser
                }));
        // Multimedia first appears at this size. It sits between drawing and picker and makes the
        // sixth entry.
        TOOLBAR_CONFIG_6.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_group_multimedia,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_image,
                        R.id.pspdf__annotation_creation_toolbar_item_stamp,
                        R.id.pspdf__annotation_creation_toolbar_item_camera,
                        R.id.pspdf__annotation_creation_toolbar_item_sound
                }));
        TOOLBAR_CONFIG_6.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_picker));
        TOOLBAR_CONFIG_6.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_group_undo_redo,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_undo,
                        R.id.pspdf__annotation_creation_toolbar_item_redo
                }));
        TOOLBAR_CONFIG_8.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_group_markup,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_highlight,
                        R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                        R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                        R.id.pspdf__annotation_creation_toolbar_item_underline,
                        R.id.pspdf__annotation_creation_toolbar_item_redaction
                }));
        TOOLBAR_CONFIG_8.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_group_writing,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker,
                        R.id.pspdf__annotation_creation_toolbar_item_note,
                        R.id.pspdf__annotation_creation_toolbar_item_freetext,
                        R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
                        R.id.pspdf__annotation_creation_toolbar_item_signature
                }));
        // Nine ids here, because eraser is left out of the group and added on its own further down
        // this list.
        TOOLBAR_CONFIG_8.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_group_drawing,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                        R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
                        R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
                        R.id.pspdf__annotation_creation_toolbar_item_line,
                        R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
                        R.id.pspdf__annotation_creation_toolbar_item_square,
                        R.id.pspdf__annotation_creation_toolbar_item_circle,
                        R.id.pspdf__annotation_creation_toolbar_item_polygon,
                        R.id.pspdf__annotation_creation_toolbar_item_polyline
                }));
        // Same four media ids as CONFIG_6, in the same order.
        TOOLBAR_CONFIG_8.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_group_multimedia,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_image,
                        R.id.pspdf__annotation_creation_toolbar_item_stamp,
                        R.id.pspdf__annotation_creation_toolbar_item_camera,
                        R.id.pspdf__annotation_creation_toolbar_item_sound
                }));
        // Eraser, picker, undo and redo each take a top-level slot. That is how CONFIG_8 reaches 8
        // entries while keeping its first four groups close to CONFIG_6.
        TOOLBAR_CONFIG_8.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_eraser));
        TOOLBAR_CONFIG_8.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_picker));
        // From this preset on, undo and redo are separate entries rather than the undo_redo group
        // used by the smaller presets.
        TOOLBAR_CONFIG_8.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_undo));
        TOOLBAR_CONFIG_8.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_redo));
        // Markup gains freetext_callout as a sixth id, while the other writing tools below become
        // standalone entries instead of a group.
        TOOLBAR_CONFIG_10.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_group_markup,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_highlight,
                        R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                        R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                        R.id.pspdf__annotation_creation_toolbar_item_underline,
                        R.id.pspdf__annotation_creation_toolbar_item_redaction,
                        R.id.pspdf__annotation_creation_toolbar_item_freetext_callout
                }));
        // Note, freetext and signature each get their own slot. Instant_comment_marker, which the
        // writing group held in CONFIG_5 through CONFIG_8, is not added anywhere in CONFIG_10.
        TOOLBAR_CONFIG_10.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_note));
        TOOLBAR_CONFIG_10.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_freetext));
        TOOLBAR_CONFIG_10.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_signature));
        // Same nine drawing ids as CONFIG_8, with eraser again kept outside the group.
        TOOLBAR_CONFIG_10.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_group_drawing,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                        R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
                        R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
                        R.id.pspdf__annotation_creation_toolbar_item_line,
                        R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
                        R.id.pspdf__annotation_creation_toolbar_item_square,
                        R.id.pspdf__annotation_creation_toolbar_item_circle,
                        R.id.pspdf__annotation_creation_toolbar_item_polygon,
                        R.id.pspdf__annotation_creation_toolbar_item_polyline
                }));
        // Multimedia is unchanged from CONFIG_6 and CONFIG_8.
        TOOLBAR_CONFIG_10.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_group_multimedia,
                new int[]{
                        R.id.pspdf__annotation_creation_toolbar_item_image,
                        R.id.pspdf__annotation_creation_toolbar_item_stamp,
                        R.id.pspdf__annotation_creation_toolbar_item_camera,
                        R.id.pspdf__annotation_creation_toolbar_item_sound
                }));
        // These last four entries repeat CONFIG_8's tail in the same order, taking the count from
        // 6 to 10.
        TOOLBAR_CONFIG_10.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_eraser));
        TOOLBAR_CONFIG_10.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_picker));
        TOOLBAR_CONFIG_10.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_undo));
        TOOLBAR_CONFIG_10.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_redo));
        // Each tool gets its own entry, in the order markup, writing, drawing, multimedia, then
        // eraser, picker, undo and redo. Counting them gives 5 + 4 + 9 + 4 + 4 = 26 entries.
        TOOLBAR_CONFIG_20.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_highlight));
        TOOLBAR_CONFIG_20.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_squiggly));
        TOOLBAR_CONFIG_20.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_strikeout));
        TOOLBAR_CONFIG_20.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_underline));
        TOOLBAR_CONFIG_20.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_redaction));
        TOOLBAR_CONFIG_20.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_note));
        TOOLBAR_CONFIG_20.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_freetext));
        TOOLBAR_CONFIG_20.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_freetext_callout));
        TOOLBAR_CONFIG_20.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_signature));
        TOOLBAR_CONFIG_20.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_ink_pen));
        TOOLBAR_CONFIG_20.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter));
        TOOLBAR_CONFIG_20.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_magic_ink));
        TOOLBAR_CONFIG_20.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_line));
        TOOLBAR_CONFIG_20.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_line_arrow));
        TOOLBAR_CONFIG_20.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_square));
        TOOLBAR_CONFIG_20.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_circle));
        TOOLBAR_CONFIG_20.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_polygon));
        TOOLBAR_CONFIG_20.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_polyline));
        // The media ids follow polyline directly, in the same order the multimedia group uses in
        // the smaller presets.
        TOOLBAR_CONFIG_20.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_image));
        TOOLBAR_CONFIG_20.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_stamp));
        TOOLBAR_CONFIG_20.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_camera));
        TOOLBAR_CONFIG_20.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_sound));
        TOOLBAR_CONFIG_20.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_eraser));
        TOOLBAR_CONFIG_20.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_picker));
        TOOLBAR_CONFIG_20.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_undo));
        // Redo is the 26th add, six past CONFIG_20's initial capacity. The static block ends here,
        // and from then on the lists change only if a caller modifies them.
        TOOLBAR_CONFIG_20.add(new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_redo));
    }
}
