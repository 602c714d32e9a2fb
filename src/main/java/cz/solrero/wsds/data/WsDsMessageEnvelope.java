package cz.solrero.wsds.data;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Obalka datove zpravy (dmDm bez pisemnosti) tak, jak ji vraci sluzba datovych schranek v seznamech
 * zprav (dmRecord), v dorucence (dmDelivery) a ve stazene zprave (dmReturnedMessage), a jak se
 * zadava pri odeslani zpravy (dmEnvelope). Nazvy odpovidaji prvkum sluzby bez predpony "dm"
 * (dmAnnotation = annotation).
 */
public class WsDsMessageEnvelope {

	/** stav zpravy: dodana do schranky */
	public static final int STAV_DODANA = 4;
	/** stav zpravy: dorucena fikci */
	public static final int STAV_DORUCENA_FIKCI = 5;
	/** stav zpravy: dorucena prihlasenim */
	public static final int STAV_DORUCENA_PRIHLASENIM = 6;
	/** stav zpravy: prectena (stazena) */
	public static final int STAV_PRECTENA = 7;

	/**
	 * Every field may be null. Which ones are filled depends on the operation that produced or
	 * takes the envelope.
	 */
	private String dmID;
	private String dbIDSender;
	private String sender;
	private String senderAddress;
	private String dbIDRecipient;
	private String recipient;
	private String recipientAddress;
	private String toHands;
	private String annotation;
	private String senderRefNumber;
	private String recipientRefNumber;
	/**
	 * Integer rather than int, so a status the service left out stays null; compare it with the
	 * STAV_ constants. Statuses 4, 5 and 6 are the ones FILTR_NEPRECTENE selects: 2^4 + 2^5 + 2^6
	 * = 16 + 32 + 64 = 112.
	 */
	private Integer messageStatus;
	/**
	 * A message is delivered before it is accepted, so deliveryTime is set no later than
	 * acceptanceTime. An envelope can have a delivery time and still no acceptance time.
	 */
	private XMLGregorianCalendar deliveryTime;
	private XMLGregorianCalendar acceptanceTime;

	/** Identifikator datove zpravy (dmID). */
	public String getDmID() {
		return dmID;
	}

	public void setDmID(String dmID) {
		this.dmID = dmID;
	}

	/** ID schranky odesilatele (dbIDSender). */
	public String getDbIDSender() {
		return dbIDSender;
	}

	public void setDbIDSender(String dbIDSender) {
		this.dbIDSender = dbIDSender;
	}

	/** Nazev odesilatele (dmSender). */
	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	/** Adresa odesilatele (dmSenderAddress). */
	public String getSenderAddress() {
		return senderAddress;
	}

	public void setSenderAddress(String senderAddress) {
		this.senderAddress = senderAddress;
	}

	/** ID schranky adresata (dbIDRecipient). */
	public String getDbIDRecipient() {
		return dbIDRecipient;
	}

	public void setDbIDRecipient(String dbIDRecipient) {
		this.dbIDRecipient = dbIDRecipient;
	}

	/** Nazev adresata (dmRecipient). */
	public String getRecipient() {
		return recipient;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}

	/** Adresa adresata (dmRecipientAddress). */
	public String getRecipientAddress() {
		return recipientAddress;
	}

	public void setRecipientAddress(String recipientAddress) {
		this.recipientAddress = recipientAddress;
	}

	/** K rukam (dmToHands). */
	public String getToHands() {
		return toHands;
	}

	public void setToHands(String toHands) {
		this.toHands = toHands;
	}

	/** Vec zpravy (dmAnnotation). */
	public String getAnnotation() {
		return annotation;
	}

	public void setAnnotation(String annotation) {
		this.annotation = annotation;
	}

	/** Cislo jednaci odesilatele (dmSenderRefNumber). */
	public String getSenderRefNumber() {
		return senderRefNumber;
	}

	public void setSenderRefNumber(String senderRefNumber) {
		this.senderRefNumber = senderRefNumber;
	}

	/** Cislo jednaci adresata (dmRecipientRefNumber). */
	public String getRecipientRefNumber() {
		return recipientRefNumber;
	}

	public void setRecipientRefNumber(String recipientRefNumber) {
		this.recipientRefNumber = recipientRefNumber;
	}

	/** Stav zpravy (dmMessageStatus, 1 az 10), null pokud ho sluzba neuvedla. */
	public Integer getMessageStatus() {
		return messageStatus;
	}

	public void setMessageStatus(Integer messageStatus) {
		this.messageStatus = messageStatus;
	}

	/** Cas dodani do schranky adresata (dmDeliveryTime), null dokud nebyla dodana. */
	public XMLGregorianCalendar getDeliveryTime() {
		return deliveryTime;
	}

	public void setDeliveryTime(XMLGregorianCalendar deliveryTime) {
		this.deliveryTime = deliveryTime;
	}

	/** Cas doruceni (dmAcceptanceTime), null dokud nebyla dorucena. */
	public XMLGregorianCalendar getAcceptanceTime() {
		return acceptanceTime;
	}

	public void setAcceptanceTime(XMLGregorianCalendar acceptanceTime) {
		this.acceptanceTime = acceptanceTime;
	}

	/**
	 * ID and annotation joined by a space. For example, ID "123" and annotation "Invoice" give
	 * "123 Invoice"; a missing value prints as "null".
	 */
	public String toString() {
		return dmID + " " + annotation;
	}
}
