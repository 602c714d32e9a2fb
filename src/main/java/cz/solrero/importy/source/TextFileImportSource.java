package cz.solrero.importy.source;

import cz.solrero.appmanager.AppManager;
import cz.solrero.importy.i18n.ImportyI18nMessage;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Zdroj dat s importem z textového souboru. Z něho se čtou jednotlivé řádky, které ještě musí být
 * patřičně rozděleny na hodnoty příslušející konkrétnímu sloupci. Jak jsou mezi sebou jednotlivé
 * sloupce odděleny závisí na konkrétní implementaci.
 *
 */
public abstract class TextFileImportSource implements FileBasedImportSource {

	/**
	 * Stays null until fileInit runs; next in subclasses uses a null reader to trigger opening the
	 * file.
	 */
	protected BufferedReader reader = null;
	protected File file = null;
	protected String charset;
	protected int columnCount = 0;
	/**
	 * Set when getColumnCount has already read the first line ahead, so the next call to next
	 * returns that line instead of reading a new one.
	 */
	protected boolean firstLineRead = false;
	protected String[] currentValues;

	protected TextFileImportSource(String sourceFile,String sourceCharset){
		this(sourceFile != null ? new File(sourceFile) : null, sourceCharset);
	}
	
	/**
	 * Create new source from given file
	 * @param sourceFile	source file
	 * @param sourceCharset	charset of the source file
	 */
	public TextFileImportSource(File sourceFile,String sourceCharset) {
		setFile(sourceFile);
		setCharset(sourceCharset);
	}

	public void setFile(File sourceFile){
		this.file = sourceFile;
	}

	public void setFile(String fileName){
		setFile(fileName != null ? new File(fileName) : null);
	}

	protected void fileInit() throws IOException {
		File fileLocal = file;
		
		// podle nastaveni v configu se soubor vybira dialogem
		try {
			// When chooseFileOnImport is true, the user picks the file in a dialog; if the dialog
			// is cancelled, the configured file is kept.
			if (SPConfigure.getConfig().get("chooseFileOnImport","false").equals("true")){
				JFileChooser fileChooser = new JFileChooser(fileLocal);
				int navrat = 
					fileChooser.showOpenDialog(AppManager.getAppManager().getAppFrame()); 
				if (navrat == JFileChooser.APPROVE_OPTION){
					fileLocal = fileChooser.getSelectedFile();
				}
			}
		} catch (Exception ex){
			ex.printStackTrace();
		}
		file = fileLocal;
		// Throws FileNotFoundException when no file is chosen or it is missing; the caller handles
		// it.
		FileInputStream fis = new FileInputStream(fileLocal);
		reader = new BufferedReader(new InputStreamReader(fis, charset));
		firstLineRead = false;
	}

	public Object getValue(int colIndex) {
		if ((currentValues != null) && (currentValues.length > colIndex)) {
			return currentValues[colIndex];
		}
		return null;
	}

	/**
	 * Reads the first line ahead if none has been read yet; returns -1 for an empty source.
	 */
	public int getColumnCount() {
		if (currentValues == null) {
			if(next()){
				firstLineRead = true;
			} else { return -1;}
		}
		return currentValues.length;
	}

	public void reopen() throws Exception {
		this.close();
		fileInit();
	}

	public String[] getColumnNames(){
		return null;
	}
	
	/**
	 * Returns the absolute path of the source file
	 * @return String path of the source file
	 */
	public String getSource(){
		return file != null ? file.getAbsolutePath() : null;
	}

	/**
	 * Returns the current charset used in the source
	 * @return String charset
	 */
	public String getCharset(){
		return charset;
	}

	/**
	 * Sets the charset of the data source
	 * @param sourceCharset
	 */
	public void setCharset(String sourceCharset){
		// A null charset falls back to CP1250.
		this.charset = sourceCharset != null ? sourceCharset : "CP1250";
	}

	public String[] getCurrentValues(){
		return currentValues;
	}

	public void close() throws IOException{
		if (reader != null) {
			reader.close();
		}
	}

	public String getShortDescription(){
		return file != null ? file.getAbsolutePath() : "";
	}

	public File getFile(){
		return file;
	}

	public void finalFileOperations() {
		String moveDir = SPConfigure.getConfig().get("moveFileAfterImport");
		// Runs only when moveFileAfterImport is configured; the file is renamed into that
		// directory under the same name.
		if (moveDir != null && file != null){
			System.out.println("Moving : " + file.getAbsolutePath() + " -> " + moveDir);
			if (file.renameTo(new File(moveDir,file.getName()))){
				SPDialog.messageStr(getMessageWithParams("success.message",file.getName(),moveDir));
			} else {
				SPDialog.messageStr(getMessageWithParams("error.message",file.getName(),moveDir),JOptionPane.ERROR_MESSAGE);
			}
		}
	}
	
	
	 /**
	  * Returns the message according to the current locale
	  * @param code	message code as used in properties
	  * @return	String with the message according to the properties and locale
	  */
	 private static String getMessage(String code) {
	        return 
	        	ImportyI18nMessage.getInstance().getMessage("TextFileImportSource." + code);
	    }

	 /**
	  * Returns a message with the parameter values substituted
	  * @param code	message code as used in properties
	  * @param params the parameter values
	  * @return	String with the message according to the properties and locale
	  */
	 private static String getMessageWithParams(String code, Object... params) {
		 return 
	    	ImportyI18nMessage.getInstance().getMessageWithParams("TextFileImportSource." + code, params);
	 }
}
