package o

class CountLambda(private val repository: DupRepository) {

    suspend operator fun invoke(): Int {
        // The detector's write() result is passed through unchanged as the count.
        return repository.dataSource.dupDetector().write()
    }
}
