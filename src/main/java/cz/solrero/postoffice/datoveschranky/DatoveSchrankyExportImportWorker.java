/*
 * Runs three batch operations over a list of data box settings: downloading messages into each
 * box's download directory, writing XML control files that list sent and received messages, and
 * sending a prepared message file and then deleting it. Each operation loops over the boxes and
 * skips those that fail isAllDataOK or lack the directory they need. Before the service is
 * contacted, setupProxy resets the JVM proxy properties from the application configuration. A
 * fresh WsDsAllImpl client is then built from getDSUrl and the box's login and password. Progress
 * goes to the console and to every registered WorkerListener through the two fire methods. An
 * exception from the service calls of one box is caught and reported, and the loop moves on to the
 * next box.
 */
package cz.solrero.postoffice.datoveschranky;

import cz.solrero.tools.FileUtils;
import cz.solrero.tools.SPConfigure;
import cz.solrero.wsds.WsDsAll;
import cz.solrero.wsds.data.WsDsDmInfoGetDeliveryInfoResult;
import cz.solrero.wsds.data.WsDsDmInfoListOfReceivedMessagesResult;
import cz.solrero.wsds.data.WsDsDmInfoListOfSentMessagesResult;
import cz.solrero.wsds.data.WsDsDmOperationsCreateMessageResult;
import cz.solrero.wsds.data.WsDsMessageEnvelope;
import cz.solrero.wsds.impl.WsDsAllImpl;
import cz.solrero.wsds.impl.WsDsUtil;
import cz.solrero.xml.impl.XmlCreateDownloadMessagesImpl;
import cz.solrero.xml.service.XmlCreateDownloadMessagesService;
import cz.solrero.xml.service.XmlMessage;

import java.io.File;
import java.math.BigInteger;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Provadi pozadovane operace nad datovymi schrankami a informuje o prubehu
 * zaregistrovane posluchace.
 * 
 */
public class DatoveSchrankyExportImportWorker {

    /**
     * Configuration key read by getDSUrl; when it is absent, the built-in service address is used
     * instead.
     */
    public static final String SPCONFIG_KEY_BASE_URL = "wsds.base.url";

    /**
     * Listeners in registration order. ArrayList allows repeats, so a listener added twice is
     * notified twice per event.
     */
    private ArrayList<WorkerListener> listeners = new ArrayList<WorkerListener>();

    /** Vrati adresu ke sluzbe datovych schranek. */
    public String getDSUrl() {
        // Read on every call, so a configuration change applies to the next client that any worker
        // method creates.
        return SPConfigure.getConfig().get(SPCONFIG_KEY_BASE_URL,
                "https://ws1.mojedatovaschranka.cz/DS/");
    }

