package o

/** The repository of remote data, over the container's data source. */
class RemoteRepository(@JvmField val dataSource: RemoteDataSource)
