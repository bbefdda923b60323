package o

/** What [ResolvedType.select] is handed to report the selection to. */
interface TopAppBarCallback
