/*
 * Final wizard step that shows a verbose summary of the collected DTS settings and offers two save
 * actions: saving to a template or new file through DTSSettingsSaveDialog, and overwriting the INI
 * file the settings were loaded from. The constructor builds the widgets via jbInit. setup then
 * refreshes the summary text, the first button's label and the overwrite button's visibility from
 * a DTSSettings object. It runs whenever the step becomes visible in a DTSWizard, and again after
 * each save. Field initializers, including the summary border title, run before jbInit, so they
 * see whatever settings exist at construction time.
 */
package cz.solrero.dts.ui;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.dts.DTSSettings;
import cz.solrero.dts.DTSSettingsOriginIniFile;
import cz.solrero.i18n.SpostI18nMessage;
import cz.solrero.ui.wizardmodern.WizardModern;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class FinishForm extends DTSSettingsForm {

	/**
	 * Exceptions from building the layout are printed rather than thrown, so a failed jbInit
	 * leaves a partly built form instead of aborting the wizard.
	 */
	public FinishForm() {
		try {
			jbInit();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Rebuilds the view from the given settings; it is called on step entry and after each save,
	 * so it must be safe to repeat.
	 */
	public void setup(DTSSettings dtsSettings) {
		jTextArea1.setText(dtsSettings.getDescriptionVerbose());
		// The overwrite button is shown only when there are unsaved changes and the settings came
		// from an INI file, since saveCurrentFile can only write back to such a file.
		jButton2.setVisible(dtsSettings.isDirty() && dtsSettings.getOrigin() instanceof DTSSettingsOriginIniFile);
		// For INI-file origins the first button acts as a plain "save as"; for any other origin it
		// is labelled as saving a template.
		if (dtsSettings.getOrigin() instanceof DTSSettingsOriginIniFile)
			jButton1.setText(getMessage("buttons.ulozitJako"));
		else
			jButton1.setText(getMessage("buttons.ulozitJakoSablonu"));
	}

	Border border1 = BorderFactory.createEmptyBorder(10, 10, 10, 10);
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JLabel jLabel2 = new JLabel();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	JPanel jPanel3 = new JPanel();
	JButton jButton1 = new JButton();
	/**
	 * Overwrites the originating file; on success the button is hidden and setup re-reads the
	 * state of the wizard's settings.
	 */
	JButton jButton2 = new JButton(new AbstractAction() {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (saveCurrentFile()) {
				jButton2.setVisible(false);
				setup(getDtsSettings());
			}
		}
	});
	JTextArea jTextArea1 = new JTextArea();
	Border border2 = BorderFactory.createEmptyBorder(3, 3, 3, 3);
	JLabel jLabel1 = new JLabel();
	Border border3 = BorderFactory.createEtchedBorder(Color.white, new Color(158, 158, 158));
	/**
	 * Computed during field initialization, before the constructor body runs, so the title
	 * reflects the import/export mode of whatever settings are available at that point.
	 */
	String border4Title = getBorder4Title();
	Border border4 = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0),
		new TitledBorder(border3, border4Title));
	Border border5 = BorderFactory.createEmptyBorder(0, 5, 0, 0);

	private void jbInit() throws Exception {
		// Replaces the 5-pixel left inset from the field initializer with 3 pixels.
		border5 = BorderFactory.createEmptyBorder(0, 3, 0, 0);
		setStepName(getMessage("buttons.dokoncit"));
		border1 = BorderFactory.createEmptyBorder(10, 10, 10, 10);
		this.setBorder(border1);
		this.setLayout(borderLayout1);
		jPanel1.setLayout(verticalFlowLayout1);
		verticalFlowLayout1.setHgap(0);
		verticalFlowLayout1.setVgap(3);
		// The heading depends on mode: import wins over export when both report active, and
		// without settings the neutral text is used.
		String label2Text = "";
		if (getDtsSettings() != null) {
			if (getDtsSettings() != null) {
				if (getDtsSettings().importActive()) {
					label2Text = getMessage("kontrolaNastaveni.import");
				}
				else if (getDtsSettings().exportActive()) {
					label2Text = getMessage("kontrolaNastaveni.export");
				}
				else
					label2Text = getMessage("kontrolaNastaveni");
			}
		}
		else
			label2Text = getMessage("kontrolaNastaveni");
		jLabel2.setText(label2Text);
		jPanel2.setLayout(borderLayout2);
		jScrollPane1.setBorder(null);
		// jPanel3 uses absolute positioning, so its 50-pixel height must leave room for buttons
		// placed at y 16 with height 25.
		jPanel3.setPreferredSize(new Dimension(10, 50));
		jPanel3.setLayout(null);
		jButton1.setBounds(new Rectangle(0, 16, 154, 25));
		jButton1.setMargin(new Insets(2, 8, 2, 8));
		jButton1.setText(getMessage("buttons.ulozitJakoSablonu"));
		jButton1.addActionListener(new FinishForm_jButton1_actionAdapter(this));
		jButton2.setText(getMessage("buttons.ulozit"));
		// Placed 6 pixels to the right of jButton1, which spans x 0 to 154.
		jButton2.setBounds(new Rectangle(160, 16, 154, 25));
		// A read-only, word-wrapped text area painted in the system control colour, so the summary
		// reads like a label rather than an input.
		jTextArea1.setBackground(SystemColor.control);
		jTextArea1.setBorder(border2);
		jTextArea1.setEditable(false);
		jTextArea1.setLineWrap(true);
		jTextArea1.setWrapStyleWord(true);
		jLabel1.setFont(new Font("Tahoma", Font.BOLD, 11));
		jLabel1.setText(getMessage("buttons.dokoncit"));
		jPanel2.setBorder(border4);
		jPanel1.setBorder(border5);
		jPanel1.add(jLabel1);
		jPanel1.add(jLabel2);
		jPanel2.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(jTextArea1);
		this.add(jPanel3, BorderLayout.SOUTH);
		jPanel3.add(jButton1);
		jPanel3.add(jButton2);
		this.add(jPanel1, BorderLayout.NORTH);
		this.add(jPanel2, BorderLayout.CENTER);
		jButton1.setIcon(new ImageIcon(getClass().getResource("/resource/img/save16.png")));
		jButton2.setIcon(new ImageIcon(getClass().getResource("/resource/img/save16.png")));
	}

	public void jButton1_actionPerformed(ActionEvent e) {
		saveAsTemplate();
	}

	/**
	 * Chooses the summary border title: the import text when import is active, else the export
	 * text, else the neutral title, which is also used when no settings exist.
	 */
	private String getBorder4Title() {
		String border4Title = "";
		if (getDtsSettings() != null) {
			if (getDtsSettings().importActive()) {
				border4Title = getMessage("shrnutiNastaveni.import");
			}
			else if (getDtsSettings().exportActive()) {
				border4Title = getMessage("shrnutiNastaveni.export");
			}
			else
				border4Title = getMessage("shrnutiNastaveni");
		}
		else
			border4Title = getMessage("shrnutiNastaveni");
		return border4Title;
	}

	public boolean saveAsTemplate() {
		return saveAsTemplate(this);
	}

	/**
	 * Opens the save dialog for the current settings, passing the wizard's settings provider when
	 * a wizard is attached. After setVisible returns, setup is re-run so the label and overwrite
	 * button reflect any change of origin or dirty state, and the dialog's result is returned.
	 */
	public boolean saveAsTemplate(Component parent) {
		DTSSettingsSaveDialog dlg = DTSSettingsSaveDialog.createDialog(parent);
		dlg.setDtsSettingsProvider(this.getWizard() != null ? ((DTSWizard)this.getWizard()).getDtsSettingsProvider() : null);
		dlg.setDtsSettings(getDtsSettings());
		dlg.setVisible(true);
		setup(this.getDtsSettings());
		return dlg.getResult();
	}

	public boolean saveCurrentFile() {
		return saveCurrentFile(this);
	}

	/**
	 * Writes the settings back to the file they came from without showing the dialog. It returns
	 * false unless the wizard is a DTSWizard whose settings originate from an INI file.
	 */
	public boolean saveCurrentFile(Component parent) {
		if (!(this.getWizard() instanceof DTSWizard)) {
			return false;
		}
		DTSWizard wizard = (DTSWizard)this.getWizard();
		if (!(wizard.getDtsSettings().getOrigin() instanceof DTSSettingsOriginIniFile)) {
			return false;
		}
		DTSSettingsSaveDialog dlg = DTSSettingsSaveDialog.createDialog(parent);
		dlg.setDtsSettingsProvider(this.getWizard() != null ? ((DTSWizard)this.getWizard()).getDtsSettingsProvider() : null);
		dlg.setDtsSettings(getDtsSettings());
		// The cast assumes INI-file origins store their File as the origin id; any other id type
		// would throw ClassCastException.
		File file = (File)wizard.getDtsSettings().getOriginId();
		return dlg.save(file);
	}

	public boolean stepBecomingInvisible(int next) throws Exception {
		return super.stepBecomingInvisible(next);
	}

	/**
	 * Refreshes the summary from the wizard's settings before the base class handles the
	 * transition; if the wizard is not a DTSWizard, the previous content stays.
	 */
	public boolean stepBecomingVisible(int prev) throws Exception {
		WizardModern wizard = this.getWizard();
		if (wizard instanceof DTSWizard) {
			setup(((DTSWizard)wizard).getDtsSettings());
		}
		return super.stepBecomingVisible(prev);
	}
	
	/**
	 * Message keys are namespaced with the "FinishForm." prefix, e.g. "buttons.ulozit" is looked
	 * up as "FinishForm.buttons.ulozit".
	 */
	private static String getMessage(String code){
		return SpostI18nMessage.getInstance().getMessage("FinishForm."+code);
	}
}
