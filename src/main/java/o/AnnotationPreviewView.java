/*
 * Renders a live text sample of the current annotation creation settings: overlay text, color,
 * alpha, size, fill color and font, all read from an AnnotationCreationController. bindController
 * pairs the matrix with the controller's fragment, renders once and subscribes to settings
 * changes, each of which re-renders through updateContent; unbindController drops that
 * subscription. Both inspector height limits are 0, and the suggested height is the last measured
 * height.
 */
package o;

import android.content.Context;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.pk;
import com.pspdfkit.internal.qk;
import com.pspdfkit.internal.qq;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.wp;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;

public final class AnnotationPreviewView extends FrameLayout
        implements PropertyInspectorView, AnnotationManager.OnAnnotationCreationModeSettingsChangeListener {
    private final AnnotationCreationController controller;
    /**
     * The same instance goes to qk.a in bindController before updateContent hands it to wp.a with
     * the controller's text size, so that order keeps the two calls paired.
     */
    private final Matrix matrix = new Matrix();
    private final TextView textView;

    public AnnotationPreviewView(Context context, AnnotationCreationController creationController) {
        super(context);
        ik.a(creationController, "annotationCreationController");
        this.controller = creationController;
        pk metrics = pk.a(context);
        int horizontalPadding = metrics.b();
        int verticalPadding = metrics.g();
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        this.textView = new TextView(context);
        this.textView.setIncludeFontPadding(false);
        this.textView.setSingleLine(false);
        this.textView.setTypeface(uf.t().a().y_().typeface);
        this.textView.setHeight(metrics.d());
        addView(this.textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // updateContent is registered here as well as run on bind; its repeat count reads the text
        // view's current width and height.
        qq.a(this, () -> AnnotationPreviewView.this.updateContent());
    }

    private void updateContent() {
        // Without repetition, or with null or empty overlay text, the text is shown once; the
        // empty check also keeps the loop below from running forever.
        if (!this.controller.getRepeatOverlayText() || TextUtils.isEmpty(this.controller.getOverlayText())) {
            this.textView.setText(this.controller.getOverlayText());
        } else {
            // Repeat the overlay text until it roughly fills the preview area.
            StringBuilder sb = new StringBuilder();
            float width = ((float) this.textView.getWidth()) / this.textView.getTextSize();
            // The limit is about five times the characters across times the lines down; a 300 px
            // wide, 60 px high view with 30 px text gives 10 × 2 × 5 = 100.
            int height = (int) ((width * (((float) this.textView.getHeight()) / this.textView.getTextSize())) * 5.0f);
            // Appends whole copies until the length passes the limit, so a five-letter text
            // against 100 stops at 21 copies, 105 chars; a view with zero width gives limit 0 and
            // one copy.
            while (sb.length() <= height) {
                sb.append(this.controller.getOverlayText());
            }
            this.textView.setText(sb.toString());
        }
        this.textView.setTextColor(this.controller.getColor());
        this.textView.setAlpha(this.controller.getAlpha());
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the value returned by wp.a is applied as raw
        // pixels.
        this.textView.setTextSize(0, wp.a(this.controller.getTextSize(), this.matrix));
        this.textView.setBackgroundColor(this.controller.getFillColor());
        // Replaces the typeface set in the constructor with the controller's chosen font.
        this.textView.setTypeface(this.controller.getFont().typeface);
    }

    @Override
    public final int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override
    public final int getPropertyInspectorMinHeight() {
        return 0;
    }

    @Override
    public final int getPropertyInspectorMaxHeight() {
        return 0;
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final void bindController(InspectorController propertyinspectorcoordinatorlayout) {
        qk.a(this.controller.getFragment(), this.matrix);
        updateContent();
        this.controller.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public final void unbindController() {
        this.controller.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public final void onAnnotationCreationModeSettingsChange(AnnotationCreationController creationController) {
        updateContent();
    }

    @Override
    public final boolean isViewStateRestorationEnabled() {
        return false;
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onHidden() {
    }
}
