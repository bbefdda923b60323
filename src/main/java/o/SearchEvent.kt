package o

/** The analytics event of a search opened on a blocks list (BlocksListNavFragment's search menu item). */
class SearchEvent : AnalyticsEvent("search_evt")
