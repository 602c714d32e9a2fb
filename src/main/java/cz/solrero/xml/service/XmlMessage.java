package cz.solrero.xml.service;

import cz.solrero.wsds.data.WsDsDmFile;
import cz.solrero.wsds.data.WsDsMessageEnvelope;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Datova zprava ulozena v souboru XML: jeji obalka, pisemnosti a soubor, do ktereho byla zapsana
 * (u stazenych zprav) nebo ze ktereho byla nactena (u odesilanych zprav).
 */
public class XmlMessage {

	private WsDsMessageEnvelope envelope;
	private List<WsDsDmFile> files;
	private File file;

	public XmlMessage(WsDsMessageEnvelope envelope, List<WsDsDmFile> files, File file) {
		this.envelope = envelope;
		// A null list becomes an empty one, so getFiles never returns null. A list that is passed
		// in is kept as it is, not copied.
		this.files = files != null ? files : new ArrayList<WsDsDmFile>();
		this.file = file;
	}

	/** ID zpravy, null u zpravy, ktera jeste nebyla odeslana. */
	public String getDmID() {
		return envelope != null ? envelope.getDmID() : null;
	}

	public WsDsMessageEnvelope getEnvelope() {
		return envelope;
	}

	public List<WsDsDmFile> getFiles() {
		return files;
	}

	/** Soubor XML se zpravou. */
	public File getFile() {
		return file;
	}

	public String toString() {
		// With no envelope or no ID the text starts with "null". With no file it ends in a single
		// space.
		return getDmID() + " " + (file != null ? file.getPath() : "");
	}
}
