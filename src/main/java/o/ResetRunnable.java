/*
 * Runnable that passes the target's pendingValue to its applyValue method, reading the field when
 * run rather than when constructed.
 */
package o;

public final class ResetRunnable implements Runnable {
    private ResettableTarget target;

    public final void run() {
        ResettableTarget resettableTarget = this.target;
        resettableTarget.applyValue(resettableTarget.pendingValue);
    }

    public ResetRunnable(ResettableTarget resettableTarget) {
        this.target = resettableTarget;
    }
}
