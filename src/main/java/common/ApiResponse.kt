package common

/** A stored answer of the backend: the cached response record, under the name its readers use. */
typealias ApiResponse = o.CachedResponse
