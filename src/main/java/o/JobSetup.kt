package o

/**
 * What a job service needs before its first job: the system may start the process for a job alone,
 * with no screen, so the application context is set for the helpers that read it.
 */
class JobSetup private constructor() {
    fun start() = PrireRoApplication.instance.prepare()

    companion object {
        val instance = JobSetup()
    }
}
