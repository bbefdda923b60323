package o

/** A login-config text as shown: the app's text for it when it is a key, else the text as given. */
fun String.toDisplayText(): String = Localizer.current().formatHtml(this)
