/*
 * Shows a modal print-options dialog for address labels and runs the chosen report for the current
 * mailing. The constructors call jbInit, which lays out fixed-position controls; actionPerformed
 * then reacts to radio buttons by enabling the range fields or reshaping the start-position panel.
 * The Print button checks any typed range, sets the return value to OK, calls tiskni and closes
 * the dialog. tiskni reads the format (getSelectedTisk), the number of label positions to skip,
 * and the row selection or range, and builds a shipment data source filtered like mainDataSource.
 * It fills a parameter map from the current mailing and owner rows and hands everything to a
 * TiskAction. tiskni dereferences mainDataSource, so the dialog must be built with one of the
 * constructors that take a data source before printing.
 */
package cz.solrero.bundler;

import cz.solrero.appmanager.AppManager;
import cz.solrero.bundler.i18n.BundlerI18nMessage;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.tisk.TiskAction;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * The dialog is its own listener: every radio button and both buttons route to actionPerformed,
 * which tells them apart by comparing the event source.
 */
public class AdresniStitkyDialog extends CenterDialog implements ActionListener{

  protected Icon tiskIkon = new ImageIcon(AdresniStitkyDialog.class.getResource("/resource/img/tisk16.png"));

  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel jLabel1 = new JLabel();
  Border border1;
  JLabel jLabel2 = new JLabel();
  JRadioButton format2x7Radio = new JRadioButton();
  JRadioButton format68x45KotoucRadio = new JRadioButton();
  JRadioButton format3x8Radio = new JRadioButton();
  JRadioButton format3x8PouzeAdresyRadio = new JRadioButton();
  JRadioButton format3x8_70x36_Vse = new JRadioButton();
  JRadioButton format3x8_70x37_Vse = new JRadioButton();
  /**
   * This button is always placed in the format group, but it is added to the panel only when the
   * configured app owner is POPRON; it is given no text or bounds here.
   */
  JRadioButton popronKryciList = new JRadioButton();
  ButtonGroup formatStitku = new ButtonGroup();
  JLabel jLabel3 = new JLabel();
  JRadioButton tisknoutVsechnyRadio = new JRadioButton();
  JRadioButton tisknoutVybraneRadio = new JRadioButton();
  JRadioButton tisknoutRozsahRadio = new JRadioButton();
  ButtonGroup tisknoutGroup = new ButtonGroup();
  JLabel odLabel = new JLabel();
  JLabel doLabel = new JLabel();
  JTextField odField = new JTextField();
  JTextField doField = new JTextField();
  JButton tiskButton = new JButton();
  JButton stornoButton = new JButton();
  JLabel kdeZacitLabel = new JLabel();
  TiskVyberZacatkuPanel tiskVyberZacatkuPanel2 = new TiskVyberZacatkuPanel();
  
  /**
   * When non-null, tiskni adds a filter so that only shipments whose P000_SVAZEK equals this value
   * are printed.
   */
  Object svazekId = null;
  DataSource mainDataSource = null;
  
  /**
   * These hold the 1-based numbers typed into the od/do fields and are parsed only when Print is
   * pressed in range mode; they stay -1 until then. tiskni declares local copies with the same
   * names and converts them to 0-based indexes.
   */
  int rozsahOd = -1;
  int rozsahDo = -1;

  /**
   * These are the codes returned by getRozsahTisku and accepted by setRozsahTisku: 0 means all
   * rows, 1 means the selected table rows, and 2 means a numbered range.
   */
  public static int TISKNI_VSE = 0;
  public static int TISKNI_OZNACENE = 1;
  public static int TISKNI_ROZSAH = 2;

  /**
   * Any exception thrown while building the UI is only printed, so the dialog is still created,
   * possibly incomplete.
   */
  public AdresniStitkyDialog() {
    super(CenterDialog.NONE);
    try{
      jbInit();
    }catch(Exception e){
      e.printStackTrace();
    }

  }


  /**
   * The given source supplies the table selection, the sort column and the SQL where clause that
   * tiskni copies onto the printed data.
   */
  public AdresniStitkyDialog(DataSource dataSource){
    this();
    this.mainDataSource = dataSource;
  }

