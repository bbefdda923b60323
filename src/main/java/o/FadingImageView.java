/*
 * When fadingEnabled is true, this ImageView draws its image into an offscreen layer and then
 * paints a vertical gradient over it with DST_IN, so the image stays opaque near the top and fades
 * to transparent at the bottom. init builds the gradients over a unit height of 0 to 1. onMeasure
 * scales them to the measured height through shaderMatrix, and draw uses the width and height
 * stored there.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class FadingImageView extends ImageView {
	private int viewHeight;
	private int viewWidth;
	private Shader bottomFadeShader;
	private Shader topFadeShader;
	private Paint bottomFadePaint;
	private Paint fadePaint;
	private Matrix shaderMatrix;
	boolean fadingEnabled;

	public FadingImageView(Context context){
		super(context);
		init();
	}

	public FadingImageView(Context context, AttributeSet attrs){
		super(context, attrs);
		init();
	}

	public FadingImageView(Context context, AttributeSet attrs, int defStyleAttr){
		super(context, attrs, defStyleAttr);
		init();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Shaders are only scaled while fadingEnabled is true, so turning it on later takes effect
		// at the next measure pass.
		if(fadingEnabled){
			viewHeight = this.getMeasuredHeight();
			viewWidth = this.getMeasuredWidth();
			int height = View.MeasureSpec.getSize(heightMeasureSpec);

			// The gradients run from y 0 to 1, so scaling y by the height stretches them over the
			// view; with height 400 the 0.4 stop lands at y 160.
			shaderMatrix.setScale(1, height);

			topFadeShader.setLocalMatrix(shaderMatrix);
			bottomFadeShader.setLocalMatrix(shaderMatrix);
		}
	}

	@Override
	public void draw(Canvas canvas){
		if(fadingEnabled){
			Rect bounds = canvas.getClipBounds();
			// The offscreen layer makes DST_IN mask only this view's pixels, not what lies beneath
			// on the canvas; restoreToCount composites the result back.
			int sc = canvas.saveLayer(0, 0, bounds.width(), bounds.height(), null, Canvas.ALL_SAVE_FLAG);
			super.draw(canvas);
			canvas.drawRect(0, 0, viewWidth, viewHeight, fadePaint);
			canvas.restoreToCount(sc);
		} else{
			super.draw(canvas);
		}
	}

	private void init(){
		shaderMatrix = new Matrix();

		fadePaint = new Paint();
		// Alpha stays 0xFF down to 20% of the height, falls to 0xE5 by 40%, and reaches 0 at the
		// bottom; CLAMP holds the end colors outside the range.
		int topColors[] = new int[]{0xFF000000, 0xFF000000, 0xE5000000, 0x00000000};
		float topContourPositions[] = new float[]{0, 0.2f, 0.4f, 1};
		topFadeShader = new LinearGradient(0, 0, 0, 1, topColors, topContourPositions, Shader.TileMode.CLAMP);
		fadePaint.setShader(topFadeShader);
		fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		bottomFadePaint = new Paint();
		int bottomColors[] = new int[]{0x00000000, 0x00000000, 0xFF000000, 0xFF000000};
		float bottomContourPositions[] = new float[]{0, 0.85f, 0.98f, 1};
		bottomFadeShader = new LinearGradient(0, 0, 0, 1, bottomColors, bottomContourPositions, Shader.TileMode.CLAMP);
		bottomFadePaint.setShader(bottomFadeShader);
		fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	}
}
