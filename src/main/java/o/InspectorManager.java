package o;

/** Holds the inspector's controller, whose mode a fragment result sets (o.InspectorResultListener); nothing reads the mode. */
public final class InspectorManager {
    private static final Controller controller = new Controller();

    private InspectorManager() {
    }

    public static Controller getController() {
        return controller;
    }

    public static final class Controller {
        public void setMode(int mode) {
        }
    }
}
