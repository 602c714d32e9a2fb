// Stand-in for the data-box (datové schránky) web service that the program's client
// cz.solrero.wsds.impl.WsDsAllImpl calls with SOAP 1.1 over HTTP; the service can't be had here.
// It listens on 127.0.0.1 and answers the calls of the download of received messages
// (Datové schránky ▸ Příjmout, Příjmout vše), under any base address, in its two parts:
//   .../dz  GetListOfReceivedMessages (dmFromTime, dmToTime, dmStatusFilter, dmOffset, dmLimit)
//           MarkMessageAsDownloaded (dmID): the message's dmMessageStatus becomes 7 in its file
//   .../dx  MessageDownload (dmID)
// Other operations get a SOAP Fault. Requests must log in (HTTP Basic) with the login and password
// it is given, else HTTP 401.
// The messages are the *.xml files of the folder it is given, one received message each, in the
// form the program saves downloaded messages in (root message with dmID, dbIDSender, dmSender,
// dmAnnotation, ..., dmMessageStatus, dmDeliveryTime and dmFiles/dmFile with dmEncodedContent,
// see cz.solrero.xml.service.XmlCreateDownloadMessagesService); a message without dmMessageStatus
// is delivered and unread (4).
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
import java.util.List;
import java.util.Map;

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
	static final Map<String, List<String>> PARTS = Map.of("dz",
			List.of("GetListOfReceivedMessages", "MarkMessageAsDownloaded"), "dx", List.of("MessageDownload"));

	private final File dir;
	private final String authorization;
	private final HttpServer server;

	public DataBoxService(int port, File dir, String login, String password) throws IOException {
		this.dir = dir;
		authorization = "Basic " + Base64.getEncoder().encodeToString((login + ":" + password).getBytes(StandardCharsets.UTF_8));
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
		if (name.equals("GetListOfReceivedMessages")) {
			Element records = add(response, NAMESPACE, "dmRecords");
			for (Document message : received(op)) {
				copy(message, add(records, NAMESPACE, "dmRecord"), false);
			}
		} else {
			Document message = message(dmID);
			if (message == null) {
				status = "1219";
				statusMessage = "Zpráva " + dmID + " nebyla nalezena.";
			} else if (name.equals("MessageDownload")) {
				copy(message, add(add(response, NAMESPACE, "dmReturnedMessage"), NAMESPACE, "dmDm"), true);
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

	/** The messages of the folder in the order of their files. */
	private List<Document> messages() throws Exception {
		File[] files = dir.listFiles((d, name) -> name.endsWith(".xml"));
		Arrays.sort(files);
		List<Document> messages = new ArrayList<Document>();
		for (File file : files) {
			Document message = builder().parse(file);
			if ("message".equals(message.getDocumentElement().getLocalName())) {
				messages.add(message);
			}
		}
		return messages;
	}

	private Document message(String dmID) throws Exception {
		for (Document message : messages()) {
			if (dmID.equals(text(message.getDocumentElement(), "dmID"))) {
				return message;
			}
		}
		return null;
	}

	/** The messages in the state filter (-1 all, else a sum of 2^state) and the period, from dmOffset (1 = first), at most dmLimit. */
	private List<Document> received(Element op) throws Exception {
		String filter = text(op, "dmStatusFilter");
		List<Document> list = new ArrayList<Document>();
		for (Document message : messages()) {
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

	/** Copies the message's elements (with its files or without them) into the service's namespace under to. */
	private static void copy(Document message, Element to, boolean files) {
		for (Node n = message.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (files || !n.getLocalName().equals("dmFiles"))) {
				to.appendChild(inNamespace(to.getOwnerDocument().importNode(n, true)));
			}
		}
	}

	private static Node inNamespace(Node n) {
		if (n instanceof Element) {
			n = n.getOwnerDocument().renameNode(n, NAMESPACE, n.getLocalName());
			for (Node child = n.getFirstChild(); child != null; child = child.getNextSibling()) {
				child = inNamespace(child);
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
