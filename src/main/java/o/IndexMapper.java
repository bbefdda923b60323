/*
 * A Module that also translates one integer index into another.
 */
package o;

public interface IndexMapper<T> extends Module<T> {
    int mapIndex(int i);
}
