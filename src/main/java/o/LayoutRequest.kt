package o

/** A layout request handed to a [LayoutRequestHandler]. */
interface LayoutRequest
