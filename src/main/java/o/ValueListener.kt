package o

/** Receives each value that ConversationViewModel.PollingTask reads from its PolledValueSource. */
fun interface ValueListener {
    fun onValue(value: Double)
}
