/*
 * Starts the data-box service on a temporary folder holding two received messages, one with valid
 * base64 content and one whose content is not base64, and connects a WsDsAll client to it. The
 * download tests save received messages as XML files, keep a record of downloaded ids and check
 * whether a failing message is skipped or stops the run. The send test reads a send file of two
 * messages and checks what the service stored. The service is stopped after each test.
 */
package cz.solrero.xml.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cz.solrero.wsds.WsDsAll;
import cz.solrero.wsds.WsDsException;
import cz.solrero.wsds.data.WsDsDmOperationsCreateMessageResult;
import cz.solrero.wsds.data.WsDsMessageEnvelope;
import cz.solrero.wsds.impl.WsDsAllImpl;
import cz.solrero.wsds.impl.WsDsUtil;
import cz.solrero.xml.service.XmlMessage;
import isds.DataBoxService;

/**
 * Received data-box messages downloaded into XML files and messages of a send file sent, as
 * DatoveSchrankyExportImportWorker does it, over the stand-in of the data-box web service (stubs/isds) holding the messages in a folder.
 */
public class XmlCreateDownloadMessagesImplTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The folder the service reads received messages from; sent messages appear under its sent
	 * subfolder.
	 */
	private File messages;
	private DataBoxService service;
	private WsDsAll schranka;

	@Before
	public void service() throws Exception {
		messages = folder.newFolder("schranka");
		message("1001", "Výzva k doplnění", Base64.getEncoder().encodeToString("Doplňte prosím žádost.".getBytes(StandardCharsets.UTF_8)));
		// Its content is not base64, so downloading this message fails.
		message("1002", "Rozhodnutí", "není base64");
		service = new DataBoxService(0, messages, "uzivatel", "heslo");
		// The client signs in with the same user name and password the service was started with.
		schranka = new WsDsAllImpl(service.getUrl(), "uzivatel", "heslo");
	}

	@After
	public void stop() {
		service.stop();
	}

	/** A received message in the service's folder, unread; its document holds content (base64). */
	private void message(String dmID, String annotation, String content) throws Exception {
		// Each message is one XML file named by its id, so writing the file again replaces the
		// message.
		Files.write(new File(messages, dmID + ".xml").toPath(), ("<message><dmID>" + dmID + "</dmID><dbIDSender>abc1234</dbIDSender>"
				+ "<dmSender>Městský úřad</dmSender><dbIDRecipient>xyz9876</dbIDRecipient><dmAnnotation>" + annotation + "</dmAnnotation>"
				+ "<dmMessageStatus>4</dmMessageStatus><dmDeliveryTime>2024-03-05T10:15:00.000+01:00</dmDeliveryTime><dmFiles>"
				+ "<dmFile dmMimeType=\"text/plain\" dmFileMetaType=\"main\" dmFileDescr=\"vyzva.txt\"><dmEncodedContent>" + content
				+ "</dmEncodedContent></dmFile></dmFiles></message>").getBytes(StandardCharsets.UTF_8));
	}

	private List<String> unread() {
		List<String> ids = new ArrayList<String>();
		// Asks for received messages with the unread filter and returns their ids.
		for (WsDsMessageEnvelope envelope : schranka.getListOfReceivedMessages(null, null, null, WsDsAll.FILTR_NEPRECTENE, null, null)
				.getMessageEnvelopes()) {
			ids.add(envelope.getDmID());
		}
		return ids;
	}

	@Test
	public void receivedMessagesAreSavedAsXmlSkippingOneThatFails() throws Exception {
		File dir = folder.newFolder("zpravy");
		// true lets the download go on past a failing message; the date range covers the messages'
		// delivery time.
		List<XmlMessage> saved = new XmlCreateDownloadMessagesImpl().downloadMessagesInXml(schranka, dir.getPath(), null, true,
				WsDsUtil.getXMLGregorianCalendar(2008, 1, 1), WsDsUtil.getXMLGregorianCalendar(WsDsUtil.MAX_YEAR, 1, 1));

		// Only 1001 is saved; 1002 fails on its content and is skipped.
		assertEquals(1, saved.size());
		File xml = new File(dir, "1001.xml");
		assertEquals(xml, saved.get(0).getFile());
		String text = new String(Files.readAllBytes(xml.toPath()), StandardCharsets.UTF_8);
		assertTrue(text, text.contains("<dmAnnotation>Výzva k doplnění</dmAnnotation>"));
		assertTrue(text, text.contains("<dbIDSender>abc1234</dbIDSender>"));
		assertTrue(text, text.contains("dmFileDescr=\"vyzva.txt\""));
		assertTrue(text, text.contains(Base64.getEncoder().encodeToString("Doplňte prosím žádost.".getBytes(StandardCharsets.UTF_8))));
		// The saved message also carries its decoded documents, here the original UTF-8 text.
		assertEquals("Doplňte prosím žádost.", new String(saved.get(0).getFiles().get(0).getContent(), StandardCharsets.UTF_8));
		// With null where the unread test passes its config folder, the record of downloaded
		// messages is written into the target folder.
		assertTrue(new File(dir, XmlCreateDownloadMessagesImpl.ZAZNAM_STAZENYCH).isFile());

		try {
			// With false, a failing message ends the call with a WsDsException whose message names
			// the document's description.
			new XmlCreateDownloadMessagesImpl().downloadMessagesInXml(schranka, dir.getPath(), null, false, null, null);
			fail("without pokracovatPriChybe the failed message stops the download");
		} catch (WsDsException expected) {
			assertTrue(expected.getMessage(), expected.getMessage().contains("vyzva.txt"));
		}
	}

	@Test
	public void unreadMessagesAreDownloadedOnceAndMarked() throws Exception {
		File dir = folder.newFolder("neprectene");
		File config = folder.newFolder("config");
		XmlCreateDownloadMessagesImpl impl = new XmlCreateDownloadMessagesImpl();
		// Only 1001 downloads; 1002 fails and is skipped because the flag is true.
		assertEquals(1, impl.downloadUnreadMessagesInXml(schranka, dir.getPath(), config.getPath(), true, null, null).size());
		assertTrue(new File(config, XmlCreateDownloadMessagesImpl.ZAZNAM_STAZENYCH).isFile());
		// Downloading marks 1001 as read, so only 1002 stays unread.
		assertEquals("the downloaded message is marked", List.of("1002"), unread());

		// its mark is lost: the message in the record is not downloaded again
		message("1001", "Výzva k doplnění", "");
		// The rewritten 1001 is unread again and has empty content, but the record in the config
		// folder keeps it from being downloaded. 1002 still fails, so nothing is returned.
		assertEquals(0, impl.downloadUnreadMessagesInXml(schranka, dir.getPath(), config.getPath(), true, null, null).size());
	}

	@Test
	public void messagesOfTheSendFileAreSentWithTheirDocuments() throws Exception {
		File dir = folder.newFolder("odeslat");
		Files.write(new File(dir, "zadost.txt").toPath(), "Žádost o vydání".getBytes(StandardCharsets.UTF_8));
		File file = new File(dir, "zpravy.xml");
		// The first message has one document given by a path relative to the send file's folder
		// and one given inline as base64; the second message adds dmToHands.
		Files.write(file.toPath(), ("<messages><message><dbIDRecipient>abc1234</dbIDRecipient><dmAnnotation>Žádost</dmAnnotation>"
				+ "<dmFiles><dmFile path=\"zadost.txt\"/><dmFile dmFileDescr=\"priloha.txt\"><dmEncodedContent>"
				+ Base64.getEncoder().encodeToString("Příloha".getBytes(StandardCharsets.UTF_8)) + "</dmEncodedContent></dmFile></dmFiles>"
				+ "</message><message><dbIDRecipient>def5678</dbIDRecipient><dmAnnotation>Odpověď</dmAnnotation><dmToHands>Jan Novák</dmToHands>"
				+ "<dmFiles><dmFile path=\"zadost.txt\"/></dmFiles></message></messages>").getBytes(StandardCharsets.UTF_8));

		List<WsDsDmOperationsCreateMessageResult> sent = new XmlCreateDownloadMessagesImpl().sendMessageInXml(schranka, file.getPath(), false);

		assertEquals(2, sent.size());
		List<String> annotations = new ArrayList<String>();
		for (WsDsMessageEnvelope envelope : schranka.getListOfSentMessages(null, null, null, WsDsAll.FILTR_VSE, null, null)
				.getMessageEnvelopes()) {
			annotations.add(envelope.getDmID() + " " + envelope.getDbIDRecipient() + " " + envelope.getAnnotation());
		}
		// Results come back in the file's order, each with the id the service assigned, and the
		// service lists the sent messages in the same order.
		assertEquals(List.of(sent.get(0).getDmID() + " abc1234 Žádost", sent.get(1).getDmID() + " def5678 Odpověď"), annotations);
		assertTrue(sent.get(0).isOk() && sent.get(1).isOk());
		String first = new String(Files.readAllBytes(new File(messages, "sent/" + sent.get(0).getDmID() + ".xml").toPath()), StandardCharsets.UTF_8);
		// The document read from a path got the main meta type and a text/plain mime type, and it
		// is stored as base64 of the file's bytes.
		assertTrue(first, first.contains("dmFileDescr=\"zadost.txt\" dmFileMetaType=\"main\" dmMimeType=\"text/plain\"><dmEncodedContent>"
				+ Base64.getEncoder().encodeToString("Žádost o vydání".getBytes(StandardCharsets.UTF_8))));
		// The inline document became an enclosure.
		assertTrue(first, first.contains("dmFileDescr=\"priloha.txt\" dmFileMetaType=\"enclosure\""));
	}
}
