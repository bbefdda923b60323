/*
 * Node of a document outline tree holding a title, color, style, expansion state, action, name and
 * child elements, all final. The public constructor forwards to the private one. Builder gathers
 * the same fields with defaults. Equality and hashing use only title, color, style and action, so
 * children, name and expanded never affect them.
 */
package o;

import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.v;
import com.pspdfkit.internal.va;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class OutlineElement
{
    public final String title;
    public final int color;
    public final int style;
    public final List<OutlineElement> children;
    public final Action action;
    public final String name;
    public final boolean expanded;
    
    // Accessible entry point to the private constructor; the last argument is ignored.
    public OutlineElement(final String title, final int color, final int style, final boolean expanded, final Action action, final String name, final List list, final byte b) {
        this(title, color, style, expanded, action, name, list);
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OutlineElement)) {
            return false;
        }
        final OutlineElement outlineElement = (OutlineElement)o;
        return this.color == outlineElement.color && this.style == outlineElement.style && Objects.equals(this.action, outlineElement.action) && Objects.equals(this.title, outlineElement.title);
    }
    
    /**
     * Combines the fields with the factor 31. For a title "a" (hash 97), color 1, style 2 and no
     * action: (97*31+1) = 3008, 3008*31+2 = 93250, and 93250*31 = 2890750.
     */
    @Override
    public int hashCode() {
        // title must be non-null here, or hashing throws NullPointerException.
        final int hashCode = this.title.hashCode();
        final int color = this.color;
        final int style = this.style;
        final Action action = this.action;
        return ((hashCode * 31 + color) * 31 + style) * 31 + ((action != null) ? action.hashCode() : 0);
    }
    
    @Override
    public String toString() {
        return va.a(v.a("OutlineElement{action=").append(this.action).append(", title='"), this.title, '\'', ", color=").append(this.color).append(", style=").append(this.style).append('}').toString();
    }
    
    /**
     * The children list is stored as passed, so later changes to that list show through this
     * element.
     */
    private OutlineElement(final String title, final int color, final int style, final boolean expanded, final Action action, final String name, final List<OutlineElement> list) {
        this.title = title;
        this.color = color;
        this.style = style;
        this.children = list;
        this.action = action;
        this.name = name;
        this.expanded = expanded;
    }
    
    /**
     * Mutable holder for the outline fields. Only the title is required; the other fields start as
     * style 0, collapsed, no action or name, and no children.
     */
    public static final class Builder
    {
        public String title;
        public int color;
        public int style;
        public boolean expanded;
        public Action action;
        public String name;
        public List<OutlineElement> children;
        
        public Builder(final String s) {
            this.color = -16777216;
            this.style = 0;
            this.expanded = false;
            this.action = null;
            this.name = null;
            // Collections.emptyList() is immutable, so callers must assign a new list rather than
            // add to this one.
            this.children = Collections.emptyList();
            ik.a((Object)s, "title");
            this.title = s;
        }
    }
}
