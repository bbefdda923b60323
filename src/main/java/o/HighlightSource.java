package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.Annotation;

import java.util.List;

/**
 * A search hit to highlight: the rects of its region on the page, and the annotation it lies in, if any.
 */
final class HighlightSource {
    final Region region;
    final Annotation annotation;

    HighlightSource(Region region, Annotation annotation) {
        this.region = region;
        this.annotation = annotation;
    }

    /** The page rects a hit covers. */
    static final class Region {
        final List<RectF> rects;

        Region(List<RectF> rects) {
            this.rects = rects;
        }
    }
}