  /**
   * Prints only the labels of one bundle (svazek) of the given data source.
   */
  public AdresniStitkyDialog(Object svazekId,DataSource dataSource){
    this(dataSource);
    this.svazekId = svazekId;
  }

  /**
   * jPanel2 uses a null layout, so every control relies on the explicit bounds set here. The
   * defaults are the 2x7 format with a 7,2 start grid and printing all rows. Format changes later
   * call setSizes with the same argument order.
   */
  private void jbInit() throws Exception {
    border1 = BorderFactory.createEmptyBorder(0,15,0,0);
    jPanel1.setBackground(Color.white);
    jPanel1.setBorder(border1);
    jPanel1.setPreferredSize(new Dimension(10, 35));
    jPanel1.setLayout(borderLayout1);
    jLabel1.setText(getMessage("labels.tiskAdresnychStitku"));
    this.setTitle("Volby tisku");
    jPanel2.setLayout(null);
    jLabel2.setText(getMessage("labels.formatStitku"));
    jLabel2.setBounds(new Rectangle(17, 14, 76, 15));
    format2x7Radio.setSelected(true);
    format2x7Radio.setText(getMessage("format.2x7"));
    format2x7Radio.setBounds(new Rectangle(89, 11, 227, 20));
    format2x7Radio.addActionListener(this);
    
    format3x8Radio.setText(getMessage("format.3x8"));
    format3x8Radio.setBounds(new Rectangle(89, 31, 229, 20));
    format3x8Radio.addActionListener(this);

    format3x8PouzeAdresyRadio.setText(getMessage("format.3x8.pouzeAdresy"));
    format3x8PouzeAdresyRadio.setBounds(new Rectangle(89, 51, 229, 20));
    format3x8PouzeAdresyRadio.addActionListener(this);

    format3x8_70x36_Vse.setText(getMessage("format.3x8.70x36.vse"));
    format3x8_70x36_Vse.setBounds(new Rectangle(89, 71, 229, 20));
    format3x8_70x36_Vse.addActionListener(this);

    format3x8_70x37_Vse.setText(getMessage("format.3x8.70x37.vse"));
    format3x8_70x37_Vse.setBounds(new Rectangle(89, 91, 229, 20));
    format3x8_70x37_Vse.addActionListener(this);

    format68x45KotoucRadio.setText(getMessage("format.68x45.kotouc"));
    format68x45KotoucRadio.setBounds(new Rectangle(89, 111, 229, 20));
    format68x45KotoucRadio.addActionListener(this);

    jLabel3.setText(getMessage("labels.tisk"));
    jLabel3.setBounds(new Rectangle(17, 133, 84, 20));
    tisknoutVsechnyRadio.setSelected(true);
    tisknoutVsechnyRadio.setText(getMessage("radios.tisk.vsechny"));
    tisknoutVsechnyRadio.setBounds(new Rectangle(89, 133, 91, 20));
    tisknoutVybraneRadio.setText(getMessage("radios.tisk.vybrane"));
    tisknoutVybraneRadio.setBounds(new Rectangle(89, 153, 91, 20));
    tisknoutRozsahRadio.setText(getMessage("radios.tisk.rozsah"));
    tisknoutRozsahRadio.setBounds(new Rectangle(89, 173, 64, 20));
    tisknoutVsechnyRadio.addActionListener(this);
    tisknoutVybraneRadio.addActionListener(this);
    tisknoutRozsahRadio.addActionListener(this);
    odLabel.setEnabled(false);
    odLabel.setText(getMessage("labels.od"));
    odLabel.setBounds(new Rectangle(162, 157, 23, 15));
    doLabel.setEnabled(false);
    doLabel.setRequestFocusEnabled(true);
    doLabel.setText(getMessage("labels.do"));
    doLabel.setBounds(new Rectangle(233, 157, 23, 15));
    odField.setEnabled(false);
    odField.setText("");
    odField.setBounds(new Rectangle(180, 153, 46, 20));
    doField.setEnabled(false);
    doField.setText("");
    doField.setBounds(new Rectangle(250, 153, 46, 20));
    tiskButton.setBounds(new Rectangle(253, 193, 88, 23));
    tiskButton.setHorizontalTextPosition(SwingConstants.TRAILING);
    tiskButton.setIcon(tiskIkon);
    tiskButton.setText(getMessage("buttons.tisk"));
    tiskButton.addActionListener(this);
    stornoButton.setBounds(new Rectangle(352, 193, 71, 23));
    stornoButton.setText(getMessage("buttons.storno"));
    stornoButton.addActionListener(this);
    kdeZacitLabel.setText(getMessage("labels.kdeZacit"));
    kdeZacitLabel.setBounds(new Rectangle(324, 14, 70, 15));
    tiskVyberZacatkuPanel2.setBounds(new Rectangle(324, 35, 99, 107));
    tiskVyberZacatkuPanel2.setSizes(7,2);
    
    // The 2x7 button is deselected explicitly because both buttons are joined to the group only
    // later. ButtonGroup.add keeps the first selected button it meets and deselects later ones, so
    // if 2x7 stayed selected, 70x36 would lose its selection.
    if(BundlerCustomizations.isSK()){
    	format2x7Radio.setSelected(false);
    	format3x8_70x36_Vse.setSelected(true);
        tiskVyberZacatkuPanel2.setSelectMethod(TiskVyberZacatkuPanel.CELL_SELECTION);
        tiskVyberZacatkuPanel2.setSizes(8,3);
    }

    this.getContentPane().add(jPanel1, BorderLayout.NORTH);
    jPanel1.add(jLabel1, BorderLayout.CENTER);
    this.getContentPane().add(jPanel2, BorderLayout.CENTER);
    jPanel2.add(format2x7Radio, null);
    jPanel2.add(format3x8Radio, null);
    jPanel2.add(format3x8PouzeAdresyRadio,null);
    jPanel2.add(format3x8_70x36_Vse,null);
    jPanel2.add(format3x8_70x37_Vse,null);
    jPanel2.add(format68x45KotoucRadio, null);
    
    // The empty default keeps equals from failing when the key is not configured.
    String appOwner = AppManager.getConfig().get("app.owner", "");
    if(appOwner.equals("POPRON")){
    	jPanel2.add(popronKryciList,null);
    }
    	    
    jPanel2.add(jLabel2, null);
    formatStitku.add(format2x7Radio);
    formatStitku.add(format3x8Radio);
    formatStitku.add(format3x8PouzeAdresyRadio);
    formatStitku.add(format3x8_70x36_Vse);
    formatStitku.add(format3x8_70x37_Vse);
    formatStitku.add(format68x45KotoucRadio);
    // Seven buttons share this group even when the POPRON option is not on screen, so exactly one
    // format stays selected.
    formatStitku.add(popronKryciList);
    jPanel2.add(jLabel3, null);
    jPanel2.add(tisknoutVsechnyRadio, null);
    tisknoutGroup.add(tisknoutVsechnyRadio);
    jPanel2.add(kdeZacitLabel, null);
    jPanel2.add(tiskVyberZacatkuPanel2, null);
    jPanel2.add(tiskButton, null);
    jPanel2.add(stornoButton, null);
    jPanel2.add(tisknoutVybraneRadio, null);
    jPanel2.add(tisknoutRozsahRadio, null);
    jPanel2.add(doField, null);
    jPanel2.add(odLabel, null);
    jPanel2.add(odField, null);
    jPanel2.add(doLabel, null);
    this.setSize(new Dimension(446, 296));
    // Neither of these buttons is selected, so adding them to the group after the default "all"
    // button changes nothing.
    tisknoutGroup.add(tisknoutVybraneRadio);
    tisknoutGroup.add(tisknoutRozsahRadio);
    // Pressing Enter anywhere in the dialog acts like the Print button.
    this.getRootPane().setDefaultButton(tiskButton);

  }


