package cz.solrero.wsds;

import cz.solrero.wsds.data.WsDsDmFile;
import cz.solrero.wsds.data.WsDsDmInfoGetDeliveryInfoResult;
import cz.solrero.wsds.data.WsDsDmInfoListOfReceivedMessagesResult;
import cz.solrero.wsds.data.WsDsDmInfoListOfSentMessagesResult;
import cz.solrero.wsds.data.WsDsDmOperationsCreateMessageResult;
import cz.solrero.wsds.data.WsDsDmOperationsMessageDownloadResult;
import cz.solrero.wsds.data.WsDsMessageEnvelope;

import java.math.BigInteger;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Operace webove sluzby informacniho systemu datovych schranek (ISDS), ktere program pouziva,
 * v kontextu jedne prihlasene schranky.
 * <p>
 * Chyby (nedostupna sluzba, odmitnute prihlaseni, SOAP Fault, stav jiny nez 0000) hlasi vyjimkou
 * {@link WsDsException}; jen createMessage vraci odmitnuti zpravy jako stav ve vysledku.
 */
public interface WsDsAll {

	/** filtr stavu zprav: vsechny zpravy */
	public static final String FILTR_VSE = "-1";

	/**
	 * Filtr stavu zprav: dodane a dorucene, ale dosud neprectene (nestazene) zpravy - stavy 4, 5
	 * a 6 jako soucet 2^stav.
	 */
	public static final String FILTR_NEPRECTENE = "112";

	/**
	 * Seznam prijatych zprav (GetListOfReceivedMessages).
	 *
	 * @param fromTime od (dmFromTime)
	 * @param toTime do (dmToTime)
	 * @param recipientOrgUnitNum cislo organizacni jednotky adresata, null = vsechny
	 * @param statusFilter filtr stavu zprav ({@link #FILTR_VSE}, {@link #FILTR_NEPRECTENE} ...)
	 * @param offset poradi prvni vracene zpravy, od 1
	 * @param limit nejvyssi pocet vracenych zprav
	 */
	public WsDsDmInfoListOfReceivedMessagesResult getListOfReceivedMessages(XMLGregorianCalendar fromTime,
			XMLGregorianCalendar toTime, BigInteger recipientOrgUnitNum, String statusFilter, BigInteger offset,
			BigInteger limit);

	/**
	 * Seznam odeslanych zprav (GetListOfSentMessages); parametry jako u
	 * {@link #getListOfReceivedMessages}, misto adresata organizacni jednotka odesilatele.
	 */
	public WsDsDmInfoListOfSentMessagesResult getListOfSentMessages(XMLGregorianCalendar fromTime,
			XMLGregorianCalendar toTime, BigInteger senderOrgUnitNum, String statusFilter, BigInteger offset,
			BigInteger limit);

	/** Dorucenka zpravy (GetDeliveryInfo): obalka s casem dodani a doruceni. */
	public WsDsDmInfoGetDeliveryInfoResult getDeliveryInfo(String dmID);

	/** Stazeni prijate zpravy vcetne pisemnosti (MessageDownload). */
	public WsDsDmOperationsMessageDownloadResult messageDownload(String dmID);

	/** Oznaci prijatou zpravu jako stazenou, tj. prectenou (MarkMessageAsDownloaded). */
	public void markMessageAsDownloaded(String dmID);

	/**
	 * Odeslani zpravy (CreateMessage).
	 *
	 * @param envelope obalka: adresat (dbIDRecipient), vec (annotation), pripadne k rukam a cisla
	 *        jednaci
	 * @param files pisemnosti, prvni by mela mit druh "main"
	 * @return ID nove zpravy a stav; odmitnuti sluzbou se vraci jako stav, ne vyjimkou
	 */
	public WsDsDmOperationsCreateMessageResult createMessage(WsDsMessageEnvelope envelope, List<WsDsDmFile> files);
}
