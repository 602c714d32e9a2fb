package cz.solrero.postoffice.dokumenty;

import java.util.HashMap;

/**
 * Holds the ids for one document sheet plus arbitrary key-value data and an attached document
 * object.
 */
public class DokSheetMetaData  {
	
	private Integer dokId;
	private Integer sheetId;
	private Integer addrId;
	private HashMap values = new HashMap();
	private Object document;
	
	
	
	/**
	 * Null keys are ignored; an idUserAddr key, in any case, also sets addrId when its value
	 * parses as an integer.
	 */
	public void putValue(Object key, Object value) {
		if (key == null) return;
		values.put(key, value);
		if (key.toString().equalsIgnoreCase("idUserAddr")){
			try {
				// A non-numeric value leaves addrId unchanged, while a null value throws.
				this.setAddrId(new Integer(value.toString()));
			} catch (NumberFormatException e) {
			}
		}
	}
	
	public Object getValue(Object key) {
		return values.get(key);
	}


	/**
	 * @return Returns the sheetId.
	 */
	public Integer getSheetId() {
		return sheetId;
	}
	/**
	 * @param dokId The dokId to set.
	 */
	public void setDokId(Integer dokId) {
		this.dokId = dokId;
	}
	/**
	 * @param sheetId The sheetId to set.
	 */
	public void setSheetId(Integer sheetId) {
		this.sheetId = sheetId;
	}
	/**
	 * @param addrId The addrId to set.
	 */
	public void setAddrId(Integer addrId) {
		this.addrId = addrId;
	}
	/**
	 * @param document The document to set.
	 */
	public void setDocument(Object document) {
		this.document = document;
	}
	/**
	 * @return Returns the dokId.
	 */
	public Integer getDokId() {
		return dokId;
	}
	/**
	 * @return Returns the addrId.
	 */
	public Integer getAddrId() {
		return addrId;
	}

	/**
	 * @return Returns the document.
	 */
	public Object getDocument() {
		return document;
	}

	public DokSheetMetaData() {
		super();
	}
	
	public DokSheetMetaData(Integer dokId, Integer sheetId, Integer addrId) {
		super();
		setDokId(dokId);
		setSheetId(sheetId);
		setAddrId(addrId);
	}

	/**
	 * Only dokId and sheetId are shown; addrId and values are left out.
	 */
	public String toString() {
		return "DokSheetMeta [dokId="+getDokId()+"; sheetId="+getSheetId()+"]";
	}
}
