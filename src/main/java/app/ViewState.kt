package app

/** Base of the states a view can show. */
abstract class ViewState
