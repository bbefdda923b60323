package o;

/**
 * Whether the bottom navigation is off. PrireRoActivity adds the bottom navigation only while an
 * event is open, so without a current event it is disabled.
 */
public final class BottomNavigationState {
    public static final BottomNavigationState INSTANCE = new BottomNavigationState();

    private BottomNavigationState() {
    }

    public boolean isDisabled() {
        return DependencyContainer.INSTANCE.getAppRepository().getCurrentEvent() == null;
    }
}