  /**
   * Returns at once unless Print set the return value to OK. It then gathers its inputs, builds
   * the filtered data and parameter map, looks up the print offsets, and runs the report
   * synchronously through a TiskAction.
   */
  public void tiskni(){
    if(this.getReturnValue() != OK) return;

    String tisk = getSelectedTisk();
    int skipFirst = getSkipFirst();

    int[] selection = null;

    int rozsahOd = -1;
    int rozsahDo = -1;

    if(getRozsahTisku() == TISKNI_OZNACENE) //pri oznacenych radcich (zjistuji se zde, aby neodpadly zaloziky po zavolani dataSource.reopen();
      selection = mainDataSource.getTable().getSelectedRows();

    // Converts the user's 1-based numbers to 0-based row indexes and clamps them at zero. For
    // example, od=1 and do=10 become 0 and 9, and od=0 also becomes 0.
    if(getRozsahTisku() == TISKNI_ROZSAH){
      rozsahOd = getRozsahOd()-1;
      rozsahDo = getRozsahDo()-1;
      if(rozsahOd < 0) rozsahOd = 0;
      if(rozsahDo < 0) rozsahDo = 0;
    }

    //parametry
    Map<String, Object> param = new HashMap<String, Object>();

    //datasource zasilek
    DataSource dataSource = BundlerDataSource.zasilkyDS(true);
    //sort
    if(mainDataSource.getSortColumn() >= 0)
      dataSource.sort(mainDataSource.getSortColumn(),mainDataSource.isRostouci());
    //filtr
    if(dataSource != mainDataSource){
      // Before this, the fresh shipment source takes the main source's sort column and direction.
      // This line copies the main source's where clause and removes its first five characters, so
      // "where A=1" becomes " A=1" and is added as an extra filter.
      String where = ((DBDataServer)mainDataSource.getDataServer()).getSqlBuilder().buildWherePart();
      if(where != null && where.length() > 0)
        where = where.substring("where".length());
      dataSource.addFilter(where);
    }
    // The current row of the mailing source supplies the mailing id, weight, date, note, payment
    // and postal data. A missing weight becomes 0.
    DataSource mailingyDS = BundlerDataSource.mailingyDS(false);
    Number mailingId = (Number) mailingyDS.getActualValue("P401_ID");
    Number hmotnost = (Number) mailingyDS.getActualValue("P401_HMOTNOST");
    int hm = hmotnost==null ? 0 : hmotnost.intValue();
    // Restricts the labels to shipments of the currently selected mailing.
    dataSource.addFilter("P401_ID="+mailingId);



    //filtr pro stitky ze spznamu mailingu
    if(svazekId != null)
      dataSource.addFilter(SQLBuilder.getWherePair("P000_SVAZEK",svazekId));

    // A mailing without a date is printed with the current date and time.
    Date datum = (Date) mailingyDS.getActualValue("P401_DATUM");
    if(datum == null) datum = new java.util.Date();


    param.put("param_datum",datum);
    // The shipment count comes from BundlerDataSource.zasilkyDS(false).getRowCount(), not from the
    // filtered source built above.
    param.put("param_pocet_zasilek",new Integer(BundlerDataSource.zasilkyDS(false).getRowCount()));
    param.put("param_sazba",new BigDecimal(0));
    param.put("param_hmotnost_zasilky",new BigDecimal(hm));
    param.put("param_datum",datum);
    param.put("param_tisk",mailingyDS.getActualValue("P401_POZNAMKA"));
    param.put("param_platba",mailingyDS.getActualValue("P401_PLATBA"));

    DataSource vlastnik = BundlerDataSource.vlastnikDS(false);


    // Each optional text value from the mailing or owner row is replaced by an empty string when
    // null, so the report never receives null for these keys.
    String val =  (String) mailingyDS.getActualValue("P401_PSCPODACI");
    param.put("param_psc",val != null ? val : "");

    val = (String) mailingyDS.getActualValue("P401_NEVRACET");
    // The flag value "A" turns into the printed text "Nevracet"; any other value, or null, gives
    // an empty string.
    param.put("param_nevracet",(val != null && val.equals("A")) ? "Nevracet" : "");

    val = (String) mailingyDS.getActualValue("P401_NAZEVPODACI");
    param.put("param_kde",val != null ? val : "");

    val = (String) mailingyDS.getActualValue("P401_CISLOSMLOUVY");
    System.out.println("OPPanel.tiskAdresniStitky() Cislo smlouvy je :"+val);
    param.put("param_cisloSmlouvy",val != null ? val : "");

    
    val = (String) mailingyDS.getActualValue("P401_PLACPREV");
    // Same flag rule: "A" prints "P.P.", anything else prints nothing.
    param.put("param_PP",(val != null && val.equals("A")) ? "P.P." : "");


    val = (String) vlastnik.getActualValue("p002_a001_NAZEV");
    param.put("param_p001_naz1",val != null ? val : "");
    
    String ulice = (String) vlastnik.getActualValue("P002_A001_ULICE");
    String ciso = (String) vlastnik.getActualValue("P002_A001_CISO");
    String cisp = (String) vlastnik.getActualValue("P002_A001_CISP");

    String cislo = null;

    // Builds the house number from both parts when present. For example, cisp "12" and ciso "5"
    // give "12/5", ciso alone gives "5", and neither gives null.
    if(ciso != null && cisp != null){
      cislo = cisp + "/" + ciso;
    }else if(ciso != null){
      cislo = ciso;
    }else if(cisp != null){
      cislo = cisp;
    }

    // Street and number are joined with one space, so a row with neither still yields " ".
    val =  (ulice != null ? ulice : "") + " " + (cislo != null ? cislo : "");

    param.put("param_p001_ulice",val != null ? val : "");
    val = (String) vlastnik.getActualValue("P002_A001_OBEC");
    param.put("param_p001_mesto",val != null ? val : "");
    val = (String) vlastnik.getActualValue("P002_A001_PSC");
    param.put("param_p001_psc",val != null ? val : "");
    System.out.println("StartFrom:"+skipFirst);
    // startFrom is the count of label positions to leave blank, taken from the start-position
    // panel.
    param.put("startFrom",new Integer(skipFirst));


    // Looks up the row of the print-settings source whose P404_CLASS equals the chosen report, so
    // that the stored X/Y shift can be applied. Only an index of zero or more is treated as found.
    int posunutiIndex = BundlerDataSource.tiskDS(false).getRowIndex("P404_CLASS",tisk);

    // For the POPRON address sheet no stored shift is used, so both offsets stay 0.
    if(tisk.equals("popron_adresni_list_s_carovym_kodem.class"))
      posunutiIndex = -1; //samotisk adres na popronu 

    Number offsetX = new Integer(0);
    Number offsetY = new Integer(0);

    if(posunutiIndex >= 0){
      try{
        // The settings source is reopened so that freshly stored offsets are read. A failure here
        // is only printed, and the values are then read from the index found before the reopen.
        BundlerDataSource.tiskDS(false).reopenHard();
      }catch(Exception ex){
        ex.printStackTrace();
      }
      offsetX = (Number) BundlerDataSource.tiskDS(false).getValueAt(posunutiIndex,"P404_POSX");
      offsetY = (Number) BundlerDataSource.tiskDS(false).getValueAt(posunutiIndex,"P404_POSY");
      // A missing offset in the settings row is treated as no shift.
      if(offsetX == null) offsetX = new Integer(0);
      if(offsetY == null) offsetY = new Integer(0);
    }

    param.put("offsetX",offsetX);
    param.put("offsetY",offsetY);
    System.out.println("OPPanel.tiskAdresniStitky() Form:"+tisk+" Offset: "+offsetX.intValue()+":"+offsetY.intValue());

    // The selection array is non-null only in selected-rows mode, and the range is -1,-1 except in
    // range mode. The action is configured and then fired directly with a synthetic event instead
    // of being placed in a menu.
    SPAction tiskSeznamAction = new TiskAction(tisk,dataSource,param,false,skipFirst,selection,rozsahOd,rozsahDo);
    tiskSeznamAction.setIdAkce(586);
    tiskSeznamAction.setName(getMessage("tiskSeznamAction.name"));
    tiskSeznamAction.setMenuPosition("Tisk");
    tiskSeznamAction.setEnabled(true);
    tiskSeznamAction.setPriorita(160);
    tiskSeznamAction.actionPerformed(new ActionEvent(this,-1,"print"));
  }


