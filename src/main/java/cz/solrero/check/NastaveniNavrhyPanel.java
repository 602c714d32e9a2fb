/*
 * Builds an option panel captioned "Návrhy" with three placeholder check boxes at fixed positions;
 * the class itself defines no apply or fill.
 */
package cz.solrero.check;

import cz.solrero.settings.AbstractOptionPanel;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import javax.swing.JCheckBox;

/**
 * Panel nastaveni navrhu.
 * 
 */
public class NastaveniNavrhyPanel extends AbstractOptionPanel {
    JCheckBox jCheckBox1 = new JCheckBox();
    JCheckBox jCheckBox2 = new JCheckBox();
    JCheckBox jCheckBox3 = new JCheckBox();

    /**
     * Konstruktor.
     */
    public NastaveniNavrhyPanel() {
        try {
            jbInit();
            // Runs only when jbInit succeeds, so a layout failure also leaves the panel without
            // its caption.
            setCaption("Návrhy");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        jCheckBox1.setText("jCheckBox1");
        // Components are placed only by the XYConstraints given to add.
        this.setLayout(new XYLayout());
        jCheckBox2.setText("jCheckBox2");
        jCheckBox3.setText("jCheckBox3");
        // Each box sits at a fixed x, y pixel position, so moving one means editing these numbers.
        this.add(jCheckBox1, new XYConstraints(63, 37, -1, -1));
        this.add(jCheckBox2, new XYConstraints(96, 76, -1, -1));
        this.add(jCheckBox3, new XYConstraints(123, 127, -1, -1));
    }
}
