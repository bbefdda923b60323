package o;

/** The PDF screen's action-bar buttons, and who is told when one is tapped. */
public interface ActionBarButtonEvents {

    interface Listener {
        void onSearchClicked();
        void onGridClicked();
        void onEditClicked();
        void onShareClicked();
        void onQnAClicked();
    }
}
