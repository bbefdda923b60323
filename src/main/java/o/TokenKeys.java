package o;

/** Keys under which a window token's entries are kept. */
final class TokenKeys {
    interface Key {
    }
}
