package cz.solrero.wsds.data;

/**
 * Vysledek operace GetDeliveryInfo (dorucenka): obalka zpravy (dmDelivery/dmDm) doplnena o cas
 * dodani, cas doruceni a stav zpravy.
 */
public class WsDsDmInfoGetDeliveryInfoResult extends WsDsResult {

	/**
	 * Null until set. It carries the message's delivery time, acceptance time and status.
	 */
	private WsDsMessageEnvelope returnedMessageEnvelope;

	public WsDsMessageEnvelope getReturnedMessageEnvelope() {
		return returnedMessageEnvelope;
	}

	public void setReturnedMessageEnvelope(WsDsMessageEnvelope returnedMessageEnvelope) {
		this.returnedMessageEnvelope = returnedMessageEnvelope;
	}
}
