/*
 * Declares a runnable task contract with two execute overloads, one taking a boolean
 * updateTaskAttributes flag.
 */
package cz.solrero.dts;

public interface ImportTask
{
  public void execute();
  public void execute( boolean updateTaskAttributes );
}
