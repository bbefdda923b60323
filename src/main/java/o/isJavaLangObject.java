/*
 * Holds one public boolean flag, enabled, on top of getInterfaces.
 */
package o;

public final class isJavaLangObject extends getInterfaces {
    public boolean enabled;
}
