/*
 * Stand-in for the window extensions' WindowLayoutInfo (see WindowLayoutComponent): the layout
 * update that a device's component hands to its listeners. The code reads no member of it.
 */
package androidx.window.extensions.layout;

public final class WindowLayoutInfo {
}
