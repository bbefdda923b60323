package o

/**
 * One received push, ready to be acted on: [handle] does what the push asks for.
 */
abstract class PushNotification {
    abstract fun handle()
}
