package o

/** The text formatter that the container holds for the app. */
class TextFormatter
