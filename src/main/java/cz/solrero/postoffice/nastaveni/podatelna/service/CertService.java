package cz.solrero.postoffice.nastaveni.podatelna.service;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.postoffice.nastaveni.podatelna.model.DataSourceFactory;
import cz.solrero.postoffice.nastaveni.podatelna.wizard.usercert.SelectCertWizard;
import cz.solrero.postoffice.podatelna.CA;
import cz.solrero.postoffice.podatelna.CertValidation;
import cz.solrero.postoffice.podatelna.SPCertificate;
import cz.solrero.postoffice.podatelna.UserCertificate;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;

import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;
import javax.swing.JOptionPane;

/**
 * Zavadeni a vymena certifikatu v nastaveni podatelny: certifikat podatelny pro podpis a pro
 * sifrovani, certifikaty uzivatelu a korenove certifikaty duveryhodnych autorit.
 */
public class CertService {

	private CertService() {
	}

	/**
	 * Vymena certifikatu podatelny pro podepisovani zprav.
	 */
	public static void updatePodatelnaCert() {
		// An empty infix selects the E020_CERT, E020_PKEY and related columns; "CRYPT_" selects
		// E020_CRYPT_*.
		updateSettingsCert("", "Certifikát podatelny pro elektronický podpis");
	}

	/**
	 * Vymena certifikatu podatelny pro desifrovani prijatych zprav.
	 */
	public static void updateCryptCert() {
		updateSettingsCert("CRYPT_", "Certifikát podatelny pro šifrování");
	}

