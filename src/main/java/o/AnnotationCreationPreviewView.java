/*
 * Shows a text sample whose color, alpha, size, fill and font follow an
 * AnnotationCreationController's creation settings. bindController passes the fragment and the
 * shared matrix to qk.a, applies the settings once, and registers for settings changes. Each later
 * change re-applies the settings, and unbindController removes the registration, so bind and
 * unbind are meant to be called in pairs.
 */
package o;

import android.content.Context;
import android.graphics.Matrix;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.pk;
import com.pspdfkit.internal.qk;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.wp;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;

/**
 * An inspector view that provides a live preview of the annotation creation settings which are currently
 * being changed via a Property Inspector UI.
 */
public final class AnnotationCreationPreviewView extends FrameLayout implements PropertyInspectorView, AnnotationManager.OnAnnotationCreationModeSettingsChangeListener {

    /** The controller for changing the annotation creation settings. */
    @NonNull
    private final AnnotationCreationController controller;

    /**
     * The only child view, which renders the preview text with the current settings.
     */
    @NonNull
    private final TextView textView;

    /**
     * Passed to qk.a during binding and later read by wp.a when the text size is computed, so its
     * contents depend on bindController having run.
     */
    private final Matrix matrix = new Matrix();

    public AnnotationCreationPreviewView(@NonNull Context context, @NonNull AnnotationCreationController annotationCreationController) {
        super(context);

        ik.a(annotationCreationController, "annotationCreationController");
        controller = annotationCreationController;

        pk dimens = pk.a(context);

        int horizontalPadding = dimens.b();
        int verticalPadding = dimens.g();
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        textView = new TextView(context);
        textView.setIncludeFontPadding(false);
        textView.setSingleLine(false);
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // This typeface is only the initial one, because applyCreationSettings replaces it with
        // the controller's font.
        textView.setTypeface(uf.t().a().y_().typeface);
        // The height is fixed, so larger text sizes do not make the view taller.
        textView.setHeight(dimens.d());
        textView.setText(2132017726);

        // Takes the full width, with the height wrapped to the text view's fixed height.
        addView(textView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Applies the current creation settings to the preview.
     */
    private void applyCreationSettings() {
        // All values are read from the controller on every call rather than cached, so the preview
        // always shows the latest settings.
        textView.setTextColor(controller.getColor());
        textView.setAlpha(controller.getAlpha());
        final float textSize = wp.a(controller.getTextSize(), matrix);
        // The computed size is set in raw pixels, so the TextView does not scale it again for
        // screen density.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setBackgroundColor(controller.getFillColor());
        textView.setTypeface(controller.getFont().typeface);
    }

    // Inspector view implementation.

    @Override
    public void bindController(@NonNull InspectorController inspectorProperty) {
        // This must run before applyCreationSettings, because the text size computation reads the
        // matrix that this call is given.
        qk.a(controller.getFragment(), matrix);
        applyCreationSettings();

        // Without this registration, setting changes made after binding would not update the
        // preview.
        controller.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public void unbindController() {
        controller.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public int getSuggestedHeight() {
        // This is zero until the view has been measured by a layout pass.
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return 0;
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        return 0;
    }

    @Override
    public void onShown() {
        // Nothing to do here.
    }

    @Override
    public void onHidden() {
        // Nothing to do here.
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onAnnotationCreationModeSettingsChange(@NonNull AnnotationCreationController controller) {
        // The parameter is ignored, and the controller given at construction is read instead.
        applyCreationSettings();
    }

    @Override
    public boolean isViewStateRestorationEnabled() {
        return false;
    }
}
