package o;

/** Owns the action that a click on its view runs. */
public interface ClickActionOwner {
    void onClickAction();

    static void handleClick(ClickActionOwner owner) {
        owner.onClickAction();
    }
}
