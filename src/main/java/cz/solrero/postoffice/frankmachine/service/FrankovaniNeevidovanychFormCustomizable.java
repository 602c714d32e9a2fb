/*
 * Builds a Swing form for franking mail that is not recorded piece by piece: the user picks a cost
 * centre, mail type, weight and additional services, and the form prices them from the rate
 * tables, sends a franking request to the active machine and books each franking event it is
 * notified about. Start works out the price, locks the controls and calls frankuj, which writes
 * the current mail context into NeopostMachineManager's static setters before calling
 * FrankService.frank. Stop starts two timers (default delays 4000 and 7000 ms): one sends a
 * zero-value request to the machine, the other unlocks the controls and closes the dialog if a
 * close was requested meanwhile. frankingPerformed uses the prices stored at Start to split each
 * event's postage into base rate and surcharge, shows the result in the info panel and records it
 * through MailCounterAPI.
 */
package cz.solrero.postoffice.frankmachine.service;

import cz.solrero.calc.DoplSluzba;
import cz.solrero.calc.KalkApi;
import cz.solrero.calc.Sazby;
import cz.solrero.calc.Zasilka;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.SimpleValueDialog;
import cz.solrero.postoffice.ZadaneUdaje;
import cz.solrero.postoffice.frankmachine.NeopostMachineManager;
import cz.solrero.postoffice.frankmachine.exception.InitFrankMachineException;
import cz.solrero.postoffice.frankmachine.machine.FramaFrankMachine;
import cz.solrero.postoffice.frankmachine.machine.FrankMachineFactory;
import cz.solrero.postoffice.frankmachine.machine.NeopostIJ35FrankMachine;
import cz.solrero.postoffice.frankmachine.model.FrankRequest;
import cz.solrero.postoffice.frankmachine.model.FrankResponse;
import cz.solrero.postoffice.i18n.PostofficeI18nMessage;
import cz.solrero.postoffice.mailcounter.MailCounterAPI;
import cz.solrero.tools.DateUtil;
import cz.solrero.tools.FrankMaschineTools;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.datepicker.DatePickerDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * Formulář frankování neevidovaných zásilek s volbou typu, hmotnosti a doplňkových služeb.
 *
 */
public class FrankovaniNeevidovanychFormCustomizable extends FrankovaniNeevidovanychForm {

	/**
	 * Configuration key for the safeModeTimer delay in milliseconds; when the key is missing,
	 * initTab writes the default 7000 into the configuration.
	 */
	private static final String KEY_SAFE_MODE_DELAY = "franking.safemode.delay";

	/**
	 * Configuration key for the turnOffFrankMachineTimer delay; when it is absent, initTab stores
	 * the default 4000 ms.
	 */
	private static final String KEY_SAFE_MODE_RESET_MACHINE_DELAY = "franking.safemode.resetFrankMachine.delay";

	/**
	 * Okraj pro ktery se povazuji castky za stejne.
	 */
	private static final double ROUND_MARGIN = 0.001;

	/**
	 * Two-decimal format for the surcharge string that frankingPerformed passes to MailCounterAPI,
	 * e.g. 5 is formatted as 5.00.
	 */
	private static DecimalFormat priceFormat = new DecimalFormat("0.00");

	private JPanel infoPanel;

	private JPanel stavPanel;

	/**
	 * Holds the franking date as read-only text in the default date format; frankingPerformed
	 * parses it and books with this date instead of the event's own date.
	 */
	private final JTextField datumField = new JTextField();

	/**
	 * Label-printing choice: its initial state comes from the constructor, and it is locked while
	 * franking runs.
	 */
	private JCheckBox tiskNaStitkyCheckBox = new JCheckBox(getMessage("tiskNaStitkyCheckBox"));

	/**
	 * Shows the minutes and seconds since the last franking event; clockTimer refreshes it.
	 */
	private JLabel timerLabel;

	/**
	 * Groups the cost-centre radio buttons so that only one can be selected; setEnabledAll locks
	 * them during franking.
	 */
	private ButtonGroup strediskoButtonGroup = new ButtonGroup();

	private JButton startFrankingButton;

	private JButton stopFrankingButton;

	/**
	 * Po zastaveni frankovani odesle na stroj frankovani s nulovou hodnotou.
	 */
	private Timer turnOffFrankMachineTimer;

	/**
	 * Priznak, ze se ma dialog zavrit po ukonceni frankovani.
	 */
	private boolean closing = false;

	/**
	 * Priznak jestli probiha frankovani. Pokud probiha, dialog se zavre
	 * az po ukonceni frankovani.
	 */
	private boolean frankingInProgress = false;

	/**
	 * Komponenta, která byla nastavena na červeno, když chybělo nastavení
	 */
	private JComponent selectedComponent = null;

	/**
	 * Ramecek komponenty {@link #selectedComponent}
	 */
	private Border originalBorder;

	/**
	 * Barva {@link #selectedComponent}
	 */
	private Color originalColor;
	
	/**
	 * Vybrane stredisko
	 */
	private Object vybraneStrediskoId = 0;

	/**
	 * Built on first use by getPriceFormatCurrencyUnit and then shared by all instances, because
	 * the field is static.
	 */
	private static DecimalFormat priceFormatCurrencyUnit;

	/**
	 * Label ve stavovem radku dole.
	 */
	private JLabel statusBarLabel;

	/**
	 * Panel s doplnkovymi sluzbami
	 *
	 */
	private JPanel additionalServicesPanel;

	/**
	 * Kombobox typu zasilky
	 *
	 */
	private JComboBox mailTypeComboBox;

	/**
	 * Kombobox vahy
	 *
	 */
	private JComboBox mailWeightComboBox;

	/**
	 * Mapovani nazvu sluzby na panelu na doplnkovou sluzbu.
	 */
	private Map<String, DoplSluzba> additionalServicesCodes = new HashMap<String, DoplSluzba>();

	/**
	 * Cena zasilky
	 *
	 */
	private JTextField mailPriceField;

