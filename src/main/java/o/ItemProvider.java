package o;

/** Something that provides items; a {@link TouchItemProvider} provides touch items. */
public interface ItemProvider {
}
