package cz.solrero.bundler;

import cz.solrero.appmanager.AppManager;
import cz.solrero.bundler.i18n.BundlerI18nMessage;
import cz.solrero.db.template.TemplForm;
import cz.solrero.tools.HelpPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Form (Template) for configuration options.
 *
 */
public class NastaveniVlastnostiContentPane extends TemplForm implements ActionListener {
	
	/**
	 * Creates new instance of the form.
	 */
	public NastaveniVlastnostiContentPane() {
		// Any failure while building the form is printed and the form stays partly built rather
		// than failing construction.
		try {
			setCaption(getMessage("caption"));
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Uses absolute layout; every component needs explicit bounds.
	 */
	private void jbInit() throws Exception {
		this.getContentPane().setLayout(null);
		kontrolovatPriImportu.setToolTipText("");
		// The action command doubles as the configuration key, so renaming it loses stored values;
		// it must match isCheckZIPDuringImport.
		kontrolovatPriImportu.setActionCommand("import.checkZip");
		kontrolovatPriImportu.setText(getMessage("kontrolovatPriImportu"));
		kontrolovatPriImportu.setBounds(new Rectangle(17, 28, 184, 23));
		kontrolovatPriImportu.addActionListener(this);
		helpPanel1.setBackground(new Color(255, 255, 127));
		helpPanel1.setPreferredSize(new Dimension(430, 235));
		helpPanel1.setTitle(getMessage("helpPanel.title"));
		helpPanel1.setContent(getMessage("helpPanel.content"));
		helpPanel1.setBounds(new Rectangle(306, 11, 430, 235));
		// Config key that must match isFillPostaDuringImport.
		doplnovatPodaciPriImportu.setActionCommand("import.FillPost");
		doplnovatPodaciPriImportu.addActionListener(this);
		// Config key that must match isCheckZIPLocalMemory.
		kontrolaPscZPameti.setActionCommand("checkZip.localMemory");
		kontrolaPscZPameti.addActionListener(this);
		this.getContentPane().add(kontrolovatPriImportu);
		kontrolaPscZPameti.setText(getMessage("kontrolaPscZPameti"));
		kontrolaPscZPameti.setBounds(new Rectangle(17, 108, 270, 23));
		jLabel2.setText("Kontroly");
		jLabel2.setBounds(new Rectangle(17, 90, 166, 14));
		jLabel1.setText("Importy");
		jLabel1.setBounds(new Rectangle(17, 11, 160, 14));
		this.getContentPane().add(doplnovatPodaciPriImportu);
		this.getContentPane().add(jLabel1);
		this.getContentPane().add(helpPanel1);
		doplnovatPodaciPriImportu.setText(getMessage("doplnovatPodaciPriImportu"));
		doplnovatPodaciPriImportu.setBounds(new Rectangle(17, 51, 208, 23));
	}

	JCheckBox kontrolovatPriImportu = new JCheckBox();
	JCheckBox doplnovatPodaciPriImportu = new JCheckBox();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JCheckBox kontrolaPscZPameti = new JCheckBox();
	HelpPanel helpPanel1 = new HelpPanel();

	/**
	 * Initializes all values shown in the form
	 */
	public void initVals() {
		// Called on activation so the check boxes reflect the current configuration.
		initValForComponent(this.kontrolovatPriImportu);
		initValForComponent(this.doplnovatPodaciPriImportu);
		initValForComponent(this.kontrolaPscZPameti);
	}

	/**
	 * Stores boolean value. Assigns the value to the key.
	 * @param id key 
	 * @param value value for the key
	 */
	public void storeBoleanValue(String id, boolean value) {
		// A null or blank key is rejected with a message to stderr and nothing is stored.
		if (id == null || id.trim().length() == 0) {
			System.err.println(
				"Trying to store config value with incorrect key (key='" + id + "').");
			return;
		}
		// Values are stored as the strings "true" or "false".
		AppManager.getConfig().set(id, (value ? "true" : "false"));
	}

	/**
	 * Tries to retrieve a boolean value from the configuration.
	 * @param id key searched for
	 * @return "true" if there is "true" value for the id key, "false" otherwise.
	 */
	public static boolean restoreBooleanValue(String id) {
		// A null or blank key reads as false.
		if (id == null || id.trim().length() == 0) {
			return false;
		}
		String value = AppManager.getConfig().get(id);
		// Only the exact string "true" counts; a missing value or any other text, including
		// "TRUE", is false.
		if (value != null && value.equals("true")) {
			return true;
		}
		return false;
	}

	/**
	 * Non check box components are ignored; the check box's action command is used as the config
	 * key.
	 */
	public void initValForComponent(JComponent comp) {
		if (comp instanceof JCheckBox) {
			JCheckBox checkBox = (JCheckBox) comp;
			checkBox.setSelected(restoreBooleanValue(checkBox.getActionCommand()));
		}
	}

	public void actionPerformed(ActionEvent e) {
		// Every toggle is persisted immediately, so no separate save step exists.
		if (e.getSource() instanceof JCheckBox) {
			JCheckBox checkBox = (JCheckBox) e.getSource();
			storeBoleanValue(checkBox.getActionCommand(), checkBox.isSelected());
		}
	}

	/**
	 * Must POST be set during import?
	 * @return "true" if POST should be set, "false" otherwise
	 */
	public static boolean isFillPostaDuringImport() {
		return restoreBooleanValue("import.FillPost");
	}

	/**
	 * Must ZIP be checked during import?
	 * @return "true" if ZIP should be checked, "false" otherwise
	 */
	public static boolean isCheckZIPDuringImport() {
		return restoreBooleanValue("import.checkZip");
	}

	public static boolean isCheckZIPLocalMemory() {
		return restoreBooleanValue("checkZip.localMemory");
	}

	//LOCAL

	private static String getMessage(String key) {
		return BundlerI18nMessage.getInstance().getMessage("NastaveniVlastnostiContentPane."+key);
	}
}
