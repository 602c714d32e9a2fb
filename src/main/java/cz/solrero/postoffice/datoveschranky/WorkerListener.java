/*
 * Callback contract through which a worker reports progress and error messages.
 */
package cz.solrero.postoffice.datoveschranky;

public interface WorkerListener {
	public void stateChanged(WorkerEvent worker);
	public void errorState(WorkerEvent worker);
}
