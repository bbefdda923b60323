/*
 * Single-method callback that takes string messages and can be written as a lambda.
 */
package o

fun interface MessageListener {
    fun onMessage(message: String)
}
