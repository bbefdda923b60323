/*
 * Receives a load's outcome: a LoadResult on success or the exception on failure.
 */
package o;

interface ResultCallback {
    boolean onResult(LoadResult result);

    boolean onFailure(Exception exception);
}
