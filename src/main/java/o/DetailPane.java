package o;

/**
 * A detail pane that a {@link DetailPaneProvider} builds for a navigation host; T and Y are the
 * types of the pane's list and detail content.
 */
public interface DetailPane<T, Y> {
}
