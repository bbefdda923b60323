package o

/** The search index that the container holds for the app. */
class SearchIndex
