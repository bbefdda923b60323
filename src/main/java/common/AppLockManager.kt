package common

/** Whether the app lock has been passed in this foreground stay; going to the background locks again. */
class AppLockManager private constructor() {
    @Volatile
    var unlocked: Boolean = false

    companion object {
        private val instance = AppLockManager()

        @JvmStatic
        fun getInstance(): AppLockManager = instance
    }
}
