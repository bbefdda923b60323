package o;

/**
 * Hosts back-press handlers and the cancellables they register.
 */
public interface CallbackHost {
  void attach(BackHandlerKt$BackHandler$3 handler);

  interface Entry {
    OnBackPressedDispatcher$LifecycleOnBackPressedCancellable getCancellable();

    boolean isEnabled();

    void add(OnBackPressedDispatcher$LifecycleOnBackPressedCancellable cancellable);

  }
}
