/*
 * Builds the per-page list of icon decorations for annotations and keeps it cached, so each
 * annotation keeps the same decoration object across calls. getDecorations asks the fragment's
 * annotation provider for the page's annotations and reuses the cached decoration of each accepted
 * annotation, refreshing it. It creates a new decoration for an annotation only when it has none
 * yet. Decorations whose annotation is gone are released, and the new list replaces the page's
 * cache entry. Creating or removing an accepted annotation, or a z-order change, calls update().
 */
package o;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.kk;

import java.util.ArrayList;
import java.util.List;

public class AnnotationRenderer extends PageDecorationProvider implements AnnotationEvents.Listener {

    private final Drawable replyIcon;
    private final Drawable instantCommentIcon;
    private final NoteHinterAttributes attributes;

    /**
     * Per page index, holds the decoration list from the previous getDecorations call for that
     * page.
     */
    private final SparseCache<List<AnnotationDecoration>> cache = new SparseCache<>();

    public AnnotationRenderer(Context context) {
        attributes = new NoteHinterAttributes(context);
        replyIcon = ContextCompat.getDrawable(context, attributes.replyIconRes);
        instantCommentIcon = ContextCompat.getDrawable(context, attributes.instantCommentIconRes);
    }

    @Override
    public final List<? extends PageDecoration> getDecorations(DocumentHost fragment, int pageIndex) {
        // Locks the whole build, so the cache read, the releases and the cache write for a page
        // happen as one step.
        synchronized (this) {
            final List<AnnotationDecoration> decors = new ArrayList<>();

            // Without the reply icon, no decorations are returned, not even instant-comment ones,
            // and the cache is left unchanged.
            if (replyIcon == null) {
                return decors;
            }

            final List<AnnotationDecoration> cachedItems = cache.get(pageIndex);
            final List<BaseAnnotation> annotations = fragment.getAnnotationProvider().getAnnotations(pageIndex);
            for (final BaseAnnotation annotation : annotations) {
                // Annotations rejected by kk.n get no decoration, so any cached decoration they
                // had is released below.
                if (!kk.n(annotation)) continue;

                // Reuse the cached decoration of this annotation, or create one matching its type.
                AnnotationDecoration modeDisplayItem = findValue(cachedItems, annotation);
                if (modeDisplayItem == null) {
                    // Instant comments take precedence over the annotation type and use the other
                    // icon.
                    if (annotation.core.hasInstantComments()) {
                        modeDisplayItem = new IconDecoration(instantCommentIcon, annotation, attributes);
                    } else {
                        // The ink, polygon and polyline check runs before the MarkupAnnotation
                        // check, so these types get a path decoration. Types matching no branch
                        // stay null and are not added.
                        if (annotation.getAnnotationType() == AnnotationType.INK ||
                                annotation.getAnnotationType() == AnnotationType.POLYGON ||
                                annotation.getAnnotationType() == AnnotationType.POLYLINE) {
                            modeDisplayItem = new PathDecoration(replyIcon, annotation, attributes);
                        } else if (annotation instanceof MarkupAnnotation) {
                            modeDisplayItem = new IconDecoration(replyIcon, annotation, attributes);
                        } else if (annotation.getAnnotationType() == AnnotationType.LINE) {
                            modeDisplayItem = new LineDecoration(replyIcon, annotation, attributes);
                        } else if (annotation.getAnnotationType() == AnnotationType.SQUARE ||
                                annotation.getAnnotationType() == AnnotationType.CIRCLE) {
                            modeDisplayItem = new ShapeDecoration(replyIcon, annotation, attributes);
                        } else if (annotation.getAnnotationType() == AnnotationType.STAMP) {
                            modeDisplayItem = new StampDecoration(replyIcon, annotation, attributes);
                        }
                    }
                } else {
                    // A reused decoration is refreshed so it reflects the annotation's current
                    // state.
                    modeDisplayItem.refresh();
                }
                if (modeDisplayItem != null) {
                    decors.add(modeDisplayItem);
                }
            }
            if (cachedItems != null) {
                // Only decorations that were cached but not reused remain. For example, if the
                // cache held decorations for A and B and the page now has only A, B's decoration
                // is released.
                cachedItems.removeAll(decors);
                for (AnnotationDecoration decor : cachedItems) decor.release();
            }

            // Stores a copy, so the removeAll on the cached list in the next call cannot change
            // the list returned to the caller.
            cache.put(pageIndex, new ArrayList<>(decors));
            return decors;
        }
    }

    @Override
    public void onAnnotationCreated(BaseAnnotation annotation) {
        if ((kk.n(annotation))) update();
    }

    @Override
    public void onAnnotationUpdated(BaseAnnotation annotation) {
    }

    @Override
    public void onAnnotationZOrderChanged(int oldPagePosition, List<BaseAnnotation> oldOrder, List<BaseAnnotation> newOrder) {
        update();
    }

    @Override
    public void onAnnotationRemoved(BaseAnnotation annotation) {
        if ((kk.n(annotation))) update();
    }

    /**
     * Matches by identity, not equals, and returns the first match or null when there is no cache
     * entry.
     */
    private static AnnotationDecoration findValue(List<AnnotationDecoration> decorList, BaseAnnotation annotation) {
        if (decorList == null) return null;
        for (AnnotationDecoration decor : decorList) {
            if (decor.annotation == annotation) {
                return decor;
            }
        }
        return null;
    }
}
