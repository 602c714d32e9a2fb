/*
 * First wizard step, where the user picks an import source type and an import target from two
 * combo boxes filled by the factory managers. Each change of either box calls
 * initWizardStepsFromSelection. That call replaces the wizard's steps with this panel, then the
 * chosen source's settings panels, then the chosen target's. Choosing a PresetImportSource also
 * selects a matching target and locks the target box. updateSettingsFromImport and
 * updateImportFromSetttings move the two selections between an Import and the boxes.
 */
package cz.solrero.importy.ui;

import cz.solrero.importy.Import;
import cz.solrero.importy.ImportSource;
import cz.solrero.importy.ImportTarget;
import cz.solrero.importy.i18n.ImportyI18nMessage;
import cz.solrero.importy.source.ImportSourceFactory;
import cz.solrero.importy.source.ImportSourceFactoryManager;
import cz.solrero.importy.source.PresetImportSource;
import cz.solrero.importy.target.ImportTargetFactory;
import cz.solrero.importy.target.ImportTargetFactoryManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Panel pro prvni krok importu, kdy se vybira zdroj a cil importu
 */
public class TypeStep extends ImportSettings {
	
	/**
	 * Copies of the factories' lists; the boxes sort these copies, so the factories' own lists
	 * keep their order.
	 */
	ArrayList<ImportSource> availSourceTypes = new ArrayList<ImportSource>();
	ArrayList<ImportTarget> availTargets = new ArrayList<ImportTarget>();
	
	/** cachovane panely pro ImportSource */
	Map<ImportSource, List<ImportSettings>> sourcePanelCache = new HashMap<ImportSource, List<ImportSettings>>();
	/** cachovane panely pro ImportTarget */
	Map<ImportSource, List<ImportSettings>> targetPanelCache = new HashMap<ImportSource, List<ImportSettings>>();
	private JComboBox sourceBox = null;
	
	private JComboBox targetBox = null;
	private BorderLayout borderLayout = null;

	private JPanel jPanel = null;

	private JLabel sourceLabel = null;

	private JLabel targetLabel = null;
	
	private JLabel sourceDescriptionLabel = new JLabel("");
	
	/**
	 * Vytvori prvni krok zadaneho wizarda
	 * @param wiz wizard, do ktereho krok patri
	 */
	public TypeStep(NewImportWizard wiz) {
		this.setWizard(wiz);
		
		ImportSourceFactory srcFctry = ImportSourceFactoryManager.getInstance().getFactory();
		List<ImportSource> sources = srcFctry.getAllTypes();
		for (Iterator<ImportSource> iter = sources.iterator(); iter.hasNext();) {
			ImportSource src = iter.next();
			availSourceTypes.add(src);
		}
		
		
		ImportTargetFactory tgFact = ImportTargetFactoryManager.getInstance().getFactory();
		List<ImportTarget> targets = tgFact.getAllTypes();
		for (Iterator<ImportTarget> iter = targets.iterator(); iter.hasNext();) {
			ImportTarget tg = iter.next();
			availTargets.add(tg);
		}
		
		initialize();
		
		
	}
	
	private void initialize() {
		this.setLayout(getBorderLayout());
		this.setSize(new Dimension(546, 222));
		this.add(getJPanel(), BorderLayout.CENTER);
	}
	
	/**
	 * As the first step, Back and OK are disabled and Next is enabled and made the default button,
	 * so Enter moves on.
	 */
	public void isShow() {
		wizard.setHeaderLabel(getMessage("header"));
		wizard.backButtonEnabled(false);
		wizard.nextButtonEnabled(true);
		wizard.okButtonEnabled(false);
		wizard.getRootPane().setDefaultButton(wizard.getNextButton());
	}
	
	/**
	 * Asks the source type for its panels when the cache map has no entry for it; a null type
	 * fails here, so a source must be selected.
	 */
	private List<ImportSettings> getSettingsPanelsForSource(ImportSource type)  {
		List<ImportSettings> panels = getCachedSettingsPanelsForSource(type);
		if (panels == null) {
			panels = type.getSettingsPanels();
		}
		return panels;
	}
	
	private List<ImportSettings> getSettingsPanelsForTarget(ImportTarget target) {
		List<ImportSettings> panels = getCachedSettingsPanelsForTarget(target);
		if (panels == null) {
			panels = target.getSettingsPanels();
		}
		return panels;
	}
	
