/*
 * A modal OK/Cancel dialog around a KodZasilkyEditor of the chosen editor type, used to enter a
 * consignment number. On OK, apply copies the editor's text into value and refuses when the editor
 * reports an error message. On cancel, value is cleared, so after the dialog closes getValue
 * returns null for a cancelled dialog. Callers set the label and value, show the dialog, then read
 * getValue.
 */
package cz.solrero.postoffice;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class KodZasilkyDialog extends CenterDialog {

    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JLabel text = new JLabel();
    KodZasilkyEditor kodZasilkyEditor1 = null;
    Border border1;
    Border border2;


    String value = null;
    private int typEditoru;


    /**
     * The editor type must be stored before jbInit, which builds the editor from getTypEditoru.
     * Calling setTypEditoru later does not rebuild the editor.
     */
    public KodZasilkyDialog(Frame frame, String title, boolean modal, int typEditoru) {
        super(frame, title, modal, CenterDialog.OK + CenterDialog.CANCEL);

        setTypEditoru(typEditoru);

        try  {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The parent is the application frame and the dialog is always modal. The label given here
     * replaces the default prompt set in jbInit.
     */
    public KodZasilkyDialog(String title, String labelText, int typEditoru) {
        this(AppManager.getAppManager().getAppFrame(), title, true, typEditoru);
        setLabelText(labelText);
    }

    public void setLabelText(String newText) {
        text.setText(newText);
    }

    public String getLabelText() {
        return text.getText();
    }

    public KodZasilkyEditor getEditor() {
        return kodZasilkyEditor1;
    }

    private void jbInit() throws Exception {
        setSize(225, 155);
        border1 = BorderFactory.createEmptyBorder(10,0,0,0);
        border2 = BorderFactory.createEmptyBorder(8,8,0,8);
        panel1.setLayout(borderLayout1);
        text.setText("Zadejte podac\u00ED \u010D\u00EDslo v\u010Detn\u011B kontroln\u00EDho znaku a typu podavatele");
        kodZasilkyEditor1 = new KodZasilkyEditor(getTypEditoru());
        kodZasilkyEditor1.setBorder(border1);
        panel1.setBorder(border2);
        this.getContentPane().add(panel1);
        panel1.add(text, BorderLayout.NORTH);
        panel1.add(kodZasilkyEditor1, BorderLayout.CENTER);
    }

    public String getValue() {
        return value;
    }
    public int getTypEditoru() {
        return typEditoru;
    }

    /**
     * Sets both the field and the editor. apply later replaces the field with whatever the editor
     * holds.
     */
    public void setValue(String val) {
        value = val;
        kodZasilkyEditor1.setValue(val);
    }

    public void setTypEditoru(int typEditoru) {
        this.typEditoru = typEditoru;
    }

    /**
     * value is taken before the check, so rejected input also stays in value. The method returns
     * false after showing the editor's error message, and true when there is none.
     */
    public boolean apply() {
        value = kodZasilkyEditor1.getValue();

        if (kodZasilkyEditor1.getLastErrorMessage() != null) {
            SPDialog.messageStr("Zadali jste chybn\u00E9 \u010D\u00EDslo z\u00E1silky.\nChyba: "+
                                kodZasilkyEditor1.getLastErrorMessage(), "Chyba",
                                JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;

    }

    /**
     * value is cleared before the base class closes the dialog, so callers see null after a
     * cancel.
     */
    public void cancel() {
        value = null;
        super.cancel();
    }

    /**
     * Runs the dialog alone with no parent frame and the general editor type.
     */
    public static void main(String[] args) {
        DefaultApp.makeAppLookNice();

        new KodZasilkyDialog(null, "KodZasilky", true, KodZasilkyEditor.TYP_OBECNA).show();

    }
}
