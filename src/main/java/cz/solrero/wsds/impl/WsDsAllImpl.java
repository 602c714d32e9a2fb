/*
 * Sends SOAP 1.1 requests for six data box operations over HTTP POST with Basic authentication and
 * maps the responses into the result and envelope classes. Each public operation builds a DOM
 * request with operation plus addElement or setAttribute and passes it to call. call serializes
 * the request, posts it to the base address plus the service part, and returns the first element
 * inside the SOAP Body. The operation then reads dmStatus into its result, through checkStatus
 * (which throws on any code other than 0000) or, in createMessage, through readStatus, and fills
 * envelopes and files with readRecords, readEnvelope and readFiles. Response lookups match local
 * names only and ignore namespaces, except the lookup of the SOAP Body itself.
 */
package cz.solrero.wsds.impl;

import cz.solrero.wsds.WsDsAll;
import cz.solrero.wsds.WsDsException;
import cz.solrero.wsds.data.WsDsDmFile;
import cz.solrero.wsds.data.WsDsDmInfoGetDeliveryInfoResult;
import cz.solrero.wsds.data.WsDsDmInfoListOfReceivedMessagesResult;
import cz.solrero.wsds.data.WsDsDmInfoListOfSentMessagesResult;
import cz.solrero.wsds.data.WsDsDmOperationsCreateMessageResult;
import cz.solrero.wsds.data.WsDsDmOperationsMessageDownloadResult;
import cz.solrero.wsds.data.WsDsMessageEnvelope;
import cz.solrero.wsds.data.WsDsResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Klient webove sluzby datovych schranek: SOAP 1.1 pres HTTP(S) s prihlasenim HTTP Basic
 * (login a heslo schranky).
 * <p>
 * Sluzba ma pod zakladni adresou (napr. https://ws1.mojedatovaschranka.cz/DS/) dve casti:
 * <ul>
 * <li><b>dz</b> (informace o zpravach): GetListOfReceivedMessages, GetListOfSentMessages,
 * GetDeliveryInfo, MarkMessageAsDownloaded,</li>
 * <li><b>dx</b> (operace se zpravami): MessageDownload, CreateMessage.</li>
 * </ul>
 * Pozadavek je POST s Content-Type "text/xml; charset=utf-8" a hlavickou SOAPAction "";
 * telo (soap:Envelope/soap:Body) obsahuje prvek operace v jmennem prostoru
 * http://isds.czechpoint.cz/v20, napr.
 *
 * <pre>
 * &lt;GetListOfReceivedMessages xmlns="http://isds.czechpoint.cz/v20"&gt;
 *   &lt;dmFromTime&gt;2008-02-01T00:00:00.000+01:00&lt;/dmFromTime&gt;&lt;dmToTime&gt;...&lt;/dmToTime&gt;
 *   &lt;dmRecipientOrgUnitNum xsi:nil="true"/&gt;&lt;dmStatusFilter&gt;-1&lt;/dmStatusFilter&gt;
 *   &lt;dmOffset&gt;1&lt;/dmOffset&gt;&lt;dmLimit&gt;1000&lt;/dmLimit&gt;
 * &lt;/GetListOfReceivedMessages&gt;
 * </pre>
 *
 * (GetListOfSentMessages ma misto dmRecipientOrgUnitNum dmSenderOrgUnitNum; GetDeliveryInfo,
 * MessageDownload a MarkMessageAsDownloaded maji jediny prvek dmID.) Odpoved je prvek
 * &lt;Operace&gt;Response s prvkem dmStatus (dmStatusCode, dmStatusMessage; "0000" = uspech) a daty:
 * <ul>
 * <li>seznamy: dmRecords/dmRecord s prvky obalky (dmID, dbIDSender, dmSender, dmSenderAddress,
 * dbIDRecipient, dmRecipient, dmRecipientAddress, dmToHands, dmAnnotation, dmSenderRefNumber,
 * dmRecipientRefNumber, dmMessageStatus, dmDeliveryTime, dmAcceptanceTime),</li>
 * <li>GetDeliveryInfo: dmDelivery (dmDm s prvky obalky, dmDeliveryTime, dmAcceptanceTime,
 * dmMessageStatus),</li>
 * <li>MessageDownload: dmReturnedMessage (dmDm s prvky obalky a dmFiles/dmFile, casy a stav),</li>
 * <li>CreateMessage: dmID nove zpravy.</li>
 * </ul>
 * CreateMessage posila dmEnvelope s atributy (dbIDRecipient, dmAnnotation, dmToHands,
 * dmSenderRefNumber, dmRecipientRefNumber) a dmFiles/dmFile s atributy dmMimeType, dmFileMetaType,
 * dmFileDescr a prvkem dmEncodedContent (base64).
 * <p>
 * Proxy server se bere ze systemovych vlastnosti (http(s).proxyHost ...), jak je nastavuje volajici.
 */
public class WsDsAllImpl implements WsDsAll {

	/** jmenny prostor operaci sluzby */
	public static final String NAMESPACE = "http://isds.czechpoint.cz/v20";
	/** jmenny prostor obalky SOAP 1.1 */
	public static final String SOAP_NAMESPACE = "http://schemas.xmlsoap.org/soap/envelope/";
	/**
	 * Bound to the xsi prefix on every request envelope and used by addElement to mark null values
	 * with xsi:nil.
	 */
	static final String XSI_NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";

	/** cast sluzby s informacemi o zpravach */
	public static final String SLUZBA_INFO = "dz";
	/** cast sluzby s operacemi se zpravami */
	public static final String SLUZBA_OPERACE = "dx";

	/**
	 * Always ends with a slash after construction, so call can append the service part directly.
	 */
	private String url;
	private String login;
	private String password;
	/**
	 * Both timeouts are in milliseconds and go straight to HttpURLConnection: 30000 is 30 seconds
	 * to connect, 300000 is five minutes to wait for response data. Zero means no timeout there.
	 */
	private int connectTimeout = 30000;
	private int readTimeout = 300000;

	/**
	 * @param url zakladni adresa sluzby (konci lomitkem, jinak se doplni)
	 * @param login prihlasovaci jmeno do datove schranky
	 * @param password heslo
	 */
	public WsDsAllImpl(String url, String login, String password) {
		// A null, empty or whitespace-only address is rejected here, so no connection is ever
		// tried without a base address.
		if (url == null || url.trim().length() == 0) {
			throw new IllegalArgumentException("Neni zadana adresa sluzby datovych schranek");
		}
		url = url.trim();
		// A base of "…/DS" becomes "…/DS/", so call builds "…/DS/dz" rather than "…/DSdz".
		this.url = url.endsWith("/") ? url : url + "/";
		this.login = login;
		this.password = password;
	}

	public String getUrl() {
		return url;
	}

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}

	// ------------------------------------------------------------------------ operace

	public WsDsDmInfoListOfReceivedMessagesResult getListOfReceivedMessages(XMLGregorianCalendar fromTime,
			XMLGregorianCalendar toTime, BigInteger recipientOrgUnitNum, String statusFilter, BigInteger offset,
			BigInteger limit) {
		// call throws on transport, SOAP or HTTP errors. checkStatus then throws on any status
		// other than 0000 before any records are read, so a returned result always has status
		// 0000.
		Element response = call(SLUZBA_INFO, listRequest("GetListOfReceivedMessages", "dmRecipientOrgUnitNum",
				fromTime, toTime, recipientOrgUnitNum, statusFilter, offset, limit));
		WsDsDmInfoListOfReceivedMessagesResult result = new WsDsDmInfoListOfReceivedMessagesResult();
		checkStatus(result, response, "GetListOfReceivedMessages");
		// An answer with no dmRecord elements yields an empty list, not null.
		result.setMessageEnvelopes(readRecords(response));
		return result;
	}

	public WsDsDmInfoListOfSentMessagesResult getListOfSentMessages(XMLGregorianCalendar fromTime,
			XMLGregorianCalendar toTime, BigInteger senderOrgUnitNum, String statusFilter, BigInteger offset,
			BigInteger limit) {
		Element response = call(SLUZBA_INFO, listRequest("GetListOfSentMessages", "dmSenderOrgUnitNum", fromTime,
				toTime, senderOrgUnitNum, statusFilter, offset, limit));
		WsDsDmInfoListOfSentMessagesResult result = new WsDsDmInfoListOfSentMessagesResult();
		checkStatus(result, response, "GetListOfSentMessages");
		result.setMessageEnvelopes(readRecords(response));
		return result;
	}

	public WsDsDmInfoGetDeliveryInfoResult getDeliveryInfo(String dmID) {
		WsDsDmInfoGetDeliveryInfoResult result = new WsDsDmInfoGetDeliveryInfoResult();
		// The status is checked before dmDelivery is required, so a refused request reports the
		// service's status code rather than a missing element.
		Element response = dmIDCall(SLUZBA_INFO, "GetDeliveryInfo", dmID, result);
		Element delivery = requiredDescendant(response, "dmDelivery",
				"Odpoved GetDeliveryInfo neobsahuje dorucenku (dmDelivery) zpravy " + dmID);
		result.setReturnedMessageEnvelope(readEnvelope(delivery));
		return result;
	}

	public WsDsDmOperationsMessageDownloadResult messageDownload(String dmID) {
		WsDsDmOperationsMessageDownloadResult result = new WsDsDmOperationsMessageDownloadResult();
		// MessageDownload goes to the operations part (dx), unlike the other dmID calls, which use
		// the info part (dz).
		Element response = dmIDCall(SLUZBA_OPERACE, "MessageDownload", dmID, result);
		Element message = requiredDescendant(response, "dmReturnedMessage",
				"Odpoved MessageDownload neobsahuje zpravu (dmReturnedMessage) " + dmID);
		result.setReturnedMessageEnvelope(readEnvelope(message));
		// Files are read only from inside dmReturnedMessage, which readFiles searches at any
		// depth.
		result.setFiles(readFiles(message));
		return result;
	}

	public void markMessageAsDownloaded(String dmID) {
		// WsDsResult is abstract, so an empty anonymous subclass holds the status only for the
		// check. Nothing is returned; success is the absence of an exception.
		dmIDCall(SLUZBA_INFO, "MarkMessageAsDownloaded", dmID, new WsDsResult() {
		});
	}

	public WsDsDmOperationsCreateMessageResult createMessage(WsDsMessageEnvelope envelope, List<WsDsDmFile> files) {
		// Checked before any XML is built, so a missing recipient fails without contacting the
		// service.
		if (envelope == null || isEmpty(envelope.getDbIDRecipient())) {
			throw new WsDsException("Zprava nema zadanou schranku adresata (dbIDRecipient)");
		}
		Document doc = newDocument();
		Element op = operation(doc, "CreateMessage");
		Element env = doc.createElementNS(NAMESPACE, "dmEnvelope");
		op.appendChild(env);
		// setAttribute skips null and blank values, so absent fields produce no attribute at all
		// rather than an empty one.
		setAttribute(env, "dbIDRecipient", envelope.getDbIDRecipient());
		setAttribute(env, "dmToHands", envelope.getToHands());
		setAttribute(env, "dmAnnotation", envelope.getAnnotation());
		setAttribute(env, "dmRecipientRefNumber", envelope.getRecipientRefNumber());
		setAttribute(env, "dmSenderRefNumber", envelope.getSenderRefNumber());
		Element dmFiles = doc.createElementNS(NAMESPACE, "dmFiles");
		op.appendChild(dmFiles);
		if (files != null) {
			for (WsDsDmFile file : files) {
				Element dmFile = doc.createElementNS(NAMESPACE, "dmFile");
				dmFiles.appendChild(dmFile);
				setAttribute(dmFile, "dmMimeType", file.getMimeType());
				setAttribute(dmFile, "dmFileMetaType", file.getMetaType());
				setAttribute(dmFile, "dmFileDescr", file.getDescription());
				// Missing content is sent as an empty dmEncodedContent element, not as xsi:nil,
				// because the encoder returns "" for a zero-length array.
				addElement(dmFile, "dmEncodedContent",
						Base64.getEncoder().encodeToString(file.getContent() != null ? file.getContent() : new byte[0]));
			}
		}
		Element response = call(SLUZBA_OPERACE, doc);
		WsDsDmOperationsCreateMessageResult result = new WsDsDmOperationsCreateMessageResult();
		// readStatus rather than checkStatus: a refusal by the service comes back as a status in
		// the result instead of an exception, and dmID then stays null if the service sent none or
		// sent only whitespace.
		readStatus(result, response);
		result.setDmID(childText(response, "dmID"));
		return result;
	}

	// ------------------------------------------------------------------------ pozadavky

	private Document listRequest(String operace, String orgUnitElement, XMLGregorianCalendar fromTime,
			XMLGregorianCalendar toTime, BigInteger orgUnitNum, String statusFilter, BigInteger offset, BigInteger limit) {
		Document doc = newDocument();
		Element op = operation(doc, operace);
		// Null arguments become xsi:nil elements, so every list request carries all six elements
		// in the same order.
		addElement(op, "dmFromTime", fromTime != null ? fromTime.toXMLFormat() : null);
		addElement(op, "dmToTime", toTime != null ? toTime.toXMLFormat() : null);
		addElement(op, orgUnitElement, orgUnitNum != null ? orgUnitNum.toString() : null);
		// A null filter is sent as FILTR_VSE ("-1"), which asks for messages in every state.
		addElement(op, "dmStatusFilter", statusFilter != null ? statusFilter : FILTR_VSE);
		addElement(op, "dmOffset", offset != null ? offset.toString() : null);
		addElement(op, "dmLimit", limit != null ? limit.toString() : null);
		return doc;
	}

	private Document dmIDRequest(String operace, String dmID) {
		// A null or blank ID throws before any request is built, naming the operation in the
		// message.
		if (isEmpty(dmID)) {
			throw new WsDsException(operace + ": neni zadane ID zpravy");
		}
		Document doc = newDocument();
		Element op = operation(doc, operace);
		addElement(op, "dmID", dmID);
		return doc;
	}

	/** Zavola operaci se zpravou dmID, precte a overi stav do result a vrati odpoved. */
	private Element dmIDCall(String sluzba, String operace, String dmID, WsDsResult result) {
		Element response = call(sluzba, dmIDRequest(operace, dmID));
		checkStatus(result, response, operace);
		return response;
	}

	/** Vytvori soap:Envelope/soap:Body a v nem prvek operace, ktery vrati. */
	private Element operation(Document doc, String operace) {
		Element envelope = doc.createElementNS(SOAP_NAMESPACE, "soap:Envelope");
		// Declaring xsi once on the envelope lets every nested xsi:nil attribute reuse the prefix.
		envelope.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:xsi", XSI_NAMESPACE);
		doc.appendChild(envelope);
		Element body = doc.createElementNS(SOAP_NAMESPACE, "soap:Body");
		envelope.appendChild(body);
		// The operation element has no prefix, so serialization declares NAMESPACE as its default
		// namespace. addElement creates children in the same namespace, so they inherit it.
		Element op = doc.createElementNS(NAMESPACE, operace);
		body.appendChild(op);
		return op;
	}

	/** Prida podrizeny prvek s textem; hodnota null se zapise jako xsi:nil. */
	private static void addElement(Element parent, String name, String value) {
		Element e = parent.getOwnerDocument().createElementNS(NAMESPACE, name);
		if (value == null) {
			// Produces, for example, <dmOffset xsi:nil="true"/> for a null offset. An empty string
			// instead gives an element with empty text.
			e.setAttributeNS(XSI_NAMESPACE, "xsi:nil", "true");
		} else {
			e.setTextContent(value);
		}
		parent.appendChild(e);
	}

	private static void setAttribute(Element e, String name, String value) {
		if (!isEmpty(value)) {
			// Attributes are set without a namespace and appear unqualified on the element.
			e.setAttribute(name, value);
		}
	}

	// ------------------------------------------------------------------------ volani

	/**
	 * Posle pozadavek na danou cast sluzby a vrati prvek odpovedi operace (prvni prvek v soap:Body).
	 */
	protected Element call(String sluzba, Document request) {
		// For example, base "…/DS/" and sluzba "dz" give "…/DS/dz".
		String adresa = url + sluzba;
		byte[] body;
		try {
			// Serialization happens before opening the connection, so a broken request fails
			// without any network traffic.
			body = serialize(request);
		} catch (Exception e) {
			throw new WsDsException("Nelze sestavit pozadavek na sluzbu datovych schranek", e);
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(adresa).openConnection();
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			// The header value is two quote characters, that is, an empty quoted SOAP action.
			conn.setRequestProperty("SOAPAction", "\"\"");
			// Without a login no Authorization header is sent. A null password is sent as an empty
			// one after the colon, as in "login:".
			if (login != null) {
				String credentials = login + ":" + (password != null ? password : "");
				conn.setRequestProperty("Authorization",
						"Basic " + Base64.getEncoder().encodeToString(credentials.getBytes("UTF-8")));
			}
			// Fixed-length mode sends Content-Length equal to the serialized size, so the body is
			// streamed without buffering or chunking. It must be set before getOutputStream.
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body);
			} finally {
				// Closing the stream before getResponseCode completes the request body.
				out.close();
			}

			int code = conn.getResponseCode();
			// 401 and 403 are reported as a refused login before any body is read, so such
			// responses are never parsed.
			if (code == HttpURLConnection.HTTP_UNAUTHORIZED || code == HttpURLConnection.HTTP_FORBIDDEN) {
				throw new WsDsException("Sluzba datovych schranek odmitla prihlaseni uzivatele " + login + " (HTTP "
						+ code + ")");
			}
			// For codes 400 and above the body comes from the error stream, which may be null; a
			// null stream counts as an empty body.
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			byte[] data = in != null ? readAll(in) : new byte[0];
			Document response = null;
			if (data.length > 0) {
				try {
					response = parse(data);
				} catch (Exception e) {
					// An unparseable body with an error code is reported as the HTTP error, since
					// such bodies are often not XML. With a success code it is reported as invalid
					// XML.
					if (code >= 400) {
						throw new WsDsException("Sluzba datovych schranek vratila chybu HTTP " + code + " "
								+ conn.getResponseMessage());
					}
					throw new WsDsException("Odpoved sluzby datovych schranek neni platne XML: " + e.getMessage(), e);
				}
			}
			if (response == null) {
				throw new WsDsException("Sluzba datovych schranek vratila prazdnou odpoved (HTTP " + code + ")");
			}
			// Body is the only element looked up by exact namespace, so an envelope in another
			// SOAP namespace fails here.
			Element bodyElement = descendantNS(response.getDocumentElement(), SOAP_NAMESPACE, "Body");
			if (bodyElement == null) {
				throw new WsDsException("Odpoved sluzby datovych schranek neni zprava SOAP (chybi Body)");
			}
			// firstElement skips whitespace text and comments, so indented responses still yield
			// the operation's response element.
			Element result = firstElement(bodyElement);
			if (result == null) {
				throw new WsDsException("Odpoved sluzby datovych schranek je prazdna");
			}
			// A Fault is reported before the HTTP status check, so a 500 response that carries a
			// Fault reports its faultcode and faultstring rather than just "HTTP 500".
			if ("Fault".equals(result.getLocalName())) {
				String faultString = childText(result, "faultstring");
				String faultCode = childText(result, "faultcode");
				throw new WsDsException("Sluzba datovych schranek vratila chybu " + (faultCode != null ? faultCode + ": " : "")
						+ (faultString != null ? faultString : ""));
			}
			// Reached only for error codes whose body was valid SOAP without a Fault.
			if (code >= 400) {
				throw new WsDsException("Sluzba datovych schranek vratila chybu HTTP " + code + " "
						+ conn.getResponseMessage());
			}
			return result;
		} catch (IOException e) {
			// Only I/O failures such as refused connections, unknown hosts or timeouts reach this
			// catch. WsDsExceptions thrown above are unchecked and pass through unchanged, and
			// disconnect still runs.
			throw new WsDsException("Sluzba datovych schranek " + adresa + " neni dostupna: " + e.getMessage(), e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	// ------------------------------------------------------------------------ cteni odpovedi

	private static void readStatus(WsDsResult result, Element response) {
		// A direct child is preferred. Otherwise the first dmStatus at any depth in document order
		// is used. If none exists the code stays null, so isOk is false.
		Element status = child(response, "dmStatus");
		if (status == null) {
			status = descendant(response, "dmStatus");
		}
		if (status != null) {
			result.setStatusCode(childText(status, "dmStatusCode"));
			result.setStatusMessage(childText(status, "dmStatusMessage"));
		}
	}

	/** Precte stav odpovedi do result a overi ho: neprovedena operace vyhodi WsDsException. */
	private static void checkStatus(WsDsResult result, Element response, String operace) {
		readStatus(result, response);
		// A missing or non-0000 code throws, carrying the code and the service's message or a
		// fallback text.
		if (!result.isOk()) {
			throw new WsDsException(result.getStatusCode(), operace + ": "
					+ (result.getStatusMessage() != null ? result.getStatusMessage() : "operace nebyla provedena"));
		}
	}

	private static List<WsDsMessageEnvelope> readRecords(Element response) {
		List<WsDsMessageEnvelope> list = new ArrayList<WsDsMessageEnvelope>();
		// The wildcard namespace with getElementsByTagNameNS finds dmRecord at any depth in any
		// namespace, in document order.
		NodeList records = response.getElementsByTagNameNS("*", "dmRecord");
		for (int i = 0; i < records.getLength(); i++) {
			list.add(readEnvelope((Element) records.item(i)));
		}
		return list;
	}

	/**
	 * Precte obalku z prvku zpravy (dmRecord, dmDelivery, dmReturnedMessage); udaje hleda jako
	 * vnorene prvky, pripadne jako atributy prvku dmDm.
	 */
	static WsDsMessageEnvelope readEnvelope(Element e) {
		WsDsMessageEnvelope env = new WsDsMessageEnvelope();
		// Each field goes through value, which tries descendant element text, then an attribute of
		// e, then an attribute of the first dmDm below e.
		env.setDmID(value(e, "dmID"));
		env.setDbIDSender(value(e, "dbIDSender"));
		env.setSender(value(e, "dmSender"));
		env.setSenderAddress(value(e, "dmSenderAddress"));
		env.setDbIDRecipient(value(e, "dbIDRecipient"));
		env.setRecipient(value(e, "dmRecipient"));
		env.setRecipientAddress(value(e, "dmRecipientAddress"));
		env.setToHands(value(e, "dmToHands"));
		env.setAnnotation(value(e, "dmAnnotation"));
		env.setSenderRefNumber(value(e, "dmSenderRefNumber"));
		env.setRecipientRefNumber(value(e, "dmRecipientRefNumber"));
		String status = value(e, "dmMessageStatus");
		if (status != null) {
			try {
				// A non-numeric status such as "x" leaves messageStatus null instead of failing
				// the whole list.
				env.setMessageStatus(Integer.valueOf(status));
			} catch (NumberFormatException ex) {
				// neznamy stav zustane null
			}
		}
		try {
			env.setDeliveryTime(WsDsUtil.parseDateTime(value(e, "dmDeliveryTime")));
			env.setAcceptanceTime(WsDsUtil.parseDateTime(value(e, "dmAcceptanceTime")));
		} catch (IllegalArgumentException ex) {
			// Only IllegalArgumentException from the time parsing is wrapped, and the message
			// names the affected dmID.
			throw new WsDsException("Neplatny cas ve zprave " + env.getDmID() + ": " + ex.getMessage(), ex);
		}
		return env;
	}

	static List<WsDsDmFile> readFiles(Element message) {
		List<WsDsDmFile> files = new ArrayList<WsDsDmFile>();
		NodeList list = message.getElementsByTagNameNS("*", "dmFile");
		for (int i = 0; i < list.getLength(); i++) {
			Element dmFile = (Element) list.item(i);
			WsDsDmFile file = new WsDsDmFile();
			file.setMimeType(attribute(dmFile, "dmMimeType"));
			file.setMetaType(attribute(dmFile, "dmFileMetaType"));
			file.setDescription(attribute(dmFile, "dmFileDescr"));
			// text trims and turns blank content into null, so an empty dmEncodedContent falls
			// through to the dmXMLContent branch.
			String encoded = childText(dmFile, "dmEncodedContent");
			if (encoded != null) {
				try {
					// The MIME decoder ignores line breaks and other characters outside the base64
					// alphabet, so content wrapped over several lines decodes as one block.
					file.setContent(Base64.getMimeDecoder().decode(encoded));
				} catch (IllegalArgumentException ex) {
					throw new WsDsException("Neplatny obsah pisemnosti " + file.getDescription() + ": " + ex.getMessage(), ex);
				}
			} else {
				Element xml = child(dmFile, "dmXMLContent");
				// Only the first element inside dmXMLContent is kept. serialize writes it as UTF-8
				// bytes without an XML declaration.
				Element content = xml != null ? firstElement(xml) : null;
				if (content != null) {
					try {
						file.setContent(serialize(content));
					} catch (Exception ex) {
						throw new WsDsException("Nelze precist obsah pisemnosti " + file.getDescription(), ex);
					}
				} else {
					// A file with neither content element gets an empty array, so getContent is
					// never null for parsed files.
					file.setContent(new byte[0]);
				}
			}
			files.add(file);
		}
		return files;
	}

	// ------------------------------------------------------------------------ XML pomucky

	private static String value(Element e, String name) {
		// Because the search covers all descendants, the first matching element in document order
		// wins, and a blank element counts as missing.
		String text = descendantText(e, name);
		if (text == null) {
			text = attribute(e, name);
			if (text == null) {
				Element dm = descendant(e, "dmDm");
				if (dm != null) {
					text = attribute(dm, name);
				}
			}
		}
		return text;
	}

	private static String attribute(Element e, String name) {
		// hasAttribute matches the qualified name without a namespace, so prefixed attributes are
		// not found.
		if (!e.hasAttribute(name)) {
			return null;
		}
		// Values are trimmed, and a whitespace-only attribute becomes null, just as a blank
		// element does in text.
		String v = e.getAttribute(name).trim();
		return v.length() > 0 ? v : null;
	}

	private static Element child(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			// Matches by local name only, at one level deep. getLocalName needs the
			// namespace-aware parsing set in parse.
			if (n.getNodeType() == Node.ELEMENT_NODE && localName.equals(n.getLocalName())) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String childText(Element parent, String localName) {
		return text(child(parent, localName));
	}

	private static Element descendant(Element parent, String localName) {
		// Unlike child, this searches at every depth and returns the first match in document
		// order.
		NodeList list = parent.getElementsByTagNameNS("*", localName);
		return list.getLength() > 0 ? (Element) list.item(0) : null;
	}

	/** Prvek, ktery odpoved musi obsahovat; chybi-li, WsDsException s textem chyba. */
	private static Element requiredDescendant(Element parent, String localName, String chyba) {
		Element e = descendant(parent, localName);
		if (e == null) {
			throw new WsDsException(chyba);
		}
		return e;
	}

	private static Element descendantNS(Element parent, String ns, String localName) {
		NodeList list = parent.getElementsByTagNameNS(ns, localName);
		return list.getLength() > 0 ? (Element) list.item(0) : null;
	}

	private static String descendantText(Element parent, String localName) {
		return text(descendant(parent, localName));
	}

	private static String text(Element e) {
		if (e == null) {
			return null;
		}
		// getTextContent concatenates all text below the element, including text in nested
		// elements.
		String t = e.getTextContent();
		if (t == null) {
			return null;
		}
		t = t.trim();
		return t.length() > 0 ? t : null;
	}

	private static Element firstElement(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				return (Element) n;
			}
		}
		return null;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	private static Document newDocument() {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			// Namespace awareness makes createElementNS and the prefixed names behave as
			// namespaced nodes in the serialized request.
			f.setNamespaceAware(true);
			return f.newDocumentBuilder().newDocument();
		} catch (Exception e) {
			throw new WsDsException("Nelze vytvorit XML dokument", e);
		}
	}

	private static Document parse(byte[] data) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		// Any response containing a DOCTYPE declaration makes parsing throw, which call reports as
		// invalid XML or as an HTTP error.
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		f.setExpandEntityReferences(false);
		return f.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(data));
	}

	private static byte[] serialize(Node node) throws Exception {
		Transformer t = TransformerFactory.newInstance().newTransformer();
		// UTF-8 output matches the charset declared in the request's Content-Type header.
		t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		// Whole documents keep their XML declaration; single elements such as file content omit
		// it.
		if (node.getNodeType() != Node.DOCUMENT_NODE) {
			t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		t.transform(new DOMSource(node), new StreamResult(out));
		return out.toByteArray();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int read;
			while ((read = in.read(buf)) != -1) {
				out.write(buf, 0, read);
			}
			return out.toByteArray();
		} finally {
			// The stream is closed even when a read fails, and the IOException then reaches call's
			// catch.
			in.close();
		}
	}
}
