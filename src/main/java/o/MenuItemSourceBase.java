package o;

/** The base contract of a menu item source. */
public interface MenuItemSourceBase {
}
