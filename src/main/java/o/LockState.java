package o;

/** A state that the lock's settings are saved in (AppLockPresenter saves CLEARED once the code is entered right). */
public enum LockState {
    CLEARED
}