  /**
   * Handles every button and radio in the dialog. Print either reports a range error and leaves
   * the dialog open, or prints and closes it; Storno records CANCEL and closes; the other sources
   * only update control state.
   */
  public void actionPerformed(ActionEvent e) {
    if(e.getSource() == tiskButton){//tisk

      if(tisknoutRozsahRadio.isSelected()){
        // In range mode, both fields must be non-blank and parse as integers; otherwise an error
        // message is shown and the method returns without printing or closing.
        if(odField.getText() == null || odField.getText().trim().length() == 0 || doField.getText() == null || doField.getText().trim().length() == 0){
          SPDialog.messageStr(getMessage("error.rozsah.odDo"), JOptionPane.ERROR_MESSAGE);
          return;
        }else{
          try{
            rozsahOd = Integer.parseInt(odField.getText());
            rozsahDo = Integer.parseInt(doField.getText());
          }catch(Exception ex){
            ex.printStackTrace();
            SPDialog.messageStr(getMessage("error.rozsah.chybny"), JOptionPane.ERROR_MESSAGE);
            return;
          }
        }
      }

      // The return value must be set before tiskni(), because tiskni() returns early unless it is
      // OK.
      this.setReturnValue(OK);
      // tiskni runs before dispose, so the report is produced while the dialog still holds its
      // selections.
      tiskni();
      this.dispose();
    }else if(e.getSource() == stornoButton){
      // Closing with CANCEL also keeps tiskni from printing if a caller invokes it afterwards.
      this.setReturnValue(CANCEL);
      this.dispose();
    }else if(e.getSource() == tisknoutRozsahRadio){
      odField.setEnabled(true);
      odLabel.setEnabled(true);
      doField.setEnabled(true);
      doLabel.setEnabled(true);
    }else if((e.getSource() == tisknoutVybraneRadio)    ||  (e.getSource() == tisknoutVsechnyRadio)){
      odField.setEnabled(false);
      odLabel.setEnabled(false);
      doField.setEnabled(false);
      doLabel.setEnabled(false);
    }else if(e.getSource() == format2x7Radio){
      tiskVyberZacatkuPanel2.setSelectMethod(TiskVyberZacatkuPanel.CELL_SELECTION);
      tiskVyberZacatkuPanel2.setSizes(7,2);
      kdeZacitLabel.setVisible(true);
      tiskVyberZacatkuPanel2.setVisible(true);
    }else if(e.getSource() == format3x8Radio){
      tiskVyberZacatkuPanel2.setSelectMethod(TiskVyberZacatkuPanel.ROW_SELECTION);
      tiskVyberZacatkuPanel2.setSizes(8,3);
      kdeZacitLabel.setVisible(true);
      tiskVyberZacatkuPanel2.setVisible(true);
    }else if(e.getSource() == format3x8PouzeAdresyRadio){
      tiskVyberZacatkuPanel2.setSelectMethod(TiskVyberZacatkuPanel.CELL_SELECTION);
      tiskVyberZacatkuPanel2.setSizes(8,3);
      kdeZacitLabel.setVisible(true);
      tiskVyberZacatkuPanel2.setVisible(true);
    }else if(e.getSource() == format3x8_70x36_Vse){
      tiskVyberZacatkuPanel2.setSelectMethod(TiskVyberZacatkuPanel.CELL_SELECTION);
      tiskVyberZacatkuPanel2.setSizes(8,3);
      kdeZacitLabel.setVisible(true);
      tiskVyberZacatkuPanel2.setVisible(true);
    }else if(e.getSource() == format3x8_70x37_Vse){
      tiskVyberZacatkuPanel2.setSelectMethod(TiskVyberZacatkuPanel.CELL_SELECTION);
      tiskVyberZacatkuPanel2.setSizes(8,3);
      kdeZacitLabel.setVisible(true);
      tiskVyberZacatkuPanel2.setVisible(true);
    }else if(e.getSource() == popronKryciList){
      tiskVyberZacatkuPanel2.setSelectMethod(TiskVyberZacatkuPanel.CELL_SELECTION);
      tiskVyberZacatkuPanel2.setSizes(1,1);
      kdeZacitLabel.setVisible(false);
      tiskVyberZacatkuPanel2.setVisible(false);
    }else if(e.getSource() == format68x45KotoucRadio){
      tiskVyberZacatkuPanel2.setSelectMethod(TiskVyberZacatkuPanel.CELL_SELECTION);
      tiskVyberZacatkuPanel2.setSizes(1,1);
      kdeZacitLabel.setVisible(false);
      tiskVyberZacatkuPanel2.setVisible(false);
    }

  }


