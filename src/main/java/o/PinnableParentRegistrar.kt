package o

class PinnableParentRegistrar(private val onAvailable: (Any?) -> Unit) : Function1<AndroidViewScope.Holder, Unit> {
    override fun invoke(holder: AndroidViewScope.Holder) {
        // Adds a listener named onPinnableParentAvailable that calls onAvailable.
        holder.sequence.observers.add(FocusEventListener("onPinnableParentAvailable", onAvailable))
    }
}
