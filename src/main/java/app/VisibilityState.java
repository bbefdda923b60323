/*
 * Show and hide callbacks that StateLayout runs on its start and end states.
 */
package app;

public interface VisibilityState {

    void show();

    void hide();
}
