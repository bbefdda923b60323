/*
 * Model with an optional string value, plus a nested holder that pairs an optional Long with a
 * time zone.
 */
package o

import java.util.TimeZone

class EnumImplType : BaseModel() {
    @JvmField
    var value: String? = null

    /**
     * Both constructors are private, so outside code can only reach the shared EMPTY instance.
     */
    class Holder private constructor(@JvmField var value: Long?, @JvmField var zone: TimeZone?) {
        companion object {
            @JvmField
            val EMPTY = Holder(null, null)
        }

        private constructor(): this(null, null)
    }
}
