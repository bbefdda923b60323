package common

/** The settings of a list view; the defaults are used as they are. */
class RecyclerViewConfig
