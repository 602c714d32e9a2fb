/*
 * Runs one import. doImport checks that a source is present, and for a source that is not a
 * PresetImportSource also a target and column mappings. It then asks for confirmation, reopens the
 * source, and for a preset source takes the target and mappings from that source. The row loop
 * runs on a new thread in proceedImport. It consumes header and leading lines, passes each row and
 * the mappings to a RowSaver, counts saved, omitted and failed rows, and reports the totals. The
 * transaction number for the run lives in an instance field and goes out to the static listener
 * list when at least one row was saved.
 */
package cz.solrero.importy;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.SQLBuilder;
import cz.solrero.importy.i18n.ImportyI18nMessage;
import cz.solrero.importy.source.FileBasedImportSource;
import cz.solrero.importy.source.PresetImportSource;
import cz.solrero.importy.target.GenericRowSaver;
import cz.solrero.importy.target.RowSaver;
import cz.solrero.tools.ProgressDialog;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

public class Import {
	private ImportSource source;
	private ImportTarget target;
	private ColumnMapping[] mappings;
	private Object dbID;
	private int skipLines = 0;
	private boolean firstLineNames = false;
	private boolean oneUserOnly = false;
	private Object userID = null;
	private boolean shortCut = false;
	private String description;
	
	public Import(){
	}
	
	public Import(ImportSource importSource, ImportTarget importTarget, ColumnMapping[] colMappings, Object dbID, int linesToSkip, boolean firstLineAsNames, boolean oneUser, Object userDbID, boolean shortcut, String uvod){
		this.source = importSource;
		this.target = importTarget;
		this.mappings = colMappings;
		this.dbID = dbID;
		this.skipLines = linesToSkip;
		this.firstLineNames = firstLineAsNames;
		this.oneUserOnly = oneUser;
		this.userID = userDbID;
		this.shortCut = shortcut;
		this.description = uvod;
	}
	
