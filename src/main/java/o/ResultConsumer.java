/*
 * Consumer that ignores the value it receives and passes only its stored target to
 * ResultTarget.onResult.
 */
package o;

public final class ResultConsumer implements ValueConsumer {
    private ResultTarget target;

    public ResultConsumer(ResultTarget target) {
        this.target = target;
    }

    @Override // o.ValueConsumer
    public final void accept(Object obj) {
        ResultTarget.onResult(this.target);
    }
}
