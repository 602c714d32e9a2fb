package cz.solrero.wsds.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Vysledek operace MessageDownload: stazena zprava (dmReturnedMessage) - jeji obalka vcetne casu
 * dodani a doruceni a jeji pisemnosti (dmFiles).
 */
public class WsDsDmOperationsMessageDownloadResult extends WsDsResult {

	/**
	 * Null until set.
	 */
	private WsDsMessageEnvelope returnedMessageEnvelope;
	private List<WsDsDmFile> files = new ArrayList<WsDsDmFile>();

	public WsDsMessageEnvelope getReturnedMessageEnvelope() {
		return returnedMessageEnvelope;
	}

	public void setReturnedMessageEnvelope(WsDsMessageEnvelope returnedMessageEnvelope) {
		this.returnedMessageEnvelope = returnedMessageEnvelope;
	}

	/** Pisemnosti zpravy; nikdy null. */
	public List<WsDsDmFile> getFiles() {
		return files;
	}

	/**
	 * Null becomes an empty list, keeping getFiles non-null. A list passed in is stored, not
	 * copied.
	 */
	public void setFiles(List<WsDsDmFile> files) {
		this.files = files != null ? files : new ArrayList<WsDsDmFile>();
	}
}
