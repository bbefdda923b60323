/*
 * Declares apply, which yields a StreamSource of the Downstream type.
 */
package o;

public interface Transformer<Upstream, Downstream> {
   StreamSource<Downstream> apply();
}
