/*
 * Builds the Swing form for franking unregistered mail and reports each franked batch onward. The
 * left column holds destination radio buttons, cost-centre radio buttons, a date field, a
 * label-printing checkbox, optional-service checkboxes and an info panel. The centre is a
 * CardLayout with one card per destination group (0 to 3), each listing a price button, or a label
 * when isFrama() is true, for every distinct rate of each mail kind. Choosing a price stores
 * vybranaSazbaButton; frankuj then fills a FrankRequest and the NeopostMachineManager statics and
 * calls FrankService.frank, and the machine answers later through frankingPerformed, which
 * highlights the price, fills the info table, calls MailCounterAPI.addMail and notifies listeners.
 * Three Swing timers share one TimerActionListener, and vybranyCilovyStat doubles as an implicit
 * parameter while the cards are built.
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
import cz.solrero.postoffice.scale.ScaleService;
import cz.solrero.tools.ArrayUtil;
import cz.solrero.tools.FrankMaschineTools;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.datepicker.DatePickerDialog;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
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
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.border.BevelBorder;

/**
 * Staré GUI pro frankování neevidovaných.
 */
@SuppressWarnings("all")
public class FrankovaniNeevidovanychFormLegacy extends FrankovaniNeevidovanychForm implements ActionListener {
   private static final long serialVersionUID = 1L;

   /**
    * Optional services offered as checkboxes. The part of each entry before the first '#' is
    * matched against DoplSluzba codes in getDoplnkoveSluzbyPanel. The whole entry becomes the
    * checkbox action command, which actionPerformed splits again, so one checkbox can apply
    * several service surcharges.
    */
   private static String[] sluzby = new String[]{
         "03EMSBO#03Z", "01EMSBO#08Z", "41C", "42C", "20C", "D1"
   };

   /**
    * Two-decimal format without a currency unit, used only for the surcharge string passed to
    * MailCounterAPI.addMail; for example 12.5 becomes "12.50".
    */
   private static DecimalFormat priceFormat = new DecimalFormat("0.00");

   /**
    * Assigned from getInfoPanel in createLegacyLeftPanel and repainted by frankingPerformed after
    * the info table is rebuilt.
    */
   private JPanel infoPanel;

   /** panel info o frankovani **/
   private JPanel stavPanel;
   /**
    * Holds the chosen franking date as text in the default-locale date format. It is not editable,
    * so only the picker in createDatumFieldPanel changes it, and both getPanelForKod and
    * frankingPerformed parse it back.
    */
   private final JTextField datumField = new JTextField();
   /**
    * Its initial state comes from the constructor's naStitek argument; when it is selected,
    * frankuj asks for a label count instead of a mail count.
    */
   private JCheckBox tiskNaStitkyCheckBox = new JCheckBox(getMessage("tiskNaStitkyCheckBox"));
   /**
    * Shows minutes and seconds since posledniFrankovani and is refreshed by clockTimer.
    */
   private JLabel timerLabel;

   /**  doplnkove sluzby **/
   public ArrayList<JCheckBox> sluzbyChb = new ArrayList<JCheckBox>();

   /** skupiny radio buttonu pro vyber strediska **/
   private ButtonGroup strediskoButtonGroup = new ButtonGroup();

   /** skupina radio buttonu pro vyber ciloveho statu **/
   private ButtonGroup statButtonGroup = new ButtonGroup();

   /** skupina radio buttonu pro vyber frankovane sazby **/
   private ButtonGroup sazbyButtonGroup = new ButtonGroup();

   /** podkomponenty v gui podle ciloveho statu
    * Klic - kod zasilky
    * Hodnota - mapa:
    *       klic - vyplatne
    *       hodnota - komponenta
    */
   private Map<String, Map<Double, JComponent>>[] components;

   /** tlacitko pro frankovani **/
   private JButton startFrankingButton;

   /**
    * Enabled only while franking runs from the start button; pressing it starts safeModeTimer and
    * turnOffFrankMachineTimer.
    */
   private JButton stopFrankingButton;

   /** check box pocitajici s rezimem safe mode */
   private JCheckBox safeModeCheckBox;

   /** posledne vybrane tlacitko se sazbou **/
   private SazbaJButton lastSelectedSazbaButton;

   /** casovac - po vyfrankovani posle zadost s frankovaci hodnotou 0 **/
   private Timer turnOffFrankMachineTimer;

   /**
    * Set by cancel() while safe-mode franking is in progress; safeModeTimer then closes the dialog
    * once the GUI is released.
    */
   private boolean closing = false;

   /**
    * True from pressing start until safeModeTimer fires; cancel() checks it together with safe
    * mode to decide whether to defer closing.
    */
   private boolean frankingInProgress = false;

