/*
 * Empty package-private base class with only a package-private constructor.
 */
package core;

class ValueInstantiatorsBase {
    ValueInstantiatorsBase() {
    }
}
