package o

/**
 * Whether the current event's lock has been opened (or just set) in this run of the app:
 * LockRepository shows no lock dialog once it has.
 */
class LockStatus private constructor() {

    @Volatile
    private var unlocked = false

    fun isUnlocked(): Boolean = unlocked

    fun setUnlocked(unlocked: Boolean) {
        this.unlocked = unlocked
    }

    companion object {
        private val INSTANCE = LockStatus()

        @JvmStatic
        fun getInstance(): LockStatus = INSTANCE
    }
}
