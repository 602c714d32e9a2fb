/*
 * A wizard settings step that gathers the parameters for importing SB Komplet data: the data
 * directory, an optional ODBC data source, and whether invoice items are imported. The directory
 * comes from a directory chooser, and the ODBC source names are read from the Windows registry
 * through a JNDI registry context. When a source is picked in the combo, the code builds an import
 * source from the current settings and checks its table list for VYDANE and ADRESY, and it enables
 * preview and wizard navigation only if both are present. produceImportSource and
 * updateImportFromSetttings write the controls into an SBKompletImportSource, and setImportSource
 * and updateSettingsFromImport read them back. Of the injected collaborators, only the items
 * detail panel is read here.
 */
package cz.solrero.postoffice.importy.ui;

import cz.solrero.importy.Import;
import cz.solrero.importy.ImportSource;
import cz.solrero.importy.source.ODBCImportSource;
import cz.solrero.importy.ui.ImportSettings;
import cz.solrero.importy.ui.PreviewButtonListener;
import cz.solrero.importy.ui.SourceProducer;
import cz.solrero.importy.ui.TypeStep;
import cz.solrero.postoffice.SBKompletPolozkyDetailPanel;
import cz.solrero.postoffice.importy.source.SBKompletImportSource;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class SBKompletParametersPanel extends ImportSettings
		implements SourceProducer, ActionListener {
	private TypeStep typeStep = null;
	private ZasilkyParamPanel zasilkyParamPanel = null;
	/**
	 * Optional; when it is set, updateSourceFromSettings copies its item info into every source it
	 * fills.
	 */
	private SBKompletPolozkyDetailPanel polozkyDetailPanel = null;

	/**
	 * Null layout, so each child is placed by the setBounds calls in jbInit; the preferred size
	 * set at the end of jbInit lets the scroll pane show scrollbars when the step is smaller.
	 */
	JPanel contentPane = new JPanel(null);

	JScrollPane scrollPane = new JScrollPane(contentPane);

	/**
	 * Constructor for the SBKompletParametersPanel object
	 */
	public SBKompletParametersPanel() {
		// Any failure during initialization is only printed, so the panel is still constructed,
		// possibly with only part of its components set up.
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Components initialization
	 *
	 */
	private void jbInit() throws Exception {

		this.setLayout(new BorderLayout());

		this.add(scrollPane, BorderLayout.CENTER);

		scrollPane.setBorder(null);

		// The 48-pixel empty top border leaves blank space above the scroll pane.
		this.setBorder(BorderFactory.createEmptyBorder(48, 0, 0, 0));

		zdrojeDatLabel.setText("Zdroj dat ODBC");
		zdrojeDatLabel.setBounds(new Rectangle(26, 256, 100, 15));
		zdrojeDatCombo.setBounds(new Rectangle(120, 254, 159, 19));
		importovatPolozkyCheckBox.setText("Importovat položky faktury");
		importovatPolozkyCheckBox.setBounds(new Rectangle(117, 55, 162, 23));
		importovatPolozkyCheckBox.setSelected(true);
		tabulkaImportuLabel.setText("Tabulka faktur");
		tabulkaImportuLabel.setBounds(new Rectangle(28, 97, 94, 15));
		// The table and join fields are non-editable and only display fixed names, as the info
		// text also tells the user.
		fakturyField.setEditable(false);
		fakturyField.setText("VYDANE");
		fakturyField.setBounds(new Rectangle(120, 94, 159, 20));
		adresarLabel.setText("Tabulka adresář");
		adresarLabel.setBounds(new Rectangle(28, 122, 98, 15));
		adresarTableField.setEditable(false);
		adresarTableField.setText("ADRESY");
		adresarTableField.setBounds(new Rectangle(120, 119, 159, 20));
		propojovaciPoleFakturyLabel.setText("Propojovací pole - faktury");
		propojovaciPoleFakturyLabel.setBounds(new Rectangle(28, 152, 143, 15));
		fakturyJoinField.setEditable(false);
		fakturyJoinField.setText("DOD_ODB");
		fakturyJoinField.setBounds(new Rectangle(158, 149, 121, 20));
		propojovaciPoleAdresyLabel.setText("Propojovací pole - adresy");
		propojovaciPoleAdresyLabel.setBounds(new Rectangle(28, 177, 143, 15));
		adresyJoinField.setEditable(false);
		adresyJoinField.setText("KLIC");
		adresyJoinField.setBounds(new Rectangle(158, 174, 121, 20));
		nahledButton.setBounds(new Rectangle(28, 206, 71, 23));
		nahledButton.setText("Náhled");
		// This panel implements SourceProducer, so the preview listener is given this panel as its
		// producer.
		nahledButton.addActionListener(new PreviewButtonListener(this));
		sbKompletLocationLabel.setText("Umístění aplikace SB Komplet (složka s daty)");
		sbKompletLocationLabel.setBounds(new Rectangle(26, 19, 229, 15));
		sbKompletDirectoryField.setBounds(new Rectangle(25, 34, 230, 20));
		// The field is disabled, so its text changes only through the chooser in actionPerformed
		// or through setImportSource.
		sbKompletDirectoryField.setEnabled(false);
		chooseDirectoryButton.setBounds(new Rectangle(256, 34, 23, 20));
		chooseDirectoryButton.setPreferredSize(new Dimension(23, 23));
		chooseDirectoryButton.setText("...");
		// Clicks on the chooser button are handled by the first branch of actionPerformed.
		chooseDirectoryButton.addActionListener(this);
		infoPanel.setBackground(Color.white);
		infoPanel.setBounds(new Rectangle(305, 17, 570, 258));
		infoPanel.setLayout(null);
		napojeniTitleLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
		napojeniTitleLabel.setText("Napojení na ekonomický systém SB Komplet");
		napojeniTitleLabel.setBounds(new Rectangle(6, 9, 291, 15));
		napojeniInfoLabel.setText("<html>Pro napojení na ekonomický systém SB Komplet je nutné vybrat složku, ve které má SB Komplet uložená data (například C:\\SSB\\ROK200X).Zvolená složka musí obsahovat soubory VYDANE.DBF a ADRESY.DBF.<br><br> V případě potíží s připojením je možné založit v systému zdroj dat ODBC s touto složkou a tento zdroj potom vybrat v poli 'Zdroj dat ODBC'. Zdroj dat ODBC není nutné zadávat, pokud se aplikace k datům připojí jen prostřednictvím zvolené složky. Zda k připojení došlo je možné ověřit prostřednictvím tlačítka náhled. Pokud je napojení chybné, nebudou v náhledu zobrazena žádná data.<br><br>Zaškrtávací pole 'Importovat položky faktury' určuje, zda budou při importu z faktur importovány také položky faktury (evidované v Post Office jako položky zásilky). Pro běžnou práci se zásilkami není nutné položky importovat.<br><br>Pole pro výběr tabulek a propojovacích polí jsou pouze informativní. Není možné do nich zadávat hodnoty</html>");
		napojeniInfoLabel.setVerticalAlignment(SwingConstants.TOP);
		napojeniInfoLabel.setBounds(new Rectangle(6, 31, 554, 222));
		infoPanel.add(napojeniTitleLabel, null);
		infoPanel.add(napojeniInfoLabel, null);
		contentPane.add(sbKompletLocationLabel, null);
		contentPane.add(sbKompletDirectoryField, null);
		contentPane.add(chooseDirectoryButton, null);
		contentPane.add(infoPanel, null);
		contentPane.add(tabulkaImportuLabel, null);
		contentPane.add(adresarLabel, null);
		contentPane.add(adresarTableField, null);
		contentPane.add(fakturyField, null);
		contentPane.add(propojovaciPoleFakturyLabel, null);
		contentPane.add(fakturyJoinField, null);
		contentPane.add(adresyJoinField, null);
		contentPane.add(propojovaciPoleAdresyLabel, null);
		contentPane.add(nahledButton, null);
		contentPane.add(importovatPolozkyCheckBox, null);
		contentPane.add(zdrojeDatLabel, null);
		contentPane.add(zdrojeDatCombo, null);

		contentPane.setPreferredSize(new Dimension(880, 280));

		// Runs last so the combo and its listener are set up after every component is in place.
		initODBCSourcesCombo();
	}

	JLabel zdrojeDatLabel = new JLabel();
	JComboBox<Object> zdrojeDatCombo = new JComboBox<Object>();
	JCheckBox importovatPolozkyCheckBox = new JCheckBox();
	JLabel tabulkaImportuLabel = new JLabel();
	JTextField fakturyField = new JTextField();
	JLabel adresarLabel = new JLabel();
	JTextField adresarTableField = new JTextField();
	JLabel propojovaciPoleFakturyLabel = new JLabel();
	JTextField fakturyJoinField = new JTextField();
	JLabel propojovaciPoleAdresyLabel = new JLabel();
	JTextField adresyJoinField = new JTextField();
	JButton nahledButton = new JButton();
	/**
	 * Registry key whose child entries are listed as the per-user ODBC data source names.
	 */
	private static final String odbcRegistryDataSourceKey =
			"HKEY_CURRENT_USER\\Software\\ODBC\\ODBC.INI";

	protected void initODBCSourcesCombo() {
		Object[] values = getAvailableODBCDataSources();

		zdrojeDatCombo.setModel(new DefaultComboBoxModel<Object>(values));
		// The model and the empty selection are set before the listener is registered, so
		// initialization does not run the table check in actionPerformed.
		zdrojeDatCombo.setSelectedItem(null);
		zdrojeDatCombo.addActionListener(this);
	}

	JLabel sbKompletLocationLabel = new JLabel();

	JTextField sbKompletDirectoryField = new JTextField();

	JButton chooseDirectoryButton = new JButton();
	JPanel infoPanel = new JPanel();
	JLabel napojeniTitleLabel = new JLabel();
	JLabel napojeniInfoLabel = new JLabel();

	/**
	 * Opens a JNDI context through the registry context factory, rooted at the ODBC key, and
	 * collects the name of each child entry. On any exception, for example if the factory cannot
	 * be loaded or the key cannot be read, it prints the error and returns an empty array, which
	 * leaves the combo with no items.
	 */
	private static Object[] getAvailableODBCDataSources() {
		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put(Context.INITIAL_CONTEXT_FACTORY,
				"com.scand.jndi.registry.RegistryInitialContextFactory");

		env.put("com.scand.jndi.registry.initialKey",
				odbcRegistryDataSourceKey);
		try {
			Context ctx = new InitialContext(env);

			NamingEnumeration names = ctx.list("");

			List<String> list = new ArrayList<String>();
			while (names.hasMoreElements()) {
				NameClassPair pair = (NameClassPair) names.nextElement();
				String srcName = pair.getName();
				list.add(srcName);
			}

			// Drops the entry with this name so only source names are offered. If the entry is
			// absent, remove has no effect.
			list.remove("ODBC Data Sources");
			ctx.close();
			return list.toArray();
		} catch (Exception ex) {
			ex.printStackTrace();
			return new Object[0];
		}
	}

	/**
	 * Overrides method in parent.
	 *
	 */
	public void isShow() {
		if (getWizard() != null) {
			getWizard().setHeaderLabel("Napojení na ekonomický systém SB Komplet");
			getWizard().backButtonEnabled(true);
			// Next is enabled only when the directory text is non-blank, so a path of spaces
			// counts as empty. OK is always disabled when this step is shown.
			boolean nextEnabled =
					(sbKompletDirectoryField.getText() != null) &&
							(sbKompletDirectoryField.getText().trim().length() > 0);
			getWizard().nextButtonEnabled(nextEnabled);
			getWizard().okButtonEnabled(false);
			getWizard().getRootPane().setDefaultButton(wizard.getNextButton());
		}
	}

	/**
	 * Invoked when an action occurs.
	 *
	 */
	public void actionPerformed(ActionEvent e) {
		// If the chooser is cancelled, control falls through to the combo check. That check does
		// not match a button event, so nothing changes.
		if (e.getSource() == chooseDirectoryButton) {
			JFileChooser fch = new JFileChooser();
			fch.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			int navrat = fch.showOpenDialog(this);
			if (navrat == JFileChooser.APPROVE_OPTION) {
				File cesta = fch.getSelectedFile();
				// When the chooser approves but returns no file, Next and OK are both disabled.
				if (cesta != null) {
					sbKompletDirectoryField.setText(cesta.getAbsolutePath());
					if (wizard != null) {
						wizard.nextButtonEnabled(true);
						wizard.okButtonEnabled(true);
					}
				} else {
					if (wizard != null) {
						wizard.nextButtonEnabled(false);
						wizard.okButtonEnabled(false);
					}
				}
				return;
			}
		}

		if (e.getSource() == zdrojeDatCombo) {
			if (produceImportSource() == null) {
				nahledButton.setEnabled(false);
				if (wizard != null) {
					wizard.nextButtonEnabled(false);
					wizard.okButtonEnabled(false);
				}
				return;
			}
			// The new source built from the current settings, including the chosen data source
			// name, is used as an ODBC source in order to list its tables.
			ODBCImportSource ois = (ODBCImportSource) produceImportSource();
			ois.setExcelDriver(false);

			Object[] tables = new Object[0];

			try {
				tables = ois.getTableNames();

				boolean fakturyExistuji = false;
				boolean adresyExistuji = false;

				// The names must equal VYDANE and ADRESY exactly, including case, and a null table
				// array counts as neither being found. For example, the tables {"VYDANE",
				// "POLOZKY"} leave adresyExistuji false, which leads to the error message and
				// disables preview, Next and OK.
				if (tables != null) {
					for (int i = 0; i < tables.length; i++) {
						if ("VYDANE".equals(tables[i])) {
							fakturyExistuji = true;
						}
						if ("ADRESY".equals(tables[i])) {
							adresyExistuji = true;
						}
					}
				}

				// Both tables must be present before preview and navigation are enabled. Otherwise
				// all three are disabled.
				if (adresyExistuji && fakturyExistuji) {
					nahledButton.setEnabled(true);
					if (wizard != null) {
						wizard.nextButtonEnabled(true);
						wizard.okButtonEnabled(true);
					}
				} else {
					SPDialog.messageStr(
							"Zvolený zdroj dat neobsahuje potřebné tabulky (VYDANE, ADRESY). " +
									"Data neodpovídají datům aplikace SB Komplet",
							JOptionPane.ERROR_MESSAGE);
					nahledButton.setEnabled(false);
					if (wizard != null) {
						wizard.nextButtonEnabled(false);
						wizard.okButtonEnabled(false);
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				SPDialog.messageStr("Chyba při připojování ke zdroji dat", JOptionPane.ERROR_MESSAGE);
				nahledButton.setEnabled(false);
				if (wizard != null) {
					wizard.nextButtonEnabled(false);
					wizard.okButtonEnabled(false);
				}
			}
		}
	}

	/**
	 * Sets the sBKompletPolozkyDetailPanel attribute of the
	 * SBKompletParametersPanel object
	 *
	 */
	public void setSBKompletPolozkyDetailPanel(SBKompletPolozkyDetailPanel polozkyDetailPanel) {
		this.polozkyDetailPanel = polozkyDetailPanel;
	}

	/**
	 * Sets the typeStep attribute of the SBKompletParametersPanel object
	 *
	 */
	public void setTypeStep(TypeStep typeStep) {
		this.typeStep = typeStep;
	}

	/**
	 * Sets the zasilkyParamPanel attribute of the SBKompletParametersPanel
	 * object
	 *
	 */
	public void setZasilkyParamPanel(ZasilkyParamPanel zasilkyParamPanel) {
		this.zasilkyParamPanel = zasilkyParamPanel;
	}

	public TypeStep getTypeStep() {
		return typeStep;
	}

	/**
	 * Gets the sBKompletPolozkyDetailPanel attribute of the
	 * SBKompletParametersPanel object
	 *
	 * @return   The sBKompletPolozkyDetailPanel value
	 */
	public cz.solrero.postoffice.SBKompletPolozkyDetailPanel getPolozkyDetailPanel() {
		return polozkyDetailPanel;
	}

	public cz.solrero.postoffice.importy.ui.ZasilkyParamPanel getZasilkyParamPanel() {
		return zasilkyParamPanel;
	}

	public void setImportSource(ImportSource source) {
		// Null sources and sources of other types leave the controls as they are.
		if ((source == null) || !(source instanceof SBKompletImportSource)) {
			return;
		}
		SBKompletImportSource sbSource = (SBKompletImportSource) source;
		sbKompletDirectoryField.setText(sbSource.getSbKompletDirectory());
		importovatPolozkyCheckBox.setSelected(sbSource.isImportPolozky());
		if (sbSource.getDataSource() != null) {
			// Selecting the stored name fires the combo's action listener, so actionPerformed runs
			// the table check for the restored source.
			zdrojeDatCombo.setSelectedItem(sbSource.getDataSource());
		}
	}

	public ImportSource produceImportSource() {

		// Every call returns a new source filled from the current control values.
		SBKompletImportSource sbKomplet = new SBKompletImportSource();

		updateSourceFromSettings(sbKomplet);

		return sbKomplet;
	}

	private void updateSourceFromSettings(SBKompletImportSource src) {

		// The combo holds the source names as Strings, so the cast holds. With no selection, the
		// data source is set to null.
		src.setDataSource((String) zdrojeDatCombo.getSelectedItem());

		String dir = sbKompletDirectoryField.getText();
		// A trailing separator is appended once, so file names can be concatenated to the path.
		// For example, C:\SSB\DATA becomes C:\SSB\DATA\, and a path that already ends with the
		// separator is left alone. Empty text becomes just the separator.
		if (dir != null && !dir.endsWith(File.separator)) {
			dir = dir + File.separator;
		}

		src.setSbKompletDirectory(dir);

		src.setImportPolozky(importovatPolozkyCheckBox.isSelected());

		if (polozkyDetailPanel != null) {
			src.setPolozkyInfo(polozkyDetailPanel.getPolozkyInfo());
		}

	}

	/**
	 * Overrides method in parent.
	 *
	 */
	public void updateSettingsFromImport(Import imp) {
		setImportSource(imp.getSource());
	}

	/**
	 * Overrides method in parent.
	 *
	 */
	public void updateImportFromSetttings(Import imp) {
		ImportSource src = imp.getSource();
		// An existing SBKomplet source is updated in place. Any other source, including null, is
		// replaced by a new source.
		if (src instanceof SBKompletImportSource) {
			updateSourceFromSettings((SBKompletImportSource) src);
		} else {
			imp.setSource(produceImportSource());
		}
	}

	public String getDescription() {
		return "Parametry";
	}
}