	/**
	 * Vymena certifikatu uzivatele na aktualnim radku datoveho zdroje uzivatelu (E002UCERT).
	 */
	public static void updateUserCert(DataSource userCertSource) {
		// A row with a null ID_G001 has no user yet, so there is nothing to attach a certificate
		// to.
		if (userCertSource == null || userCertSource.getRowCount() == 0 || userCertSource.getCurrentRow() < 0
				|| userCertSource.getActualValue("ID_G001") == null) {
			SPDialog.messageStr("Nejprve vyberte uživatele, kterému se má certifikát přiřadit.", JOptionPane.ERROR_MESSAGE);
			return;
		}
		UserCertificate cert = selectUserCertificate("Certifikát uživatele");
		if (cert == null)
			return;
		try {
			// All six values are grouped into one update; on failure the rollback discards the
			// ones already set.
			userCertSource.startUpdateLater();
			setCertValues(userCertSource, "E002_", cert);
			userCertSource.commitUpdateLater();
		} catch (Exception ex) {
			ex.printStackTrace();
			userCertSource.rollbackUpdateLater();
			SPDialog.messageStr("Certifikát se nepodařilo uložit.\n" + ex.getMessage(), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Prida novy korenovy certifikat duveryhodne autority.
	 */
	public static void addRootCert(DataSource rootCertSource) {
		SPCertificate cert = selectNewRootCert(rootCertSource, false);
		if (cert == null)
			return;
		saveRootCert(rootCertSource, cert.getCertificate(), true);
		// The trust cache is reset only after a successful save attempt; a cancelled selection
		// returns before this.
		nodeUpdateRootCert();
	}

	/**
	 * Nahradi korenovy certifikat na aktualnim radku. Ulozeny CRL puvodniho certifikatu se smaze,
	 * protoze k novemu certifikatu nepatri.
	 */
	public static void updateRootCert(DataSource rootCertSource) {
		if (rootCertSource == null || rootCertSource.getRowCount() == 0 || rootCertSource.getCurrentRow() < 0) {
			SPDialog.messageStr("Nejprve vyberte certifikát, který chcete změnit.", JOptionPane.ERROR_MESSAGE);
			return;
		}
		SPCertificate cert = selectNewRootCert(rootCertSource, true);
		if (cert == null)
			return;
		// This is the ID of the row being replaced, used to find its stored CRL.
		Object idCert = rootCertSource.getActualValue("E001_ID");
		// If the save fails, the method stops here, so the old CRL is kept and the trust cache is
		// not reset.
		if (!saveRootCert(rootCertSource, cert.getCertificate(), false))
			return;
		DataSource dsCRL = DataSourceFactory.CRL();
		// setActualRow fails when the certificate has no stored CRL; then nothing is deleted.
		if (idCert != null && dsCRL.setActualRow("E001_ID", idCert)) {
			try {
				// The delete runs without asking, because the user already confirmed the
				// replacement.
				dsCRL.setDeleteQuestionEnabled(false);
				dsCRL.delete(new int[] {dsCRL.getRowIndex("E001_ID", idCert)});
			} catch (Exception ex) {
				// A failed CRL delete is only printed; the new certificate is already saved.
				ex.printStackTrace();
			}
		}
		nodeUpdateRootCert();
	}

	/**
	 * Po zmene korenovych certifikatu se zapomenou nactene duveryhodne autority, aby se pri
	 * dalsim overovani nacetly znovu.
	 */
	public static void nodeUpdateRootCert() {
		CA.reset();
	}

	private static void updateSettingsCert(String infix, String title) {
		UserCertificate cert = selectUserCertificate(title);
		if (cert == null)
			return;
		DataSource settings = DataSourceFactory.settings();
		try {
			// settingsInit already adds a blank row; this repeats it in case the shared source has
			// no rows now.
			if (settings.getRowCount() == 0)
				settings.addRowMoveLast();
			settings.startUpdateLater();
			setCertValues(settings, "E020_" + infix, cert);
			settings.commitUpdateLater();
		} catch (Exception ex) {
			ex.printStackTrace();
			settings.rollbackUpdateLater();
			SPDialog.messageStr("Certifikát se nepodařilo uložit.\n" + ex.getMessage(), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Ulozi certifikat, klic (PKCS#8) a zobrazovane udaje do sloupcu s prefixem (E020_, E020_CRYPT_,
	 * E002_) aktualniho radku.
	 */
	private static void setCertValues(DataSource ds, String prefix, UserCertificate cert) throws Exception {
		X509Certificate x509 = cert.getCertificate();
		// The certificate is stored DER-encoded, and the private key in its encoded form, which
		// CommonSettingsService.getCertificate reads back.
		ds.setActualValue(x509.getEncoded(), prefix + "CERT");
		ds.setActualValue(cert.getPrivateKey().getEncoded(), prefix + "PKEY");
		ds.setActualValue(x509.getSubjectX500Principal().getName(), prefix + "SUBJECT");
		ds.setActualValue(x509.getIssuerX500Principal().getName(), prefix + "ISSUER");
		ds.setActualValue(x509.getNotBefore(), prefix + "DATE_FROM");
		ds.setActualValue(x509.getNotAfter(), prefix + "DATE_TO");
	}

	private static void setRootCertValues(DataSource ds, X509Certificate x509) throws Exception {
		ds.setActualValue(x509.getEncoded(), "E001_CERT");
		ds.setActualValue(x509.getSubjectX500Principal().getName(), "E001_SUBJECT");
		ds.setActualValue(x509.getNotBefore(), "E001_DATE_FROM");
		ds.setActualValue(x509.getNotAfter(), "E001_DATE_TO");
		List crlPoints = CertValidation.getCRLDistributionPoints(x509);
		// certifikat autority muze nest adresu CRL nadrazene autority; adresu lze v detailu opravit
		ds.setActualValue(crlPoints.isEmpty() ? null : crlPoints.get(0), "E001_CRL_DIST_POINT");
	}

	/**
	 * Vyber korenoveho certifikatu; null, kdyz vyber zrusil nebo certifikat uz je mezi korenovymi
	 * (krome aktualniho radku, je-li exceptCurrentRow).
	 */
	private static SPCertificate selectNewRootCert(DataSource rootCertSource, boolean exceptCurrentRow) {
		SPCertificate cert = selectCertificate(true, "Kořenový certifikát");
		if (cert == null)
			return null;
		// -1 matches no row, so when adding, every stored certificate is compared.
		if (containsCert(rootCertSource, cert.getCertificate(), exceptCurrentRow ? rootCertSource.getCurrentRow() : -1)) {
			SPDialog.messageStr("Tento certifikát již je mezi kořenovými certifikáty.", JOptionPane.ERROR_MESSAGE);
			return null;
		}
		return cert;
	}

	/**
	 * Zapise korenovy certifikat do aktualniho radku (newRow: do noveho posledniho radku); pri chybe
	 * zmeny vrati, ohlasi ji a vrati false.
	 */
	private static boolean saveRootCert(DataSource rootCertSource, X509Certificate x509, boolean newRow) {
		try {
			if (newRow)
				rootCertSource.addRowMoveLast();
			rootCertSource.startUpdateLater();
			setRootCertValues(rootCertSource, x509);
			rootCertSource.commitUpdateLater();
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			rootCertSource.rollbackUpdateLater();
			SPDialog.messageStr("Certifikát se nepodařilo uložit.\n" + ex.getMessage(), JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	private static boolean containsCert(DataSource ds, X509Certificate x509, int exceptRow) {
		try {
			byte[] encoded = x509.getEncoded();
			for (int i = 0; i < ds.getRowCount(); i++) {
				if (i == exceptRow)
					continue;
				Object stored = ds.getValueAt(i, "E001_CERT");
				// The check is a byte-for-byte comparison of the DER encoding. Rows whose
				// E001_CERT is null or not a byte array never match.
				if (stored instanceof byte[] && Arrays.equals((byte[]) stored, encoded))
					return true;
			}
		} catch (Exception ex) {
			// An error yields false, so the duplicate check then lets the certificate through.
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * Pruvodce vyberem certifikatu se soukromym klicem.
	 */
	private static UserCertificate selectUserCertificate(String title) {
		SPCertificate cert = selectCertificate(false, title);
		if (cert == null)
			return null;
		// A private key is required because setCertValues writes the PKEY column; root
		// certificates use selectCertificate directly and need none.
		if (!(cert instanceof UserCertificate) || ((UserCertificate) cert).getPrivateKey() == null) {
			SPDialog.messageStr("Vybraný certifikát nemá soukromý klíč, nelze ho použít.", JOptionPane.ERROR_MESSAGE);
			return null;
		}
		return (UserCertificate) cert;
	}

	/**
	 * Zobrazi pruvodce vyberem certifikatu (ze souboru nebo z uloziste PKCS#12).
	 *
	 * @return vybrany certifikat, nebo null, pokud uzivatel vyber zrusil
	 */
	private static SPCertificate selectCertificate(boolean rootCert, String title) {
		SelectCertWizard wizard = new SelectCertWizard(AppManager.getAppManager().getAppFrame(), title);
		wizard.setRootCert(rootCert);
		wizard.setSize(420, 340);
		wizard.show();
		// Closing the wizard and pressing Cancel both count as cancelling.
		if (wizard.isCanceled() || wizard.getReturnValue() == CenterDialog.CANCEL)
			return null;
		return wizard.getCertificate();
	}
}
