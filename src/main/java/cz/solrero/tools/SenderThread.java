/*
 * Background thread that reads the log and descriptive texts from its ConsoleLoggerSender,
 * URL-encodes them as form parameters and writes them as the request body to the help-desk address
 * from the configuration, after applying proxy settings. Progress messages are reported back to
 * the sender as each step runs. The sender's endup receives 0 on success, 1 when the address is
 * malformed or an I/O error occurs, and 2 when the log data cannot be read.
 */
package cz.solrero.tools;

import cz.solrero.net.ProxySettings;
import cz.solrero.ui.SPDialog;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Iterator;

import javax.swing.JOptionPane;

/**
 * Vlakno, ktere odesila protokol na server technicke pomoci
 */
class SenderThread extends Thread {

  /**
   * Supplies the log data, the form texts and the progress output; its parent supplies the client
   * and application details sent below.
   */
  ConsoleLoggerSender source;

  public SenderThread(ConsoleLoggerSender source) {
    this.source = source;
  }

  /**
   * Spusti proces odeslani dat
   **/
  public void run() {

    //pro vysledny status
    boolean success = true;

    source.progressClear();

    if (this.source == null) {
      success = false;
      SPDialog.messageStr("Soubor protokolu je prázdný.", JOptionPane.ERROR_MESSAGE);
      return;
    }
    source.progress("Čtení protokolu...");

    String data = this.source.getData();
    source.progressln("OK.");

    // A null log ends the run with status 2 before any connection is opened.
    if (data == null) {
      success = false;
      source.progress("Nelze získat obsah souboru s protokolem. Dokončeno.");
      source.endup(2);
      return;
    }

    URL url = null;
    try {
      // The endpoint comes from the configuration key helpdesk.url with a built-in default; a
      // malformed value jumps to the MalformedURLException branch.
      url = new URL(SPConfigure.getConfig().get("helpdesk.url", "http://gate.example/helpdesk/report.php"));
      source.progress("Otevírání portu k serveru technické pomoci ... ");
      //nastaveni proxy
      ProxySettings proxySettings = new ProxySettings("protocol");
      // Proxy settings go to the system properties before the connection is opened and to the
      // connection object right after it.
      proxySettings.applyToSystemProperties();
      URLConnection urlConn = url.openConnection();

      proxySettings.applyToURLConnection(urlConn);

      source.progressln("OK");

      //for writing the data
      urlConn.setDoOutput(true);
      //for turning off caching
      urlConn.setUseCaches(false);
      // The form-encoded content type matches the key=value& body assembled below.
      urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

      //use a DataOutputStream for writing the data to the server
      DataOutputStream printout = new DataOutputStream(urlConn.getOutputStream());
      source.progress("Odesílání protokolu na server (může chvíli trvat) ... ");

      // Both ids fall back to "neznamy" when not configured; the null checks below still guard
      // them.
      String clientId = SPConfigure.getConfig().get("clientId", "neznamy");
      String appId = SPConfigure.getConfig().getCommon("application.id", "neznamy");
      String filename = source.getFileName();
      Integer userId = null;
      String userLogin = null;
      String userName = null;

      //build parameter string
      String content = "";
      // Each present field appends key=value&, with only the value URL-encoded as UTF-8, e.g. an
      // appId of "X Y" gives "appid=X+Y&"; absent fields are left out.
      if (appId != null) {
        content += "appid=" + URLEncoder.encode(appId, "UTF-8") + "&";
      }
      if (clientId != null) {
        content += "clid=" + URLEncoder.encode(clientId, "UTF-8") + "&";
      }

      if (source.parent.getClientIC()!=null)
      {
        content += "clientic=" + URLEncoder.encode(source.parent.getClientIC(), "UTF-8") + "&";
      }

      if (source.parent.getClientName()!=null)
      {
        content += "clientname=" + URLEncoder.encode(source.parent.getClientName(), "UTF-8") + "&";
      }

      if (source.parent.getAppVersion()!=null)
      {
        content += "appversion=" + URLEncoder.encode(source.parent.getAppVersion(), "UTF-8") + "&";
      }

      if (source.parent.getAppBuild()!=null)
      {
        content += "appbuild=" + URLEncoder.encode(source.parent.getAppBuild(), "UTF-8") + "&";
      }

      if (source.parent.getClientContact()!=null)
      {
        // Each contact entry becomes its own parameter named by its key; entries with a blank key
        // or a null value are skipped, and the key is written without encoding.
        Iterator iter = source.parent.getClientContact().keySet().iterator();
        while (iter.hasNext())
        {
          String key = (String)iter.next();
          String val = source.parent.getClientContact().get(key);
          if (key != null && key.trim().length()>0 && val != null)
          {
            content += key + "=" + URLEncoder.encode(val, "UTF-8") + "&";
          }
        }
      }

      if (userId != null) {
        content += "uid=" + URLEncoder.encode(userId.toString(), "UTF-8") + "&";
      }
      if (userLogin != null) {
        content += "ul=" + URLEncoder.encode(userLogin, "UTF-8") + "&";
      }
      if (userName != null) {
        content += "un=" + URLEncoder.encode(new String(userName.getBytes()), "UTF-8") + "&";
      }
      if (this.source.getPopisText() != null) {
        content += "desc=" + URLEncoder.encode(this.source.getPopisText(), "UTF-8") + "&";
      }

      if (this.source.getOsText() != null) {
        content += "os=" + URLEncoder.encode(this.source.getOsText(), "UTF-8") + "&";
      }

      if(this.source.getJavaVerText() != null)
      {
        content += "java=" + URLEncoder.encode(this.source.getJavaVerText(), "UTF-8") + "&";
      }

      if(this.source.getContactJmenoText() != null)
      {
        content += "helpcontact=" + URLEncoder.encode(this.source.getContactJmenoText(), "UTF-8") + "&";
      }

      if(this.source.getContactJmenoContact() != null)
      {
        content += "helpcontact2=" + URLEncoder.encode(this.source.getContactJmenoContact(), "UTF-8") + "&";
      }


      // The file name and log data are appended unconditionally as the last parameters, so the
      // body ends with a trailing &.
      content += "fn=" + URLEncoder.encode(filename, "UTF-8") + "&";
      content += "ld=" + URLEncoder.encode(data, "UTF-8") + "&";

      //obsah je URL-kodovany
      byte[] contBytes = content.getBytes();
      // The whole body is written in one call, then flushed and closed before the response is
      // requested.
      printout.write(contBytes, 0, contBytes.length);

      printout.flush();
      printout.close();

      //otevreni vstupu dokonci pozadavek na server
      urlConn.getInputStream();

      source.progressln("OK");
      source.progressln("Dokončeno.");

    }
    catch (MalformedURLException ex) {
      // A bad endpoint and a connection or I/O failure both finish with status 1; the I/O branch
      // also prints the exception text.
      success = false;
      source.progressln("Chybná adresa služby technické pomoci. Kontaktujte prosím správce.");
      source.endup(1);
    }
    catch (IOException ex) {
      success = false;
      source.progressln("Nepodařilo se připojení k serveru technické pomoci.");
      source.progressln(ex.toString());
      source.endup(1);
    }

    //oznami uspesne dokonceni
    if (success) {
      // Status 0 is reported only when neither exception branch ran, because each of them clears
      // success.
      source.endup(0);
    }
  }
}
