/*
 * Downloads received data-box messages into one XML file per message, and sends messages described
 * in an XML file. Downloading checks the directories, loads the record of already downloaded IDs,
 * pages through the received-message list, then downloads, writes and records each message in
 * turn. In unread mode it also marks each saved message on the server. Sending parses the file
 * into an envelope and its documents per message element, then calls createMessage for each one.
 * The record file on disk and its in-memory set are the only state shared across a run.
 */
package cz.solrero.xml.impl;

import cz.solrero.wsds.WsDsAll;
import cz.solrero.wsds.WsDsException;
import cz.solrero.wsds.data.WsDsDmFile;
import cz.solrero.wsds.data.WsDsDmInfoListOfReceivedMessagesResult;
import cz.solrero.wsds.data.WsDsDmOperationsCreateMessageResult;
import cz.solrero.wsds.data.WsDsDmOperationsMessageDownloadResult;
import cz.solrero.wsds.data.WsDsMessageEnvelope;
import cz.solrero.xml.service.XmlCreateDownloadMessagesService;
import cz.solrero.xml.service.XmlMessage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigInteger;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
 * Stahovani prijatych datovych zprav do souboru XML a odesilani zprav ze souboru XML
 * (format souboru popisuje {@link XmlCreateDownloadMessagesService}).
 */
public class XmlCreateDownloadMessagesImpl implements XmlCreateDownloadMessagesService {

	/** soubor v configDir se seznamem ID jiz stazenych zprav, jedno na radek */
	public static final String ZAZNAM_STAZENYCH = "_stazene_zpravy.txt";

	/** kolik zprav se zada v jednom volani seznamu */
	static final int LIMIT = 1000;

	/**
	 * Uses the all-messages filter and never skips recorded IDs, so a message downloaded earlier
	 * is fetched again and its file overwritten; new IDs are still appended to the record.
	 */
	public List<XmlMessage> downloadMessagesInXml(WsDsAll wsDsAll, String downloadDir, String configDir,
			boolean pokracovatPriChybe, XMLGregorianCalendar fromTime, XMLGregorianCalendar toTime) throws IOException {
		return download(wsDsAll, downloadDir, configDir, pokracovatPriChybe, fromTime, toTime, false);
	}

	/**
	 * Uses the unread filter, skips IDs already in the record and marks every saved message as
	 * downloaded on the server.
	 */
	public List<XmlMessage> downloadUnreadMessagesInXml(WsDsAll wsDsAll, String downloadDir, String configDir,
			boolean pokracovatPriChybe, XMLGregorianCalendar fromTime, XMLGregorianCalendar toTime) throws IOException {
		return download(wsDsAll, downloadDir, configDir, pokracovatPriChybe, fromTime, toTime, true);
	}

