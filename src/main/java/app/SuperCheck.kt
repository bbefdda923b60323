package app

/** Checks that an overriding method called its super implementation. */
interface SuperCheck {
    fun doesNotCallSuper()

    fun resetSafety(): Boolean
}
