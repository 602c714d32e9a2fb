/*
 * Runs a modal dialog that steps the user through the settings panels supplied by TypeStep,
 * showing one panel at a time in the centre of the content pane. Back and Next move an index into
 * the step list, and setStep swaps the panel and recomputes which buttons are enabled and which
 * one is the default. OK closes the dialog, passes one new Import through every panel in list
 * order so each can write its settings, then hands it to ImportUtil.storeImport. Cancel only
 * disposes the dialog.
 */
package cz.solrero.importy.ui;

import cz.solrero.appmanager.AppManager;
import cz.solrero.importy.Import;
import cz.solrero.importy.ImportUtil;
import cz.solrero.importy.i18n.ImportyI18nMessage;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPBorderFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class NewImportWizard extends CenterDialog {

	/**
	 * A single BorderLayout instance is shared by the content panes of every wizard created.
	 */
	private static final BorderLayout layout = new BorderLayout();
	protected List<ImportSettings> steps;
	/**
	 * Index into steps of the panel now in the centre; it starts at 0, so the first setStep(0)
	 * looks up the same panel as old and new.
	 */
	protected int currentStep;
	JPanel headerPanel = new JPanel();
	JLabel haderLabel = new JLabel();
	private TypeStep typeStep = null;
	private JButton nextButton = new JButton(getMessage("buttons.next"));
	private JButton backButton = new JButton(getMessage("buttons.back"));
	private JButton okButton = new JButton(getMessage("buttons.ok"));
	private JButton cancelButton = new JButton(getMessage("buttons.cancel"));

	public NewImportWizard() {
		super(AppManager.getAppManager().getAppFrame(), getMessage("title"), true, JDialog.DO_NOTHING_ON_CLOSE);
		
		// TypeStep gets this wizard before the UI is built; its panel list is read only after
		// setUI, so the header and footer are already in place when the first step is added.
		typeStep = new TypeStep(this);
		
		this.setUI();
		this.setListener();
		
		this.setSteps(this.typeStep.getSettingsPanels());
		this.setSize(900, 500);
		// Overrides the setResizable(false) done in setUI, because it runs later.
		this.setResizable(true);
	}

	private void setListener() {

		nextButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				nextButtonAction(e);
			}});
		
		cancelButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cancelButtonAction(e);
			}});
		
		okButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				okButtonAction(e);
			}});
		
		backButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				backButtonAction(e);
			}});

	}

	protected void nextButtonAction(ActionEvent e) {
		setStep(currentStep + 1);
	}

	protected void backButtonAction(ActionEvent e) {
		setStep(currentStep - 1);
	}
	
	protected void cancelButtonAction(ActionEvent e) {
		dispose();
	}
	
	protected void okButtonAction(ActionEvent e) {
		// Every step writes into the same Import in list order, so a later panel can read or
		// replace what an earlier one stored, such as its source.
		dispose();
		Import imp = new Import();
		for (ImportSettings settingsPanel : steps) {
			settingsPanel.updateImportFromSetttings(imp);
		}
		ImportUtil.storeImport(imp);
	}
	
	protected void setStep(int index) {
		// Out-of-range moves are ignored, so Back on step 0 (index -1) or Next on the last step
		// changes nothing.
		if ((steps == null) || (index < 0) || (index >= steps.size())) return;

		ImportSettings newStep = steps.get(index);
		ImportSettings oldStep = steps.get(currentStep);
		// The old panel is removed first because the CENTER region of a BorderLayout shows only
		// the last component added there.
		if (oldStep != null) {
			getContentPane().remove(oldStep);
			getContentPane().validate();
		}
		getContentPane().add(newStep, BorderLayout.CENTER);
		setHeaderLabel(newStep.getDescription());
		// Lets the panel adjust its contents each time it becomes visible.
		newStep.isShow();
		newStep.validate();
		currentStep = index;

		// Button rules: with 3 steps on index 2, Back is enabled, Next is disabled and OK is
		// enabled; with a single step only OK is usable.
		backButtonEnabled(currentStep > 0);
		nextButtonEnabled(currentStep < (steps.size() - 1));
		okButtonEnabled(currentStep >= (steps.size() - 1));
		
		validate();
		repaint();
	}

	private void setUI() {
		getContentPane().setLayout(layout);
		getContentPane().add(createHeaderPanel(), BorderLayout.NORTH);
		getContentPane().add(createFooterPanel(), BorderLayout.SOUTH);
		setResizable(false);
	}

	private JPanel createHeaderPanel() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel.setPreferredSize(new Dimension(200, 40));
		panel.setBorder(BorderFactory.createCompoundBorder(SPBorderFactory.createBottomEtched(panel), BorderFactory.createEmptyBorder(6, 13, 0, 0)));
        panel.setBackground(Color.WHITE);
        panel.add(haderLabel);
		return panel;
	}

	private JPanel createFooterPanel() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panel.setBorder(SPBorderFactory.createThinLowered());
        panel.add(backButton);
        panel.add(nextButton);
        panel.add(cancelButton);
        panel.add(okButton);

		return panel;
	}

	public void cancelButtonEnabled(boolean value){
		cancelButton.setEnabled(value);
	}
	
	public void nextButtonEnabled(boolean value){
		// Next is enabled only when asked and the wizard is not on the last step, so a panel
		// cannot turn it on at the end.
		if (value && (currentStep < steps.size()-1)) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		};
	}

	public void backButtonEnabled(boolean value){
		if (value && (currentStep > 0)) {
			backButton.setEnabled(true);
		} else {
			backButton.setEnabled(false);
		};

	}

	public void okButtonEnabled(boolean value){
		okButton.setEnabled(value);
		// The default button, fired by Enter, follows OK when OK is enabled and otherwise falls
		// back to Next.
		if (value) {
			this.getRootPane().setDefaultButton(this.getOkButton());
		} else {
			this.getRootPane().setDefaultButton(this.getNextButton());
		}
	}

	public void setHeaderLabel(String header){
		haderLabel.setText(header);
	}

	/**
	 * @return the backButton
	 */
	public JButton getBackButton() {
		return backButton;
	}

	/**
	 * @return the cancelButton
	 */
	public JButton getCancelButton() {
		return cancelButton;
	}

	/**
	 * @return the okButton
	 */
	public JButton getOkButton() {
		return okButton;
	}

	/**
	 * @return the nextButton
	 */
	public JButton getNextButton() {
		return nextButton;
	}

	protected void setSteps(List<ImportSettings> steps) {
		this.steps = steps;
		// Each panel gets its back-reference before step 0 is shown, so its isShow can already
		// consult the wizard.
		for (ImportSettings step : steps) {
			step.setWizard(this);
		}
		this.setStep(0);
	}

	public TypeStep getTypeStep() {
		return typeStep;
	}

    private static String getMessage(String code) {
        // Message keys are prefixed with "NewImportWizard." before lookup.
        return ImportyI18nMessage.getInstance().getMessage("NewImportWizard." + code);
    }

	private static String getMessageWithParams(String code, Object... params) {
		return ImportyI18nMessage.getInstance().getMessageWithParams("NewImportWizard." + code, params);
	}

	

}
