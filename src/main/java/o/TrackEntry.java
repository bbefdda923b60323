package o;

/** What {@link TrackRegistry} holds for a key; {@link #DEFAULT} when it holds nothing. */
public final class TrackEntry {
    public static final TrackEntry DEFAULT = new TrackEntry();
}
