package o

class CountLambda(private val repository: EventDaoImpl) {

    suspend operator fun invoke(): Int {
        // The detector's account count is passed through unchanged.
        return repository.accountCount()
    }
}
