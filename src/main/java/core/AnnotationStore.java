package core;

import java.util.List;

public interface AnnotationStore {
    /**
     * add and remove are overloaded. Entries and change listeners are stored and removed
     * separately.
     */
    void add(BookmarkEntry annotation);

    void add(BookmarkChanges.Listener annotation);

    void clear();

    List<BookmarkEntry> getAll();

    void insert(BookmarkEntry annotation, int index);

    boolean isEmpty();

    void remove(BookmarkChanges.Listener annotation);

    boolean remove(BookmarkEntry annotation);

    void setNote(BookmarkEntry annotation, String note);
}
