package cz.solrero.xml.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import cz.solrero.wsds.WsDsAll;
import cz.solrero.wsds.WsDsException;
import cz.solrero.wsds.impl.WsDsAllImpl;
import cz.solrero.wsds.impl.WsDsUtil;
import cz.solrero.xml.service.XmlMessage;

/**
 * Received data-box messages downloaded into XML files, as DatoveSchrankyExportImportWorker does it,
 * over a stand-in of the data-box web service on 127.0.0.1 answering the SOAP calls of WsDsAllImpl.
 */
public class XmlCreateDownloadMessagesImplTest {

	private static final String OK = "<dmStatus><dmStatusCode>0000</dmStatusCode><dmStatusMessage>Provedeno.</dmStatusMessage></dmStatus>";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private HttpServer server;
	/** operations called, with the part of the service ("dz/GetListOfReceivedMessages" ...) */
	private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	private String authorization;
	private WsDsAll schranka;

	@Before
	public void service() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/DS/", this::answer);
		server.start();
		schranka = new WsDsAllImpl("http://127.0.0.1:" + server.getAddress().getPort() + "/DS", "uzivatel", "heslo");
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange ex) throws java.io.IOException {
		String request = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		authorization = ex.getRequestHeaders().getFirst("Authorization");
		Matcher op = Pattern.compile("<(?:\\w+:)?(\\w+) xmlns(?::\\w+)?=\"http://isds.czechpoint.cz/v20\"").matcher(request);
		String operation = op.find() ? op.group(1) : "?";
		Matcher id = Pattern.compile("dmID>(\\w+)<").matcher(request);
		String dmID = id.find() ? id.group(1) : null;
		calls.add(ex.getRequestURI().getPath().substring(4) + "/" + operation + (dmID != null ? "/" + dmID : ""));
		String body;
		if (operation.equals("GetListOfReceivedMessages")) {
			body = "<dmRecords>" + record("1001", "Výzva k doplnění") + record("1002", "Rozhodnutí") + "</dmRecords>" + OK;
		} else if (operation.equals("MessageDownload") && "1002".equals(dmID)) {
			body = "<dmStatus><dmStatusCode>1219</dmStatusCode><dmStatusMessage>Zpráva nebyla nalezena.</dmStatusMessage></dmStatus>";
		} else if (operation.equals("MessageDownload")) {
			body = "<dmReturnedMessage><dmDm>" + record(dmID, "Výzva k doplnění").replace("dmRecord>", "x>")
					+ "<dmFiles><dmFile dmMimeType=\"text/plain\" dmFileMetaType=\"main\" dmFileDescr=\"vyzva.txt\"><dmEncodedContent>"
					+ Base64.getEncoder().encodeToString("Doplňte prosím žádost.".getBytes(StandardCharsets.UTF_8))
					+ "</dmEncodedContent></dmFile></dmFiles></dmDm></dmReturnedMessage>" + OK;
		} else {
			body = OK;
		}
		byte[] response = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<SOAP-ENV:Body><p:" + operation + "Response xmlns:p=\"http://isds.czechpoint.cz/v20\" xmlns=\"http://isds.czechpoint.cz/v20\">"
				+ body + "</p:" + operation + "Response></SOAP-ENV:Body></SOAP-ENV:Envelope>").getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
		ex.sendResponseHeaders(200, response.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(response);
		}
	}

	private static String record(String dmID, String annotation) {
		return "<dmRecord><dmID>" + dmID + "</dmID><dbIDSender>abc1234</dbIDSender><dmSender>Městský úřad</dmSender>"
				+ "<dbIDRecipient>xyz9876</dbIDRecipient><dmAnnotation>" + annotation + "</dmAnnotation>"
				+ "<dmMessageStatus>4</dmMessageStatus><dmDeliveryTime>2024-03-05T10:15:00.000+01:00</dmDeliveryTime></dmRecord>";
	}

	@Test
	public void receivedMessagesAreSavedAsXmlSkippingOneThatFails() throws Exception {
		File dir = folder.newFolder("zpravy");
		List<XmlMessage> saved = new XmlCreateDownloadMessagesImpl().downloadMessagesInXml(schranka, dir.getPath(), null, true,
				WsDsUtil.getXMLGregorianCalendar(2008, 1, 1), WsDsUtil.getXMLGregorianCalendar(WsDsUtil.MAX_YEAR, 1, 1));

		assertEquals(1, saved.size());
		assertEquals("Basic " + Base64.getEncoder().encodeToString("uzivatel:heslo".getBytes(StandardCharsets.UTF_8)), authorization);
		assertEquals(List.of("dz/GetListOfReceivedMessages", "dx/MessageDownload/1001", "dx/MessageDownload/1002"), calls);
		File xml = new File(dir, "1001.xml");
		assertEquals(xml, saved.get(0).getFile());
		String text = new String(Files.readAllBytes(xml.toPath()), StandardCharsets.UTF_8);
		assertTrue(text, text.contains("<dmAnnotation>Výzva k doplnění</dmAnnotation>"));
		assertTrue(text, text.contains("<dbIDSender>abc1234</dbIDSender>"));
		assertTrue(text, text.contains("dmFileDescr=\"vyzva.txt\""));
		assertTrue(text, text.contains(Base64.getEncoder().encodeToString("Doplňte prosím žádost.".getBytes(StandardCharsets.UTF_8))));
		assertEquals("Doplňte prosím žádost.", new String(saved.get(0).getFiles().get(0).getContent(), StandardCharsets.UTF_8));
		assertTrue(new File(dir, XmlCreateDownloadMessagesImpl.ZAZNAM_STAZENYCH).isFile());

		try {
			new XmlCreateDownloadMessagesImpl().downloadMessagesInXml(schranka, dir.getPath(), null, false, null, null);
			fail("without pokracovatPriChybe the failed message stops the download");
		} catch (WsDsException expected) {
			assertEquals("1219", expected.getStatusCode());
		}
	}

	@Test
	public void unreadMessagesAreDownloadedOnceAndMarked() throws Exception {
		File dir = folder.newFolder("neprectene");
		File config = folder.newFolder("config");
		XmlCreateDownloadMessagesImpl impl = new XmlCreateDownloadMessagesImpl();
		assertEquals(1, impl.downloadUnreadMessagesInXml(schranka, dir.getPath(), config.getPath(), true, null, null).size());
		assertTrue(calls.contains("dz/MarkMessageAsDownloaded/1001"));
		assertTrue(new File(config, XmlCreateDownloadMessagesImpl.ZAZNAM_STAZENYCH).isFile());

		calls.clear();
		assertEquals(0, impl.downloadUnreadMessagesInXml(schranka, dir.getPath(), config.getPath(), true, null, null).size());
		assertEquals("the message in the record is not downloaded again",
				List.of("dz/GetListOfReceivedMessages", "dx/MessageDownload/1002"), calls);
	}
}
