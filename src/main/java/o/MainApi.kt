package o

/** The main server's Retrofit service, created by the container. */
interface MainApi
