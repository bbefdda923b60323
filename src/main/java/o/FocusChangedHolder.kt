/*
 * Factory builds FocusChangedWrapper instances: create passes the suggested-wrap dimension
 * function, createWithGetter the fixed-wrap one, and the companion's holderFactory exposes Factory
 * to Java as a static field.
 */
package o

interface FocusChangedHolder {
    object Factory {

        @JvmStatic
        fun create() : FocusChangedHolder {
            return FocusChangedWrapper(FocusRequesterCreatorLambda) as FocusChangedHolder
        }

        @JvmStatic
        fun createWithGetter() : FocusChangedHolder {
           return FocusChangedWrapper(FocusRequesterGetterLambda) as FocusChangedHolder
        }

    }
    companion object {
        @JvmField
        val holderFactory = Factory
    }
}
