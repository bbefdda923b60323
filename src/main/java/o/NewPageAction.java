/*
 * Supplies a new-page factory for the page editor that hands the same NewPage, fixed at
 * construction, to each listener that asks for one.
 */
package o;

import com.pspdfkit.document.editor.page.NewPageFactory;
import com.pspdfkit.document.processor.NewPage;
import com.pspdfkit.internal.ik;

public final class NewPageAction implements NewPageFactory {

    private final NewPage newPage;

    public NewPageAction(NewPage newPageRenderConfig) {
        ik.a(newPageRenderConfig, "newPage");
        newPage = newPageRenderConfig;
    }

    @Override
    public final void onCreateNewPage(NewPageFactory.OnNewPageReadyListener actionVisitor) {
        actionVisitor.onNewPageReady(newPage);
    }
}
