package cz.solrero.wsds.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Vysledek operace GetListOfReceivedMessages: obalky prijatych zprav (dmRecords/dmRecord) v zadanem
 * rozsahu (dmOffset, dmLimit) a stav provedeni.
 */
public class WsDsDmInfoListOfReceivedMessagesResult extends WsDsResult {

	private List<WsDsMessageEnvelope> messageEnvelopes = new ArrayList<WsDsMessageEnvelope>();

	/** Obalky zprav v poradi, jak je sluzba vratila; nikdy null. */
	public List<WsDsMessageEnvelope> getMessageEnvelopes() {
		return messageEnvelopes;
	}

	/**
	 * Null becomes an empty list, so getMessageEnvelopes never returns null. A list passed in is
	 * stored, not copied.
	 */
	public void setMessageEnvelopes(List<WsDsMessageEnvelope> messageEnvelopes) {
		this.messageEnvelopes = messageEnvelopes != null ? messageEnvelopes : new ArrayList<WsDsMessageEnvelope>();
	}
}
