package cz.solrero.export.fileExport;

/**
 * The format of the model element is invalid.
 * 
 */
public class FileExportBadFormatException extends Exception {

	/** 
	 * Constructor without parameters.
	 */
	public FileExportBadFormatException() {
	}

	/**
	 * Constructor with <code>message</code> parameter for a message.
	 * 
	 * @param message
	 *            - message
	 */
	public FileExportBadFormatException(String message) {
		super(message);
	}

	/**
	 * Constructor with parameters for message <code>message</code> and inner exception
	 * <code>cause</code>.
	 * 
	 * @param message
	 *            - message
	 * @param cause
	 *            - inner exception
	 */
	public FileExportBadFormatException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Constructor with <code>cause</code> parameter for inner exception.
	 * 
	 * @param cause
	 *            - inner exception
	 */
	public FileExportBadFormatException(Throwable cause) {
		super(cause);
	}
	
}
