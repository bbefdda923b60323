/*
 * A text field that draws its own underline and a floating hint label above the text. It keeps the
 * caller's padding in fields and adds extraTop and extraBottom to the real padding, so the hint
 * and the underline have room. Two text watchers and a focus listener drive the hint and focus
 * animators. Their progress is held in hintFraction and animationProgress and read by onDraw;
 * hasText and hasError are shared with the watchers. A focus listener set by a caller is chained
 * behind the internal one.
 */
package o;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.pspdfkit.internal.qq;

public class FloatingHintEditText extends FocusAwareView {
   private final Paint underlinePaint;
   private final TextPaint textPaint;
   private final ArgbEvaluator argbEvaluator;
   private ColorStateList textColors;
   private ColorStateList hintColors;
   /**
    * Padding as the caller requested it, without extraTop or extraBottom; filled by readPadding
    * and setPadding.
    */
   private int paddingLeft;
   private int paddingTop;
   private int paddingRight;
   private int paddingBottom;
   private int strokeWidth;
   private int primaryColor;
   private int floatingHintColor;
   private int textSize;
   /**
    * Space added to the top and bottom padding for the hint and the underline. It is zero until
    * init runs and stays zero in edit mode.
    */
   private int extraTop;
   private int extraBottom;
   private int errorColor;
   /**
    * Receives pre-IME key events, and from InvalidateTextWatcher a call when the error flag is
    * cleared.
    */
   EditTextListener pdfEditTextListener;
   /**
    * The caller's focus listener, called by myOnFocusChangeListener after it starts the focus
    * animation.
    */
   private View.OnFocusChangeListener superOnFocusChangeListener;
   private View.OnFocusChangeListener myOnFocusChangeListener;
   private ValueAnimator hintAnimator;
   private ValueAnimator focusAnimator;
   /**
    * Hint position and visibility, from 0 to 1. It is set to 1 at init when text is already
    * present.
    */
   float hintFraction;
   /**
    * Focus progress from 0 to 1, which scales the hint alpha in onDraw.
    */
   float animationProgress;
   private String floatingHint;
   /**
    * While true, onDraw uses errorColor. InvalidateTextWatcher clears it on the next edit.
    */
   public boolean hasError;
   /**
    * Tracks whether the text is non-empty, so HintAnimationWatcher starts or reverses the hint
    * animator only when that changes.
    */
   boolean hasText;

   public FloatingHintEditText(Context context) {
      this(context, "");
   }

   public FloatingHintEditText(Context context, String floatingHint) {
      super(context);
      this.argbEvaluator = new ArgbEvaluator();
      this.underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      this.init(context, (AttributeSet)null, floatingHint);
   }

   public FloatingHintEditText(Context context, AttributeSet attrs) {
      this(context, attrs, "");
   }

   public FloatingHintEditText(Context context, AttributeSet attrs, String floatingHint) {
      super(context, attrs);
      this.argbEvaluator = new ArgbEvaluator();
      this.underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      this.init(context, attrs, floatingHint);
   }

   public FloatingHintEditText(Context context, AttributeSet attrs, int defStyleAttr) {
      this(context, attrs, defStyleAttr, "");
   }

   public FloatingHintEditText(Context context, AttributeSet attrs, int defStyleAttr, String floatingHint) {
      super(context, attrs, defStyleAttr);
      this.argbEvaluator = new ArgbEvaluator();
      this.underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      this.init(context, attrs, floatingHint);
   }

   private void init(Context context, AttributeSet attrs, String floatingHint) {
      // In the layout editor none of this setup runs, so the padding stays as given and no
      // listeners are added.
      if (!this.isInEditMode()) {
         this.initAttributes(floatingHint);
         this.readPadding(context, attrs);
         // Room above the text for the floating hint and below it for the underline.
         this.extraTop = this.textSize + this.strokeWidth;
         this.extraBottom = this.strokeWidth << 1;
         // Example: textSize 30 and strokeWidth 2 give extraTop 32 and extraBottom 4, so a caller
         // padding of 8 on each side becomes 40 on top and 12 at the bottom.
         super.setPadding(this.paddingLeft, this.paddingTop + this.extraTop, this.paddingRight, this.paddingBottom + this.extraBottom);
         // Runs before the watchers are added, so its setText call does not trigger them. hasText
         // and hintFraction are set directly instead.
         this.updateHint();
         this.addTextChangedListener(new InvalidateTextWatcher(this));
         this.addTextChangedListener(new HintAnimationWatcher(this));
         FloatingHintEditText that = this;
         // Animates on focus changes and forwards them to the listener set through setOnFocusChangeListener.
         this.myOnFocusChangeListener = (v, hasFocus) -> {
            if (hasFocus) {
               that.getFocusAnimator().start();
            } else {
               that.getFocusAnimator().reverse();
            }
            if (that.superOnFocusChangeListener != null) {
               that.superOnFocusChangeListener.onFocusChange(v, hasFocus);
            }
         };
         // Installed through super, so the override below stores any later caller listener in
         // superOnFocusChangeListener rather than replacing this one.
         super.setOnFocusChangeListener(this.myOnFocusChangeListener);
      }
   }

