/*
 * Joins two menu-item source interfaces into a single type without adding members.
 */
package o;

public interface MenuItemSource extends MenuItemSourceBase, MenuItemSourceExtension {
}
