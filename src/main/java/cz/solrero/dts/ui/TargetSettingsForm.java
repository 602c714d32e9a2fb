/*
 * Wizard step that lets the user pick a data target from a combo box and shows that target's own
 * settings form beneath it. setup fills the combo from the settings' available targets and runs
 * again each time the step becomes visible. Choosing an item goes through setCurrentTarget and
 * setForm, which swap the sub-form and load the current target settings into it. verify and apply
 * write the sub-form back into those settings, and apply stores the chosen target in the shared
 * settings.
 */
package cz.solrero.dts.ui;

import cz.solrero.dts.DTSSettings;
import cz.solrero.dts.source.AbstractTxtFileSource;
import cz.solrero.dts.source.FolderSettingsForm;
import cz.solrero.dts.source.POXmlSource;
import cz.solrero.dts.target.AbstractFileTarget;
import cz.solrero.dts.target.IDTSTarget;
import cz.solrero.i18n.SpostI18nMessage;
import cz.solrero.ui.AbstractFileTargetForm;
import cz.solrero.ui.SettingsForm;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TargetSettingsForm extends DTSSettingsForm {
	private IDTSTarget target;

	private SettingsForm form;

	private JPanel subFormPanel;

	private JComboBox selectTargetComboBox = new JComboBox();

	public TargetSettingsForm() {
		if (getDtsSettings() != null) {
			if (getDtsSettings().importActive())
				setStepName(getMessage("name.import"));
			else if (getDtsSettings().exportActive())
				setStepName(getMessage("name.export"));
			else
				setStepName(getMessage("name"));
		}

		setStepName(getMessage("name"));
		setLayout(new BorderLayout());

		subFormPanel = new JPanel();
		subFormPanel.setLayout(new BorderLayout());

		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
		topPanel.setBackground(Color.WHITE);
		topPanel.setBorder(BorderFactory.createEmptyBorder(21, 13, 21, 13));

		JLabel nadpis = new JLabel();
		nadpis.setFont(new Font("Tahoma", Font.BOLD, 12));
		String nadpisText = "";

		// The heading follows the active mode: import wins over export, and without settings or an
		// active mode the plain "name" text is used.
		if (getDtsSettings() != null) {
			if (getDtsSettings().importActive())
				nadpisText = getMessage("name.import");
			else if (getDtsSettings().exportActive())
				nadpisText = getMessage("name.export");
			else nadpisText = getMessage("name");
		} else
			nadpisText = getMessage("name");
		nadpis.setText(nadpisText);
		nadpis.setAlignmentX(Component.LEFT_ALIGNMENT);
		topPanel.add(nadpis);

		JPanel selectTargetPanel = new JPanel();
		selectTargetPanel.setLayout(new BorderLayout(5, 2));
		JLabel targetLabel = new JLabel("Cíl");

		selectTargetPanel.add(targetLabel, BorderLayout.WEST);
		selectTargetPanel.add(selectTargetComboBox, BorderLayout.EAST);
		selectTargetPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		selectTargetPanel.setOpaque(false);
		topPanel.add(selectTargetPanel);
		add(topPanel, BorderLayout.NORTH);

		add(subFormPanel, BorderLayout.CENTER);
	}

	/**
	 * Vraci aktualni cilovy objekt. Nemusi odpovidat nastavendmu cili danemu
	 * nastaveni
	 * 
	 * @return target
	 */
	public IDTSTarget getTarget() {
		return target;
	}

	/**
	 * Replaces the panel's content only when the target's form is a Swing component; otherwise the
	 * old sub-form stays visible while the form field already points to the new one.
	 */
	private void setTarget(IDTSTarget target) {
		this.target = target;
		// definice formulare pro zadani nastaveni cile
		form = target.getTargetSettingsForm();

		if (form instanceof Component) {
			subFormPanel.removeAll();
			subFormPanel.add((Component) form, BorderLayout.CENTER);
			subFormPanel.revalidate();
			subFormPanel.repaint();
		}
	}

	/**
	 * Nastavi aktualne vybrany cilovy objekt a nastroj pro zadani nastaveni
	 * cile. Rovnez nastavi zadane nastaveni cile do formulare
	 * 
	 * @param currentTarget
	 *            aktualni cilovy objekt
	 */
	public void setCurrentTarget(IDTSTarget currentTarget, File file) {
		// A null target is stored as is; the form and panel are then left unchanged, but the
		// wizard steps are still recomputed.
		this.target = currentTarget;

		if (currentTarget != null) {
			SettingsForm targetForm = currentTarget.getTargetSettingsForm();
			// Only file-based target forms receive the file; for other forms the file argument is
			// ignored.
			if (targetForm instanceof AbstractFileTargetForm) {
				AbstractFileTargetForm tf = (AbstractFileTargetForm) targetForm;
				tf.setFile(file);
			}

			setForm(targetForm);
		}

		updateWizardProgressTree();

	}

	public SettingsForm getForm() {
		return form;
	}

	/**
	 * The form must be a Component because of the cast below; a non-null form also needs settings
	 * to be present, since it is immediately loaded with the current target settings.
	 */
	public void setForm(SettingsForm form) {
		System.out.println(form);
		this.form = form;
		subFormPanel.removeAll();

		if (form != null) {
			subFormPanel.add((Component) form, BorderLayout.CENTER);
			form
					.setSettings(getDtsSettings()
							.getTargetSettings());
		}

		subFormPanel.revalidate();
		subFormPanel.repaint();
	}

	@Override
	public void setup(DTSSettings dtsSettings) {
		super.setup(dtsSettings);
		if (dtsSettings != null && dtsSettings.getTarget() != null)
			setTarget(dtsSettings.getTarget());

		ComboBoxModel comboModel = selectTargetComboBox.getModel();
		// Deduplicates by equals against the combo's existing items, so calling setup again on
		// each visit does not add the same target twice.
		for (IDTSTarget target : dtsSettings
				.getAvailableTargets()) {
			boolean add = true;
			for (int i = 0; i < comboModel.getSize(); i++) {
				if (target.equals(comboModel.getElementAt(i))) {
					add = false;
					break;
				}
			}

			if (add) {
				selectTargetComboBox.addItem(target);
			}

			// Selection compares target ids rather than objects, so an available target whose id
			// equals the current one's id is selected even when it is a different instance.
			if (getTarget() != null && getTarget().getTargetId() != null
					&& getTarget().getTargetId().equals(target.getTargetId())) {
				selectTargetComboBox.setSelectedItem(target);
			}

		}

		selectTargetComboBox.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				IDTSTarget newTarget = (IDTSTarget) selectTargetComboBox
						.getSelectedItem();
				File file = null;
				if (newTarget instanceof AbstractFileTarget) {
					// File targets get the path from the "targetFile" settings entry; when that
					// entry is missing the file stays null.
					String fileName = getDtsSettings().getSettings().getString(
							"targetFile");
					if (fileName != null)
						file = new File(fileName);

				}
				setCurrentTarget(newTarget, file);
			}
		});

		// Loads the stored target settings into the sub-form only when both exist.
		if (form != null && dtsSettings.getTargetSettings() != null)
			form.setup(dtsSettings.getTargetSettings());
	}

	@Override
	public boolean verify() throws Exception {
		// Copies the sub-form's values into the target settings before the base check, so the
		// check sees what the user entered.
		if (getForm() != null)
			getForm().apply(getDtsSettings().getTargetSettings());
		return super.verify();
	}

	@Override
	public boolean apply() throws Exception {
		if (!verify())
			return false;

		if (getDtsSettings() == null)
			return false;

		// Keeps the previously configured target to carry its model over to the newly selected
		// one, when a previous target exists.
		IDTSTarget target = getDtsSettings().getTarget();

		// The previous target is read before this overwrite so its model can be handed to the new
		// one; with no previous target the new target keeps its own model.
		getDtsSettings().setTarget(getTarget());
		if (target != null)
			getDtsSettings().getTarget().setTargetModel(target.getTargetModel());
		DTSWizard wizard = (DTSWizard) getWizard();
		if (getForm() != null) {
			// Applies the form a second time, then lets the target configure itself from the
			// updated settings.
			getForm().apply(getDtsSettings().getTargetSettings());
			getTarget().setupTarget(getDtsSettings().getTargetSettings());
		}

		return true;
	}

	@Override
	public boolean stepBecomingVisible(int prev) throws Exception {
		// Rebuilds the combo and sub-form from the current settings on every visit, so changes
		// made in other steps show up here.
		setup(getDtsSettings());
		return true;
	}

	private void updateWizardProgressTree() {
		if (getDtsSettings()!=null) {
		
			// The pairing step is toggled only outside export mode: it is disabled for a
			// POXmlSource target and enabled for any other.
			if (!getDtsSettings().exportActive()) {
				if (target instanceof POXmlSource)
					getWizard().setStepEnabledByClass(PairingSettingsForm.class,
							false);
				else
					getWizard().setStepEnabledByClass(PairingSettingsForm.class,
							true);
			}
			// The folder step is enabled only for text-file targets, whatever the mode.
			if (target instanceof AbstractTxtFileSource)
				getWizard().setStepEnabledByClass(FolderSettingsForm.class,
						true);
			else
				getWizard().setStepEnabledByClass(FolderSettingsForm.class,
						false);
		}

	}

	/**
	 * Keys are prefixed with the simple class name, for example "name.export" becomes
	 * "TargetSettingsForm.name.export".
	 */
	private static String getMessage(String code) {
		return SpostI18nMessage.getInstance().getMessage(
				TargetSettingsForm.class.getSimpleName() + "." + code);
	}

}
