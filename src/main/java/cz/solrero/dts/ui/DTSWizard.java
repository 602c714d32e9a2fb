package cz.solrero.dts.ui;

import cz.solrero.dts.DTSSettings;
import cz.solrero.dts.DTSSettingsProvider;
import cz.solrero.dts.source.AbstractTxtFileSource;
import cz.solrero.dts.source.FolderSettingsForm;
import cz.solrero.dts.source.IDTSSource;
import cz.solrero.dts.source.POXmlSource;
import cz.solrero.ui.wizardmodern.WizardModern;
import cz.solrero.ui.wizardmodern.WizardModernAdapter;
import cz.solrero.ui.wizardmodern.WizardModernEvent;
import cz.solrero.ui.wizardmodern.WizardStep;

/**
 * Pruvodce importem/exportem dat (DTS). Sklada kroky: vyber sablony, zdroj, zdrojove soubory,
 * cil, parovani sloupcu (import) nebo vyber sloupcu (export) a shrnuti.
 * <p>
 * Vsechny kroky pracuji nad jednim objektem DTSSettings ({@link #getDtsSettings()}). Po vyberu
 * sablony ho TemplateSelectForm nahradi novym ({@link #setDtsSettings(DTSSettings)}); kroky
 * dostanou aktualni nastaveni vzdy pred svym zobrazenim.
 */
public class DTSWizard extends WizardModern {

	/** rezim importu, viz {@link DTSSettings#IMPORT_STATE} */
	public static final String MODE_IMPORT = DTSSettings.IMPORT_STATE;

	/** rezim exportu, viz {@link DTSSettings#EXPORT_STATE} */
	public static final String MODE_EXPORT = DTSSettings.EXPORT_STATE;

	private DTSSettings dtsSettings;

	private DTSSettingsProvider dtsSettingsProvider;

	private String mode;

	/** okno, ve kterem je pruvodce zobrazen (nastavuje DTSWizardWindow) */
	private DTSWizardWindow window;

	private TemplateSelectForm templateSelectForm;
	private SourceSettingsForm sourceSettingsForm;
	private FolderSettingsForm folderSettingsForm;
	private TargetSettingsForm targetSettingsForm;
	private PairingSettingsForm pairingSettingsForm;
	private ExportSettingsForm exportSettingsForm;
	private FinishForm finishForm;

	/**
	 * Pruvodce v rezimu danem stavem nastaveni (bez stavu import).
	 */
	public DTSWizard(DTSSettings dtsSettings) {
		this(dtsSettings, null);
	}

	/**
	 * @param dtsSettings vychozi nastaveni (cil, dostupne zdroje a cile)
	 * @param mode "import" nebo "export"; null znamena podle stavu nastaveni
	 */
	public DTSWizard(DTSSettings dtsSettings, String mode) {
		super();
		// A null mode takes the state of the given settings; any value other than export,
		// including null, becomes import. For example, a mode "foo" ends up as import.
		if (mode == null && dtsSettings != null) {
			mode = dtsSettings.getState();
		}
		if (!MODE_EXPORT.equals(mode)) {
			mode = MODE_IMPORT;
		}
		this.mode = mode;
		// Without settings a fresh object is created, already in the resolved mode.
		if (dtsSettings == null) {
			dtsSettings = new DTSSettings(mode);
		}
		// The state of the given settings object is overwritten with the resolved mode, so the
		// caller's settings and the wizard mode always agree after construction.
		if (dtsSettings.getState() == null || !dtsSettings.getState().equals(mode)) {
			dtsSettings.setState(mode);
		}
		this.dtsSettings = dtsSettings;
		// This must run before any step is added, because the source form needs a non-null list of
		// sources.
		ensureAvailableSources(dtsSettings);

		// posluchac musi byt registrovan pred pridanim kroku, protoze prvni pridany krok se hned
		// zobrazi
		addWizardModernListener(new WizardModernAdapter() {
			@Override
			public boolean wizardStepChanging(WizardModernEvent e) throws Exception {
				// Each step gets the current settings before it is shown. The listener always
				// returns true, so it never blocks a step change.
				passSettingsToStep(getStep(e.getNextStep()));
				return true;
			}
		});

		templateSelectForm = new TemplateSelectForm();
		sourceSettingsForm = new SourceSettingsForm();
		folderSettingsForm = new FolderSettingsForm();
		targetSettingsForm = new TargetSettingsForm();
		pairingSettingsForm = new PairingSettingsForm();
		exportSettingsForm = new ExportSettingsForm();
		finishForm = new FinishForm();

		// vyber sablony potrebuje nastaveni hned (setAvailableSettings vola jeho setup)
		templateSelectForm.setDtsSettings(dtsSettings);

		// Steps are shown in the order they are added here.
		addStep(templateSelectForm);
		addStep(sourceSettingsForm);
		addStep(folderSettingsForm);
		addStep(targetSettingsForm);
		addStep(pairingSettingsForm);
		addStep(exportSettingsForm);
		addStep(finishForm);

		// pri importu je cil dany (krok cile lze zapnout, ma-li cil vlastni formular), zdroj se
		// vybira; pri exportu naopak
		setStepEnabledByClass(SourceSettingsForm.class, importActive());
		setStepEnabledByClass(TargetSettingsForm.class, exportActive());
		// This comes after the mode-dependent switches because pairing, folder and export steps
		// also depend on the chosen source.
		updateStepsEnabled();
	}

	/**
	 * Pri exportu byva zdroj pevne dany bez seznamu dostupnych zdroju; formular zdroje seznam
	 * potrebuje.
	 */
	private static void ensureAvailableSources(DTSSettings settings) {
		// Only a missing list is filled in; an existing one, even an empty one, is kept.
		if (settings != null && settings.getAvailableSources() == null) {
			if (settings.getSource() != null) {
				settings.setAvailableSources(new IDTSSource[] { settings.getSource() });
			} else {
				settings.setAvailableSources(new IDTSSource[0]);
			}
		}
	}

