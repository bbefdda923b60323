package o;

/**
 * Provides the section title shown for an item position.
 */
public interface SectionTitleProvider {

    /**
     * Returns the title of the section that the given item position belongs to.
     */
    String getSectionTitle(int position);
}
