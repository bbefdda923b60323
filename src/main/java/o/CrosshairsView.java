package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * The crosshairs over the camera preview of the scan screens; the scanners fade it in and out.
 * The scan screen recolours {@link #paint} for a while and {@link #resetHandler} puts the colour back.
 */
public class CrosshairsView extends View {
    private static final int DEFAULT_COLOR = Color.WHITE;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Handler resetHandler = new Handler(Looper.getMainLooper(), message -> {
        paint.setColor(DEFAULT_COLOR);
        invalidate();
        return true;
    });

    public CrosshairsView(Context context) {
        this(context, null);
    }

    public CrosshairsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(DEFAULT_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight(), arm = Math.min(w, h) / 4;
        // One corner bracket per corner of the view.
        canvas.drawLine(0, 0, arm, 0, paint);
        canvas.drawLine(0, 0, 0, arm, paint);
        canvas.drawLine(w, 0, w - arm, 0, paint);
        canvas.drawLine(w, 0, w, arm, paint);
        canvas.drawLine(0, h, arm, h, paint);
        canvas.drawLine(0, h, 0, h - arm, paint);
        canvas.drawLine(w, h, w - arm, h, paint);
        canvas.drawLine(w, h, w, h - arm, paint);
    }
}
