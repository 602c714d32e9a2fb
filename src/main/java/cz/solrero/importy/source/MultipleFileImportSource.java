/*
 * Chains one file-based import source per selected file so that a directory of files reads like a
 * single source. reopen closes the current state, asks MultipleFileSelector for files that match
 * the selection settings, builds a fresh source for each file from the base source's class, and
 * opens the first one. next then reads rows across the files in order, recording which files need
 * final operations, and updates the last date and number in the import database row. close runs
 * those final operations. The settings are stored in and read from the P070 columns of a
 * DataSource row.
 */
package cz.solrero.importy.source;

import cz.solrero.db.DataSource;
import cz.solrero.importy.ColumnMapping;
import cz.solrero.importy.ImportTarget;
import cz.solrero.importy.ImportUtil;
import cz.solrero.importy.MultipleFileSelector;
import cz.solrero.importy.i18n.ImportyI18nMessage;
import cz.solrero.importy.ui.ImportSettings;
import cz.solrero.ui.SPDialog;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.swing.JOptionPane;

public class MultipleFileImportSource<IS extends FileBasedImportSource>
{
	/**
	 * These keys share the "MoneyImportSource." prefix with that class.
	 */
	private static String getMessage(String path) {
		return ImportyI18nMessage.getInstance().getMessage(
				"MoneyImportSource." + path);
	}

	private static String getMessageWithParams(String path, Object... params) {
		return ImportyI18nMessage.getInstance().getMessageWithParams(
				"MoneyImportSource." + path, params);
	}

	/**
	 * Selection codes passed to MultipleFileSelector.getFiles as the selection argument; 0 is also
	 * used when no stored selection exists.
	 */
	public static int OMEZENI_VSECHNY = 0; // import simple in directory, no
											// from date to date
	public static int OMEZENI_DATUM = 1; // import only files, where date is
											// between from and to date
	public static int OMEZENI_VS = 2; // import only files by number ("vs") in the name
										

	/**
	 * One source per file, rebuilt on each reopen. currentSource indexes into this list and is -1
	 * while closed.
	 */
	ArrayList<FileBasedImportSource> sources = new ArrayList<FileBasedImportSource>();

	File[] sourceFiles;

	int currentSource = -1;
	int selection = 0;
	/**
	 * Its class must have a public no-argument constructor, and its delete, move and move
	 * directory settings are copied to each per-file source.
	 */
	IS baseSource; // to have different templates of source for import
	File directory;
	Date lastDate;
	/**
	 * Together with lastDate, this is passed to file selection as a limit. It is raised as files
	 * finish reading.
	 */
	Number lastNumber; // vs in importing file
	String prefix;
	String suffix;
	/**
	 * The P070_ID value used to find the row to update. While it is null, limits are not written
	 * back.
	 */
	Object importDatabaseID; // id in import database for update

	/**
	 * Closes only the current source, then runs finalFileOperations on every recorded file in the
	 * order added. It clears the list and resets currentSource, so the next read triggers a
	 * reopen.
	 */
	public void close() throws Exception {
		if (currentSource >= 0)
			sources.get(currentSource).close();
		for (FileBasedImportSource src : filesToFinalize) {
			src.finalFileOperations();
		}

		filesToFinalize.clear();
		currentSource = -1;
	}

	public int getColumnCount() {
		if (currentSource < 0)
			try {
				reopen();
			} catch (Exception e) {
				e.printStackTrace();
			}
		return sources.get(currentSource).getColumnCount();
	}

	public String getLongDescription() {
		return directory != null ? directory.getAbsolutePath() : "";
	}

	public String getShortDescription() {
		return directory != null ? directory.getName() : "";
	}

	public Object getValue(int colIndex) {
		if (currentSource >= 0) {
			return sources.get(currentSource).getValue(colIndex);

		}
		return null;
	}

