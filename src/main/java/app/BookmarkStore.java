package app;

import java.util.List;

/**
 * addBookmark returns a PendingResult. Listeners hear about single additions and about full list
 * changes.
 */
public interface BookmarkStore {

    public interface Listener {
        void onBookmarkAdded(DirectoryBookmark directoryBookmark);

        void onBookmarksChanged(List<DirectoryBookmark> list);
    }

    List<DirectoryBookmark> getBookmarks();

    PendingResult addBookmark(DirectoryBookmark directoryBookmark);

    void addListener(Listener bookmarkManagerListener);

    void removeListener(Listener bookmarkManagerListener);

    boolean removeBookmark(DirectoryBookmark directoryBookmark);

    boolean hasBookmarks();
}
