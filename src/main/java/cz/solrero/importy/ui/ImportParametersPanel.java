/*
 * Declares an empty JPanel subclass that adds no fields or behaviour.
 */
package cz.solrero.importy.ui;

import javax.swing.JPanel;

public class ImportParametersPanel extends JPanel {

}
