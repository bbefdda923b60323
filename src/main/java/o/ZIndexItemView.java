/*
 * A property-inspector row with a label and four buttons that move an annotation in the z-order.
 * The constructor inflates the layout, styles the label from what pk.a returns, and registers this
 * view as the click listener of each button. onClick maps the clicked button to an
 * AnnotationZIndexMove and passes it, with this view, to the OnMoveListener. The row does nothing
 * to bind a controller and reports its measured height as its min, max and suggested height.
 */
package o;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pspdfkit.annotations.AnnotationZIndexMove;
import com.pspdfkit.internal.pk;
import com.prirero.vibaa17.R;

public class ZIndexItemView extends FrameLayout implements PropertyInspectorView, View.OnClickListener {
    /**
     * May be null, in which case onClick ignores every click.
     */
    private final OnMoveListener listener;
    public final ImageButton moveBackwardButton;
    public final ImageButton moveForwardButton;
    public final ImageButton moveToBackButton;
    public final ImageButton moveToFrontButton;

    public interface OnMoveListener {
        void onMoveExecuted(ZIndexItemView zIndexItemView, AnnotationZIndexMove annotationZIndexMove);
    }

    @Override
    public void bindController(InspectorController controller) {
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        // Max, min and suggested height all return the measured height, so the row reports one
        // fixed height once measured; before the first measure pass this is 0.
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isViewStateRestorationEnabled() {
        return false;
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void onShown() {
    }

    @Override
    public void unbindController() {
    }

    public ZIndexItemView(Context context, String str, OnMoveListener onMoveListener) {
        super(context);
        this.listener = onMoveListener;
        pk style = pk.a(getContext());
        // FrameLayout.inflate with this as root attaches the layout and returns this view, so the
        // style's minimum height applies to the whole row.
        FrameLayout.inflate(getContext(), 2131624342, this).setMinimumHeight(style.c());
        TextView textView = (TextView) findViewById(R.id.pspdf__label);
        textView.setTextSize(0, style.f());
        textView.setTextColor(style.e());
        textView.setText(str);
        ImageButton imageButton = (ImageButton) findViewById(R.id.pspdf__move_to_front);
        this.moveToFrontButton = imageButton;
        imageButton.setOnClickListener(this);
        ImageButton imageButton2 = (ImageButton) findViewById(R.id.pspdf__move_forward);
        this.moveForwardButton = imageButton2;
        imageButton2.setOnClickListener(this);
        ImageButton imageButton3 = (ImageButton) findViewById(R.id.pspdf__move_backward);
        this.moveBackwardButton = imageButton3;
        imageButton3.setOnClickListener(this);
        ImageButton imageButton4 = (ImageButton) findViewById(R.id.pspdf__move_to_back);
        this.moveToBackButton = imageButton4;
        imageButton4.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Buttons are matched by equals against the four fields, and a view that is none of them
        // triggers nothing. Example: tapping moveBackwardButton sends MOVE_BACKWARD.
        OnMoveListener onMoveListener = this.listener;
        if (onMoveListener != null) {
            if (this.moveToFrontButton.equals(view)) {
                onMoveListener.onMoveExecuted(this, AnnotationZIndexMove.MOVE_TO_FRONT);
            } else if (this.moveForwardButton.equals(view)) {
                this.listener.onMoveExecuted(this, AnnotationZIndexMove.MOVE_FORWARD);
            } else if (this.moveBackwardButton.equals(view)) {
                this.listener.onMoveExecuted(this, AnnotationZIndexMove.MOVE_BACKWARD);
            } else if (this.moveToBackButton.equals(view)) {
                this.listener.onMoveExecuted(this, AnnotationZIndexMove.MOVE_TO_BACK);
            }
        }
    }
}
