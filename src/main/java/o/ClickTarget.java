package o;

/** Something that acts when the view it is attached to is clicked. */
public interface ClickTarget {
    void onTargetClicked();

    static void handleClick(ClickTarget target) {
        target.onTargetClicked();
    }
}