   @Override
   public boolean onKeyPreIme(int keyCode, KeyEvent event) {
      // The parent's result is returned unchanged; the listener only observes the event.
      boolean result = super.onKeyPreIme(keyCode, event);
      if (this.pdfEditTextListener != null) {
         this.pdfEditTextListener.onKeyPreIme(event);
      }

      return result;
   }

   private void updateHint() {
      // Text present at creation shows the hint already raised, without animating, and the cursor
      // is moved to the end.
      if (!TextUtils.isEmpty(this.getText())) {
         this.setHintTextColor(this.hintColors);
         this.setText(this.getText());
         this.setSelection(this.getText().length());
         this.hintFraction = 1.0F;
         this.hasText = true;
      } else {
         this.setHintTextColor(this.hintColors);
      }

      this.setTextColor(this.textColors);
   }

   private void applyHintColor(int color) {
      // Uses the same color for the enabled and the default state, so the hint color does not
      // change with the enabled state.
      int[][] states = new int[][]{{android.R.attr.state_enabled}, View.EMPTY_STATE_SET};
      int[] colors = new int[]{color, color};
      this.hintColors = new ColorStateList(states, colors);
   }

   private void initAttributes(String hint) {
      // Clears the background; onDraw draws the underline itself.
      ViewCompat.setBackground((View)this, (Drawable)null);
      this.strokeWidth = this.getResources().getDimensionPixelSize(2131165790);
      this.errorColor = ContextCompat.getColor(this.getContext(), 2131099938);
      this.floatingHintColor = ContextCompat.getColor(this.getContext(), 2131099943);
      // A null hint becomes empty, and onDraw skips the label when it is empty.
      this.floatingHint = hint != null ? hint : "";
      this.textSize = this.getResources().getDimensionPixelSize(2131165791);
      this.applyPrimaryColor(ContextCompat.getColor(this.getContext(), 2131099923));
      this.applyHintColor(ContextCompat.getColor(this.getContext(), 2131099939));
      if (!this.isInEditMode()) {
         this.textPaint.setTypeface(Typeface.DEFAULT);
         this.setTypeface(Typeface.DEFAULT);
      }

   }