	/**
	 * Preda kroku aktualni nastaveni, pokud ho jeste nema.
	 */
	private void passSettingsToStep(WizardStep step) {
		if (step instanceof DTSSettingsForm) {
			DTSSettingsForm form = (DTSSettingsForm) step;
			// The check is by identity, so a form holding an equal but different settings object
			// still gets the wizard's one.
			if (form.getDtsSettings() != getDtsSettings()) {
				try {
					form.setDtsSettings(getDtsSettings());
				} catch (Exception ex) {
					// krok se nastavi znovu pri svem zobrazeni (stepBecomingVisible)
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Zapne/vypne kroky zavisle na rezimu a na zvolenem zdroji.
	 */
	void updateStepsEnabled() {
		// With no settings the source is null. In import that leaves pairing enabled and the
		// folder step disabled.
		IDTSSource source = getDtsSettings() != null ? getDtsSettings().getSource() : null;
		if (importActive()) {
			setStepEnabledByClass(ExportSettingsForm.class, false);
			// zdroj PostOffice ma pevne sloupce, parovani se preskakuje
			setStepEnabledByClass(PairingSettingsForm.class, !(source instanceof POXmlSource));
			setStepEnabledByClass(FolderSettingsForm.class, source instanceof AbstractTxtFileSource);
		} else {
			setStepEnabledByClass(PairingSettingsForm.class, false);
			setStepEnabledByClass(ExportSettingsForm.class, true);
			setStepEnabledByClass(FolderSettingsForm.class, false);
		}
		// stav tlacitek zpet/dalsi zavisi na zapnutych krocich
		setEnabledButtons(getEnabledButtons());
	}

	public DTSSettings getDtsSettings() {
		return dtsSettings;
	}

	/**
	 * Nahradi nastaveni pruvodce (napr. po vyberu sablony). Kroky dostanou nove nastaveni pred
	 * svym dalsim zobrazenim.
	 */
	public void setDtsSettings(DTSSettings dtsSettings) {
		// The wizard mode is not changed here. A non-null state on the new settings is kept even
		// if it differs from the mode.
		this.dtsSettings = dtsSettings;
		if (dtsSettings != null) {
			if (dtsSettings.getState() == null) {
				dtsSettings.setState(getMode());
			}
			ensureAvailableSources(dtsSettings);
		}
		// The new settings may carry a different source, so the steps that depend on it are
		// re-evaluated.
		updateStepsEnabled();
	}

	/**
	 * Vrati pruvodce (sam sebe); pro jednotne volani z kroku a posluchacu.
	 */
	public WizardModern getWizard() {
		return this;
	}

	public String getMode() {
		return mode;
	}

	public boolean importActive() {
		return MODE_IMPORT.equals(getMode());
	}

	public boolean exportActive() {
		return MODE_EXPORT.equals(getMode());
	}

	public DTSSettingsProvider getDtsSettingsProvider() {
		return dtsSettingsProvider;
	}

	/**
	 * Nastavi seznam ulozenych sablon nabizenych v prvnim kroku.
	 */
	public void setDtsSettingsProvider(DTSSettingsProvider dtsSettingsProvider) {
		this.dtsSettingsProvider = dtsSettingsProvider;
		// A template form that already has settings, for example after a template was chosen,
		// keeps them.
		if (templateSelectForm.getDtsSettings() == null) {
			templateSelectForm.setDtsSettings(getDtsSettings());
		}
		if (dtsSettingsProvider != null) {
			// A null provider leaves any previously offered templates in place.
			templateSelectForm.setAvailableSettings(dtsSettingsProvider);
		}
	}

	/**
	 * Sablony nabizene v kroku vyberu sablony.
	 */
	public DTSSettingsProvider getAvailableSettings() {
		return templateSelectForm.getAvailableSettings();
	}

	/**
	 * Sablona vybrana v kroku vyberu sablony (null, dokud zadna neni vybrana).
	 */
	public DTSSettings getCurrentTemplate() {
		return templateSelectForm.getCurrentTemplate();
	}

	/**
	 * Id cile, vuci kteremu se kontroluji sablony nactene ze souboru.
	 */
	public void setTargetId(String targetId) {
		templateSelectForm.setTargetId(targetId);
	}

	public DTSWizardWindow getWindow() {
		return window;
	}

	public void setWindow(DTSWizardWindow window) {
		this.window = window;
	}

	public TemplateSelectForm getTemplateSelectForm() {
		return templateSelectForm;
	}

	public SourceSettingsForm getSourceSettingsForm() {
		return sourceSettingsForm;
	}

	public FolderSettingsForm getFolderSettingsForm() {
		return folderSettingsForm;
	}

	public TargetSettingsForm getTargetSettingsForm() {
		return targetSettingsForm;
	}

	public PairingSettingsForm getPairingSettingsForm() {
		return pairingSettingsForm;
	}

	public ExportSettingsForm getExportSettingsForm() {
		return exportSettingsForm;
	}

	public FinishForm getFinishForm() {
		return finishForm;
	}

	/**
	 * Dokonceni je mozne jen s uplnym nastavenim (zdroj, parovani i cil platne); jinak by se prenos
	 * potichu nespustil.
	 */
	@Override
	public boolean fireWizardFinishing() throws Exception {
		// Null settings block finishing the same way as settings that are not viable.
		if (getDtsSettings() == null || !getDtsSettings().isViable()) {
			return false;
		}
		return super.fireWizardFinishing();
	}
}
