/*
 * Swing panel that turns the user's choices into a live price breakdown for a shipment, or into a
 * message saying why it cannot be sent. The constructor loads the texts, then `init` builds the
 * layout and listeners, then `naplnStaty` fills the states. Choosing a state refills the shipment
 * kinds (`naplnDruhy`). Choosing a kind rebuilds the service checkboxes and enables the input
 * fields (`zmenaDruhu`). Every later edit ends in `prepocitej`, which reads the inputs into a
 * `ZadaneUdaje` and asks the selected `Zasilka` copy for the prices. The shared flag `plneni`
 * marks that models and components are being replaced, and listeners skip recalculation while it
 * is set.
 */
package cz.solrero.calc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.Collator;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Interaktivni kalkulator postovneho: uzivatel vybere stat a druh zasilky,
 * zada hmotnost (u zasilek ocenovanych dle rozmeru rozmer), udanou cenu,
 * dobirku s poukazkou a doplnkove sluzby; panel prubezne ukazuje cenu
 * (zakladni sazba, priplatek, sluzby, dobirka, celkem), nebo duvod, proc
 * zasilku s temito udaji podat nelze.
 */
public class KalkPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Base name of the properties bundle with the panel's texts.
	 */
	private static final String BUNDLE = "cz.solrero.calc.KalkPanel";

	/**
	 * Null when no bundle could be loaded; `text` then returns the keys themselves.
	 */
	private ResourceBundle texty;
	private Locale locale;
	/**
	 * When false, `init` adds a button that closes the panel's window.
	 */
	private boolean vestaveny;

	private JComboBox statCombo = new JComboBox();
	private JComboBox druhCombo = new JComboBox();
	/**
	 * The documents are kept as fields because `getZadaneUdaje` reads their numeric values and the
	 * recalculation listener is attached to them.
	 */
	private DoubleDocument hmotnostDoc = new DoubleDocument(3, false);
	private DoubleDocument rozmerDoc = new DoubleDocument(0, false);
	private DoubleDocument udanaDoc = new DoubleDocument(2, false);
	private DoubleDocument dobirkaDoc = new DoubleDocument(2, false);
	private JTextField hmotnostField = new JTextField(hmotnostDoc, "", 8);
	private JTextField rozmerField = new JTextField(rozmerDoc, "", 8);
	private JTextField udanaField = new JTextField(udanaDoc, "", 8);
	private JTextField dobirkaField = new JTextField(dobirkaDoc, "", 8);
	private JLabel hmotnostInfo = new JLabel();
	private JLabel rozmerInfo = new JLabel();
	private JComboBox poukazkaCombo = new JComboBox();
	private JCheckBox vyplStrojCheck = new JCheckBox();
	private JPanel sluzbyPanel = new JPanel(new GridLayout(0, 1));
	/**
	 * Holds the same checkboxes as `sluzbyPanel`; `prepocitej` uses it to copy the service state
	 * reported by `zasilka` back onto the boxes.
	 */
	private ArrayList<JCheckBox> sluzbyCheck = new ArrayList<JCheckBox>();

	private JLabel zakladniHodnota = new JLabel();
	private JLabel priplatekHodnota = new JLabel();
	private JLabel sluzbyHodnota = new JLabel();
	private JLabel dobirkaHodnota = new JLabel();
	private JLabel celkemHodnota = new JLabel();
	/**
	 * Starts as a single space so the message row keeps its height even when there is nothing to
	 * report.
	 */
	private JLabel zprava = new JLabel(" ");

	/** vlastni kopie zasilek, aby panel nemenil sdilene instance kalkulatoru */
	private Zasilka zasilka = null;

	/** probiha naplnovani komponent - udalosti se neprepocitavaji */
	private boolean plneni = false;

	/**
	 * @param locale jazyk textu panelu (cestina, nebo anglictina)
	 * @param vestaveny panel je soucasti okna aplikace; neni-li, ma tlacitko
	 * pro zavreni sveho okna
	 */
	public KalkPanel(Locale locale, boolean vestaveny) {
		// A null locale falls back to the JVM default.
		this.locale = locale != null ? locale : Locale.getDefault();
		this.vestaveny = vestaveny;
		try {
			// The no-fallback control skips the default-locale candidates, and only properties
			// files are looked up; if no bundle matches, the exception below leaves `texty` null.
			texty = ResourceBundle.getBundle(BUNDLE, this.locale,
					ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES));
		} catch (MissingResourceException ex) {
			texty = null;
		}
		// `init` must run first: `naplnStaty` ends in `zmenaDruhu` and `prepocitej`, which write
		// to components placed and wired in `init`, so the panel opens already showing a price.
		init();
		naplnStaty();
	}

	/** text z ResourceBundle (klic, neni-li) */
	protected String text(String klic) {
		// A missing bundle or missing key shows the key instead of throwing, so the panel still
		// works without texts.
		if (texty == null) return klic;
		try {
			return texty.getString(klic);
		} catch (MissingResourceException ex) {
			return klic;
		}
	}

	private String cena(double c) {
		// A new formatter is built on each call, fixed to two decimals with the locale's grouping;
		// for an English locale 1234.5 becomes "1,234.50", followed by the text under key "mena".
		NumberFormat nf = NumberFormat.getNumberInstance(locale);
		nf.setMinimumFractionDigits(2);
		nf.setMaximumFractionDigits(2);
		return nf.format(c) + " " + text("mena");
	}

	// ---------------------------------------------------------------- rozlozeni

	private void pridej(JPanel p, Component c, int x, int y, int sirka, double vaha) {
		// Components with positive weight stretch horizontally; zero-weight ones keep their
		// preferred size and sit left-aligned.
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = x;
		gc.gridy = y;
		gc.gridwidth = sirka;
		gc.weightx = vaha;
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = vaha > 0 ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
		gc.insets = new Insets(3, 5, 3, 5);
		p.add(c, gc);
	}

	private void init() {
		setLayout(new BorderLayout());

		JPanel udaje = new JPanel(new GridBagLayout());
		udaje.setBorder(BorderFactory.createTitledBorder(text("titulek")));
		// `r` is the grid row; only the last `pridej` of each row post-increments it, so a label
		// and its field share a row.
		int r = 0;
		pridej(udaje, new JLabel(text("stat")), 0, r, 1, 0);
		pridej(udaje, statCombo, 1, r++, 2, 1);
		pridej(udaje, new JLabel(text("druh")), 0, r, 1, 0);
		pridej(udaje, druhCombo, 1, r++, 2, 1);
		pridej(udaje, new JLabel(text("hmotnost")), 0, r, 1, 0);
		// The field takes one column and the info label fills column 2, which carries the row's
		// weight.
		pridej(udaje, hmotnostField, 1, r, 1, 0);
		pridej(udaje, hmotnostInfo, 2, r++, 1, 1);
		pridej(udaje, new JLabel(text("rozmer")), 0, r, 1, 0);
		pridej(udaje, rozmerField, 1, r, 1, 0);
		pridej(udaje, rozmerInfo, 2, r++, 1, 1);
		pridej(udaje, new JLabel(text("udana")), 0, r, 1, 0);
		pridej(udaje, udanaField, 1, r++, 1, 0);
		pridej(udaje, new JLabel(text("dobirka")), 0, r, 1, 0);
		pridej(udaje, dobirkaField, 1, r++, 1, 0);
		pridej(udaje, new JLabel(text("poukazka")), 0, r, 1, 0);
		pridej(udaje, poukazkaCombo, 1, r++, 2, 1);
		vyplStrojCheck.setText(text("vyplStroj"));
		pridej(udaje, vyplStrojCheck, 1, r++, 2, 1);

		JPanel sluzby = new JPanel(new BorderLayout());
		sluzby.setBorder(BorderFactory.createTitledBorder(text("sluzby")));
		JPanel sluzbyObal = new JPanel(new BorderLayout());
		// Placing the grid at NORTH of a wrapper keeps the checkboxes at preferred height at the
		// top instead of stretching across the scroll viewport.
		sluzbyObal.add(sluzbyPanel, BorderLayout.NORTH);
		sluzby.add(new JScrollPane(sluzbyObal), BorderLayout.CENTER);

		JPanel vysledek = new JPanel(new GridBagLayout());
		vysledek.setBorder(BorderFactory.createTitledBorder(text("vysledek")));
		r = 0;
		pridej(vysledek, new JLabel(text("zakladni")), 0, r, 1, 0);
		pridej(vysledek, zakladniHodnota, 1, r++, 1, 1);
		pridej(vysledek, new JLabel(text("priplatek")), 0, r, 1, 0);
		pridej(vysledek, priplatekHodnota, 1, r++, 1, 1);
		pridej(vysledek, new JLabel(text("cenaSluzeb")), 0, r, 1, 0);
		pridej(vysledek, sluzbyHodnota, 1, r++, 1, 1);
		pridej(vysledek, new JLabel(text("cenaDobirky")), 0, r, 1, 0);
		pridej(vysledek, dobirkaHodnota, 1, r++, 1, 1);
		JLabel celkem = new JLabel(text("celkem"));
		celkem.setFont(celkem.getFont().deriveFont(Font.BOLD));
		celkemHodnota.setFont(celkemHodnota.getFont().deriveFont(Font.BOLD));
		pridej(vysledek, celkem, 0, r, 1, 0);
		pridej(vysledek, celkemHodnota, 1, r++, 1, 1);
		pridej(vysledek, zprava, 0, r++, 2, 1);

		JPanel levy = new JPanel(new BorderLayout());
		levy.add(udaje, BorderLayout.NORTH);
		levy.add(vysledek, BorderLayout.CENTER);
		add(levy, BorderLayout.CENTER);
		add(sluzby, BorderLayout.EAST);

		if (!vestaveny) {
			JPanel tlacitka = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			JButton zavrit = new JButton(text("zavrit"));
			zavrit.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// `getWindowAncestor` returns null while the panel is not inside a window, so
					// nothing is disposed then.
					Window w = SwingUtilities.getWindowAncestor(KalkPanel.this);
					if (w != null) w.dispose();
				}
			});
			tlacitka.add(zavrit);
			add(tlacitka, BorderLayout.SOUTH);
		}

		statCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A change of state reloads the shipment kinds, which also recalculates.
				if (!plneni) naplnDruhy();
			}
		});
		druhCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!plneni) zmenaDruhu();
			}
		});
		// One listener serves both the postal-order combo and the franking-machine checkbox.
		ActionListener prepocet = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!plneni) prepocitej();
			}
		};
		poukazkaCombo.addActionListener(prepocet);
		vyplStrojCheck.addActionListener(prepocet);
		// Every document change, including programmatic ones, goes through `zmenaTextu` and its
		// `plneni` check.
		DocumentListener dl = new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				zmenaTextu();
			}

			public void removeUpdate(DocumentEvent e) {
				zmenaTextu();
			}

			public void changedUpdate(DocumentEvent e) {
				zmenaTextu();
			}
		};
		hmotnostDoc.addDocumentListener(dl);
		rozmerDoc.addDocumentListener(dl);
		udanaDoc.addDocumentListener(dl);
		dobirkaDoc.addDocumentListener(dl);
	}

	private void zmenaTextu() {
		if (plneni) return;
		prepocitej();
	}

	// ---------------------------------------------------------------- naplneni

	private void naplnStaty() {
		Stat[] staty = KalkApi.getStaty();
		// Names are sorted with Czech collation whatever the panel locale is.
		final Collator col = Collator.getInstance(new Locale("cs", "CZ"));
		Arrays.sort(staty, new Comparator<Stat>() {
			public int compare(Stat a, Stat b) {
				// tuzemsko vzdy prvni
				if (a.skupina == Stat.SKUPINA_TUZEMSKO && b.skupina != Stat.SKUPINA_TUZEMSKO) return -1;
				if (b.skupina == Stat.SKUPINA_TUZEMSKO && a.skupina != Stat.SKUPINA_TUZEMSKO) return 1;
				// Two domestic or two foreign states compare by name only.
				return col.compare(a.nazev, b.nazev);
			}
		});
		// The guard keeps listener calls during the model swap from doing any work; `naplnDruhy`
		// is then called exactly once, explicitly.
		plneni = true;
		statCombo.setModel(new DefaultComboBoxModel(staty));
		plneni = false;
		naplnDruhy();
	}

	private void naplnDruhy() {
		// Null when the state list is empty, which gives an empty kind list.
		Stat stat = (Stat)statCombo.getSelectedItem();
		Zasilka[] zasilky = stat == null ? null : KalkApi.getZasilkyProStat(stat.kod);
		ArrayList<Zasilka> kopie = new ArrayList<Zasilka>();
		if (zasilky != null) {
			for (int i = 0; i < zasilky.length; i++) {
				kopie.add(zasilky[i].kopie(zasilky[i].getSkupina()));
			}
		}
		// Remembers the previously chosen kind's code, so switching state keeps that kind selected
		// when the new state offers it; otherwise the new model's first item stays selected.
		String puvodni = zasilka != null ? zasilka.getKod() : null;
		plneni = true;
		druhCombo.setModel(new DefaultComboBoxModel(kopie.toArray()));
		for (Zasilka z : kopie) {
			if (z.getKod().equals(puvodni)) druhCombo.setSelectedItem(z);
		}
		plneni = false;
		// Called even when the selected kind did not change, so services and fields are always
		// rebuilt for the new copies.
		zmenaDruhu();
	}

	private void zmenaDruhu() {
		// May be null when the state offers no kinds; the else branch below then disables the
		// inputs.
		zasilka = (Zasilka)druhCombo.getSelectedItem();
		// Replacing the postal-order model here could otherwise trigger the shared recalculation
		// listener halfway through the rebuild.
		plneni = true;
		sluzbyPanel.removeAll();
		sluzbyCheck.clear();
		if (zasilka != null) {
			zasilka.reset();
			// For example, a maximum of 2000.0 is shown as "2000" through `cislo`.
			hmotnostInfo.setText(MessageFormat.format(text("maxHmotnost"), new Object[] { cislo(zasilka.getMaxHmotnost()) }));
			rozmerField.setEnabled(zasilka.isDleRozmeru());
			// Disabled fields are read as 0 by `getZadaneUdaje`, so a kind with no declared-value
			// limit ignores whatever text remains in the field.
			udanaField.setEnabled(zasilka.getMaxUdanaCena() > 0);
			dobirkaField.setEnabled(zasilka.isAllowDobirka());
			poukazkaCombo.setModel(new DefaultComboBoxModel(zasilka.getPoukazky()));
			poukazkaCombo.setEnabled(zasilka.isAllowDobirka());
			for (int i = 0; i < zasilka.getPocetDoplSluzeb(); i++) {
				final DoplSluzba s = zasilka.getDoplSluzba(i);
				final JCheckBox cb = new JCheckBox(s.getNazev());
				// The action command carries the service code, which `prepocitej` uses to look up
				// the checked state.
				cb.setActionCommand(s.getKod());
				cb.setToolTipText(s.getKod());
				// dobirku oznacuje kalkulator sam podle castky dobirky
				cb.setEnabled(!s.isDobirkova());
				cb.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						zmenaSluzby(cb, s);
					}
				});
				sluzbyCheck.add(cb);
				sluzbyPanel.add(cb);
			}
			// With no services, a placeholder label fills the otherwise empty list.
			if (zasilka.getPocetDoplSluzeb() == 0) {
				sluzbyPanel.add(new JLabel(text("zadneSluzby")));
			}
		} else {
			hmotnostInfo.setText("");
			rozmerField.setEnabled(false);
			udanaField.setEnabled(false);
			dobirkaField.setEnabled(false);
			poukazkaCombo.setModel(new DefaultComboBoxModel());
			poukazkaCombo.setEnabled(false);
		}
		plneni = false;
		// Components were removed and added after layout, so the panel needs revalidation and
		// repainting to show the new set.
		sluzbyPanel.revalidate();
		sluzbyPanel.repaint();
		// Runs only after `plneni` is cleared, otherwise the result would be skipped by nothing
		// but left stale.
		prepocitej();
	}

	private void zmenaSluzby(JCheckBox cb, DoplSluzba s) {
		if (zasilka == null || plneni) return;
		// A false result means the change was refused. The box is restored to the state the
		// shipment reports, and the price is recalculated. The error is shown last because
		// `prepocitej` clears the message label and would erase it.
		if (!zasilka.setSluzbaChecked(s.getKod(), cb.isSelected())) {
			cb.setSelected(zasilka.isSluzbaChecked(s.getKod()));
			prepocitej();
			zobrazChybu(MessageFormat.format(text("sluzbaVylucuje"), new Object[] { s.getNazev() }));
			return;
		}
		prepocitej();
	}

	private static String cislo(double d) {
		// Whole numbers drop the ".0": 2000.0 gives "2000", while 0.5 stays "0.5".
		if (d == Math.rint(d)) return String.valueOf((long)d);
		return String.valueOf(d);
	}

	// ---------------------------------------------------------------- vypocet

	/** zadane udaje podle komponent panelu */
	protected ZadaneUdaje getZadaneUdaje() {
		ZadaneUdaje zu = new ZadaneUdaje();
		zu.hmotnost = hmotnostDoc.getDouble();
		// The dimension is truncated to an int, so 250.7 is sent as 250.
		zu.rozmer = rozmerField.isEnabled() ? (int)rozmerDoc.getDouble() : 0;
		zu.udanaCena = udanaField.isEnabled() ? udanaDoc.getDouble() : 0;
		zu.cena = zu.udanaCena;
		zu.dobirka = dobirkaField.isEnabled() ? dobirkaDoc.getDouble() : 0;
		Poukazka p = (Poukazka)poukazkaCombo.getSelectedItem();
		// A postal-order label is passed only when a positive cash-on-delivery amount is entered;
		// for a non-COD order it is null anyway.
		zu.nazevPoukazky = (p != null && zu.dobirka > 0) ? p.getDobirka() : null;
		zu.setTypSazby(vyplStrojCheck.isSelected() ? "vyplStroj" : null);
		zu.setKodTypuZasilky(zasilka != null ? zasilka.getKod() : null);
		// The panel asks for all four checks: weight, declared value, cash on delivery and
		// services.
		zu.kontroluj = ZadaneUdaje.KONTROLA_HMOTNOSTI | ZadaneUdaje.KONTROLA_UDANE_CENY
				| ZadaneUdaje.KONTROLA_DOBIRKY | ZadaneUdaje.KONTROLA_SLUZEB;
		zu.zdrojUdalosti = "KalkPanel";
		return zu;
	}

	private void vymazVysledek() {
		zakladniHodnota.setText("");
		priplatekHodnota.setText("");
		sluzbyHodnota.setText("");
		dobirkaHodnota.setText("");
		celkemHodnota.setText("");
	}

	private void zobrazChybu(String text) {
		zprava.setForeground(Color.RED);
		zprava.setText(text);
	}

	/** spocita cenu podle zadanych udaju a zobrazi ji, nebo duvod odmitnuti */
	public void prepocitej() {
		vymazVysledek();
		zprava.setText(" ");
		rozmerInfo.setText("");
		if (zasilka == null) {
			// "nelzeDruh" is shown only when a state is selected but yields no kind; with no state
			// the message stays blank.
			zobrazChybu(statCombo.getSelectedItem() != null ? text("nelzeDruh") : " ");
			return;
		}
		ZadaneUdaje zu = getZadaneUdaje();
		// A category is looked up only for a positive dimension; when none matches, the info label
		// stays empty.
		if (zu.rozmer > 0) {
			String kat = KalkApi.getKategorieProRozmer(zu.rozmer);
			if (kat != null) rozmerInfo.setText(MessageFormat.format(text("kategorie"), new Object[] { kat }));
		}
		// A result of zero or less is treated as refusal and takes the error branch below.
		double cena = zasilka.getCena(zu);
		// stav sluzby dobirka mohl zmenit kalkulator
		for (JCheckBox cb : sluzbyCheck) {
			// The checkbox's action command is the service code set in `zmenaDruhu`.
			boolean stav = zasilka.isSluzbaChecked(cb.getActionCommand());
			if (cb.isSelected() != stav) cb.setSelected(stav);
		}
		// Each part of the breakdown is requested separately from the same inputs after the total
		// has been computed.
		if (cena > 0) {
			zakladniHodnota.setText(cena(zasilka.getZaklSazba(zu)));
			priplatekHodnota.setText(cena(zasilka.getPriplatekDleCeny(zu)));
			sluzbyHodnota.setText(cena(zasilka.getCenaSluzeb(zu)));
			dobirkaHodnota.setText(cena(zasilka.getCenaZaDobirku(zu)));
			celkemHodnota.setText(cena(cena));
			zprava.setForeground(Color.BLACK);
			zprava.setText(" ");
		} else {
			// Falls back to the generic "nelze" text when the shipment gives no reason.
			zobrazChybu(zasilka.getChyba() != null ? zasilka.getChyba() : text("nelze"));
		}
	}

	/** zvoleny druh zasilky (kopie, kterou panel pocita) */
	public Zasilka getZasilka() {
		// Returns the panel's own working copy, so callers see the current service state and last
		// error.
		return zasilka;
	}
}
