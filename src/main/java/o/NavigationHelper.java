package o;

/** The navigation helper that every fragment view holds (FragmentViewBase.getNavigationHelper); one for the app. */
public class NavigationHelper {
}