	/**
	 * selfStarted only chooses the wording of the question. The method returns at once after an
	 * error message, a refusal, or a reopen failure with the NO FILES message. Otherwise it
	 * returns while the import is still running on its own thread.
	 */
	public void doImport(boolean selfStarted){
		if(source == null){
			SPDialog.messageStr(getMessage("error.zdrojNeniKDispozici"),JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		// nastavit cil
		if(!( source instanceof PresetImportSource )){ //cil neni nastaven konfiguraci importu
			if(target == null){
				SPDialog.messageStr(getMessage("error.cilNeniKDispozici"),JOptionPane.ERROR_MESSAGE);
				return;
			}	
			if(mappings == null){
				SPDialog.messageStr(getMessage("error.mapovaniSloupcuNeniKDispozici"),JOptionPane.ERROR_MESSAGE);
				return;
			}
		}	
		
		String questionString = (selfStarted)?getMessage("confirm.provestImport"):
			getMessage("confirm.provestImport.opravdu");
		// The target is shown as it stands now, so for a preset source it may still be null here.
		int res = SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(),
						getMessageWithParams("confirm.provestImport.message",questionString, source.getType(), source.getShortDescription(), target),
						getMessage("confirm.provestImport.title"), "YES NO", JOptionPane.QUESTION_MESSAGE);
		// Only YES continues; any other answer aborts without touching the source.
		if(res != SPDialog.YES) return;
		
		try {
			try{
				// zdroj se pred ctenim znovu otevre
				source.reopen();
			} catch(Exception reopenException){
				// Only this exact message ends the import silently. Any other reopen failure is
				// printed, and the import continues with the source as it is.
				if(reopenException.getMessage() != null && reopenException.getMessage().equals("java.lang.RuntimeException: NO FILES")) return;
				else reopenException.printStackTrace();
			}
			
			// cil a mapovani prevezme zdroj s vlastni konfiguraci
			if(target == null || mappings == null){
				// A target that was already set is kept only so its settings can be copied into
				// the preset's target, which replaces it.
				ImportTarget tempTarget = getTarget();
				setTarget(((PresetImportSource)source).getImportTarget());
				mappings = ((PresetImportSource)source).getMappings();
				if(tempTarget != null){
					target.initFromOtherTarget(tempTarget); // predani nastaveni cile
				}
			}
		} catch(Exception e){
        	e.printStackTrace();
        	SPDialog.messageStr(getMessageWithParams("error.oteviraniZdroje",e.getLocalizedMessage()),JOptionPane.ERROR_MESSAGE);
			return;
		} 
		
		//inicializace progress dialogu
		ProgressDialog pdlg = new ProgressDialog();
        // The progress dialog is started before the worker thread, and both share pdlg. The worker
        // stops it when the loop ends.
        Thread thread = new Thread(new Runnable(){
			@Override
			public void run() {
				Import.this.proceedImport(pdlg);
			}
        });
		pdlg.start();
		thread.start();
		

	}
	
	/**
	 * Runs on the worker thread. With firstLineNames, one row is consumed as the header, then
	 * skipLines more rows are consumed, and the first next() of the while loop reaches the first
	 * data row. Example: firstLineNames true with skipLines 2 makes row 4 the first row saved.
	 */
	private void proceedImport(ProgressDialog pdlg){
        pdlg.setTitle(getMessage("report.title"));
        pdlg.setMinimum(0);
        pdlg.setMaximum(0);
        pdlg.setNote(getMessage("report.note"));

        if(firstLineNames){// prvni radek obsahuje nazvy sloupcu
        	if(!source.next()){
        		pdlg.stop();
        		SPDialog.messageStr(getMessage("importDokoncen.zadneZaznamy"),
        								getMessage("importDokoncen.zadneZaznamy.title"),
        								JOptionPane.INFORMATION_MESSAGE);
        		return;
        	}
        }
        // Cancel is checked before each skipped line. Cancelling, or running out of lines, ends
        // with the no-records message before target.init is called.
        for(int i=0; i<skipLines; i++){
        	if(pdlg.isCanceled()){
        		pdlg.stop();
        		SPDialog.messageStr(getMessage("importDokoncen.zadneZaznamy.message"),
									getMessage("importDokoncen.zadneZaznamy.title"),
									JOptionPane.INFORMATION_MESSAGE);
        		return;
        	}
        	if(!source.next()){
        		pdlg.stop();
        		SPDialog.messageStr(getMessage("importDokoncen.zadneZaznamy.message"),
									getMessage("importDokoncen.zadneZaznamy.title"),
									JOptionPane.INFORMATION_MESSAGE);
        		return;
        	}
        }
        // The target is initialized before its RowSaver is requested. A target that returns null
        // gets a GenericRowSaver built on it.
        target.init();
        int count = 0;
        int omittedCount = 0;
        boolean skipAllErrors=false;
        int errorCount = 0;
   
        // Init RowSaver
        RowSaver rowSaver = target.getRowSaver();
        if(rowSaver == null){
        	rowSaver = new GenericRowSaver(target);
        }
        rowSaver.init();
        
        // The number is fetched once, before the first row, and passed with every row, so all rows
        // of this run share it.
        transactionNumber = genererateTransactionNumber();
        
        //saving
        while(source.next()){
            // After target.cancel the loop exits, but finish and close below still run.
            if(pdlg.isCanceled()) {
				target.cancel();
           		break;
            }
            try{
            	// A true result counts as saved and a false one as omitted.
            	if(rowSaver.proceedRow(source, mappings, transactionNumber)){
            		count++;
            	} else {
            		// soubor z adresare se nezpracuje jako hotovy
            		if(source instanceof FileBasedImportSource &&
            				((FileBasedImportSource)source).isFromDirectory()){
            			((FileBasedImportSource)source).getMultiSrc().removeCurrentFromFinalize();
            		}
            		omittedCount++;
            	}
            } catch(Exception ex){
            	System.err.print("Import> ");
            	ex.printStackTrace();
            	// The failed row is rolled back and the loop goes on unless the user picks NO.
            	// After YES_ALL, later failures are only counted.
            	target.rollback();

            	// soubor z adresare se nezpracuje jako hotovy
            	if(source instanceof FileBasedImportSource &&
            			((FileBasedImportSource)source).isFromDirectory()){
            			((FileBasedImportSource)source).getMultiSrc().removeCurrentFromFinalize();
            	}
            	
            	errorCount++;
            	if(skipAllErrors){
            		continue; // pri preskocit vsechno dal neptat
            	}
            	int res = SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(),
            							getMessageWithParams("error.import.message", ex.getLocalizedMessage()),
            							getMessage("error.import.title"),
            							//YES -> pokracuj, YES_ALL = preskoci vsechny dalsi ( ALL ), NO = konec  
										"YES YES_ALL NO ",
										JOptionPane.ERROR_MESSAGE);
            	// Any answer other than YES_ALL and NO, including closing the dialog, continues
            	// with the next row.
            	switch (res){
            		case SPDialog.YES_ALL:
            			skipAllErrors = true;
            			continue;
            		case SPDialog.NO:
            			break;// exit import
            		default:
            			continue;
            	}
            	// Reached only from case NO and leaves the while loop.
            	break;
            }
            // Skipped for a failing row, because every branch of the error handling either
            // continues or breaks.
            pdlg.setVal(count);
			pdlg.setNote(getMessageWithParams("importDokoncen",count));
        }
        try{
        	// Runs after a normal end, after cancel and after NO. Final file operations run only
        	// for a file source that is not from a directory.
        	target.finish();
        	source.close();
        	// soubor z adresare se zpracovava jinak
        	if(source instanceof FileBasedImportSource &&
				    ((FileBasedImportSource)source).isFromDirectory() == false) {
        			((FileBasedImportSource)source).finalFileOperations();
        	}
        	pdlg.stop();
        } catch(Exception e){
        	e.printStackTrace();
        	pdlg.stop();
        	SPDialog.messageStr(getMessageWithParams("error.import.finish", e.getLocalizedMessage()),JOptionPane.ERROR_MESSAGE);
			return;
        } finally {
			// The finally block runs even after the return in the catch above, so after a finish
			// error the summary still shows. Example: 10 saved, 2 failed and 1 omitted gives the
			// results line followed by the failed part and the omitted part.
			String resultMessage = "";
			resultMessage = getMessageWithParams("importDokoncen.vysledky",count);
			resultMessage +="\n";
			if(errorCount > 0) resultMessage += getMessageWithParams("importDokoncen.vysledky.chybnych",errorCount);
			if(omittedCount > 0) resultMessage += getMessageWithParams("importDokoncen.vysledky.duplicitnych",omittedCount);
			SPDialog.messageStr(
					getMessageWithParams("importDokoncen.message", resultMessage),
					getMessage("importDokoncen.title"), JOptionPane.INFORMATION_MESSAGE);
			if(count > 0) fireImportFinished(count);
		}
	};

