/*
 * Static accessors over the single settings source from DataSourceFactory.settings(), each reading
 * one column of the current row by its key. Flag columns become booleans either through
 * PodatelnaUtil.formatBoolean or by comparing with "A". Integer and string values are returned as
 * stored, apart from two conversions: KB to bytes and null to an empty prefix. The two
 * certificates are parsed from stored certificate and key byte arrays. Every call reads the
 * settings again, so nothing is cached here.
 */
package cz.solrero.postoffice.nastaveni.podatelna.service;

import cz.solrero.postoffice.nastaveni.MailAccountSettings;
import cz.solrero.postoffice.nastaveni.podatelna.PodatelnaUtil;
import cz.solrero.postoffice.nastaveni.podatelna.model.DataSourceFactory;
import cz.solrero.postoffice.podatelna.CertUtil;
import cz.solrero.postoffice.podatelna.UserCertificate;

public class CommonSettingsService {
    /**
     * privatni konstruktor, aby se nedala stahovat instance
     */
    private CommonSettingsService() {

    }

    /**
     * Maximalni velikost e-mailove zpravy v bytech (z nastaveni je v KB)
     */

    public static int getMaxEmailSize() {
        // The stored value is in kilobytes, so 500 becomes 500 * 1024 = 512000 bytes, and an unset
        // value gives -1.
        Integer maxKBytes = (Integer) DataSourceFactory.settings().getActualValue("E020_EMAIL_SIZE");
        if (maxKBytes != null)
            return maxKBytes * 1024;
        else
            return -1;
    }

    public static boolean rucniTrideni() {
        return PodatelnaUtil.formatBoolean((String) DataSourceFactory.settings().getActualValue("E020_TRIDENI"));
    }

    public static boolean schvalovaniBezCRL() {
        return PodatelnaUtil.formatBoolean((String) DataSourceFactory.settings().getActualValue("E020_SCHVALOVANI"));
    }

    public static boolean prijimaniNepodepsanychEmailu() {
        return PodatelnaUtil.formatBoolean((String) DataSourceFactory.settings().getActualValue("E020_RECEIVENOSIGGEM"));
    }

    public static boolean odesilaniNepodepsanychEmailu() {
        return PodatelnaUtil.formatBoolean((String) DataSourceFactory.settings().getActualValue("E020_SENDNOSIGGEM"));
    }

    public static Integer podatelnaEmailUcet() {
        return (Integer) DataSourceFactory.settings().getActualValue("P008_ID");
    }

    public static UserCertificate getPodatelnaCertificate() {
        // An empty infix reads the columns E020_CERT and E020_PKEY.
        return getCertificate("");
    }

    public static UserCertificate getCryptCertificate() {
        // The infix CRYPT_ reads the columns E020_CRYPT_CERT and E020_CRYPT_PKEY.
        return getCertificate("CRYPT_");
    }

    private static UserCertificate getCertificate(String infix) {
        // With no settings rows there is no current row to read, so it returns null before any
        // column is read.
        if (DataSourceFactory.settings().getRowCount() == 0)
            return null;

        try {
            Object cert = DataSourceFactory.settings().getActualValue("E020_" + infix + "CERT");
            Object key = DataSourceFactory.settings().getActualValue("E020_" + infix + "PKEY");
            // A null or non-byte-array certificate or key fails instanceof, so it returns null
            // instead of parsing half the data.
            if (!(cert instanceof byte[]) || !(key instanceof byte[]))
                return null;

            return CertUtil.readUserCertificate((byte[]) cert, (byte[]) key);
        } catch (Exception ex) {
            // Any parse failure is printed and then returned as null, so callers see the same
            // result as missing data.
            ex.printStackTrace();
            return null;
        }
    }

    public static void updatePodatelnaEmailUcet(Integer value) {
        // Writes only row 0, the row the getters read as the current one in a single-row settings
        // source.
        DataSourceFactory.settings().setValueAt(value, 0, "P008_ID");
    }

    public static MailAccountSettings.Account getPodatelnaAcount() {
        // The stored account ID is passed through even when it is null.
        return MailAccountSettings.getAccount(podatelnaEmailUcet());
    }

    public static boolean isSaveRejectedMessages() {
        // Comparing from the "A" literal gives false for null or any other value.
        return "A".equals(DataSourceFactory.settings().getActualValue("E020_UKLADAT_ZAMITNUTE"));
    }

    public static String getRejectedMessagesSaveDir() {
        return (String) DataSourceFactory.settings().getActualValue("E020_ADRESAR_PRO_ZAMITNUTE");
    }

    /**
     * Prefix predmetu zpravy vydane (preposlane) ze slozky Ceka na zaplaceni; bez nastaveni prazdny
     * (sloupec viz CekaNaZaplaceniModul.KEY_DISTRIBUTED_MESSAGE_SUBJECT_PREFIX).
     */
    public static String getDistributedMessagesSubjectPrefix() {
        String prefix = (String) DataSourceFactory.settings().getActualValue("E020_VYDANAZPRAVAPREDMET");
        // A missing prefix becomes an empty string, so callers can prepend it without a null
        // check.
        return prefix == null ? "" : prefix;
    }

    /**
     * Adresa, na kterou se vydane zpravy ze slozky Ceka na zaplaceni preposilaji (sloupec viz
     * CekaNaZaplaceniModul.KEY_DISTRIBUTED_MESSAGE_SENDER_EMAIL).
     */
    public static String getDistributedMessagesSenderAddress() {
        // Unlike the prefix, an unset sender address is returned as null.
        return (String) DataSourceFactory.settings().getActualValue("E020_VYDANAZPRAVASENDER");
    }

    public static boolean isAutoReplayUnsignedMessages() {
        // Only the exact value "A" turns on automatic replies to unsigned messages.
        return "A".equals(DataSourceFactory.settings().getActualValue("E020_AUTOREPLAYUNSIGNED"));
    }
}
