/*
 * An exception whose protected constructor always passes null to NativeValueException.
 */
package o

public class UnknownTypeException protected constructor() : NativeValueException(null)
