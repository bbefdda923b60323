package o;

/**
 * How a descriptor writes its text; index is its slot in the descriptor's cache (0 to 2).
 */
final class Mode {
    static final Mode DEFAULT = new Mode(0);

    final int index;

    private Mode(int index) {
        this.index = index;
    }
}
