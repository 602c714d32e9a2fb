/*
 * Launcher with a main method that builds a sample target model of string, picklist and date
 * columns, attaches it to a ConsoleTarget and opens the import wizard with ODBC, text and table
 * sources available. When the wizard finishes, the collected settings are dumped and run through
 * DTS with a progress dialog listening; cancelling exits the process.
 */
package cz.solrero.dts;

import cz.solrero.application.DefaultApp;
import cz.solrero.dts.datatype.DataTypeFactory;
import cz.solrero.dts.datatype.DateDataType;
import cz.solrero.dts.datatype.PicklistDataType;
import cz.solrero.dts.source.DefaultTableSource;
import cz.solrero.dts.source.IDTSSource;
import cz.solrero.dts.source.ODBCSource;
import cz.solrero.dts.source.TxtSource;
import cz.solrero.dts.target.ConsoleTarget;
import cz.solrero.dts.target.model.DefaultTargetModel;
import cz.solrero.dts.ui.DTSProgressDialog;
import cz.solrero.dts.ui.DTSWizard;
import cz.solrero.dts.ui.DTSWizardWindow;
import cz.solrero.ui.Dlg;
import cz.solrero.ui.wizardmodern.WizardModernAdapter;
import cz.solrero.ui.wizardmodern.WizardModernEvent;

public class Test {

	public static void main(String[] args) {
		DefaultApp.makeAppLookNice();
		DefaultTargetModel targetModel = new DefaultTargetModel();
		targetModel.addColumn(new DefaultColumn("Jméno",
				DataTypeFactory.getSingletonStringDataType(),false));
		targetModel.addColumn(new DefaultColumn("Přijmení",
				DataTypeFactory.getSingletonStringDataType(),false));
		targetModel.addColumn(new DefaultColumn("Město",
				DataTypeFactory.getSingletonStringDataType(),true));
		targetModel.addColumn(new DefaultColumn("PSČ",
				DataTypeFactory.getSingletonStringDataType(),true));
		DefaultColumn col = new DefaultColumn("Stat",
				new PicklistDataType(new Object[][]{{"Česká republika","CZ"},{"Slovensko|Slovenská republika","SK"}},false),false);
		targetModel.addColumn(col);
		targetModel.addColumn(new DefaultColumn("PSČ",
				new DateDataType(),false));
		
		ConsoleTarget target = new ConsoleTarget();
		target.setTargetModel(targetModel);
		DTSSettings dtsSettings = new DTSSettings("import");
		dtsSettings.setTarget(target);
		dtsSettings.setAvailableSources(new IDTSSource[]{new ODBCSource(),new TxtSource(),new DefaultTableSource()});
		final DTSWizard wizard = new DTSWizard(dtsSettings);
		wizard.setName("Import do adresáře");
		// The settings provider is built from the same ConsoleTarget that carries the target
		// model.
		wizard.setDtsSettingsProvider(new DTSSettingsProvider(target));
		wizard.addWizardModernListener(new WizardModernAdapter() {

			@Override
			public void wizardCancelled(WizardModernEvent e) {
				// Cancelling ends the whole process with exit status 1.
				System.exit(1);
			}

			@Override
			public void wizardFinished(WizardModernEvent e) {
				DTSWizard wizard = (DTSWizard)e.getWizard();
				DTSSettings settings = wizard.getDtsSettings();
				settings.getSettings().dump();
				try {
					DTS dts = new DTS();
					dts.setDtsSettings(settings);
					DTSProgressDialog progressDialog = new DTSProgressDialog(settings);
					// Registering the dialog before start lets it receive transformer events from
					// the beginning of the run.
					dts.addTableTransformerListener(progressDialog);
					boolean ok = dts.start(wizard);
					// The dialog is shown only when start returns true; otherwise nothing more
					// happens.
					if (ok) {
						progressDialog.setVisible(true);
					}
				} catch (Exception ex) {
					// Any exception while building or starting the run is shown in a dialog and
					// also printed.
					Dlg.exception(ex);
					ex.printStackTrace();
				}
			}
			
			
		});
		DTSWizardWindow win = new DTSWizardWindow(wizard);
		win.setVisible(true);
	}

}
