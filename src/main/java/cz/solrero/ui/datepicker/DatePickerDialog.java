/*
 * Shows a month grid of 42 day buttons with the week starting on Monday, plus optional hour and
 * minute spinners, and hands the chosen moment out through getReturnValue(). Two calendars hold
 * the state: mesic decides which month the grid shows, and vybrany holds the selected day and
 * time. Every navigation path (buttons, keys, day clicks, dnes, setValue) changes one or both of
 * them and then calls prekresli to refill the grid. ok() combines vybrany with the spinner time,
 * or with midnight when the time row is hidden, stores the result and disposes; cancel(), Escape
 * and closing the window store null instead.
 */
package cz.solrero.ui.datepicker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Dialog pro vyber data (kalendar po mesicich, tyden od pondeli) a volitelne casu (hodiny a
 * minuty). Po potvrzeni vraci getReturnValue() zvolene datum, po zruseni null. Bez casu je
 * vysledkem zacatek dne (00:00:00.000).
 */
public class DatePickerDialog extends JDialog {
	private static final Locale CS = new Locale("cs", "CZ");
	private static final Color VYBRANY = new Color(10, 36, 106);
	private static final Color DNES = new Color(200, 0, 0);

	/** zobrazeny mesic */
	private GregorianCalendar mesic = new GregorianCalendar(CS);
	/** vybrany den (s casem) */
	private GregorianCalendar vybrany = new GregorianCalendar(CS);
	/**
	 * Stays null until ok() runs; show() and cancel() reset it, so null means there is no
	 * confirmed choice.
	 */
	private Date returnValue = null;
	/**
	 * Read only by ok(): when false, the spinner values are ignored and the result is set to
	 * midnight.
	 */
	private boolean clockPickerVisible = true;

	JPanel hlavniPanel = new JPanel();
	JPanel navigacePanel = new JPanel();
	JButton predchoziButton = new JButton();
	JButton dalsiButton = new JButton();
	JLabel mesicLabel = new JLabel();
	JPanel dnyPanel = new JPanel();
	/**
	 * Six rows of seven cover any month. The worst case is a 31-day month starting on Sunday,
	 * which needs 6 + 31 = 37 cells.
	 */
	JButton[] dny = new JButton[42];
	JPanel casPanel = new JPanel();
	JLabel casLabel = new JLabel();
	JSpinner hodinySpinner = new JSpinner(new SpinnerNumberModel(0, 0, 23, 1));
	JSpinner minutySpinner = new JSpinner(new SpinnerNumberModel(0, 0, 59, 1));
	JPanel tlacitkaPanel = new JPanel();
	JButton dnesButton = new JButton();
	JButton okButton = new JButton();
	JButton stornoButton = new JButton();

	public DatePickerDialog(Window owner) {
		this(owner, true);
	}

	public DatePickerDialog(Window owner, boolean modal) {
		this(owner, modal, "Výběr data");
	}

