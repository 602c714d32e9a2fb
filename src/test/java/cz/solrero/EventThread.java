package cz.solrero;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

/** Runs a test's step on the Swing event thread, as the program's own actions run. */
public class EventThread {

	/** Runs the action on the event thread, lets the events it posted run too, and returns its result or throws its exception. */
	public static <T> T onEdt(Callable<T> action) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> error = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(action.call());
			} catch (Exception ex) {
				error.set(ex);
			}
		});
		// This empty task runs only after the events the action posted before it, so the caller
		// sees their effects.
		SwingUtilities.invokeAndWait(() -> {});
		if (error.get() != null) {
			throw error.get();
		}
		return result.get();
	}
}
