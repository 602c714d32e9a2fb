// Stand-in for the data-box (datové schránky) web service that the program's client
// cz.solrero.wsds.impl.WsDsAllImpl calls with SOAP 1.1 over HTTP; the service can't be had here.
// It listens on 127.0.0.1 and answers the calls of the download of received messages
// (Datové schránky ▸ Příjmout, Příjmout vše), of sending (Odeslat) and of the control files
// (Stáhnout kontrolní soubory), under any base address, in its two parts:
//   .../dz  GetListOfReceivedMessages, GetListOfSentMessages (dmFromTime, dmToTime, dmStatusFilter,
//           dmOffset, dmLimit)
//           MarkMessageAsDownloaded (dmID): the message's dmMessageStatus becomes 7 in its file
//           GetDeliveryInfo (dmID of a received or sent message): its envelope, times and state
//   .../dx  MessageDownload (dmID)
//           CreateMessage (dmEnvelope, dmFiles): the message is kept as a file in the folder's
//           sub-folder sent/, with a new dmID (one above the highest held), delivered and accepted
//           at once (dmDeliveryTime and dmAcceptanceTime now, dmMessageStatus 6); answers its dmID
// Other operations get a SOAP Fault. Requests must log in (HTTP Basic) with the login and password
// it is given, else HTTP 401.
// The messages are the *.xml files of the folder it is given, one received message each, in the
// form the program saves downloaded messages in (root message with dmID, dbIDSender, dmSender,
// dmAnnotation, ..., dmMessageStatus, dmDeliveryTime and dmFiles/dmFile with dmEncodedContent,
// see cz.solrero.xml.service.XmlCreateDownloadMessagesService); a message without dmMessageStatus
// is delivered and unread (4). The sent messages are the files of its sub-folder sent/, in the same form.
//
// Start: JAVA_TOOL_OPTIONS="-Disds.dir=FOLDER -Disds.login=LOGIN -Disds.password=PASSWORD -Disds.port=PORT"
//        mvn -B -q process-classes exec:exec -Dmain.class=isds.DataBoxService
// (no port: a free one); it prints the service's address for Nastavení ▸ Datové schránky.
package isds;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class DataBoxService implements HttpHandler {

	static final String NAMESPACE = "http://isds.czechpoint.cz/v20";
	static final String SOAP_NAMESPACE = "http://schemas.xmlsoap.org/soap/envelope/";
	/** the operations of each part of the service */
	static final Map<String, List<String>> PARTS = Map.of("dz", List.of("GetListOfReceivedMessages",
			"GetListOfSentMessages", "GetDeliveryInfo", "MarkMessageAsDownloaded"), "dx", List.of("MessageDownload", "CreateMessage"));
	/** the elements of a delivery beside the envelope */
	static final List<String> DELIVERY = List.of("dmDeliveryTime", "dmAcceptanceTime", "dmMessageStatus");
	/** the attributes of the envelope CreateMessage keeps */
	static final List<String> ENVELOPE = List.of("dbIDRecipient", "dmToHands", "dmAnnotation", "dmRecipientRefNumber",
			"dmSenderRefNumber");

	private final File dir;
	private final File sent;
	private final String authorization;
	private final HttpServer server;

	public DataBoxService(int port, File dir, String login, String password) throws IOException {
		this.dir = dir;
		sent = new File(dir, "sent");
		authorization = "Basic " + Base64.getEncoder().encodeToString((login + ":" + password).getBytes(StandardCharsets.UTF_8));
		// Plain HTTP, on the loopback address only; the public data-box service is reached over
		// HTTPS.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		String dir = System.getProperty("isds.dir");
		String login = System.getProperty("isds.login");
		String password = System.getProperty("isds.password");
		if (dir == null || !new File(dir).isDirectory() || login == null || password == null) {
			System.err.println("Set -Disds.dir=FOLDER (the messages) -Disds.login=LOGIN -Disds.password=PASSWORD [-Disds.port=PORT]");
			System.exit(2);
		}
		DataBoxService service = new DataBoxService(Integer.getInteger("isds.port", 0), new File(dir), login, password);
		System.out.println("Data-box service stand-in at " + service.getUrl() + " with the messages in " + dir);
	}

	/** the base address of the service, for the settings */
	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/DS/";
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized void handle(HttpExchange ex) throws IOException {
		if (!authorization.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
			ex.sendResponseHeaders(401, -1);
			ex.close();
			return;
		}
		String part = ex.getRequestURI().getPath().replaceAll(".*/", "");
		int code = 200;
		byte[] response;
		try {
			Document doc = builder().newDocument();
			Element body = (Element) doc.appendChild(doc.createElementNS(SOAP_NAMESPACE, "SOAP-ENV:Envelope"))
					.appendChild(doc.createElementNS(SOAP_NAMESPACE, "SOAP-ENV:Body"));
			try {
				Element request = (Element) builder().parse(ex.getRequestBody()).getElementsByTagNameNS(SOAP_NAMESPACE, "Body").item(0);
				body.appendChild(answer(first(request), part, doc));
			} catch (Exception e) {
				code = 500;
				Element fault = add(body, SOAP_NAMESPACE, "SOAP-ENV:Fault");
				add(fault, null, "faultcode").setTextContent("SOAP-ENV:Client");
				add(fault, null, "faultstring").setTextContent(String.valueOf(e.getMessage()));
				System.out.println(part + ": " + e.getMessage());
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			write(doc, new StreamResult(out));
			response = out.toByteArray();
		} catch (Exception e) {
			throw new IOException(e);
		}
		ex.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
		ex.sendResponseHeaders(code, response.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(response);
		}
	}

	/** The response element of the operation op called in the part of the service. */
	private Element answer(Element op, String part, Document doc) throws Exception {
		String name = op.getLocalName();
		if (!PARTS.getOrDefault(part, List.of()).contains(name)) {
			throw new IllegalArgumentException("Operation " + name + " is not served at " + part);
		}
		Element response = doc.createElementNS(NAMESPACE, name + "Response");
		String dmID = text(op, "dmID");
		String status = "0000";
		String statusMessage = "Provedeno.";
		if (name.startsWith("GetListOf")) {
			Element records = add(response, NAMESPACE, "dmRecords");
			for (Document message : list(op, name.equals("GetListOfSentMessages") ? sent : dir)) {
				copy(message, add(records, NAMESPACE, "dmRecord"), n -> !n.equals("dmFiles"));
			}
		} else if (name.equals("CreateMessage")) {
			dmID = create(op);
			add(response, NAMESPACE, "dmID").setTextContent(dmID);
		} else {
			Document message = message(dmID, name.equals("GetDeliveryInfo"));
			if (message == null) {
				status = "1219";
				statusMessage = "Zpráva " + dmID + " nebyla nalezena.";
			} else if (name.equals("MessageDownload")) {
				copy(message, add(add(response, NAMESPACE, "dmReturnedMessage"), NAMESPACE, "dmDm"), n -> true);
			} else if (name.equals("GetDeliveryInfo")) {
				Element delivery = add(response, NAMESPACE, "dmDelivery");
				copy(message, add(delivery, NAMESPACE, "dmDm"), n -> !n.equals("dmFiles") && !DELIVERY.contains(n));
				copy(message, delivery, DELIVERY::contains);
			} else {
				Element state = first(message.getDocumentElement(), "dmMessageStatus");
				(state != null ? state : add(message.getDocumentElement(), null, "dmMessageStatus")).setTextContent("7");
				write(message, new StreamResult(new File(URI.create(message.getDocumentURI()))));
			}
		}
		Element dmStatus = add(response, NAMESPACE, "dmStatus");
		add(dmStatus, NAMESPACE, "dmStatusCode").setTextContent(status);
		add(dmStatus, NAMESPACE, "dmStatusMessage").setTextContent(statusMessage);
		System.out.println(part + "/" + name + (dmID != null ? " " + dmID : "") + ": " + status);
		return response;
	}

	/**
	 * Keeps the message sent by the CreateMessage op in sent/ with a new dmID, one above the highest
	 * numeric dmID held, delivered and accepted now; returns its dmID.
	 */
	private String create(Element op) throws Exception {
		long last = 0;
		for (Document message : held(true)) {
			String id = text(message.getDocumentElement(), "dmID");
			if (id != null && id.matches("\\d{1,18}")) {
				last = Math.max(last, Long.parseLong(id));
			}
		}
		String dmID = String.valueOf(last + 1);
		String now = DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar()).toXMLFormat();
		Document doc = builder().newDocument();
		Element m = (Element) doc.appendChild(doc.createElementNS(null, "message"));
		add(m, null, "dmID").setTextContent(dmID);
		Element envelope = first(op, "dmEnvelope");
		for (String name : ENVELOPE) {
			if (envelope != null && envelope.hasAttribute(name)) {
				add(m, null, name).setTextContent(envelope.getAttribute(name));
			}
		}
		// The public service reaches state 6 only after the recipient logs in; this stub gives
		// every sent message state 6 at once.
		add(m, null, "dmMessageStatus").setTextContent("6");
		add(m, null, "dmDeliveryTime").setTextContent(now);
		add(m, null, "dmAcceptanceTime").setTextContent(now);
		Element files = first(op, "dmFiles");
		m.appendChild(files != null ? inNamespace(doc.importNode(files, true), null) : doc.createElementNS(null, "dmFiles"));
		sent.mkdirs();
		write(doc, new StreamResult(new File(sent, dmID + ".xml")));
		return dmID;
	}

	/** The messages of the folder in the order of their files. */
	private List<Document> messages(File folder) throws Exception {
		File[] files = folder.listFiles((d, name) -> name.endsWith(".xml"));
		List<Document> messages = new ArrayList<Document>();
		if (files == null) {
			return messages;
		}
		Arrays.sort(files);
		for (File file : files) {
			Document message = builder().parse(file);
			if ("message".equals(message.getDocumentElement().getLocalName())) {
				messages.add(message);
			}
		}
		return messages;
	}

	/** The received messages, and the sent ones too if sentToo. */
	private List<Document> held(boolean sentToo) throws Exception {
		List<Document> messages = messages(dir);
		if (sentToo) {
			messages.addAll(messages(sent));
		}
		return messages;
	}

	/** The received message dmID, or else the sent one if sentToo. */
	private Document message(String dmID, boolean sentToo) throws Exception {
		for (Document message : held(sentToo)) {
			if (dmID.equals(text(message.getDocumentElement(), "dmID"))) {
				return message;
			}
		}
		return null;
	}

	/** The folder's messages in the state filter (-1 all, else a sum of 2^state) and the period, from dmOffset (1 = first), at most dmLimit. */
	private List<Document> list(Element op, File folder) throws Exception {
		String filter = text(op, "dmStatusFilter");
		List<Document> list = new ArrayList<Document>();
		for (Document message : messages(folder)) {
			Element m = message.getDocumentElement();
			int state = Integer.parseInt(text(m, "dmMessageStatus") != null ? text(m, "dmMessageStatus") : "4");
			long time = millis(text(m, "dmDeliveryTime"), 0);
			if ((filter == null || filter.equals("-1") || (Long.parseLong(filter) >> state & 1) == 1)
					&& millis(text(op, "dmFromTime"), Long.MIN_VALUE) <= time && time <= millis(text(op, "dmToTime"), Long.MAX_VALUE)) {
				list.add(message);
			}
		}
		int from = Math.min(list.size(), text(op, "dmOffset") != null ? Integer.parseInt(text(op, "dmOffset")) - 1 : 0);
		int limit = text(op, "dmLimit") != null ? Integer.parseInt(text(op, "dmLimit")) : list.size();
		return list.subList(from, Math.min(list.size(), from + limit));
	}

	private static long millis(String dateTime, long none) throws Exception {
		return dateTime == null ? none : DatatypeFactory.newInstance().newXMLGregorianCalendar(dateTime).toGregorianCalendar().getTimeInMillis();
	}

	/** Copies the message's elements whose names are taken into the service's namespace under to. */
	private static void copy(Document message, Element to, Predicate<String> taken) {
		for (Node n = message.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && taken.test(n.getLocalName())) {
				to.appendChild(inNamespace(to.getOwnerDocument().importNode(n, true), NAMESPACE));
			}
		}
	}

	private static Node inNamespace(Node n, String namespace) {
		if (n instanceof Element) {
			n = n.getOwnerDocument().renameNode(n, namespace, n.getLocalName());
			for (Node child = n.getFirstChild(); child != null; child = child.getNextSibling()) {
				child = inNamespace(child, namespace);
			}
		}
		return n;
	}

	private static Element add(Element parent, String namespace, String name) {
		return (Element) parent.appendChild(parent.getOwnerDocument().createElementNS(namespace, name));
	}

	private static Element first(Element parent) {
		Node n = parent.getFirstChild();
		while (!(n instanceof Element)) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}

	private static Element first(Element parent, String name) {
		return (Element) parent.getElementsByTagNameNS("*", name).item(0);
	}

	private static String text(Element parent, String name) {
		Element e = first(parent, name);
		return e == null || e.getTextContent().trim().isEmpty() ? null : e.getTextContent().trim();
	}

	private static void write(Document doc, StreamResult to) throws Exception {
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), to);
	}

	private static javax.xml.parsers.DocumentBuilder builder() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder();
	}
}
