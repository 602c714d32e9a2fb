package cz.solrero.dbupdate.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;
import javax.swing.text.DefaultCaret;

/**
 * Dialog prubehu aktualizace databaze: poznamka, progres bar, uplynuly cas a report provedenych
 * kroku.
 * <p>
 * Hodnoty (minimum, maximum, hodnota, poznamka, report) drzi objekt sam, okno se vytvari az v
 * start() a jen tehdy, je-li k dispozici graficke prostredi. Objekt lze tedy vytvorit kdykoliv
 * (i ve statickem poli, pred prihlasenim, bez hlavniho okna a v headless behu). Metody lze volat
 * z libovolneho vlakna, okno se obnovuje ve vlakne udalosti.
 */
public class ProgressDBUpdate {

	/** Titulek okna. */
	private static final String TITLE = "Aktualizace databáze";

	/**
	 * Minimum, maximum, value and note live outside Swing, so the setters work before start(),
	 * after stop() and when headless.
	 */
	private int minimum = 0;

	private int maximum = 100;

	private int value = 0;

	private String note = " ";

	/** Text reportu (i kdyz okno neexistuje). */
	private final StringBuffer report = new StringBuffer();

	private boolean showCancelButton = true;

	/** Po pridani radky posunout report na konec. */
	private boolean moveReportAreaViewToEnd = false;

	/** Kolik znaku reportu uz je v okne (jen ve vlakne udalosti). */
	private int shownReportLength = 0;

	/** Cas spusteni v milisekundach. */
	private long timerStart = 0;

	/** Prubeh bezi (mezi start a stop). */
	private boolean running = false;

	/* Komponenty okna, pristupne jen ve vlakne udalosti. */
	private JDialog dialog = null;

	private JLabel noteLabel = null;

	private JProgressBar progressBar = null;

	private JTextArea reportArea = null;

	private JLabel casLabel = null;

	private JButton hideButton = null;

	private Timer timer = null;

	public ProgressDBUpdate() {
		super();
	}

	/**
	 * Each setter stores its value under the lock and then queues a window update. Headless, only
	 * the stored value changes.
	 */
	public synchronized void setMinimum(int minVal) {
		minimum = minVal;
		refresh();
	}

	public synchronized int getMaximum() {
		return maximum;
	}

	public synchronized void setMaximum(int maxVal) {
		maximum = maxVal;
		refresh();
	}

	public synchronized int getVal() {
		return value;
	}

	public synchronized void setVal(int currVal) {
		value = currVal;
		refresh();
	}

	public synchronized void setNote(String newNote) {
		note = newNote == null ? " " : newNote;
		refresh();
	}

	/**
	 * Pripise text na konec reportu. Konec radku musi obsahovat text sam.
	 */
	public void addReportLine(final String line) {
		if (line == null) {
			return;
		}
		// Only the append holds the lock. Display is queued separately and picks up whatever has
		// not been shown yet.
		synchronized (this) {
			report.append(line);
		}
		invokeLater(new Runnable() {
			public void run() {
				showReport();
			}
		});
	}

	/**
	 * Zobrazovat tlacitko, kterym uzivatel okno prubehu skryje (aktualizace bezi dal, prerusit ji
	 * nelze).
	 */
	public synchronized void setShowCancelButton(boolean showCancelButton) {
		this.showCancelButton = showCancelButton;
		refresh();
	}

	/**
	 * Report se po kazde pridane radce posune na konec, aby byla videt posledni zprava.
	 */
	public synchronized void setMoveReportAreaViewToEnd() {
		this.moveReportAreaViewToEnd = true;
		refresh();
	}

	private synchronized boolean isMoveReportAreaViewToEnd() {
		return moveReportAreaViewToEnd;
	}

	/**
	 * Zahaji prubeh: vynuluje hodnotu, report a cas a zobrazi okno (jen v grafickem prostredi).
	 * Vraci se ihned.
	 */
	public void start() {
		synchronized (this) {
			// The value restarts at the current minimum, not at zero. The window's copy of the
			// report is cleared later, on the event thread.
			value = minimum;
			report.setLength(0);
			timerStart = System.currentTimeMillis();
			running = true;
		}
		invokeLater(new Runnable() {
			public void run() {
				synchronized (ProgressDBUpdate.this) {
					if (!running) {
						// stop() prisel drive, nez se okno stihlo zobrazit
						return;
					}
				}
				if (dialog == null) {
					createDialog();
				}
				// Clears the text because start() called twice without stop() reuses the same
				// dialog.
				reportArea.setText("");
				shownReportLength = 0;
				update();
				showReport();
				// The timer runs before the dialog is shown, so the elapsed time ticks from the
				// first frame.
				timer.start();
				dialog.setVisible(true);
			}
		});
	}

