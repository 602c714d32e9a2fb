/*
 * A modal dialog that collects the shipment type and cost centre, then prints a dispatch sheet
 * over the matching shipments. initDataSource first filters masterSource to today's date, a null
 * type and the logged-in user's centre. It then builds a one-row helper data source whose two
 * columns back the two combo boxes. Any edit to that row reaches valueChanged, which rebuilds the
 * masterSource filters and refreshes the count label and the print button. The print button runs a
 * TiskAction over the same masterSource, so the filters active at click time decide what is
 * printed.
 */
package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.Column;
import cz.solrero.db.DataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.ui.DBComboBox;
import cz.solrero.postoffice.ArchManager;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.postoffice.PostOfficePredplneni;
import cz.solrero.tisk.TiskAction;
import cz.solrero.ui.CenterDialog;

import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Dialog pro výběr parametrů pro tisk podacího archu.
 *
 */
class VyberTisku extends CenterDialog implements DataSourceValueChangedListener, ActionListener {

    JLabel typZasilkyLabel = new JLabel();
    DBComboBox dBComboBox1 = new DBComboBox();
    JLabel strediskoLabel = new JLabel("Středisko:");
    DBComboBox strediskoCombo = new DBComboBox();
    JButton jButton1 = new JButton();
    JButton stornoButton = new JButton();
    TiskAction akce = null;
    DataSource dataSource = null;
    /**
     * Shared with akce and with the note value source, so every filter change here changes the
     * rows printed.
     */
    DataSource masterSource = PostOfficeDataSource.postovniZasilkyDataSource(true);
    JLabel pocetZasilek = new JLabel("Počet zásilek: ");

