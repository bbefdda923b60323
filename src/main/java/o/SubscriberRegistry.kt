package o

/** Holds at most one subscriber: subscribe sets it, unsubscribe drops it, getSubscriber reads it. */
interface SubscriberRegistry {
    fun getSubscriber(): Subscriber?

    fun subscribe(method: Subscriber)

    fun unsubscribe(method: Subscriber)
}
