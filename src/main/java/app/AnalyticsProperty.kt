package app

/** What an analytics event reports beyond its name; each kind of event adds its own fields. */
abstract class AnalyticsProperty
