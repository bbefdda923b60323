package common

/** An activation code as the node lookup takes it: without the spaces a user may type in it. */
val String.asShortCode: String
    get() = filterNot { it.isWhitespace() }
