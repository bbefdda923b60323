/*
 * Turns an input into a ListenableFuture and may throw any Exception.
 */
package o;
import com.google.common.util.concurrent.ListenableFuture;

@FunctionalInterface
public abstract interface Transform<I, O>
{
  public abstract ListenableFuture<O> apply(I paramI)
    throws Exception;
}
