/*
 * Callbacks for toolbar edit, grid, QnA, search and share clicks.
 */
package o;

public interface ToolbarActions {
    interface Listener {
        void onEditClicked();

        void onGridClicked();

        void onQnAClicked();

        void onSearchClicked();

        void onShareClicked();
    }
}
