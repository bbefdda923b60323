package o;

@FunctionalInterface
public abstract interface Transform<I, O>
{
  /**
   * May throw; DeferredFuture.run reports anything thrown here as its own failure.
   */
  public abstract ObservableFuture<O> apply(I paramI)
    throws Exception;
}