	/**
	 * Example: a source with panels [P1, P2] and a target with [T1] give [this, P1, P2, T1], which
	 * the wizard uses as its steps.
	 */
	List<ImportSettings> getSettingsPanels() {
		List<ImportSettings> panels = new ArrayList<ImportSettings>();
		panels.add(this);
		
		ImportSource src = getImportSource();
		panels.addAll(getSettingsPanelsForSource(src));
		
		ImportTarget target = getImportTarget();
		panels.addAll(getSettingsPanelsForTarget(target));
		
		return panels;
	}
	
	/**
	 * Vrati cachovane panely pro zadany zdroj importu
	 * @param source zadany zdroj importu
	 * @return nebo null pokud takove neni ve cache
	 */
	private List<ImportSettings> getCachedSettingsPanelsForSource( ImportSource source) {
		return sourcePanelCache.get(source);
	}
	
	/**
	 * Vrati cachovane panely pro zadany cil importu
	 * @param target zadany cil importu
	 * @return nebo null pokud takove neni ve cache
	 */
	private List<ImportSettings> getCachedSettingsPanelsForTarget(ImportTarget target) {
		return targetPanelCache.get(target);
	}
	
	
	/**
	 * With a selected source, the label shows the "source.description" message filled with that
	 * source's description; otherwise it is cleared.
	 */
	protected void refreshSourceDescription() {
		if (this.getImportSource() != null) {
			sourceDescriptionLabel.setText(getMessageWithParams("source.description", this.getImportSource().getImportSourceDescription()));
		} else {
			sourceDescriptionLabel.setText("");
		}
		
	}
	
