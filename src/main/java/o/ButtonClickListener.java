/*
 * Forwards a view click to an ItemController: it prepares the controller while it is not ready,
 * and otherwise passes the controller's non-null target to its handler when the controller is
 * enabled.
 */
package o;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    private ItemController controller;

    public ButtonClickListener(ItemController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        ItemController itemController = this.controller;
        if (!itemController.ready.get()) {
            itemController.prepare();
        } else if (itemController.enabled && itemController.getTarget() != null) {
            // The handler is created on the first eligible click and then kept on the controller
            // for later clicks.
            if (itemController.handler == null) {
                itemController.handler = itemController.createHandler();
            }
            itemController.handler.handle(itemController.getTarget());
        }
    }
}
