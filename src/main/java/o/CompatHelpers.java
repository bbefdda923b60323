/*
 * Static pass-through wrappers that group direct calls to Android resource, animator and drawable
 * methods under nested helper classes; each method forwards its arguments unchanged and adds no
 * logic of its own.
 */
package o;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class CompatHelpers {

   public static class ResourcesHelper {
      /**
       * Fills outValue with the value of the resource id as resolved for the given screen density;
       * resolveRefs asks the framework to follow references to their final value.
       */
      public static void getValueForDensity(Resources res, int id, int density, TypedValue outValue, boolean resolveRefs) {
         res.getValueForDensity(id, density, outValue, resolveRefs);
      }
   }

   public static class AnimatorHelper {
      /**
       * With cancel true, starting this animator cancels any running ObjectAnimator that has the
       * same target and properties.
       */
      public static void setAutoCancel(ObjectAnimator animator, boolean cancel) {
         animator.setAutoCancel(cancel);
      }
   }

   public static class DrawableHelper {
      public static void inflate(Drawable drawable, Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
         drawable.inflate(r, parser, attrs, theme);
      }

      public static int getChangingConfigurations(TypedArray a) {
         return a.getChangingConfigurations();
      }

      public static Drawable createFromXml(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
         return Drawable.createFromXmlInner(r, parser, attrs, theme);
      }
   }
}
