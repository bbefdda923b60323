package o;

/** Holds the inspector's controller, whose mode a fragment result sets (o.InspectorResultListener). */
public final class InspectorManager {
    private static final Controller controller = new Controller();

    private InspectorManager() {
    }

    public static Controller getController() {
        return controller;
    }

    public static final class Controller {
        private int mode;

        public void setMode(int mode) {
            this.mode = mode;
        }
    }
}
