/*
 * Shows a drawable scaled to cover the whole default display, centred and with its aspect ratio
 * kept, so any excess is cropped. The fit runs once, on the first setImageDrawable or setFrame
 * call that finds a drawable, and then alreadyRendered blocks it. setAlreadyRendered(false) makes
 * the next such call fit again.
 */
package o;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

public class FullscreenImageView extends AppCompatImageView {
    private boolean alreadyRendered = false;

    public FullscreenImageView(Context context) {
        this(context, null);
    }

    public FullscreenImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullscreenImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        if(!alreadyRendered) {
            fitImageToScreen();
        }
        return super.setFrame(l, t, r, b);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if(!alreadyRendered) {
            fitImageToScreen();
        }
    }

    public void setAlreadyRendered(boolean val) {
        alreadyRendered = val;
    }

    private void fitImageToScreen() {
        Drawable d = getDrawable();
        // With no drawable yet, the flag stays false, so a later drawable still gets fitted.
        if(d == null) return;

        Matrix matrix = new Matrix();

        // Center the image
        int dwidth = d.getIntrinsicWidth();
        int dheight = d.getIntrinsicHeight();
        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;

        // scale the image to fill the screen
        float scale1 = screenHeight / (float)dheight;
        float scale2 = screenWidth / (float)dwidth;
        // The larger factor makes the image cover both dimensions: a 1000x500 image on a 1080x1920
        // screen gives max(3.84, 1.08) = 3.84, so 3840x1920 with the width cropped.
        float maxScale = Math.max(scale1, scale2);
        // Moving the image centre to the origin makes the scale happen about that centre before
        // the last translation puts it at the screen centre.
        matrix.setTranslate(-dwidth / 2.0F, -dheight / 2.0F);
        matrix.postScale(maxScale, maxScale, 0, 0);
        matrix.postTranslate(screenWidth / 2.0F, screenHeight / 2.0F);
        this.setImageMatrix(matrix);

        alreadyRendered = true;
    }
}
