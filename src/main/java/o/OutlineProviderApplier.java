/*
 * Callback applied to one OutlineController page. It sets the stored outline provider on that
 * page's outline view, then hands Page::update to the controller's pages collection through its a
 * method.
 */
package o;

import com.pspdfkit.internal.je;

public final class OutlineProviderApplier implements je.a {
    private OutlineController controller;
    private OutlineController.OutlineProvider outlineProvider;

    @Override // com.pspdfkit.internal.je.a
    public final void apply(Object obj) {
        OutlineController controller = this.controller;
        OutlineController.OutlineProvider outlineProvider = this.outlineProvider;
        ((OutlineController.Page) obj).outlineView.setDocumentOutlineProvider(outlineProvider);
        // Runs after the provider is set, so the update sees the new provider.
        controller.pages.a((je.a<OutlineController.Page>) OutlineController.Page::update);
    }

    public OutlineProviderApplier(OutlineController controller, OutlineController.OutlineProvider outlineProvider) {
        this.controller = controller;
        this.outlineProvider = outlineProvider;
    }
}
