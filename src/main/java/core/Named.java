/*
 * Contract for objects that expose a name as a String.
 */
package core;

public interface Named {
    String getName();
}