  /**
   * Maps the selected format to a report class name, with an _SK variant under the SK
   * customization for the 2x7, 3x8, 70x36 and 70x37 formats. The final else is reached for the 3x8
   * address-only button, the only group member not tested earlier, or when nothing is selected.
   */
  public String getSelectedTisk(){

    if(format2x7Radio.isSelected()){
      if(BundlerCustomizations.isSK())
          return "svazkove_stitky_2x7_SK.class";      
      else    	  
    	return "svazkove_stitky_2x7.class";

    }else if(format68x45KotoucRadio.isSelected()){
      return "svazkove_stitky_68x45_kotouc1.class";
    }else if(format3x8Radio.isSelected()){
        if(BundlerCustomizations.isSK())
            return "svazkove_stitky_3x8_SK.class";
        else
            return "svazkove_stitky_3x8.class";
    }else if(popronKryciList.isSelected()){
      return "popron_adresni_list_s_carovym_kodem.class";
    }else if(format3x8_70x36_Vse.isSelected()){
        if(BundlerCustomizations.isSK())
            return "svazkove_stitky_3x8_70x36_vse_SK.class";
        else
            return "svazkove_stitky_3x8_70x36_vse.class";
    }else if(format3x8_70x37_Vse.isSelected()){
        if(BundlerCustomizations.isSK())
            return "svazkove_stitky_3x8_70x37_vse_SK.class";
        else
            return "svazkove_stitky_3x8_70x37_vse.class";
    }else{
        if(BundlerCustomizations.isSK())
            return "stitky_adresati_SK.class";
        else
            return  "stitky_adresati.class";
    }
  }

