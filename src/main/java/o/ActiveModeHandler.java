/*
 * Contract for an object that can be told to leave its active mode.
 */
package o;

public interface ActiveModeHandler
{
    void exitActiveMode();
}
