package o;

/** What a ViewHolderBinder binds with. */
public interface BindContext {
}
