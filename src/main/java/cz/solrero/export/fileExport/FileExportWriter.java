package cz.solrero.export.fileExport;

/**
 * Class for writing export into destination.
 * 
 */
public interface FileExportWriter {

	/**
	 * Open the writer.
	 */
	public void open() throws Exception;

	/**
	 * Method adds a newline character.
	 */
	public void newLine() throws Exception;

	/**
	 * Close the writer.
	 */
	public void close() throws Exception;
	
}