	public ColumnMapping[] getMappings() {
		return mappings;
	}

	public ImportSource getSource() {
		return source;
	}

	public ImportTarget getTarget() {
		return target;
	}

	public void setMappings(ColumnMapping[] colMappings) {
		this.mappings = colMappings;
	}

	public void setSource(ImportSource source) {
		this.source = source;
	}

	public void setTarget(ImportTarget importTarget) {
		this.target = importTarget;
	}

	public Object getDbID() {
		return dbID;
	}

	public void setDbID(Object dbID) {
		this.dbID = dbID;
	}

	public boolean isFirstLineNames() {
		return firstLineNames;
	}

	public void setFirstLineNames(boolean b) {
		firstLineNames = b;
	}

	/**
	 * @return the skipLines
	 */
	public int getSkipLines() {
		return skipLines;
	}

	/**
	 * @return the oneUserOnly
	 */
	public boolean isOneUserOnly() {
		return oneUserOnly;
	}

	/**
	 * @return the userID
	 */
	public Object getUserID() {
		return userID;
	}

	/**
	 * @param oneUserOnly the oneUserOnly to set
	 */
	public void setOneUserOnly(boolean oneUserOnly) {
		this.oneUserOnly = oneUserOnly;
	}

	/**
	 * @param userID the userID to set
	 */
	public void setUserID(Object userID) {
		this.userID = userID;
	}

