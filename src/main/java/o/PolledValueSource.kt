package o

/** A value that ConversationViewModel.PollingTask reads again on every run; null while there is none. */
fun interface PolledValueSource {
    fun currentValue(): Number?
}
