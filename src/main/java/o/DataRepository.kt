package o

/** The app's data repository, built once by the container. */
interface DataRepository
