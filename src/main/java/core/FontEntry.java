package core;

/** One font that a {@link FontSource} offers. */
public class FontEntry {
}
