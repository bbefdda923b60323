/*
 * Contract to check whether a form field can be cleared, and to clear it.
 */
package o;

public abstract interface FormFieldClearer
{
  public abstract boolean canClearFormField();
  
  public abstract boolean clearFormField();
}
