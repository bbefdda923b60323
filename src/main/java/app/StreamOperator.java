/*
 * Supplies, on demand, the Observer that receives upstream items; apply may throw any Exception.
 */
package app;
import io.reactivex.Observer;

public interface StreamOperator<Downstream, Upstream> {
    Observer<? super Upstream> apply() throws Exception;
}