	private List<XmlMessage> download(WsDsAll wsDsAll, String downloadDir, String configDir,
			boolean pokracovatPriChybe, XMLGregorianCalendar fromTime, XMLGregorianCalendar toTime, boolean neprectene)
			throws IOException {
		File dir = existingDir(downloadDir, "pro stazene zpravy");
		// When configDir is null, the record file lives in the download directory itself; a
		// non-null configDir must already exist.
		File zaznam = new File(configDir != null ? existingDir(configDir, "pro zaznam stazenych zprav") : dir,
				ZAZNAM_STAZENYCH);
		// The set is loaded once and updated as IDs are appended, so an ID listed twice in one run
		// is recorded only once.
		Set<String> stazene = readZaznam(zaznam);

		List<WsDsMessageEnvelope> obalky = listReceived(wsDsAll, fromTime, toTime,
				neprectene ? WsDsAll.FILTR_NEPRECTENE : WsDsAll.FILTR_VSE);
		List<XmlMessage> result = new ArrayList<XmlMessage>();
		for (WsDsMessageEnvelope obalka : obalky) {
			String dmID = obalka.getDmID();
			// Envelopes without an ID cannot be downloaded or named, so they are skipped without
			// any message.
			if (dmID == null) {
				continue;
			}
			if (neprectene && stazene.contains(dmID)) {
				System.out.println("Zprava " + dmID + " uz byla stazena, preskakuji.");
				continue;
			}
			try {
				WsDsDmOperationsMessageDownloadResult zprava = wsDsAll.messageDownload(dmID);
				WsDsMessageEnvelope envelope = zprava.getReturnedMessageEnvelope();
				// Copying the list's ID into the downloaded envelope ensures the written XML
				// contains a dmID element matching the file name.
				if (envelope.getDmID() == null) {
					envelope.setDmID(dmID);
				}
				File file = new File(dir, fileName(dmID) + ".xml");
				writeMessage(file, envelope, zprava.getFiles());
				// The ID is recorded only after the file has been written, so a failed write
				// leaves it unrecorded and it is tried again on the next run.
				if (!stazene.contains(dmID)) {
					appendZaznam(zaznam, dmID);
					stazene.add(dmID);
				}
				result.add(new XmlMessage(envelope, zprava.getFiles(), file));
				System.out.println("Zprava " + dmID + " ulozena do " + file.getAbsolutePath());
			} catch (RuntimeException e) {
				if (!pokracovatPriChybe) {
					throw e;
				}
				System.err.println("Zpravu " + dmID + " se nepodarilo stahnout: " + e.getMessage());
				e.printStackTrace();
				continue;
			} catch (IOException e) {
				if (!pokracovatPriChybe) {
					throw e;
				}
				System.err.println("Zpravu " + dmID + " se nepodarilo ulozit: " + e.getMessage());
				e.printStackTrace();
				continue;
			}
			// A marking failure is only logged, even when pokracovatPriChybe is false, because the
			// file and the record entry already exist.
			if (neprectene) {
				// zprava je ulozena a zapsana v zaznamu; nepodari-li se ji oznacit, priste se preskoci
				try {
					wsDsAll.markMessageAsDownloaded(dmID);
				} catch (RuntimeException e) {
					System.err.println("Zpravu " + dmID + " se nepodarilo oznacit jako stazenou: " + e.getMessage());
				}
			}
		}
		return result;
	}

	/** Nacte vsechny prijate zpravy obdobi po strankach po LIMIT zpravach. */
	private List<WsDsMessageEnvelope> listReceived(WsDsAll wsDsAll, XMLGregorianCalendar fromTime,
			XMLGregorianCalendar toTime, String filtr) {
		List<WsDsMessageEnvelope> obalky = new ArrayList<WsDsMessageEnvelope>();
		// Offsets are 1-based and advance by LIMIT. With 2500 messages the calls use offsets 1,
		// 1001 and 2001, and the third page of 500 ends the loop. With exactly 1000 messages, a
		// second call at 1001 returns an empty page.
		int offset = 1;
		while (true) {
			WsDsDmInfoListOfReceivedMessagesResult seznam = wsDsAll.getListOfReceivedMessages(fromTime, toTime, null,
					filtr, BigInteger.valueOf(offset), BigInteger.valueOf(LIMIT));
			List<WsDsMessageEnvelope> stranka = seznam.getMessageEnvelopes();
			obalky.addAll(stranka);
			if (stranka.size() < LIMIT) {
				break;
			}
			offset += LIMIT;
		}
		return obalky;
	}

