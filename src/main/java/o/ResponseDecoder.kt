package o

/** The response decoder that the container holds for the app. */
class ResponseDecoder
