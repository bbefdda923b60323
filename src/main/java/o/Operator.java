/*
 * Single-method interface whose apply returns an RxJava Observer of Upstream values.
 */
package o;

public interface Operator<Downstream, Upstream> {
    io.reactivex.Observer<? super Upstream> apply() throws Exception;
}
