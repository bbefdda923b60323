package o

/** The data server's Retrofit service; the container creates it for the data sources. */
interface DataApi
