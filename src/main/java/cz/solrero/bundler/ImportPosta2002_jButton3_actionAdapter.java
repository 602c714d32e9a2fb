/*
 * Forwards clicks on the import-all button to ImportP2002.jButton3_actionPerformed, which imports
 * every row of the table.
 */
package cz.solrero.bundler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportPosta2002_jButton3_actionAdapter implements ActionListener {
	ImportP2002 adaptee;

	ImportPosta2002_jButton3_actionAdapter(ImportP2002 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jButton3_actionPerformed(e);
	}
}
