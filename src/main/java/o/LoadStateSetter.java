/*
 * Marks the shared LoadState as loaded whenever a value arrives; the value itself is ignored.
 */
package o;

public final class LoadStateSetter implements ValueConsumer
{
    private LoadState state;
    
    @Override
    public final void accept(final Object o) {
        this.state.loaded.set(true);
    }
    
    public LoadStateSetter(final LoadState state) {
        this.state = state;
    }
}
