/*
 * Mirrors a text document into one column of a data source. Each insert, remove or
 * attribute-change event reads the document's whole current text and writes it with setActualValue
 * to the column given at construction.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.db.DataSource;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class PasswordDocumentListener implements DocumentListener {

    protected DataSource dataSource = null;
    protected String columnName = null;

    public PasswordDocumentListener(DataSource ds, String fieldName) {
        setDataSource(ds);
        columnName = fieldName;
    }

    public void setDataSource(DataSource ds) {
        dataSource = ds;
    }

    /**
     * Nothing is written while either the data source or the column name is null, so the listener
     * can be attached before setDataSource is called.
     */
    protected void storeValue(Object value) {
        if (dataSource != null && columnName != null) {
            dataSource.setActualValue(value, columnName);
        }
    }

    protected void storeValueFromEvent(DocumentEvent e) {
        try {
            storeValue(e.getDocument().getText(e.getDocument().
                                               getStartPosition().
                                               getOffset(),
                                               e.getDocument().
                                               getLength()));
        }
        catch (Exception ex) {
            // A failure reading the text is only printed, so the column keeps the last value
            // stored.
            ex.printStackTrace();
        }
    }

    public void insertUpdate(DocumentEvent e) {
        storeValueFromEvent(e);
    }

    public void removeUpdate(DocumentEvent e) {
        storeValueFromEvent(e);
    }

    public void changedUpdate(DocumentEvent e) {
        storeValueFromEvent(e);
    }
}
