package shared

/** The blocks list's scroll helper; BlocksListNavFragment only holds one, and calls none of its members. */
class ScrollListener
