/*
 * Lays out the basic data of an outgoing parcel and binds each field to a column of the master
 * DataSource through its field name. The constructor stores the master, runs jbInit to build and
 * name the components, then calls setRespectiveColumnsFromFieldNames. A CheckBoxPanel lists
 * additional services from a separate data source. When the master is a KoresDataSource, that
 * panel is enabled only while the master's current row is an opened line. The button that sets the
 * defaults reads the parcel type and the centre from the master row, queries the parcel's active
 * services, and passes all three to PostOfficePredplneni.setPredplneneDoplnkoveSluzby.
 */
package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.adresar.ui.PreviewAddressPanel;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.ui.CheckBoxPanel;
import cz.solrero.db.ui.DBComboBox;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.postoffice.KoresDataSource;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.PostOfficePredplneni;
import cz.solrero.ui.SPBorderFactory;
import cz.solrero.ui.SPDialog;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Základní údaje pro zásilky. Typ zásilky je pevný.
 */
public class PostovniZasilkaZakladniUdaje extends TemplForm implements ActionListener {

  JLabel hmotnostLabel = new JLabel();
  DBTextField hmotnostField = new DBTextField();
  JLabel udanaLabel = new JLabel();
  JLabel dobirkaLabel = new JLabel();
  DBTextField udanaCenaField = new DBTextField();
  DBTextField dobirkaField = new DBTextField();
  JLabel typZailkyLabel = new JLabel();
  DBComboBox dBComboBox1 = new DBComboBox();
  DBComboBox dobPoukCombo = new DBComboBox();
  JPanel doplSluzbyPanel = new JPanel();
  int pocetSluzeb = 0;
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JLabel dobPoukLabel = new JLabel();
  JLabel castkaLabel = new JLabel();
  DBTextField dBTextField1 = new DBTextField();
  JLabel poznamkaLabel = new JLabel();
  DBTextField poznamkaField = new DBTextField();
  JLabel strediskoLabel = new JLabel();
  DBTextField strediskoField = new DBTextField();
  private CheckBoxPanel checkDoplnkoveSluzby = null;
  /**
   * Shared by the constructor, jbInit, the checkbox panel override and actionPerformed: it
   * supplies the current-row values and feeds both address previews.
   */
  DataSource masterSource = null;
  JLabel konstSymbolLabel = new JLabel();
  JLabel specifickySymbolLabel = new JLabel();

  DBTextField konstSymbol = new DBTextField();
  DBTextField specifickySymbol = new DBTextField();
  /**
   * Created in jbInit, so they stay null until the constructor has run it.
   */
  PreviewAddressPanel nahledAdresat = null;
  PreviewAddressPanel nahledOdesilatel = null;

  /**
   * Nastaví CheckBoxPanel, který obsahuje doplňkové služby zásilky.
   * @param checkDoplnkoveSluzby CheckBoxPanel
   */
  public void setCheckDoplnkoveSluzby(CheckBoxPanel checkDoplnkoveSluzby) {
    this.checkDoplnkoveSluzby = checkDoplnkoveSluzby;
  }

  /**
   * Vrátí CheckBoxPanel, který slouží pro přístup k doplňkovým službám
   * zásilky.
   * @return CheckBoxPanel
   */
  public CheckBoxPanel getCheckDoplnkoveSluzby() {
    return checkDoplnkoveSluzby;
  }

  /**
   * The master must be assigned before jbInit, because jbInit hands masterSource to both preview
   * panels and the checkbox override reads it; assigning it later would pass null to the previews.
   */
  public PostovniZasilkaZakladniUdaje(DataSource master) {
    this.masterSource = master;
    try {
      jbInit();
    }
    catch (Exception e) {
    	e.printStackTrace();
    }
    // Called only after jbInit, once every field has received its column name via setFieldName.
    setRespectiveColumnsFromFieldNames(master);
  }

