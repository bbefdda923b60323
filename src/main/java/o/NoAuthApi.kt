package o

/** The Retrofit service for calls made without the session authenticator. */
interface NoAuthApi
