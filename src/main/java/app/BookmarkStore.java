package app;

import io.reactivex.Completable;

import java.util.List;

import o.Bookmark;

/**
 * addBookmark returns a Completable. Listeners hear about single additions and about full list
 * changes.
 */
public interface BookmarkStore {

    public interface Listener {
        void onBookmarkAdded(Bookmark directoryBookmark);

        void onBookmarksChanged(List<Bookmark> list);
    }

    List<Bookmark> getBookmarks();

    Completable addBookmark(Bookmark directoryBookmark);

    void addListener(Listener bookmarkManagerListener);

    void removeListener(Listener bookmarkManagerListener);

    boolean removeBookmark(Bookmark directoryBookmark);

    boolean hasBookmarks();
}
