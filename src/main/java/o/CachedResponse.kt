/*
 * Holds one cached JSON response, keyed by an endpoint, an app identifier string and a hash of the
 * request parameters, with value equality over all four fields. The no-argument constructor gives
 * a blank entry: empty strings, hash 0 and no body. responseJson() and body both read the same
 * stored field.
 */
package o

class CachedResponse (
        @JvmField var endPoint: String,
        @JvmField var appEIDPID: String,
        @JvmField val paramsHash: Int,
        @JvmField val responseJson: String?
) {

    constructor() : this(endPoint = "", appEIDPID = "",paramsHash = 0, responseJson = null)

    fun responseJson(): String? {
        return responseJson
    }

    /** The cached JSON body, under the name the response readers use. */
    val body: String?
        get() = responseJson

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedResponse) return false

        if (endPoint != other.endPoint) return false
        if (appEIDPID != other.appEIDPID) return false
        if (paramsHash != other.paramsHash) return false
        if (responseJson != other.responseJson) return false

        return true
    }

    /**
     * Combines the four fields with the usual multiply-by-31 scheme, using 0 for a null body, so
     * entries that are equal under equals get the same hash. endPoint and appEIDPID are var, so
     * changing them after an entry is placed in a hash-based collection changes its hash.
     */
    override fun hashCode(): Int {
        var result = endPoint.hashCode()
        result = 31 * result + appEIDPID.hashCode()
        result = 31 * result + paramsHash
        result = 31 * result + (responseJson?.hashCode() ?: 0)
        return result
    }

    /**
     * The text starts with DBCachedResponse rather than the class name and includes the whole
     * body.
     */
    override fun toString(): String {
        return "DBCachedResponse(endPoint=$endPoint, appEIDPID=$appEIDPID, paramsHash=$paramsHash, responseJson=$responseJson)"
    }

}
