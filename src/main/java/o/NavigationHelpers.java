package o;

/** Hands out the app's one NavigationHelper. */
public final class NavigationHelpers {
    private static final NavigationHelper INSTANCE = new NavigationHelper();

    private NavigationHelpers() {
    }

    public static NavigationHelper getInstance() {
        return INSTANCE;
    }
}