	/**
	 * This method initializes sourceBox
	 *    
	 * @return JComboBox
	 */
	private JComboBox getSourceBox() {
		if (sourceBox == null) {
			// Orders by toString() with String.compareTo, so "CSV" comes before "Excel" and
			// upper-case names come before lower-case ones; null entries sort to the end.
			Comparator c = new Comparator<ImportSource>() {
				public int compare (ImportSource arg0, ImportSource arg1) {
					if (arg0 == null) return 1;
					if (arg1 == null) return -1;
					return arg0.toString().compareTo(arg1.toString());					
				}
			};
			
			Collections.sort(availSourceTypes, c);
			Object[] sources = availSourceTypes.toArray();
			sourceBox = new JComboBox(sources);
			
			sourceBox.setPreferredSize(new Dimension(121, 25));
			sourceBox.setBounds(new Rectangle(95, 30, 600, 21));
			
			// Registered after the box is filled, so the first item selected by the JComboBox
			// constructor does not rebuild the wizard steps.
			sourceBox.addActionListener(new java.awt.event.ActionListener() {

				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					initWizardStepsFromSelection();	
					refreshSourceDescription();
					boolean isPresetSource = getImportSource() instanceof PresetImportSource;
					// With a single target the box is already disabled when built, so the preset
					// handling is skipped.
					if (getTargetBox().getItemCount() > 1) {
						if (isPresetSource) {
							
							// Selects each target whose toString equals the "target.toString"
							// message; if several match, the last one stays selected.
							for (Iterator iter = availTargets.iterator(); iter.hasNext();) {
								ImportTarget tg = (ImportTarget) iter.next();
								System.out.println(".actionPerformed() " + tg);
								if (tg != null && tg.toString() != null)
									if (tg.toString().equals(getMessage("target.toString"))
									) {
										getTargetBox().setSelectedItem(tg);
									}
							}
							
						}
						
						// Locks the target box for a preset source and unlocks it for any other
						// source.
						getTargetBox().setEnabled(!isPresetSource);
						getTargetBox().setFocusable(!isPresetSource);
					}
				}

			});
			// sourceBox is already assigned, so the getSourceBox call inside getImportSource
			// returns this box instead of building a second one. The label starts with the first
			// sorted source's description.
			refreshSourceDescription();
		}
		return sourceBox;
	}
	
	/**
	 * Refreshne panely obsazene v hlavnim okne wizarda (importem) podle aktualne vybraneho zdroje a cile<br>
	 * = nastavi wizardStepy na novy vector importSettings panelu vytvoreny pres getSettingsPanels()
	 */
	public void initWizardStepsFromSelection() {
		// Does nothing when the step has no wizard.
		if (wizard != null)
			wizard.setSteps(getSettingsPanels());		
	}

	/**
	 * This method initializes targetBox
	 *    
	 * @return JComboBox
	 */
	private JComboBox getTargetBox() {
		if (targetBox == null) {
			Comparator c = new Comparator<ImportTarget>() {
				public int compare (ImportTarget arg0, ImportTarget arg1) {
					if (arg0 == null) return 1;
					if (arg1 == null) return -1;
					return arg0.toString().compareTo(arg1.toString());					
				}
			};
			
			Collections.sort(availTargets, c);
			
			Object[] targets = availTargets.toArray();
			targetBox = new JComboBox(targets);
			
			targetBox.setPreferredSize(new Dimension(121, 25));
			targetBox.setBounds(new Rectangle(95, 150, 600, 21));
			targetBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					initWizardStepsFromSelection();
				}
			});
			targetBox.setEditable(false);
			// A single target leaves nothing to choose, so the box is disabled.
			if (availTargets.size() == 1) {
				targetBox.setEnabled(false);
			}
		}
		return targetBox;
	}
	
	/**
	 * Falls back to the first item when nothing is selected; with an empty box getItemAt(0) yields
	 * null.
	 */
	public ImportSource getImportSource() {
		Object selectedItem = getSourceBox().getSelectedItem();
		if (selectedItem == null) {
			System.err.println("Vybrany import source byll null - problem JCHeckboxu! Beru prvni..");
			selectedItem = getSourceBox().getItemAt(0);
		}
		return (ImportSource)selectedItem;
	}
	
	/**
	 * Null when no target is selected.
	 */
	public ImportTarget getImportTarget() {
		return (ImportTarget)getTargetBox().getSelectedItem();
	}
	
	/**
	 * This method initializes borderLayout	
	 * 	
	 * @return java.awt.BorderLayout	
	 */
	private BorderLayout getBorderLayout() {
		if (borderLayout == null) {
			borderLayout = new BorderLayout();
		}
		return borderLayout;
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			sourceLabel = new JLabel();
			sourceLabel.setBounds(new Rectangle(30, 33, 70, 16));
			sourceLabel.setText(getMessage("labels.source"));
			
			sourceDescriptionLabel.setBounds(95, 53, 600, 80);
			sourceDescriptionLabel.setBackground(Color.white);
			sourceDescriptionLabel.setOpaque(true);
			sourceDescriptionLabel.setVerticalAlignment(SwingConstants.TOP);
			sourceDescriptionLabel.setHorizontalAlignment(SwingConstants.LEADING);
			targetLabel = new JLabel();
			targetLabel.setBounds(new Rectangle(30, 153, 70, 16));
			targetLabel.setText(getMessage("labels.target"));
			
			jPanel = new JPanel();
			// With a null layout, each component's place and size come from the bounds set on it,
			// not from its preferred size.
			jPanel.setLayout(null);
			jPanel.add(sourceLabel, null);
			jPanel.add(sourceDescriptionLabel, null);
			jPanel.add(getSourceBox(), null);
			jPanel.add(targetLabel, null);
			jPanel.add(getTargetBox(), null);
			
			
		}
		return jPanel;
	}
	
	/* (non-Javadoc)
	 * @see cz.solrero.importy.ui.ImportSettings#getDescription()
	 */
	public String getDescription() {
		return getMessage("labels.description");
	}
	
	/* (non-Javadoc)
	 * @see cz.solrero.importy.ui.ImportSettings#updateSettingsFromImport(cz.solrero.importy.Import)
	 */
	public void updateSettingsFromImport(Import imp) {
		// setSelectedItem fires the boxes' action listeners, so loading an import rebuilds the
		// wizard steps. An item not among a box's entries is ignored, because neither box is
		// editable.
		getSourceBox().setSelectedItem(imp.getSource());
		getTargetBox().setSelectedItem(imp.getTarget());
	}
	
	/* (non-Javadoc)
	 * @see cz.solrero.importy.ui.ImportSettings#updateImportFromSetttings(cz.solrero.importy.Import)
	 */
	public void updateImportFromSetttings(Import imp) {
		imp.setTarget(getImportTarget());
		imp.setSource(getImportSource());
	}
	
	/**
	 * Keys are prefixed with the class name, so "header" is looked up as "TypeStep.header".
	 */
	private static String getMessage(String code) {
		return ImportyI18nMessage.getInstance().getMessage("TypeStep." + code);
	}
	
	private static String getMessageWithParams(String code, Object ... params) {
		return ImportyI18nMessage.getInstance().getMessageWithParams("TypeStep." + code, params);
	}
	
	
}
