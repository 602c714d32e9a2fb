/*
 * Converts between the mailroom's shipment documents and JavaMail MIME structures. On the outgoing
 * side, body parts are built from an ObsahZasilkyModel, optionally S/MIME-signed, and sent through
 * a transport opened from account properties. On the incoming side, proceedPart and proceedContent
 * recurse through a message's part tree, unwrap pkcs7 layers, turn text and accepted attachments
 * into DokumentZasilky, and save a database row plus the raw message. Other methods find that
 * hidden raw-message document in a model and rebuild, export or strip it. The static block sets
 * the JVM-wide default MIME charset when the class loads.
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.db.Connection;
import cz.solrero.db.DBUtil;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.REP;
import cz.solrero.postoffice.dokumenty.DokumentZasilky;
import cz.solrero.postoffice.dokumenty.ObsahZasilkyModel;
import cz.solrero.postoffice.nastaveni.MailAccountSettings;
import cz.solrero.postoffice.nastaveni.podatelna.FormatPrilohPanel;
import cz.solrero.postoffice.nastaveni.podatelna.service.CommonSettingsService;
import cz.solrero.postoffice.nastaveni.podatelna.service.UserCertService;
import cz.solrero.postoffice.nastaveni.podatelna.ui.IntegraceTemplForm;
import cz.solrero.postoffice.podatelna.CertUtil;
import cz.solrero.postoffice.podatelna.UserCertificate;
import cz.solrero.tools.SPConfigure;
import cz.solrero.tools.SPFile;
import cz.solrero.ui.SPDialog;

import iaik.smime.SignedContent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.Security;
import java.security.cert.CertificateException;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Header;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimePartDataSource;
import javax.mail.internet.MimeUtility;
import javax.mail.internet.ParseException;

import org.bouncycastle.cms.CMSException;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.mail.smime.SMIMEException;
import org.bouncycastle.mail.smime.SMIMESigned;
import javax.swing.JOptionPane;

/**
 * Uzitecne metody vyuzivane pri praci s mailem v podatelne a nebo pri praci s daty, ktera z tohoto emailu vzesla
 */
public class MailroomUtil {

	/**
	 * Type marker stored on the hidden document that holds the raw received message. saveMessage
	 * sets it, and getOriginalEmailFile and createHandoverBodyPart find that document by equality
	 * with it. The field is not final, so reassigning it changes all of those lookups.
	 */
	public static String ORIGINAL_EMAIL_FILE = "MAIN_EML";

	static {
		// pri dekodovani textovych casti emailu ..
		System.setProperty("mail.mime.charset","iso-8859-2");
	}

	/**
	 * Metoda, ktera vytvori BodyPart tak, aby mohl
	 * byt odeslan v MIME zprave jako priloha
	 * @param model O,bashZasilkyModel
	 * @return MimeBodyPart odpovidajici modelu
	 * @throws IOException
	 * @throws MessagingException
	 */
	public static MimeBodyPart createBodyPart(ObsahZasilkyModel model) throws IOException, MessagingException {
		// Each call creates a fresh temp directory, because non-primary documents are written
		// there as files and served through FileDataSource. A null directory aborts with a
		// RuntimeException before any document is read.
		File tempDir = REP.createTempDir();
		if (tempDir==null)
			throw new RuntimeException("Nepodarilo se vytvorit docasny adresar");

		MimeBodyPart bodyPart = new MimeBodyPart();

		ArrayList bodyParts = new ArrayList();
		// A document whose helper call returns null (no bytes and no file) is skipped, so the list
		// can hold fewer parts than model.getSize().
		for (int k = 0;k<model.getSize();k++) {
			DokumentZasilky dok = (DokumentZasilky)model.getElementAt(k);
			MimeBodyPart dataPart = createBodyPartFromDokumentZasilky(dok,tempDir) ;
			if (dataPart!=null)
				bodyParts.add(dataPart);
		}
		// Exactly one part is returned as it is, without a wrapper. Zero or several parts are
		// returned inside a multipart body part: three documents give a multipart of three, and an
		// empty model gives an empty multipart.
		if (bodyParts.size()!=1) {
			MimeMultipart dataMultiPart = new MimeMultipart();
			for (int i = 0;i<bodyParts.size();i++) {
				MimeBodyPart dataPart = (MimeBodyPart)bodyParts.get(i);
				dataMultiPart.addBodyPart(dataPart);
			}
			bodyPart.setContent(dataMultiPart);
			return bodyPart;
		}
		else {
			return (MimeBodyPart)bodyParts.get(0);
		}

	}

	/**
	 * Vytvori z dokumentu zasilky MimeBodyPart, ktery mohl byt odeslan v emailu
	 * @param dok DokumentZasilky
	 * @param tempDir Pracovni adresar
	 * @return MimeBodyPart ci null pokud uvedeny dokument nejde odeslat v emailu
	 * @throws IOException
	 * @throws MessagingException
	 */
	private static MimeBodyPart createBodyPartFromDokumentZasilky(DokumentZasilky dok,File tempDir) throws IOException, MessagingException {
		// fetchData runs first so that getData sees loaded content. If the bytes are still null,
		// the document's file is read into an array sized by the file's length; with no file
		// either, the method returns null.
		dok.fetchData();
		byte[] data = dok.getData();
		if (data==null) {
			File file = dok.getDataInFile();
			if (file!=null) {
				FileInputStream stream = new FileInputStream(file);
				data = new byte[(int)file.length()];
				stream.read(data);
			}
		}
		if (data!=null) {
			MimeBodyPart dataPart  = new MimeBodyPart();
			// A primary document becomes an inline text part, decoded with the platform default
			// charset. Every other document becomes a file attachment that carries the document's
			// name.
			if (dok.isPrimary())
				dataPart.setText(new String(data));
			else {
				String nazev = dok.getNazev();
				// The bytes are written to a file in tempDir named after the document, and the
				// part's data handler reads that file when the message is serialized.
				File file = REP.placeDataIntoFile(tempDir, new ByteArrayInputStream(data), nazev);
				DataSource source = new FileDataSource(file);
				dataPart.setDataHandler(new DataHandler(source));
				dataPart.setFileName(dok.getNazev());
			}
			return dataPart;
		}
		return null;
	}

