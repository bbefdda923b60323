/*
 * Callback that receives an orientation and a UI mode together.
 */
package o;

public interface OnChangedListener {

    void onChanged(int orientation, int uiMode);
}
