package o

class KeyReadLambda(
    private val repository: EventDaoImpl,
    private val key: String
) {

    suspend operator fun invoke() {
        // Passes the key to the detector's deleteEvent. Nothing is returned to the caller.
        repository.deleteEvent(key)
    }
}
