package o

/** Base of the pager's events, such as [PageChanged]. */
abstract class PagerEvent
