/*
 * Abstract supplier of one value per integer index, defined by subclasses.
 */
package cz.solrero.tools;

public abstract class ValueSource
{
  public abstract Object getValue(int index);
}