    /**
     * Nastaví filtry hlavního datasource podle data, typu zásilky a střediska
     * a vytvoří pomocný datasource pro výběr parametrů tisku.
     */
    protected void initDataSource() {
        // Initial filters: today's date, no shipment type (null) and the centre assigned to the
        // current user.
        masterSource.addFilter(SQLBuilder.getWherePair("P000_DATUM", new Date()));
        masterSource.addFilter(SQLBuilder.getWherePair("P911_ID_TYP_ZASILKY", null));
        masterSource.addFilter(SQLBuilder.getWherePair("P002_ID", PostOfficePredplneni.getStrediskoProUzivatele()));
        refreshPocetZasilek();
        // pomocny datasource s jednim radkem pro vyber typu zasilky a strediska
        DataServer serv = new SimpleDataServer();
        serv.setDataSource(dataSource);
        dataSource = new DataSource(serv);
        Column c = new Column();
        c.setColumnName("TYP_ZASILKY");
        c.setPickList(PostOfficePickList.zasilkyPickList(false));
        dataSource.addColumn(c);
        c = new Column();
        c.setColumnName("STREDISKO");
        c.setPickList(PostOfficePickList.strediskoSimplePickList(false));
        dataSource.addColumn(c);
        // The single row starts with no type and the user's centre; the column order follows
        // addColumn, so index 0 is TYP_ZASILKY and index 1 is STREDISKO, as valueChanged reads
        // them.
        serv.add(new Integer[]{null, PostOfficePredplneni.getStrediskoProUzivatele()});
        dataSource.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
        dataSource.addDataSourceValueChangedListener(this);
        try {
            // Positions the helper source on its only row so the bound combos show its values.
            dataSource.last();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public VyberTisku() throws HeadlessException {
        super(AppManager.getAppManager().getAppFrame(), "Parametry tisku", true, 0); //NOI18N
        this.setSize(403, 171);
        this.setResizable(false);
        // Must run before jbInit, because jbInit binds both combos to fields of the dataSource
        // created here.
        initDataSource();
        stornoButton.addActionListener(this);
        // Report parameters: an ArchManager, the sender name taken from the owner's
        // p002_a001_nazev value, the logo image stream, and a note source that reads from
        // masterSource.
        Map param = new HashMap();
        param.put("archManager", new ArchManager());
        param.put("jmeno_odesilatele", PostOfficeDataSource.vlastnikMaster().getActualValue("p002_a001_nazev"));
        param.put("postaLogo", this.getClass().getResourceAsStream("/resource/img/postaLogo.png"));
        param.put("poznamka_valueSource", new PostofficePoznamkaValueSource(masterSource));
        akce = new TiskAction("podaci_arch.class", masterSource, param, false);
        akce.setIdAkce(758);
        akce.setName("Tisk");
        akce.setPriorita(150);
        akce.setLargeIconFromFile("print32.png");
        akce.setIconFromFile("print16.png");
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Printing starts disabled; it becomes enabled only when a combo change runs
        // refreshPocetZasilek and the filtered set has at least one row.
        this.jButton1.setEnabled(false);
    }

    private void jbInit() throws Exception {
        typZasilkyLabel.setText("Typ zásilky:");
        typZasilkyLabel.setBounds(new Rectangle(23, 17, 92, 19));
        strediskoCombo.setBounds(new Rectangle(101, 46, 258, 19));
        strediskoLabel.setBounds(new Rectangle(23, 47, 92, 19));
        pocetZasilek.setText("Počet zásilek:");
        pocetZasilek.setBounds(new Rectangle(23, 78, 164, 19));
        // With a null layout, every setBounds rectangle is an absolute pixel position inside the
        // 403x171 dialog.
        this.getContentPane().setLayout(null);
        dBComboBox1.setBounds(new Rectangle(101, 16, 258, 19));
        this.dBComboBox1.setDataSourceField(dataSource, "TYP_ZASILKY");
        this.strediskoCombo.setDataSourceField(dataSource, "STREDISKO");
        jButton1.setBounds(new Rectangle(162, 93, 90, 25));
        jButton1.setText("Tiskni");
        // Clicking the button invokes akce; under Swing's Action binding, the action's enabled
        // state also drives the button.
        jButton1.setAction(akce);
        stornoButton.setBounds(new Rectangle(268, 93, 90, 25));
        stornoButton.setToolTipText("");
        stornoButton.setText("Storno");
        this.setResizable(false);
        this.getContentPane().add(typZasilkyLabel, null);
        this.getContentPane().add(dBComboBox1, null);
        this.getContentPane().add(strediskoLabel, null);
        this.getContentPane().add(strediskoCombo, null);
        this.getContentPane().add(pocetZasilek, null);
        this.getContentPane().add(stornoButton, null);
        this.getContentPane().add(jButton1, null);
    }

    /**
     * Aktualizuje zobrazený počet zásilek a dostupnost tlačítka tisku.
     */
    protected void refreshPocetZasilek() {
        // For example, 3 filtered shipments show "Počet zásilek: 3" and enable printing, while 0
        // shows "Počet zásilek: 0" and disables it.
        this.pocetZasilek.setText("Počet zásilek: " + masterSource.getRowCount());
        this.jButton1.setEnabled(masterSource.getRowCount() > 0);
    }

    /**
     * Only valueChanged reacts to the helper source; this and the other empty callbacks exist to
     * satisfy the listener interface.
     */
    @Override
    public void beforeValueChanged(DataSourceValueChangedEvent e) {
    }

    @Override
    public void reopened(DataSourceValueChangedEvent e) {
    }

    @Override
    public void rowAdded(DataSourceValueChangedEvent e) {
    }

    @Override
    public void rowDeleted(DataSourceValueChangedEvent e) {
    }

    @Override
    public void valueChanged(DataSourceValueChangedEvent e) {
        try {
            // replaceFilters drops the earlier filters, so all three are rebuilt on each change:
            // the type from column 0, the centre from column 1, and the current date from
            // getNow(false).
            masterSource.replaceFilters(SQLBuilder.getWherePair("P911_ID_TYP_ZASILKY", this.dataSource.getValueAt(0, 0)));
            masterSource.addFilter(SQLBuilder.getWherePair("P002_ID", this.dataSource.getValueAt(0, 1)));
            masterSource.addFilter(SQLBuilder.getWherePair("P000_DATUM", SQLBuilder.getNow(false)));
            refreshPocetZasilek();
        } catch (Exception ex) {
        }
    }

    /**
     * Obsluhuje události od tlačítek.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The print button delegates to akce; Storno closes the dialog without printing.
        if (e.getSource() == jButton1) {
            akce.actionPerformed(e);
        } else if (e.getSource() == stornoButton) {
            this.dispose();
        }
    }

    @Override
    public void beforeRowAdded(DataSourceValueChangedEvent e) {
    }

    @Override
    public void beforeRowDeleted(DataSourceValueChangedEvent e) {
    }
}