	public boolean isShortCut() {
		return shortCut;
	}

	public void setShortCut(boolean shortCut) {
		this.shortCut = shortCut;
	}


	/**
	 * Puts the count in a top label and the error text in a scrollable label, in a 450 by 300
	 * dialog.
	 */
	private static class ResultDialog extends CenterDialog{

		public ResultDialog(int count, StringBuffer errorBuffer) {
			super(AppManager.getAppManager().getAppFrame(), getMessage("resultDialog.title"), true, 1);
			JLabel messageLabel = new JLabel();
			messageLabel.setText(getMessageWithParams("resultDialog.message",count));
			messageLabel.setBorder(BorderFactory.createEmptyBorder(10,5,20,5));
			this.getContentPane().add(messageLabel, "North");
			JLabel label = new JLabel(getMessageWithParams("resultDialog.seznamChyb",errorBuffer.toString()));
			label.setVerticalAlignment(JLabel.TOP);
			
			JScrollPane scrollPane = new JScrollPane(label);
			Border outerBorder = BorderFactory.createEmptyBorder(0,5,10,5);
			Border innerBorder = BorderFactory.createLoweredBevelBorder();
			scrollPane.setBorder(BorderFactory.createCompoundBorder(outerBorder, innerBorder));
			this.getContentPane().add(scrollPane);
			this.setSize(450,300);
		}
	}

	/**
	 * The list is static, so each registered listener receives the events of every Import
	 * instance. addListener skips a listener that is already equal to one in the list.
	 */
	private static List<ImportListener> listeners = new ArrayList<ImportListener>();

	public static void addListener(ImportListener listener){
		if(!listeners.contains(listener)) listeners.add(listener);
	}

	/* rozeslano vsem listenerum, podle cisla transakce muze posuzovat, kdo to ma vycist */
	private void fireImportFinished(int importedCount){
		ImportEvent ev = new ImportEvent(this, transactionNumber, importedCount);
		Iterator<ImportListener> ii = listeners.iterator();
		while(ii.hasNext()) ii.next().importFinished(ev);
	}

	public String getDescription() {
		return description;
	}
	
	public static interface ImportListener {
		public void importFinished(ImportEvent importEvent);
	}

	public static class ImportEvent{
		private int transaction, importedCount;
		private Import imp = null;
		public ImportEvent(Import imp, int transaction, int importedCount){
			this.imp = imp;
			this.transaction = transaction;
			this.importedCount = importedCount;
		}
		public int getTransaction() {
			return transaction;
		}
		public int getImportedCount() {
			return importedCount;
		}
		public Import getImport(){
			return imp;
		}
	}
	
	/**
	 * Stays -1 until proceedImport fetches a number, then keeps the number of the last run.
	 */
	int transactionNumber = -1;
	
	public int getTransactionNumber() {
		return transactionNumber;
	}

	/**
	 * @param skipLines the skipLines to set
	 */
	public void setSkipLines(int skipLines) {
		this.skipLines = skipLines;
	}
	
	private static int genererateTransactionNumber(){
		SQLBuilder sb = SQLBuilder.createBuilder();
		return sb.genId("TRANSAKCE_IMPORTU");
	}

	
	/**
	 * Adds the prefix, so error.x is looked up as Import.error.x.
	 */
	private static String getMessage(String code){
		return ImportyI18nMessage.getInstance().getMessage("Import."+code);
	}

	private static String getMessageWithParams(String code, Object ... params){
		return ImportyI18nMessage.getInstance().getMessageWithParams("Import."+code, params);
	}

}