	/**
	 * Records the finished file's last-modified time and number in the import database row. The
	 * number comes from the file name after stripping the prefix and suffix. For prefix "vyp" and
	 * suffix ".txt", the name "vyp0042.txt" leaves "0042", which parses to 42; this replaces
	 * lastNumber only if it is larger. A parse failure is printed and lastNumber stays unchanged.
	 * The date is written even if it is older than the stored one, and nothing is written when no
	 * row has the ID.
	 */
	private void setLimitFromSource(FileBasedImportSource impSrc) {
		if (getImportDatabaseID() == null)
			return; // nothing to update

		Date date = new Date(impSrc.getFile().lastModified());
		String name = impSrc.getFile().getName();
		String pre = prefix != null ? prefix : "";
		String suf = suffix != null ? suffix : "";
		if (name.startsWith(pre)) {
			name = name.substring(pre.length());
			if (name.endsWith(suf)) {
				name = name.substring(0, name.length() - suf.length());
				try {
					Long number = Long.parseLong(name);
					if (lastNumber == null || number > lastNumber.longValue())
						lastNumber = number;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		DataSource src = ImportUtil.importDataSource();
		int row = src.getRowIndex("P070_ID",
				getImportDatabaseID());
		if (row >= 0) {
			src.setValueAt(date, row, "P070_LAST_DATE");
			src.setValueAt(lastNumber, row, "P070_LAST_NUMBER");
		}
	}

	/**
	 * Sources whose files get final operations on close. The getter returns this same list, not a
	 * copy.
	 */
	protected ArrayList<FileBasedImportSource> filesToFinalize = new ArrayList<FileBasedImportSource>();

	public ArrayList<FileBasedImportSource> getFilesToFinalize() {
		return filesToFinalize;
	}
	
	/**
	 * Keeps the current file out of the final operations run by close.
	 */
	public void removeCurrentFromFinalize()
	{
		if( currentSource >= 0 )
			getFilesToFinalize().remove( sources.get(currentSource) );
	}

	/**
	 * Returns true while a row is available, reopening first if closed. When the current file runs
	 * out, its limits are recorded, it is closed, and the following files are opened in turn until
	 * one yields a row. Each file opened this way is recorded for final operations even if it is
	 * empty. If opening one fails, an error dialog names the skipped file, and the outer loop runs
	 * again from that file's index.
	 */
	public boolean next() {
		boolean next = false;
		boolean tryOther = true;
		try {
			while (tryOther) {
				if (currentSource < 0)
					reopen();

				FileBasedImportSource currentIS = sources.get(currentSource);
				try {
					next = currentIS.next();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The first file is recorded only once it yields a row, and only once. Later files
				// are recorded when they are opened below.
				if (currentSource == 0 && next
						&& !filesToFinalize.contains(currentIS))
					filesToFinalize.add(currentIS);
				if (!next) {
					setLimitFromSource(currentIS);
					currentIS.close();
					try {
						while (currentSource < sources.size() - 1) {
							currentSource++;
							sources.get(currentSource).reopen();
							next = sources.get(currentSource).next();
							filesToFinalize.add(sources.get(currentSource));
							if (next)
								return true;
						}
						tryOther = false;
					} catch (Exception e) {
						SPDialog.messageStr(
								getMessageWithParams(
										"error.import.souborVynechan",
										sources.get(currentSource).getFile()
												.getAbsolutePath(),
										e.getMessage()), JOptionPane.ERROR_MESSAGE);
						e.printStackTrace();
					}
				} else
					tryOther = false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return next;
	}

	/**
	 * Creates the per-file sources by reflection through the base source's no-argument
	 * constructor. If no files match, it shows an error dialog and throws. Any failure, including
	 * that one, reaches the caller wrapped in a RuntimeException.
	 */
	private void initializeSources() {
		Constructor<? extends FileBasedImportSource> init;
		try {
			init = baseSource.getClass().getConstructor(new Class[0]);
			sourceFiles = MultipleFileSelector.getFiles(selection, directory,
					lastDate, lastNumber, prefix, suffix);
			if (sourceFiles == null || sourceFiles.length == 0) {
				SPDialog.messageStr(getMessage("error.zadneSoubory"),
						JOptionPane.ERROR_MESSAGE);
				throw new RuntimeException("NO FILES");
			}
			sources.clear();
			for (File file : sourceFiles) {
				FileBasedImportSource source = init.newInstance();
				source.setDeleteAfterImport(baseSource.isDeleteAfterImport());
				source.setMoveAfterImport(baseSource.isMoveAfterImport());
				source.setFile(file);
				source.setMoveDir(baseSource.getMoveDir());
				sources.add(source);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * close runs first so that files from the previous pass are finalized before the list is
	 * rebuilt. Only the first file is opened here; next opens the rest.
	 */
	public void reopen() throws Exception {
		close(); // to make sure all is prepared

		initializeSources();
		if (sources != null && sources.size() != 0) {
			sources.get(0).reopen();
			currentSource = 0;
		} else {
			throw new Exception(getMessage("error.zadnyZdroj"));
		}
	}

	public IS getBaseSource() {
		return baseSource;
	}

	public File getDirectory() {
		return directory;
	}

	public Object getLastDate() {
		return lastDate;
	}

	public Object getLastNumber() {
		return lastNumber;
	}

	public String getPrefix() {
		return prefix;
	}

	public int getSelection() {
		return selection;
	}

	public String getSuffix() {
		return suffix;
	}

	/**
	 * Returns a value only when the base source is a PresetImportSource. It delegates to the
	 * current file's source, reopening when closed, and returns null if reopening fails.
	 */
	public ImportTarget getImportTarget() {
		if (!PresetImportSource.class.isAssignableFrom(baseSource.getClass()))
			return null;

		if (currentSource < 0)
			try {
				reopen();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		return ((PresetImportSource) sources.get(currentSource))
				.getImportTarget();
	}

	/**
	 * Same rules as getImportTarget, but returns the current file's column mappings.
	 */
	public ColumnMapping[] getMappings() {
		if (!PresetImportSource.class.isAssignableFrom(baseSource.getClass()))
			return null;

		if (currentSource < 0)
			try {
				reopen();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		return ((PresetImportSource) sources.get(currentSource)).getMappings();
	}

	@Override
	public String toString() {
		return getLongDescription();
	}

	/**
	 * Writes the selection settings into P070 columns; readSelfFromDatasource reads the same
	 * columns back.
	 */
	public void putSelfIntoDataSource(DataSource src, int row) {
		File dir = getDirectory();
		src.setValueAt(dir != null ? dir.getAbsolutePath() : null, row,
				"P070_BASE_DIR");
		src.setValueAt(getSelection(), row, "P070_SELECTION");
		src.setValueAt(getLastDate(), row, "P070_LAST_DATE");
		src.setValueAt(getLastNumber(), row, "P070_LAST_NUMBER");
		src.setValueAt(getPrefix(), row, "P070_FILE_PREFIX");
		src.setValueAt(getSuffix(), row, "P070_FILE_SUFFIX");
	}

	public void readSelfFromDatasource(DataSource src, int rowIndex) {
		// A null selection becomes 0, which is OMEZENI_VSECHNY.
		Number selectionTypeN = ((Number) src.getValueAt(rowIndex, "P070_SELECTION"));
		int selectionType = selectionTypeN!=null ? selectionTypeN.intValue() : 0;

		String dirStr = (String) src.getValueAt(rowIndex, "P070_BASE_DIR");
		File dir = dirStr != null ? new File(dirStr) : null;

		Date lastImportedDate = (Date) src.getValueAt(rowIndex, "P070_LAST_DATE");

		Object last = src.getValueAt(rowIndex, "P070_LAST_NUMBER");
		Number lastImportedNumber = null;
		// A stored value that is not a Number is parsed as a long, so "42" becomes 42. An
		// unparsable value, or a null whose toString throws, leaves the number null.
		if( !(last instanceof Number ) ) {
			try {
				lastImportedNumber = Long.parseLong(last.toString());
			} catch (Exception e) { //not convertible... number = null
			}
		} else {
			lastImportedNumber = (Number) last;
		}

		String filePrefix = (String) src.getValueAt(rowIndex, "P070_FILE_PREFIX");
		String fileSuffix = (String) src.getValueAt(rowIndex, "P070_FILE_SUFFIX");

		// The ID is kept so that setLimitFromSource can find this row after a file is read.
		setImportDatabaseID(src.getValueAt(rowIndex, "P070_ID"));

		setSelection(selectionType);
		setLastDate(lastImportedDate);
		setLastNumber(lastImportedNumber);
		setPrefix(filePrefix);
		setSuffix(fileSuffix);
		setDirectory(dir);
	}

	public File[] getSourceFiles() {
		return sourceFiles;
	}

	public void setSourceFiles(File[] sourceFiles) {
		this.sourceFiles = sourceFiles;
	}

	public void setBaseSource(IS bsSource) {
		this.baseSource = bsSource;
	}

	public void setDirectory(File directory) {
		this.directory = directory;
	}

	public void setLastDate(Date lastDate) {
		this.lastDate = lastDate;
	}

	public void setLastNumber(Number lastNumber) {
		this.lastNumber = lastNumber;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public void setSelection(int selection) {
		this.selection = selection;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public List<ImportSettings> getSettingsPanels() {
		return null;
	}

	public Object getImportDatabaseID() {
		return importDatabaseID;
	}

	public void setImportDatabaseID(Object importDatabaseID) {
		this.importDatabaseID = importDatabaseID;
	}
}
