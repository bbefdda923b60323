/*
 * Accepts strings one at a time through its single write method.
 */
package o;

public abstract interface TextSink
{
  public abstract void write(String paramString);
}
