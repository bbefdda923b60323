/*
 * Runnable that, when run, passes the parcelizer's write field and the stored key to
 * AudioAttributesCompatParcelizer on the object that CardCarouselLayout's static accessor returns
 * for the parcelizer's outer instance.
 */
package o;

import com.mixpanel.android.surveys.CardCarouselLayout;

public final class DeferredAddTask implements Runnable {
   private CardCarouselLayout.IconCompatParcelizer parcelizer;
   private String key;

   public DeferredAddTask(CardCarouselLayout.IconCompatParcelizer parcelizer, String key) {
      this.parcelizer = parcelizer;
      this.key = key;
   }

   public final void run() {
      CardCarouselLayout.AudioAttributesCompatParcelizer(this.parcelizer.this$0).AudioAttributesCompatParcelizer(this.parcelizer.write, this.key);
   }
}
