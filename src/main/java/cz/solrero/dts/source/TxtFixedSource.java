/*
 * Reads a fixed-width text file row by row and cuts each line into columns at configured start
 * positions. setupSource builds both the column model that createModel returns and the list of
 * start positions, taken from the column_<i> sections. openCurrentFile opens the reader, and each
 * call to createNextRowCurrentFile then slices one line.
 */
package cz.solrero.dts.source;

import cz.solrero.dts.DefaultColumn;
import cz.solrero.dts.DefaultRow;
import cz.solrero.dts.source.model.DefaultSourceModel;
import cz.solrero.dts.source.model.IDTSSourceModel;
import cz.solrero.tools.Settings;
import cz.solrero.ui.SettingsForm;

import java.io.BufferedReader;
import java.io.File;
import java.util.HashMap;

/**
 * Soubor s fixní šířkou položek
 */
public class TxtFixedSource extends AbstractTxtFileSource {
	/**
	 * Settings keys shared with TxtFixedSettingsForm: each column_<i> section holds a name and a
	 * begin.
	 */
	public static final String KEY_COLUMN_PREFIX = "column_"; 
	public static final String KEY_COLUMN_NAME = "name";
	public static final String KEY_COLUMN_BEGIN = "begin";
    private BufferedReader sourceReader = null;
    DefaultSourceModel dsm = null;
    
    /**
     * Bytes read so far in the current file; openCurrentFile resets it.
     */
    int progress;

    public TxtFixedSource() {
        
    	setDisplayName("Pevná šířka");
    }

    public TxtFixedSource(File sourceFile) {
        this();
        setSourceFile(sourceFile);
    }

    /**
     * Returns the model built by setupSource, so it is null until setupSource has run.
     */
    @Override
    public IDTSSourceModel createModel() throws Exception {
    	return dsm;
    }

    @Override
    public void close() throws Exception {
        super.close();
        getSourceReader().close();
    }

	@Override
	public SettingsForm createSourceSettingsForm() {
		return new TxtFixedSettingsForm(getPreview());
	}

	TxtFixedData modelData = null;
	
	@Override
	public void setupSource(Settings settings) {
		super.setupSource(settings);
		setSourceModel(null);
		setFirstLineIsHeading(settings.getBoolean("firstHeader"));

		dsm = new DefaultSourceModel();
		modelData = new TxtFixedData();

        HashMap<String, Settings> columnsSections = settings.getSections();


		// Uses the same consecutive-section scan as the form, so loading stops at the first
		// missing index. A column without a name is named by its section key, for example
		// column_2.
		for (int i = 0; columnsSections.get(KEY_COLUMN_PREFIX + i) != null; i++) {
			String key = KEY_COLUMN_PREFIX + i;
			Settings columnSettings = columnsSections.get(key);
			String name = columnSettings.getString(KEY_COLUMN_NAME);
			Integer begin = columnSettings.getInteger(KEY_COLUMN_BEGIN);
			DefaultColumn dc = new DefaultColumn(name != null ? name : key);
			dsm.addColumn(dc);
			modelData.add(new TxtFixedDataItem(begin, name != null ? name : key));
		}
		
	}

	@Override
	public boolean isViable() {
		return true;
	}


	@Override
	public String getSourceDescriptionShort() {
		return getSourceFileDescription();
	}

	@Override
	public String getSourceDescriptionTitle() {
		return "Textový soubor s pevnou šířkou sloupců";
	}

	@Override
	protected DefaultRow createNextRowCurrentFile() {
    	String line = null;
		try {
			line = getSourceReader().readLine();
			if (line != null)
				progress += line.getBytes().length;
			setProgressInCurrentFile(progress);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
        // Both end of file and an empty line return null.
        if (line != null && !line.equals("")) {
	    	DefaultRow defaultRow = new DefaultRow();
    		
	    	// With no columns configured, the whole line becomes column 0.
	    	if (modelData.size() == 0) {
	    		defaultRow.set(line, 0);
	    	} else {
	    		for (int i=0; i < modelData.size(); i++) {
	    			if (i < modelData.size() - 1) {
	    	    		// A column ends where the next one begins. Once the next start lies at or
	    	    		// beyond the end of the line, this column takes the rest of the line and
	    	    		// the remaining columns are left unset. For example, starts 0, 5 and 10 on
	    	    		// "abcdefgh" give only "abcde" and "fgh".
	    	    		if (modelData.get(i + 1).getZacatek() >= line.length()) { 
		    				defaultRow.set(line.substring(modelData.get(i).getZacatek(), 
		    						line.length()), i);
		    				return defaultRow;

	    	    		}
		    			defaultRow.set(line.substring(modelData.get(i).getZacatek(), modelData.get(i + 1).getZacatek()), i);
	    			} else
	    				defaultRow.set(line.substring(modelData.get(i).getZacatek(), line.length()), i);
				}
	    		
	    	}
	    	return defaultRow;
        }
        return null;
	}

	public BufferedReader getSourceReader() {
		return sourceReader;
	}

	public void setSourceReader(BufferedReader sourceReader) {
		this.sourceReader = sourceReader;
	}

	@Override
	protected void openCurrentFile() throws Exception {
		progress = 0;
		setSourceReader(new BufferedReader(getReader()));
        // With a heading line, nextElement is called once right after opening, so reading has
        // already moved past one element before rows are requested.
        if (isFirstLineIsHeading())
        	nextElement();
	}
}
