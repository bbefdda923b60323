/*
 * Contract whose transform produces an Observable of Downstream values without taking any upstream
 * argument.
 */
package app;
import io.reactivex.Observable;

public interface StreamTransformer<Upstream, Downstream> {
    Observable<Downstream> transform();
}
