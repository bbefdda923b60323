package o

class KeyReadLambda(
    private val repository: DupRepository,
    private val key: String
) {

    suspend operator fun invoke() {
        // Passes the key to the detector's readKey. Nothing is returned to the caller.
        repository.dataSource.dupDetector().readKey(key)
    }
}