   /**
    * A lowered bevel that highlightSelected applies only to JButtons.
    */
   private Border selectedButtonBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED);

   /**
    * The highlighted price button or label. originalBorder and originalColor keep its look from
    * before highlighting so that highlightSelected and the corrupted-event branch of
    * frankingPerformed can restore it.
    */
   private JComponent selectedComponent = null;

   private Border originalBorder;

   /**
    * Background colour of the highlighted component.
    */
   private Color selectedButtonColor = new Color(230, 210, 150);

   private Color originalColor;

   /** tlacitko s vybranou sazbou **/
   private SazbaJButton vybranaSazbaButton;

   /** vybrane stredisko **/
   private Object vybraneStrediskoId = 0;

   /** 0: tuzemsko 1: evropa 2: mimo evropu 3: evropa mimo EU */
   private int vybranyCilovyStat = 0;

   /**
    * CardLayout container with cards named "0" to "3", one per destination group, filled by
    * createPanels.
    */
   private JPanel zasilkyPanel;

   /**
    * Built lazily by getPriceFormatCurrencyUnit. Because the field is static, it is shared by
    * every instance.
    */
   private static DecimalFormat priceFormatCurrencyUnit;

   /**
    * Created only when isFrama() is false. It shows the scale-reading messages and the
    * deferred-closing notice.
    */
   private JLabel statusBarLabel;

   /**
    * Background colour of the read-only price labels used instead of buttons.
    */
   private Color sazbaLabelColor = new Color(234, 234, 234);

   /**
    * Fires after the stop button with the delay from franking.safemode.delay (7000 ms by default)
    * and releases the locked GUI.
    */
   private Timer safeModeTimer;

   /**
    * Ticks every 100 ms once the first valid franking event arrives, refreshing timerLabel.
    */
   private Timer clockTimer;

   /**
    * Formats an elapsed time in milliseconds, wrapped in a Date, as minutes:seconds; used only by
    * updateClock.
    */
   private SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");

   /**
    * Weight format for the info table; for example 125.0 becomes "125 g".
    */
   private DecimalFormat gramy = new DecimalFormat("0 g");

   /**
    * Time of the last franking event. It starts at construction time, so the clock counts from
    * then until the first event.
    */
   private Date posledniFrankovani;

   /**
    * Cache for isFrama(); null means the machine type has not been checked yet.
    */
   private Boolean isFrama;

   /**
    * Selects which mail kinds getZasilkyPanel offers; when it is false, only the domestic card
    * gets any kinds.
    */
   private boolean czSluzby = true;

   /**
    * When true, choosing a price waits for the start button; when false, choosing a price franks
    * at once. initTab loads it from config.
    */
   private boolean safeMode = true;

   /**
    * Changes how frankingPerformed switches the destination radio button.
    */
   private boolean mestskySoudBrno = false;

   /** celkovy pocet vyfrankovanych zasilek **/
   private int pocetCelkem;

   /**
    * Reported by isFrankingHappened. Only the start button sets it, and nothing here resets it.
    */
   private boolean startButtonWasPressed = false;

   /**
    * Stores the flags before initTab, because initTab builds the panels that read czSluzby and the
    * label-printing checkbox.
    */
   public FrankovaniNeevidovanychFormLegacy(FrankovaniNeevidovanychDialog parent, boolean czSluzby, boolean naStitek, boolean isMestskySoudBrno) {
      super(parent);
      this.czSluzby = czSluzby;
      this.tiskNaStitkyCheckBox.setSelected(naStitek);
      this.mestskySoudBrno = isMestskySoudBrno;
      initTab();
   }

   public boolean isCzSluzby() {
      return czSluzby;
   }

   /**
    * Franking started directly from a price button with safe mode off does not set this flag, so
    * only start-button runs count.
    */
   @Override
   public boolean isFrankingHappened() {
      return startButtonWasPressed;
   }

   /**
    * Order matters: the left panel comes first because it creates the radio groups and sets
    * datumField, which getPanelForKod parses. The bottom bar is added only when isFrama() is
    * false, then the cards are built and the timers created.
    */
   private void initTab() {
      setLayout(new BorderLayout());
      add(createLegacyLeftPanel(), BorderLayout.WEST);

      // When isFrama() is true, startFrankingButton, stopFrankingButton, safeModeCheckBox and
      // statusBarLabel stay null, and the price cells are labels that cannot start franking.
      if (!isFrama()) {
         // A missing config value is written back as "true", so safe mode is on by default and the
         // key exists from then on.
         String useSafeMode = SPConfigure.getConfig().get("franking.safemode.enabled");
         if (useSafeMode == null) {
            SPConfigure.getConfig().set("franking.safemode.enabled", "true");
            useSafeMode = "true";
         }
         this.safeMode = "true".equals(useSafeMode);
         JPanel bottomPanel = new JPanel();
         bottomPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 5));

         // Toggling updates the mode and persists it under the same config key; setSafeMode also
         // enables or disables the start button.
         this.safeModeCheckBox = new JCheckBox(new AbstractAction(getMessage("safeModeCheckBox")) {
            @Override
            public void actionPerformed(ActionEvent e) {
               setSafeMode(((JCheckBox) e.getSource()).isSelected());
               SPConfigure.getConfig().set("franking.safemode.enabled", isSafeMode() ? "true" : "false");
            }
         });
         this.safeModeCheckBox.setSelected(isSafeMode());
         bottomPanel.add(safeModeCheckBox);

         // Requires a chosen price, otherwise it shows a warning. It locks every choice, resets
         // pocetCelkem, swaps the start and stop states, marks franking in progress and franks.
         // The GUI stays locked until stop leads to safeModeTimer firing.
         this.startFrankingButton = new JButton(new AbstractAction(getMessage("startFrankingButton")) {
            @Override
            public void actionPerformed(ActionEvent e) {
               if (vybranaSazbaButton != null) {
                  startButtonWasPressed = true;
                  setEnabledAll(false);
                  pocetCelkem = 0;
                  startFrankingButton.setEnabled(false);
                  stopFrankingButton.setEnabled(true);
                  safeModeCheckBox.setEnabled(false);
                  tiskNaStitkyCheckBox.setEnabled(false);
                  setFrankingInProgress(true);
                  frankuj();
               } else {
                  SPDialog.messageStr(getParentFrankingDialog(), getMessage("message.VybertePozadovanouSazbu"), JOptionPane.WARNING_MESSAGE);
               }
            }
         });
         // Starts disabled; setSafeMode at the end of this block enables it only when safe mode is
         // on.
         this.startFrankingButton.setEnabled(false);
         bottomPanel.add(startFrankingButton);

         // Disables itself and calls stopIJ40Machine, where any failure is only printed. It then
         // starts both timers: safeModeTimer later unlocks the GUI and turnOffFrankMachineTimer
         // sends a zero franking value.
         this.stopFrankingButton = new JButton(new AbstractAction(getMessage("stopFrankingButton")) {
            @Override
            public void actionPerformed(ActionEvent e) {
               stopFrankingButton.setEnabled(false);
               try {
                  stopIJ40Machine();
               } catch (Exception ex) {
                  ex.printStackTrace();
               }
               safeModeTimer.start();
               turnOffFrankMachineTimer.start();
            }
         });
         this.stopFrankingButton.setEnabled(false);
         bottomPanel.add(stopFrankingButton);

         statusBarLabel = new JLabel();
         bottomPanel.add(statusBarLabel);

         bottomPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
         add(bottomPanel, BorderLayout.SOUTH);
         // Applies the loaded mode only now, because setSafeMode dereferences startFrankingButton;
         // the earlier assignment set only the field.
         setSafeMode("true".equals(useSafeMode));
      }

      zasilkyPanel = new JPanel();
      this.zasilkyPanel.setLayout(new CardLayout());

      createPanels();
      // createPanels uses vybranyCilovyStat as its loop variable and leaves it at 3. Resetting it
      // to domestic matches the first card CardLayout shows and the preselected radio button.
      vybranyCilovyStat = 0;

      JPanel centerPanel = new JPanel(new BorderLayout());
      centerPanel.setBackground(FrankovaniNeevidovanychDialog.windowBGColor);
      centerPanel.add(new JScrollPane(this.zasilkyPanel), BorderLayout.CENTER);

      JLabel vahaHint = new JLabel(getMessage("vahaHint"));
      vahaHint.setHorizontalTextPosition(SwingConstants.CENTER);
      centerPanel.add(vahaHint, BorderLayout.NORTH);
      add(centerPanel, BorderLayout.CENTER);

      this.posledniFrankovani = new Date();

      // casovace
      TimerActionListener tal = new TimerActionListener();
      // A 100 ms tick keeps the mm:ss display prompt. A single listener serves all three timers
      // and tells them apart by event source.
      clockTimer = new Timer(100, tal);
      // A missing delay is written to config with the 7000 ms default, so it can be tuned there
      // later.
      Integer delay = SPConfigure.getConfig().getInteger("franking.safemode.delay");
      if (delay == null) {
         delay = 7000;
         SPConfigure.getConfig().set("franking.safemode.delay", String.valueOf(delay));
      }
      safeModeTimer = new Timer(delay, tal);
      delay = null;
      // The machine-reset delay follows the same pattern, with a 4000 ms default.
      delay = SPConfigure.getConfig().getInteger("franking.safemode.resetFrankMachine.delay");
      if (delay == null) {
         delay = 4000;
         SPConfigure.getConfig().set("franking.safemode.resetFrankMachine.delay", String.valueOf(delay));
      }
      // The timers are not set to non-repeating; TimerActionListener stops each one in its first
      // action, so each fires once per start.
      turnOffFrankMachineTimer = new Timer(delay, tal);
   }

   @SuppressWarnings("unchecked")
   private void createPanels() {
      // Allocates one component map per destination group 0 to 3 and builds each card.
      // vybranyCilovyStat must be set before getZasilkyPanel, because it and getPanelForKod read
      // that field to choose mail kinds and to store components. Callers must restore the field
      // afterwards.
      this.components = new HashMap[4];
      for (int i = 0; i <= 3; i++) {
         vybranyCilovyStat = i;
         this.components[i] = new HashMap<>();
         this.zasilkyPanel.add(getZasilkyPanel(), String.valueOf(i));
      }
   }

   /**
    * In safe mode with franking in progress, closing is deferred: a notice is shown and
    * safeModeTimer closes the dialog later. Otherwise the dialog is disposed at once with
    * CANCEL_OPTION.
    */
   public void cancel() {
      if (isSafeMode() && isFrankingInProgress()) {
         // frankovani probiha - dialog se zavre po jeho dokonceni
         if (!closing) {
            // Only the first cancel during franking shows the notice; later calls just keep
            // closing set.
            statusBarLabel.setText("Dialog se uzavře po ukončení frankování.");
         }
         closing = true;
      } else {
         getParentFrankingDialog().dispose();
         getParentFrankingDialog().setReturnValue(JOptionPane.CANCEL_OPTION);
      }
   }

   public boolean isFrankingInProgress() {
      return frankingInProgress;
   }

   private boolean isSafeMode() {
      return safeMode;
   }

   /**
    * Metoda povoluje / zakazuje GUI komponenty
    */
   private void setEnabledAll(ButtonGroup buttonGroup, boolean enabled) {
      // Sets the enabled state of every button in the group.
      Enumeration<AbstractButton> enumeration = buttonGroup.getElements();
      while (enumeration.hasMoreElements()) {
         AbstractButton button = enumeration.nextElement();
         button.setEnabled(enabled);
      }
   }

   /**
    * Metoda povoluje / zakazuje GUI komponenty
    */
   private void setEnabledAll(boolean enabled) {
      // Locks or unlocks the destination, cost-centre and price buttons and the optional-service
      // checkboxes together while start-button franking runs.
      setEnabledAll(strediskoButtonGroup, enabled);
      setEnabledAll(statButtonGroup, enabled);
      setEnabledAll(sazbyButtonGroup, enabled);
      for (JCheckBox chb : sluzbyChb) {
         chb.setEnabled(enabled);
      }
   }

   /**
    * Registers this form as the FrankService listener, builds a request from vybranaSazbaButton
    * and publishes the pricing context through NeopostMachineManager before FrankService.frank. No
    * result is returned here; it arrives later through frankingPerformed. Every early return still
    * passes through finally, which restores the cursor.
    */
   public void frankuj() {
      System.out.println("Stisknuto tlacitko Zahajit frankovani v dialogu Frankovani neevidovanych.");
      FrankService.setFrankServiceListener(this);
      // Cleared before each attempt; the no-Zasilka branch clears it again.
      NeopostMachineManager.setCBDo500(false);
      getParentFrankingDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      try {
         // test, zda je zapnuty frankovací stroj
         if (!FrankMachineService.activeFrankMachine()) {
            System.out.println("Frankovaci stroj neni aktivni. Pro zapnuti - nastaveni -> frankovaci stroj.");
            System.out.println("Frankovani neevidovanych ukonceno - frankovacka neni aktivni.");
            return;
         }

         FrankRequest request = new FrankRequest();

         request.setSpustitMotor(FrankMachineService.isSpustitMotor());
         // vytvoreni pozadavku na frankovani
         int frankovaciHodnota = FrankMaschineTools.modifyFrankValue(vybranaSazbaButton.getSazbaSPriplatkem());
         request.setFrankovaciHodnota(frankovaciHodnota);
         request.setTiskNaStitky(tiskNaStitkyCheckBox.isSelected());
         // Label printing asks for a label count. Otherwise only the NeopostIJ35FrankMachine type
         // asks for a mail count, and other machines ask nothing.
         if (tiskNaStitkyCheckBox.isSelected()) {
            SimpleValueDialog dlg = new SimpleValueDialog(SimpleValueDialog.VALUE_INT, 1);
            dlg.setCaption("Počet štítků");
            dlg.show();
            // A cancelled or empty dialog aborts without franking; a value that fails to parse
            // prints a trace and also aborts.
            if (dlg.getReturnValue() == JOptionPane.CANCEL_OPTION || dlg.getValue() == null) {
               System.out.println("Frankovani neevidovanych ukonceno - pocet stitku nezadan.");
               return;
            }
            Object value = dlg.getValue();
            try {
               int pocetKusu = Integer.parseInt(value.toString());
               System.out.println("pocet kusu:" + pocetKusu);
               request.setPocetStitku(pocetKusu);
            } catch (Exception e) {
               e.printStackTrace();
               return;
            }
         } else if (FrankService.neopostService != null && FrankService.neopostService.machine instanceof NeopostIJ35FrankMachine) {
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
               System.out.println("pocet kusu zasilek:" + pocetKusu);
               request.setPocetZasilek(pocetKusu);
            } catch (Exception e) {
               e.printStackTrace();
               return;
            }
         }

         System.out.println("FrankovaniNeevidovanychDialog.frankuj() Spustit motor: " + request.isSpustitMotor());
         // The base-rate lookup below uses the current date from SQLBuilder, not datumField.
         Date datum = SQLBuilder.getNow(false);
         Object p911_id = vybranaSazbaButton.getP911_ID();
         // kod zeme podle vybraneho ciloveho statu
         String kodStatu = null;
         // Maps the destination group to one country code for the KalkApi lookup (0 "CZ", 1 "DE",
         // 2 "CN", 3 "CH"); any other value leaves it null.
         if (vybranyCilovyStat == 0) {
            kodStatu = "CZ";
         } else if (vybranyCilovyStat == 1) {
            kodStatu = "DE";
         } else if (vybranyCilovyStat == 2) {
            kodStatu = "CN";
         } else if (vybranyCilovyStat == 3) {
            kodStatu = "CH";
         }
         // getKodZasilky returns the Zasilka code, so every CB band button looks up plain "CB".
         Zasilka z = KalkApi.getZasilka(vybranaSazbaButton.getKodZasilky(), kodStatu);
         NeopostMachineManager.setCurrentVyplatne(frankovaciHodnota / 1000.0);
         NeopostMachineManager.setCurrentP911_id(p911_id);

         if (z != null) {
            // Obba, CB and DopB are priced by dimension; the weight lookup still runs first and is
            // then overwritten.
            boolean useRozmer = z.getKod() != null && (z.getKod().equals("Obba") || z.getKod().equals("CB") || z.getKod().equals("DopB"));
            double zaklSazba = z.getSazby().getCenaProHmotnost(vybranaSazbaButton.getHmotnost(), z.getSkupina(), datum, "vyplStroj");
            if (useRozmer) {
               zaklSazba = z.getSazby().getCenaProRozmer(vybranaSazbaButton.getRozmer(), z.getSkupina(), datum, "vyplStroj");
            }
            NeopostMachineManager.setCurrentZakladniSazba(zaklSazba);
            NeopostMachineManager.setEvropa(null);
            NeopostMachineManager.setMimoEU(null);
            NeopostMachineManager.setCurrentHmotnost(vybranaSazbaButton.getHmotnost());
            // Zasilka group numbers set the flags: 1 gives Evropa TRUE; 3 gives Evropa and MimoEU
            // TRUE; 2 gives Evropa FALSE; any other group leaves both null. frankingPerformed
            // derives the group back from the same flags.
            if (z.getSkupina() == 1) {
               NeopostMachineManager.setEvropa(Boolean.TRUE);
            } else if (z.getSkupina() == 3) {
               NeopostMachineManager.setEvropa(Boolean.TRUE);
               NeopostMachineManager.setMimoEU(Boolean.TRUE);
            } else if (z.getSkupina() == 2) {
               NeopostMachineManager.setEvropa(Boolean.FALSE);
            }
            NeopostMachineManager.setDo5000(null);
            // Declared-value bands for CB and ZB: up to 500 leaves null, above 5000 gives FALSE,
            // and values in between give TRUE. For example, buttons carrying 499, 4999 and 5001
            // give null, TRUE and FALSE.
            if ("CB".equals(z.getKod()) || "ZB".equals(z.getKod())) {
               double udana = vybranaSazbaButton.getUdana();

               if (udana <= 500) {
                  NeopostMachineManager.setDo5000(null);
               } else if (udana > 5000) {
                  NeopostMachineManager.setDo5000(Boolean.FALSE);
               } else {
                  NeopostMachineManager.setDo5000(Boolean.TRUE);
               }

            }
         } else {
            // With no Zasilka the base rate is -1 and every flag is cleared, so values from a
            // previous franking do not carry over.
            NeopostMachineManager.setCurrentZakladniSazba(-1);
            NeopostMachineManager.setEvropa(null);
            NeopostMachineManager.setMimoEU(null);
            NeopostMachineManager.setCBDo500(false);
            NeopostMachineManager.setDo5000(null);
         }

         // The response from this call is not used; results come back through frankingPerformed.
         FrankService.frank(request);

      } catch (InitFrankMachineException ex) {
         ex.printStackTrace();
         // Machine initialisation failures get their own message; any other exception falls to the
         // generic franking error below.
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
    * Nastavi bezpecny rezim a podle nej povoli nebo zakaze
    * tlacitko pro spusteni frankovani.
    */
   private void setSafeMode(boolean safeMode) {
      // Callers need startFrankingButton to exist, so this is used only when the bottom bar was
      // built.
      this.safeMode = safeMode;
      startFrankingButton.setEnabled(safeMode);
   }

   /**
    * Builds the card for the current vybranyCilovyStat: it picks mail kinds by group and by
    * czSluzby, sorts them into four columns and positions them by hand in a null layout. When
    * czSluzby is false, cards 1 to 3 stay empty.
    */
   private JPanel getZasilkyPanel() {
      JPanel navrat = new JPanel(null);

      navrat.setBackground(FrankovaniNeevidovanychDialog.windowBGColor);

      List<JPanel>[] columns = new List[4];
      for (int i = 0; i < columns.length; i++) {
         columns[i] = new ArrayList<JPanel>();
      }

      switch (vybranyCilovyStat) {
         case (0):
            if (isCzSluzby()) {
               columns[0].add(getPanelForKod("OSP", vybranyCilovyStat));
               columns[0].add(getPanelForKod("Obps", vybranyCilovyStat));
               columns[0].add(getPanelForKod("DoZS", vybranyCilovyStat));
               columns[0].add(getPanelForKod("Dops", vybranyCilovyStat));
               columns[0].add(getPanelForKod("DopB", vybranyCilovyStat));

               // CBa, CBb and CBc are the same CB kind split into three declared-value bands by
               // getPanelForKod.
               columns[1].add(getPanelForKod("CBa", vybranyCilovyStat));
               columns[2].add(getPanelForKod("CBb", vybranyCilovyStat));
               columns[3].add(getPanelForKod("CBc", vybranyCilovyStat));
               columns[3].add(getPanelForKod("Obba", vybranyCilovyStat));
               columns[1].add(getPanelForKod("CPS", vybranyCilovyStat));
            } else {
               columns[0].add(getPanelForKod("LPT", vybranyCilovyStat));
               columns[0].add(getPanelForKod("LDT", vybranyCilovyStat));
               columns[1].add(getPanelForKod("BPT", vybranyCilovyStat));
               columns[1].add(getPanelForKod("BDT", vybranyCilovyStat));
            }
            break;
         case (1):
            if (isCzSluzby()) {
               columns[0].add(getPanelForKod("OBZ prior", vybranyCilovyStat));
               columns[1].add(getPanelForKod("DOZP", vybranyCilovyStat));
               columns[2].add(getPanelForKod("CPP", vybranyCilovyStat));
            }
            break;
         case (2):
            if (isCzSluzby()) {
               columns[0].add(getPanelForKod("OBZ prior", vybranyCilovyStat));
               columns[1].add(getPanelForKod("DOZP", vybranyCilovyStat));
               columns[1].add(getPanelForKod("DOZE", vybranyCilovyStat));
               columns[2].add(getPanelForKod("CPP", vybranyCilovyStat));
            }
            break;
         case (3):
            if (isCzSluzby()) {
               columns[0].add(getPanelForKod("OBZ prior", vybranyCilovyStat));
               columns[1].add(getPanelForKod("DOZP", vybranyCilovyStat));
               columns[2].add(getPanelForKod("CPP", vybranyCilovyStat));
            }
            break;
      }

      // komponenty v rozlozeni do 4 sloupcu
      int maxHeight = 0;
      // Each column is 125 px wide (a 120 px panel plus a 5 px gap) starting at x = 5. Panels are
      // stacked from y = 5 with 5 px gaps, except on the domestic card, where the gap after the
      // first panel of columns 1 to 3 is 10 px. For example, column 1 starts at x = 130.
      int left = 5;
      for (int i = 0; i < columns.length; i++) {
         List<JPanel> list = columns[i];
         int top = 5;
         for (int j = 0; j < list.size(); j++) {
            JPanel panel = list.get(j);
            panel.setBounds(left, top, panel.getPreferredSize().width, panel.getPreferredSize().height);
            top += panel.getPreferredSize().height + (vybranyCilovyStat == 0 && i > 0 && j == 0 ? 10 : 5);
            if (top > maxHeight) {
               maxHeight = top;
            }
            navrat.add(panel);
         }
         left += 125;
      }
      // Preferred width is the edge after the last column (5 + 4 × 125 = 505), and height is the
      // tallest column's bottom, so the scroll pane knows the extent.
      navrat.setPreferredSize(new Dimension(left, maxHeight));

      return navrat;
   }

   /**
    * Builds one mail-kind panel: a 25 px title, then one price button or label per distinct rate,
    * each registered in components under its rounded price. kodZeme feeds the price lookups while
    * the map is chosen by vybranyCilovyStat; callers pass that same field, so the two agree.
    */
   private JPanel getPanelForKod(String kodZasilky, int kodZeme) {
      DruhZasilkyPanel navrat = new DruhZasilkyPanel(kodZasilky, kodZeme);
      // nastaveni barev
      navrat.setBackground(FrankovaniNeevidovanychDialog.fieldsPanelBGColor);
      String subTitle = "";
      Zasilka z = null;
      double udanaCenaProVypocet = 0;
      boolean dleRozmeru = false;
      // Obba and DopB are priced by dimension; the CB bands below switch to dimension as well.
      if (kodZasilky.equals("Obba") || kodZasilky.equals("DopB")) {
         dleRozmeru = true;
      }
      // Pseudo-codes CBa/CBb/CBc map to "CB" and ZBa/ZBb map to "ZB". Each band carries a declared
      // value inside the range named by its subtitle (499, 4999, 5001, 499, 501), and that value
      // is used for the surcharge and stored on each button.
      if (kodZasilky.equals("CBa")) {
         udanaCenaProVypocet = 499;
         z = KalkApi.getZasilka("CB");
         dleRozmeru = true;
         subTitle = "<br> do 500";
      } else if (kodZasilky.equals("CBb")) {
         udanaCenaProVypocet = 4999;
         z = KalkApi.getZasilka("CB");
         dleRozmeru = true;
         subTitle = "<br> do 5000";
      } else if (kodZasilky.equals("CBc")) {
         udanaCenaProVypocet = 5001;
         z = KalkApi.getZasilka("CB");
         dleRozmeru = true;
         subTitle = "<br> nad 5000";
      } else if (kodZasilky.equals("ZBa")) {
         udanaCenaProVypocet = 499;
         z = KalkApi.getZasilka("ZB");
         subTitle = "<br> do 500";
      } else if (kodZasilky.equals("ZBb")) {
         udanaCenaProVypocet = 501;
         z = KalkApi.getZasilka("ZB");
         subTitle = "<br> nad 500";
      } else {
         z = KalkApi.getZasilka(kodZasilky);
      }
      // If datumField cannot be parsed, the trace is printed and the current date from SQLBuilder
      // is used.
      Date datum = null;
      try {
         datum = SimpleDateFormat.getDateInstance().parse(datumField.getText());
      } catch (Exception e) {
         // nechavame datum prazdne
         e.printStackTrace();
      }
      if (datum == null) {
         datum = SQLBuilder.getNow(false);
      }

      if (z == null) {
         System.err.println("FrankovaniNeevidovanychZasilek - chybny kod " + kodZasilky);
      }
      JLabel title = new JLabel("<html><center>" + z.getNazev() + subTitle + "</center></html>");
      title.setForeground(FrankovaniNeevidovanychDialog.fieldsPanelFgColor);
      title.setBounds(0, 0, 120, 25);
      title.setHorizontalAlignment(SwingConstants.CENTER);
      title.setVerticalAlignment(SwingConstants.CENTER);
      navrat.add(title);

      // The inner map is keyed by the final rounded price; two rows with equal rounded prices both
      // appear on the panel, but only the later one stays in the map.
      Map<Double, JComponent> vnitrniMapa = new HashMap<>();

      components[vybranyCilovyStat].put(kodZasilky, vnitrniMapa);

      Sazby sazby = z.getSazby();
      double lastHmotnost = -1;
      int lastRozmer = -1;
      int counter = 0;
      // Walks the rate indexes from last to first. Consecutive repeats of a weight or dimension
      // are skipped through lastHmotnost and lastRozmer, and non-positive dimensions are skipped
      // too.
      for (int i = sazby.getPocetSazeb(datum, "vyplStroj") - 1; i >= 0; i--) {
         double cena = -1;
         double hmotnost = -1;
         int rozmer = -1;
         if (dleRozmeru) {
            rozmer = sazby.getRozmer(i, datum, "vyplStroj");
            if (rozmer <= 0 || rozmer == lastRozmer) {
               continue;
            } else {
               lastRozmer = rozmer;
            }
            cena = sazby.getCenaProRozmer(rozmer, kodZeme, datum, "vyplStroj");
         } else {
            hmotnost = sazby.getHmotnost(i, datum, "vyplStroj");
            if (hmotnost == lastHmotnost) {
               continue;
            } else {
               lastHmotnost = hmotnost;
            }
            cena = sazby.getCenaProHmotnost(hmotnost, kodZeme, datum, "vyplStroj");
         }

         // priplatek dle udane ceny
         if (z.getKod().equals("ZB") || z.getKod().equals("CB")) {
            ZadaneUdaje zu = new ZadaneUdaje();
            zu.cena = udanaCenaProVypocet;
            zu.setTypSazby("vyplStroj");
            zu.datum = new Date();
            double priplatek = z.getPriplatekDleCeny(zu);
            cena += priplatek;
         }
         // Rounds the price to whole hundredths before rounding to tenths. For example, 12.37
         // becomes 1237 even where the double 12.37 * 100 lands just below 1237.
         int cenaInt = (int) Math.round(cena * 100);

         // Rounds to tenths: a last digit of 6 to 9 rounds up and 1 to 5 rounds down. For example,
         // 1237 becomes 1240, 1235 becomes 1230, and 1230 is unchanged.
         if (cenaInt % 10 > 5) {
            // zaokrouhli nahoru
            cenaInt += (10 - (cenaInt % 10));
         } else if (cenaInt % 10 > 0) {
            // zaokrouhli dolu
            cenaInt -= (cenaInt % 10);
         }

         // Converts hundredths back to currency units; 1240 becomes 12.4.
         cena = (double) cenaInt / (double) 100;

         // pokud je sazba bez vyplatne, nema cenu delat tlacitko nebo label s ni
         if (cena <= 0.1) {
            continue;
         }

         // Price buttons are clickable and listened to by this form; in the isFrama() case, price
         // labels are display-only but can still be highlighted by frankingPerformed.
         if (!isFrama()) {
            SazbaJButton sazbaButton = new SazbaJButton(cena, z, hmotnost, rozmer, udanaCenaProVypocet);
            vnitrniMapa.put(cena, sazbaButton);
            sazbyButtonGroup.add(sazbaButton);
            sazbaButton.addActionListener(this);
            // Row y is counter × 25 + 25, leaving the top 25 px for the title; rows are 23 px high
            // with a 2 px gap. For example, the third row (counter 2) sits at y = 75.
            sazbaButton.setBounds(0, counter * 25 + 25, 120, 23);
            navrat.add(sazbaButton);
         } else {
            JLabel sazbaLabel = new JLabel(getPriceFormatCurrencyUnit().format(cena));
            vnitrniMapa.put(cena, sazbaLabel);
            sazbaLabel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
            sazbaLabel.setBackground(sazbaLabelColor);
            sazbaLabel.setOpaque(true);
            sazbaLabel.setHorizontalAlignment(SwingConstants.CENTER);
            sazbaLabel.setBounds(0, counter * 25 + 25, 120, 23);

            navrat.add(sazbaLabel);
         }
         counter++;
      }

      // Height fits the title plus every row created.
      navrat.setPreferredSize(new Dimension(120, counter * 25 + 25));
      return navrat;
   }

   /** @return true pokud je aktivni frankovaci stroj Frama */
   private boolean isFrama() {
      // Evaluated once and cached. If the factory throws, the machine is treated as not Frama.
      if (isFrama == null) {
         try {
            isFrama = FrankMachineFactory.factory(FrankMachineService.activeIdFrankMachine(), false) instanceof FramaFrankMachine;
         } catch (Exception ex) {
            ex.printStackTrace();
            isFrama = Boolean.FALSE;
         }
      }
      return isFrama;
   }

   /**
    * Stacks the destination box at the top, cost centres in the centre, then date, label checkbox
    * and services, with the info panel at the bottom. It also fills datumField, which createPanels
    * later needs.
    */
   private JPanel createLegacyLeftPanel() {
      JPanel leftPanel = new JPanel(new BorderLayout());

      leftPanel.add(getCilovyStat(), BorderLayout.NORTH);
      JPanel leftCenter = new JPanel(new BorderLayout());
      leftCenter.add(getStrediskaPanel(), BorderLayout.CENTER);

      JPanel doplnkoveSluzbyTiskNaStitekPanel = new JPanel(new BorderLayout());
      tiskNaStitkyCheckBox.setOpaque(false);
      doplnkoveSluzbyTiskNaStitekPanel.add(getDoplnkoveSluzbyPanel(), BorderLayout.SOUTH);
      doplnkoveSluzbyTiskNaStitekPanel.add(tiskNaStitkyCheckBox, BorderLayout.CENTER);
      doplnkoveSluzbyTiskNaStitekPanel.add(createDatumFieldPanel(), BorderLayout.NORTH);
      doplnkoveSluzbyTiskNaStitekPanel.setOpaque(false);

      leftCenter.add(doplnkoveSluzbyTiskNaStitekPanel, BorderLayout.SOUTH);
      leftCenter.setOpaque(false);
      leftPanel.add(leftCenter, BorderLayout.CENTER);

      infoPanel = getInfoPanel();
      leftPanel.add(infoPanel, BorderLayout.SOUTH);

      // Applies the dialog's left-panel colour only when one is configured.
      if (FrankovaniNeevidovanychDialog.leftPanelBgColor != null) {
         leftPanel.setBackground(FrankovaniNeevidovanychDialog.leftPanelBgColor);
      }
      return leftPanel;
   }

   /**
    * Builds the date row: a read-only field initialised to today's date in default-locale format
    * and a "..." button that opens the date picker.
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

      // The picker starts from the field's date, or today if parsing fails. A confirmed date is
      // written back and all four cards are rebuilt, because rates depend on the date; a cancelled
      // picker (null) changes nothing.
      datumPicker.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent arg0) {
            DatePickerDialog dp = new DatePickerDialog(getParentFrankingDialog());
            Date datum = new Date();
            try {
               datum = SimpleDateFormat.getDateInstance().parse(datumField.getText());
            } catch (Exception e) {
               // nechavame aktualni datum
               e.printStackTrace();
            }
            dp.setValue(datum);
            dp.setClockPickerVisible(false);
            dp.setVisible(true);
            Date date = dp.getReturnValue();
            if (date != null) {
               datumField.setText(SimpleDateFormat.getDateInstance().format(date));
               // repaint panels
               int stat = vybranyCilovyStat;
               zasilkyPanel.removeAll();
               createPanels();
               vybranyCilovyStat = stat;
               ((CardLayout) zasilkyPanel.getLayout()).show(zasilkyPanel, String.valueOf(stat));
            }
         }
      });
      return datumPanel;
   }

   /**
    * Besides returning the panel, this assigns the stavPanel field that frankingPerformed fills;
    * the local infoPanel shadows the field, and the caller stores the result there.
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

      infoPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.BLACK, 1), BorderFactory.createEmptyBorder(5, 10, 5, 10)));
      return infoPanel;
   }

   /**
    * For each service KalkApi returns, adds a checkbox for every entry in sluzby whose leading
    * code matches, so checkbox order follows KalkApi's array. Services not returned by KalkApi get
    * no checkbox. sluzbyChb is cleared first, so repeated calls do not duplicate entries.
    */
   public JPanel getDoplnkoveSluzbyPanel() {
      JPanel doplnkoveSluzby = new JPanel(new BorderLayout());

      JPanel mainPanel = new JPanel();
      mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

      sluzbyChb.clear();

      doplnkoveSluzby.setOpaque(false);
      DoplSluzba[] dsArray = KalkApi.getDoplSluzby();
      for (int i = 0; i < dsArray.length; i++) {
         DoplSluzba ds = dsArray[i];

         for (int j = 0; j < sluzby.length; j++) {
            // sluzby[j]: format je KOD sluzby, pripadne dalsi kody sluzeb oddelene znakem #
            if (ds.getKod().equals(sluzby[j].split("#")[0])) {
               JCheckBox checkBox = new JCheckBox(ds.getNazev());
               checkBox.setActionCommand(sluzby[j]);
               checkBox.setOpaque(false);
               sluzbyChb.add(checkBox);
               checkBox.addActionListener(this);
               mainPanel.add(checkBox);
            }
         }
      }
      mainPanel.add(Box.createVerticalGlue());

      mainPanel.setOpaque(false);
      doplnkoveSluzby.add(mainPanel, BorderLayout.CENTER);
      return doplnkoveSluzby;
   }

   /**
    * Adds one radio button per row of the cost-centre data source, labelled from a different
    * column depending on the configured application name. The first row is preselected and its
    * P002_ID stored in vybraneStrediskoId for MailCounterAPI.addMail; with no rows, the field
    * keeps its initial 0.
    */
   public JScrollPane getStrediskaPanel() {
      JPanel strediska = new JPanel(null);
      strediska.setOpaque(false);

      StrediskoActionListener strediskoActionListener = new StrediskoActionListener();

      JLabel title = new JLabel(getMessage("strediskaPanel.title"));
      title.setBounds(10, 5, 150, 15);
      strediska.add(title);

      DataSource strediskaDS = PostOfficeDataSource.strediskaDataSource(true);
      int rowCount = strediskaDS.getRowCount();
      for (int i = 0; i < rowCount; i++) {
         String nazev = null;
         if (SPConfigure.getConfig().getCommon("application.name").equals("Postmistr")) {
            nazev = (String) strediskaDS.getValueAt(i, "P002_SECONDNAME");
         } else {
            nazev = (String) strediskaDS.getValueAt(i, "P002_A001_NAZEV");
         }
         Object p002_id = strediskaDS.getValueAt(i, "P002_ID");
         JRadioButton rb = new JRadioButton(nazev);
         strediskoActionListener.addRadioButton(rb, p002_id);
         rb.addActionListener(strediskoActionListener);
         // Rows sit 18 px apart below a 20 px title; a preferred height of rowCount × 18 + 25 lets
         // the scroll pane scroll through them.
         rb.setBounds(10, i * 18 + 20, 150, 18);
         if (i == 0) {
            rb.setSelected(true);
            this.vybraneStrediskoId = p002_id;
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
    * The four radio buttons are registered in this order, so StatActionListener assigns indexes 0
    * to 3 matching vybranyCilovyStat, and frankingPerformed relies on the same order when
    * enumerating statButtonGroup. Domestic is preselected.
    */
   public JPanel getCilovyStat() {
      JPanel statPanel = new JPanel(null);
      statPanel.setOpaque(false);
      JLabel title = new JLabel("Cílový stát");
      title.setBounds(10, 5, 150, 15);
      statPanel.add(title);
      statPanel.setPreferredSize(new Dimension(180, 100));

      statPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));

      StatActionListener statActionListener = new StatActionListener();

      JRadioButton tuzemskoRadio = new JRadioButton(getMessage("radioButton.tuzemsko"));
      statActionListener.addRadioButton(tuzemskoRadio);
      tuzemskoRadio.addActionListener(statActionListener);
      tuzemskoRadio.setBounds(10, 20, 150, 15);
      tuzemskoRadio.setSelected(true);
      tuzemskoRadio.setOpaque(false);
      statButtonGroup.add(tuzemskoRadio);
      statPanel.add(tuzemskoRadio);

      JRadioButton evropaRadio = new JRadioButton(getMessage("radioButton.evropa"));
      statActionListener.addRadioButton(evropaRadio);
      evropaRadio.addActionListener(statActionListener);
      evropaRadio.setBounds(10, 40, 150, 15);
      evropaRadio.setOpaque(false);
      statButtonGroup.add(evropaRadio);
      statPanel.add(evropaRadio);

      JRadioButton mimoEvropaRadio = new JRadioButton(getMessage("radioButton.mimoEvropu"));
      statActionListener.addRadioButton(mimoEvropaRadio);
      mimoEvropaRadio.addActionListener(statActionListener);
      mimoEvropaRadio.setOpaque(false);
      mimoEvropaRadio.setBounds(10, 60, 150, 15);
      statButtonGroup.add(mimoEvropaRadio);
      statPanel.add(mimoEvropaRadio);

      JRadioButton evropaRadioMimoEU = new JRadioButton(getMessage("radioButton.evropa.mimo.eu"));
      statActionListener.addRadioButton(evropaRadioMimoEU);
      evropaRadioMimoEU.addActionListener(statActionListener);
      evropaRadioMimoEU.setBounds(10, 80, 150, 15);
      evropaRadioMimoEU.setOpaque(false);
      statButtonGroup.add(evropaRadioMimoEU);
      statPanel.add(evropaRadioMimoEU);

      return statPanel;
   }

   /**
    * Wraps the milliseconds since posledniFrankovani in a Date and formats them as mm:ss. The
    * label turns red under 5000 ms: 3000 ms is red and 8000 ms is black.
    */
   public void updateClock() {
      Date datum = new Date();
      datum.setTime(datum.getTime() - posledniFrankovani.getTime());
      if (datum.getTime() < 5000) {
         timerLabel.setForeground(Color.RED);
      } else {
         timerLabel.setForeground(Color.BLACK);
      }
      timerLabel.setText(dateFormat.format(datum));
   }

   /**
    * Message keys are looked up with this class's name as prefix, so "vahaHint" becomes
    * "FrankovaniNeevidovanychFormLegacy.vahaHint".
    */
   private String getMessage(String code) {
      return PostofficeI18nMessage.getInstance().getMessage("FrankovaniNeevidovanychFormLegacy." + code);
   }

   private static String getMessageWithParams(String code, Object... params) {
      return PostofficeI18nMessage.getInstance().getMessageWithParams("FrankovaniNeevidovanychFormLegacy." + code, params);
   }

   /**
    * Panel for one mail kind; a click on its background reads the scale and clicks the matching
    * price button.
    */
   private class DruhZasilkyPanel extends JPanel implements MouseListener {

      /** kod zasilky **/
      private String kodZasilky = null;

      /** kod zeme **/
      private int kodZeme = -1;

      public DruhZasilkyPanel(String kodZasilky, int kodZeme) {
         super(null);
         this.kodZasilky = kodZasilky;
         this.kodZeme = kodZeme;
         addMouseListener(this);
      }

      /**
       * If the scale read fails, hmotnost stays -1 and the method returns. The backward scan
       * overwrites foundButton on each match, so the result is the matching button with the lowest
       * component index, the first one added. Dimension-priced buttons carry weight -1 and never
       * match, and labels are never picked.
       */
      public void mouseClicked(MouseEvent e) {
         // nacte hmotnost z vahy a vybere tlacitko sazby odpovidajici hmotnosti
         double hmotnost = -1;
         try {
            statusBarLabel.setText(getMessage("DruhZasilkyPanel.statusBarLabel.nastaveniHmotnosti"));
            hmotnost = ScaleService.weight();
            statusBarLabel.setText(getMessageWithParams("DruhZasilkyPanel.statusBarLabel.hmotnostNactena", NumberFormat.getNumberInstance().format(hmotnost) + " g"));
         } catch (Exception ex) {
            ex.printStackTrace();
         }
         if (hmotnost < 0) {
            return;
         }
         SazbaJButton foundButton = null;
         for (int i = getComponentCount() - 1; i >= 0; i--) {
            if (getComponent(i) instanceof SazbaJButton) {
               SazbaJButton button = (SazbaJButton) getComponent(i);
               if (hmotnost <= button.getHmotnost()) {
                  foundButton = button;
               }
            }
         }
         if (foundButton != null) {
            System.out.println("DruhZasilkyPanel.mouseClicked() " + foundButton.getKodZasilky() + " " + foundButton.getHmotnost());
            // doClick fires this form's actionPerformed, which selects the price and franks at
            // once when safe mode is off.
            foundButton.doClick();
         } else {
            System.out.println("DruhZasilkyPanel.mouseClicked() Nenalezen button s odpovidajici hmotnosti");
         }

      }

      public void mouseEntered(MouseEvent e) {
      }

      public void mouseExited(MouseEvent e) {
      }

      public void mousePressed(MouseEvent e) {
      }

      public void mouseReleased(MouseEvent e) {
      }

      public String getKodZasilky() {
         return kodZasilky;
      }

      public int getKodZeme() {
         return kodZeme;
      }
   }

   /**
    * Obsluhuje casovace: hodiny, odblokovani GUI po frankovani a odeslani
    * nulove frankovaci hodnoty do stroje.
    */
   private class TimerActionListener implements ActionListener {
      /**
       * A single listener serves all three timers and picks the branch by event source.
       */
      public void actionPerformed(ActionEvent e) {
         if (e.getSource() == clockTimer) {
            updateClock();
         } else if (e.getSource() == safeModeTimer) {
            System.out.println("TimerActionListener.actionPerformed() safeModeTimer action performed ");
            // The timer is stopped first so it acts once. The GUI is then unlocked, the selection
            // and highlight cleared, franking marked finished, and the dialog closed if cancel
            // deferred it.
            safeModeTimer.stop();
            setEnabledAll(true);
            startFrankingButton.setEnabled(true);
            safeModeCheckBox.setEnabled(true);
            tiskNaStitkyCheckBox.setEnabled(true);
            vybranaSazbaButton = null;
            highlightSelected(null);
            setFrankingInProgress(false);
            if (closing == true) {
               getParentFrankingDialog().close();
            }
         } else if (e.getSource() == turnOffFrankMachineTimer) {
            turnOffFrankMachineTimer.stop();

            // With the machine inactive, no zero-value request is sent.
            if (!FrankMachineService.activeFrankMachine()) {
               System.out.println("Frankovaci stroj neni aktivni. Pro zapnuti - nastaveni -> frankovaci stroj.");
               return;
            }
            System.out.println("TimerActionListener.actionPerformed() turnOffFranktikgTimer performed ");
            // Sends a zero franking value with the motor off, trying up to 4 times while frank
            // returns null or throws. Timer actions run on the event dispatch thread, so the 2.5 s
            // sleeps after each failure block it for up to 10 s.
            FrankRequest request = new FrankRequest();
            request.setFrankovaciHodnota(0);
            request.setSpustitMotor(false);
            FrankResponse resp = null;
            int counter = 0;
            while (resp == null && counter < 4) {
               System.out.println("TimerActionListener.actionPerformed() counter " + counter);
               try {
                  resp = FrankService.frank(request);
               } catch (Exception e3) {
                  e3.printStackTrace();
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
      }
   }

   /**
    * Parametrizovana trida oznacujici radiobuttony v panelu pro vyber strediska
    */
   private class StrediskoActionListener implements ActionListener {

      /**
       * Maps each radio button to its P002_ID so actionPerformed can pass the clicked button's id
       * to strediskoSwitched.
       */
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

   /**
    * Parametrizovana trida oznacujici radiobuttony v panelu pro vyber statu.
    */
   private class StatActionListener implements ActionListener {

      private Map<JRadioButton, Integer> mapa = new HashMap<JRadioButton, Integer>();
      /**
       * Indexes are assigned in registration order, so the first button added is 0.
       */
      private int counter = 0;

      public StatActionListener() {
      }

      public void addRadioButton(JRadioButton button) {
         mapa.put(button, counter);
         counter++;
      }

      public void actionPerformed(ActionEvent e) {
         int i = mapa.get(e.getSource());
         // Re-clicking the current destination does nothing, which keeps the checked services and
         // the chosen price.
         if (i != vybranyCilovyStat) {
            countrySwitched(i);
         }
      }
   }

   /**
    * Tlacitko s cenou zasilky vcetne priplatku za doplnkove sluzby.
    */
   private class SazbaJButton extends JButton {

      private static final long serialVersionUID = 1L;

      /**
       * kod is the Zasilka code (for example "CB" for every CB band). hmotnost is -1 for
       * dimension-priced rows and rozmer is -1 for weight-priced rows. udana is the band's
       * declared value, or 0 for other kinds.
       */
      private String kod;
      private double sazba;
      private double hmotnost;
      private int rozmer;
      private double udana;

      /**
       * Running sum of the checked services' surcharges, changed by plus or minus cena in the
       * form's actionPerformed.
       */
      private double priplatek = 0;

      /**
       * When true, 2 is taken off the displayed and charged total and off getPriplatek.
       */
      private boolean slevaZelenyPruh = false;

      public SazbaJButton(double sazba, Zasilka z, double hmotnost, int rozmer, double udana) {
         super(getPriceFormatCurrencyUnit().format(sazba));
         this.sazba = sazba;
         this.kod = z.getKod();
         this.rozmer = rozmer;
         this.hmotnost = hmotnost;
         this.udana = udana;
      }

      public double getSazba() {
         return sazba;
      }

      /**
       * For example, a surcharge of 30 with the discount flag set returns 28.
       */
      public double getPriplatek() {
         if (isSlevaZelenyPruh()) {
            return priplatek - 2;
         } else {
            return priplatek;
         }
      }

      public void addPriplatek(double priplatek) {
         this.priplatek += priplatek;
         // The label shows base plus surcharges, less 2 with the discount; for example 46.00 +
         // 30.00 − 2 gives "74.00" plus the currency unit.
         super.setText(getPriceFormatCurrencyUnit().format(this.sazba + this.priplatek + (isSlevaZelenyPruh() ? -2 : 0)));
      }

      /**
       * frankuj sends this total, and frankingPerformed compares the machine's per-piece amount
       * against it.
       */
      public double getSazbaSPriplatkem() {
         return sazba + priplatek + (isSlevaZelenyPruh() ? -2 : 0);
      }

      public void setSazba(double sazba) {
         this.sazba = sazba;
         super.setText(getPriceFormatCurrencyUnit().format(this.sazba + this.priplatek));
      }

      public double getHmotnost() {
         return this.hmotnost;
      }

      public int getRozmer() {
         return this.rozmer;
      }

      public double getUdana() {
         return this.udana;
      }

      public Object getP911_ID() {
         // The id comes from the Zasilka code, so every CB band button yields the same id.
         return ZadaneUdaje.getIdZasilky(kod);
      }

      public String getKodZasilky() {
         return kod;
      }

      private void setSlevaZelenyPruh(boolean slevaZelenyPruh) {
         this.slevaZelenyPruh = slevaZelenyPruh;
         super.setText(getPriceFormatCurrencyUnit().format(this.sazba + this.priplatek + (isSlevaZelenyPruh() ? -2 : 0)));
      }

      private boolean isSlevaZelenyPruh() {
         return this.slevaZelenyPruh;
      }
   }

   /**
    * Handles price buttons and service checkboxes, which both use this listener. A price click
    * highlights the button and remembers it as current and last selected; with safe mode off it
    * franks immediately.
    */
   public void actionPerformed(ActionEvent e) {
      if (e.getSource() instanceof SazbaJButton) {
         highlightSelected((JComponent) e.getSource());
         vybranaSazbaButton = (SazbaJButton) e.getSource();
         lastSelectedSazbaButton = vybranaSazbaButton;
         if (!isSafeMode()) {
            frankuj();
         }
      }
      if (e.getSource() instanceof JCheckBox) {
         // The action command may list several codes separated by '#'; each code's price is
         // computed once from the current selection (null code and weight when none is chosen) and
         // applied to every price button that supports it.
         String kodySluzeb = e.getActionCommand();
         String[] kodSluzby = kodySluzeb.split("#");
         // dopl sluzby muzou byt zadany v kombinacich
         for (int i = 0; i < kodSluzby.length; i++) {
            DoplSluzba ds = KalkApi.getDoplSluzba(kodSluzby[i]);
            String kodZasilky = null;
            Double hmotnost = null;
            if (vybranaSazbaButton != null) {
               kodZasilky = vybranaSazbaButton.getKodZasilky();
               hmotnost = vybranaSazbaButton.getHmotnost();
            }
            double cena = ds.getCena(new Date(), "vyplStroj", kodZasilky, hmotnost);
            // aktualizace vsech tlacitek se sazbou
            Enumeration<AbstractButton> butEnum = sazbyButtonGroup.getElements();
            while (butEnum.hasMoreElements()) {
               AbstractButton ab = butEnum.nextElement();
               if (ab instanceof SazbaJButton) {
                  SazbaJButton sb = (SazbaJButton) ab;
                  String kod = sb.getKodZasilky();
                  // DOZP, DOZE, CPP a CPE podporuji 01Z a 03Z
                  boolean podporujeSluzbu = false;
                  // These four kinds accept 03Z and 01Z without a lookup; other cases are decided
                  // by the Zasilka's own service list.
                  if ((kod.equals("DOZP") || kod.equals("DOZE") || kod.equals("CPP") || kod.equals("CPE")) && (kodSluzby[i].equals("03Z") || kodSluzby[i].equals("01Z"))) {
                     podporujeSluzbu = true;
                  }
                  if (podporujeSluzbu == false) {
                     Zasilka z = KalkApi.getZasilka(kod);
                     if (z != null) {
                        for (int j = 0; j < z.getPocetDoplSluzeb(); j++) {
                           DoplSluzba sluzbaUZasilky = z.getDoplSluzba(j);
                           if (kodSluzby[i].equals(sluzbaUZasilky.getKod())) {
                              podporujeSluzbu = true;
                           }
                        }
                     }
                  }
                  if (podporujeSluzbu) {
                     // Checking adds the price and unchecking subtracts it; the amount is
                     // recomputed at each event.
                     if (((JCheckBox) e.getSource()).isSelected()) {
                        sb.addPriplatek(cena);
                     } else {
                        sb.addPriplatek(-cena);
                     }
                  }
                  // sleva za kombinaci doplnkovych sluzeb
                  if (kod != null) {
                     // For DoZS and Dops, the discount flag is recomputed after each checked box
                     // is gathered: it is set once 41C, 20C, 03EMSBO#03Z and either 01EMSBO#08Z or
                     // 08EMS#08Z are all checked. When no box is checked, the flag is left as it
                     // was.
                     if (kod.equals("DoZS") || kod.equals("Dops")) {
                        String[] seznamSluzebMozneSlevy = {"41C", "20C", "01EMSBO#08Z", "03EMSBO#03Z", "08EMS#08Z", "08EMS#03Z"};
                        Map<Integer, String> mozneSlevyZaDoplnSluzbyMap = new HashMap<Integer, String>();
                        for (int j = 0; j < sluzbyChb.size(); j++) {
                           JCheckBox chb = sluzbyChb.get(j);
                           if (chb.isSelected()) {
                              if (ArrayUtil.contains(seznamSluzebMozneSlevy, chb.getActionCommand())) {
                                 mozneSlevyZaDoplnSluzbyMap.put(j, chb.getActionCommand());
                              }
                              if (mozneSlevyZaDoplnSluzbyMap.containsValue("41C") && mozneSlevyZaDoplnSluzbyMap.containsValue("20C")
                                    && mozneSlevyZaDoplnSluzbyMap.containsValue("03EMSBO#03Z") && (mozneSlevyZaDoplnSluzbyMap.containsValue("01EMSBO#08Z") || mozneSlevyZaDoplnSluzbyMap.containsValue("08EMS#08Z"))) {
                                 sb.setSlevaZelenyPruh(true);
                              } else {
                                 sb.setSlevaZelenyPruh(false);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Callback after the machine franks. A corrupted event shows an error and restores the
    * highlighted component's look. Otherwise the clock starts and the date is resolved; if the
    * event's p911 id maps to a Zasilka, the destination is synced, the price highlighted, the info
    * table rebuilt, the mail recorded and listeners notified.
    */
   public void frankingPerformed(FrankingEvent evt) {
      System.out.println("FrankovaniNeevidovanychDialog.frankingPerformed() ");
      if (evt == null) {
         throw new NullPointerException("Frankovaci udalost je null");
      }
      if (evt.isCorrupted()) {
         System.err.println("Neplatna udalost - " + evt);
         SPDialog.messageStr(getParentFrankingDialog(), getMessage("error.nastaveniFrankovaceNesouhlasi"), JOptionPane.ERROR_MESSAGE);
         if (selectedComponent != null) {
            // odznaceni vyberu
            selectedComponent.setBackground(originalColor);
            selectedComponent.setBorder(originalBorder);
         }
         return;
      }

      // The clock starts with the first valid event and keeps running.
      if (!clockTimer.isRunning()) {
         clockTimer.start();
      }
      Object p911_id = evt.getP911_id();
      Date datum = evt.getDatum();

      // The date in datumField takes precedence; the event's date is kept only when the field
      // cannot be parsed.
      try {
         datum = SimpleDateFormat.getDateInstance().parse(datumField.getText());
      } catch (Exception e) {
         // ponechavame datum z udalosti
         e.printStackTrace();
      }

      System.err.println("Datum frankovani: " + evt.getDatum());
      if (datum == null) {
         // nebylo zadano datum, do tabulky chceme systemove
         datum = SQLBuilder.getNow(false);
      }
      Object kod = ZadaneUdaje.getKodZasilky(p911_id);
      Zasilka z = KalkApi.getZasilka((String) kod);
      if (z != null) {
         // odhadnout skupinu
         int skupina = 0;
         if (evt.getEvropa() != null) {
            if (evt.getEvropa().booleanValue()) {
               skupina = (evt.getMimoEU() != null && evt.getMimoEU().booleanValue()) ? 3 : 1;
            } else {
               skupina = 2;
            }
         }
         // vybrat - pokud neni vybrano spravne tlacitko
         Enumeration<AbstractButton> enumeration = statButtonGroup.getElements();
         int index = 0;
         while (enumeration.hasMoreElements()) {
            AbstractButton button = enumeration.nextElement();
            if (index == skupina) {
               // u mestskeho soudu prepnout jen pokud tlacitko jeste neni vybrano
               if (mestskySoudBrno && !button.isSelected() || !mestskySoudBrno) {
                  button.setSelected(true);
                  countrySwitched(index);
               }
               break;
            }
            index++;
         }

         // vybrat spravne tlacitko
         String klic = z.getKod();
         String subTitle = "";
         // Rebuilds the card key from the declared value: a CB value of 450 gives "CBa", 3000
         // gives "CBb" and 6000 gives "CBc"; ZB above 500 gives "ZBb".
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
         // The event's amount covers all pieces, so it is replaced by the per-piece amount; for
         // example 138.00 for 3 pieces becomes 46.00.
         evt.vyplatne = evt.vyplatne / evt.count; // vyplatne za jeden kus
         double vyplatne = evt.vyplatne;
         double priplatek = -1;
         // pokud sazba odpovida posledne vybrane i s priplatkem, pouzijeme jeji zakladni sazbu a priplatky
         if (lastSelectedSazbaButton != null) {
            if (Math.abs(vyplatne - lastSelectedSazbaButton.getSazbaSPriplatkem()) < 0.1) {
               vyplatne = lastSelectedSazbaButton.getSazba();
               priplatek = lastSelectedSazbaButton.getPriplatek();
            }
         }
         // oznaceni vybrane polozky (nemuzeme se divat na hmotnost)
         if (components[vybranyCilovyStat].get(klic) != null) {
            JComponent label = components[vybranyCilovyStat].get(klic).get(vyplatne);
            if (label != null) {
               highlightSelected(label);
            }
         }
         // informacni panel
         stavPanel.removeAll();
         StringBuilder sb = new StringBuilder();
         sb.append("<html><table width=\"152\" cellpadding=2>");
         sb.append("<caption>" + z.getNazev() + subTitle + "</caption>");
         sb.append("<tr><td width=80>" + getMessage("frankovani.table.vyplatne") + "</td><td>" + getPriceFormatCurrencyUnit().format(evt.vyplatne) + "</td></tr>");
         if (priplatek > 0.1) {
            sb.append("<tr><td width=80>" + getMessage("frankovani.table.skladba") + "</td><td>" + getPriceFormatCurrencyUnit().format(vyplatne) + "+" + getPriceFormatCurrencyUnit().format(priplatek) + "</td></tr>");
         }
         sb.append("<tr><td>" + getMessage("frankovani.table.hmotnost") + "</td><td>" + gramy.format(evt.hmotnost) + "</td></tr>");
         if (evt.dobirka > 0) {
            sb.append("<tr><td>" + getMessage("frankovani.table.dobirka") + "</td><td>" + getPriceFormatCurrencyUnit().format(evt.dobirka) + "</td></tr>");
         }
         if (evt.udanaCena != -1 && isFrama()) {
            sb.append("<tr><td>" + getMessage("frankovani.table.udanaCena") + "</td><td>" + getPriceFormatCurrencyUnit().format(evt.udanaCena) + "</td></tr>");
         }
         String count = "" + evt.count;
         if (isSafeMode()) {
            // In safe mode the count shows a running total since start was pressed, for example "3
            // (7)".
            pocetCelkem = pocetCelkem + evt.count;
            count = "" + evt.count + " (" + pocetCelkem + ")";
         }
         sb.append("<tr><td>" + getMessage("frankovani.table.pocet") + "</td><td>" + count + "</td></tr>");
         sb.append("</table></html>");
         stavPanel.add(new JLabel(sb.toString()));
         stavPanel.validate();
         infoPanel.repaint();
         // nastaveni posledniho casu frankovani
         posledniFrankovani = new Date();
         // Declared value up to 500 gives null, above 500 up to 5000 gives TRUE, and above 5000
         // gives FALSE.
         Boolean do5000 = null;
         if (evt.udanaCena > 500) {
            do5000 = Boolean.TRUE;
         }
         if (evt.udanaCena > 5000) {
            do5000 = Boolean.FALSE;
         }
         // The surcharge string is set only for a surcharge above 0.1, otherwise null.
         String priplatekString = priplatek > 0.1 ? priceFormat.format(priplatek) : null;
         // Records the mail with the per-piece base amount, the chosen cost centre, the event
         // count, the Europe and outside-EU flags (null treated as false) and the declared-value
         // band.
         MailCounterAPI.addMail(
               datum,
               p911_id,
               vybraneStrediskoId,
               vyplatne,
               priplatekString,
               evt.getCount(),
               evt.getEvropa() != null ? evt.getEvropa().booleanValue() : false,
               evt.getMimoEU() != null ? evt.getMimoEU().booleanValue() : false,
               do5000,
               evt.getProduktovaSkupina(),
               evt.getDoplnSluzbySCenama()
         );
         // notifikace listeneru
         for (FrankovaniNeevidovanychListener listener : listeners) {
            // Listeners receive the same per-piece base amount passed to addMail and the event's
            // count.
            listener.frankingPerformed(vyplatne, evt.getCount());
         }
      }
   }

   public void setFrankingInProgress(boolean frankingInProgress) {
      this.frankingInProgress = frankingInProgress;
   }

   /**
    * Restores the previous component's colour and border, saves the new component's originals and
    * highlights it; null only clears. Labels get the colour only, but their border is still saved
    * and restored.
    */
   public void highlightSelected(JComponent component) {
      if (selectedComponent != null) {
         // puvodni barva a border
         selectedComponent.setBackground(originalColor);
         selectedComponent.setBorder(originalBorder);
      }
      selectedComponent = component;
      if (component != null) {
         // nastaveni zvyrazneni
         originalColor = selectedComponent.getBackground();
         selectedComponent.setBackground(selectedButtonColor);
         originalBorder = selectedComponent.getBorder();
         if (component instanceof JButton) {
            // border se meni jen u tlacitek, ne u labelu
            selectedComponent.setBorder(selectedButtonBorder);
         }
      }
   }

   /**
    * Switching the cost centre also unchecks every service, so their surcharges come off the price
    * buttons.
    */
   private void strediskoSwitched(Object p002_id) {
      System.out.println("Stredisko switched: " + p002_id);
      this.vybraneStrediskoId = p002_id;
      unselectDoplnSluzby();
   }

   /**
    * Services are unchecked before the selection is cleared, because each doClick runs
    * actionPerformed, which prices services from vybranaSazbaButton.
    */
   private void countrySwitched(int i) {
      unselectDoplnSluzby();
      vybranyCilovyStat = i;
      System.out.println("FrankovaniNeevidovanychDialog.countrySwitched() " + i);
      vybranaSazbaButton = null;
      highlightSelected(null);
      ((CardLayout) this.zasilkyPanel.getLayout()).show(this.zasilkyPanel, String.valueOf(i));
   }

   /**
    * doClick fires the listener, so every surcharge for a checked service is subtracted again.
    */
   private void unselectDoplnSluzby() {
      for (int i = 0; i < sluzbyChb.size(); i++) {
         if (sluzbyChb.get(i).isSelected()) {
            sluzbyChb.get(i).doClick();
         }
      }
   }

   /**
    * Built on first use with the configured currency unit, falling back to "Kč" when missing or
    * blank, so 46 becomes "46.00 Kč". Because the field is static, the first call fixes the unit
    * for all instances.
    */
   private static DecimalFormat getPriceFormatCurrencyUnit() {
      if (priceFormatCurrencyUnit == null) {
         String currencyUnit = SPConfigure.getConfig().get("currencyUnit");
         if (currencyUnit == null || currencyUnit.trim().isEmpty()) {
            currencyUnit = "Kč";
         }
         currencyUnit.trim();
         priceFormatCurrencyUnit = new DecimalFormat(new String("0.00 " + currencyUnit));
      }
      return priceFormatCurrencyUnit;
   }
}
