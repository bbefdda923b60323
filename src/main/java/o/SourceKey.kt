package o

/**
 * The source of an image, as an [ImageFetcher] is asked whether it can handle it.
 */
interface SourceKey