	/**
	 * Metoda, ktera vytvori strukturovanou cast emailu majici definovanou strukturu pro pouziti v integraci
	 * @param model ObsahZasiluModel, ktery obsahuje dokumenty, kere chceme predat pro dalsi rizeni
	 * @param subject predmet zpravy
	 * @param odesilatel Odesilatel
	 * @param datum Datum zpravy
	 * @return MimeBody
	 * @throws IOException
	 * @throws MessagingException
	 */
	public static MimeBodyPart createHandoverBodyPart(ObsahZasilkyModel model,String subject,String odesilatel, Date datum) throws IOException, MessagingException {
		// Only the first document typed ORIGINAL_EMAIL_FILE that yields data is attached, because
		// the break ends the loop. All other documents are ignored. If no such document exists,
		// the multipart holds only the notification text.
		File tempDir = REP.createTempDir();
		if (tempDir==null)
			throw new RuntimeException("Nepodarilo se vytvorit docasny adresar");

		MimeMultipart dataMultiPart = new MimeMultipart();
		for (int k = 0;k<model.getSize();k++) {
			DokumentZasilky dok = (DokumentZasilky)model.getElementAt(k);
			// The null check on getTyp comes before equals, so documents without a type are
			// skipped rather than failing.
			if (dok.getTyp()!=null && dok.getTyp().equals(ORIGINAL_EMAIL_FILE)) {
				dok.fetchData();
				byte[] data = dok.getData();
				if (data==null) {
					File file = dok.getDataInFile();
					if (file!=null) {
						FileInputStream stream = new FileInputStream(file);
						data = new byte[(int)file.length()];
						stream.read(data);
					}
				}
				if (data!=null) {
					MimeBodyPart dataPart  = new MimeBodyPart();
					String nazev = dok.getNazev();
					File file = REP.placeDataIntoFile(tempDir, new ByteArrayInputStream(data), nazev);
					DataSource source = new FileDataSource(file);
					dataPart.setDataHandler(new DataHandler(source));
					dataPart.setFileName(dok.getNazev());
					dataMultiPart.addBodyPart(dataPart);
					break;
				}
			}
		}

		MimeBodyPart bodyPart = new MimeBodyPart();

		MimeBodyPart mainText  = new MimeBodyPart();
		// The text part is added after the attachment, so the raw message is the first part and
		// the text the second. The date line appears only for a non-null datum and uses the
		// default locale's date-time format.
		String text = "Elektronická podatelna přijala zprávu určenou pro Vás.\n\n Předmět zprávy: "+subject+"\n Odesílatel    : "+odesilatel+"\n";
		if (datum!=null)
							text+=" Datum         : "+DateFormat.getDateTimeInstance().format(datum)+"\n";
		text+="\n\nZprávu naleznete v příloze tohoto e-mailu.";
		mainText.setText(text);
		dataMultiPart.addBodyPart(mainText);
		bodyPart.setContent(dataMultiPart);
		return bodyPart;

	}

	/**
	 * Reads the current signing certificate and the mailroom account from the settings services at
	 * call time, then delegates.
	 */
	public static void smtpSend(String to, String subject, MimeBodyPart content, boolean signIfPossible) throws Exception{
		smtpSend(to, subject, content, signIfPossible, UserCertService.getActualCertificate(), CommonSettingsService.getPodatelnaAcount());
	}
	/** Sends with the certificate and from the account its caller has read: a sending thread reads nothing on the shared connection. */
	public static void smtpSend(String to, String subject, MimeBodyPart content, boolean signIfPossible, UserCertificate userCert, MailAccountSettings.Account account) throws Exception{
		// Sending is refused only when signing was requested, no certificate is available and the
		// settings forbid unsigned mail. In every other case a missing certificate simply sends
		// the mail unsigned.
		if (signIfPossible && userCert==null && !CommonSettingsService.odesilaniNepodepsanychEmailu())
			throw new MessagingException("Není k dispozici žádný certifikát pro podepsání odchozí zprávy.");
		// The private overload takes the certificate before the sign flag, so the argument order
		// differs from this method's signature.
		smtpSend(to,subject,content,userCert,signIfPossible,account);
	}
	/**
	 * Signs the whole message only when requested and a current certificate exists; a missing
	 * certificate sends it unchanged, with no error. The properties choose the server and the
	 * sender address.
	 */
	public static void smtpSend(MimeMessage message,boolean signIfPossible,Properties properties) throws Exception {
		UserCertificate userCert = UserCertService.getActualCertificate();
		if (signIfPossible && userCert!=null )
			// podepsat ...
			message = CertUtil.sign(message, userCert);

		_smtpSend(message, properties);
	}
	/**
	 * Metoda pro odeslani zpravy do emailu. Vraci vyjimku pokud nastala chyba pri odeslani zpravy.
	 * @param message Mime zprava
	 * @param properties Nastaveni mailoveho uctu, ze ktereho chceme odesilat. Adresa odesilatele bude v property "mail.from"
	 * @throws Exception Vyjimka, pokud nastala chyba
	 */
	private static void _smtpSend(MimeMessage message,Properties properties) throws Exception {
		// The "mail.from" property overrides any From header already in the message. saveChanges
		// then updates the headers before sending.
		Address from = new InternetAddress(properties.getProperty("mail.from"));
		if (from!=null) {
			message.setFrom(from);
			message.saveChanges();

		}
		// initSmtp returns an already connected transport. Send errors are printed and rethrown as
		// a plain Exception carrying the original message text, and finally closes the transport
		// whether the send succeeds or fails.
		Transport tr = initSmtp(properties);
		try {
			// Recipients are taken from the message's own recipient headers, not from a separate
			// list.
			tr.sendMessage(message, message.getAllRecipients());
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("Zpráva se nepodařila odeslat. \n "+e.getMessage());
		}
		finally {
			tr.close();
		}
	}
	/**
	 * Nektere mailove servery vyzaduji, aby adresa prijemce byla poslana ve specialnim kodovani.
	 * Zakoduje jmeno prijemce (cast pred &lt;adresou&gt;) pres B kodovani.
	 * @param to adresa prijemce
	 * @return adresa se zakodovanym jmenem, pripadne puvodni adresa
	 */