	/**
	 * Services whose checkboxes are ticked; both price getters iterate this list, and
	 * refreshAdditionalServicesPanel empties it.
	 */
	private List<DoplSluzba> selectedServices = new ArrayList<DoplSluzba>();

	/**
	 * Base price captured when Start was pressed; frankingPerformed adds
	 * lastAdditionalServicesPrice to it to recognise events franked at that price.
	 */
	private double lastMailPrice;

	/**
	 * Sum of the selected service prices, captured at Start together with lastMailPrice.
	 */
	private double lastAdditionalServicesPrice;

	/**
	 * Po zastaveni frankovani znovu povoli ovladaci prvky a ukonci frankovani.
	 */
	private Timer safeModeTimer;

	/**
	 * Fires every 100 ms to refresh timerLabel; it is started by the first valid franking event.
	 */
	private Timer clockTimer;

	/**
	 * Formats elapsed milliseconds as minutes and seconds, e.g. 75000 ms becomes 01:15.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");

	/**
	 * Shows a weight in whole grams with a g suffix, e.g. 49.6 becomes 50 g.
	 */
	private DecimalFormat gramy = new DecimalFormat("0 g");

	/**
	 * Time of the last franking event; initTab sets it so the clock first counts from the form's
	 * creation.
	 */
	private Date posledniFrankovani;

	/**
	 * Priznak jestli je aktivnim strojem FRAMA - v tom pripade se nezobrazuje
	 * spodni panel s tlacitky.
	 */
	private Boolean isFrama;

	/**
	 * Příznak CZ služeb.
	 */
	private boolean czSluzby = true;

	/**
	 * Pieces franked since the last Start; it is reset on every Start and shown in brackets after
	 * each event's count.
	 */
	private int pocetCelkem;

	/**
	 * Set only in the Start handler and not cleared anywhere in this class.
	 */
	private boolean startButtonWasPressed = false;

	/**
	 * super runs first, then the field initialisers create the label checkbox, so the body can set
	 * its state before initTab builds the panels and timers.
	 */
	public FrankovaniNeevidovanychFormCustomizable(FrankovaniNeevidovanychDialog parent, boolean czSluzby, boolean naStitek) {
		super(parent);
		this.czSluzby = czSluzby;
		tiskNaStitkyCheckBox.setSelected(naStitek);
		initTab();
	}

	public boolean isCzSluzby() {
		return czSluzby;
	}

	/**
	 * Reports whether Start was ever pressed with a positive price, not whether the machine
	 * actually franked anything.
	 */
	public boolean isFrankingHappened() {
		return startButtonWasPressed;
	}

