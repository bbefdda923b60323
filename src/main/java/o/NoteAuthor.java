/*
 * Value holding a note author's name, AuthorState and optional date, with equals and hashCode both
 * based on all three fields, so equal authors hash alike.
 */
package o;

import com.pspdfkit.annotations.note.AuthorState;
import com.pspdfkit.internal.ik;

import java.util.Date;
import java.util.Objects;

public final class NoteAuthor {
    public final AuthorState authorState;
    public final Date date;
    public final String name;

    public NoteAuthor(String name, AuthorState authorState, Date date) {
        ik.a(authorState, "authorState");
        this.name = name;
        this.authorState = authorState;
        // The date is copied, so later changes to the caller's Date object do not alter this
        // author; a null date stays null.
        if (date != null) {
            this.date = new Date(date.getTime());
        } else {
            this.date = null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoteAuthor)) {
            return false;
        }
        NoteAuthor noteAuthor = (NoteAuthor) obj;
        // Name and date are compared null-safely, while authorState is compared by reference.
        if (Objects.equals(this.name, noteAuthor.name) && this.authorState == noteAuthor.authorState && Objects.equals(this.date, noteAuthor.date)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{this.name, this.authorState, this.date});
    }
}