	/**
	 * Returns one result per message, in file order. A failed send is replaced by a locally built
	 * result instead of being dropped.
	 */
	public List<WsDsDmOperationsCreateMessageResult> sendMessageInXml(WsDsAll wsDsAll, String messageFile,
			boolean pokracovatPriChybe) throws IOException {
		if (messageFile == null) {
			throw new IOException("Neni zadan soubor se zpravami k odeslani");
		}
		File file = new File(messageFile);
		// Any error while reading the file is thrown before anything is sent, so an invalid file
		// sends no messages at all.
		List<XmlMessage> zpravy = readMessages(file);
		List<WsDsDmOperationsCreateMessageResult> result = new ArrayList<WsDsDmOperationsCreateMessageResult>();
		for (XmlMessage zprava : zpravy) {
			try {
				result.add(wsDsAll.createMessage(zprava.getEnvelope(), zprava.getFiles()));
			} catch (RuntimeException e) {
				if (!pokracovatPriChybe) {
					throw e;
				}
				System.err.println("Zpravu pro " + zprava.getEnvelope().getDbIDRecipient() + " se nepodarilo odeslat: "
						+ e.getMessage());
				WsDsDmOperationsCreateMessageResult chyba = new WsDsDmOperationsCreateMessageResult();
				// The status code comes from a WsDsException that carries one; any other runtime
				// failure gets STATUS_CHYBA_KLIENTA.
				chyba.setStatusCode(e instanceof WsDsException && ((WsDsException) e).getStatusCode() != null
						? ((WsDsException) e).getStatusCode() : STATUS_CHYBA_KLIENTA);
				chyba.setStatusMessage("Zprava pro " + zprava.getEnvelope().getDbIDRecipient() + " ("
						+ zprava.getEnvelope().getAnnotation() + ") nebyla odeslana: " + e.getMessage());
				result.add(chyba);
			}
		}
		return result;
	}

	// ------------------------------------------------------------------------ cteni zprav

