/*
 * A wizard step that keeps a SettingsDialog reference and copies settings to and from an Import
 * through two abstract methods.
 */
package cz.solrero.importy.ui;

import cz.solrero.importy.Import;

public abstract class ImportSettings extends WizardStep {
	SettingsDialog dialog;
	public void setDialog(SettingsDialog dialog) {
		this.dialog = dialog;
	}
	public abstract void updateSettingsFromImport(Import imp);
	public abstract void updateImportFromSetttings(Import imp);
	public SettingsDialog getDialog() {
		return dialog;
	}
}
