/*
 * Callback that receives two strings at once.
 */
package o;

public interface PairCallback {
    void onPair(String first, String second);
}
