/*
 * Settings form where the user types an ODBC data source name, tests whether a connection opens,
 * and views table "adresati" from that source. Both buttons route to actionPerformed, which calls
 * createConnection to build a JDBC-ODBC connection from the text field. The listing button then
 * opens a DBDataServer over all columns of "adresati". It prints the column names to standard
 * output and shows the data source in a DBDialog.
 */
package cz.solrero.bundler;

import cz.solrero.bundler.i18n.BundlerI18nMessage;
import cz.solrero.db.Connection;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.ui.DBDialog;
import cz.solrero.ui.SPDialog;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class NastaveniP2002Form extends TemplForm implements ActionListener {

    JLabel jLabel1 = new JLabel();

    /**
     * Holds the ODBC data source name. Its initial text comes from the message resource, and the
     * field is read again on every createConnection call.
     */
    JTextField zdrojField = new JTextField();

    /**
     * Triggers only a connection attempt and reports success or failure.
     */
    JButton testButton = new JButton();

    /**
     * Opens the "adresati" listing.
     */
    JButton jButton1 = new JButton();


    public NastaveniP2002Form() {
        setCaption( getMessage("caption") );
        try {
            // Any layout failure is only printed, so the form is still created, possibly
            // incomplete.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void jbInit() throws Exception {
        jLabel1.setText( getMessage("odbcZdroj")  );
        jLabel1.setBounds(new Rectangle(13, 16, 93, 15));
        // With a null layout, the bounds set here are the only placement, so moving a component
        // means editing its Rectangle.
        getContentPane().setLayout(null);
        zdrojField.setText( getMessage("zdrojField") );
        zdrojField.setBounds(new Rectangle(94, 13, 265, 20));
        testButton.setBounds(new Rectangle(93, 40, 134, 23));
        testButton.setText( getMessage("buttons.test") );
        testButton.addActionListener(this);
        jButton1.setBounds(new Rectangle(9, 212, 224, 23));
        jButton1.setText( getMessage("buttons.vypisAdresare") );
        jButton1.addActionListener(this);
        getContentPane().add(zdrojField, null);
        getContentPane().add(jLabel1, null);
        getContentPane().add(testButton, null);
        getContentPane().add(jButton1, null);
    }


    /**
     * Builds the URL as "jdbc:odbc:" plus the field text, so "adresy" gives "jdbc:odbc:adresy",
     * and passes empty connection properties. A missing driver class or an SQL error is printed
     * and turns into null.
     */
    public Connection createConnection() {
        Properties props = new Properties();
        String odbcName = zdrojField.getText();

        try {
            Connection con = new Connection(
                    "sun.jdbc.odbc.JdbcOdbcDriver",
                    "jdbc:odbc:" + odbcName,
                    props);
            if (con == null) {
                return null;
            }
            return con;
        } catch (SQLException ex) {
            ex.printStackTrace();
            return null;
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
            return null;
        }
    }


    public void actionPerformed(ActionEvent e) {
        // test
        if( e.getSource()==testButton ) {
            // Only whether a connection came back decides which message is shown.
            if( createConnection()==null ) {
                SPDialog.messageStr( getMessage("error.zkouska"), JOptionPane.ERROR_MESSAGE );
            }
            else {
                SPDialog.messageStr( getMessage("zkouska.bezChyb"), JOptionPane.PLAIN_MESSAGE );
            }
        }

        // vypis adresatu
        if( e.getSource()==jButton1 ) {
            // A fresh connection is built for the listing, independent of any earlier test.
            Connection conn = createConnection();
            if( conn==null ) {
                SPDialog.messageStr( getMessage("error.spojeni"), JOptionPane.ERROR_MESSAGE );
                return;
            }
            
            // sloupce tabulky adresati
            DBDataServer server = new DBDataServer( conn, SQLBuilder.createBuilder("*", "adresati", "", "", "", conn.getDbType()) );	
            // If opening fails, the exception is printed, an error message is shown and the
            // dialog is not opened.
            try {
                server.open();
            } catch (ClassNotFoundException ex) {
                ex.printStackTrace();
                SPDialog.messageStr( getMessage("error.spojeni"), JOptionPane.ERROR_MESSAGE );
                return;
            } catch (SQLException ex) {
                ex.printStackTrace();
                SPDialog.messageStr( getMessage("error.spojeni"), JOptionPane.ERROR_MESSAGE );
                return;
            }
            // Column names are printed to standard output, indexed from 0, before the dialog
            // opens.
            DataSource ds = server.getDataSource();
            for( int i=0; i<ds.getColumnCount(); i++ ) {
                System.out.println( "Sloupec "+ i +": "+ ds.getColumn(i).getColumnName() ); 
            }
            DBDialog dlg = new DBDialog();
            dlg.setDataSource(ds);
            dlg.show();
        }
    }
    

    /**
     * Vraci zpravu ze zdroje zprav z bloku NastaveniModul.
     * @param code kod zpravy odpovidajici klici zpravy.
     * @return retezec zpravy
     */
    private static String getMessage(String code) {
        return BundlerI18nMessage.getInstance().getMessage("NastaveniModul." + code);
    }
    
}
