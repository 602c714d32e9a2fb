/*
 * Adds nothing to DefaultFormatterFactory; it only gives the type its own name here.
 */
package cz.solrero.db.ui;

import javax.swing.text.DefaultFormatterFactory;

public class DBFormatterFactory extends DefaultFormatterFactory {
}
