/*
 * Passes the given throwable to its report extension; nothing is rethrown.
 */
package o

suspend inline fun ErrorReportLambda(e: Throwable) {
    e.report()
}