  /**
   * Delegates to the start-position panel, whose current grid shape is set by the format handlers
   * in actionPerformed.
   */
  public int getSkipFirst(){
    return tiskVyberZacatkuPanel2.getSkipFirstLines();
  }

  /**
   * Returns the value parsed at the last Print in range mode, or -1 before that.
   */
  public int getRozsahOd(){
    return rozsahOd;
  }

  public int getRozsahDo(){
    return rozsahDo;
  }

  /**
   * Any code other than range or selected selects all rows. setSelected fires no ActionEvent, so
   * actionPerformed does not enable or disable the od/do fields in response.
   */
  public void setRozsahTisku(int typ){
    if(typ == TISKNI_ROZSAH)
      tisknoutRozsahRadio.setSelected(true);
    else if(typ == TISKNI_OZNACENE)
      tisknoutVybraneRadio.setSelected(true);
    else
      tisknoutVsechnyRadio.setSelected(true);
  }

  /**
   * The three buttons are in one group, so the final else means the range button is selected.
   */
  public int getRozsahTisku(){
    if(tisknoutVsechnyRadio.isSelected()){
      return TISKNI_VSE;
    }else if(tisknoutVybraneRadio.isSelected()){
      return TISKNI_OZNACENE;
    }else{ //tisknout rozsah
      return TISKNI_ROZSAH;
    }
  }

  /**
   * Every key is prefixed with the class name; for example "labels.od" is looked up as
   * "AdresniStitkyDialog.labels.od".
   */
  private static String getMessage(String code){
    return BundlerI18nMessage.getInstance().getMessage("AdresniStitkyDialog."+code);
  }

  /**
   * Uses the same key prefix and passes the values through for the message's placeholders.
   */
  private static String getMessageWithParams(String code, Object... params){
    return BundlerI18nMessage.getInstance().getMessageWithParams("AdresniStitkyDialog."+code,params);
  }
}
