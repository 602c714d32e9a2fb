/*
 * Shows the field templates of one form as a column of checkboxes and saves each change to the
 * database as soon as it is made. The templates are the P253DOTISKVZOR rows filtered by
 * formularId. A template whose P253_USEDATA is "A" also gets a text field. Setting either id
 * rebuilds the controls and then loads the saved P254DOTISKHODNOTY values for the strediskoId and
 * formularId pair. checkBoxFields is the shared state linking those steps. Each entry's inDb flag
 * makes the checkbox and focus listeners choose an update over an insert.
 */
package cz.solrero.postoffice;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class NastaveniDotiskPoliPanel extends JPanel implements ActionListener, FocusListener {

    private Object strediskoId = null;
    private Object formularId = null;

    /**
     * One entry per template row of the current form, in row order. buildFormular refills it and
     * getZaskrtavadlo searches it by P253 id.
     */
    private ArrayList<HodnotaZaskrtavadlo> checkBoxFields = new ArrayList<HodnotaZaskrtavadlo>();

    /**
     * Builds the insert and update statements run by the checkbox and text field listeners.
     */
    SQLBuilder sqlBuilder = SQLBuilder.createBuilder();

    /**
     * Only the header is built here, so the panel stays empty below it until one of the ids is
     * set.
     */
    public NastaveniDotiskPoliPanel() {
        setPreferredSize(new Dimension(200,200));
        setLayout(new BorderLayout());
        setBackground(new Color(151, 206, 239));
        buildHeader();
    }

    /**
     * buildFormular must run before buildData, because buildData only marks and fills entries that
     * buildFormular has just created.
     */
    public void setStrediskoId(Object strediskoId) {
        this.strediskoId = strediskoId;

        buildFormular();
        buildData();
    }

    public void setFormularId(Object formularId) {
        this.formularId = formularId; 

        buildFormular();
        buildData();
    }

    public Object getStrediskoId() {
        return strediskoId;
    }

    public Object getFormularId() {
        return formularId;
    }


    /**
     * If open throws, the error is printed and the data source is still returned, so callers get
     * whatever the server holds.
     */
    public DataSource getVzorDataSource() {
        DBDataServer server = new DBDataServer("*", "P253DOTISKVZOR", SQLBuilder.getWherePair("P251_ID",formularId), "", "");
        try {
            server.open();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return server.getDataSource();
    }

    /**
     * buildFormular calls this again after removeAll, so the header is recreated on every rebuild.
     */
    public void buildHeader() {
        JPanel headerPanel = new JPanel();

        headerPanel.setBackground(new Color(46, 90, 116));
        headerPanel.setLayout(null);
        headerPanel.setBounds(new Rectangle(0, 0, 350, 25));
        headerPanel.setPreferredSize(new Dimension(350, 25));
        add(headerPanel, BorderLayout.NORTH);
        JLabel headerLabel = new JLabel("Dotisk formulářových polí");
        headerLabel.setForeground(Color.WHITE);
        headerLabel.setFont(new Font("Dialog", Font.BOLD, 11));
        headerLabel.setBounds(new Rectangle(10,   5, 150, 15));
        headerPanel.add(headerLabel);
    }


    /**
     * Compares int values so that any Number type for the id matches. A null id becomes -1 and
     * matches only an entry whose own id is -1. Every stored p253_id is cast to Number, so a null
     * one throws here.
     */
    public HodnotaZaskrtavadlo getZaskrtavadlo(Object hodnotaId) {
        int hodnotaIntId = hodnotaId != null ? ((Number) hodnotaId).intValue() : -1;

        for (int i = 0; i < checkBoxFields.size(); i++) {
            int p253_id = ((Number) checkBoxFields.get(i).p253_id).intValue();
            if (p253_id == hodnotaIntId) {
                return checkBoxFields.get(i);
            }
        }

        return null;
    }


    /**
     * Each saved row found for an existing entry sets inDb, so later edits to that field run an
     * update instead of an insert. Rows whose P253_ID has no entry are ignored.
     */
    public void buildData() {

        DBDataServer server = null;

        // database type 6 uses explicit join syntax
        if (DefaultApp.getConn().getDbType() == 6) {
            server = new DBDataServer("*", "P254DOTISKHODNOTY inner join P253DOTISKVZOR on " +
                                           "P253DOTISKVZOR.P253_ID=P254DOTISKHODNOTY.P253_ID", SQLBuilder.getWherePair("P253DOTISKVZOR.P251_ID", formularId) + " AND " + SQLBuilder.getWherePair("P002_ID", getStrediskoId()), "", "");
        } else {
            // Same filters as the branch above, with the join written as a WHERE condition on the
            // two tables.
            server = new DBDataServer("*", "P254DOTISKHODNOTY, P253DOTISKVZOR", "P253DOTISKVZOR.P253_ID=P254DOTISKHODNOTY.P253_ID AND " + SQLBuilder.getWherePair("P253DOTISKVZOR.P251_ID", formularId) + " AND " + SQLBuilder.getWherePair("P002_ID", getStrediskoId()), "", "");
        }

        try {
            server.open();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        DataSource values = server.getDataSource();
        for (int i = 0; i < values.getRowCount(); i++) {
            Object p253Id = values.getValueAt(i, "P253_ID");

            HodnotaZaskrtavadlo hz = getZaskrtavadlo(p253Id);
            if (hz != null) {
                hz.inDb = true;
                if (hz.checkBox != null) { 
                    Object hodnota = values.getValueAt(i, "P254_HODNOTA");
                    // Only "A" checks the box, while null or any other value clears it.
                    hz.checkBox.setSelected(hodnota != null && hodnota.equals("A"));

                    Object useField = values.getValueAt(i, "P253_USEDATA");
                    // The text is copied only when the joined template row allows data. A null
                    // P254_DATA shows as an empty field.
                    if ((useField != null) && useField.equals("A")) {
                        Object val = values.getValueAt(i, "P254_DATA");
                        hz.textField.setText(val == null ? "" : val.toString());
                    }
                }
            }
        }
    }



    /**
     * Discards every component and entry, then lays out one checkbox per template row on a fixed
     * 16-px grid starting at (5, 5). For example, the row with i = 2 sits at y = 5 + 32 = 37.
     */
    public void buildFormular() {
        removeAll();
        buildHeader();

        JPanel formPanel = new JPanel(null);
        JScrollPane scrollPane = new JScrollPane(formPanel);
        add(scrollPane, BorderLayout.CENTER);

        formPanel.setOpaque(true);
        formPanel.setBackground(new Color(151, 206, 239));

        scrollPane.setOpaque(false);

        checkBoxFields.clear();

        DataSource ds = getVzorDataSource();

        int positionX = 5;
        int positionY = 5;
        int maxWidth = 10;

        for (int i = 0; i < ds.getRowCount(); i++) {
            JCheckBox box = new JCheckBox((String)ds.getValueAt(i, "P253_POPIS"));
            // The action command carries the P253 id as text, and actionPerformed parses it back
            // with Integer.parseInt, so the id must be integral.
            box.setActionCommand(ds.getValueAt(i, "P253_ID").toString());

            // maxWidth becomes the form panel's preferred width and counts only the checkboxes, so
            // it ignores any text field placed beside them.
            if (maxWidth < (box.getPreferredSize().width + 10)) {
                maxWidth = box.getPreferredSize().width + 10;
            }
            box.setOpaque(false);
            box.setBounds(new Rectangle(positionX, positionY + 16 * i, box.getPreferredSize().width + 10, 16));

            box.addActionListener(this);

            HodnotaZaskrtavadlo hz = new HodnotaZaskrtavadlo();
            hz.p253_id =  ds.getValueAt(i, "P253_ID");
            hz.checkBox = box;
            // Stays false unless buildData finds a saved value for this template and stredisko.
            hz.inDb = false;

            Object useField = ds.getValueAt(i, "P253_USEDATA");
            if ((useField != null) && useField.equals("A")) {
                JTextField tf = new JTextField();
                // The name carries the P253 id that focusLost parses to find this entry.
                tf.setName(ds.getValueAt(i, "P253_ID").toString());
                tf.addFocusListener(this);

                // Uses the panel's preferred width, fixed at 200 in the constructor. For a 120-px
                // checkbox, w = 200 - 120 + 16 = 96.
                int w = this.getPreferredSize().width - box.getPreferredSize().width + 16;

                tf.setBounds(new Rectangle(positionX + box.getPreferredSize().width + 10, positionY + 16 * i, w, 16));

                hz.textField = tf;

                formPanel.add(tf);
            }

            checkBoxFields.add(hz);
            formPanel.add(box);
            // The height grows with each row, so after i = 2 it is 5 + 16 * 3 = 53.
            formPanel.setPreferredSize(new Dimension(maxWidth, positionY + 16 * (i + 1)));
        }

        // Defers the layout refresh to the event queue, after the rebuild in progress has
        // finished.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                invalidate();
                validate();
                revalidate();
                repaint();
            }
        });

    }

    /**
     * Saves the checkbox state at once as "A" or "N". With inDb set it updates the existing row,
     * otherwise it inserts a row with null P254_DATA.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() instanceof JCheckBox) {
            JCheckBox chb = (JCheckBox)e.getSource();
            Integer id = new Integer(Integer.parseInt(chb.getActionCommand()));

            HodnotaZaskrtavadlo hz = getZaskrtavadlo(id);

            if (hz != null) {
                String query = null;
                if (hz.isInDB()) {
                    query = sqlBuilder.buildUpdate("P254DOTISKHODNOTY", "P254_HODNOTA", (chb.isSelected()) ? "A" : "N",
                    new String[] {"P253_ID", "P002_ID"}, new Object[] {id, getStrediskoId()});
                } else {
                    query = sqlBuilder.buildInsert("P254DOTISKHODNOTY", new String[] {"P253_ID", "P002_ID", "P254_HODNOTA", "P254_DATA"}, new Object[] {id, getStrediskoId(), (chb.isSelected()) ? "A" : "N", null});
                }

                if (query != null) {
                    // inDb is set before the statement runs, so even if execution throws, later
                    // edits on this field run an update.
                    hz.inDb = true;
                    try {
                       DefaultApp.getConn().executeSQL(query);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }


            } else {
                System.out.println("HZ je null");
            }


        }
    }

    public void focusGained(FocusEvent e) {
    }

    /**
     * Saves the text when the field loses focus. An insert writes "N" as the checkbox value
     * alongside the text.
     */
    public void focusLost(FocusEvent e) {
        if (e.getSource() instanceof JTextField) {
            JTextField tf = (JTextField)e.getSource();
            Integer id = new Integer(Integer.parseInt(tf.getName()));

            HodnotaZaskrtavadlo hz = getZaskrtavadlo(id);

            if (hz != null) {
                String query = null;
                if (hz.isInDB()) {
                    query = sqlBuilder.buildUpdate("P254DOTISKHODNOTY", "P254_DATA", tf.getText(),
                    new String[] {"P253_ID", "P002_ID"}, new Object[] {id, getStrediskoId()});
                } else {
                    query = sqlBuilder.buildInsert("P254DOTISKHODNOTY", new String[] {"P253_ID", "P002_ID", "P254_HODNOTA", "P254_DATA"}, new Object[] {id, getStrediskoId(), "N", tf.getText()});
                }

                if (query != null) {
                    hz.inDb = true;
                    try {
                       DefaultApp.getConn().executeSQL(query);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }


            } else {
                System.out.println("HZ je null");
            }


        }
    }
}
