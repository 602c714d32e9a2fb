/*
 * Edits the general application options: five check boxes and one numeric text field, each mapped
 * to a key in the shared SPConfigure configuration. fill copies stored values into the controls
 * and apply writes the controls back, so both must use the same keys and the same "T"/"F"
 * encoding. The constructor only builds the layout and sets the caption "Obecné"; the controls
 * keep their jbInit defaults until fill is called.
 */
package cz.solrero.check;

import cz.solrero.settings.AbstractOptionPanel;
import cz.solrero.tools.SPConfigure;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Panel obecnych nastaveni, vcetne automatickych oprav.
 *
 */
public class NastaveniObecnePanel extends AbstractOptionPanel {

    JCheckBox check1 = new JCheckBox();
    /**
     * The keys are public and static, so the same configuration entries can be read without a
     * panel instance; renaming one changes where the value is stored.
     */
    public static String check1key = "autoNTmoduleAfterImport";
    JCheckBox check2 = new JCheckBox();
    public static String check2key = "autoTFmoduleAfterKontrola";
    JPanel jPanel1 = new JPanel();
    TitledBorder titledBorder1;
    JCheckBox check3 = new JCheckBox();
    public static String check3key = "autoSkipNumbers";
    JCheckBox check4 = new JCheckBox();
    public static String check4key = "autoRemoveCityNumber";
    public static String check5key = "autoZahodMatchMeneNez";
    /**
     * Holds the threshold percentage used with check5, stored as the raw text of check6valField.
     */
    public static String check6key = "autoZahodMatchMeneNezHodnota";
    JCheckBox check5 = new JCheckBox();
    JTextField check6valField = new JTextField();
    JLabel jLabel1 = new JLabel();

    /**
     * Konstruktor.
     */
    public NastaveniObecnePanel() {
        try {
            jbInit();
            setCaption("Obecné");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void apply() {
        // Booleans are stored as the strings "T" and "F"; fill treats anything other than "T" as
        // unchecked.
        SPConfigure.getConfig().set(check1key, check1.isSelected() ? "T" : "F");
        SPConfigure.getConfig().set(check2key, check2.isSelected() ? "T" : "F");
        SPConfigure.getConfig().set(check3key, check3.isSelected() ? "T" : "F");
        SPConfigure.getConfig().set(check4key, check4.isSelected() ? "T" : "F");
        SPConfigure.getConfig().set(check5key, check5.isSelected() ? "T" : "F");
        // The threshold is stored as the raw field text, without parsing.
        SPConfigure.getConfig().set(check6key, check6valField.getText());
    }

    public void fill() {
        // A missing key falls back to "F", so an unset option shows unchecked.
        check1.setSelected(SPConfigure.getConfig().get(check1key, "F").equals("T"));
        check2.setSelected(SPConfigure.getConfig().get(check2key, "F").equals("T"));
        check3.setSelected(SPConfigure.getConfig().get(check3key, "F").equals("T"));
        check4.setSelected(SPConfigure.getConfig().get(check4key, "F").equals("T"));
        check5.setSelected(SPConfigure.getConfig().get(check5key, "F").equals("T"));
        // A missing threshold shows as 50, replacing the "00" placed by jbInit.
        check6valField.setText(SPConfigure.getConfig().get(check6key, "50"));
    }

    private void jbInit() throws Exception {
        this.setLayout(new XYLayout());
        jPanel1.setLayout(new XYLayout());
        check4.setToolTipText("");
        // check3 and check4 sit inside jPanel1, whose titled border groups them as automatic
        // corrections; the other controls are placed directly on this panel.
        jPanel1.add(check3, new XYConstraints(12, 2, 260, 23));
        jPanel1.add(check4, new XYConstraints(12, 25, 350, 23));
        this.add(check1, new XYConstraints(46, 40, 350, 23));
        this.add(check2, new XYConstraints(46, 62, 397, -1));
        this.add(check5, new XYConstraints(46, 86, 292, 23));
        this.add(check6valField, new XYConstraints(340, 87, 28, 20));
        this.add(jLabel1, new XYConstraints(372, 86, 19, 23));
        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)), "Automatické opravy při kontrole");
        check1.setText("Po importu automaticky přejít na modul Nezkotrolovaných adres");
        check2.setText("Po hromadné kontrole automaticky přejít na modul Nesprávě zadaných adres");
        jPanel1.setBorder(titledBorder1);
        check3.setText("Záměna čísla popisného a orientačního");
        check4.setText("Odstranit číslo na konci názvu města (např. Praha 8 -> Praha)");
        check5.setText("Automaticky zahoď návrh, pokud je hodnocen hůře než");
        check6valField.setText("00");
        check6valField.setColumns(2);
        jLabel1.setText("%");
        this.add(jPanel1, new XYConstraints(28, 121, 521, 138));
    }
}