  private void jbInit() throws Exception {
    DataSource sluzbyProZasilku = PostOfficeDataSource.doplSluzbyProZasilkuDetail();
    // Anonymous subclass that changes when rebuilding happens. It returns without rebuilding if
    // there is no data source or its md connection is disabled. Otherwise, for a KoresDataSource
    // master, it enables the panel according to isLineOpened on the master's current row, then
    // lets the base class rebuild.
    CheckBoxPanel chbPanel = new CheckBoxPanel() {
    	@Override
    	protected void rebuildPanel() {
    		if (getDataSource() == null || getDataSource().getMdConnection().isEnabled() == false)
    			return;
    		else {
    			if (PostovniZasilkaZakladniUdaje.this.masterSource instanceof KoresDataSource) {
    				setEnabled(((KoresDataSource) PostovniZasilkaZakladniUdaje.this.masterSource)
    						.isLineOpened(PostovniZasilkaZakladniUdaje.this.masterSource.getCurrentRow()));
    			}
    			super.rebuildPanel();
    		}
    	}
    };
    // Links the service rows on p912_id, takes each checkbox caption from p912_popis and each
    // checked state from p105_aktivni.
    chbPanel.setPropojeni("p912_id", "p912_id");
    chbPanel.setCaptionsColumnName("p912_popis");
    chbPanel.setValuesColumnName("p105_aktivni");
    chbPanel.setVgap(0);
    chbPanel.setColumnWidth(230);
    chbPanel.setDataSource(sluzbyProZasilku);
    // Kept through the setter so that getCheckDoplnkoveSluzby returns this same panel to other
    // code.
    setCheckDoplnkoveSluzby(chbPanel);
    JButton nastavit = new JButton("Nastavit jako výchozí");
    nastavit.setToolTipText("Uloží stav doplňkových služeb jako výchozí pro tento typ zásilky");
    // actionPerformed matches this exact string, so the two must be changed together.
    nastavit.setActionCommand("NASTAVIT_JAKO_VYCHOZI");
    nastavit.addActionListener(this);

    hmotnostLabel.setRequestFocusEnabled(true);
    hmotnostLabel.setText("Hmotnost");
    hmotnostLabel.setBounds(new Rectangle(9, 11, 75, 15));
    // Everything on the content pane is positioned with explicit bounds from here on.
    getContentPane().setLayout(null);
    hmotnostField.setText("");
    hmotnostField.setFieldName("P000_HMOTNOST");
    hmotnostField.setBounds(new Rectangle(89, 8, 80, 20));
    udanaLabel.setText("Udaná cena");
    udanaLabel.setBounds(new Rectangle(9, 34, 75, 15));
    dobirkaLabel.setText("Dobírka");
    dobirkaLabel.setBounds(new Rectangle(9, 57, 75, 15));
    udanaCenaField.setText("");
    udanaCenaField.setFieldName("P000_UDANA");
    udanaCenaField.setBounds(new Rectangle(89, 31, 80, 20));
    dobirkaField.setText("");
    dobirkaField.setFieldName("P000_DOBIRKA");
    dobirkaField.setBounds(new Rectangle(89, 54, 80, 20));
    typZailkyLabel.setText("Typ zásilky");
    typZailkyLabel.setBounds(new Rectangle(9, 80, 75, 15));
    dBComboBox1.setFieldName("P911_ID_TYP_ZASILKY");
    dBComboBox1.setBounds(new Rectangle(89, 77, 113, 19));
    // The type combo cannot be edited or used, so the parcel type always comes from the master
    // row; actionPerformed reads that same column.
    dBComboBox1.setEditable(false);
    dBComboBox1.setEnabled(false);
    dobPoukCombo.setFieldName("p910_id_dobirka");
    dobPoukCombo.setBounds(new Rectangle(89, 100, 113, 19));
    doplSluzbyPanel.setBorder( SPBorderFactory.createStrokeTitled("Doplňkové služby"));
    // The services panel spans x=205 to 455, and the two previews start at x=470 to the right of
    // it.
    doplSluzbyPanel.setBounds(new Rectangle(205, 1, 250, 305));
    doplSluzbyPanel.setLayout(verticalFlowLayout1);
    doplSluzbyPanel.add(chbPanel);
    doplSluzbyPanel.add(nastavit);
    verticalFlowLayout1.setHgap(2);
    verticalFlowLayout1.setVgap(1);
    dobPoukLabel.setText("Dob. poukázka");
    dobPoukLabel.setBounds(new Rectangle(9, 103, 80, 15));
    konstSymbolLabel.setText("Konst. symbol");
    konstSymbolLabel.setBounds(9, 126, 75, 15);
    konstSymbol.setFieldName("P000_KS");
    konstSymbol.setBounds(89, 123, 39, 20);
    specifickySymbolLabel.setText("Spec. symbol");
    specifickySymbolLabel.setBounds(9, 149, 75, 15);
    specifickySymbol.setFieldName("P000_SS");
    specifickySymbol.setBounds(89, 146, 80, 20);
    castkaLabel.setText("Částka");
    castkaLabel.setBounds(new Rectangle(9, 178, 80, 15));
    dBTextField1.setText("");
    dBTextField1.setFieldName("p000_castka");
    dBTextField1.setBounds(new Rectangle(89, 174, 59, 20));
    poznamkaLabel.setText("Poznámka:");
    poznamkaLabel.setBounds(new Rectangle(9, 291, 63, 15));
    poznamkaField.setText("");
    poznamkaField.setToolTipText("");
    poznamkaField.setFieldName("p000_poznamka");
    poznamkaField.setBounds(new Rectangle(9, 307, 440, 20));
    strediskoLabel.setText("Středisko:");
    strediskoLabel.setBounds(new Rectangle(9, 201, 59, 15));
    strediskoField.setFieldName("p002_id");
    strediskoField.setBounds(new Rectangle(9, 217, 193, 20));
    // The prefixes P000_AD_ and P000_OD_ pick the addressee and sender columns of the master row.
    // They match the target column prefixes in PostovniZasilkyAdresatFormular.
    nahledAdresat = new PreviewAddressPanel(masterSource, "P000_AD_", "");
    nahledAdresat.setBounds(new Rectangle(470, 1, 260, 120));
    nahledAdresat.setPanelTitle("Náhled adresy - adresát");
    nahledOdesilatel = new PreviewAddressPanel(masterSource, "P000_OD_", "");
    nahledOdesilatel.setBounds(new Rectangle(470, 130, 260, 120));
    nahledOdesilatel.setPanelTitle("Náhled adresy - odesílatel");
    getContentPane().add(hmotnostField, null);
    getContentPane().add(udanaCenaField, null);
    getContentPane().add(dobirkaField, null);
    getContentPane().add(hmotnostLabel, null);
    getContentPane().add(udanaLabel, null);
    getContentPane().add(dobirkaLabel, null);
    getContentPane().add(dBComboBox1, null);
    getContentPane().add(typZailkyLabel, null);
    getContentPane().add(dobPoukCombo, null);
    getContentPane().add(dobPoukLabel, null);
    getContentPane().add(konstSymbol, null);
    getContentPane().add(konstSymbolLabel, null);
    getContentPane().add(specifickySymbol, null);
    getContentPane().add(specifickySymbolLabel, null);
    getContentPane().add(dBTextField1, null);
    getContentPane().add(castkaLabel, null);
    getContentPane().add(poznamkaField, null);
    getContentPane().add(poznamkaLabel, null);
    getContentPane().add(strediskoLabel, null);
    getContentPane().add(strediskoField, null);
    getContentPane().add(doplSluzbyPanel, null);
    getContentPane().add(nahledAdresat, null);
    getContentPane().add(nahledOdesilatel, null);
    getContentPane().setPreferredSize(new Dimension(450, 300));
  }