	/**
	 * Nacte zpravy k odeslani: koren message (jedna zprava) nebo koren s prvky message.
	 */
	List<XmlMessage> readMessages(File file) throws IOException {
		if (!file.isFile()) {
			throw new IOException("Soubor se zpravami " + file.getAbsolutePath() + " neexistuje");
		}
		Document doc;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			// The parser rejects any DOCTYPE. If the parser does not support this feature,
			// setFeature throws, and that error is reported below as invalid XML.
			f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			doc = f.newDocumentBuilder().parse(file);
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException("Soubor " + file.getAbsolutePath() + " neni platny XML: " + e.getMessage(), e);
		}
		Element root = doc.getDocumentElement();
		List<Element> prvky = new ArrayList<Element>();
		// A root named message is a single message. Otherwise only direct children named message
		// count, and deeper ones are ignored.
		if ("message".equals(localName(root))) {
			prvky.add(root);
		} else {
			for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n.getNodeType() == Node.ELEMENT_NODE && "message".equals(localName(n))) {
					prvky.add((Element) n);
				}
			}
		}
		// Relative path attributes are resolved against the XML file's own directory, not the
		// working directory.
		File dir = file.getAbsoluteFile().getParentFile();
		List<XmlMessage> zpravy = new ArrayList<XmlMessage>();
		for (int i = 0; i < prvky.size(); i++) {
			Element m = prvky.get(i);
			WsDsMessageEnvelope env = new WsDsMessageEnvelope();
			// text searches descendants at any depth, so the first element with that name in
			// document order supplies the value.
			env.setDbIDRecipient(text(m, "dbIDRecipient"));
			env.setAnnotation(text(m, "dmAnnotation"));
			env.setToHands(text(m, "dmToHands"));
			env.setSenderRefNumber(text(m, "dmSenderRefNumber"));
			env.setRecipientRefNumber(text(m, "dmRecipientRefNumber"));
			// Only the recipient box is required. A missing one fails the whole file, and the
			// message number is 1-based.
			if (env.getDbIDRecipient() == null) {
				throw new IOException("Zprava c. " + (i + 1) + " v souboru " + file.getAbsolutePath()
						+ " nema schranku adresata (dbIDRecipient)");
			}
			List<WsDsDmFile> files = new ArrayList<WsDsDmFile>();
			NodeList list = m.getElementsByTagNameNS("*", "dmFile");
			for (int j = 0; j < list.getLength(); j++) {
				// files.isEmpty() is true only for the first dmFile, which therefore defaults to
				// the main metatype.
				files.add(readFile((Element) list.item(j), dir, files.isEmpty()));
			}
			zpravy.add(new XmlMessage(env, files, file));
		}
		return zpravy;
	}

	private WsDsDmFile readFile(Element dmFile, File dir, boolean prvni) throws IOException {
		WsDsDmFile f = new WsDsDmFile();
		String path = attribute(dmFile, "path");
		f.setDescription(attribute(dmFile, "dmFileDescr"));
		String encoded = text(dmFile, "dmEncodedContent");
		// Inline content takes precedence over path. The MIME decoder accepts base64 split across
		// lines.
		if (encoded != null) {
			try {
				f.setContent(Base64.getMimeDecoder().decode(encoded));
			} catch (IllegalArgumentException e) {
				throw new IOException("Neplatny obsah pisemnosti " + f.getDescription() + ": " + e.getMessage(), e);
			}
		} else if (path != null) {
			File soubor = new File(path);
			// An absolute path is used as given; a relative one is resolved against the message
			// file's directory.
			if (!soubor.isAbsolute()) {
				soubor = new File(dir, path);
			}
			if (!soubor.isFile()) {
				throw new IOException("Pisemnost " + soubor.getAbsolutePath() + " neexistuje");
			}
			f.setContent(Files.readAllBytes(soubor.toPath()));
			// Without dmFileDescr, the name is taken from the path's last segment, for example
			// "prilohy/smlouva.pdf" gives "smlouva.pdf".
			if (f.getDescription() == null) {
				f.setDescription(soubor.getName());
			}
		} else {
			throw new IOException("Pisemnost " + f.getDescription() + " nema obsah (dmEncodedContent ani path)");
		}
		// A name is required even for inline content, because it is needed for the MIME guess and
		// the service.
		if (f.getDescription() == null) {
			throw new IOException("Pisemnost nema nazev (dmFileDescr)");
		}
		String mime = attribute(dmFile, "dmMimeType");
		if (mime == null) {
			// The MIME type is guessed from the document name's extension; if no guess is found,
			// application/octet-stream is used.
			mime = URLConnection.guessContentTypeFromName(f.getDescription());
		}
		f.setMimeType(mime != null ? mime : "application/octet-stream");
		String meta = attribute(dmFile, "dmFileMetaType");
		// An explicit dmFileMetaType wins. Otherwise the first document is main and every later
		// one is an enclosure.
		f.setMetaType(meta != null ? meta : (prvni ? WsDsDmFile.META_MAIN : WsDsDmFile.META_ENCLOSURE));
		return f;
	}

	// ------------------------------------------------------------------------ zapis zpravy

	void writeMessage(File file, WsDsMessageEnvelope env, List<WsDsDmFile> files) throws IOException {
		// Writes the same element names that readMessages looks for, with a message root,
		// dbIDRecipient and dmFile elements with inline content, so readMessages accepts a
		// downloaded file.
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element m = doc.createElement("message");
			doc.appendChild(m);
			add(m, "dmID", env.getDmID());
			add(m, "dbIDSender", env.getDbIDSender());
			add(m, "dmSender", env.getSender());
			add(m, "dmSenderAddress", env.getSenderAddress());
			add(m, "dbIDRecipient", env.getDbIDRecipient());
			add(m, "dmRecipient", env.getRecipient());
			add(m, "dmRecipientAddress", env.getRecipientAddress());
			add(m, "dmToHands", env.getToHands());
			add(m, "dmAnnotation", env.getAnnotation());
			add(m, "dmSenderRefNumber", env.getSenderRefNumber());
			add(m, "dmRecipientRefNumber", env.getRecipientRefNumber());
			add(m, "dmMessageStatus", env.getMessageStatus() != null ? env.getMessageStatus().toString() : null);
			// Times are written in xs:dateTime lexical form, which parseDateTime in WsDsUtil can
			// read back.
			add(m, "dmDeliveryTime", env.getDeliveryTime() != null ? env.getDeliveryTime().toXMLFormat() : null);
			add(m, "dmAcceptanceTime", env.getAcceptanceTime() != null ? env.getAcceptanceTime().toXMLFormat() : null);
			Element dmFiles = doc.createElement("dmFiles");
			m.appendChild(dmFiles);
			if (files != null) {
				for (WsDsDmFile f : files) {
					Element dmFile = doc.createElement("dmFile");
					dmFiles.appendChild(dmFile);
					if (f.getMimeType() != null) {
						dmFile.setAttribute("dmMimeType", f.getMimeType());
					}
					if (f.getMetaType() != null) {
						dmFile.setAttribute("dmFileMetaType", f.getMetaType());
					}
					if (f.getDescription() != null) {
						dmFile.setAttribute("dmFileDescr", f.getDescription());
					}
					add(dmFile, "dmEncodedContent",
							Base64.getEncoder().encodeToString(f.getContent() != null ? f.getContent() : new byte[0]));
				}
			}
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			// The stream is closed in finally, even when the transform fails partway.
			OutputStream out = new FileOutputStream(file);
			try {
				t.transform(new DOMSource(doc), new StreamResult(out));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException("Zpravu " + env.getDmID() + " nelze zapsat do " + file.getAbsolutePath() + ": "
					+ e.getMessage(), e);
		}
	}

	private static void add(Element parent, String name, String value) {
		// Null values produce no element, so missing envelope fields are simply absent from the
		// output.
		if (value == null) {
			return;
		}
		Element e = parent.getOwnerDocument().createElement(name);
		e.setTextContent(value);
		parent.appendChild(e);
	}

	// ------------------------------------------------------------------------ zaznam stazenych

	private static Set<String> readZaznam(File zaznam) throws IOException {
		Set<String> ids = new HashSet<String>();
		// A missing record file means nothing has been downloaded yet.
		if (!zaznam.isFile()) {
			return ids;
		}
		BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(zaznam), "UTF-8"));
		try {
			String line;
			while ((line = r.readLine()) != null) {
				// Lines are trimmed and blank lines ignored; repeated IDs collapse in the set.
				line = line.trim();
				if (line.length() > 0) {
					ids.add(line);
				}
			}
		} finally {
			r.close();
		}
		return ids;
	}

	private static void appendZaznam(File zaznam, String dmID) throws IOException {
		// Opens in append mode and closes after each ID, so every recorded ID is on disk before
		// the next message is downloaded.
		Writer w = new OutputStreamWriter(new FileOutputStream(zaznam, true), "UTF-8");
		try {
			w.write(dmID);
			w.write(System.getProperty("line.separator"));
		} finally {
			w.close();
		}
	}

	// ------------------------------------------------------------------------ pomucky

	private static File existingDir(String path, String popis) throws IOException {
		// The directory must already exist; it is never created.
		if (path == null) {
			throw new IOException("Neni zadan adresar " + popis);
		}
		File dir = new File(path);
		if (!dir.isDirectory()) {
			throw new IOException("Adresar " + popis + " " + dir.getAbsolutePath() + " neexistuje");
		}
		return dir;
	}

	/** Jmeno souboru z ID zpravy: jen pismena, cislice, '-' a '_'. */
	static String fileName(String dmID) {
		// Every character except letters, digits, '-' and '_' becomes '_', for example "ab.c 1"
		// gives "ab_c_1". The caller has already filtered out null IDs.
		StringBuilder sb = new StringBuilder(dmID.length());
		for (int i = 0; i < dmID.length(); i++) {
			char c = dmID.charAt(i);
			sb.append(Character.isLetterOrDigit(c) || c == '-' || c == '_' ? c : '_');
		}
		return sb.toString();
	}

	private static String localName(Node n) {
		// getLocalName is null for nodes created by non-namespace-aware DOM methods, so the node
		// name is used instead.
		return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
	}

	private static String attribute(Element e, String name) {
		// A missing attribute, or one containing only whitespace, yields null; other values are
		// trimmed.
		if (!e.hasAttribute(name)) {
			return null;
		}
		String v = e.getAttribute(name).trim();
		return v.length() > 0 ? v : null;
	}

	/** Text prvniho vnoreneho prvku daneho jmena, null pokud chybi nebo je prazdny. */
	private static String text(Element parent, String name) {
		// The "*" matches the name in any namespace, or none, at any depth below the parent.
		NodeList list = parent.getElementsByTagNameNS("*", name);
		if (list.getLength() == 0) {
			return null;
		}
		String t = list.item(0).getTextContent();
		if (t == null) {
			return null;
		}
		t = t.trim();
		return t.length() > 0 ? t : null;
	}
}
