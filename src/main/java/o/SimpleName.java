/*
 * Package-private class with no members and no supertype other than Object.
 */
package o;

class SimpleName {
}