  /**
   * Only the command set on the defaults button is handled; any other command is ignored.
   */
  public void actionPerformed(ActionEvent e) {
    if (e.getActionCommand().equals("NASTAVIT_JAKO_VYCHOZI")) {
      Object typZasilkyId = masterSource.getActualValue("P911_ID_TYP_ZASILKY");
      // Without a parcel type nothing is saved; the user gets a message and the method returns.
      if (typZasilkyId == null) {
        SPDialog.messageStr("Chybný typ zásilky");
        return;
      }
      // The centre is passed on as read, even when it is null.
      Object strediskoId = masterSource.getActualValue("P002_ID");
      // May be null when the parcel has no active services; it is passed on unchanged.
      Integer[] sluzby = getZatrzeneSluzbyProAktualniZasilku();
      PostOfficePredplneni.setPredplneneDoplnkoveSluzby(typZasilkyId, strediskoId, sluzby);
    }
  }

  /**
   * Queries table P105ZASL for rows whose P000_ID equals the master's current P000_ID and whose
   * P105_AKTIVNI is "A". It returns their P912_ID values in row order.
   */
  protected Integer[] getZatrzeneSluzbyProAktualniZasilku() {
    DataSource ds = DataSource.createTableDataSource("*", "P105ZASL",
        SQLBuilder.getWherePart(new String[]{"P000_ID", "P105_AKTIVNI"}, new Object[]{masterSource.getActualValue("P000_ID"), "A"}),
        "", "");

    // Returns null rather than an empty array both when the query yields no source and when it
    // yields no rows.
    if (ds == null || ds.getRowCount() == 0)
      return null;
    else {
      Integer[] navrat = new Integer[ds.getRowCount()];
      for (int i = 0; i < ds.getRowCount(); i++) {
        try {
          // A P912_ID that is null or not a Number throws and is stored as -1, so the array always
          // has one entry per row; for example, rows 3 and null give {3, -1}.
          navrat[i] = new Integer(((Number) ds.getValueAt(i, "P912_ID")).intValue());
        }
        catch (Exception ex) {
          navrat[i] = new Integer( -1);
          ex.printStackTrace();
        }
      }
      return navrat;
    }
  }
}
