/*
 * Handles mail arriving at the mailroom, from download to acceptance or rejection.
 * proceedNewMesage works on a copy of a server message: it checks size, decrypts, diverts messages
 * that isSluzebniEmail matches, validates the signer certificates, saves a row in the incoming
 * data source or hands the message to rejectMessage, and sets server flags on the original. For a
 * saved, signed message it stores the signer certificates and then runs checkCRLForMessage. That
 * call reads them back by P000_ID, then either accepts the row through checkCRLForCert,
 * acceptMessageIfPossible and acceptMesasage, or rejects it through rejectMessage(int, ...). State
 * shared across calls is the static cislovani numbering and the HiproEmlAtr singleton, which
 * proceedNewMesage resets per message and fills for the export at its end.
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.db.PickList;
import cz.solrero.debug.Debugger;
import cz.solrero.postoffice.CislovaniDosla;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.postoffice.Postsignum;
import cz.solrero.postoffice.REP;
import cz.solrero.postoffice.dokumenty.DokumentZasilky;
import cz.solrero.postoffice.dokumenty.ObsahZasilkyModel;
import cz.solrero.postoffice.nastaveni.podatelna.model.DataSourceFactory;
import cz.solrero.postoffice.nastaveni.podatelna.service.CommonSettingsService;
import cz.solrero.postoffice.nastaveni.podatelna.service.UserCertService;
import cz.solrero.postoffice.nastaveni.podatelna.ui.IntegraceTemplForm;
import cz.solrero.postoffice.nastaveni.template.TemplateProperties;
import cz.solrero.postoffice.podatelna.CA;
import cz.solrero.postoffice.podatelna.CertUtil;
import cz.solrero.postoffice.podatelna.CertValidation;
import cz.solrero.postoffice.podatelna.SPDBCertUtil;
import cz.solrero.postoffice.podatelna.UserCertificate;
import cz.solrero.tools.Stopwatch;
import cz.solrero.ui.Dlg;
import cz.solrero.ui.SPDialog;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.SignatureException;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.mail.Address;
import javax.mail.Flags;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeUtility;

import org.bouncycastle.cms.CMSException;
import javax.swing.JOptionPane;

public class EmailRoomUtil {
	/**
	 * Shared numbering used by acceptMesasage and proceedNewMesage, both under the key
	 * "MAILINCOM"; replacing it through setCislovani changes numbering for both.
	 */
	public static CislovaniDosla cislovani = new CislovaniDosla();
	/* kody zamitnuti zpravy */
	public static final  String REJECT_SIZE="SIZE";
	/**
	 * Rejection codes are stored with the rejected message and are looked up in
	 * PostOfficePickList.duvodZamitnuti() to get the text used in notes and automatic replies.
	 */
	public static final String REJECT_WRONG_SIGNATURE="WRONGSIG";
	public static final  String REJECT_WRONG_CIPHER="WRONGCIPH";
	public static final  String  REJECT_NO_SIGNATURE="NOSIG";
	public static final  String REJECT_UNKNOWN_SIGNATURE="UNKNOWNSIG";
	public static final  String  REJECT_REVOK="REVOKCERT";
	public static final String REJECT_PATH="PATHERROR";
	public static final String REJECT_USER="USERREJECT";
	public static final String REJECT_ATTACHMENT="ATTACHTYPE";
	public static final String REJECT_PARSE_ERROR="PARSEERROR";


	/**
	 *
	 * @param incomingDataSource
	 * @param rowIndex
	 * @param email true pro email, false pro REP
	 * @param sendMessage zdali se odesila potvrzeni; pokud se odeslat nezdari, zprava se neprijme
	 * */
	public static void acceptMesasage(DataSource incomingDataSource, int rowIndex,
									  boolean email, boolean sendMessage){
		// The recipient column depends on the channel: P000_OD_A001_EMAIL for email,
		// P000_OD_A001_REP otherwise. When it is null no automatic message is attempted, so result
		// stays false, and with sendMessage true the method then returns without accepting.
		String to = null;
		if (email) {
			to = (String)incomingDataSource.getValueAt(rowIndex, "P000_OD_A001_EMAIL");
		} else
			to = (String)incomingDataSource.getValueAt(rowIndex,"P000_OD_A001_REP");
		Object subject = incomingDataSource.getValueAt(rowIndex,"P000_PREDMET");
		Object p000_id = incomingDataSource.getValueAt(rowIndex,"P000_ID");
		subject = subject==null?"":subject.toString();
		boolean result = false;
		if (to != null ) {
			if (email) {
				// Template code "1" is sent through the channel-specific sender; result is true
				// only when that send reports success.
				if (sendMessage) result = PodatelnaActions.getSingleInstance().sendAutomaticMessage(incomingDataSource,rowIndex,"1",null);
			} else {
				if (sendMessage) result = REP.sendAutomaticMessage(incomingDataSource,rowIndex,"1",null);;
			}
		}
		/* bez odeslaneho potvrzeni se zprava neprijme */
		if (sendMessage)
			if (!result)  {
				// Returning here leaves P000_TYP as it was, so the row is neither accepted,
				// exported nor numbered and can be accepted again later.
				return;
			}
		// Setting P000_TYP to EP or REPP is what marks the row as accepted.
		incomingDataSource.setValueAt(email?"EP":"REPP",rowIndex,"P000_TYP");
		// Export after decision needs export enabled, the after-decision mode and a type filter of
		// all or accepted; rejectMessage(int, ...) uses the same test with the rejected filter.
		if ( IntegraceTemplForm.isExportIncomingMessages() && IntegraceTemplForm.isExportIncomingAfterDecision() && (IntegraceTemplForm.isExportIncomingTypeAll() || IntegraceTemplForm.isExportIncomingTypeAccepted()) ) {
			if (IntegraceTemplForm.isExportIncomingWithoutSign()) {
				try {
					// The stripped variant reloads the original MIME from the stored documents of
					// P000_ID; any failure is only printed and acceptance still goes on.
					MimeMessage origMail = MailroomUtil.getOriginalIncomingMime(new ObsahZasilkyModel((Integer)p000_id));
					MailroomUtil.saveMessageToFile( new File(IntegraceTemplForm.getExportIncomingDir()), MailroomUtil.getRidOfCipherAndSignature(origMail));
					MailroomCustomizationsService.exportPruvodniSouborHipro();
				}
				catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			else {
				MailroomUtil.saveMessageToFile(new File(IntegraceTemplForm.getExportIncomingDir()),p000_id,incomingDataSource,rowIndex);
				MailroomCustomizationsService.exportPruvodniSouborHipro();
			}
		}

		// Every accepted row goes through E100Utils.oznacJakoZadost, whether or not a signer
		// certificate exists.
		E100Utils.oznacJakoZadost(p000_id);
		// Without a stored signer certificate no subject type is set and no number is assigned;
		// person types other than the two handled cases also fall through the switch unchanged.
		X509Certificate cert = readSignerCertificate(rowIndex, incomingDataSource);
		if (cert!= null) {
			int personType = CertUtil.getSubjectPersonType(cert);
			switch (personType) {
				case CertUtil.PERSON_TYPE_FYZICKA:
					E100Utils.nastavTypSubjektu(p000_id,E100Utils.SUBJ_FYZICKA);
					String prirazeneCislo = null;
					// A number is drawn only when P000_PRIDELENE_CISLO is empty, so accepting the
					// same row twice does not use a second number. The drawn value is written to
					// the row first and then recorded with setLastUsedCislo, so the next
					// getNextCislo moves past it.
					if (incomingDataSource.getValueAt(rowIndex,"P000_PRIDELENE_CISLO")==null) {
						prirazeneCislo = getCislovani().getNextCislo(new Integer(0),null,null,"MAILINCOM");
						incomingDataSource.setValueAt(prirazeneCislo,rowIndex,"P000_PRIDELENE_CISLO");
						incomingDataSource.setValueAt(prirazeneCislo,rowIndex,"P000_VS");
						getCislovani().setLastUsedCislo(prirazeneCislo,new Integer(0),null,null,"MAILINCOM");
					}
					break;
				case CertUtil.PERSON_TYPE_ORGANIZACE:
					E100Utils.nastavTypSubjektu(p000_id,E100Utils.SUBJ_ORGANIZACE);
					break;
			}

		}
	}


	/**
	 * The certificate is found through the P000_ID of the row, so it must have been stored by
	 * storeSignerCertificates for that id; callers treat null as no certificate.
	 */
	public static X509Certificate readSignerCertificate(int rowIndex,DataSource src) {
			Object messageID = src.getValueAt(rowIndex,"P000_ID");
			return SPDBCertUtil.getSignerCert(messageID);
	}
	/**
	 * @return Returns the cislovani.
	 */
	public static CislovaniDosla getCislovani() {
		return cislovani;
	}
	/**
	 * @param cislovani The cislovani to set.
	 */
	public static void setCislovani(CislovaniDosla cislovani) {
		// Both acceptMesasage and proceedNewMesage read the numbering through getCislovani, so a
		// value set here applies to every later call.
		EmailRoomUtil.cislovani = cislovani;
	}
	public static boolean isAutomatickePresunutiDoSluzebnichEmailu() {
		// Only the exact value "A" of E020_SLAUTOPRESUN turns the diversion on; null or any other
		// value gives false.
		DataSource dataSource = DataSourceFactory.settings();
		Object result = dataSource.getActualValue("E020_SLAUTOPRESUN");
		return "A".equals(result);
	}
	public static boolean isSluzebniEmail(MimeMessage message) throws Exception {
		// Only the first From address is compared, after MIME decoding of encoded words; a message
		// without a From header never matches.
		Address[] adresy = message.getFrom();
		if (adresy==null || adresy.length==0)
			return false;
		return isSluzebniEmail(message.getSubject(), MimeUtility.decodeText(adresy[0].toString()));
	}
	public static boolean isSluzebniEmail(String subject, String from) throws Exception {
		// Each of the two settings is a filter only when non-empty, so with both empty every
		// message matches. The subject is compared after trimming both sides, for example a
		// setting "ABC" matches a subject " ABC ", but the sender must match exactly.
		DataSource dataSource = DataSourceFactory.settings();
		String odesilatel=(String)dataSource.getActualValue("E020_SLEMAILODESILATEL");
		String predmet=(String)dataSource.getActualValue("E020_SLEMAILPREDMET");
		if (predmet != null && !predmet.equals("")) {
			if (subject == null || subject.equals(""))
				return false;
			if (!predmet.trim().equals(subject.trim()))
				return false;
		}
		if (odesilatel != null && !odesilatel.equals("")) {
			if (from == null)
				return false;
			// The comparison uses the full decoded address text; an address with a personal name
			// formats as the name followed by the address in angle brackets, so the setting has to
			// equal that whole text.
			return odesilatel == null ? false : odesilatel.equals(from.toString());
		}
		return true;
	}

	/**
	 * Returns false when the message is saved as badly encrypted or as type ESL, and true in every
	 * other case that does not throw, including rejections and errors handled by the dialog below.
	 */
	public static boolean proceedNewMesage(MimeMessage origMessage,
										   DataSource incomingDataSource) throws Exception {
		if (Debugger.getDebugLevel() > 2) {
			System.out.println("EmailRoomUtil.proceedNewMessage");
		}
		MimeMessage message = null;
		// The work is done on a copy, and the server flags are set on origMessage.
		message = new MimeMessage(origMessage);
		// A missing sent date is shown to the user and thrown before any flag is set, so the
		// message stays on the server unchanged.
		if (message.getSentDate()==null) {
			if (Debugger.getDebugLevel() > 2) {
				System.out.println("proceedNewMesage: message.getSentDate() je null");
			}
			Exception exception = new Exception("Zpráva má špatný formát.");
			Dlg.exception(exception);
			throw exception;
		}
		boolean encrypted = false;
		// HiproEmlAtr is a single shared instance reset here, so its attributes describe only the
		// message currently being processed and are read again by the export at the end.
		HiproEmlAtr.getInstance().reset();
		Object  p000_id = null;
		int personType = CertUtil.PERSON_TYPE_NEZNAMY;
			// Assumed true and switched to false only for an oversized message or a failed
			// decryption.
			HiproEmlAtr.getInstance().setOdpovidaTechnickymParametrum(true);
		try {
			int maxSize = CommonSettingsService.getMaxEmailSize();
			// A max size of zero or below turns the size check off. An oversized message is
			// rejected and processing stops here.
			if (maxSize> 0) {
				// MimeMessage.getSize returns -1 when the size is unknown, and such a message
				// passes this check. For example, with a limit of 1000 a message of 1500 bytes is
				// rejected and the method returns true without setting SEEN.
				if (message.getSize()>maxSize) {
					HiproEmlAtr.getInstance().setOdpovidaTechnickymParametrum(false);
					rejectMessage( origMessage, REJECT_SIZE);
					return true;
				}
			}

			MimeBodyPart envelopedBodyPart = null;
			// Only enveloped PKCS#7 content is decrypted; PKCS#7 whose content type names
			// signed-data skips this block and goes straight to signature checking.
			if ( (message.isMimeType("application/pkcs7-mime") || message.isMimeType("application/x-pkcs7-mime")) && message.getContentType().indexOf("smime-type=signed-data")<0) {
				Stopwatch.start("jedna zprava zpracovani desifrovani");
				UserCertificate cryptCert = UserCertService.getCryptCertificate();
				try {
					// A null result means the message is not for the configured decryption
					// certificate; the thrown CertificateException is caught by the general catch
					// below and the message is saved as badly encrypted.
					envelopedBodyPart =
						CertUtil.decryptMail(message, cryptCert);
					if (envelopedBodyPart==null) {
						Stopwatch.start("jedna zprava zpracovani desifrovani");
						throw new CertificateException("Zprava neni urcena pro tohoto prijemce");
					}
					encrypted = true;
					Stopwatch.stop("jedna zprava zpracovani desifrovani");
				} catch (ClassCastException ex) {
					ex.printStackTrace();
					Stopwatch.stop("jedna zprava zpracovani desifrovani");

				} catch (Exception ex){
					ex.printStackTrace();
					HiproEmlAtr.getInstance().setOdpovidaTechnickymParametrum(false);
					// Any other decryption failure flags the server message for deletion and saves
					// the copy as ED with the note, without a decrypted part, then returns false.
					origMessage.setFlag(Flags.Flag.DELETED,true);
					message.setDescription("Zpráva je špatně zašifrována");
					Stopwatch.stop("jedna zprava zpracovani desifrovani");
					Stopwatch.start("jedna zprava zpracovani ukladani");
					Integer id = MailroomUtil.saveMessage(message,envelopedBodyPart,incomingDataSource,"ED",encrypted,"Zpráva je špatně zašifrována");
					p000_id = id;
					Stopwatch.stop("jedna zprava zpracovani ukladani");
					return false;
				}
			} else if (Debugger.getDebugLevel()>2) {
				System.out.println("proceedNewMesage: Zprava neni sifrovana.");
			}
			// A matching message is saved as ESL without any signature check, flagged for deletion
			// on the server and the method returns false without setting SEEN.
			if (isAutomatickePresunutiDoSluzebnichEmailu() &&
					isSluzebniEmail(message)) {
				MailroomUtil.saveMessage(message,envelopedBodyPart,incomingDataSource,"ESL",encrypted,"Služební email");
				origMessage.setFlag(Flags.Flag.DELETED,true);
				return false;
			}
			boolean acceptUnsigned = CommonSettingsService.prijimaniNepodepsanychEmailu();
			// Signers come from the decrypted part when there is one, otherwise from the message
			// itself. A null result and an empty collection both count as unsigned below, but lead
			// to different notes and rejection codes.
			Collection signers =
				CertUtil.getSignerCertificates(envelopedBodyPart==null? message:envelopedBodyPart);
			if (signers!=null && !(signers.size()==0)) {
				boolean checkCRL = true;
				String poznamka = null;
				for (Iterator iter = signers.iterator();iter.hasNext(); ) {
					X509Certificate signerCert = (X509Certificate)iter.next();

					// Certificates are validated at the receive date of the message, or at the
					// current time when that date is unknown.
					Date checkDate = MailroomUtil.getReceiveDate(message);
					if (checkDate == null)
						checkDate = new Date();
					try {
						if (Debugger.getDebugLevel()>2)
							System.out.println("proceedNewMesage: Overeni, zda je certifikat platny.");
						// On success both HiproEmlAtr signature attributes become true. On a path,
						// certificate or signature exception the message is still kept when
						// unsigned mail is allowed, otherwise the exception goes to the outer
						// catches, which choose the rejection code by its type.
						CertValidation.validate(signerCert,checkDate);
						HiproEmlAtr.getInstance().setPripojenUznavanyEPodpis(true);
						HiproEmlAtr.getInstance().setZarucenyPodpisJePlatny(true);

					}
					catch (Exception ex) {
						if (Debugger.getDebugLevel()>2)
							System.out.println("proceedNewMesage: chyba pri validovani certifikatu");
						if (ex instanceof CertPathBuilderException || ex instanceof  CertificateException ||
								ex instanceof SignatureException) {
							HiproEmlAtr.getInstance().setZarucenyPodpisJePlatny(false);
							if (acceptUnsigned) {
								if (Debugger.getDebugLevel()>2) {
									System.out.println("proceedNewMesage: Je povolen prijem nepodepsanych mailu, proto se tato zprava oznaci jako zprava, u ktere se nezdaril overit podpis.");
								}
								poznamka=PostOfficePickList.duvodZamitnuti().getShowValueFor(REJECT_UNKNOWN_SIGNATURE);
								// checkCRL is never set back to true, so one failing signer turns
								// off the CRL check for the whole message, while a later signer
								// that validates sets both signature attributes to true again.
								checkCRL=false;
								if (Debugger.getDebugLevel()>2) {
									System.out.println("proceedNewMesage: Vypne se update CRL.");
								}
								HiproEmlAtr.getInstance().setPripojenUznavanyEPodpis(false);
							}
							else
								throw ex;
						} else {
							throw ex;
							}

					}
					// Each signer overwrites personType, so with several signers the last one
					// decides the subject type and numbering.
					personType = CertUtil.getSubjectPersonType(signerCert);
					}
				if (Debugger.getDebugLevel()>2)
					System.out.println("proceedNewMesage: Ulozeni zpravy.");
				// Signed messages are saved without the decrypted part and with the note left by
				// the loop, which is null when every signer validated.
				Integer id = MailroomUtil.saveMessage(message,null,incomingDataSource,"ED",encrypted,poznamka);
				if (Debugger.getDebugLevel()>2)
					System.out.println("proceedNewMesage: Zprava byla ulozena s id="+id);
				p000_id = id;
				// The same numbering applies as in acceptMesasage. A natural person gets
				// an assigned number only once, and that number also becomes P000_VS. An
				// organisation only gets its subject type set.
				if ( personType == CertUtil.PERSON_TYPE_FYZICKA) {
					E100Utils.nastavTypSubjektu(p000_id,E100Utils.SUBJ_FYZICKA);
					String prirazeneCislo = null;
					// Unlike acceptMesasage this reads and writes the current row of the data
					// source, which is taken to be the row just saved.
					if (incomingDataSource.getActualValue("P000_PRIDELENE_CISLO")==null) {
						prirazeneCislo = getCislovani().getNextCislo(new Integer(0),null,null,"MAILINCOM");
						incomingDataSource.setActualValue(prirazeneCislo,"P000_PRIDELENE_CISLO");
						incomingDataSource.setActualValue(prirazeneCislo,"P000_VS");
						getCislovani().setLastUsedCislo(prirazeneCislo,new Integer(0),null,null,"MAILINCOM");
					}
				} else
				if (personType ==CertUtil.PERSON_TYPE_ORGANIZACE ) {
					E100Utils.nastavTypSubjektu(p000_id,E100Utils.SUBJ_ORGANIZACE);
				}
				if (Debugger.getDebugLevel()>2)
					System.out.println("proceedNewMesage: Ke zprave se budou ukladat certifikaty, kterymi zprava byla podepsana.");
				// The certificates must be stored before checkCRLForMessage, because that method
				// reads the signer certificate back from the database by message id.
				storeSignerCertificates(id,signers);
				/* CRL se kontroluje jen pokud se podpis podarilo overit */
				if (checkCRL) {
					try {
						if (Debugger.getDebugLevel()>2)
							System.out.println("proceedNewMesage: checkCRLForMessage");
						// The CRL check may accept or reject the saved row; an exception from it
						// is only printed and the row stays as saved.
						checkCRLForMessage(id,incomingDataSource);
						if (Debugger.getDebugLevel()>2)
							System.out.println("proceedNewMesage: checkCRLForMessage2");
					}
					catch (Exception ex) {
						ex.printStackTrace();
					}
				}

				// The notification runs after the CRL check whatever that check decided, as long
				// as the row with this id is still in the data source.
				sendPrijetiEmailuNotification(incomingDataSource,id);

			}

			else {
				// For an unsigned message the note tells a null signer collection from an empty
				// one, and the same distinction picks NOSIG or UNKNOWNSIG when unsigned mail is
				// not accepted.
				HiproEmlAtr.getInstance().setPripojenUznavanyEPodpis(false);
				if (acceptUnsigned) {
					if (Debugger.getDebugLevel()>2)
						System.out.println("proceedNewMesage: Je nastaven prijem nepodepsanych emailu. Zprava se bude ukladat.");
					Integer id=MailroomUtil.saveMessage(message,envelopedBodyPart,incomingDataSource,"ED",encrypted,
							signers == null ? "Zpráva není podepsaná" : "Zpráva je podepsaná, ale podpis není možné ověřit")  ;
					p000_id = id;
					sendPrijetiEmailuNotification(incomingDataSource,id);
				} else {
					if (Debugger.getDebugLevel()>2) {
						System.out.println("proceedNewMesage: Prijem nepodepsanych emailu neni povolen. Zamitnuti.");
					}
					// NOSIG is the only code for which rejectMessage can send an automatic reply,
					// and only when that setting is on.
					rejectMessage(message , signers==null?REJECT_NO_SIGNATURE:REJECT_UNKNOWN_SIGNATURE  );
				}
			}
			// These flags are reached on every path that does not throw or return early. That
			// includes a rejection, which also flags the copy.
			origMessage.setFlag(Flags.Flag.SEEN,true);
			origMessage.setFlag(Flags.Flag.DELETED,true);}

		catch (DoruceneZpravyPanel.AttachmentTypeException e) {
			// Each exception type maps to one rejection code: attachment type to ATTACHTYPE,
			// certificate path, certificate and signature errors to PATHERROR, revocation to
			// REVOKCERT and CMS parsing to PARSEERROR. rejectMessage flags the server message for
			// deletion but SEEN is not set.
			e.printStackTrace();
			rejectMessage( origMessage, REJECT_ATTACHMENT);
		} catch (CertPathBuilderException e) {
			e.printStackTrace();
			rejectMessage( origMessage, REJECT_PATH);
		} catch (CertificateException e) {
			e.printStackTrace();
			rejectMessage(origMessage,REJECT_PATH);
		} catch (CA.CertificateRevocatedException e) {
			e.printStackTrace();
			rejectMessage(origMessage,REJECT_REVOK);
		} catch (java.security.SignatureException e) {
			e.printStackTrace();
			rejectMessage(origMessage,REJECT_PATH);
		} catch (CMSException e) {
			e.printStackTrace();
			rejectMessage(origMessage,REJECT_PARSE_ERROR);
		}
		catch (Exception e) {
			e.printStackTrace();
			// Any other error is left to the user, and the answer decides whether the server
			// message is flagged and rejected as a parse error.
			int res = SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(),
							"Došlo k chybě při zpracování zprávy.\n\n"+e.toString()+"\n\n"
							+ "Možná jde jen o dočasný problém. V tom případě se můžete rozhodnout ponechat zprávu na serveru, aby po vyřešení problému mohla být stáhnuta.\n"
							+ "V opačném případě bude zamítnuta a smazána.\n"
							+ "Přejete si uchovat zprávu na serveru?","Chybové hlášení","YES NO",JOptionPane.ERROR_MESSAGE);
			// Only closing the dialog without a button (CLOSE) keeps the message on the server untouched
			// so it can be downloaded again later. Any button, YES or NO, flags the server message and
			// rejects it.
			if (res != SPDialog.CLOSE) {
				try {
					origMessage.setFlag(Flags.Flag.SEEN,true);
					origMessage.setFlag(Flags.Flag.DELETED,true);
					rejectMessage(origMessage,REJECT_PARSE_ERROR);
				} catch (MessagingException e1) {
					e1.printStackTrace();
				}
			}
			e.printStackTrace();
		}
		// Export before a decision is made. It is named as a two-digit year followed by the id,
		// zero-padded to 6 digits; for example, year 2024 and id 42 give "24000042". p000_id stays
		// null when the message was rejected or when an exception occurred, and then nothing is
		// exported.
		if ( IntegraceTemplForm.isExportIncomingMessages() && !IntegraceTemplForm.isExportIncomingAfterDecision() && p000_id != null ) {
			// The year is taken from the current date at export time, not from the message. An id
			// of seven or more digits is used without padding and without truncation.
			String idStr = "";
			Calendar cal = Calendar.getInstance();
			String year = "" + cal.get(Calendar.YEAR);
			year = year.substring(2);
			idStr = p000_id.toString();
			while (idStr.length() < 6) idStr = "0" + idStr;
			String fileName = year + idStr;
			// The stripped variant works on the working copy already in memory instead of
			// reloading stored documents; the companion file is written only for Hipro and carries
			// the attribute string collected during this call.
			if (IntegraceTemplForm.isExportIncomingWithoutSign()) {
				try {
					MailroomUtil.saveMessageToFile(new File(IntegraceTemplForm.getExportIncomingDir()), fileName, MailroomUtil.getRidOfCipherAndSignature(message));
					if (PostOfficeCustomizations.isHipro())
					{
						MailroomCustomizationsService.exportPruvodniSouborHipro(IntegraceTemplForm.getExportIncomingDir(),fileName,p000_id,HiproEmlAtr.getInstance().getAtrString());
					}
				}
				catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			else {
				MailroomUtil.saveMessageToFile(new File(IntegraceTemplForm.getExportIncomingDir()),fileName,message);
				if (PostOfficeCustomizations.isHipro())
				{
					MailroomCustomizationsService.exportPruvodniSouborHipro(IntegraceTemplForm.getExportIncomingDir(),fileName,p000_id,HiproEmlAtr.getInstance().getAtrString());
				}
			}
		}

		// Reaching this point returns true even when the message was rejected or the error dialog
		// was shown.
		return true;
	}




	/**
	 * Records the server message in the rejected data source with type EV and the reason code.
	 * When createMessageDB returns -1 nothing else happens, so the message is not flagged for
	 * deletion. Any exception afterwards is only printed.
	 */
	protected static void rejectMessage(Message message, String reason) {
		DataSource rejectedDataSource = MailroomDataSource.rejectedDataSource();
		try {
			int rowIndex = MailroomUtil.createMessageDB(message, rejectedDataSource, "EV",reason,false,null);
			if (rowIndex==-1)
				return;
			if (CommonSettingsService.isAutoReplayUnsignedMessages() && REJECT_NO_SIGNATURE.equals(reason)) {
				sendRejectMessage(rejectedDataSource,rowIndex,reason);
			}

			// The flag is set on whatever message was passed in; proceedNewMesage passes either
			// the server message or its working copy.
			message.setFlag(Flags.Flag.DELETED,true);
			if (CommonSettingsService.isSaveRejectedMessages()) {
				String dir = CommonSettingsService.getRejectedMessagesSaveDir();
				MailroomUtil.saveMessageToFile(new File(dir), message);
			}
			// Export of rejected messages happens here at rejection time and needs export enabled
			// with the rejected or all type filter.
			if ( IntegraceTemplForm.isExportIncomingMessages() && (IntegraceTemplForm.isExportIncomingTypeRejected() || IntegraceTemplForm.isExportIncomingTypeAll() ) ) {
				MailroomUtil.saveMessageToFile(new File(IntegraceTemplForm.getExportIncomingDir()),message);
				MailroomUtil.getReceiveDate(message);
				if (IntegraceTemplForm.isExportIncomingWithoutSign()) {
					try {
						MailroomUtil.saveMessageToFile(new File(IntegraceTemplForm.getExportIncomingDir()), MailroomUtil.getRidOfCipherAndSignature((MimeMessage) message));
						if (PostOfficeCustomizations.isHipro())  {
							MailroomCustomizationsService.exportPruvodniSouborHipro();
						}
					}
					catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				else {
					MailroomUtil.saveMessageToFile(new File(IntegraceTemplForm.getExportIncomingDir()),message);
					if (PostOfficeCustomizations.isHipro())   {
						MailroomCustomizationsService.exportPruvodniSouborHipro();
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The pick list cache is turned off so the display text for the code is read fresh; an unknown
	 * code is sent as the raw code. The text goes into REJECT_REASON of template code "3".
	 */
	public static void sendRejectMessage(DataSource dataSource, int rowIndex,String reason) {
		TemplateProperties props = new TemplateProperties();
		PickList pl = PostOfficePickList.duvodZamitnuti();
		pl.setUseShowValueCache(false);
		Object val = pl.getShowValueFor(reason);
		if (val==null)
			val=reason;
		props.put("REJECT_REASON",val);
		PodatelnaActions.getSingleInstance().sendAutomaticMessage(dataSource,rowIndex,"3",props);
	}



	/**
	 * Rejects a row that is already saved. The reason code is written both as P000_DUVOD_VYRAZENI
	 * and as P000_PRIDELENE_CISLO, the type becomes EV and the date is set to now.
	 */
	public static void rejectMessage(int rowNo,String reason,boolean sendRejectMessage,DataSource incomingDataSource) {
		Integer p000_id = (Integer)incomingDataSource.getValueAt(rowNo,"P000_ID");
		String to = (String)incomingDataSource.getValueAt(rowNo,"P000_OD_A001_EMAIL");
		incomingDataSource.setValueAt(reason,rowNo,"P000_DUVOD_VYRAZENI");
		incomingDataSource.setValueAt(reason, rowNo, "P000_PRIDELENE_CISLO");
		incomingDataSource.setValueAt("EV",rowNo,"P000_TYP");
		incomingDataSource.setValueAt(new Date(),rowNo,"P000_DATUM");
		/* dokumenty zpravy se nize odstrani */
		ObsahZasilkyModel obsahModel = new ObsahZasilkyModel();
		obsahModel.setZasilkaId(p000_id);
		/* ulozeni zamitnute zpravy do adresare */
		if (CommonSettingsService.isSaveRejectedMessages()) {
			String dir = CommonSettingsService.getRejectedMessagesSaveDir();
			MailroomUtil.saveMessageToFile(new File(dir), obsahModel,incomingDataSource,rowNo);
		}
		if ( IntegraceTemplForm.isExportIncomingMessages() && IntegraceTemplForm.isExportIncomingAfterDecision() && (IntegraceTemplForm.isExportIncomingTypeAll() || IntegraceTemplForm.isExportIncomingTypeRejected()) ) {
			if (IntegraceTemplForm.isExportIncomingWithoutSign()) {
				try {
					MimeMessage origMail = MailroomUtil.getOriginalIncomingMime(new ObsahZasilkyModel(p000_id));
					MailroomUtil.saveMessageToFile( new File(IntegraceTemplForm.getExportIncomingDir()), MailroomUtil.getRidOfCipherAndSignature(origMail));
					MailroomCustomizationsService.exportPruvodniSouborHipro();
				}
				catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			else {
				MailroomUtil.saveMessageToFile(new File(IntegraceTemplForm.getExportIncomingDir()),p000_id,incomingDataSource,rowNo);
				MailroomCustomizationsService.exportPruvodniSouborHipro();
			}

		}

		// The delete question is turned off so removing documents does not ask the user each time,
		// and the loop runs from the end so the remaining indices stay valid while elements are
		// removed.
		obsahModel.getMasterSource().setDeleteQuestionEnabled(false);
		/* odstraneni dokumentu zasilky */
		for (int i = obsahModel.getSize()-1; i>=0; i--) {

			obsahModel.remove((DokumentZasilky) obsahModel.getElementAt(i));

		}
		// When automatic replies to unsigned messages are off, an unsigned message gets no reply
		// even if the caller asked for one; a reply also needs a sender email address.
		if (!CommonSettingsService.isAutoReplayUnsignedMessages()) {
			//U NEPODEPSANYCH ZPRAV ZAMITNUTYCH NENI AUTOMATICKE ODPOVEDI
			if (!SPDBCertUtil.isSigned(p000_id))
				sendRejectMessage = false;
		}
		if (sendRejectMessage && to != null) {
			sendRejectMessage(incomingDataSource,rowNo,reason);
		}

	}


	/**
	 * Finds the row by P000_ID and sends template code "2"; a missing row sends nothing, and only
	 * a successful send sets the HiproEmlAtr delivery attribute.
	 */
	public static void sendPrijetiEmailuNotification(DataSource dataSource, Object rowId) {
		int rowIndex = dataSource.getRowIndex("P000_ID",rowId);
		if (rowIndex >= 0) {
			if (PodatelnaActions.getSingleInstance().sendAutomaticMessage(dataSource,rowIndex,"2",null))
				HiproEmlAtr.getInstance().setByloZaslanoPotvrzeniODoruceni(true);;
		}
	}

	/**
	 * Each certificate is stored under the given message id; signercerts must not be null, as its
	 * iterator is used directly.
	 */
	public static void storeSignerCertificates(Integer korespID, Collection signercerts) {
		for (Iterator iter = signercerts.iterator();iter.hasNext(); ) {
			X509Certificate cert = (X509Certificate) iter.next();
			SPDBCertUtil.addSignerCert(cert,korespID);
		}
	}

	public static boolean checkCRLForMessage(Integer messageID,DataSource incomingDataSource) {
		// An id that has no row returns false without any check.
		int row = incomingDataSource.getRowIndex("P000_ID",messageID);
		if (row >= 0)
			return checkCRLForMessage(row,incomingDataSource);
		return false;
	}
	/**
	 * zkontroluje platnost certifikatu podepisujiciho vuci CRL
	 * pokud je platny--> zprava se prijme, pokud to nastaveni dovoluje
	 * 	   neni--> zamitnuti zpravy
	 *
	 * @param rowIndex
	 * @param src
	 * @return false, pokud chybi certifikat, nelze platnost overit nebo podpis neni platny
	 */
	public static boolean checkCRLForMessage(int rowIndex,DataSource src) {
		// Returns false when no signer certificate is stored or when the CRL cannot be shown to be
		// newer than the message date. A certificate path error while reading the CRL date rejects
		// the row as PATHERROR and returns true.
		if (Debugger.getDebugLevel()>2)
			System.out.println("checkCRLForMessage: EmailRoomUtil.checkCRLForMessage()");
		X509Certificate signerCert = EmailRoomUtil.readSignerCertificate(rowIndex, src);
		if (signerCert == null)
			return false;
		// P000_DATUM is the date the CRL has to be newer than; when it is missing the current time
		// is used, which a stored CRL can only pass after it is updated.
		Date messageDate = (Date)src.getValueAt(rowIndex, "P000_DATUM");
		if (messageDate == null) {
			messageDate = new Date();
			if (Debugger.getDebugLevel()>2)
				System.out.println("checkCRLForMessage: Datum prijeti zpravy je null, doplni se dnesni datum, tj. "
											+ messageDate);
		} else {
			if (Debugger.getDebugLevel()>2)
				System.out.println("checkCRLForMessage: Datum prijeti zpravy: "
						+ messageDate);
		}

		Date lastCRLDate = null;
		try {
			lastCRLDate = CertValidation.getLastCRLDate(signerCert);
			if (Debugger.getDebugLevel()>2)
				System.out.println("checkCRLForMessage: Datum nejaktualnejsiho CRL je "
										+ lastCRLDate);
		} catch (CertPathBuilderException e) {
			if (Debugger.getDebugLevel()>2)
				System.out.println("checkCRLForMessage: Vyjimka pri zjistovani data nejaktualnejsiho CRL.");
			e.printStackTrace();
			EmailRoomUtil.rejectMessage(rowIndex,EmailRoomUtil.REJECT_PATH,true,src);
			return true;
		}
		if (lastCRLDate!= null) {
			// For example, a message dated the 10th and a latest CRL issued on the 12th go
			// straight to checkCRLForCert; a CRL from the 8th falls through to the update below.
			if (lastCRLDate.after(messageDate)) {
				if (Debugger.getDebugLevel()>2)
					System.out.println("checkCRLForMessage: Datum nejaktualnejsiho CRL je novejsi nez"
												+ " datum prijeti zpravy.");
				return EmailRoomUtil.checkCRLForCert(signerCert,messageDate,lastCRLDate,rowIndex,src);
			}
		}
			try {
				if (Debugger.getDebugLevel()>2)
					System.out.println("checkCRLForMessage: Nejaktualnejsi CRL je zastarale (datum zpravy je novejsi). Bude se updatovat");
				// A failed update is only printed; the second read then uses whatever CRL is
				// stored.
				CertValidation.updateCRL(signerCert);
			} catch (GeneralSecurityException e1) {
				e1.printStackTrace();
			}
			if (Debugger.getDebugLevel()>2)
				System.out.println("checkCRLForMessage: Druhy pokus o overeni podpisu zpravy.");
			try {
				lastCRLDate = CertValidation.getLastCRLDate(signerCert);
				if (Debugger.getDebugLevel()>2)
					System.out.println("checkCRLForMessage: Datum nejaktualnejsiho CRL po stazeni je: "
												+ lastCRLDate);
			} catch (CertPathBuilderException e) {
				e.printStackTrace();
				EmailRoomUtil.rejectMessage(rowIndex,EmailRoomUtil.REJECT_PATH,true,src);
				return true;
			}
			if (lastCRLDate!= null) {
				if (lastCRLDate.after(messageDate))
					return EmailRoomUtil.checkCRLForCert(signerCert,messageDate,lastCRLDate,rowIndex,src);
			}
		String poznCRLDate =
			lastCRLDate==null?"není známo":"je "+ DateFormat.getDateTimeInstance().format(lastCRLDate);
		if (Debugger.getDebugLevel()>2)
			System.out.println("checkCRLForMessage: Platnost podpisu se nepodarilo overit, protoze "
									+"datum vydani posledniho CRL neni znamo nebo je starsi nez datum zpravy.");
		// Both CRL readings were null or not newer than the message date, so the note is
		// overwritten with this text and the row is left undecided.
		src.setValueAt("Platnost podpisu dosud nebyla ověřena, datum posledního vydání CRL "+poznCRLDate,rowIndex,"P000_POZNAMKA");
		return false;

	}
	/**
	 * Both callers in this class pass a CRL date after the message date, so the suffix is empty
	 * for them; lastCRLDate must not be null because it is dereferenced.
	 */
	public static boolean checkCRLForCert(X509Certificate signerCert,Date messageDate,
			Date lastCRLDate,int rowIndex,DataSource incomingDataSource) {

		String poznCRLDate =
			lastCRLDate==null?"není známo":"je "+ DateFormat.getDateTimeInstance().format(lastCRLDate);

		String suffix = lastCRLDate.after(messageDate)?"":", datum posledního vydání CRL "+poznCRLDate;
		try {

			// On success the note is replaced unless it holds
			// DoruceneZpravyPanel.CEKA_NA_ZAPLACENI, then the row is accepted if settings allow
			// and P917_ID is set to Postsignum.ZASILKA_OK.
			CertValidation.validate(signerCert,messageDate);
			/* poznamka o cekani na zaplaceni se neprepisuje */
			if ( incomingDataSource.getValueAt(rowIndex, "P000_POZNAMKA") == null) {
				incomingDataSource.setValueAt("Platnost podpisu byla ověřena"+suffix,rowIndex,"P000_POZNAMKA");
			} else if ( !incomingDataSource.getValueAt(rowIndex, "P000_POZNAMKA").equals(DoruceneZpravyPanel.CEKA_NA_ZAPLACENI) ) {
				incomingDataSource.setValueAt("Platnost podpisu byla ověřena"+suffix,rowIndex,"P000_POZNAMKA");
			}



			acceptMessageIfPossible(rowIndex,incomingDataSource);

			incomingDataSource.setValueAt(Postsignum.ZASILKA_OK,rowIndex,"P917_ID");

			HiproEmlAtr.getInstance().setKvalifikovanyCertifikatBylZnaplatnen("N");

			return true;
		} catch (CA.CertificateRevocatedException e) {
			e.printStackTrace();
			incomingDataSource.setValueAt("Certifikát odesílatele byl revokován",rowIndex,"P000_POZNAMKA");

			HiproEmlAtr.getInstance().setKvalifikovanyCertifikatBylZnaplatnen("A");
			rejectMessage(rowIndex,REJECT_REVOK,true,incomingDataSource);
			return false;
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
			incomingDataSource.setValueAt("Certifikát odesílatele není důvěryhodný",rowIndex,"P000_POZNAMKA");
			rejectMessage(rowIndex,REJECT_PATH,true,incomingDataSource);
			return false;
		}
	}

	/**
	 *
	 * @param rowIndex
	 * @param incomingDataSource
	 */
	public static void acceptMessageIfPossible(int rowIndex,DataSource incomingDataSource) {
		// Automatic acceptance happens only when CommonSettingsService.rucniTrideni() is false;
		// otherwise the row is left for a user decision.
		if (!CommonSettingsService.rucniTrideni()) {
			acceptMessage(rowIndex,incomingDataSource);
		}
	}


	/**
	 * Accepts on the email channel with the automatic message required, so if that send fails the
	 * row is not accepted.
	 */
	public static void acceptMessage(int rowIndex,DataSource incomingDataSource) {
		acceptMesasage(incomingDataSource, rowIndex, true,true);
	}

}
