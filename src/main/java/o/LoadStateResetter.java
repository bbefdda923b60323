/*
 * An RxJava Action that clears the shared LoadState's loaded flag when run, undoing
 * LoadStateSetter.
 */
package o;

import io.reactivex.functions.Action;

public final class LoadStateResetter implements Action
{
    private LoadState state;
    
    @Override
    public final void run() {
        this.state.loaded.set(false);
    }
    
    public LoadStateResetter(final LoadState state) {
        this.state = state;
    }
}
