package cz.solrero.dts.source;

import cz.solrero.dts.DTSSettingsOrigin;
import cz.solrero.dts.IDTSRow;
import cz.solrero.dts.source.model.IDTSSourceModel;
import cz.solrero.ui.SettingsForm;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Spolecny zaklad zdroju dat. Radky cte podtrida metodou createNextRow(); tato trida nad ni
 * poskytuje Enumeration/Iterator se spolecnou pozici (jeden radek dopredu nacteny v
 * hasMoreElements), drzi model, formular nastaveni, prubeh, chyby a varovani.
 */
public abstract class AbstractSource implements IDTSSource {

	private String sourceId = null;

	private String displayName = null;

	private IDTSSourceModel sourceModel = null;

	private SettingsForm sourceSettingsForm = null;

	private boolean opened = false;

	private boolean firstLineIsHeading = false;

	private int progress = 0;

	private int progressTotal = 0;

	private DTSSettingsOrigin dtsSettingsOrigin = null;

	private ArrayList<Exception> errors = new ArrayList<Exception>();

	private ArrayList<Exception> warnings = new ArrayList<Exception>();

	/** dopredu nacteny radek (platny, jen kdyz nextRowFetched) */
	private IDTSRow nextRow = null;

	private boolean nextRowFetched = false;

	public AbstractSource() {
	}

	// *************** Cteni radku

	/**
	 * Nacte dalsi radek zdroje; null znamena konec dat.
	 */
	public abstract IDTSRow createNextRow();

	/**
	 * Vytvori model zdroje (sloupce); volano liny z getSourceModel().
	 */
	public abstract IDTSSourceModel createModel() throws Exception;

	/**
	 * Zahodi dopredu nacteny radek.
	 */
	protected void clearNextRow() {
		nextRow = null;
		nextRowFetched = false;
	}

	public boolean hasMoreElements() {
		if (!nextRowFetched) {
			// radek se priradi az po navratu z createNextRow, protoze ta muze (napr. pri
			// preskoceni zahlavi dalsiho souboru) sama volat nextElement
			nextRow = createNextRow();
			nextRowFetched = true;
		}
		// A null row stays fetched, so repeated calls at the end don't call createNextRow again.
		return nextRow != null;
	}

	/**
	 * Vrati dalsi radek; na konci dat vraci null.
	 */
	public IDTSRow nextElement() {
		if (!hasMoreElements()) {
			// Clearing the fetched flag makes the next hasMoreElements call createNextRow again,
			// so a source that returned null once can be polled again.
			clearNextRow();
			return null;
		}
		IDTSRow row = nextRow;
		// The look-ahead is cleared before returning, so the next hasMoreElements fetches a fresh
		// row.
		clearNextRow();
		return row;
	}

	public boolean hasNext() {
		return hasMoreElements();
	}

	public IDTSRow next() {
		return nextElement();
	}

	public void remove() {
		throw new UnsupportedOperationException("Zdroj dat neumoznuje odstranovat radky.");
	}

	public Iterator<IDTSRow> iterator() {
		// The source is its own iterator. All iterators share one position, and only reset starts
		// over.
		return this;
	}

	// *************** Otevreni a zavreni

	public void open() throws Exception {
		// A look-ahead row left from an earlier open is dropped, so reading starts from the new
		// data.
		clearNextRow();
		setProgress(0);
		setOpened(true);
	}

	public boolean isOpened() {
		return opened;
	}

	public void setOpened(boolean opened) {
		this.opened = opened;
	}

	public void close() throws Exception {
		clearNextRow();
		setOpened(false);
	}

	/**
	 * Prenastavi na prvni zaznam: zavre a znovu otevre zdroj.
	 */
	public void reset() throws Exception {
		// close is skipped when the source is not open, so reset also works as a first open.
		if (isOpened()) {
			close();
		}
		open();
	}

	// *************** Popis a nastaveni

