/*
 * Declares a store of Bookmark entries supporting add, positional insert, removal, note editing
 * and listing, plus adding and removing BookmarkStore listeners.
 */
package core;

import app.BookmarkStore;

import java.util.List;

import o.Bookmark;

public interface AnnotationStore {
    void add(Bookmark annotation);

    void add(BookmarkStore.Listener annotation);

    void clear();

    List<Bookmark> getAll();

    void insert(Bookmark annotation, int index);

    boolean isEmpty();

    void remove(BookmarkStore.Listener annotation);

    boolean remove(Bookmark annotation);

    void setNote(Bookmark annotation, String note);
}
