package cz.solrero.check;

import cz.solrero.settings.AbstractOptionPanel;

import java.awt.Rectangle;

import javax.swing.JCheckBox;

/**
 * Panel nastaveni navrhu.
 * 
 */
public class NastaveniNavrhyPanel extends AbstractOptionPanel {
    /**
     * These three checkboxes keep placeholder texts and the panel is not added to NastaveniPanel.
     */
    JCheckBox jCheckBox1 = new JCheckBox();
    JCheckBox jCheckBox2 = new JCheckBox();
    JCheckBox jCheckBox3 = new JCheckBox();

    /**
     * Konstruktor.
     */
    public NastaveniNavrhyPanel() {
        try {
            jbInit();
            setCaption("Návrhy");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        jCheckBox1.setText("jCheckBox1");
        // A null layout means components are placed only by the Rectangle bounds given to add.
        this.setLayout(null);
        jCheckBox2.setText("jCheckBox2");
        jCheckBox3.setText("jCheckBox3");
        this.add(jCheckBox1, new Rectangle(63, 37, -1, -1));
        this.add(jCheckBox2, new Rectangle(96, 76, -1, -1));
        this.add(jCheckBox3, new Rectangle(123, 127, -1, -1));
    }
}
