package o

/** The user account server's Retrofit service, created by the container. */
interface UserApi