	private static String encodeToPart(String to) {
		// Group 1 takes everything before the bracketed part and group 2 the angle-bracketed
		// address containing "@". For an input of the form "Name <local@domain>", "Name " is
		// B-encoded as UTF-8 and "<local@domain>" is appended unchanged. Input without brackets
		// does not match and is returned as it is, as it is after any encoding failure.
		Pattern p = Pattern.compile("(.*)(<.*@.*>)");
		Matcher m = p.matcher(to);
		if (m.matches()) {

			try {
				return MimeUtility.encodeText(m.group(1), "UTF-8", "B") + m.group(2);
			} catch (Exception ex) {
				ex.printStackTrace();
				return to;
			}
		}
		return to;


	}



	/**
	 * Metoda pro odeslani zpravy do emailu. Vraci vyjimku pokud nastala chyba pri odeslani zpravy.
	 * @param to Adresa prijemce
	 * @param subject Predmet zpravy
	 * @param content Telo zpravy. Toto muze byt i dosti slozita struktura a muze obsahovat priloh
	 * @param userCert Certifikat odesilatele
	 * @param sign Zda mame podepsat
	 * @throws Exception Vyjimka, pokud nastala chyba
	 */
	private static void smtpSend(String to, String subject,MimeBodyPart content,UserCertificate userCert,boolean sign,MailAccountSettings.Account account) throws Exception {
		// A null account is rejected before a session or message is built.
		if (account==null) {
			throw new Exception("Nebyl nalazen žádný účet.");
		}

		Properties properties = account.getProperties();
		// getDefaultInstance returns the JVM-wide default session, so only the first call's
		// properties create it. The transport actually used is opened later by initSmtp from this
		// account's own properties.
		Session session = Session.getDefaultInstance(properties, null);

		Address toUser = new InternetAddress(encodeToPart(to));
		MimeMessage message = new MimeMessage(session);


		// With signing, CertUtil.sign produces a signed multipart, and its content type is passed
		// explicitly. Without signing, the content is wrapped in a one-part multipart.
		if (sign && userCert!=null ) {
			// podepsat ...
			MimeMultipart signedContent = CertUtil.sign(content, userCert);
			message.setContent(signedContent,signedContent.getContentType());
		}
		else {
			MimeMultipart multiPart = new MimeMultipart();
			multiPart.addBodyPart(content);
			message.setContent(multiPart);
		}

		message.setRecipient(Message.RecipientType.TO, toUser);
		if (subject!=null) {
			// The subject is Q-encoded in UTF-8 before being set. A null subject leaves the header
			// unset.
			message.setSubject(MimeUtility.encodeText(subject,"UTF-8","Q"), "UTF-8");
		}
		// Headers are saved here, and _smtpSend then sets From and saves them again.
		message.saveChanges();
		_smtpSend(message, properties);
	}

