/*
 * Builds the "Zásilky" settings form from absolutely placed panels: internal numbering bound to
 * the numbering data source, prefilled shipment data, payment symbols, a contract panel and a
 * credit panel. Its input fields bind by column to the prefill data source fetched in jbInit.
 * smloVlChanged reads P002_ID and P120_SMLOVL from that source and calls pouzijSmlouvuVlastnika or
 * pouzijSmlouvuSvoji. These switch the contract panel, enable or disable the credit controls and
 * write a contract id into P011_ID of strediskaDataSource(false). smloVlChanged runs once at the
 * end of jbInit and again after each non-adjusting MD event of the prefill source.
 */
package cz.solrero.postoffice.nastaveni;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.md.MDConnection;
import cz.solrero.db.md.MDEvent;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.ui.DBCheckBox;
import cz.solrero.db.ui.DBComboBox;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.db.ui.RadioButtonPickListPanel;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.ui.SPBorderFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Nastavenie pre predplnene udaje
 *
 */

public class NastaveniSmlouvaZasilky extends TemplForm
                                     implements DataSourceValueChangedListener
{
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    Border border1;
    Border border3;
    Border border4;
    Border border5;
    Border border6;
    JComboBox jComboBox1 = new JComboBox();
    JComboBox jComboBox2 = new JComboBox();
    JPanel jPanel1 = new JPanel();
    SmlouvaZPodacihoPanel smlouva = new SmlouvaZPodacihoPanel();
    private DataSource dataSource;
    JPanel jPanel3 = new JPanel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel7 = new JLabel();
    JLabel jLabel8 = new JLabel();
    JLabel jLabel9 = new JLabel();
    JLabel jLabel10 = new JLabel();
    JLabel jLabel11 = new JLabel();
    JLabel jLabel12 = new JLabel();
    DBComboBox zasilkaTuzemsko = new DBComboBox();
    DBComboBox zasilkaZahranici = new DBComboBox();
    DBComboBox dobirkovaPoukazka = new DBComboBox();
    XYLayout xYLayout1 = new XYLayout();
    DBComboBox dobirkovaPoukazkaZahr = new DBComboBox();
    DBComboBox penezniPoukazka = new DBComboBox();
    DBComboBox typPoukazky = new DBComboBox();
    DBComboBox penezniPoukazkaZahr = new DBComboBox();
    JLabel jLabel14 = new JLabel();
    JPanel jPanel4 = new JPanel();
    DBTextField specifickySymbol = new DBTextField();
    XYLayout xYLayout2 = new XYLayout();
    JLabel jLabel13 = new JLabel();
    DBTextField konstantniSymbol = new DBTextField();
    JLabel hmotnostLabel = new JLabel();
    JLabel cenaLabel = new JLabel();
    JLabel dobirkaLabel = new JLabel();
    DBTextField hmotnostField = new DBTextField();
    DBTextField cenaField = new DBTextField();
    DBTextField dobirkaField = new DBTextField();
    /**
     * Read only in jbInit to decide whether the contract-choice panel is shown, so it must be set
     * before jbInit runs; the no-argument constructor leaves it false.
     */
    private boolean stredisko = false;
    JPanel vyberPanel = new JPanel();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    ButtonGroup buttonGroup1 = new ButtonGroup();
    DBCheckBox dBCheckBox1 = new DBCheckBox();
    /**
     * Assigned in jbInit; smloVlChanged and the switch methods read it, so they need jbInit to
     * have run first.
     */
    DataSource predplneneUdaje = null;
    /**
     * Receives an event after each contract switch. It is assigned near the end of jbInit, before
     * the first smloVlChanged call.
     */
    DataSource dss = null;
    PredplneniUdajuDataSourceListener predplneniListener;
    JPanel jPanel5 = new JPanel();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
    JPanel uverPanel = new JPanel();
    DBCheckBox uverCheckBox = new DBCheckBox();
    JLabel uverSmlouvaLabel = new JLabel();
    DBTextField uverSmlouvaField = new DBTextField();
  
    /**
     * Only stores the reference; unlike the field bindings in jbInit, nothing is bound to it here.
     */
    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }
    
    public DataSource getDataSource() {
        return dataSource;
    }
    
    public NastaveniSmlouvaZasilky() {
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public NastaveniSmlouvaZasilky(DataSource ds) {
        this(ds, false);
    }
    
    /**
     * Stores the source and the flag before jbInit, because jbInit reads stredisko to decide where
     * the choice panel goes. The no-argument constructor skips both, which leaves a null source
     * and stredisko false.
     */
    public NastaveniSmlouvaZasilky(DataSource ds, boolean stredisko) {
        setDataSource(ds);
        this.stredisko = stredisko;
        System.err.println("NastaveniSmlouvaZasilky.NastaveniSmlouvaZasilky() "
                           + "Stredisko:" + stredisko);
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
    }

    public javax.swing.JPanel nastaveniSmlouvy() {
        
        return new JPanel(null);
    }

    private void jbInit() throws Exception {
        setId("nastaveni.smlouvaZasilky");
        setCaption("Zásilky");
        // Fetched first because the symbol, weight, price, cash-on-delivery and credit fields, the
        // combo boxes and both listeners below all attach to it.
        predplneneUdaje = PostOfficeDataSource
                .predplneniUdajuDataSource();
        
        DataSource cislovaniDosla = PostOfficeDataSource
                .nastaveniCislovaniDoslaPosta();
        JPanel cislovaniDoslaPanel = new JPanel(new BorderLayout());
        cislovaniDoslaPanel.setBorder(SPBorderFactory.createStrokeTitled(this,
                "Interní číslování zásilek"));
        RadioButtonPickListPanel rbPickList = new RadioButtonPickListPanel();
        rbPickList.setDataSourceField(cislovaniDosla, "P915_ID");
        rbPickList.setDefaultValue("3");
        JPanel cislovaniDoslaSouth = new JPanel(null);
        DBCheckBox kontrolovatDuplicitu = new DBCheckBox();
        kontrolovatDuplicitu.setText("Kontrolovat duplicitu");
        kontrolovatDuplicitu.setBounds(0, 7, 200, 20);
        kontrolovatDuplicitu.setDataSourceField(cislovaniDosla, "P125_KONTRDUPL");
        JButton nastavitFormatButton = new JButton("Nastavit");
        nastavitFormatButton.setBounds(0, 5, 150, 22);
        // The centre's P002_ID is read when the button is clicked, not when the form is built, so
        // the dialog opens for whichever centre row is current at that moment.
        nastavitFormatButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                JednaciCisla jcDlg = new JednaciCisla(
                        PostOfficeDataSource
                                .strediskaDataSource(false).getActualValue(
                                        "P002_ID"));
                jcDlg.show();
            }

        });
        cislovaniDoslaSouth.add(nastavitFormatButton);
        cislovaniDoslaSouth.setPreferredSize(new Dimension(200, 30));
        cislovaniDoslaPanel.add(cislovaniDoslaSouth, BorderLayout.SOUTH);
        cislovaniDoslaPanel.setBounds(new Rectangle(227, 90, 180, 60));
        border1 = SPBorderFactory.createStrokeTitled(this, "Komprese");
        border3 = SPBorderFactory.createStrokeTitled(this,
                "Předplnění údajů");
        border4 = SPBorderFactory.createStrokeTitled(this,
                "Symboly a kódy (dobírkové poukázky)");
        border5 = SPBorderFactory.createStrokeTitled(this, "Výběr smlouvy");
        border6 = SPBorderFactory.createStrokeTitled(this, "Úvěr");
        // Null layout: each top-level panel is placed only by its setBounds rectangle, while
        // jPanel3 and jPanel4 place their children with XYLayout constraints.
        getContentPane().setLayout(null);
        jPanel1.setBorder(border1);
        jPanel1.setBounds(new Rectangle(227, 4, 200, 78));
        jPanel1.setLayout(null);
        jLabel4.setText("Import");
        jLabel4.setBounds(new Rectangle(11, 23, 46, 15));
        jLabel5.setBounds(new Rectangle(11, 49, 46, 15));
        jLabel5.setText("Export");
        jComboBox1.setBounds(new Rectangle(53, 21, 80, 21));
        jComboBox2.setBounds(new Rectangle(53, 46, 80, 21));
        jPanel3.setBorder(border3);
        jPanel3.setBounds(new Rectangle(402, 4, 360, 251));
        jPanel3.setLayout(xYLayout1);
        jLabel6.setText("Předplňovaný typ zásilky pro tuzemsko:");
        jLabel7.setText("Předplňovaný typ zásilky pro zahraničí:");
        jLabel8.setText("Typ dobírkové poukázky:");
        jLabel9.setText("Typ mezinárodní dobírkové poukázky:");
        jLabel10.setText("Typ peněžní poukázky:");
        jLabel11.setText("Peněžní poukázka:");
        jLabel12.setText("Typ mezinárodní peněžní poukázky:");
        jLabel14.setText("Specifický symbol:");
        jPanel4.setBorder(border4);
        jPanel4.setBounds(new Rectangle(402, 270, 360, 88));
        jPanel4.setLayout(xYLayout2);
        specifickySymbol.setEditable(true);
        specifickySymbol.setValue("");
        jLabel13.setText("Konstantní symbol:");
        konstantniSymbol.setEditable(true);
        konstantniSymbol.setValue("");
        hmotnostLabel.setText("Hmotnost:");
        cenaLabel.setText("Cena:");
        dobirkaLabel.setText("Dobírka:");
        hmotnostField.setText("");
        cenaField.setText("");
        dobirkaField.setText("");
        // Zero gaps stack the panels in this vertical flow flush, one below another.
        vyberPanel.setLayout(verticalFlowLayout1);
        verticalFlowLayout1.setHgap(0);
        verticalFlowLayout1.setVgap(0);
        dBCheckBox1.setText("Použít smlouvu vlastníka licence");
        jPanel5.setBounds(new Rectangle(8, 4, 203, 319));
        jPanel5.setLayout(verticalFlowLayout2);
        verticalFlowLayout2.setHgap(0);
        verticalFlowLayout2.setVgap(0);
        uverPanel.setBorder(border6);
        uverPanel.setPreferredSize(new Dimension(203, 80));
        uverPanel.setLayout(null);
        uverCheckBox.setText("úvěrování zásilek ČP");
        uverCheckBox.setBounds(new Rectangle(6, 18, 193, 23));
        uverSmlouvaLabel.setText("Smlouva");
        uverSmlouvaLabel.setBounds(new Rectangle(10, 46, 52, 15));
        uverSmlouvaField.setText("");
        uverSmlouvaField.setBounds(new Rectangle(59, 42, 139, 20));
        uverPanel.add(uverCheckBox, null);
        uverPanel.add(uverSmlouvaField, null);
        uverPanel.add(uverSmlouvaLabel, null);
        smlouva.setBounds(new Rectangle(166, 154, 199, 152));
        // The contract panel is bound to the centre contract source; its owner or own mode is
        // later set through pouzijSmlouvuVlastnika and pouzijSmlouvuSvoji.
        smlouva
                .setDataSource(PostOfficeDataSource.smlouvaZasilkyProStrediskoDataSource());
        jPanel5.add(smlouva, null);
        jPanel5.add(uverPanel, null);
        jPanel1.add(jLabel4, null);
        jPanel1.add(jComboBox1, null);
        jPanel1.add(jComboBox2, null);
        jPanel1.add(jLabel5, null);
        uverSmlouvaField.setFieldName("P120_UVERSML");
        
        if (stredisko) {
            getContentPane().add(vyberPanel, null);
        }
        getContentPane().add(jPanel4, null);
        jPanel4.add(jLabel13, new XYConstraints(4, 3, 97, -1));
        jPanel4.add(jLabel14, new XYConstraints(4, 29, 95, -1));
        jPanel4.add(konstantniSymbol, new XYConstraints(100, 0, 77, 22));
        jPanel4.add(specifickySymbol, new XYConstraints(100, 25, 138, 22));
        getContentPane().add(jPanel3, null);
        
        // Registers a separate listener object that is given this form, and below it an MD
        // listener that drives the contract switch.
        predplneniListener = new PredplneniUdajuDataSourceListener(this);
        predplneneUdaje.addDataSourceValueChangedListener(predplneniListener);
        predplneneUdaje.addMDListener(new MDConnection() {
            
            public void mdChanged(MDEvent evt) {
                // Adjusting events are skipped, so the switch runs once per finished change
                // instead of on each intermediate step.
                if (!evt.isAdjusting()) {
                    NastaveniSmlouvaZasilky.this.smloVlChanged();
                }
            }
        });
        // These bindings tie the symbol, weight, price, cash-on-delivery, owner-contract and
        // credit fields to columns of the prefill source.
        specifickySymbol.setDataSourceField(predplneneUdaje, "P120_SPECSYM");
        konstantniSymbol
                .setDataSourceField(predplneneUdaje, "P120_KONSTSYM");
        hmotnostField.setDataSourceField(predplneneUdaje, "P120_HMOTNOST");
        cenaField.setDataSourceField(predplneneUdaje, "P120_UDANA");
        dobirkaField.setDataSourceField(predplneneUdaje, "P120_DOBIRKA");
        dBCheckBox1.setDataSourceField(predplneneUdaje, "P120_SMLOVL");
        uverCheckBox.setDataSourceField(predplneneUdaje, "P120_UVER");
        uverSmlouvaField.setDataSourceField(predplneneUdaje, "P120_UVERSML");
        
        // Each combo box sits at x 199 in the prefill panel and is bound to a type column: the
        // domestic and foreign shipment types and the domestic and foreign cash-on-delivery slip
        // types.
        jPanel3.add(zasilkaTuzemsko, new XYConstraints(199, 1, 143, 21));
        zasilkaTuzemsko.setDataSourceField(predplneneUdaje,
                "P911_ID_ZASTUZ");
        jPanel3.add(zasilkaZahranici, new XYConstraints(199, 24, 143, 21));
        zasilkaZahranici.setDataSourceField(predplneneUdaje,
                "P911_ID_ZASZAHR");
        jPanel3.add(dobirkovaPoukazka, new XYConstraints(199, 47, 143, 21));
        dobirkovaPoukazka.setDataSourceField(predplneneUdaje,
                "P910_ID_DOBPOUK");
        jPanel3.add(dobirkovaPoukazkaZahr,
                new XYConstraints(199, 70, 143, 21));
        dobirkovaPoukazkaZahr.setDataSourceField(predplneneUdaje,
                "P910_ID_DOBPOUKZAHR");
        jPanel3.add(jLabel6, new XYConstraints(6, 5, 193, -1));
        jPanel3.add(jLabel7, new XYConstraints(6, 28, 198, -1));
        jPanel3.add(jLabel8, new XYConstraints(6, 51, 199, -1));
        jPanel3.add(jLabel9, new XYConstraints(6, 74, 205, -1));
        jPanel3.add(hmotnostLabel, new XYConstraints(6, 166, -1, -1));
        jPanel3.add(hmotnostField, new XYConstraints(117, 162, 62, -1));
        jPanel3.add(cenaField, new XYConstraints(117, 184, 62, -1));
        jPanel3.add(dobirkaField, new XYConstraints(117, 206, 62, -1));
        jPanel3.add(cenaLabel, new XYConstraints(6, 187, -1, -1));
        jPanel3.add(dobirkaLabel, new XYConstraints(6, 209, -1, -1));
        getContentPane().add(jPanel1, null);
        getContentPane().add(cislovaniDoslaPanel, null);
        // Swing moves a component that is added to a second container, so with stredisko set
        // vyberPanel ends up in jPanel5, below the contract and credit panels, and not in the
        // content pane where it was added earlier.
        if (stredisko) {
            jPanel5.add(vyberPanel, null);
        }
        // The checkbox is placed in vyberPanel even without stredisko. In that case vyberPanel is
        // not added anywhere, and smloVlChanged still switches the checkbox visible or hidden.
        vyberPanel.add(dBCheckBox1, null);
        vyberPanel.setBorder(border5);
        getContentPane().add(jPanel5, null);
        // Must be assigned before the smloVlChanged call just below, because both switch methods
        // fire events on dss.
        dss = PostOfficeDataSource.smlouvaZasilkyProStrediskoDataSource();
        getContentPane().setPreferredSize(new Dimension(750, 350));
        // Brings the contract panel, the credit controls and the centre's P011_ID in line with the
        // prefill row's current values as soon as the form is built.
        smloVlChanged();
    }

    void nastaveniZPC_actionPerformed(ActionEvent e) {
    
    }

    public void nastaveniZPodacihoCisla() {
    
    }

    void jRadioButton2_actionPerformed(ActionEvent e) {
    
    }

    void jRadioButton1_actionPerformed(ActionEvent e) {
    
    }

    /*
     * podle hodnoty P120_SMLOVL prepne panel smlouvy na smlouvu vlastnika
     * licence nebo na vlastni smlouvu; pro P002_ID = 0 vzdy vlastni smlouva
     */
    public void smloVlChanged() {
        // getActualValue returns an Object, so only an Integer 0 matches here; null or a value of
        // another type goes on to the P120_SMLOVL check. For P002_ID 0 the own contract is
        // applied, the choice checkbox is hidden, and the method returns without reading
        // P120_SMLOVL.
        if (new Integer(0).equals(predplneneUdaje.getActualValue("P002_ID"))) {
            pouzijSmlouvuSvoji();
            dBCheckBox1.setVisible(false);
            return;
        } else {
            dBCheckBox1.setVisible(true);
        }
        
        // Only the exact string "A" picks the owner's contract; null, "N", "a" or any other value
        // selects the own contract. The null check keeps equals from being called on a null value.
        if ((predplneneUdaje.getActualValue("P120_SMLOVL") != null) &&
            (predplneneUdaje.getActualValue("P120_SMLOVL").equals("A"))) {
            pouzijSmlouvuVlastnika();
        } else {
            pouzijSmlouvuSvoji();
        }
    } // konec smloVlChanged();

    /**
     * Switches the contract panel to the licence owner's contract and disables the credit
     * checkbox, field and label. It then copies the owner's P011_ID from vlastnikMaster into
     * P011_ID of the centre source and leaves P011_ID_STRED as it is, so the own contract can be
     * restored later.
     */
    public void pouzijSmlouvuVlastnika() {
        smlouva.pouzijSmlouvuVlastnika();
        uverCheckBox.setEnabled(false);
        uverSmlouvaField.setEnabled(false);
        uverSmlouvaLabel.setEnabled(false);
        PostOfficeDataSource.strediskaDataSource(false).setActualValue(
                PostOfficeDataSource.vlastnikMaster().getActualValue(
                        "P011_ID"), "P011_ID");
        // Fires a table-changed event on the centre contract source after P011_ID has been
        // rewritten.
        dss.fireTableChanged(null);
    } // konec pouzit smlouvu Vlastniak();

    /**
     * Switches the contract panel to the centre's own contract, enables the credit controls and
     * points P011_ID at the centre's own contract, which is kept in P011_ID_STRED.
     */
    public void pouzijSmlouvuSvoji() {
        smlouva.pouzijSmlouvuSvoji();
        uverCheckBox.setEnabled(true);
        uverSmlouvaField.setEnabled(true);
        uverSmlouvaLabel.setEnabled(true);
        
        // If P011_ID_STRED is set, it is copied back into P011_ID. For example, with owner
        // contract 5 and own contract 12, P011_ID is 5 after pouzijSmlouvuVlastnika and 12 again
        // after this call.
        if (PostOfficeDataSource.strediskaDataSource(false).getActualValue(
                "P011_ID_STRED") != null) {
            PostOfficeDataSource.strediskaDataSource(false).
                    setActualValue(
                            PostOfficeDataSource.strediskaDataSource(false).
                                    getActualValue(
                                            "P011_ID_STRED"),
                            "P011_ID");
        } else {
            // With no own contract yet, a new row is appended to the source from
            // smlouvaZasilkyProStrediskoDataSourceInit. Its P011_ID is written to both
            // P011_ID_STRED and P011_ID, so a later call takes the branch above and adds no second
            // row.
            DataSource ds = PostOfficeDataSource.
                    smlouvaZasilkyProStrediskoDataSourceInit();
            ds.addRowMoveLast();
            PostOfficeDataSource.strediskaDataSource(false).
                    setActualValue(
                            ds.getActualValue("P011_ID"),
                            "P011_ID_STRED");
            PostOfficeDataSource.strediskaDataSource(false).
                    setActualValue(
                            ds.getActualValue("P011_ID"),
                            "P011_ID");
        }
        // Unlike pouzijSmlouvuVlastnika, this path fires a value-changed event on dss rather than
        // a table-changed event.
        dss.fireValueChanged(null);
    } // konec pouzit Smlouvu Svoji();
    
    public void beforeRowAdded(DataSourceValueChangedEvent e) {
    
    }

    public void beforeRowDeleted(DataSourceValueChangedEvent e) {
    
    }

    /**
     * Only prints a trace line to standard output; the other listener callbacks here do nothing.
     */
    public void beforeValueChanged(DataSourceValueChangedEvent e) {
        System.out.println("NastaveniSmlouvaZasilky.beforeValueChanged() " +
                           "");
    }

    public void reopened(DataSourceValueChangedEvent e) {
    
    }

    public void rowAdded(DataSourceValueChangedEvent e) {
    
    }

    public void rowDeleted(DataSourceValueChangedEvent e) {
    
    }
    
    public void valueChanged(DataSourceValueChangedEvent e) {
    
    }
    
}
