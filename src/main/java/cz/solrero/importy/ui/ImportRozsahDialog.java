/*
 * Shows a dialog with OK and Cancel that asks which records an import should take: all of them,
 * those between two dates, or those between two VS values. The choice starts from the config key
 * "import.rozsah.omezeni" ("NO", "DATE" or "VS"). When apply() finds the input valid, it writes
 * the choice back to that key. Callers then read the result through getOmezeni and the date and VS
 * getters, after apply has returned true.
 */
package cz.solrero.importy.ui;

import cz.solrero.appmanager.AppManager;
import cz.solrero.importy.i18n.ImportyI18nMessage;
import cz.solrero.importy.source.MultipleFileImportSource;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class ImportRozsahDialog extends CenterDialog implements ActionListener {
	public ImportRozsahDialog() {
		super(CenterDialog.OK + CenterDialog.CANCEL);
		try {
			jbInit();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Builds the layout and sets the radio buttons from the saved config value. If the key is
	 * missing, "NO" is assumed. Any other unknown value leaves no button selected, and getOmezeni
	 * then falls back to the all-records mode.
	 */
	private void jbInit() throws Exception {

		String omezeni = AppManager.getConfig().get("import.rozsah.omezeni",
				"NO");

		getContentPane().setLayout(borderLayout1);
		// A null layout means each component below is placed only by its setBounds rectangle.
		mainPanel.setLayout(null);
		this.setSize(270, 253);

		vsechnyRadio.setSelected(omezeni.equals("NO"));
		vsechnyRadio.setText(getMessage("radios.vsechny"));
		vsechnyRadio.setBounds(new Rectangle(16, 11, 199, 23));
		dleDataRadio.setText(getMessage("radios.dleData"));
		dleDataRadio.setBounds(new Rectangle(16, 39, 125, 23));
		dleDataRadio.setSelected(omezeni.equals("DATE"));
		jLabel2.setToolTipText("");
		jLabel2.setText(getMessage("labels.od"));
		jLabel2.setBounds(new Rectangle(37, 65, 21, 15));
		datumOdField.setBounds(new Rectangle(54, 62, 83, 21));
		// Both date fields start at the current date and time. Because the fields have no
		// formatter of their own, setting a Date value makes JFormattedTextField install a date
		// formatter.
		datumOdField.setValue(new Date());
		jLabel3.setText(getMessage("labels.do"));
		jLabel3.setBounds(new Rectangle(145, 65, 21, 15));
		datumDoField.setBounds(new Rectangle(160, 62, 83, 21));
		datumDoField.setValue(new Date());
		dleVSRadio.setText(getMessage("labels.dleVS"));
		dleVSRadio.setBounds(new Rectangle(16, 91, 227, 23));
		dleVSRadio.setSelected(omezeni.equals("VS"));
		jLabel5.setText(getMessage("labels.od"));
		jLabel5.setBounds(new Rectangle(37, 117, 34, 15));
		vsOd.setBounds(new Rectangle(54, 114, 83, 21));
		jLabel6.setText(getMessage("labels.do"));
		jLabel6.setBounds(new Rectangle(145, 117, 34, 15));
		vsDo.setBounds(new Rectangle(160, 114, 83, 21));

		getContentPane().add(jPanel1, BorderLayout.NORTH);
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		jPanel1.setBorder(border3);
		jPanel1.add(jLabel1);

		getContentPane().add(mainPanel, BorderLayout.CENTER);
		mainPanel.add(vsechnyRadio);
		mainPanel.add(dleVSRadio);
		mainPanel.add(dleDataRadio);
		mainPanel.add(datumDoField);
		mainPanel.add(jLabel2);
		mainPanel.add(datumOdField);
		mainPanel.add(jLabel3);
		mainPanel.add(vsOd);
		mainPanel.add(vsDo);
		mainPanel.add(jLabel6);
		mainPanel.add(jLabel5);
		jLabel1.setText(getMessage("labels.vyberZaznamu"));
		jPanel1.setBackground(Color.white);
		jPanel1.setPreferredSize(new Dimension(10, 35));

		// The buttons join the group after their initial selection is set, which makes the choices
		// exclusive while keeping the preselected one.
		buttonGroup1.add(vsechnyRadio);
		buttonGroup1.add(dleDataRadio);
		buttonGroup1.add(dleVSRadio);

		this.setTitle(getMessage("title"));
	}

	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JLabel jLabel1 = new JLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	Border border3 = BorderFactory.createEmptyBorder(5, 10, 0, 0);
	JPanel mainPanel = new JPanel();
	JRadioButton vsechnyRadio = new JRadioButton();
	JRadioButton dleDataRadio = new JRadioButton();
	JLabel jLabel2 = new JLabel();
	JFormattedTextField datumOdField = new JFormattedTextField();
	JLabel jLabel3 = new JLabel();
	JFormattedTextField datumDoField = new JFormattedTextField();
	JRadioButton dleVSRadio = new JRadioButton();
	JLabel jLabel5 = new JLabel();
	JTextField vsOd = new JTextField();
	JLabel jLabel6 = new JLabel();
	JTextField vsDo = new JTextField();
	ButtonGroup buttonGroup1 = new ButtonGroup();

	/**
	 * Maps the selected radio button to its MultipleFileImportSource constant. If nothing is
	 * selected, it returns the all-records constant.
	 */
	public int getOmezeni() {
		if (this.vsechnyRadio.isSelected())
			return MultipleFileImportSource.OMEZENI_VSECHNY;
		if (this.dleDataRadio.isSelected())
			return MultipleFileImportSource.OMEZENI_DATUM;
		if (this.dleVSRadio.isSelected())
			return MultipleFileImportSource.OMEZENI_VS;

		return MultipleFileImportSource.OMEZENI_VSECHNY;

	}

	/**
	 * Validates the inputs for the selected mode. On bad input it shows an error and returns
	 * false, leaving the config unchanged. The config key is written only when true is returned.
	 */
	public boolean apply() {
		if (this.dleDataRadio.isSelected()) {
			// The field's value changes only on commit, so this check catches a field that holds
			// null or a non-Date value.
			if (this.datumOdField.getValue() == null
					|| !(this.datumOdField.getValue() instanceof Date)) {
				SPDialog.messageStr(getMessage("error.datum.od"),
						JOptionPane.ERROR_MESSAGE);
				return false;
			}
			if (this.datumDoField.getValue() == null
					|| !(this.datumDoField.getValue() instanceof Date)) {
				SPDialog.messageStr(getMessage("error.datum.do"),
						JOptionPane.ERROR_MESSAGE);
				return false;
			}
			AppManager.getConfig().set("import.rozsah.omezeni", "DATE");
		} else if (this.dleVSRadio.isSelected()) {
			// Text of spaces only counts as empty.
			if (this.vsOd.getText() == null
					|| this.vsOd.getText().trim().length() == 0) {
				SPDialog.messageStr(getMessage("error.vs.rozsah"),
						JOptionPane.ERROR_MESSAGE);
				return false;
			}
			// An empty upper bound becomes the lower bound, giving a one-value range. For example,
			// od "123" and do "" become "123" and "123". getVSDo reflects this only after apply
			// has run.
			if (this.vsDo.getText() == null
					|| this.vsDo.getText().trim().length() == 0) {
				this.vsDo.setText(this.vsOd.getText());
			}
			AppManager.getConfig().set("import.rozsah.omezeni", "VS");
		} else
			AppManager.getConfig().set("import.rozsah.omezeni", "NO");

		return true;
	}

	/**
	 * Returns the field value whichever mode is selected. If the value is not a Date, the failed
	 * cast is caught, printed and turned into null.
	 */
	public Date getDateOd() {
		try {
			return (Date) this.datumOdField.getValue();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public Date getDateDo() {
		try {
			return (Date) this.datumDoField.getValue();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the raw, untrimmed text.
	 */
	public String getVSOd() {
		return this.vsOd.getText();
	}

	public String getVSDo() {
		return this.vsDo.getText();
	}

	public void actionPerformed(ActionEvent e) {
	}

	/**
	 * Enables only the inputs of the selected mode and disables all four inputs when all records
	 * are chosen.
	 */
	protected void enableFields() {
		if (this.dleDataRadio.isSelected()) {
			this.datumDoField.setEnabled(true);
			this.datumOdField.setEnabled(true);
			this.vsDo.setEnabled(false);
			this.vsOd.setEnabled(false);
		} else if (this.dleVSRadio.isSelected()) {
			this.datumDoField.setEnabled(false);
			this.datumOdField.setEnabled(false);
			this.vsDo.setEnabled(true);
			this.vsOd.setEnabled(true);
		} else {
			this.datumDoField.setEnabled(false);
			this.datumOdField.setEnabled(false);
			this.vsDo.setEnabled(false);
			this.vsOd.setEnabled(false);
		}
	}

	/**
	 * Prefixes the key with the class name, so "title" is looked up as "ImportRozsahDialog.title".
	 */
	private static String getMessage(String code) {
		return ImportyI18nMessage.getInstance().getMessage(
				"ImportRozsahDialog." + code);
	}

	@SuppressWarnings("unused")
    private static String getMessageWithParams(String code, Object... params) {
		return ImportyI18nMessage.getInstance().getMessageWithParams(
				"ImportRozsahDialog." + code, params);
	}
}
