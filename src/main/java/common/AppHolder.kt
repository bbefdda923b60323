/*
 * Gives callers the running application through one shared holder, AppHolder.instance.get().
 */
package common

import o.PrireRoApplication

/** Hands out the running [PrireRoApplication]. */
class AppHolder private constructor() {
    fun get(): PrireRoApplication = PrireRoApplication.instance

    companion object {
        @JvmField
        val instance = AppHolder()
    }
}
