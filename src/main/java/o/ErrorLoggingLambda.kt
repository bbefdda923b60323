package o

private suspend fun Throwable.ErrorLoggingLambda() {
    BaseSettings.logError(this)
}
