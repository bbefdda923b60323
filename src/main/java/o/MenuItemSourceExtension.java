package o;

/** The extension contract of a menu item source. */
public interface MenuItemSourceExtension {
}
