package o;

import com.pspdfkit.internal.ik;

public final class NewPageAction implements DialogAction {

    private final NewPageSpec newPage;

    public NewPageAction(NewPageSpec newPageRenderConfig) {
        ik.a(newPageRenderConfig, "newPage");
        newPage = newPageRenderConfig;
    }

    @Override
    public final void dispatch(DialogAction.Callback actionVisitor) {
        // Always passes the spec given at construction, once per dispatch.
        actionVisitor.onNewPageReady(newPage);
    }
}