	public DatePickerDialog(Window owner, boolean modal, String title) {
		// With modal true, every other window of the application is blocked while the dialog is
		// shown; with false, they stay usable.
		super(owner, title, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		try {
			jbInit();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		// Runs after jbInit because setValue ends in prekresli, which needs the day buttons and
		// spinners to exist.
		setValue(new Date());
	}

	private void jbInit() throws Exception {
		// The close box is routed to cancel() through the window listener below, so closing the
		// window leaves getReturnValue() null, just like Storno.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				cancel();
			}
		});
		hlavniPanel.setLayout(new BorderLayout(0, 4));
		hlavniPanel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));

		// navigace po mesicich
		navigacePanel.setLayout(new BorderLayout());
		predchoziButton.setText("<");
		predchoziButton.setToolTipText("Předchozí měsíc");
		predchoziButton.setMargin(new Insets(1, 6, 1, 6));
		predchoziButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				posunMesic(-1);
			}
		});
		dalsiButton.setText(">");
		dalsiButton.setToolTipText("Následující měsíc");
		dalsiButton.setMargin(new Insets(1, 6, 1, 6));
		dalsiButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				posunMesic(1);
			}
		});
		mesicLabel.setHorizontalAlignment(SwingConstants.CENTER);
		mesicLabel.setFont(mesicLabel.getFont().deriveFont(Font.BOLD));
		navigacePanel.add(predchoziButton, BorderLayout.WEST);
		navigacePanel.add(mesicLabel, BorderLayout.CENTER);
		navigacePanel.add(dalsiButton, BorderLayout.EAST);

		// dny: zahlavi Po..Ne a 6 tydnu
		dnyPanel.setLayout(new GridLayout(7, 7, 1, 1));
		// The array is indexed by the Calendar day constants, SUNDAY = 1 to SATURDAY = 7.
		String[] kratke = new DateFormatSymbols(CS).getShortWeekdays();
		for (int i = 0; i < 7; i++) {
			// Calendar.MONDAY = 2 ... Calendar.SUNDAY = 1
			int den = (i + 1) % 7 + 1;
			JLabel l = new JLabel(kratke[den], SwingConstants.CENTER);
			if (den == Calendar.SUNDAY || den == Calendar.SATURDAY) {
				l.setForeground(Color.gray);
			}
			dnyPanel.add(l);
		}
		for (int i = 0; i < dny.length; i++) {
			final JButton b = new JButton();
			b.setMargin(new Insets(1, 1, 1, 1));
			b.setFocusPainted(false);
			b.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The button's day number comes from its client property, which prekresli
					// rewrites on every redraw, so one listener per button serves every month.
					vyberDen(b);
				}
			});
			b.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					// The first click of a double-click has already selected the day through the
					// action listener, so the second click confirms that day; disabled empty cells
					// are ignored.
					if (e.getClickCount() == 2 && b.isEnabled()) {
						ok();
					}
				}
			});
			dny[i] = b;
			dnyPanel.add(b);
		}

		// cas
		casPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 4, 0));
		casLabel.setText("Čas:");
		hodinySpinner.setEditor(new JSpinner.NumberEditor(hodinySpinner, "00"));
		minutySpinner.setEditor(new JSpinner.NumberEditor(minutySpinner, "00"));
		// Keeps vybrany's hour and minute in step with the spinners on every change, so later day
		// moves keep the time the user entered.
		ChangeListener casZmenen = new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				vybrany.set(Calendar.HOUR_OF_DAY, ((Number) hodinySpinner.getValue()).intValue());
				vybrany.set(Calendar.MINUTE, ((Number) minutySpinner.getValue()).intValue());
			}
		};
		hodinySpinner.addChangeListener(casZmenen);
		minutySpinner.addChangeListener(casZmenen);
		casPanel.add(casLabel);
		casPanel.add(hodinySpinner);
		casPanel.add(new JLabel(":"));
		casPanel.add(minutySpinner);

		JPanel stred = new JPanel(new BorderLayout(0, 4));
		stred.add(dnyPanel, BorderLayout.CENTER);
		stred.add(casPanel, BorderLayout.SOUTH);

		// tlacitka
		tlacitkaPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 4, 0));
		dnesButton.setText("Dnes");
		dnesButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dnes();
			}
		});
		okButton.setText("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ok();
			}
		});
		stornoButton.setText("Storno");
		stornoButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		});
		tlacitkaPanel.add(dnesButton);
		tlacitkaPanel.add(okButton);
		tlacitkaPanel.add(stornoButton);

		hlavniPanel.add(navigacePanel, BorderLayout.NORTH);
		hlavniPanel.add(stred, BorderLayout.CENTER);
		hlavniPanel.add(tlacitkaPanel, BorderLayout.SOUTH);
		getContentPane().add(hlavniPanel);
		getRootPane().setDefaultButton(okButton);

		// klavesnice: Esc = storno, PageUp/PageDown = mesic, sipky = den
		JComponent root = getRootPane();
		pridejKlavesu(root, KeyEvent.VK_ESCAPE, "datepicker.cancel", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		});
		pridejKlavesu(root, KeyEvent.VK_PAGE_UP, "datepicker.prevMonth", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				posunMesic(-1);
			}
		});
		pridejKlavesu(root, KeyEvent.VK_PAGE_DOWN, "datepicker.nextMonth", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				posunMesic(1);
			}
		});
		pridejKlavesu(root, KeyEvent.VK_LEFT, "datepicker.prevDay", new PosunDne(-1));
		pridejKlavesu(root, KeyEvent.VK_RIGHT, "datepicker.nextDay", new PosunDne(1));
		pridejKlavesu(root, KeyEvent.VK_UP, "datepicker.prevWeek", new PosunDne(-7));
		pridejKlavesu(root, KeyEvent.VK_DOWN, "datepicker.nextWeek", new PosunDne(7));
		setResizable(false);
	}

	private static void pridejKlavesu(JComponent c, int klavesa, String nazev, AbstractAction akce) {
		// WHEN_IN_FOCUSED_WINDOW makes the key work wherever the focus is inside the dialog, not
		// only when the root pane has it.
		c.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(klavesa, 0), nazev);
		c.getActionMap().put(nazev, akce);
	}

	/**
	 * Moves the selected day by posun days and makes the grid follow it across month and year
	 * edges, e.g. 31 January + 1 gives 1 February and switches the grid to February.
	 */
	class PosunDne extends AbstractAction {
		private int posun;

		PosunDne(int posun) {
			this.posun = posun;
		}

		public void actionPerformed(ActionEvent e) {
			vybrany.add(Calendar.DAY_OF_MONTH, posun);
			mesic.setTime(vybrany.getTime());
			prekresli();
		}
	}

	/**
	 * Datum, na kterem se dialog otevre (null = dnes).
	 */
	public void setValue(Date value) {
		GregorianCalendar c = new GregorianCalendar(CS);
		c.setTime(value != null ? value : new Date());
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		int hodiny = c.get(Calendar.HOUR_OF_DAY);
		int minuty = c.get(Calendar.MINUTE);
		// spinnery meni vybrany den - nastavi se drive, nez se den prevezme
		hodinySpinner.setValue(Integer.valueOf(hodiny));
		minutySpinner.setValue(Integer.valueOf(minuty));
		// Overwrites whatever time the spinner listener just wrote, so vybrany ends up exactly
		// equal to the given moment.
		vybrany.setTime(c.getTime());
		mesic.setTime(vybrany.getTime());
		prekresli();
	}

	/**
	 * Zvolene datum po potvrzeni, null po zruseni.
	 */
	public Date getReturnValue() {
		return returnValue;
	}

	/**
	 * Zobrazi nebo skryje vyber casu.
	 */
	public void setClockPickerVisible(boolean visible) {
		this.clockPickerVisible = visible;
		casPanel.setVisible(visible);
		pack();
	}

	private void posunMesic(int o) {
		// Only the displayed month changes; vybrany keeps its day, so the highlight disappears
		// until the grid is back on the selected month. Calendar.add clamps the day, e.g. 31
		// January + 1 month gives 29 February in a leap year, which still lands in the intended
		// month.
		mesic.add(Calendar.MONTH, o);
		prekresli();
	}

	private void dnes() {
		GregorianCalendar d = new GregorianCalendar(CS);
		// Only the date is replaced; the hour and minute already in vybrany are kept.
		vybrany.set(d.get(Calendar.YEAR), d.get(Calendar.MONTH), d.get(Calendar.DAY_OF_MONTH));
		mesic.setTime(vybrany.getTime());
		prekresli();
	}

	private void vyberDen(JButton b) {
		Object den = b.getClientProperty("den");
		if (den instanceof Integer) {
			// Year and month come from the displayed month, not from the old selection, so
			// clicking a day also moves the selection into that month.
			vybrany.set(mesic.get(Calendar.YEAR), mesic.get(Calendar.MONTH), ((Integer) den).intValue());
			prekresli();
		}
	}

	/**
	 * Naplni mrizku dny zobrazeneho mesice.
	 */
	private void prekresli() {
		String[] mesice = new DateFormatSymbols(CS).getMonths();
		// nominativ: "leden" (v nekterych JDK vraci getMonths genitiv "ledna")
		String nazev = mesice[mesic.get(Calendar.MONTH)];
		try {
			// LONG_STANDALONE asks for the name used on its own; when it is unavailable (null or
			// an exception), the getMonths name stays.
			String samostatne = mesic.getDisplayName(Calendar.MONTH, Calendar.LONG_STANDALONE, CS);
			if (samostatne != null) {
				nazev = samostatne;
			}
		}
		catch (Exception ex) {
		}
		mesicLabel.setText(nazev + " " + mesic.get(Calendar.YEAR));

		GregorianCalendar prvni = new GregorianCalendar(mesic.get(Calendar.YEAR), mesic.get(Calendar.MONTH), 1);
		// pondeli = 0 ... nedele = 6
		int posun = (prvni.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		int pocet = prvni.getActualMaximum(Calendar.DAY_OF_MONTH);
		GregorianCalendar dnes = new GregorianCalendar(CS);
		boolean tentoMesicDnes = dnes.get(Calendar.YEAR) == mesic.get(Calendar.YEAR)
				&& dnes.get(Calendar.MONTH) == mesic.get(Calendar.MONTH);
		boolean tentoMesicVybrany = vybrany.get(Calendar.YEAR) == mesic.get(Calendar.YEAR)
				&& vybrany.get(Calendar.MONTH) == mesic.get(Calendar.MONTH);
		for (int i = 0; i < dny.length; i++) {
			JButton b = dny[i];
			int den = i - posun + 1;
			if (den < 1 || den > pocet) {
				b.setText("");
				b.putClientProperty("den", null);
				// prazdne pole nenese zvyrazneni dne, ktery na nem byl v predchozim mesici
				b.setBackground(null);
				b.setEnabled(false);
				// The sixth row (indices 35 to 41) is shown only when the month reaches it: posun
				// 2 with 31 days needs 33 cells and hides it, while posun 5 with 31 days needs 36
				// and keeps it. Empty cells in the first five rows stay visible but disabled,
				// which holds the grid shape.
				b.setVisible(i < 35 || posun + pocet > 35);
				continue;
			}
			b.setVisible(true);
			b.setEnabled(true);
			b.setText(String.valueOf(den));
			b.putClientProperty("den", Integer.valueOf(den));
			// The highlight needs both the same month and the same day, so a selected 5th does not
			// light up the 5th of another month.
			boolean jeVybrany = tentoMesicVybrany && den == vybrany.get(Calendar.DAY_OF_MONTH);
			boolean jeDnes = tentoMesicDnes && den == dnes.get(Calendar.DAY_OF_MONTH);
			// Today is shown bold and, unless it is selected, in DNES; the selected day gets white
			// text on VYBRANY.
			b.setFont(b.getFont().deriveFont(jeDnes ? Font.BOLD : Font.PLAIN));
			if (jeVybrany) {
				b.setBackground(VYBRANY);
				b.setForeground(Color.white);
			}
			else {
				b.setBackground(null);
				b.setForeground(jeDnes ? DNES : null);
			}
		}
		dnyPanel.revalidate();
		dnyPanel.repaint();
	}

	/**
	 * Potvrdi vyber a zavre dialog.
	 */
	public void ok() {
		// Works on a copy, so vybrany keeps its time even when the time row is hidden and the
		// result is forced to midnight.
		GregorianCalendar v = (GregorianCalendar) vybrany.clone();
		if (clockPickerVisible) {
			v.set(Calendar.HOUR_OF_DAY, ((Number) hodinySpinner.getValue()).intValue());
			v.set(Calendar.MINUTE, ((Number) minutySpinner.getValue()).intValue());
		}
		else {
			v.set(Calendar.HOUR_OF_DAY, 0);
			v.set(Calendar.MINUTE, 0);
		}
		v.set(Calendar.SECOND, 0);
		v.set(Calendar.MILLISECOND, 0);
		returnValue = v.getTime();
		dispose();
	}

	/**
	 * Zavre dialog bez vyberu (getReturnValue() vrati null).
	 */
	public void cancel() {
		returnValue = null;
		dispose();
	}

	/**
	 * Pri zobrazeni se dialog prizpusobi obsahu a vycentruje na vlastnika.
	 */
	public void show() {
		// Cleared before each showing, so a value confirmed during an earlier showing is not
		// reported if this one ends without ok().
		returnValue = null;
		pack();
		// Centres the dialog on its owner; with a null owner, Swing centres it on the screen.
		setLocationRelativeTo(getOwner());
		super.show();
	}
}
