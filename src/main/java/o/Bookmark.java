/*
 * Holds one bookmark's uuid, page, name, sort key and enabled flag, and notifies a Listener of
 * changes. equals and hashCode look only at uuid, so two bookmarks with the same uuid match even
 * if their page or name differ. compareTo sorts on sort key first and falls back to page. The
 * getters and toString read the mutable fields under the instance's lock.
 */
package o;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.v;
import com.pspdfkit.internal.va;

public class Bookmark implements Comparable {
    public final String uuid;

    public Listener listener;
    public boolean enabled = false;
    public final Integer page;
    public String name;
    public Integer sortKey;

    public interface Listener {
        void onChanged();
    }

    /**
     * Builds a bookmark from stored values; the uuid is passed to ik.a before it is kept.
     */
    Bookmark(String str, String str2, Integer num, Integer num2) {
        ik.a((Object) str, "uuid");
        this.uuid = str;
        this.name = str2;
        this.page = num;
        this.sortKey = num2;
    }

    /**
     * Creates a bookmark for a page with no name or sort key, taking its uuid from uf.v().a().
     */
    public Bookmark(int i) {
        this.name = null;
        this.page = Integer.valueOf(i);
        this.uuid = uf.v().a();
    }

    public final boolean isEnabled() {
        boolean z;
        synchronized (this) {
            z = this.enabled;
        }
        return z;
    }

    public final Integer getSortKey() {
        Integer num;
        synchronized (this) {
            num = this.sortKey;
        }
        return num;
    }

    @Override // java.lang.Comparable
    public int compareTo(Object obj) {
        // An argument that is not a Bookmark fails the cast with ClassCastException.
        return compareSortKeys((Bookmark) obj);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Bookmark) {
            return this.uuid.equals(((Bookmark) obj).uuid);
        }
        return false;
    }

    public int hashCode() {
        return this.uuid.hashCode();
    }

    // Orders by sort key when both have one, otherwise by page.
    private int compareSortKeys(Bookmark bookmark) {
        {
            // For example, sort keys 3 and 5 give a negative result. If either sort key is null,
            // pages 7 and 2 give a positive one. A null argument, or a missing page on either
            // side, gives 0, which ranks the two as equal.
            Integer mine = getSortKey();
            if (bookmark != null) {
                Integer theirs = bookmark.getSortKey();
                if (mine != null && theirs != null) {
                    return mine.compareTo(theirs);
                } else if (this.page != null && bookmark.page != null) {
                    return this.page.compareTo(bookmark.page);
                }
            }
            return 0;
        }
    }

    public final String getName() {
        String str;
        synchronized (this) {
            str = this.name;
        }
        return str;
    }

    public String toString() {
        String sb;
        // Building the whole string under the lock keeps name and sortKey from a single moment.
        synchronized (this) {
            StringBuilder builder = v.a("Bookmark{uuid='");
            va.a(builder, this.uuid, '\'', ", page=");
            builder.append(this.page);
            builder.append(", name='");
            va.a(builder, this.name, '\'', ", sortKey=");
            builder.append(this.sortKey);
            builder.append('}');
            sb = builder.toString();
        }
        return sb;
    }
}
