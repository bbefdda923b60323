/*
 * Click listener that, on each click, passes the listener and row captured at construction to
 * RowClickHandler.handleClick, ignoring the clicked view.
 */
package o;

import android.view.View;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public final class RowClickListener implements View.OnClickListener {
   private RowClickHandler.Listener listener;
   private BaseRowInfo row;

   public RowClickListener(RowClickHandler.Listener listener, BaseRowInfo row) {
      this.listener = listener;
      this.row = row;
   }

   @Override
   public final void onClick(View view) {
      RowClickHandler.handleClick(this.listener, this.row);
   }
}
