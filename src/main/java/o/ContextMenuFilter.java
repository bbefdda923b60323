/*
 * Filter over the source that SourceRegistry holds for the given context and subscription; it
 * accepts false Boolean values and menus whose options are enabled.
 */
package o;

import android.content.Context;

public final class ContextMenuFilter extends BaseFilter {
   @Override
   final boolean checkValue(Object value) {
      return !((Boolean)value);
   }

   public ContextMenuFilter(Context context, Subscription subscription) {
      super(SourceRegistry.getInstance(context, subscription).source);
   }

   @Override
   final boolean checkMenu(MenuState menu) {
      return menu.options.enabled;
   }
}
