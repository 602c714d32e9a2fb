package cz.solrero.wsds.data;

/**
 * Pisemnost (priloha) datove zpravy - prvek dmFile: typ obsahu (dmMimeType), druh pisemnosti
 * (dmFileMetaType: "main" pro hlavni, "enclosure" pro ostatni), nazev souboru (dmFileDescr)
 * a obsah (v SOAP zprave dmEncodedContent v base64).
 */
public class WsDsDmFile {

	/** druh hlavni pisemnosti */
	public static final String META_MAIN = "main";
	/** druh pisemnosti prilohy */
	public static final String META_ENCLOSURE = "enclosure";

	private String mimeType;
	private String metaType;
	private String description;
	/**
	 * Raw bytes, not base64. The array passed in is stored as is, so later changes by the caller
	 * show here.
	 */
	private byte[] content;

	public WsDsDmFile() {
	}

	/**
	 * Arguments run description, MIME type, meta type, content, which is not the field order. The
	 * three Strings are easy to swap.
	 */
	public WsDsDmFile(String description, String mimeType, String metaType, byte[] content) {
		this.description = description;
		this.mimeType = mimeType;
		this.metaType = metaType;
		this.content = content;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public String getMetaType() {
		return metaType;
	}

	public void setMetaType(String metaType) {
		this.metaType = metaType;
	}

	/** Nazev souboru pisemnosti (dmFileDescr). */
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}
}
