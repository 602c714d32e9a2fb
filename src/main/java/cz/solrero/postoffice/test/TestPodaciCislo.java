/*
 * Builds a dialog that shows a number-format panel, two numbering-settings panels and a four-field
 * entry row. Two buttons at the bottom switch the format and the STREDISKO id of the first
 * settings panel. The entry row is bound to a one-row in-memory data source kept in ds. Its own
 * button passes ds to PostOfficeCislovani2.getNasledujiciCislo and prints the result, or a notice
 * when the result is null. Clicks on the two bottom buttons reach their handlers through the two
 * adapter classes.
 */
package cz.solrero.postoffice.test;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.ui.DBComboBox;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.postoffice.NastaveniCislovaniPanel;
import cz.solrero.postoffice.PodaciCisloPanel;
import cz.solrero.postoffice.PostOfficeCislovani2;
import cz.solrero.postoffice.PostOfficePickList;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class TestPodaciCislo extends JDialog {
    PodaciCisloPanel pcPanel = new PodaciCisloPanel();
    NastaveniCislovaniPanel nastaveniCislovaniPanel1 = new NastaveniCislovaniPanel();
    NastaveniCislovaniPanel nastaveniCislovaniPanel2 = new NastaveniCislovaniPanel();
    JPanel jPanel1 = new JPanel();
    JButton jButton1 = new JButton();
    JButton jButton2 = new JButton();
    /**
     * Null until getZadaniZasilkyPanel runs; the anonymous listener reads this field at click time
     * rather than capturing it.
     */
    DataSource ds = null;

    /**
     * The row is added before the data source exists; its four null slots line up with the four
     * columns added afterwards, in order.
     */
    public JPanel getZadaniZasilkyPanel() {
        SimpleDataServer server = new SimpleDataServer();
        server.add( new Object[] {null, null, null, null} );

        ds = new DataSource(server);
        ds.killEditMode();

        // The server gets its data source here, after the data source was given the server in its
        // constructor.
        server.setDataSource(ds);

        Column column = new Column();
        column.setColumnName("P002_ID");
        column.setPickList( PostOfficePickList.strediskoBezAdresyPickList(false) );
        column.setColumnClass(Integer.class);
        ds.addColumn(column);

        column = new Column();
        column.setColumnName("P911_ID_TYP_ZASILKY");
        column.setPickList( PostOfficePickList.typZasilkyVsechnyPickList());
        column.setColumnClass(Integer.class);
        ds.addColumn(column);

        column = new Column();
        column.setColumnName("P000_UDANA");
        column.setColumnClass(Double.class);
        ds.addColumn(column);

        column = new Column();
        column.setColumnName("P000_DOBIRKA");
        column.setColumnClass(Double.class);
        ds.addColumn(column);

        JPanel panel = new JPanel();

        DBTextField tf = new DBTextField();
        tf.setDataSourceField(ds, "P002_ID");
        panel.add(tf);

        DBComboBox typZasilky = new DBComboBox();
        typZasilky.setDataSourceField(ds, "P911_ID_TYP_ZASILKY");
        panel.add(typZasilky);

        tf = new DBTextField();
        // Only the width is fixed at 80 px, and the field's own default height is kept; the same
        // is done for the second numeric field.
        tf.setPreferredSize(new Dimension(80, tf.getPreferredSize().height));
        tf.setDataSourceField(ds, "P000_UDANA");
        panel.add(tf);


        tf = new DBTextField();
        tf.setDataSourceField(ds, "P000_DOBIRKA");
        tf.setPreferredSize(new Dimension(80, tf.getPreferredSize().height));
        panel.add(tf);

        JButton dejCisloButton = new JButton("Dej číslo");
        dejCisloButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    // ds is the data source bound to the fields above, so the call works on the
                    // row edited here; the arguments 0, true, true are passed as they stand.
                    PostOfficeCislovani2 pc = PostOfficeCislovani2.getNasledujiciCislo(ds, 0, true, true);


                    if( pc != null ) {
                        System.out.println("Podaci:" + pc);
                    } else {
                        System.out.println("Podaci cislo je NULL");
                    }
                }
            }
        );

        panel.add(dejCisloButton);
        return panel;
    }


    /**
     * Parented to the application frame from AppManager; a failure in jbInit is only printed, and
     * the dialog may then be partly built.
     */
    public TestPodaciCislo() throws HeadlessException {
        super( AppManager.getAppManager().getAppFrame() );

        try {

            jbInit();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The dialog disposes itself on close, and each button's label is the same format string that
     * its handler applies.
     */
    private void jbInit() throws Exception {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        jButton1.setText("P2,Z5,C6,S2");
        jButton1.addActionListener(new TestPodaciCislo_jButton1_actionAdapter(this));

        jButton2.setText("P2,C10,K1,S2");
        jButton2.addActionListener(new TestPodaciCislo_jButton2_actionAdapter(this));

        getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(jButton1, null);
        jPanel1.add(jButton2, null);


        setSize(650, 700);

        // Ids 5 and 13 are set once here; afterwards the buttons change only the first panel's
        // STREDISKO id.
        nastaveniCislovaniPanel1.setZasilkaId( new Integer(5) );
        nastaveniCislovaniPanel2.setZasilkaId( new Integer(13) );

        JPanel mainPanel = new JPanel();
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        mainPanel.add(pcPanel);
        pcPanel.setPreferredSize(new Dimension(250,30));

        mainPanel.add(nastaveniCislovaniPanel1);
        mainPanel.add(nastaveniCislovaniPanel2);
        // The entry panel, with its own data source and button, is built and added last.
        mainPanel.add(getZadaniZasilkyPanel());
    }

    /**
     * Clears the first panel's STREDISKO id and gives pcPanel the format shown on the button.
     */
    void jButton1_actionPerformed(ActionEvent e) {
        nastaveniCislovaniPanel1.setStrediskoId( null );

        pcPanel.setFormat("P2,Z5,C6,S2");
    }

    /**
     * Sets STREDISKO id 60 on the first panel and switches pcPanel to the second format; the
     * second settings panel is not touched.
     */
    void jButton2_actionPerformed(ActionEvent e) {
        nastaveniCislovaniPanel1.setStrediskoId( new Integer(60) );
        pcPanel.setFormat("P2,C10,K1,S2");
    }

}
