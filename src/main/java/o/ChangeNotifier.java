/*
 * Base for sources of TransformDrawables for a document and index, which tell registered listeners
 * when their drawables change, either as a whole or for one index. Broadcasts hold the listeners
 * list's lock. Code that adds or removes listeners must lock the same list, or iteration can fail
 * with a concurrent modification.
 */
package o;

import com.pspdfkit.document.PdfDocument;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class ChangeNotifier implements Tagged
{
    public static final Set<Integer> tags;
    public final List<Listener> listeners;
    
    public final void notifyChanged() {
        synchronized (this.listeners) {
            for (final Listener listener : this.listeners) {
                listener.onDrawablesChanged(this);
            }
        }
    }
    
    /**
     * Same broadcast, but it passes an index so listeners can refresh only what that index covers.
     */
    public final void notifyChanged(final int n) {
        synchronized (this.listeners) {
            for (final Listener listener : this.listeners) {
                listener.onDrawablesChanged(this, n);
            }
        }
    }
    
    public abstract List<? extends TransformDrawable> getDrawables(final PdfDocument source, final int index);
    
    @Override
    public final Set<Integer> getTags() {
        return tags;
    }
    
    public ChangeNotifier() {
        this.listeners = new ArrayList<>();
    }
    
    static {
        tags = null;
    }
    
    public interface Listener
    {
        void onDrawablesChanged(final ChangeNotifier notifier);
        
        void onDrawablesChanged(final ChangeNotifier notifier, final int index);
    }
}
