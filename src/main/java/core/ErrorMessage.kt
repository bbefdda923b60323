package core

/** An error the event list shows: its code and the translation key of its text. */
class ErrorMessage(val code: Int, val key: String)
