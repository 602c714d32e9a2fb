package cz.solrero;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import cz.solrero.ui.CustomDialog;
import cz.solrero.ui.SPDialog;

/**
 * Answers the program's message boxes (SPDialog shows them as modal JOptionPane dialogs) and closes
 * its exception dialogs (CustomDialog) while a test runs, so that none of them blocks, and keeps
 * their texts for the test to check.
 */
public class DialogAnswers implements AutoCloseable {

	private final List<String> messages = new ArrayList<String>();
	private final Map<String, String> buttons = new HashMap<String, String>();
	/** Option panes seen showing: one is answered a tick later, after JOptionPane's own componentShown reset of its value. */
	private final Set<JOptionPane> seen = new HashSet<JOptionPane>();
	/**
	 * Tried in the given order on every dialog; the first whose caption the dialog offers wins, so
	 * put the preferred answer first.
	 */
	private final int[] answers;
	private final Timer timer;

	/**
	 * @param answers SPDialog button codes (SPDialog.YES, SPDialog.YES_ALL ...) tried in this order
	 *                on each dialog; a dialog offering none of them gets its first button
	 */
	public DialogAnswers(int... answers) {
		this.answers = answers;
		// The Swing timer fires on the event thread, so each tick may touch the dialogs directly;
		// every 50 ms it scans all open windows.
		timer = new Timer(50, e -> answerShowing());
		timer.start();
	}

	private void answerShowing() {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				String button = buttons.get(((JDialog) w).getTitle());
				// A title registered with press() comes first; if its button is not found, the
				// dialog falls through to the option-pane and exception-dialog handling.
				if (button != null) {
					AbstractButton b = button(w, button);
					if (b != null) {
						synchronized (messages) {
							messages.add(((JDialog) w).getTitle());
						}
						b.doClick();
						continue;
					}
				}
				JOptionPane pane = component(((JDialog) w).getContentPane(), JOptionPane.class, p -> true);
				// A pane seen for the first time is only recorded here, so each one waits at least
				// one 50 ms tick before it is answered.
				if (pane != null && seen.add(pane)) {
					continue;
				}
				// A pane whose value is already set has been answered and is still closing;
				// answering it again is skipped. Setting the value is what closes a JOptionPane
				// dialog and returns that value.
				if (pane != null && pane.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
					synchronized (messages) {
						messages.add(String.valueOf(pane.getMessage()));
					}
					pane.setValue(choose(pane.getOptions()));
				} else if (w instanceof CustomDialog) {
					// the program's exception dialog (Dlg.exception)
					synchronized (messages) {
						messages.add(((CustomDialog) w).getTitle());
					}
					w.dispose();
				}
			}
		}
	}

	private Object choose(Object[] options) {
		// A pane with no options of its own shows the standard buttons, whose answer is an Integer
		// code, so OK is returned.
		if (options == null || options.length == 0) {
			return Integer.valueOf(JOptionPane.OK_OPTION);
		}
		for (int answer : answers) {
			Object caption = SPDialog.buttonCaptions.get(Integer.valueOf(answer));
			for (Object option : options) {
				if (option.equals(caption)) {
					return option;
				}
			}
		}
		return options[0];
	}

	/** Presses the button of this caption in the program's own modal dialogs of this title. */
	public DialogAnswers press(String title, String button) {
		buttons.put(title, button);
		return this;
	}

	/**
	 * Plays the user on the next modal dialog with the given title (for a test that joins the returned
	 * thread): presses the buttons of these captions in turn.
	 */
	public static Thread clickWhenShown(String title, String... buttons) {
		Thread t = new Thread(() -> {
			try {
				// Looks for up to 200 × 50 ms ≈ 10 s. After that the thread ends without clicking,
				// and the joining test sees no click.
				for (int i = 0; i < 200; i++) {
					for (Window w : Window.getWindows()) {
						if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
							for (String b : buttons) {
								// Each click runs on the event thread and finishes before the next
								// one. A caption not found gives a null button, and the exception
								// is printed, not thrown to the test.
								SwingUtilities.invokeAndWait(() -> button(w, b).doClick());
							}
							return;
						}
					}
					Thread.sleep(50);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		});
		t.start();
		return t;
	}

	/** The button (or check box) of this caption in a window or panel. */
	public static AbstractButton button(Container c, String text) {
		return component(c, AbstractButton.class, b -> text.equals(b.getText()));
	}

	/** The first component of this type that the condition takes, searched depth first in a window or panel. */
	public static <T extends Component> T component(Container c, Class<T> type, Predicate<? super T> which) {
		for (Component child : c.getComponents()) {
			// Only the descendants are tested, not the container itself. A matching child is
			// returned before its own children are searched.
			if (type.isInstance(child) && which.test(type.cast(child))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = component((Container) child, type, which);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Texts of the dialogs answered so far. */
	public List<String> getMessages() {
		synchronized (messages) {
			// Returns a copy, so the caller can iterate it without holding the lock while timer
			// ticks add to the list.
			return new ArrayList<String>(messages);
		}
	}

	/** Waits until a dialog whose text contains the given part has been answered. */
	public String waitFor(String part, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		// Polls every 50 ms, and any part of the text is enough. On timeout the error lists every
		// text recorded so far.
		while (System.currentTimeMillis() < end) {
			for (String m : getMessages()) {
				if (m.contains(part)) {
					return m;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog with '" + part + "', dialogs: " + getMessages());
	}

	@Override
	public void close() throws Exception {
		// Stopped on the event thread, so any tick already queued there has run before close
		// returns.
		SwingUtilities.invokeAndWait(() -> timer.stop());
	}
}
