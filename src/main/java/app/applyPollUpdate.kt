/*
 * Routes a poll value to applyRealtime or applyDefault according to isRealtime.
 */
package app

suspend fun applyPollUpdate(
    useCaseImpl: VirtualSessionUseCaseImpl,
    value: String,
    hostMode: Boolean
) {
    if (useCaseImpl.isRealtime) {
        useCaseImpl.applyRealtime(value, hostMode)
    } else {
        useCaseImpl.applyDefault(value, hostMode)
    }
}