   private void readPadding(Context context, AttributeSet attrs) {
      // The generic padding attribute is the fallback for each side, and a side-specific attribute
      // overrides it. The TypedArray is recycled after reading.
      TypedArray arr = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.padding, android.R.attr.paddingLeft, android.R.attr.paddingTop, android.R.attr.paddingRight, android.R.attr.paddingBottom});
      int padding = arr.getDimensionPixelSize(0, 0);
      this.paddingLeft = arr.getDimensionPixelSize(1, padding);
      this.paddingTop = arr.getDimensionPixelSize(2, padding);
      this.paddingRight = arr.getDimensionPixelSize(3, padding);
      this.paddingBottom = arr.getDimensionPixelSize(4, padding);
      arr.recycle();
   }

   private ValueAnimator getFocusAnimator() {
      // Created lazily on the first focus change: a 0-to-1 float animation over 300 ms whose
      // updates go to AnimatorUpdater. Gaining focus starts it and losing focus reverses it.
      if (this.focusAnimator == null) {
         this.focusAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
         this.focusAnimator.setDuration(300L);
         this.focusAnimator.addUpdateListener(new AnimatorUpdater(this));
      }

      return this.focusAnimator;
   }

   final ValueAnimator getHintAnimator() {
      // Created lazily in the same way: 300 ms from 0 to 1, updating through HintAnimatorListener.
      // HintAnimationWatcher starts and reverses it.
      if (this.hintAnimator == null) {
         this.hintAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
         this.hintAnimator.setDuration(300L);
         this.hintAnimator.addUpdateListener(new HintAnimatorListener(this));
      }

      return this.hintAnimator;
   }

   @Override
   public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
      // Before init installs the internal listener, and always in edit mode, the caller's listener
      // goes straight to the view. After that it is stored and chained.
      if (this.myOnFocusChangeListener == null) {
         super.setOnFocusChangeListener(l);
      } else {
         this.superOnFocusChangeListener = l;
      }

   }

   @Override
   public final void setPadding(int left, int top, int right, int bottom) {
      this.paddingTop = top;
      this.paddingBottom = bottom;
      this.paddingLeft = left;
      this.paddingRight = right;
      // The caller's values are stored so the hint and underline space is always added on top;
      // getPaddingTop therefore returns more than was passed.
      super.setPadding(left, top + this.extraTop, right, bottom + this.extraBottom);
   }

   public void setPdfEditTextListener(EditTextListener pdfEditTextListener) {
      this.pdfEditTextListener = pdfEditTextListener;
   }

   public void setPrimaryColor(int color) {
      // Stores the color onDraw uses for the underline and rebuilds textColors, then posts a
      // redraw.
      this.applyPrimaryColor(color);
      this.postInvalidate();
   }

   public void setErrorColor(int errorColor) {
      this.errorColor = errorColor;
      this.postInvalidate();
   }

   public void setFloatingHintColor(int color) {
      this.floatingHintColor = color;
      this.postInvalidate();
   }

   public void setHintColor(int color) {
      this.applyHintColor(color);
      // The hint text color is applied at once. The floating label color, by contrast, is read by
      // onDraw on the next draw.
      this.setHintTextColor(this.hintColors);
      this.postInvalidate();
   }

   private void applyPrimaryColor(int color) {
      this.primaryColor = color;
      int[][] states = new int[][]{{android.R.attr.state_enabled}, View.EMPTY_STATE_SET};
      int[] colors = new int[]{color, color};
      this.textColors = new ColorStateList(states, colors);
   }

   @Override
   protected void onDraw(Canvas canvas) {
      final int scrollY = this.getScrollY();
      int divHeight;
      // The error state and the focused-enabled state pass 2 to qq.a for the line height, while
      // the idle state passes 1. Error also switches the color to errorColor.
      if (this.hasError) {
         this.underlinePaint.setColor(this.errorColor);
         divHeight = qq.a(this.getContext(), 2);
      } else if (this.isEnabled() && this.hasFocus()) {
         this.underlinePaint.setColor(this.primaryColor);
         divHeight = qq.a(this.getContext(), 2);
      } else {
         this.underlinePaint.setColor(this.primaryColor);
         divHeight = qq.a(this.getContext(), 1);
      }

      // Top edge of the underline: strokeWidth below the bottom of the content area, inside the
      // extraBottom space, and shifted by scrollY so it stays at the visible bottom.
      final int offset = this.getHeight() + scrollY - this.getPaddingBottom() + this.strokeWidth;
      canvas.drawRect((float)this.getScrollX(), (float)offset, (float)(this.getScrollX() + this.getWidth()), (float)(offset + divHeight), this.underlinePaint);
      if (!TextUtils.isEmpty(this.floatingHint)) {
         this.textPaint.setTextSize((float)this.textSize);
         if (this.hasError) {
            // The start and end colors are equal, so the evaluated color is errorColor whatever
            // the fraction.
            this.textPaint.setColor((Integer)this.argbEvaluator.evaluate(this.animationProgress * (float)(this.isEnabled() ? 1 : 0), this.errorColor, this.errorColor));
         } else {
            this.textPaint.setColor((Integer)this.argbEvaluator.evaluate(this.animationProgress * (float)(this.isEnabled() ? 1 : 0), this.floatingHintColor, this.floatingHintColor));
         }

         // The baseline sits textSize plus strokeWidth below paddingTop and rises by strokeWidth
         // as hintFraction goes from 0 to 1. For example, paddingTop 8, textSize 30 and
         // strokeWidth 2 give 40 at rest and 38 when raised.
         int y = (int)((float)this.paddingTop + (float)this.textSize + (float)this.strokeWidth - (float)this.strokeWidth * this.hintFraction + (float)this.getScrollY());
         // Alpha scales with hintFraction and, when the view is enabled, with focus progress. With
         // hintFraction 1 it is 66 unfocused and 255 fully focused; a disabled view stays at 66 at
         // most.
         int textAlpha = (int)(255.0F * this.hintFraction * (0.26F + 0.74F * (float)(this.isEnabled() ? 1 : 0) * this.animationProgress));
         this.textPaint.setAlpha(textAlpha);
         canvas.drawText(this.floatingHint, (float)this.getScrollX(), (float)y, this.textPaint);
      }

      // The underline and the label are drawn before the text itself.
      super.onDraw(canvas);
   }

   /**
    * Callbacks for pre-IME key events and for an error cleared by editing.
    */
   public interface EditTextListener {
      void onErrorCleared();

      void onKeyPreIme(KeyEvent event);
   }
}
