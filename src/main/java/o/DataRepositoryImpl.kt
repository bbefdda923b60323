package o

/** The container's [DataRepository]: the data source, the unauthenticated service and the app state. */
class DataRepositoryImpl(
    @JvmField val remoteDataSource: RemoteDataSource,
    @JvmField val noAuthApi: NoAuthApi,
    @JvmField val appStateManager: AppStateManager,
) : DataRepository
