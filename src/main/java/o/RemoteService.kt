package o

/** The remote service, over the container's data source. */
class RemoteService(@JvmField val dataSource: RemoteDataSource)
