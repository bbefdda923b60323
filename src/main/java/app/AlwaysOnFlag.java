/*
 * Supplies a Flag type whose static isOn method always returns true.
 */
package app;

public class AlwaysOnFlag implements Flag {
    public static boolean isOn() {
        return true;
    }
}
