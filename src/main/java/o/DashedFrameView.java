package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

/**
 * Square outline that shows only its corners.
 */
public class DashedFrameView extends View {
  public Paint strokePaint;
  private boolean dashesReady;

  public DashedFrameView(Context context) {
    super(context);

    initPaint();
  }

  public DashedFrameView(Context context, AttributeSet attrs) {
    super(context, attrs);

    initPaint();
  }

  public DashedFrameView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    initPaint();
  }

  private void initPaint() {
    strokePaint = new Paint();
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(DeviceUtils.dpToPx(5.0F));
    strokePaint.setColor(Color.WHITE);

  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.drawColor(Color.TRANSPARENT);

    // The dash pattern is built from the canvas height, on the first draw and whenever the height
    // changes. For size 400: 100
    // on, then alternating 200 off and 200 on. That totals 1500, and the next 100 on closes the
    // 1600 px perimeter at the starting corner.
    if (!dashesReady || cachedSize != canvas.getHeight()) {
      final int size = canvas.getHeight();
      final int length = size / 4;
      // dashes drawn along the edges, gaps leave only the corners visible
      strokePaint.setPathEffect(new DashPathEffect(new float[]{length, size - 2 * length, 2 * length, size - 2 * length, 2 * length, size - 2 * length, 2 * length, size - 2 * length}, 0));
      cachedSize = size;
      dashesReady = true;
    }

    canvas.drawRect(0, 0, cachedSize, cachedSize, strokePaint);
  }

  /**
   * Size this instance last built its dash pattern for.
   */
  private int cachedSize;

  /**
   * Each message resets the colour to white and redraws. The handler runs on the looper of the
   * thread that created the view.
   */
  public Handler invalidator = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (strokePaint != null) {
        strokePaint.setColor(Color.WHITE);
      }
      invalidate();
    }
  };
}
