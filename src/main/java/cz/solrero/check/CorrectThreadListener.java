/*
 * Callback for CheckThread: it receives the thread, and the result of each finished check together
 * with its address.
 */
package cz.solrero.check;

public interface CorrectThreadListener {
  public void setThread(CheckThread thread);
  public void checkFinished(boolean result, Adresa a);
}
