/*
 * Concrete Retry type that binds RetryBase's type parameter to itself.
 */
package o;

public class Retry extends RetryBase<Retry> {
}
