/*
 * Draws a horizontal progress bar as a RelativeLayout with one child view, whose width is set to
 * the part of the layout's width that the progress covers. The constructor reads
 * android:background plus custom min, max and progress attributes. A progress set while the layout
 * has no width is kept in pendingProgress and applied from onDraw. setProgressColor recolors one
 * layer of the child's background drawable.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.prirero.android.helpers.CouchTyper;
import common.Dimensions;
import com.prirero.vibaa17.R;

public class ProgressBarLayout extends RelativeLayout {
    View progressView;
    private int min = 0;
    private int max = 100;
    /**
     * -1 marks that no progress value is waiting for a width.
     */
    private int pendingProgress = -1;

    public ProgressBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        final int colorProgress = Color.parseColor("#1E88E5");

        progressView = new View(getContext());

        RelativeLayout.LayoutParams
                progressViewParams = new RelativeLayout.LayoutParams(1, 1);
        progressView.setLayoutParams(progressViewParams);
        progressView.setBackgroundResource(R.drawable.background_progress);
        addView(progressView);

            // A resource reference takes priority, then a literal color int, then the default
            // blue. -1 means absent for both lookups, so a color value of -1, which is opaque
            // white, falls through to the default.
            int backgroundResource = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android",
                    "background", -1);
            if (backgroundResource != -1) {
                setBackgroundColor(getResources().getColor(backgroundResource));
            } else {
                int backgroundColor = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android",
                        "background", -1);
                if (backgroundColor != -1) {
                    setBackgroundColor(backgroundColor);
                } else {
                    setBackgroundColor(colorProgress);
                }
            }

        min = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "min", 0);
        max = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "max", 100);

            // Progress defaults to min, so the bar starts empty. Width is still 0 during
            // construction, so this call only fills pendingProgress.
            setProgress(attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "progress", min));

            // The minimum height comes from Dimensions.toPixels(3.0F), turned into an int through
            // CouchTyper.toNumber.
            setMinimumHeight(CouchTyper.toNumber(Float.valueOf(Dimensions.toPixels(3.0F))).intValue());

                // Posting defers this until the layout has a height, so the bar then matches the
                // layout's full height.
                post(new Runnable() {
                    @Override
                    public void run() {
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
                                lp.height = getHeight();
                                progressView.setLayoutParams(lp);
                    }
                });

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Applies progress held back while width was 0; setProgress then resets pendingProgress,
        // so later draws skip this until a new value is held back.
        if (pendingProgress != -1) {
            setProgress(pendingProgress);
        }
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setProgress(int progress) {
        // With no width there is no pixel size to compute, so the value waits for the next onDraw.
        if (getWidth() == 0) {
            pendingProgress = progress;
            return;
        }


        int trueProgress = progress;
        // Progress is clamped to [min, max]. For example, min 0, max 100 and progress 25 on a 400
        // px wide layout give 0.25 and a 100 px bar, and progress 150 draws the full 400 px.
        if (trueProgress > max) {
           trueProgress = max;
        }
        if (trueProgress < min) {
            trueProgress = min;
        }
        double normalizedProgress = ((trueProgress - min) / (double) (max - min));
        int progressWidth = (int) (normalizedProgress * getWidth());

        RelativeLayout.LayoutParams pLP = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        pLP.width = progressWidth;
        pLP.height = getHeight();
        progressView.setLayoutParams(pLP);

        pendingProgress = -1;
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    public void setProgressColor(int color) {
        // The casts need the child's background to be a LayerDrawable containing a
        // GradientDrawable with id shape_background, as set from background_progress in the
        // constructor.
        GradientDrawable backgroundStatus = (GradientDrawable) ((LayerDrawable) progressView.getBackground())
                .findDrawableByLayerId(R.id.shape_background);
        backgroundStatus.setColor(color);
    }
}
