/*
 * Edits the P252_LEVY, P252_HORNI, P252_VYSKA and P252_TRAKTOR print parameters stored in
 * P252NTISKU for one strediskoId and formularId pair. Database-bound fields are attached to a data
 * source, so edits go through that data source. Setting either id calls reopen. reopen unbinds and
 * clears the fields, and only when formularId is set does it bind them to the pair's row. The
 * P252_TRAKTOR checkbox is shown only when the form's P251_POUZIJTRAKTOR is "A".
 */
package cz.solrero.postoffice;

import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.ui.DBCheckBox;
import cz.solrero.db.ui.DBTextField;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class NastaveniTiskuPanel extends JPanel {

    JLabel jLabel1 = new JLabel();
    DBTextField levyField = new DBTextField();
    JLabel jLabel2 = new JLabel();
    DBTextField horniField = new DBTextField();
    JLabel jLabel3 = new JLabel();
    DBTextField vyskaField = new DBTextField();
    DBCheckBox traktorCheck = new DBCheckBox();

    JLabel nadpis = new JLabel("Parametry tisku");
    JPanel headerPanel = new JPanel();

    /**
     * Used by the query filters and as the default for new rows. Setting it reloads the panel.
     */
    private Object strediskoId = null;

    private Object formularId = null;


    public void setStrediskoId(Object strediskoId) {
        this.strediskoId = strediskoId;
        reopen();
    }

    public void setFormularId(Object formularId) {
        this.formularId = formularId;
        reopen();
    }

    public Object getStrediskoId() {
        return strediskoId;
    }

    public Object getFormularId() {
        return formularId;
    }

    /**
     * Only the components are laid out here, and the fields stay unbound until an id is set. An
     * exception from jbInit is printed, not thrown.
     */
    public NastaveniTiskuPanel() {
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses absolute layout, with a 25-px header strip across the top.
     */
    private void jbInit() throws Exception {
        jLabel1.setText("Levý okraj:");
        jLabel1.setBounds(new Rectangle(10, 33, 69, 15));
        setLayout(null);
        levyField.setText("");
        levyField.setBounds(new Rectangle(70, 30, 57, 20));
        jLabel2.setText("Horní okraj:");
        jLabel2.setBounds(new Rectangle(10, 57, 62, 15));
        horniField.setText("");
        horniField.setBounds(new Rectangle(70, 54, 57, 20));
        jLabel3.setBounds(new Rectangle(10, 81, 54, 15));
        jLabel3.setText("Výška:");
        vyskaField.setBounds(new Rectangle(70, 78, 57, 20));
        vyskaField.setText("");
        traktorCheck.setOpaque(false);
        traktorCheck.setText("Traktor");
        traktorCheck.setBounds(new Rectangle(66, 98, 61, 23));
        this.setBackground(new Color(148, 240, 133));
        nadpis.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
        this.add(traktorCheck, null);
        this.add(jLabel1, null);
        this.add(levyField, null);
        this.add(horniField, null);
        this.add(jLabel2, null);
        this.add(jLabel3, null);
        this.add(vyskaField, null);
        nadpis.setForeground(Color.white);
        headerPanel.setBackground(new Color(28, 112, 15));
        nadpis.setBounds(new Rectangle(10, 5, 117, 15));
        headerPanel.setBounds(new Rectangle(0, 0, 250, 25));
        this.add(headerPanel, null);
        headerPanel.add(nadpis, null);
        headerPanel.setLayout(null);
    }

    /**
     * Opens the rows matching both ids. The prepare hook gives new rows the current ids as
     * defaults and makes P252_ID a sequence column.
     */
    public DataSource createDataSource() {
        DBDataServer server = new DBDataServer("*", "P252NTISKU", SQLBuilder.getWherePair("P002_ID", getStrediskoId()) + " AND " + SQLBuilder.getWherePair("P251_ID", getFormularId()), "", "" );

        server.addPrepare(new DefaultDataSourcePrepare() {
           public void prepareColumn(Column col) {
                if (col.isIdentifiedBy("P002_ID")) {
                    // Reads the id through the getter when the column is prepared, so the value
                    // current at that moment is used.
                    col.setDefaultValue(NastaveniTiskuPanel.this.getStrediskoId());
                } else if (col.isIdentifiedBy("P251_ID")) {
                    col.setDefaultValue(NastaveniTiskuPanel.this.getFormularId());
                } else if (col.isIdentifiedBy("P252_ID")) {
                    col.setSequence(true);
                }
            }
        });

        try {
            server.open();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        DataSource ds = server.getDataSource();

        ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);

        // An empty result gets a new row appended, so the bound fields always have a row to show.
        if (ds.getRowCount() == 0) {
            ds.addRowMoveLast();
        }

        return ds;
    }



    /**
     * Unbinding comes first and resetting second, so no value from the previous pair stays
     * visible.
     */
    public void reopen() {
        levyField.setDataSource(null);
        horniField.setDataSource(null);
        vyskaField.setDataSource(null);
        traktorCheck.setDataSource(null);

        levyField.setText("");
        horniField.setText("");
        vyskaField.setText("");
        traktorCheck.setSelected(false);

        // The checkbox starts hidden, and only a form whose flag is "A" shows it again.
        traktorCheck.setVisible(false);

        if (getFormularId() != null) {
            DBDataServer server = new DBDataServer("P251_POUZIJTRAKTOR", "P251FORMULAR", SQLBuilder.getWherePair("P251_ID",getFormularId()), "", "");
            try {
                server.open();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // An open failure is only printed, and the row count check then decides whether the
            // flag is read from column 0 of row 0.
            if (server.getDataSource().getRowCount() > 0) {
                Object val = server.getDataSource().getValueAt(0, 0);
                if ((val != null) && val.equals("A")) {
                    traktorCheck.setVisible(true);
                }
            }

                // The data source is opened even when the checkbox stays hidden, and the checkbox
                // is still bound to P252_TRAKTOR.
                DataSource ds = createDataSource();



                levyField.setEnabled(true);
                horniField.setEnabled(true);
                vyskaField.setEnabled(true);
                traktorCheck.setEnabled(true);

                levyField.setDataSourceField(ds, "P252_LEVY");
                horniField.setDataSourceField(ds, "P252_HORNI");
                vyskaField.setDataSourceField(ds, "P252_VYSKA");
                traktorCheck.setDataSourceField(ds, "P252_TRAKTOR");

        } else {
            levyField.setEnabled(false);
            horniField.setEnabled(false);
            vyskaField.setEnabled(false);
            traktorCheck.setEnabled(false);

        }


    }

}
