/*
 * Callback that takes a HideListenerHost.Binding, stores the bound data on it and gives the data
 * and configuration to each of its views. It also sets the stored host as each view's hide
 * listener. Finally it passes Binding::refresh to the host's bindings.
 */
package o;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.di;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.je;
import com.pspdfkit.internal.ld;

import java.util.Iterator;

public final class HideListenerBinder implements je.a {
   private HideListenerHost onHideListener;
   private BoundData data;
   private PdfConfiguration configuration;

   @Override
   public final void apply(Object value) {
      HideListenerHost listener = this.onHideListener;
      BoundData boundData = this.data;
      PdfConfiguration config = this.configuration;
      HideListenerHost.Binding binding = (HideListenerHost.Binding)value;
      ik.a(listener, "onHideListener");
      binding.data = boundData;
      Iterator iterator = binding.views.iterator();

      while(iterator.hasNext()) {
         di view = (di)iterator.next();
         // The bound data is cast to ld here, so a BoundData that is not an ld throws
         // ClassCastException.
         view.a((ld)boundData, config);
         view.setOnHideListener(listener);
      }

      listener.bindings.a((je.a<HideListenerHost.Binding>) HideListenerHost.Binding::refresh);
   }

   public HideListenerBinder(HideListenerHost onHideListener, BoundData data, PdfConfiguration configuration) {
      this.onHideListener = onHideListener;
      this.data = data;
      this.configuration = configuration;
   }
}
