package app

/**
 * The platform side of a [FileHandler], picked by API level in [FileHandler.Holder].
 */
interface PlatformSupport

/** For API 28 (P) and above. */
class Api28PlatformSupport : PlatformSupport

/** For API levels below 28. */
class LegacyPlatformSupport : PlatformSupport