	/**
	 * Called only when the active machine is not Frama; Start and Stop switch each other's enabled
	 * state so that only one of them is usable at a time.
	 */
	private JPanel createBottomPanel() {
		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 5));

		startFrankingButton = new JButton(new AbstractAction(getMessage("startFrankingButton")) {

			public void actionPerformed(ActionEvent e) {
				// A zero price, which getMailPrice returns when no weight can be parsed, gets a
				// warning instead of a franking run.
				double mailPrice = getMailPrice();
				if (mailPrice > 0) {
					startButtonWasPressed = true;
					// The controls are locked and the progress flag is set before frankuj, so a
					// cancel during the run only marks the dialog for closing.
					setEnabledAll(false);
					pocetCelkem = 0;
					startFrankingButton.setEnabled(false);
					stopFrankingButton.setEnabled(true);
					tiskNaStitkyCheckBox.setEnabled(false);
					setFrankingInProgress(true);
					// These stored prices are the reference that frankingPerformed compares every
					// event against until the next Start; the locked controls stop them from being
					// changed mid-run.
					lastMailPrice = getMailPrice();
					lastAdditionalServicesPrice = getAdditionalServicesPrice(getMailTypeCode(), getMailWeight());

					// If frankuj returns early (machine inactive, count dialog cancelled), the
					// controls stay locked with Stop enabled, and Stop then takes the normal
					// unlock path.
					frankuj();
				} else {
					String message = getMessage("message.VybertePozadovanouSazbu");
					SPDialog.messageStr(getParentFrankingDialog(), message, JOptionPane.WARNING_MESSAGE);
				}
			}

		});
		bottomPanel.add(startFrankingButton);

		stopFrankingButton = new JButton(new AbstractAction(getMessage("stopFrankingButton")) {

			public void actionPerformed(ActionEvent e) {

				// Disabled at once so Stop is handled only once per run; safeModeTimer later
				// re-enables Start.
				stopFrankingButton.setEnabled(false);

				try {
					// A failure while stopping the machine is only logged; the timers still start,
					// so the form is always unlocked again.
					stopIJ40Machine();
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				// Both timers use the shared TimerActionListener; each one stops itself after
				// firing once.
				safeModeTimer.start();
				turnOffFrankMachineTimer.start();
			}

		});
		stopFrankingButton.setEnabled(false);
		bottomPanel.add(stopFrankingButton);

		statusBarLabel = new JLabel();
		bottomPanel.add(statusBarLabel);

		bottomPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		return bottomPanel;
	}

	/**
	 * A fixed 2000×200 box holds a scrolling vertical list; the inner subPanel is kept in
	 * additionalServicesPanel so refreshes can replace its checkboxes.
	 */
	private JPanel createAdditionalServicesPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.setOpaque(false);
		panel.setMinimumSize(new Dimension(2000, 200));
		panel.setPreferredSize(new Dimension(2000, 200));
		panel.setMaximumSize(new Dimension(2000, 200));

		JPanel subPanel = new JPanel();
		subPanel.setLayout(new BoxLayout(subPanel, BoxLayout.Y_AXIS));
		subPanel.setBackground(FrankovaniNeevidovanychDialog.windowBGColor);
		JScrollPane scroll = new JScrollPane(subPanel);
		scroll.setOpaque(false);
		scroll.setBorder(BorderFactory.createTitledBorder(getMessage("doplnkoveSluzbyPanel")));
		panel.add(Box.createHorizontalStrut(20));
		panel.add(scroll);
		panel.add(Box.createHorizontalGlue());

		additionalServicesPanel = subPanel;
		// Reads mailTypeComboBox, so createCenterPanel must build the type panel before this one.
		refreshAdditionalServicesPanel();
		return panel;
	}

	/**
	 * Checkboxes are looked up by service name, so two services with the same name share one map
	 * entry. selectedServices is cleared here, since the recreated checkboxes start unchecked.
	 */
	private void refreshAdditionalServicesPanel() {
		additionalServicesPanel.removeAll();
		additionalServicesCodes.clear();
		selectedServices.clear();
		Zasilka zasilka = ((MailItem)mailTypeComboBox.getSelectedItem()).getMail();
		for (int i = 0; i < zasilka.getPocetDoplSluzeb(); i++) {
			DoplSluzba service = zasilka.getDoplSluzba(i);
			JCheckBox checkBox = new JCheckBox(service.getNazev());
			checkBox.setOpaque(false);
			checkBox.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent arg0) {
					JCheckBox checkBox = (JCheckBox)arg0.getSource();
					// The service is looked up by the checkbox's label text, which is the key used
					// in the put below.
					DoplSluzba service = additionalServicesCodes.get(checkBox.getText());
					if (checkBox.isSelected())
						selectedServices.add(service);
					else
						selectedServices.remove(service);
					refreshMailPriceField();
				}

			});
			additionalServicesPanel.add(checkBox);
			additionalServicesCodes.put(service.getNazev(), service);
		}
		// revalidate lays out the new checkboxes again after removeAll.
		additionalServicesPanel.revalidate();
	}

	/**
	 * Vraci cenu vsech doplnkovych sluzeb vybranych na panelu.
	 */
	private double getAdditionalServicesPrice(String mailTypeCode, double weight) {
		// Adds up the per-service prices from getAdditionalServicesPrices; the result is 0.0 when
		// nothing is ticked.
		double resultPrice = 0.0;
		Map<DoplSluzba, Double> services = getAdditionalServicesPrices(mailTypeCode, weight);
		for (Double servicePrice : services.values()) {
			resultPrice += servicePrice;
		}
		return resultPrice;
	}

	/**
	 * Prices each ticked service for today under the tariff vyplStroj with the given mail code and
	 * weight; frankuj also hands this map to NeopostMachineManager.
	 */
	private Map<DoplSluzba, Double> getAdditionalServicesPrices(String mailTypeCode, double weight) {
		Map<DoplSluzba, Double> services = new HashMap<DoplSluzba, Double>();
		for (DoplSluzba service : selectedServices) {
			double price = service.getCena(new Date(), "vyplStroj", mailTypeCode, weight);
			services.put(service, price);
		}
		return services;
	}

	/**
	 * Builds, top to bottom, type, weight, services and price; the type panel must come first
	 * because the later panels read mailTypeComboBox.
	 */
	private JPanel createCenterPanel() {
		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));
		centerPanel.setBackground(FrankovaniNeevidovanychDialog.windowBGColor);
		centerPanel.add(Box.createVerticalStrut(30));
		centerPanel.add(createMailTypePanel());
		centerPanel.add(Box.createVerticalStrut(10));
		centerPanel.add(createWeightPanel());
		centerPanel.add(Box.createVerticalStrut(15));
		centerPanel.add(createAdditionalServicesPanel());
		centerPanel.add(Box.createVerticalStrut(30));
		centerPanel.add(createMailPricePanel());
		centerPanel.add(Box.createVerticalGlue());
		return centerPanel;
	}

	private JPanel createMailPricePanel() {
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.setMaximumSize(new Dimension(2000, 22));
		panel.add(Box.createHorizontalStrut(30));
		JLabel mailPriceLabel = new JLabel(getMessage("mailPrice"));
		panel.add(mailPriceLabel);
		panel.add(Box.createHorizontalStrut(20));
		mailPriceField = new JTextField();
		mailPriceField.setEditable(false);
		mailPriceField.setMinimumSize(new Dimension(100, 22));
		mailPriceField.setPreferredSize(new Dimension(100, 22));
		mailPriceField.setMaximumSize(new Dimension(100, 22));
		panel.add(mailPriceField);
		panel.add(Box.createHorizontalGlue());

		// Fills the field straight away from the initial type and weight, which already exist when
		// this panel is built.
		refreshMailPriceField();
		return panel;
	}

	/**
	 * Shows base price plus services as a raw double, e.g. 19.0 + 5.0 gives 24.0; when the base
	 * price is 0 the field keeps its previous text.
	 */
	private void refreshMailPriceField() {
		double mailPrice = getMailPrice();
		if (mailPrice > 0.0) {
			double additionalServicePrice = getAdditionalServicesPrice(getMailTypeCode(), getMailWeight());
			mailPriceField.setText(String.valueOf(mailPrice + additionalServicePrice));
		}
	}

	/**
	 * Looks up the rate for the selected type's group at the current date under tariff vyplStroj;
	 * the ZadaneUdaje object only carries the weight into that lookup, and 0.0 comes back when no
	 * weight is available.
	 */
	private double getMailPrice() {
		Zasilka mail = ((MailItem)mailTypeComboBox.getSelectedItem()).getMail();
		ZadaneUdaje mailInfo = new ZadaneUdaje();
		double mailPrice = 0.0;
		Double weight = getMailWeight();
		if (weight == null)
			return mailPrice;
		mailInfo.hmotnost = weight;
		mailPrice = mail.getSazby().getCenaProHmotnost(mailInfo.hmotnost,
				mail.getSkupina(),
				DateUtil.getDateNow(),
				"vyplStroj");
		return mailPrice;
	}

	/**
	 * Returns null when the type combo has no selection.
	 */
	private String getMailTypeCode() {
		MailItem selectedMailItem = (MailItem)mailTypeComboBox.getSelectedItem();
		if (selectedMailItem == null)
			return null;
		return selectedMailItem.getMail().getKod();
	}

	/**
	 * Returns null for an empty or non-numeric weight; getMailPrice then gives no price (0.0).
	 */
	private Double getMailWeight() {
		if (mailWeightComboBox.getSelectedItem() == null)
			return null;
		try {
			// The weight items are strings made by String.valueOf(double), e.g. 50.0, so they
			// parse back to the same value.
			return Double.parseDouble((String)mailWeightComboBox.getSelectedItem());
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return null;
		}
	}

	private JPanel createWeightPanel() {
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.setMaximumSize(new Dimension(2000, 22));
		panel.add(Box.createHorizontalStrut(30));
		JLabel mailWeightLabel = new JLabel(getMessage("vahaZasilky"));
		panel.add(mailWeightLabel);
		panel.add(Box.createHorizontalStrut(20));
		mailWeightComboBox = new JComboBox(createMailWeightComboBoxModel());
		// A weight change rebuilds the services panel, which clears any ticked services, and then
		// reprices.
		mailWeightComboBox.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent arg0) {
				refreshAdditionalServicesPanel();
				refreshMailPriceField();
			}

		});
		mailWeightComboBox.setMinimumSize(new Dimension(100, 18));
		mailWeightComboBox.setPreferredSize(new Dimension(100, 18));
		mailWeightComboBox.setMaximumSize(new Dimension(100, 18));
		panel.add(mailWeightComboBox);
		panel.add(Box.createHorizontalGlue());

		return panel;
	}

	/**
	 * Lists today's weights of the selected type under tariff vyplStroj, skipping values of zero
	 * or below; a null list gives an empty model.
	 */
	private ComboBoxModel createMailWeightComboBoxModel() {
		Zasilka zasilka = ((MailItem)mailTypeComboBox.getSelectedItem()).getMail();
		Sazby sazby = zasilka.getSazby();
		List<String> weightsList = new ArrayList<String>();
		List<Double> xmlWeightsList = sazby.getHmotnosti(DateUtil.getDateNow(), "vyplStroj");
		if (xmlWeightsList != null) {
			for (Double weight : xmlWeightsList) {
				if (weight > 0.0)
					weightsList.add(String.valueOf(weight));
			}
		}
		return new DefaultComboBoxModel(weightsList.toArray());
	}

	/**
	 * After a type change, the new model starts with its first weight selected, and the services
	 * are rebuilt for the new type.
	 */
	private void refreshWeightPanel() {
		mailWeightComboBox.setModel(createMailWeightComboBoxModel());
		refreshAdditionalServicesPanel();
	}

	private JPanel createMailTypePanel() {
		JPanel typePanel = new JPanel();
		typePanel.setLayout(new BoxLayout(typePanel, BoxLayout.X_AXIS));
		typePanel.setOpaque(false);
		typePanel.setMaximumSize(new Dimension(2000, 24));
		typePanel.add(Box.createHorizontalStrut(30));
		JLabel mailTypeLabel = new JLabel(getMessage("typZasilky"));
		typePanel.add(mailTypeLabel);
		typePanel.add(Box.createHorizontalStrut(20));
		mailTypeComboBox = new JComboBox(createMailTypeComboBoxModel());
		// A type change reloads the weights and services before repricing, so the price is
		// computed from the new type's data.
		mailTypeComboBox.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent arg0) {
				refreshWeightPanel();
				refreshMailPriceField();
			}

		});
		typePanel.add(mailTypeComboBox);
		typePanel.add(Box.createHorizontalGlue());
		return typePanel;
	}

	/**
	 * Adds one item per mail type from KalkApi.getZasilky in that order; the first item becomes
	 * the initial selection.
	 */
	private ComboBoxModel createMailTypeComboBoxModel() {
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		Zasilka[] mails = KalkApi.getZasilky();
		for (Zasilka mail : mails) {
			model.addElement(new MailItem(mail));
		}
		return model;
	}

	/**
	 * Adapter pro zasilky. Na JComboBox se nastavuje tato trida, protoze
	 * pro JComboBox je treba spravne pouzit metodu toString, ktera nam vraci nazev
	 * zasilky.
	 *
	 */
	private class MailItem {

		private Zasilka mail;

		public MailItem(Zasilka mail) {
			this.mail = mail;
		}

		public Zasilka getMail() {
			return mail;
		}

		public String toString() {
			return mail.getNazev();
		}

	}

	/**
	 * Inicializuje rozlozeni formulare a casovace.
	 */
	private void initTab() {
		setLayout(new BorderLayout());
		add(createLeftPanel(), BorderLayout.WEST);

		// Frama machines get no Start/Stop bar; this is the first call to isFrama, which fills its
		// cache.
		if (!isFrama()) {
			add(createBottomPanel(), BorderLayout.SOUTH);
		}
		add(createCenterPanel(), BorderLayout.CENTER);

		// casovace
		posledniFrankovani = new Date();
		TimerActionListener tal = new TimerActionListener();
		clockTimer = new Timer(100, tal);
		// A missing value is written back to the configuration with its default.
		Integer delay = SPConfigure.getConfig().getInteger(KEY_SAFE_MODE_DELAY);
		if (delay == null) {
			delay = 7000;
			SPConfigure.getConfig().set(KEY_SAFE_MODE_DELAY, String.valueOf(delay));
		}
		// All three timers share one listener, which tells them apart by event source.
		safeModeTimer = new Timer(delay, tal);

		delay = SPConfigure.getConfig().getInteger(KEY_SAFE_MODE_RESET_MACHINE_DELAY);
		if (delay == null) {
			delay = 4000;
			SPConfigure.getConfig().set(KEY_SAFE_MODE_RESET_MACHINE_DELAY, String.valueOf(delay));
		}
		turnOffFrankMachineTimer = new Timer(delay, tal);
		
	}

	/**
	 * While franking runs, it only sets closing and shows the notice once, and safeModeTimer
	 * closes the dialog after Stop; otherwise it disposes the dialog at once with CANCEL_OPTION as
	 * the return value.
	 */
	public void cancel() {
		if (isFrankingInProgress()) {
			if (!closing)
				statusBarLabel.setText("Dialog se uzavře po ukončení frankování.");
			closing = true;
		} else {
			getParentFrankingDialog().dispose();
			getParentFrankingDialog().setReturnValue(JOptionPane.CANCEL_OPTION);
		}
	}

	public boolean isFrankingInProgress() {
		return frankingInProgress;
	}

	@SuppressWarnings("unchecked")
	private void setEnabledAll(ButtonGroup buttonGroup, boolean enabled) {
		Enumeration<AbstractButton> enumeration = buttonGroup.getElements();
		while (enumeration.hasMoreElements()) {
			AbstractButton button = enumeration.nextElement();
			button.setEnabled(enabled);
		}
	}

	/**
	 * Locks or unlocks the cost centres, both combos and every service checkbox; the callers
	 * switch Start, Stop and the label checkbox themselves.
	 */
	private void setEnabledAll(boolean enabled) {
		setEnabledAll(strediskoButtonGroup, enabled);
		
		mailTypeComboBox.setEnabled(enabled);
		mailWeightComboBox.setEnabled(enabled);
		for (int i = 0; i < additionalServicesPanel.getComponentCount(); i++) {
			Component component = additionalServicesPanel.getComponent(i);
			if (component instanceof JCheckBox) {
				((JCheckBox)component).setEnabled(enabled);
			}
		}
	}

	/**
	 * Spusti frankovani vybrane zasilky s cenou vcetne vybranych
	 * doplnkovych sluzeb.
	 */
	public void frankuj() {
		System.out.println("Stisknuto tlacitko Zahajit frankovani v dialogu Frankovani neevidovanych.");
		// Registers this form to receive the frankingPerformed callbacks for this run.
		FrankService.setFrankServiceListener(this);
		NeopostMachineManager.setCBDo500(false);
		// The finally block resets the cursor on every exit, including the early returns.
		getParentFrankingDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			if (!FrankMachineService.activeFrankMachine()) {
				System.out.println("Frankovaci stroj neni aktivni. Pro zapnuti - nastaveni -> frankovaci stroj.");
				System.out.println("Frankovani neevidovanych ukonceno - frankovacka neni aktivni.");
				return;
			}
			FrankRequest request = new FrankRequest();
			request.setSpustitMotor(FrankMachineService.isSpustitMotor());
			double mailPrice = getMailPrice();
			double additionalServicesPrice = getAdditionalServicesPrice(getMailTypeCode(), getMailWeight());
			double fullPrice = mailPrice + additionalServicesPrice;
			// FrankMaschineTools.modifyFrankValue turns the full price into the integer sent to
			// the machine; the same integer divided by 1000 is stored as the current postage
			// further down.
			int frankovaciHodnota = FrankMaschineTools.modifyFrankValue(fullPrice);
			request.setFrankovaciHodnota(frankovaciHodnota);

			request.setTiskNaStitky(tiskNaStitkyCheckBox.isSelected());
			// With label printing on, the user is asked for a label count; cancelling, leaving it
			// empty or entering a non-integer ends the attempt without sending anything.
			if (tiskNaStitkyCheckBox.isSelected()) {
				SimpleValueDialog dlg = new SimpleValueDialog(SimpleValueDialog.VALUE_INT, 1);
				dlg.setCaption("Počet štítků");
				dlg.show();
				if (dlg.getReturnValue() == JOptionPane.CANCEL_OPTION || dlg.getValue() == null) {
					System.out.println("Frankovani neevidovanych ukonceno - pocet stitku nezadan.");
					return;
				}
				Object value = dlg.getValue();
				try {
					int pocetKusu = Integer.parseInt(value.toString());
					System.out.println("pocet kusu:"+pocetKusu);
					request.setPocetStitku(pocetKusu);
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}
			else if (FrankService.neopostService != null && FrankService.neopostService.machine  instanceof NeopostIJ35FrankMachine) {
				SimpleValueDialog dlg = new SimpleValueDialog(SimpleValueDialog.VALUE_INT, 1);
				dlg.setCaption("Počet zásilek");
				dlg.show();
				if (dlg.getReturnValue() == JOptionPane.CANCEL_OPTION || dlg.getValue() == null) {
					System.out.println("Frankovani neevidovanych ukonceno - pocet stitku pro neopost nezadan.");
					return;
				}
				Object value = dlg.getValue();
				try {
					int pocetKusu = Integer.parseInt(value.toString());
					System.out.println("pocet kusu zasilek:"+pocetKusu);
					request.setPocetZasilek(pocetKusu);
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}


			System.out.println("FrankovaniNeevidovanychDialog.frankuj() Spustit motor: " + request.isSpustitMotor());

			Zasilka mail = ((MailItem)mailTypeComboBox.getSelectedItem()).getMail();
			
			// The mail id comes from the mail code and is stored with the postage in
			// NeopostMachineManager's static state, which every call overwrites.
			Object p911_id = ZadaneUdaje.getIdZasilky(mail.getKod());
			NeopostMachineManager.setCurrentVyplatne(frankovaciHodnota / 1000.0);
			NeopostMachineManager.setCurrentP911_id(p911_id);

			if (mail != null) {
				double zaklSazba = getMailPrice();

				NeopostMachineManager.setCurrentZakladniSazba(zaklSazba);
				NeopostMachineManager.setEvropa(null);
				NeopostMachineManager.setMimoEU(null);
				NeopostMachineManager.setCurrentHmotnost(getMailWeight());

				// Group 1 sets Europe; group 3 sets Europe and outside the EU; group 2 sets Europe
				// to false; any other group leaves both null after the resets above.
				if (mail.getSkupina() == 1) {
					NeopostMachineManager.setEvropa(true);
				} else if (mail.getSkupina() == 3) {
					NeopostMachineManager.setEvropa(true);
					NeopostMachineManager.setMimoEU(true);
				} else if (mail.getSkupina() == 2) {
					NeopostMachineManager.setEvropa(false);
				}

			} else {
				NeopostMachineManager.setCurrentZakladniSazba(-1.0);
				NeopostMachineManager.setEvropa(null);
				NeopostMachineManager.setCBDo500(false);
				NeopostMachineManager.setDo5000(null);
			}
			// Passes the service prices as computed at this moment, for the current type and
			// weight.
			NeopostMachineManager.setDoplnkoveSluzbySCenama(getAdditionalServicesPrices(getMailTypeCode(), getMailWeight()));

			// Sends the request; the franking results come back later through frankingPerformed.
			FrankService.frank(request);

		} catch (InitFrankMachineException ex) {
			ex.printStackTrace();
			SPDialog.messageStr(getMessage("error.chybaInicializace"), JOptionPane.ERROR_MESSAGE);
			return;
		} catch (Exception ex) {
			SPDialog.messageStr(getMessage("error.chybaBehemFrankovani"), JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
			return;
		} finally {
			getParentFrankingDialog().setCursor(null);
			System.out.println("Frankovani neevidovanych (spustene stiskem tlacitka) ukonceno.");
		}
	}

	/**
	 * Caches whether the factory object for the active machine is a Frama machine; if the lookup
	 * throws, the cache stays null so the next call tries again, and false is returned meanwhile.
	 */
	private boolean isFrama() {
		if (isFrama == null) {
			try {
				isFrama = FrankMachineFactory.factory(FrankMachineService.activeIdFrankMachine(), false) instanceof FramaFrankMachine;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return Boolean.TRUE.equals(isFrama);
	}

	/**
	 * Places the cost centres in the middle, the date and label checkbox below them, and the info
	 * panel at the bottom.
	 */
	private JPanel createLeftPanel() {
		JPanel leftPanel = new JPanel(new BorderLayout());

		JPanel leftCenter = new JPanel(new BorderLayout());
		leftCenter.add(getStrediskaPanel(), BorderLayout.CENTER);

		JPanel doplnkoveSluzbyTiskNaStitekPanel = new JPanel(new BorderLayout());
		tiskNaStitkyCheckBox.setOpaque(false);
		doplnkoveSluzbyTiskNaStitekPanel.add(tiskNaStitkyCheckBox, BorderLayout.CENTER);
		doplnkoveSluzbyTiskNaStitekPanel.add(createDatumFieldPanel(), BorderLayout.NORTH);
		doplnkoveSluzbyTiskNaStitekPanel.setOpaque(false);
		leftCenter.add(doplnkoveSluzbyTiskNaStitekPanel, BorderLayout.SOUTH);
		leftCenter.setOpaque(false);
		leftPanel.add(leftCenter, BorderLayout.CENTER);

		infoPanel = getInfoPanel();
		leftPanel.add(infoPanel, BorderLayout.SOUTH);
		if (FrankovaniNeevidovanychDialog.leftPanelBgColor != null)
			leftPanel.setBackground(FrankovaniNeevidovanychDialog.leftPanelBgColor);
		return leftPanel;
	}

	/**
	 * The date can only be changed through the picker; if the text cannot be parsed, the picker
	 * opens at today.
	 */
	private JPanel createDatumFieldPanel() {
		JPanel datumPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel datumLabel = new JLabel("Datum");
		JButton datumPicker = new JButton("...");

		datumField.setPreferredSize(new Dimension(80, datumField.getPreferredSize().height));
		datumPanel.add(datumLabel);
		datumPanel.add(datumField);
		datumPanel.add(datumPicker);
		datumPanel.setOpaque(false);

		datumField.setEditable(false);
		datumField.setText(SimpleDateFormat.getDateInstance().format(new Date()));
		datumPicker.addActionListener(new ActionListener(){


			public void actionPerformed(ActionEvent arg0) {
				DatePickerDialog dp = new DatePickerDialog(getParentFrankingDialog());
				Date datum = new Date();
				try {
					datum = SimpleDateFormat.getDateInstance().parse(datumField.getText());
				} catch (Exception e) {
					e.printStackTrace();
				}
				dp.setValue(datum);
				dp.setClockPickerVisible(false);
				dp.setVisible(true);

				Date date = dp.getReturnValue();
				if (date != null) {
					datumField.setText(SimpleDateFormat.getDateInstance().format(date));
				}

			}

		});

		return datumPanel;
	}

	/**
	 * stavPanel holds the per-event table that frankingPerformed rebuilds, and timerLabel below it
	 * shows the elapsed time.
	 */
	public JPanel getInfoPanel() {
		JPanel infoPanel = new JPanel(null);
		infoPanel.setLayout(new BoxLayout(infoPanel, BoxLayout.Y_AXIS));
		infoPanel.setOpaque(false);
		JLabel title = new JLabel(getMessage("infoPanel.title"));
		title.setBounds(10, 5, 150, 15);
		stavPanel = new JPanel();
		stavPanel.setOpaque(false);
		stavPanel.setLayout(new BoxLayout(stavPanel, BoxLayout.Y_AXIS));
		stavPanel.setMaximumSize(new Dimension(170, 140));
		stavPanel.setPreferredSize(new Dimension(170, 140));
		infoPanel.setPreferredSize(new Dimension(180, 170));
		infoPanel.add(stavPanel);
		timerLabel = new JLabel("00:00");
		infoPanel.add(timerLabel);
		infoPanel.setBorder(
				BorderFactory.createCompoundBorder(
						BorderFactory.createLineBorder(Color.BLACK, 1),
						BorderFactory.createEmptyBorder(5,10,5,10)));

		return infoPanel;
	}

	/**
	 * Uses absolute positioning with one 18-pixel row per cost centre and preselects the first
	 * one; the name column depends on application.name; e.g. 3 rows give a preferred height of
	 * 3·18+25 = 79.
	 */
	private JScrollPane getStrediskaPanel() {
		JPanel strediska = new JPanel(null);
		strediska.setOpaque(false);

		StrediskoActionListener strediskoActionListener = new StrediskoActionListener();

		JLabel title = new JLabel(getMessage("strediskaPanel.title"));
		title.setBounds(10, 5, 150, 15);
		strediska.add(title);

		DataSource strediskaDS = PostOfficeDataSource.strediskaDataSource(false);
		int rowCount = strediskaDS.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			String nazev = null;
			if (SPConfigure.getConfig().getCommon("application.name").equals("Postmistr")) {
				nazev = (String)strediskaDS.getValueAt(i, "P002_SECONDNAME");
			}
			else
				nazev = (String)strediskaDS.getValueAt(i, "P002_A001_NAZEV");
			Object p002_id = strediskaDS.getValueAt(i, "P002_ID");

			JRadioButton rb = new JRadioButton(nazev);

			strediskoActionListener.addRadioButton(rb, p002_id);
			rb.addActionListener(strediskoActionListener);

			// Row i sits at y = 20 + 18·i, so the third row (i = 2) is at y = 56.
			rb.setBounds(10, i * 18 + 20, 150, 18);

			if (i == 0)	{
				rb.setSelected(true);
				vybraneStrediskoId = p002_id;
			}
			rb.setOpaque(false);

			strediskoButtonGroup.add(rb);
			strediska.add(rb);
		}

		strediska.setPreferredSize(new Dimension(160, rowCount * 18 + 25));

		JScrollPane scroll = new JScrollPane(strediska);
		scroll.setOpaque(false);
		scroll.getViewport().setOpaque(false);

		return scroll;
	}

	/**
	 * Formats the time since the last franking with mm:ss and shows it in red below 5 s, e.g. 3200
	 * ms shows 00:03 in red.
	 */
	public void updateClock() {
		Date datum = new Date();
		datum.setTime(datum.getTime() - posledniFrankovani.getTime());
		if (datum.getTime() < 5000)
			timerLabel.setForeground(Color.RED);
		else timerLabel.setForeground(Color.BLACK);
		timerLabel.setText(dateFormat.format(datum));
	}

	/**
	 * Prefixes keys with the class name, e.g. startFrankingButton becomes
	 * FrankovaniNeevidovanychFormCustomizable.startFrankingButton.
	 */
	private String getMessage(String code) {
		return PostofficeI18nMessage.getInstance().getMessage("FrankovaniNeevidovanychFormCustomizable" + "." + code);
	}

	private static String getMessageWithParams(String code, Object... params) {
		return PostofficeI18nMessage.getInstance().getMessageWithParams("FrankovaniNeevidovanychFormCustomizable" + "." + code, params);
	}

	public void setFrankingInProgress(boolean frankingInProgress) {
		this.frankingInProgress = frankingInProgress;
	}

	private void strediskoSwitched(Object p002_id) {
		System.out.println("Stredisko switched: " + p002_id);
		vybraneStrediskoId = p002_id;
	}

	/**
	 * Takes the unit from the configuration key currencyUnit and falls back to Kč when it is
	 * missing or blank, e.g. 12.5 is formatted as 12.50 Kč.
	 */
	private static DecimalFormat getPriceFormatCurrencyUnit() {
		if (priceFormatCurrencyUnit == null) {
			String currencyUnit = SPConfigure.getConfig().get("currencyUnit");
			if (currencyUnit == null || currencyUnit.trim().isEmpty())
				currencyUnit = "Kč";
			currencyUnit.trim();
			priceFormatCurrencyUnit = new DecimalFormat("0.00 " + currencyUnit);
		}
		return priceFormatCurrencyUnit;
	}

	/**
	 * Maps each radio button to its P002_ID, so a click updates vybraneStrediskoId through
	 * strediskoSwitched.
	 */
	private class StrediskoActionListener implements ActionListener {
		private Map<JRadioButton, Object> mapa = new HashMap<JRadioButton, Object>();

		public StrediskoActionListener() {
		}

		public void addRadioButton(JRadioButton button, Object id) {
			mapa.put(button, id);
		}

		public void actionPerformed(ActionEvent e) {
			strediskoSwitched(mapa.get(e.getSource()));
		}
	}

	private class TimerActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == clockTimer) {
				updateClock();
			} else if (e.getSource() == safeModeTimer) {
				System.out.println("TimerActionListener.actionPerformed() safeModeTimer action performed ");
				// Stops itself so that the unlock runs once per Stop press.
				safeModeTimer.stop();
				setEnabledAll(true);
				startFrankingButton.setEnabled(true);
				tiskNaStitkyCheckBox.setEnabled(true);
				setFrankingInProgress(false);
				// Completes a close that cancel requested while franking was running.
				if (closing) {
					getParentFrankingDialog().close();
				}
			} else 	if (e.getSource() == turnOffFrankMachineTimer) {
				turnOffFrankMachineTimer.stop();
				// If the machine was deactivated in the meantime, no zero-value request is sent.
				if (!FrankMachineService.activeFrankMachine()) {
					System.out.println("Frankovaci stroj neni aktivni. Pro zapnuti - nastaveni -> frankovaci stroj.");
					return;
				} else {
					System.out.println("TimerActionListener.actionPerformed() turnOffFranktikgTimer performed ");
					frank();
				}
			}
		}
	}

	/**
	 * Odesle na stroj frankovani s nulovou hodnotou, pri neuspechu to zkusi nekolikrat znovu.
	 */
	private void frank() {
		FrankRequest request = new FrankRequest();
		request.setFrankovaciHodnota(0);
		request.setSpustitMotor(false);
		FrankResponse resp = null;
		int counter = 0;
		// Makes at most 4 attempts; a null response or an exception counts as a failure and is
		// followed by a 2500 ms sleep, so up to 10 s can be spent sleeping on the calling thread,
		// which for the timer is the Swing event thread.
		while (resp == null && counter < 4) {
			System.out.println("TimerActionListener.actionPerformed() counter " + counter);
			try {
				resp = FrankService.frank(request);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (resp == null) {
				counter++;
				try {
					Thread.sleep(2500);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Called through FrankService for each franking event; it updates the info panel and the
	 * clock, books the mail and notifies the listeners.
	 */
	public void frankingPerformed(FrankingEvent evt) {
		System.out.println("FrankovaniNeevidovanychDialog.frankingPerformed() ");
		if (evt == null)
			throw new NullPointerException("Frankovaci udalost je null");
		// A corrupted event shows an error, restores the highlighted component's colour and
		// border, and is not booked.
		if (evt.isCorrupted()) {
			System.err.println("Neplatna udalost - " + evt);
			SPDialog.messageStr(getParentFrankingDialog(),
					getMessage("error.nastaveniFrankovaceNesouhlasi"), JOptionPane.ERROR_MESSAGE);
			if (selectedComponent != null) {
				selectedComponent.setBackground(originalColor);
				selectedComponent.setBorder(originalBorder);
			}
			return;
		}
		if (!clockTimer.isRunning()) {
			clockTimer.start();
		}

		Object p911_id = evt.getP911_id();
		Date datum = evt.getDatum();

		// The date field overrides the event's date; if parsing fails, the event date is kept, and
		// only a null date falls back to SQLBuilder.getNow.
		try {
			datum = SimpleDateFormat.getDateInstance().parse(datumField.getText());
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.err.println("Datum frankovani: " + evt.getDatum());
		if (datum == null)
			datum = SQLBuilder.getNow(false);

		Object kod = ZadaneUdaje.getKodZasilky(p911_id);

		Zasilka z = KalkApi.getZasilka((String)kod);
		if (z != null) {
			String klic = z.getKod();
			String subTitle = "";
			// The CB code gets a suffix by declared value, e.g. 300 gives CBa (do 500), 1200 gives
			// CBb and 8000 gives CBc; ZB splits only at 500.
			if (klic.equals("CB")) {
				if (evt.udanaCena <= 500) {
					klic += "a";
					subTitle = " do 500";
				} else if (evt.udanaCena <= 5000) {
					klic += "b";
					subTitle = " do 5000";
				} else {
					klic += "c";
					subTitle = " nad 5000";
				}
			} else if (klic.equals("ZB")) {
				klic += (evt.udanaCena > 500) ? "b" : "a";
				subTitle = (evt.udanaCena > 500) ? " nad 500" : " do 500";
			}

			// Divides the event's total postage by its piece count in place, e.g. 60.0 for 3
			// pieces becomes 20.0, so the event itself now holds the per-piece value.
			evt.vyplatne /= (double)evt.count;
			double vyplatne = evt.vyplatne;
			
			double priplatek = -1.0;
			// When the per-piece postage matches the Start price within ROUND_MARGIN, it is split:
			// lastMailPrice 15 and services 5 give 20, so vyplatne becomes 15 and priplatek 5;
			// otherwise priplatek stays -1 and the whole amount counts as postage.
			if (lastMailPrice > 0.0) {
				double lastFullMailPrce = lastMailPrice + lastAdditionalServicesPrice;
				if (Math.abs(vyplatne - lastFullMailPrce) < ROUND_MARGIN) {
					vyplatne = lastMailPrice;
					priplatek = lastAdditionalServicesPrice;
				}
			}
			stavPanel.removeAll();
			StringBuilder sb = new StringBuilder();
			sb.append("<html><table width=\"152\" cellpadding=2>");
			sb.append("<caption>" + z.getNazev() + subTitle + "</caption>");
			// The first row shows the full per-piece postage; the composition row appears only
			// when a surcharge was split off.
			sb.append("<tr><td width=80>"+ getMessage("frankovani.table.vyplatne") + "</td><td>"+ getPriceFormatCurrencyUnit().format(evt.vyplatne)+ "</td></tr>");
			if (priplatek > ROUND_MARGIN)
				sb.append("<tr><td width=80>"+ getMessage("frankovani.table.skladba") + "</td><td>"+ getPriceFormatCurrencyUnit().format(vyplatne)+"+"+ getPriceFormatCurrencyUnit().format(priplatek)+"</td></tr>");
			sb.append("<tr><td>" +  getMessage("frankovani.table.hmotnost")+"</td><td>" +gramy.format(evt.hmotnost) + "</td></tr>");
			if (evt.dobirka > 0)
				sb.append("<tr><td>" +  getMessage("frankovani.table.dobirka") + "</td><td>"+ getPriceFormatCurrencyUnit().format(evt.dobirka)+"</td></tr>");
			// The declared value is shown only for Frama machines and only when it is not -1.
			if (evt.udanaCena != -1
					&& isFrama()) {
				sb.append("<tr><td>" +  getMessage("frankovani.table.udanaCena") + "</td><td>"+ getPriceFormatCurrencyUnit().format(evt.udanaCena)+"</td></tr>");
			}
			String count = "" + evt.count;
			// Keeps a running total, e.g. events of 2 and then 3 pieces show 2 (2) and then 3 (5).
			pocetCelkem += evt.count;
			count = "" + evt.count + " (" + pocetCelkem + ")";
			sb.append(
					"<tr><td>" + getMessage("frankovani.table.pocet") + "</td>" +
							"<td>" + count+ "</td>" +
							"</tr>");
			sb.append("</table></html>");
			stavPanel.add(new JLabel(sb.toString()));

			stavPanel.validate();
			infoPanel.repaint();

			// Resets the clock, so timerLabel turns red for the next 5 s.
			posledniFrankovani = new Date();

			// do5000 is null for a declared value up to 500, true above 500 up to 5000, and false
			// above 5000.
			Boolean do5000 = null;
			if (evt.udanaCena > 500) do5000 = true;
			if (evt.udanaCena > 5000) do5000 = false;

			String priplatekString = priplatek > ROUND_MARGIN ? priceFormat.format(priplatek) : null;
			// Books with the cost centre selected at this moment and the split per-piece postage;
			// the surcharge goes in as a formatted string, or null when none was split off.
			MailCounterAPI.addMail(datum, p911_id, vybraneStrediskoId, vyplatne, priplatekString, evt.getCount(),
					evt.getEvropa() != null ? evt.getEvropa() : false,
					evt.getMimoEU() != null ? evt.getMimoEU() : false, do5000, evt.getProduktovaSkupina(),
					evt.getDoplnSluzbySCenama());

			// Each listener gets the same base postage and piece count that were booked.
			for (FrankovaniNeevidovanychListener listener : listeners) {
				listener.frankingPerformed(vyplatne, evt.getCount());
			}
		}
	}

}
