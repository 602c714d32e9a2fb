package cz.solrero.export.fileExport;

import java.util.List;

/**
 * The export calls these methods through invokeLater, except init, show and exportStarted.
 * exportStarted is called on the export thread.
 */
public interface FileExportListener {

	/**
	 * The method initializes the listener to receive messages.Calls it at the
	 * beginning of exports.
	 * 
	 * The listener is initialized with countOfAll parametr to may be able
	 * measure progress.
	 * 
	 * @param countOfAll
	 *            - count of all records that will be exported
	 */
	public void init(int countOfAll);

	/**
	 * The method open and show the listener (if any features are necessary to
	 * visualize them). Calls it before exporting is started.
	 */
	public void show();

	/**
	 * The method fires started message about begining of export to listener.
	 * 
	 * @param message
	 *            - fired message
	 */
	public void exportStarted(String message);

	/**
	 * The method fires finished message about the end of exporting to listener.
	 * 
	 * @param countOfAll
	 *            - count of all exported records
	 * @param countOfSuccessful
	 *            - count of successfull exported records
	 * @param countOfSuccessfulWithWarning
	 *            - count of successfull exported records with warnings
	 */
	public void exportFinished(int countOfAll, int countOfSuccessful,
			int countOfSuccessfulWithWarning);

	/**
	 * The method fires exported message about the successful exporting of the
	 * item to listener.
	 * 
	 * @param zasilka
	 *            - exported item
	 */
	public void exported(Zasilka zasilka);

	/**
	 * The method fires exported message about the successful exporting of item
	 * to listener. The message has a set of warning messages.
	 * 
	 * @param zasilka
	 *            - exported item
	 * @param warningMessage
	 *            - follows a set of warning messages.
	 */
	public void exported(Zasilka zasilka, List<String> warningMessage);

	/**
	 * The method fires not exported message about the unsuccessful exporting of
	 * the item to listener.
	 * 
	 * @param zasilka
	 *            - unsuccessful exported item
	 */
	public void notExported(Zasilka zasilka);

	/**
	 * The method fires not exported message about the unsuccessful exporting of
	 * the item to listener. The message has a set of warning messages.
	 * 
	 * @param zasilka
	 *            - unsuccessful exported item
	 * @param warningMessage
	 *            - follows a set of warning messages.
	 */
	public void notExported(Zasilka zasilka, List<String> warningMessage);

	/**
	 * The method fires error message about the possible exceptions to
	 * listener.
	 * 
	 * @param errorMessage
	 *            - fired message
	 */
	public void exportError(String errorMessage);

	/**
	 * The method fires general messages about the export to listener.
	 * 
	 * @param message
	 *            - fired message
	 */
	public void exportMessages(List<String> message);

}