    /**
     * Metoda nastavi proxy server. Vychazi zde z konfiguracniho souboru aplikace.
     */
    private void setupProxy() {
        // All five proxy settings come from the application configuration. Host and port are plain
        // strings and are not validated here.
        String host = SPConfigure.getConfig().get("http.proxyHost");
        String port = SPConfigure.getConfig().get("http.proxyPort");
        Boolean auth = SPConfigure.getConfig().getBoolean("http.proxyAuth", Boolean.FALSE);
        final String user = SPConfigure.getConfig().get("http.proxyUser");
        final String pwd = SPConfigure.getConfig().get("http.proxyPassword");

        // Nastaveni proxy serveru
        // Netusim co pred tim bylo, takze resetuji vsechno.
        System.setProperty("http.useProxy", "false");
        // Everything is cleared first, so settings from an earlier call or an earlier box do not
        // carry over into this one. These are JVM-wide system properties, so the change affects
        // every HTTP connection in the process, not only this worker.
        System.setProperty("http.proxySet", "false");
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("http.proxyUser");
        System.clearProperty("http.proxyPassword");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        System.clearProperty("https.proxyUser");
        System.clearProperty("https.proxyPassword");

        // nastaveni proxy serveru
        if ((host != null) && (host.trim().length() > 0)) {
            System.setProperty("http.useProxy", "true");
            System.setProperty("http.proxySet", "true");
            System.setProperty("http.proxyHost", host);
            System.setProperty("https.proxyHost", host);
            System.out.println("Proxy host je " + host);
        } else {
            System.out.println("Proxy host nezadan - pravdepodobne se proxy nepouziva.");
        }
        // Unlike the host, the port is not checked for blank text and is set whenever present,
        // even when no host was configured.
        if (port != null) {
            System.setProperty("http.proxyPort", port);
            System.setProperty("https.proxyPort", port);
            System.out.println("Proxy port je " + port);
        } else {
            System.out.println("Proxy port nezadan - pravdepodobne se proxy nepouziva.");
        }

        // Proxy server vyzaduje heslo
        if (auth) {
            // setDefault replaces the process-wide authenticator, so it answers every password
            // request in the JVM, not only proxy ones. user and pwd are captured as final locals
            // at the time of this call. When auth is false, an authenticator installed earlier is
            // not reset here.
            Authenticator.setDefault(new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    // A missing password becomes an empty char array, because
                    // PasswordAuthentication needs a non-null array.
                    return new PasswordAuthentication(user, pwd != null ? pwd.toCharArray() : new char[0]);
                }
            });
            System.out.println("Login na proxy server je " + user);
            // Only whether the password is blank is printed, never its value.
            System.out.println("Heslo na proxy je prazdne " + ((pwd == null) || (pwd.trim().length() == 0)));
        } else {
            System.out.println("Proxy autentizace se nepouziva");
        }
    }

    /**
     * Convenience overload: both bounds null selects the unread-messages path of the full method.
     */
    public void downloadMessagesFromDataBoxes(ArrayList<DatovaSchrankaExportImport> dataBoxes) throws Exception {
        downloadMessagesFromDataBoxes(dataBoxes, null, null);
    }

    /**
     * Provede stazeni zprav do adresaru jednotlivych schranek.
     * 
     * @param dataBoxes Schranky, pro ktere se zpravy stahuji.
     * @param fromDate Rozsah stahovanych zprav - od
     * @param toDate Rozsah stahovanych zprav - do
     * @throws Exception
     */
    public void downloadMessagesFromDataBoxes(ArrayList<DatovaSchrankaExportImport> dataBoxes,
                                              XMLGregorianCalendar fromDate,
                                              XMLGregorianCalendar toDate) throws Exception {
        fireWorkerChanged("Začátek stahování zpráv");

        // Boxes are handled one after another on the calling thread, and the listeners see every
        // event in that order.
        for (DatovaSchrankaExportImport dataBox : dataBoxes) {
            // Logging is wrapped on its own, so an exception from a getter only prints a trace and
            // does not stop processing of the box.
            try {
                System.out.println("Zpracovavam " + dataBox.getId() + ", středisko " + dataBox.getStrediskoName()
                        + ", dir " + dataBox.getDownloadDir());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An invalid box is skipped. An error event is sent only when the box has an id, so
            // entries without an id pass silently.
            if (dataBox.isAllDataOK()) {
                fireWorkerChanged("Stahuji zprávy pro " + dataBox.getId() + ", středisko " + dataBox.getStrediskoName()
                        + "adresar " + dataBox.getDownloadDir());

                // A missing export directory skips just this box through continue, before proxy
                // setup and login are attempted.
                if (!dataBox.existsExportDir()) {
                    fireWorkerError("Nelze zapisovat do adresáře " + dataBox.getDownloadDir() + ", středisko "
                            + dataBox.getStrediskoName());
                    continue;
                }

                System.out.println("Budu nastavovat proxy.");

                // Nastavim proxy server.
                setupProxy();

                try {
                    // Provede stazeni vlastnich zprav.
                    XmlCreateDownloadMessagesService xmlCreateDownloadMessages;
                    xmlCreateDownloadMessages = new XmlCreateDownloadMessagesImpl();

                    // A new client for each box, built with that box's own credentials.
                    WsDsAll wsdsAll = new WsDsAllImpl(getDSUrl(), dataBox.getLogin(), dataBox.getPassword());

                    System.out.println("Budu stahovat zpravy do adresare " + dataBox.getDownloadDir());

                    List<XmlMessage> result = null;

                    // With both bounds null, only unread messages are fetched, over 1 Jan 2008 to
                    // 1 Jan MAX_YEAR. If either bound is given, downloadMessagesInXml is used and
                    // the missing side gets the same default. For example, fromDate set and toDate
                    // null gives fromDate up to 1 Jan MAX_YEAR. The download directory is passed
                    // twice, as target and as config directory.
                    if ((fromDate == null) && (toDate == null)) {
                        result = xmlCreateDownloadMessages.downloadUnreadMessagesInXml(wsdsAll, dataBox.getDownloadDir(),
                                dataBox.getDownloadDir(), // config dir
                                true,
                                WsDsUtil.getXMLGregorianCalendar(2008, 1, 1),
                                WsDsUtil.getXMLGregorianCalendar(WsDsUtil.MAX_YEAR, 1, 1));
                    } else {
                        result = xmlCreateDownloadMessages.downloadMessagesInXml(wsdsAll, dataBox.getDownloadDir(),
                                dataBox.getDownloadDir(), // config dir
                                true, fromDate != null ? fromDate
                                                       : WsDsUtil.getXMLGregorianCalendar(2008, 1, 1),
                                toDate != null ? toDate
                                               : WsDsUtil.getXMLGregorianCalendar(WsDsUtil.MAX_YEAR, 1, 1));

                    }

                    // A null result produces no count event; the operation still counts as done
                    // for this box.
                    if (result != null) {
                        fireWorkerChanged("Počet stažených zpráv " + result.size());
                        System.out.println("Zpravy stahnuty. Jejich pocet je " + result.size());
                    }

                } catch (Exception e) {
                    // The exception stays within this box; the remaining boxes are still processed
                    // and the closing event is still sent.
                    fireWorkerError("Nepodařily se stáhnout zprávy pro datovou schránku " + dataBox.getId()
                            + ", středisko " + dataBox.getStrediskoName() + "Chybove hlaseni je: " + e.getMessage());
                    System.out.println("Chyba pri stahovani zprav.");
                    e.printStackTrace();
                }
            } else {
                if (dataBox.getId() != null) {
                    fireWorkerError("Nestahuji zprávy pro datovou schránku " + dataBox.getId() + ", středisko "
                            + dataBox.getStrediskoName());
                }
            }
        }
        fireWorkerChanged("Konec stahování zpráv");
    }

    /**
     * Vrati tento okamzik jako gregorian calendar.
     * 
     * @return now
     */
    private XMLGregorianCalendar getNow() {
        // If no DatatypeFactory can be created, the trace is printed and null is returned. The
        // caller passes that null on to the service unchanged.
        GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
        XMLGregorianCalendar toTime = null;
        try {
            toTime = DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar);
        } catch (DatatypeConfigurationException e) {
            e.printStackTrace();
        }
        return toTime;
    }

    /**
     * Vrati tento okamzik posunuty do roku 2008 jako gregorian calendar.
     * 
     * @return tento okamzik v roce 2008
     */
    private XMLGregorianCalendar getFirstDay() {
        // Only the year is replaced. For example, a call at 14:30 on 5 March gives 5 March 2008
        // 14:30, not the start of 2008. This value is the lower bound of the control-file
        // listings.
        GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
        calendar.set(Calendar.YEAR, 2008);
        XMLGregorianCalendar toTime = null;
        try {
            toTime = DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar);
        } catch (DatatypeConfigurationException e) {
            e.printStackTrace();
        }
        return toTime;
    }

    /**
     * Escapes the five XML special characters so envelope values can be embedded as element text.
     * String.valueOf turns a null value into the text null. For example, A<B & 'C' becomes A&lt;B
     * &amp; &apos;C&apos;.
     */
    private static String escapeXml(Object value) {
        String text = String.valueOf(value);
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Builds the whole XML document in memory and writes it in one call. Each envelope costs one
     * more getDeliveryInfo request, so a listing of n messages makes n extra service calls. The
     * list must be non-null, because it is iterated directly.
     */
    private void ulozZpravy(List<WsDsMessageEnvelope> zpravy, File file, WsDsAll wsDsAll) {
        System.out.println(file.getAbsolutePath());

        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version='1.0' encoding='UTF-8'?>");
        sb.append("<messages>");
        for (WsDsMessageEnvelope wsDsMessageEnvelope : zpravy) {
            sb.append("<message>");
            sb.append("<dmID>" + escapeXml(wsDsMessageEnvelope.getAnnotation()) + "</dmID>");
            sb.append("<dmIDorig>" + escapeXml(wsDsMessageEnvelope.getDmID()) + "</dmIDorig>");

            // Delivery and acceptance times come from this per-message lookup, not from the listed
            // envelope. An exception here is not caught inside the loop, so it reaches
            // stahnoutKontrolniSoubory and no file is written.
            WsDsDmInfoGetDeliveryInfoResult dodaciInfo = wsDsAll.getDeliveryInfo(wsDsMessageEnvelope.getDmID());

            sb.append("<deliveryTime>" + escapeXml(dodaciInfo.getReturnedMessageEnvelope().getDeliveryTime())
                    + "</deliveryTime>");
            sb.append("<acceptanceTime>" + escapeXml(dodaciInfo.getReturnedMessageEnvelope().getAcceptanceTime())
                    + "</acceptanceTime>");

            sb.append("<annotation>" + escapeXml(wsDsMessageEnvelope.getAnnotation()) + "</annotation>");
            sb.append("<dbIDSender>" + escapeXml(wsDsMessageEnvelope.getDbIDSender()) + "</dbIDSender>");
            sb.append("<senderAddress>" + escapeXml(wsDsMessageEnvelope.getSenderAddress()) + "</senderAddress>");
            sb.append("<dbIDRecipient>" + escapeXml(wsDsMessageEnvelope.getDbIDRecipient()) + "</dbIDRecipient>");
            sb.append("<recipientAddress>" + escapeXml(wsDsMessageEnvelope.getRecipientAddress())
                    + "</recipientAddress>");
            sb.append("</message>");
        }
        sb.append("</messages>");

        // A write failure only prints a trace; the caller gets no error event.
        try {
            FileUtils.writeToFile(file, sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stahne seznamy odeslanych a prijatych zprav a ulozi je jako kontrolni
     * soubory ve formatu XML.
     * 
     * @param dataBoxes Schranky, pro ktere se kontrolni soubory stahuji.
     * @throws Exception
     */
    public void stahnoutKontrolniSoubory(ArrayList<DatovaSchrankaExportImport> dataBoxes) throws Exception {
        fireWorkerChanged("Začátek stahování kontrolních souborů");

        // Unlike the other operations, this loop sets up the proxy for every box, including
        // invalid ones.
        for (DatovaSchrankaExportImport dataBox : dataBoxes) {
            try {
                System.out.println("Zpracovavam " + dataBox.getId() + ", středisko " + dataBox.getStrediskoName());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Nastavim proxy server.
            setupProxy();

            // Invalid boxes are skipped without any event. The progress message below goes through
            // fireWorkerError, so it is printed to standard error, while listeners get the same
            // event type as for progress.
            if (dataBox.isAllDataOK()) {
                fireWorkerError("Zpracovávám kontrolní soubory pro schránku  " + dataBox.getId() + ", středisko "
                        + dataBox.getStrediskoName());

                try {
                    // The sent list depends on the import directory and the received list on the
                    // export directory. Both files go to getConfigSendDir, and each branch builds
                    // its own client.
                    if (dataBox.existsImportDir()) {
                        WsDsAll wsDsAll = new WsDsAllImpl(getDSUrl(), dataBox.getLogin(), dataBox.getPassword());

                        // Stahuju seznam odeslanych zprav.
                        WsDsDmInfoListOfSentMessagesResult odeslaneZpravy = wsDsAll.getListOfSentMessages(getFirstDay(),
                                getNow(), null,
                                "-1", BigInteger.valueOf(1), BigInteger.valueOf(1000));

                        // Fixed file name in the config send directory; the received list uses its
                        // own fixed name next to it.
                        ulozZpravy(odeslaneZpravy.getMessageEnvelopes(), new File(dataBox.getConfigSendDir()
                                .getAbsolutePath()
                                + File.separator + "_odeslane_zpravy.xml"), wsDsAll);
                    }

                    if (dataBox.existsExportDir()) {
                        WsDsAll wsDsAll = new WsDsAllImpl(getDSUrl(), dataBox.getLogin(), dataBox.getPassword());

                        // Stahuju seznam prijatych zprav.
                        WsDsDmInfoListOfReceivedMessagesResult prijateZpravy = wsDsAll
                                .getListOfReceivedMessages(getFirstDay(), getNow(), null,
                                        "-1", BigInteger.valueOf(1), BigInteger.valueOf(1000));

                        ulozZpravy(prijateZpravy.getMessageEnvelopes(), new File(dataBox.getConfigSendDir()
                                .getAbsolutePath()
                                + File.separator + "_prijate_zpravy.xml"), wsDsAll);
                    }

                } catch (Exception e) {
                    // Both listings share one try, so a failure in the sent listing also skips the
                    // received listing for this box.
                    System.err.println("Chyba pro  zprávy " + dataBox.getId() + ", středisko "
                            + dataBox.getStrediskoName());
                    e.printStackTrace();
                    fireWorkerError("Nepodařilo se stáhnout kontrolní soubory pro uživatele " + dataBox.getLogin()
                            + ", středisko " + dataBox.getStrediskoName());
                }

            }

        }
        fireWorkerChanged("Konec stahování kontrolních souborů");
    }

    /**
     * Sends the prepared message file of each valid box through sendMessageInXml and then deletes
     * that file. A box whose file does not exist is passed over with no event.
     */
    public void sendMessagesToDataBoxes(ArrayList<DatovaSchrankaExportImport> dataBoxes) throws Exception {
        fireWorkerChanged("Začátek odesílání zpráv");

        for (DatovaSchrankaExportImport dataBox : dataBoxes) {
            try {
                System.out.println("Zpracovavam " + dataBox.getId() + ", středisko " + dataBox.getStrediskoName());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (dataBox.isAllDataOK()) {
                System.out.println("Adresar se zpravou je " + dataBox.getConfSendFile());

                // Without the import directory, the box is skipped before the proxy is set up or a
                // login happens.
                if (!dataBox.existsImportDir()) {
                    fireWorkerError("Nelze číst z adresáře pro schránku  " + dataBox.getId() + ", středisko "
                            + dataBox.getStrediskoName());
                    continue;
                }

                System.out.println("Budu nastavovat proxy.");

                // Nastavim proxy server.
                setupProxy();

                try {
                    // Provede odeslani vlastnich zprav.

                    File pomConf = new File(dataBox.getConfSendFile());

                    System.out.println("Soubor se zpravou pro odeslani je v " + pomConf.getAbsolutePath() + "\\"
                            + pomConf.getName());

                    // Only an existing file leads to login and sending.
                    if (pomConf.exists()) {
                        System.out.println("Odesílám zprávy pro " + dataBox.getId() + ", středisko "
                                + dataBox.getStrediskoName());
                        fireWorkerChanged("Odesílám zprávy pro " + dataBox.getId() + ", středisko "
                                + dataBox.getStrediskoName());

                        XmlCreateDownloadMessagesService xmlCreateDownloadMessages;
                        xmlCreateDownloadMessages = new XmlCreateDownloadMessagesImpl();

                        System.out.println("Budu se prihlasovat k serveru.");
                        WsDsAll wsdsAll = new WsDsAllImpl(getDSUrl(), dataBox.getLogin(), dataBox.getPassword());
                        System.out.println("Podarilo se prihlasit k serveru. Budu odesilat.");

                        // The true flag is passed through unchanged to sendMessageInXml.
                        List<WsDsDmOperationsCreateMessageResult> result = xmlCreateDownloadMessages.sendMessageInXml(
                                wsdsAll, dataBox.getConfSendFile(), true);

                        System.out.println("Odesilani dokonceno.");
                        if (result != null) {
                            fireWorkerChanged("Počet odeslaných zpráv " + result.size());
                            System.out.println("Počet odeslaných zpráv " + result.size());
                            // Each result is printed to standard error and also sent to listeners
                            // as dmID, status code and status message, separated by spaces.
                            for (WsDsDmOperationsCreateMessageResult wsDsDmOperationsCreateMessageResult : result) {
                                System.err.println(wsDsDmOperationsCreateMessageResult.getDmID() + " "
                                        + wsDsDmOperationsCreateMessageResult.getStatusCode() + " "
                                        + wsDsDmOperationsCreateMessageResult.getStatusMessage());
                                fireWorkerChanged(wsDsDmOperationsCreateMessageResult.getDmID() + " "
                                        + wsDsDmOperationsCreateMessageResult.getStatusCode() + " "
                                        + wsDsDmOperationsCreateMessageResult.getStatusMessage());
                            }
                        } else {
                            System.out.println("Nebyly stazeny zadne zpravy.");
                        }

                        // The file is deleted after sendMessageInXml returns, whatever the
                        // per-message status codes were. If sending throws, the catch below runs
                        // first and the file stays for the next run.
                        File pom = new File(dataBox.getConfSendFile());

                        System.out.println("Budu mazat soubory se zpravou, ktera byla \"odeslana\"");
                        boolean resultDelete = pom.delete();
                        System.out.println("Smazano: " + resultDelete);
                        // A failed delete is only reported. The file remains and would be sent
                        // again on the next call.
                        if (!resultDelete) {
                            fireWorkerError("Nepodařily se odstranit soubor " + dataBox.getConfSendFile());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    fireWorkerError("Nepodařily se odeslat zprávy pro uživatele " + dataBox.getLogin());
                }
            }
        }
        fireWorkerChanged("Konec odesílání zpráv");
        System.out.println("Stahovani dokonceno.");
    }

    public void addWorkerListener(WorkerListener worker) {
        listeners.add(worker);
    }

    public void removeWorkerListener(WorkerListener worker) {
        // Removes only the first matching registration of the listener.
        listeners.remove(worker);
    }

    /**
     * Listeners are notified on the calling thread, so a slow listener holds up the running
     * operation. An exception from a listener reaches the caller of this method.
     */
    private void fireWorkerChanged(String caption) {
        System.out.println(caption);
        for (WorkerListener worker : listeners) {
            worker.stateChanged(new WorkerEvent(caption));
        }
    }

    /**
     * Same delivery as fireWorkerChanged; only the console stream differs. Listeners therefore
     * cannot tell errors from progress by the event type.
     */
    private void fireWorkerError(String caption) {
        System.err.println(caption);
        for (WorkerListener worker : listeners) {
            worker.stateChanged(new WorkerEvent(caption));
        }
    }
}
