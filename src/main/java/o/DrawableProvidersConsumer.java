/*
 * Passes each received value to the controller's provider view as its drawable providers, casting
 * the value to List.
 */
package o;

import java.util.List;

public final class DrawableProvidersConsumer implements ValueConsumer {
    private ItemController controller;

    public DrawableProvidersConsumer(ItemController controller) {
        this.controller = controller;
    }

    @Override
    public final void accept(Object value) {
        this.controller.providerView.setDrawableProviders((List) value);
    }
}
