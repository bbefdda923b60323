package o

class FlagLoadLambda(
    private val repository: DupRepository
) {

    suspend operator fun invoke(): Boolean {
        // Each call asks the detector again. Nothing is cached here.
        return repository.dataSource.dupDetector().loadFlag()
    }
}
