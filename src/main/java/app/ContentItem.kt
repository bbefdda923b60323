package app

/** An item of the main screen's content and of a content node's data. */
interface ContentItem