	/**
	 * Bez nastaveneho id vraci jmeno tridy, podle ktereho lze zdroj najit v getSourceById.
	 */
	public String getSourceId() {
		// The class-name fallback is what getSourceById can instantiate through Class.forName when
		// the pool is empty.
		return (sourceId == null) ? getClass().getName() : sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String toString() {
		return getDisplayName() != null ? getDisplayName() : getClass().getName();
	}

	/**
	 * Model se vytvori pri prvnim pouziti; setSourceModel(null) vynuti jeho nove vytvoreni.
	 * Chyba pri vytvareni se vypise a vraci se null.
	 */
	public IDTSSourceModel getSourceModel() {
		if (sourceModel == null) {
			try {
				// On failure sourceModel stays null, so the next call tries createModel again.
				sourceModel = createModel();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return sourceModel;
	}

	public void setSourceModel(IDTSSourceModel sourceModel) {
		this.sourceModel = sourceModel;
	}

	/**
	 * Formular se vytvori jednou pri prvnim pouziti.
	 */
	public SettingsForm getSourceSettingsForm() {
		if (sourceSettingsForm == null) {
			// A null form is not cached, and the next call creates it again.
			sourceSettingsForm = createSourceSettingsForm();
		}
		return sourceSettingsForm;
	}

	public void setSourceSettingsForm(SettingsForm sourceSettingsForm) {
		this.sourceSettingsForm = sourceSettingsForm;
	}

	public String getSourceDescriptionShort() {
		return getDisplayName();
	}

	public String getSourceDescription() {
		return getDisplayName();
	}

	public boolean isViable() {
		return true;
	}

	public boolean prepare(Component parent) throws Exception {
		return true;
	}

	public boolean isFirstLineIsHeading() {
		return firstLineIsHeading;
	}

	public void setFirstLineIsHeading(boolean firstLineIsHeading) {
		this.firstLineIsHeading = firstLineIsHeading;
	}

	// *************** Prubeh

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getProgressTotal() {
		return progressTotal;
	}

	public void setProgressTotal(int progressTotal) {
		this.progressTotal = progressTotal;
	}

	// *************** Puvod nastaveni

	public void setDtsSettingsOrigin(DTSSettingsOrigin origin) {
		this.dtsSettingsOrigin = origin;
	}

	public DTSSettingsOrigin getDtsSettingsOrigin() {
		return dtsSettingsOrigin;
	}

	// *************** Chyby a varovani

	public Collection<Exception> getErrors() {
		// Returns the live list: changes by the caller affect the source, unlike flushErrors.
		return errors;
	}

	public Collection<Exception> getWarnings() {
		return warnings;
	}

	/**
	 * Vrati nasbirane chyby a seznam vyprazdni.
	 */
	public Collection<Exception> flushErrors() {
		// Copies before clearing, so the caller keeps the errors gathered up to now.
		ArrayList<Exception> result = new ArrayList<Exception>(errors);
		errors.clear();
		return result;
	}

	/**
	 * Vrati nasbirana varovani a seznam vyprazdni.
	 */
	public Collection<Exception> flushWarnings() {
		ArrayList<Exception> result = new ArrayList<Exception>(warnings);
		warnings.clear();
		return result;
	}

	public void clearErrors() {
		errors.clear();
	}

	public void clearWarnings() {
		warnings.clear();
	}

	public void addError(Exception exception) {
		if (exception != null) {
			errors.add(exception);
		}
	}

	public void addWarning(Exception exception) {
		if (exception != null) {
			warnings.add(exception);
		}
	}

	// *************** Vyhledani zdroje

	/**
	 * Hleda v poolu zdroj s danym id. Je-li pool null nebo prazdny, zkusi vytvorit instanci tridy
	 * daneho jmena.
	 *
	 * @return nalezeny zdroj nebo null, neni-li nalezen nebo nastala chyba
	 */
	public static IDTSSource getSourceById(String sourceId, IDTSSource[] pool) {
		if (sourceId == null) {
			return null;
		}
		if (pool == null || pool.length == 0) {
			try {
				// The class needs an accessible no-argument constructor. Any failure, including a
				// class that is not an IDTSSource, gives null.
				Object o = Class.forName(sourceId).newInstance();
				return (o instanceof IDTSSource) ? (IDTSSource) o : null;
			} catch (Exception ex) {
				return null;
			}
		}
		// With a non-empty pool no class is created, even when no id matches.
		for (int i = 0; i < pool.length; i++) {
			// Null entries are skipped and the first match wins.
			if (pool[i] != null && sourceId.equals(pool[i].getSourceId())) {
				return pool[i];
			}
		}
		return null;
	}
}
