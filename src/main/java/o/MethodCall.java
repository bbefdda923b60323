/*
 * Holds a method name and its arguments; applying it casts the target to CallReceiver, calls call
 * with them and returns null.
 */
package o;

public final class MethodCall implements ObjectFunction {
  public final String name;
  public final Object[] args;

  public MethodCall(String name, Object[] args) {
    this.name = name;
    this.args = args;
  }

  @Override
  public final Object apply(Object obj) {
    CallReceiver receiver =
      (CallReceiver) obj;
    receiver.call(name, args);
    return null;
  }
}