	/**
	 * Ukonci prubeh a zavre okno. Lze volat i bez predchoziho start().
	 */
	public void stop() {
		synchronized (this) {
			running = false;
		}
		invokeLater(new Runnable() {
			public void run() {
				// The timer is null when stop() comes before any dialog was built.
				if (timer != null) {
					timer.stop();
				}
				if (dialog != null) {
					dialog.dispose();
					// With dialog null, queued update and showReport calls do nothing, and the
					// next start() builds a new window.
					dialog = null;
				}
			}
		});
	}

	/**
	 * Obnovi okno podle aktualnich hodnot (ve vlakne udalosti).
	 */
	private void refresh() {
		invokeLater(new Runnable() {
			public void run() {
				update();
			}
		});
	}

	/**
	 * Spusti akci nad oknem ve vlakne udalosti. Bez grafickeho prostredi okno neexistuje a nic se
	 * nespousti.
	 */
	private static void invokeLater(Runnable runnable) {
		// Headless, every window action is dropped. Values and the report are still stored.
		if (GraphicsEnvironment.isHeadless()) {
			return;
		}
		SwingUtilities.invokeLater(runnable);
	}

	/** Prenese hodnoty do komponent okna; volat jen ve vlakne udalosti. */
	private void update() {
		// Null before start's runnable has run, and after stop().
		if (dialog == null) {
			return;
		}
		synchronized (this) {
			progressBar.setMinimum(minimum);
			progressBar.setMaximum(maximum);
			// The bar's model clamps the value into minimum..maximum, so a value outside the range
			// shows at the nearer end.
			progressBar.setValue(value);
			noteLabel.setText(note);
			hideButton.setVisible(showCancelButton);
			// The flag is never cleared. Once set, the caret follows every append.
			if (moveReportAreaViewToEnd) {
				((DefaultCaret) reportArea.getCaret()).setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);
			}
			casLabel.setText(getTimeString(System.currentTimeMillis() - timerStart));
		}
	}

	/**
	 * Dopise do okna cast reportu, ktera v nem jeste neni; volat jen ve vlakne udalosti.
	 */
	private void showReport() {
		if (dialog == null) {
			return;
		}
		String text;
		synchronized (this) {
			// Only the unshown tail is appended. For example, a report of 120 chars with 100 shown
			// appends the last 20 and records 120. Several queued runs therefore show each part
			// once.
			text = report.substring(shownReportLength);
			shownReportLength = report.length();
		}
		if (text.length() > 0) {
			reportArea.append(text);
			if (isMoveReportAreaViewToEnd()) {
				reportArea.setCaretPosition(reportArea.getDocument().getLength());
			}
		}
	}

	/** Sestavi okno; volat jen ve vlakne udalosti. */
	private void createDialog() {
		// Non-modal and without an owner, so setVisible in start() does not block the event
		// thread.
		dialog = new JDialog((java.awt.Frame) null, TITLE, false);
		// Closing the window only hides it. The update keeps running and stop() still disposes the
		// dialog.
		dialog.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);

		noteLabel = new JLabel(" ");
		progressBar = new JProgressBar();
		reportArea = new JTextArea();
		reportArea.setEditable(false);
		casLabel = new JLabel("");
		hideButton = new JButton("Skrýt");
		hideButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (dialog != null) {
					// Hiding leaves the timer and the report running. Nothing stops the update
					// itself.
					dialog.setVisible(false);
				}
			}
		});

		JPanel timePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		timePanel.add(new JLabel("Uplynulý čas: "));
		timePanel.add(casLabel);

		JPanel northPanel = new JPanel(new BorderLayout(0, 5));
		northPanel.add(noteLabel, BorderLayout.NORTH);
		northPanel.add(progressBar, BorderLayout.CENTER);
		northPanel.add(timePanel, BorderLayout.SOUTH);

		JPanel buttonPanel = new JPanel();
		buttonPanel.add(hideButton);

		JPanel mainPanel = new JPanel(new BorderLayout(0, 5));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
		mainPanel.add(northPanel, BorderLayout.NORTH);
		mainPanel.add(new JScrollPane(reportArea), BorderLayout.CENTER);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);

		dialog.getContentPane().add(mainPanel, BorderLayout.CENTER);
		dialog.setSize(new Dimension(450, 300));
		dialog.setLocationRelativeTo(null);

		// A tick every 350 ms refreshes the elapsed time even when no setter is called.
		timer = new Timer(350, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				update();
			}
		});
		timer.setRepeats(true);
	}

	/**
	 * Uplynuly cas ve tvaru H:MM:SS.
	 */
	static String getTimeString(long time) {
		// Example: 3725000 ms gives 3725 s, 62 min, 5 s, 1 h, 2 min, so "1:02:05". Hours are
		// neither padded nor capped, e.g. "100:00:00".
		long sec = time / 1000;
		long min = sec / 60;
		sec = sec % 60;
		long hrs = min / 60;
		min = min % 60;
		return hrs + ":" + (min < 10 ? "0" : "") + min + ":" + (sec < 10 ? "0" : "") + sec;
	}
}
