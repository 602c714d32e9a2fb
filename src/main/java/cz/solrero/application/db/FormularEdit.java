package cz.solrero.application.db;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Editacni formular detailu (komponenta detailu MasterPanelu).
 * Podtridy do nej vkladaji sve panely se zalozkami formulare.
 */
public class FormularEdit extends JPanel {

	public FormularEdit() {
		// BorderLayout, so a single inserted panel fills the whole form.
		super(new BorderLayout());
	}
}
