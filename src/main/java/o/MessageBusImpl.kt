package o

/** The container's [MessageBus]. */
class MessageBusImpl : MessageBus