	/**
	 * Manual driver: registers the BouncyCastle provider, opens a database connection through
	 * createConnection, parses an .eml file and prints each extracted document's data to stderr.
	 * It passes null as the parent message to proceedPart.
	 */
	public static void main (String[] args) {

		Security.addProvider(new BouncyCastleProvider());
		DBUtil.setConnectionName("epodatelna");
		DefaultApp.setConn(createConnection());
		Properties props = System.getProperties();
		Session session = Session.getDefaultInstance(props,null);

		try {


			MimeMessage msg = new MimeMessage(session, new FileInputStream("E:\\projekty\\postsignum\\zkusebni emaily\\test2.eml"));

			System.out.println(msg.getContent());

			try {

				Collection<DokumentZasilky> col = MailroomUtil.proceedPart(msg, null);
				for (Iterator<DokumentZasilky> it = col.iterator();it.hasNext();) {
					DokumentZasilky pomDokumentZasilky = it.next();
					System.err.println(new String(pomDokumentZasilky.getData()));
				}

			}
			catch (Exception e) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (MessagingException e) {
			e.printStackTrace();
		}

	}
	/**
	 * Metoda, ktera se pokusi nalezt v emailu datum, kdy byl tento email doruce (zalozen na schranku).
	 * Nejdrive se pokusime precist pres metodu getReceivedDate, pokud ale je kodovani zpravy neco neco useer/local,
	 * tak nam zadne datum nevraci. V takovem pripade se pokusi hledat pres pripadny header "received".
	 * @param message emailova zprava
	 * @return datum nebo null pokud zadne nalezeno
	 */
	public static Date getReceiveDate(Message message) {
		// The Received headers are read only when getReceivedDate returns null. The search stops
		// at the first Received header even if its date fails to parse, so later Received headers
		// are never tried.
		try {
			Date recieveDate = message.getReceivedDate();
			if (recieveDate==null) {
				Enumeration en = message.getAllHeaders();
				if (en!=null) {
					boolean pokracovat = true;
					while (en.hasMoreElements() && pokracovat) {
						Object element = en.nextElement();
						if (element instanceof Header) {
							Header header = (Header)element;
							// The header name is lowercased, so "Received" matches in any letter
							// case.
							if (header.getName()!=null && header.getName().toLowerCase().equals("received")) {
								String value = header.getValue();
								pokracovat = false;
								if (value!=null) {
									// The date is the text after the last semicolon. A header
									// without a semicolon yields no date.
									int lastIndex = value.lastIndexOf(";");
									if (lastIndex >=0) {
										String datum = value.substring(lastIndex+1);
										if (datum!=null)
											datum = datum.trim();
										Date date = null;
										// Both patterns use the US locale for English month and
										// day names. A value that starts with a weekday fails the
										// first pattern, because "d" needs a digit, and is parsed
										// by the second. Each failure is only printed.
										DateFormat format1 = new SimpleDateFormat( "d MMM yyyy HH:mm:ss Z" , Locale.US);
										try {
											date = format1.parse(datum);
										} catch (Exception ex) {
											ex.printStackTrace();
										}
										if (date==null) {
												format1 = new SimpleDateFormat( "EEE, d MMM yyyy HH:mm:ss Z" , Locale.US);
												try {
													date = format1.parse(datum);
												} catch (Exception ex) {
													ex.printStackTrace();
												}
											}
										if (date!=null) {
											recieveDate = date;
										}
									}
								}
							}
						}
					}
				}
			}
			// Returns null when nothing is found or when reading the message throws
			// MessagingException.
			return recieveDate;
		} catch (MessagingException e3) {
			e3.printStackTrace();
		}
		return null;
	}

    /**
     * Metoda, ktera vygeneruje novou radku do tabulky emailu.
     * @param message Emailova zprava
     * @param dataSource Datzova tabulka, do ktere budeme ukladat data
     * @param type Typ parametru
     * @param rejectReason Duvod vyrazeni
     * @return Index nove pridane radky
     */
	public static int createMessageDB(Message message,cz.solrero.db.DataSource dataSource,String type,String rejectReason,boolean encrypted,String poznamka) throws Exception{

		// Appends a row and enters deferred-update mode, so all the setValueAt calls below are
		// committed together by commitUpdateLater. A failure to start deferred mode is only
		// printed. The new row is taken to be the last one.
		dataSource.addRowMoveLast();
		try {
			dataSource.startUpdateLater();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		int lastRowIndex = dataSource.getRowCount()-1;
        dataSource.setValueAt(type,lastRowIndex, "P000_TYP");
        // The encrypted flag is stored as "A" or "N".
        dataSource.setValueAt(encrypted?"A":"N",lastRowIndex, "P000_SIFROVANO");
		Date recieveDate = getReceiveDate(message);

		// A missing receipt date falls back to the current time, so P000_DATUM is always filled.
		if (recieveDate==null)
			recieveDate = new Date();
		System.out.println("createMessageDB: Do db ukladame zpravu z "+DateFormat.getDateTimeInstance().format(recieveDate));
        dataSource.setValueAt(recieveDate,lastRowIndex, "P000_DATUM");

        // The sent date may be null and is stored as it is. A read failure only skips the column.
        try {
            dataSource.setValueAt(message.getSentDate(),lastRowIndex, "P000_DATUM_ODESLANO");
        } catch (MessagingException e2) {
            e2.printStackTrace();
        }

        if (rejectReason!=null)
            dataSource.setValueAt(rejectReason,lastRowIndex, "P000_DUVOD_VYRAZENI");
        if (poznamka!=null)
            dataSource.setValueAt(poznamka,lastRowIndex, "P000_POZNAMKA");

		String subject = null;
		// The subject is decoded from MIME encoded words. If its charset is unsupported, the raw
		// undecoded subject is stored instead.
		try {
            subject = message.getSubject();
            if (subject!=null)
                dataSource.setValueAt(MimeUtility.decodeText(subject),lastRowIndex, "P000_PREDMET");
        } catch (UnsupportedEncodingException e1) {
			dataSource.setValueAt(subject,lastRowIndex, "P000_PREDMET");
        } catch (MessagingException e) {
			e.printStackTrace();
		}
        // Only for type "EK" is the first recipient stored in P000_AD_A001_EMAIL. Any failure
        // there is printed and ignored.
        if ("EK".equals(type)) {
        	try {
        		Address[] recips = message.getAllRecipients();
        		if (recips!=null && recips.length>0) {
        			dataSource.setValueAt(recips[0].toString(),lastRowIndex, "P000_AD_A001_EMAIL");
        		}
        	}
        	catch (Exception ex) {
        		ex.printStackTrace();
        	}
        }

        // The sender is the first From address, or else the first Reply-To address. It is decoded
        // before storage, and the column stays unset when neither exists.
        String from = null;
		try {
			Address[] adresses = message.getFrom();
			if (adresses!=null && adresses.length>0) {
				from = adresses[0].toString();
			}
		} catch (MessagingException e) {
			e.printStackTrace();
		}
		if (from==null) {
			try {
				Address[] adresses = message.getReplyTo();
				if (adresses!=null && adresses.length>0) {
					from = adresses[0].toString();
				}
			} catch (MessagingException e) {
				e.printStackTrace();
			}
		}
		try {
			if (from!=null)
				dataSource.setValueAt(MimeUtility.decodeText(from), lastRowIndex, "P000_OD_A001_EMAIL");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// A commit failure is rethrown, so the caller never receives an index for a row that was
		// not saved.
		try {
			dataSource.commitUpdateLater();
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		return lastRowIndex;
	}


	/**
	 * Metoda, ktera ulozi obsah emailu do databaze.
	 * @param message emailova zprava, ktera se ma ulozit
	 * @param content Alternativni casti mailu v pripade, ze by slo o podepsanou a sifrovanou zpravu,
	 * @param zasilkyDataSource Zasilkova tabulka
	 * @throws MessagingException
	 * @throws IOException
	 * @throws DoruceneZpravyPanel.AttachmentTypeException
	 * @throws CMSException
	 * @throws SMIMEException
	 * @throws Exception Vsecko ostatni, co muze byt mozne
	 */
	public static Integer saveMessage(MimeMessage message,Part content,cz.solrero.db.DataSource zasilkyDataSource,String state,boolean encrypted,String poznamka) throws MessagingException, IOException, DoruceneZpravyPanel.AttachmentTypeException, CMSException, SMIMEException, Exception {
		// The content is parsed before any row is created, so an AttachmentTypeException from a
		// rejected attachment aborts without touching the table. A null content parses the message
		// itself.
		System.err.println("saveMessage");
		Collection contentData = proceedPart(content != null ? content : message, message);

		int rowIndex = createMessageDB(message, zasilkyDataSource, state,null,encrypted,poznamka);

		// The new row's P000_ID is read back as text and decoded to an Integer, which tags the
		// content model and is the method's result.
		Integer id = Integer.decode(zasilkyDataSource.getValueAt(rowIndex, "P000_ID").toString());
		ObsahZasilkyModel obsahModel = new ObsahZasilkyModel();
		obsahModel.setZasilkaId(id);
		for(Iterator iter = contentData.iterator();iter.hasNext();) {
			DokumentZasilky docZas = (DokumentZasilky)iter.next();
			obsahModel.add(docZas);
		}

		// The raw message is serialized to a temp file. A hidden document typed
		// ORIGINAL_EMAIL_FILE, named "Zdrojovy_kod_zpravy.eml" and fed from a stream on that file,
		// is added to the model. Serialization errors are only printed, and the id is still
		// returned.
		File tmpDir = REP.createTempDir();
		File tmpFile = new File(tmpDir,"msg"+Math.random()+"$");


		// musim si to serializovat odkrocku...
		DokumentZasilky docZas = new DokumentZasilky();
		try {
			tmpFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(tmpFile);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			message.writeTo(bos);
			bos.close();
			docZas.setDataInStream(new FileInputStream(tmpFile));
			docZas.setNazev("Zdrojovy_kod_zpravy.eml");
			docZas.setTyp(MailroomUtil.ORIGINAL_EMAIL_FILE);
			docZas.setVisible(false);
			obsahModel.add(docZas);
			tmpFile.delete();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		catch (MessagingException e) {
			e.printStackTrace();
		}


		return id;
	}


	/**
	 * Metoda, ktera overeni bezpecnosticke hloubky a zkontroluje, zda maji byt nektere casti odstraneny
	 * ci nahrazeny jinymi objecty
	 * @param part Prectena cast
	 * @return dokumenty nalezene v casti
	 * @throws MessagingException
	 * @throws IOException
	 * @throws DoruceneZpravyPanel.AttachmentTypeException
	 * @throws SMIMEException
	 * @throws CMSException
	 */

	public static Collection<DokumentZasilky> proceedPart(Part part, MimeMessage parent) throws MessagingException, IOException, DoruceneZpravyPanel.AttachmentTypeException, CMSException, SMIMEException {
		// The result is a HashSet, so documents that are equal under DokumentZasilky.equals
		// collapse into one. The branch order sets precedence: SignedContent, then pkcs7 MIME
		// types, then multipart, then text, then any other content treated as a possible
		// attachment.
		Collection<DokumentZasilky> col = new HashSet<DokumentZasilky>();

		Object partContent = part.getContent();
		// This branch reads the signed content's data source but adds nothing, so a part of this
		// kind yields an empty collection.
		if (partContent instanceof SignedContent) {

			((SignedContent)partContent).getDataHandler();
			DataSource src = ((SignedContent)partContent).getDataHandler().getDataSource();
			((MimePartDataSource)src).getMessageContext().getPart();
		} else
		if (part.isMimeType("application/pkcs7-mime") || part.isMimeType("application/x-pkcs7-mime") ) {
			// pkcs7 parts are unwrapped by readSMimePart and their content is recursed into. Any
			// exception, including an AttachmentTypeException from inside that layer, is printed
			// and swallowed, so the layer adds no documents and the walk continues.
			try {
				MimeBodyPart bodyPart = readSMimePart(part);
				col.addAll(proceedPart(bodyPart,parent));
			}
			// aby nam to vzdy nezablokovalo dalsi zpracovavani zprav
			catch (Exception ex) {
				ex.printStackTrace();
			}

		} else

		if (partContent instanceof MimeMultipart) {
			MimeMultipart multiContent = (MimeMultipart)partContent;
			col.addAll(proceedContent(multiContent, parent));
		} else
		if (partContent instanceof String) {
			// Text becomes a document typed "txt" or "html", stored as default-charset bytes.
			// Velikost is the character count, not the byte count.
			DokumentZasilky docZas = new DokumentZasilky();
			String suffix = "txt";
			if (part.isMimeType("text/html")) {
				suffix = "html";
			}
			docZas.setTyp(suffix);
			docZas.setData(((String) partContent).getBytes() );
			docZas.setVelikost(((String)partContent).length());
			String name = part.getFileName();
			if (name==null)
				name = part.getDescription();
			if (name!=null) {
				try {
					name = MimeUtility.decodeText(name);
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
			}
			else {
				// When there is neither a file name nor a description, the name is "zprava.txt" or
				// "zprava.html". An unnamed text/plain part is marked primary, so a plain mail
				// body becomes the primary document, while an unnamed text/html part does not.
				name = "zprava."+suffix;
				if (part.isMimeType("text/plain"))
					docZas.setPrimary(true);
			}
			docZas.setNazev(name);
			col.add(docZas);
		}
		else {
			String disposition = null;
			try {
				disposition = part.getDisposition();
			}
			// Typicky chybka v hlavicce nebude odstava predana poznamka ...
			catch (ParseException ex) {
				if (part instanceof MimeBodyPart) {
					MimeBodyPart bodyPart = (MimeBodyPart)part;
					Enumeration headers = part.getAllHeaders();
					while (headers.hasMoreElements()) {
						Header header = (Header)headers.nextElement();
						String val = header.getValue();
						// Zde je ta chybka ...
						if (val!=null && val.endsWith(";")) {
							val = val.substring(0,val.length()-1);
							bodyPart.setHeader(header.getName(), val);
						}
					}
					parent.saveChanges();
				}
				disposition = part.getDisposition();
			}


			// Parts with no disposition, "attachment" or "inline" are examined; any other
			// disposition is skipped without error. A part without a file name is named "Neznámá
			// příloha".
			if (disposition==null || disposition.equals(Part.ATTACHMENT) || disposition.equals(Part.INLINE)) {
				DokumentZasilky docZas = null;
				String fileName = part.getFileName();
				if (fileName!=null) {
					try {
						fileName = MimeUtility.decodeText(fileName);
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}
				}
				else {
					fileName = "Neznámá příloha";
				}
				String extension = SPFile.getExtension(fileName);
				// The extension must be accepted by FormatPrilohPanel, while "p7s" is always
				// accepted in any letter case. Any other extension throws AttachmentTypeException,
				// which ends the whole walk unless an enclosing pkcs7 branch catches it.
				if (FormatPrilohPanel.isAttachmentAccepted(extension) || ("P7S".equals(extension.toUpperCase()))) {
					docZas = new DokumentZasilky();
					docZas.setNazev(fileName);
					// The data is attached as the part's input stream, and the type is the generic
					// extension of the file name.
					docZas.setDataInStream(part.getInputStream());
					docZas.setTyp(SPFile.getGenericExtension(fileName));
					col.add(docZas);
				}
				else {
					throw new DoruceneZpravyPanel.AttachmentTypeException();
				}
			}
		}
		return col;
	}

	/**
	 * Metoda, ktera overeni bezpecnosticke hloubky a navratu obsahu
	 * @param multiContent MimeMultipart
	 * @param parent Rodicovsky objekt
	 * @return Collection se souborama
	 * @throws MessagingException
	 * @throws IOException
	 * @throws DoruceneZpravyPanel.AttachmentTypeException
	 * @throws CMSException
	 * @throws SMIMEException
	 */
	public static Collection<DokumentZasilky> proceedContent(MimeMultipart multiContent, MimeMessage parent) throws MessagingException, IOException, DoruceneZpravyPanel.AttachmentTypeException, CMSException, SMIMEException {
		// Processes the body parts in index order and merges their documents into one set,
		// recursing through proceedPart for nested structure.
		Collection<DokumentZasilky> col = new HashSet<DokumentZasilky>();
		int n = multiContent.getCount();
		for(int k = 0;k<n;k++) {
			Part part = multiContent.getBodyPart(k);
			col.addAll(proceedPart(part, parent));

		}
		return col;
	}

	/**
	 * The raw-message document is saved with setVisible(false), so the visible-only filter is
	 * switched off for the search. The previous setting is restored on both return paths, and the
	 * first matching document wins.
	 */
	private static DokumentZasilky getOriginalEmailFile(ObsahZasilkyModel model) {
		boolean isVisibleOnly = model.isVisibleOnly();
		model.setVisibleOnly(false);
		for (int i = 0;i<model.getSize();i++) {
			DokumentZasilky doc = (DokumentZasilky)model.getElementAt(i);
			if (ORIGINAL_EMAIL_FILE.equals(doc.getTyp())) {
				model.setVisibleOnly(isVisibleOnly);
				return doc;
			}
		}
		model.setVisibleOnly(isVisibleOnly);
		return null;
	}


	/**
	 * Uses the document's bytes as they are, without fetchData. A missing document shows an error
	 * dialog. Parse errors, including a null data array, are caught and printed, and null is
	 * returned.
	 */
	public static MimeMessage getOriginalIncomingMime(ObsahZasilkyModel model) {
		DokumentZasilky doc = getOriginalEmailFile(model);
		if (doc == null) {
			SPDialog.messageStr("Nebyl nalezen zdrojový kód zprávy", JOptionPane.ERROR_MESSAGE);
		} else {
			try {
				Session session = Session.getDefaultInstance(new java.util.Properties(), null);
				return new MimeMessage(session, new BufferedInputStream(new ByteArrayInputStream(doc.getData())));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Jako getOriginalIncomingMime, ale data zdrojoveho souboru se v pripade potreby nactou
	 * z databaze a zprava se cela nacte do pameti. Chybejici zdrojovy kod je chybou.
	 */
	public static MimeMessage getOriginalIncomingMimeFetched(ObsahZasilkyModel model) throws MessagingException {
		DokumentZasilky doc = getOriginalEmailFile(model);
		if (doc == null)
			throw new MessagingException("Nebyl nalezen zdrojový kód zprávy");
		byte[] data = doc.getData();
		// Bytes not yet loaded are read from P600_DATA of the first fetched row, but only if the
		// document has an id and the value is a byte array. They are cached on the document with
		// setData so later calls skip the query.
		if (data == null && doc.getId() != null) {
			cz.solrero.db.DataSource ds = PostOfficeDataSource.dokumentZasilkyDataInit(doc.getId());
			if (ds != null && ds.getRowCount() > 0 && ds.getValueAt(0, "P600_DATA") instanceof byte[]) {
				data = (byte[]) ds.getValueAt(0, "P600_DATA");
				doc.setData(data);
			}
		}
		if (data == null)
			throw new MessagingException("Zdrojový kód zprávy je prázdný");
		Session session = Session.getDefaultInstance(new java.util.Properties(), null);
		// The message is parsed from an in-memory array, so it does not depend on any open file
		// afterwards.
		return new MimeMessage(session, new ByteArrayInputStream(data));
	}

	/**
	 * Opens a directory chooser at the last export folder stored in the configuration and saves
	 * the chosen folder back. The raw bytes are written there, named from the current row's sender
	 * and date. A reparsed copy also goes to the integration export directory, and failures of
	 * that second write are only printed.
	 */
	public static void exportOriginaIncomingMime(ObsahZasilkyModel model, cz.solrero.db.DataSource src) {
		DokumentZasilky doc = getOriginalEmailFile(model);

		String folder = SPConfigure.getConfig().get("podatelna.exportMime.folder");
		javax.swing.JFileChooser fileChooser = new javax.swing.JFileChooser();
		if (folder != null) {
			fileChooser.setCurrentDirectory(new java.io.File(folder));
		}


		fileChooser.setDialogType(javax.swing.JFileChooser.SAVE_DIALOG);
		fileChooser.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY);

		int navrat = fileChooser.showOpenDialog(AppManager.getAppManager().getAppFrame());
		if (navrat == javax.swing.JFileChooser.APPROVE_OPTION) {
			File saveDir = fileChooser.getSelectedFile();
			SPConfigure.getConfig().set("podatelna.exportMime.folder", saveDir.getAbsolutePath());


			doc.fetchData();
			saveMessageToFile(saveDir, doc.getData(), (Date) src.getActualValue("P000_DATUM"), (String) src.getActualValue("P000_OD_A001_EMAIL"));
			try {
				MimeMessage msg = getOriginalIncomingMime(model);
				saveMessageToFile(new File(IntegraceTemplForm.getExportIncomingDir()), msg);


			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Builds the content model for the given shipment id, which must be an Integer, and delegates
	 * to the model-based overload.
	 */
	public static void saveMessageToFile(File saveDir, Object p000_id, cz.solrero.db.DataSource  ds, int rowIndex) {
		ObsahZasilkyModel model = null;
		model = new ObsahZasilkyModel((Integer) p000_id);
		if (model != null) {
			saveMessageToFile(saveDir, model, ds, rowIndex);
		}
		else {
			SPDialog.messageStr("Chyba při exportu MIME souboru");
		}
	}

	/**
	 * Takes the date and sender from the row at rowIndex, not from the data source's current row.
	 * A missing raw-message document shows an error dialog instead.
	 */
	public static void saveMessageToFile(File saveDir, ObsahZasilkyModel model, cz.solrero.db.DataSource src, int rowIndex) {
		DokumentZasilky doc = getOriginalEmailFile(model);
		if (doc != null) {
			doc.fetchData();
			saveMessageToFile(saveDir, doc.getData(), (Date) src.getValueAt(rowIndex, "P000_DATUM"), (String) src.getValueAt(rowIndex, "P000_OD_A001_EMAIL"));
		}
		else {
			SPDialog.messageStr("Nebyl nalezen zdrojový kód zprávy",JOptionPane.ERROR_MESSAGE);
		}
	}

	public static void saveMessageToFile(File saveDir, byte[] messageBytes, Date date,String adress) {
		saveMessageToFile(saveDir, null, messageBytes, date, adress);
	}
	/**
	 * An invalid directory or missing bytes shows a dialog and writes nothing. A null date means
	 * today.
	 */
	public static void saveMessageToFile(File saveDir,String fileName, byte[] messageBytes, Date date,String adress) {
		if (saveDir == null || !saveDir.exists() || (!saveDir.isDirectory())) {
			SPDialog.messageStr(
					"Do zadaného adresáře nelze ukládat.\n",
					JOptionPane.ERROR_MESSAGE);
			return;
		}

		if (messageBytes == null) {
			SPDialog.messageStr("Není k dispozici zdroj zprávy.\n",
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (date==null) {
			// Dneska
			date = new Date();
		}
		String dateStr = null;
		// The date part is day_month_year without zero padding. Calendar months start at zero,
		// hence the +1: day 5 of month index 2 gives "5_3_" followed by the year.
		Calendar c =  new GregorianCalendar();
		c.setTime(date);
		dateStr = c.get(Calendar.DAY_OF_MONTH) + "_" +(c.get(Calendar.MONTH)+1) + "_"
				+c.get(Calendar.YEAR);
		// Only the text between the first "<" and the first ">" is kept, when both exist. Slashes
		// and backslashes become "_" so the address cannot form path separators in the file name.
		if (adress!=null) {
			int leftBracketIndex = adress.indexOf("<");
			if (leftBracketIndex>=0) {
				int rightBracketIndex = adress.indexOf(">");
				if (rightBracketIndex>=0) {
					adress = adress.substring(leftBracketIndex+1,rightBracketIndex);
				}
			}
			adress = adress.replace('/', '_').replace('\\', '_');
		}
		// An explicit fileName is used as given, which skips the address-and-date naming.
		if (fileName==null)
			fileName = (adress!=null ? adress+"_" : "")+dateStr;
		File mailFile = new File(saveDir, fileName+".eml");
		int suf = 1;
		// Existing files are never overwritten: if "x.eml" exists the name tried is "x_1.eml",
		// then "x_2.eml", and so on until a free name is found.
		while(mailFile.exists()) {
			mailFile = new File(saveDir, fileName+"_"+(suf++)+".eml");
		}
		// Write errors are printed and also shown to the user in a dialog.
		try {
			mailFile.createNewFile();
			FileOutputStream output = new FileOutputStream(mailFile);
			output.write(messageBytes);
			output.close();
		} catch (IOException e) {
			e.printStackTrace();
			SPDialog.messageStr("Došlo k chybě při zápisu do souboru:\n" + e.toString(), JOptionPane.ERROR_MESSAGE);
		}
	}


	/**
	 * Serializes the message to memory and names it from its first From address and received date.
	 * A null received date falls back to today in the byte-array overload.
	 */
	public static void saveMessageToFile(File saveDir,String fileName, Message message) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
			message.writeTo(output);
			String from = null;
			Address[] adresses = message.getFrom();
			if (adresses!=null && adresses.length>0) {
				from = adresses[0].toString();
			}
			saveMessageToFile(saveDir,fileName, output.toByteArray(), message.getReceivedDate(),from );
		} catch (IOException e) {
			e.printStackTrace();
		} catch (MessagingException e) {
			e.printStackTrace();
		}
	}

	public static void saveMessageToFile(File saveDir, Message message) {
		saveMessageToFile(saveDir,null,message);
	}



	/**
	 * Builds a new message with the source's non-Content headers and a body made of the flattened
	 * leaf parts. Encrypted layers are unwrapped and detached signatures are dropped. No parts
	 * give empty text, one part gives its data handler, and several give one flat multipart,
	 * losing the original nesting.
	 */
	public static MimeMessage getRidOfCipherAndSignature(MimeMessage message) throws MessagingException, IOException {
		// novy Mime message v nemz budeme odstranovat podpis a sifri
		Session session = Session.getDefaultInstance(new java.util.Properties(), null);

		MimeMessage newMessage = new MimeMessage(session);
		copyHeaders(message, newMessage);

		List<Part> parts = getRidOfCipherAndSignature((Part)message);
		if (parts==null || parts.size()==0) {
			newMessage.setText("");
		}

		else if (parts.size()==1) {
			Part part = parts.get(0);
			newMessage.setDataHandler(part.getDataHandler());
		}
		else {
			MimeMultipart multipart = new MimeMultipart();
			for (Iterator<Part> iter = parts.iterator();iter.hasNext();) {
				Part part = iter.next();
				// Parts that are not BodyPart instances are wrapped in a new MimeBodyPart before
				// being added.
				if (part instanceof BodyPart)
					multipart.addBodyPart((BodyPart)part);
				else {
					BodyPart bodyP = new MimeBodyPart();
					bodyP.setContent(part, part.getContentType());
					multipart.addBodyPart(bodyP);
				}
			}
			newMessage.setContent(multipart);
		}
		newMessage.saveChanges();
		return newMessage;
	}


	/**
	 * Multipart content is recursed child by child, pkcs7 parts are unwrapped and recursed, and
	 * every other leaf is copied. An unwrap failure is printed and drops that layer's content.
	 */
	private static List<Part> getRidOfCipherAndSignature(Part sourcePart) throws MessagingException, IOException {
		List<Part> resultList = new ArrayList<Part>();

		Object partContent = sourcePart.getContent();
		if (partContent instanceof MimeMultipart) {
			int n = ((MimeMultipart)partContent).getCount();
			for(int k = 0;k<n;k++) {
				BodyPart part = ((MimeMultipart)partContent).getBodyPart(k);
				resultList.addAll(getRidOfCipherAndSignature(part));
			}
		} else
		if (sourcePart.isMimeType("application/pkcs7-mime") || sourcePart.isMimeType("application/x-pkcs7-mime") ) {
			try {
				MimeBodyPart bodyPart = readSMimePart(sourcePart);
				resultList.addAll(getRidOfCipherAndSignature(bodyPart));
			}
			// aby nam to vzdy nezablokovalo dalsi zpracovavani zprav
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		else {
			// Detached x-pkcs7-signature parts, such as the signature child of a multipart/signed,
			// are left out of the result.
			if (sourcePart.isMimeType("application/x-pkcs7-signature") ) {
				// nebudu ho tam dávat nebudeme ho zpracovavat...
			}
			else
				resultList.add( copyPart(sourcePart));
		}
		return resultList;
	}

	/**
	 * Copies the description, disposition and non-Content headers. The part reuses the source's
	 * data handler instead of reading the content.
	 */
	private static MimeBodyPart copyPart(Part sourcePart) throws MessagingException {
		MimeBodyPart bodyPart = new MimeBodyPart();
		bodyPart.setDescription(sourcePart.getDescription());
		bodyPart.setDisposition(sourcePart.getDisposition());
		copyHeaders(sourcePart, bodyPart);
		bodyPart.setDataHandler(sourcePart.getDataHandler());
		return bodyPart;
	}


	/**
	 * Headers whose names start with "Content" (case-sensitive) are skipped, so the target's
	 * content headers follow its own content. The others are added rather than set, so repeated
	 * headers keep their count and order.
	 */
	private static void copyHeaders(Part sourcePart, Part targetPart) throws MessagingException {
		for (Enumeration headers = sourcePart.getAllHeaders();headers.hasMoreElements();) {
			Header header = (Header)headers.nextElement();
			String headerName = header.getName();
			if (headerName!=null && !headerName.startsWith("Content"))
				targetPart.addHeader(headerName, header.getValue());
		}

	}


	/**
	 * Metoda, ktera zpracuje SMime obsah zpravy
	 * @param sourcePart zdrojova cast
	 * @return zpracovana resultList MimeBodyPart, ktery obsahuje to co nas zajima
	 * @throws CertificateException V pripade, ze smi soubor neni pro nasi sifrovaci cetifikat
	 * @throws GeneralSecurityException
	 * @throws MessagingException
	 * @throws CMSException
	 * @throws SMIMEException
	 * @throws IOException
	 */
	private static MimeBodyPart readSMimePart(Part sourcePart) throws CertificateException, GeneralSecurityException, MessagingException, CMSException, SMIMEException, IOException {

		// Parts that are not marked signed-data are first decrypted with the crypt certificate. A
		// null result means the message is for another recipient and throws CertificateException.
		// A ClassCastException is taken to mean the part is not encrypted, and the method falls
		// through to signed parsing. Any other exception propagates.
		if (sourcePart.getContentType().indexOf("smime-type=signed-data")<0) {
			// jenze ono to muze byt jak sifrovany podepsany tak jmen sifrovany
			// zkusim jestli projde jako sifrovany , kdyz ne tak dam to jako podepsane
			UserCertificate cryptCert = UserCertService.getCryptCertificate();
			try {
				MimeBodyPart bodyPart = CertUtil.decryptMail(sourcePart,cryptCert);
				if (bodyPart==null) {
					throw new CertificateException("Zprava neni urcena pro tohoto prijemce");
				}
				return bodyPart;
			}
			catch (ClassCastException ex) {
				System.err.println("Zprava zrejme neni sifrovana");
				ex.printStackTrace();
			}
		}
		// nejak ji precist
		SMIMESigned parser = new SMIMESigned(sourcePart);
		// SMIMESigned exposes the signed content. No signature verification is performed in this
		// method.
		return parser.getContent();
	}



	/**
	 * Opens a transport for the mailroom account; the caller must close it.
	 */
	public static Transport initSmtp() throws Exception {
		return initSmtp(CommonSettingsService.getPodatelnaAcount().getProperties());
	}

	/**
	 * Property keys are built from the protocol name: with protocol "smtp", the values read are
	 * mail.smtp.host, mail.smtp.port, mail.smtp.user and mail.smtp.password. Without a port,
	 * connect uses the protocol's default, and a non-numeric port throws NumberFormatException.
	 */
	private static Transport initSmtp(Properties properties) throws Exception {
		String protocol = properties.getProperty("mail.transport.protocol");
		String host = properties.getProperty("mail."+protocol+".host");
		// getInstance creates a new session from these properties rather than reusing the JVM-wide
		// default one.
		Session session = javax.mail.Session.getInstance(properties, null);
		javax.mail.Transport tr = session.getTransport(protocol);
		String portString = properties.getProperty("mail."+protocol+".port");
		if (portString==null)
			tr.connect(host, properties.getProperty("mail."+protocol+".user"), properties.getProperty("mail."+protocol+".password"));
		else {
			Integer port = Integer.parseInt(portString);
			tr.connect(host, port.intValue(),properties.getProperty("mail."+protocol+".user"), properties.getProperty("mail."+protocol+".password"));
		}
		return tr;
	}






	//databaze ...
	static String driverName = "org.firebirdsql.jdbc.FBDriver";
	static String databaseURL = "jdbc:firebirdsql:dbhost.example:/data/po_test6";

	/**
	 * Set by createConnection to the driver registered for databaseURL.
	 */
	static Driver driver = null;



	//tato metoda vytvori conn
	private static Connection createConnection(){
		// Loads the driver class, looks up its driver and opens a JDBC connection with fixed
		// properties, wrapped in the application's Connection. Each step's failure is only
		// printed, so a failed open returns a wrapper around a null connection.
		Connection connection = new Connection();
		Properties properties = new Properties();

		try {
			Class.forName(driverName);
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		}

		try {
			driver = DriverManager.getDriver(databaseURL);
		} catch (SQLException ex1) {
			ex1.printStackTrace();
		}

		//nastaveni properties
		properties.put("user","sysdba");
		properties.put("password","PASSWORD_PLACEHOLDER");
		// Requests UTF-8 as the connection character set.
		properties.put("lc_ctype","UTF-8");

		java.sql.Connection connectionJAVA = null;
		try {
			connectionJAVA = DriverManager.getConnection(databaseURL,properties);
		} catch (SQLException ex2) {
			ex2.printStackTrace();
		}

		connection = new Connection(connectionJAVA);

		return connection;
	}
}
