package cz.solrero.xml.service;

import cz.solrero.wsds.WsDsAll;
import cz.solrero.wsds.data.WsDsDmOperationsCreateMessageResult;

import java.io.IOException;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Prenos datovych zprav mezi sluzbou datovych schranek a soubory XML: stazeni prijatych zprav
 * do adresare (kazda zprava do vlastniho souboru &lt;dmID&gt;.xml) a odeslani zprav popsanych
 * v souboru XML.
 * <p>
 * Soubor zpravy ma korenovy prvek message (soubor k odeslani muze mit koren messages s vice
 * prvky message) a v nem prvky s nazvy podle sluzby: dmID, dbIDSender, dmSender, dmSenderAddress,
 * dbIDRecipient, dmRecipient, dmRecipientAddress, dmToHands, dmAnnotation, dmSenderRefNumber,
 * dmRecipientRefNumber, dmMessageStatus, dmDeliveryTime, dmAcceptanceTime a dmFiles s prvky
 * dmFile (atributy dmMimeType, dmFileMetaType, dmFileDescr; obsah v podrizenem prvku
 * dmEncodedContent v base64, u odesilane zpravy misto nej muze byt atribut path s cestou k souboru,
 * relativni k adresari souboru XML).
 */
public interface XmlCreateDownloadMessagesService {

	/**
	 * Stahne vsechny prijate zpravy dodane v zadanem obdobi.
	 *
	 * @param wsDsAll pripojeni ke schrance
	 * @param downloadDir adresar, do ktereho se zpravy ulozi
	 * @param configDir adresar se zaznamem jiz stazenych zprav
	 * @param pokracovatPriChybe true = zprava, kterou se nepodari stahnout, se preskoci a pokracuje se
	 *        dalsi; false = prvni chyba ukonci stahovani vyjimkou
	 * @param fromTime od
	 * @param toTime do
	 * @return stazene zpravy
	 */
	public List<XmlMessage> downloadMessagesInXml(WsDsAll wsDsAll, String downloadDir, String configDir,
			boolean pokracovatPriChybe, XMLGregorianCalendar fromTime, XMLGregorianCalendar toTime) throws IOException;

	/**
	 * Stahne jen dosud neprectene prijate zpravy (a ty, ktere jeste nejsou v zaznamu v configDir)
	 * a oznaci je ve schrance jako stazene; parametry jako u downloadMessagesInXml.
	 */
	public List<XmlMessage> downloadUnreadMessagesInXml(WsDsAll wsDsAll, String downloadDir, String configDir,
			boolean pokracovatPriChybe, XMLGregorianCalendar fromTime, XMLGregorianCalendar toTime) throws IOException;

	/**
	 * Odesle zpravy popsane v souboru XML.
	 *
	 * @param wsDsAll pripojeni ke schrance odesilatele
	 * @param messageFile soubor se zpravou (zpravami)
	 * @param pokracovatPriChybe true = zprava, kterou se nepodari odeslat, se zapise do vysledku
	 *        s kodem {@link #STATUS_CHYBA_KLIENTA} a pokracuje se dalsi; false = prvni chyba
	 *        ukonci odesilani vyjimkou
	 * @return vysledek odeslani kazde zpravy v poradi souboru
	 */
	public List<WsDsDmOperationsCreateMessageResult> sendMessageInXml(WsDsAll wsDsAll, String messageFile,
			boolean pokracovatPriChybe) throws IOException;

	/** kod stavu zpravy, kterou se nepodarilo odeslat kvuli chybe na strane programu nebo spojeni */
	public static final String STATUS_CHYBA_KLIENTA = "-1";
}
