/*
 * Pairs Animatable with an AnimationListener base whose start and end hooks do nothing unless a
 * subclass overrides them.
 */
package o;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public interface AnimatedDrawable extends Animatable {
  abstract class AnimationListener {
    public void onStart(Drawable drawable) {

    }

    public void onEnd(Drawable drawable) {

    }
  }

}
