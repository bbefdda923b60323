package o

/** The data server's service on the client that doesn't follow redirects, so callers see them. */
class NoRedirectDataSource(@JvmField val api: DataApi)
