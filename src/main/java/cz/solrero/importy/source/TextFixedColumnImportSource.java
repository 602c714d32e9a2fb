package cz.solrero.importy.source;

import cz.solrero.db.DataSource;
import cz.solrero.importy.i18n.ImportyI18nMessage;
import cz.solrero.importy.ui.ChooseFilePanel;
import cz.solrero.importy.ui.FixedColTextStep;
import cz.solrero.importy.ui.ImportSettings;
import cz.solrero.ui.SPDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;

/**
 * Zdroj dat pro textové soubory, ve kterých jsou na každém řádku různá data, na stejném místě vždy 
 * stejné datové jednotky. Pro vytažení dat pro konkrétní sloupec potřebujeme tedy znát index 
 * počátku a konce pro každou jednotku importované hodnoty.
 *
 */
public class TextFixedColumnImportSource extends TextFileImportSource {

	/** specifikace dat příslušejících různým sloupcům */
	TextFileColumnSpec[] colSpec;
	protected String currentLine;
	
	/**
	 * Default constructor. 
	 */
	public TextFixedColumnImportSource() {
		super((String)null,null);
	}

	/**
	 * Constructor with special parameters
	 * @param fileName
	 * @param charsetName
	 * @param colSpec
	 */
	public TextFixedColumnImportSource(String fileName,
	                                   String charsetName,
	                                   TextFileColumnSpec[] colSpec)
	{
		super(fileName,charsetName);
		setColSpec(colSpec);
	}

	/**
	 * Metoda, která na základě konkrétní specifikace rozdělí předaný řádek na konkrétní hodnoty
	 * příslušející danému sloupci. 
	 * @param line	řádek, který je třeba rozdělit, 
	 * @return jednotlivé položky přislušející sloupcům v datové tabulce
	 */
	protected String[] splitLine(String line) {
		// Lines are cut by colSpec, and fields that do not fit are left out, so the array can be
		// shorter than colSpec.
		if (line == null){
			return null;
		}
		ArrayList<String> result = new ArrayList<String>();
		for (int i = 0; i < colSpec.length; i++) {
			int from = colSpec[i].getColStart();
			int to = colSpec[i].getColEnd();
			// An end index past the end of the line is cut back to the line length, so the last
			// field can be shorter. For example, spec 5..20 on a 12-character line gives
			// characters 5 to 11.
			if (to > line.length()) {
				to = line.length();
			}
			
			// A field whose start index lies beyond the end of the line is left out.
			if ((from >= 0) && (from <= to) && (to <= line.length())){
				result.add(line.substring(from,to));
			}
			else if ((i == colSpec.length - 1) && (from >= 0) && (from <= line.length())) {
				result.add(line.substring(from));
			}
		}
		return result.toArray(new String[0]);
	}

	/**
	 * @return	posledni nactena radka
	 */
	public String getCurrentLine() {
		return currentLine;
	}


	/**
	 * Načte další řádek ze zdrojového souboru
	 */
	public boolean next() {
		// The file is opened lazily on the first call; a missing file shows a localized error
		// dialog and ends reading.
		if (reader == null) {
			try {
				fileInit();
			} catch (FileNotFoundException ex) {
				ex.printStackTrace();
				SPDialog.messageStr(getMessage("error.importniSouborNenalezen"),JOptionPane.ERROR_MESSAGE);
				return false;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}
		// Hands back the line getColumnCount already read, so it is not skipped.
		if (firstLineRead) {
			firstLineRead = false;
			return true;
		}
		try {
			currentLine = reader.readLine();

			// skip lines containing only spaces
			while ((currentLine != null) && 
				   currentLine.trim().length() == 0){
				currentLine = reader.readLine();
			}

		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		if (currentLine == null) {
			return false;
		}
		else {
			currentValues = splitLine(currentLine);
			return true;
		}
	}

	/**
	 * @return the colSpec
	 */
	public TextFileColumnSpec[] getColSpec() {
		return colSpec;
	}

	/**
	 * @param colSpec the colSpec to set
	 */
	public void setColSpec(TextFileColumnSpec[] colSpec) {
		this.colSpec = colSpec;
	}

	public String getLongDescription(){
		return 
			getMessageWithParams(
				"description.long"
				,file != null ? file.getAbsolutePath() : ""
				,charset != null ? charset : "");
	}

	public String getType() {
		return getMessage("type");
	}
	
	public String toString(){
		return getType();
	}
	
	public List<ImportSettings> getSettingsPanels() {
		ChooseFilePanel chooseFilePanel = new ChooseFilePanel<>(this);
		FixedColTextStep fixedColTextStep = new FixedColTextStep();
		fixedColTextStep.setChooseStep(chooseFilePanel);
		List<ImportSettings> result = new ArrayList<ImportSettings>();
		result.add(chooseFilePanel);
		result.add(fixedColTextStep);
		return result;
	}

	public void putSelfIntoDataSource(DataSource src, int i) {
		
	}

	public void readSelfFromDatasource(DataSource src, int i) {
		
	}

	public File getMoveDir() {
		return null;
	}

	public boolean isDeleteAfterImport() {
		return false;
	}

	public boolean isMoveAfterImport() {
		return false;
	}

	public void setDeleteAfterImport(boolean value) {
		
	}

	public void setMoveAfterImport(boolean value) {
		
	}

	public void setMoveDir(File dir) {
		
	}

	public boolean isFromDirectory() {
		return false;
	}

	public void setFromDirectory(boolean value) {
		
	}
	
	public MultipleFileImportSource getMultiSrc() {
		return null;
	}

	public String getImportSourceDescription(){
		return getMessage("description");
	}
	
	 /**
	  * Returns the message according to the current locale
	  * @param code	message code as used in properties
	  * @return	String with the message according to the properties and locale
	  */
	 private static String getMessage(String code) {
	        return 
	        	ImportyI18nMessage.getInstance().getMessage("TextFixedColumnImportSource." + code);
	    }

	 /**
	  * Returns a message with the parameter values substituted
	  * @param code	message code as used in properties
	  * @param params the parameter values
	  * @return	String with the message according to the properties and locale
	  */
	 private static String getMessageWithParams(String code, Object... params) {
		 return 
	    	ImportyI18nMessage.getInstance().getMessageWithParams("TextFixedColumnImportSource." + code, params);
	 }

}
