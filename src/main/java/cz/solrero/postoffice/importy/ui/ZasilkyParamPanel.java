/*
 * A wizard settings step with the options for a shipment import target: two check boxes, for
 * filling in the podací number automatically and for saving addresses to the address book, and a
 * read-only středisko field. The středisko field is bound to a one-row in-memory data source whose
 * column has a středisko pick list. The options are copied to and from a ZasilkyImportTarget, and
 * one is created when the import has a target of another type. The step ends the wizard:
 * nextStepAction returns null, Back returns the injected mapping step, and OK is enabled.
 */
package cz.solrero.postoffice.importy.ui;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.importy.Import;
import cz.solrero.importy.ImportTarget;
import cz.solrero.importy.ui.ImportSettings;
import cz.solrero.importy.ui.WizardStep;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.postoffice.importy.target.ZasilkyImportTarget;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class ZasilkyParamPanel extends ImportSettings {

	/**
	 * The components are created lazily by their getters, so the first call creates and positions
	 * the component and later calls return the same instance.
	 */
	private JCheckBox podaciButton = null;

	private JCheckBox saveAdressButton = null;

	private DBTextField strediskoTextField = null;

	/**
	 * Constructor for the ZasilkyParamPanel object
	 */
	public ZasilkyParamPanel() {
		super();
		initialize();

	}

	/**
	 * This method initializes this
	 *
	 */
	private void initialize() {
		this.setSize(new Dimension(498, 262));
		this.setLayout(null);

		this.add(getPodaciButton(), null);
		this.add(getSaveAdressButton(), null);
		final int labelX = 27;
		JLabel strediskoLabel = new JLabel("Středisko");
		strediskoLabel.setBounds(labelX, 85, 60, 19);
		this.add(strediskoLabel, null);
		this.add(getStrediskoField(), null);

	}

	/**
	 * This method initializes podaciButton
	 *
	 */
	private JCheckBox getPodaciButton() {
		if (podaciButton == null) {
			podaciButton = new JCheckBox();
			podaciButton.setBounds(new Rectangle(27, 20, 379, 21));
			podaciButton.setText("Automaticky vyplňovat podací číslo");
		}
		return podaciButton;
	}

	/**
	 * This method initializes saveAdressButton
	 *
	 */
	private JCheckBox getSaveAdressButton() {
		if (saveAdressButton == null) {
			saveAdressButton = new JCheckBox();
			saveAdressButton.setBounds(new Rectangle(26, 52, 395, 21));
			saveAdressButton.setText("Ukládat adresy do adresáře");
		}
		return saveAdressButton;
	}

	private DBTextField getStrediskoField() {
		if (strediskoTextField == null) {
			strediskoTextField = new DBTextField();
			strediskoTextField.setBounds(84, 84, 200, 21);
			// Builds a single-row data source holding one null value, so the field has a record
			// and a STRED column to bind to.
			SimpleDataServer server = new SimpleDataServer();
			DataSource ds = new DataSource(server);
			server.setDataSource(ds);
			server.add(new Object[] {null});
			ds.setMaxNewLinesCount(0);
			ds.killEditMode();
			Column col = new Column("STRED", "STRED", Object.class);
			col.setPickList(PostOfficePickList.strediskoSimplePickList(false));
			ds.addColumn(col);
			strediskoTextField.setDataSourceField(ds, "STRED");
			strediskoTextField.setEditable(false);
		}
		return strediskoTextField;
	}




	public boolean vyplnovatPodaci() {
		return getPodaciButton().isSelected();
	}

	public boolean adresyDoAdresare() {
		return getSaveAdressButton().isSelected();
	}

	WizardStep mappingStep;

	/**
	 * Sets the mappingStep attribute of the ZasilkyParamPanel object
	 *
	 */
	public void setMappingStep(WizardStep mappingStep) {
		this.mappingStep = mappingStep;
	}

	/**
	 * Overrides method in parent.
	 *
	 */
	public WizardStep backStepAction() {
		// Returns null if setMappingStep was never called.
		return mappingStep;
	}

	/**
	 * Overrides method in parent.
	 *
	 */
	public void isShow() {
		if (wizard != null) {
			wizard.setHeaderLabel("Volby zásilek");
			wizard.backButtonEnabled(true);
			// Next is disabled because there is no further step, so the import is finished with
			// OK.
			wizard.nextButtonEnabled(false);
			wizard.okButtonEnabled(true);
			wizard.getRootPane().setDefaultButton(wizard.getNextButton());
		}
	}

	/**
	 * Overrides method in parent.
	 *
	 */
	public WizardStep nextStepAction() {
		return null;
	}



	/**
	 * Overrides method in parent.
	 *
	 */
	public void updateSettingsFromImport(Import imp) {

		ImportTarget targ = imp.getTarget();
		if (targ instanceof ZasilkyImportTarget) {
			ZasilkyImportTarget zasITarget = (ZasilkyImportTarget)targ;
			// Settings are loaded only from a shipment target. Other target types leave the
			// controls unchanged.
			getPodaciButton().setSelected(zasITarget.isVyplnovatPodaci());
			getSaveAdressButton().setSelected(zasITarget.isUkladatDoAdresare());
			getStrediskoField().setValue(zasITarget.getStrediskoId());
		}

	}

	/**
	 * Overrides method in parent.
	 *
	 */
	public void updateImportFromSetttings(Import imp) {

		ImportTarget targ = imp.getTarget();
		// A target of another type, or none, is replaced by a new shipment target before the
		// options are written to it.
		if (!(targ instanceof ZasilkyImportTarget)) {
			targ = new ZasilkyImportTarget();
			imp.setTarget(targ);
		}
		((ZasilkyImportTarget)targ).setUkladatDoAdresare(adresyDoAdresare());
		((ZasilkyImportTarget)targ).setVyplnovatPodaci(vyplnovatPodaci());
		((ZasilkyImportTarget)targ).setStrediskoId(getStrediskoField().getValue());

	}

	public String getDescription() {
		return "Volby zásilek";
	}

}
