package o;

public final class HideViewTask implements Runnable {
    private ViewContainer viewContainer;

    public HideViewTask(ViewContainer viewContainer) {
        this.viewContainer = viewContainer;
    }

    @Override
    public final void run() {
        // 8 is View.GONE, so the view is hidden and takes no layout space.
        this.viewContainer.view.setVisibility(8);
    }
}
