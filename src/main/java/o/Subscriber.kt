package o

/** A party registered with a SubscriberRegistry. */
interface Subscriber
