/*
 * Reads the note hinter's look from the current theme: border, icon size and colour, alpha,
 * maximum width and two icon resource ids. Where the theme gives no value, the defaults come from
 * app resources.
 */
package o;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.prirero.vibaa17.R;

public final class NoteHinterAttributes {
  public final boolean hasBorder;
  public final int iconSize;
  public final int alpha;
  public final int borderWidth;
  public final int iconColor;
  public final int maxWidth;

  public int instantCommentIconRes;
  public int replyIconRes;

  public NoteHinterAttributes(Context context) {
    final Resources resources = context.getResources();

    final Resources.Theme theme = context.getTheme();
    // No AttributeSet is passed, so values come only from the theme attribute
    // pspdf__annotationNoteHinterStyle or, failing that, from the default style.
    final TypedArray a = theme.obtainStyledAttributes(
        null, R.styleable.pspdf__AnnotationNoteHinter, R.attr.pspdf__annotationNoteHinterStyle, R.style.PSPDFKit_AnnotationNoteHinter);

    hasBorder = a.getBoolean(R.styleable.pspdf__AnnotationNoteHinter_pspdf__hasBorder, false);
    iconSize = a.getDimensionPixelSize(R.styleable.pspdf__AnnotationNoteHinter_pspdf__iconSize,
        resources.getDimensionPixelSize(R.dimen.pspdf__linked_annotation_icon_size));
    borderWidth = a.getDimensionPixelSize(R.styleable.pspdf__AnnotationNoteHinter_pspdf__borderWidth,
        resources.getDimensionPixelSize(R.dimen.pspdf__linked_annotation_background_border_width));
    iconColor = a.getColor(R.styleable.pspdf__AnnotationNoteHinter_pspdf__iconColor,
        ContextCompat.getColor(context, R.color.pspdf__note_hinter_color));
    // An alpha of 128 is used when no style sets one.
    alpha = a.getInteger(R.styleable.pspdf__AnnotationNoteHinter_pspdf__alpha, 128);
    maxWidth = a.getDimensionPixelSize(R.styleable.pspdf__AnnotationNoteHinter_pspdf__maxWidth,
        resources.getDimensionPixelSize(R.dimen.pspdf__linked_annotation_icon_max_width));

    // These fields store only resource ids. AnnotationRenderer turns them into drawables.
    replyIconRes = a.getResourceId(R.styleable.pspdf__AnnotationNoteHinter_pspdf__replyIcon,
        R.drawable.pspdf__ic_replies);

    instantCommentIconRes = a.getResourceId(R.styleable.pspdf__AnnotationNoteHinter_pspdf__instantCommentIcon,
        R.drawable.pspdf__ic_instant_comment);

    // All reads must come before recycle, since the TypedArray cannot be used afterwards.
    a.recycle();
  }

}
