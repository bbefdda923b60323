package o;

/** Custom placement given to a text block; blocks that carry one are ordered by their position on the page. */
public final class Overrides {
}
