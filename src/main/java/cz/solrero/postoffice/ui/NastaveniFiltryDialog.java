/*
 * Dialog subclass that keeps a reference to a KorespFilterPanel and sets a null layout, adding no
 * components.
 */
package cz.solrero.postoffice.ui;

import cz.solrero.ui.CenterDialog;

class NastaveniFiltryDialog extends CenterDialog {

	KorespFilterPanel filterPanel = null;
	
	public NastaveniFiltryDialog(KorespFilterPanel filterPanel) {
		this.filterPanel = filterPanel;
		init();
	}
	
	public void init() {
		setLayout(null);
	}
}
