package o;

/** An item that a ViewHolderBinder binds. */
public interface BoundItem {
}
