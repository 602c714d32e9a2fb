/*
 * Composes an outgoing e-mail in the mailroom and, on send, turns it into one shipment row per
 * recipient and mails each one over SMTP. send() runs a worker thread that checks the subject and
 * asks for confirmation. It then stores the editor text as a document, inserts the rows through
 * addMessageToDatabase, and sends and marks each row. The ObsahZasilky content model links these
 * steps: storeEditorContent adds to it, addMessageToDatabase writes it once per shipment, and
 * MailroomUtil builds the single MIME body from it.
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.PostOfficePredplneni;
import cz.solrero.postoffice.dokumenty.DokumentZasilky;
import cz.solrero.postoffice.dokumenty.ObsahZasilky;
import cz.solrero.postoffice.dokumenty.ObsahZasilkyModel;
import cz.solrero.postoffice.messaging.NewMessageWindow;
import cz.solrero.ui.SPDialog;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.Date;

import javax.mail.internet.MimeBodyPart;
import javax.swing.JOptionPane;

/**
 *
 * Nove okno pro tvorbu noveho emailu. Vlastne nic nepribaluje, akorat upravuje certain chovani.
 *
 */

public class MailroomNewMessageWindow
    extends NewMessageWindow {
  /**
   * Duvodem je fungovani metody send(), ktera subtridam aplikuje metodu
   * kontrolaPrijemcu() a ta klasicky subtridam dela neco jineho. V mailroomu v ni ale
   * nechceme delat nic, takze tady prepisuju chovani metody tak, aby nic nedelala.
   * @return true
   */
  public boolean kontrolaPrijemcu(int rowIndex) {
    return true;
  }

  static {
    // Sets the JVM-wide default MIME charset once, when the class is loaded, so it applies to
    // every JavaMail message in the process, not only to this window's.
    System.setProperty("mail.mime.charset", "iso-8859-2");
  }

  public void send() {
    // The work runs on a new thread, so send() returns at once and the caller does not wait for
    // the database inserts or the SMTP traffic.
    Thread t = new Thread(new Runnable() {
      public void run() {
        if (!kontrolaPrijemcu()) {
          return;
        }
        boolean cont = true;
        boolean canClose = true;
        String subject = obsahZasilky1.getPredmet().getText();

        // An empty or missing subject only shows a message. cont stays false, so the confirmation
        // is skipped and the window stays open for editing.
        if (subject == null || subject.length() == 0) {
          SPDialog.messageStr("Zpráva musí mít vyplněný předmět");
          cont = false;
        }

        // The number shown is the recipient row count, which is also how many rows
        // addMessageToDatabase inserts. With 3 recipients, the user is told that 3 shipments will
        // be created.
        if (cont && SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(),
                                        "Odesláním zprávy vytvoříte " +
                                        getPrijemciDataSource().getRowCount() +
                                        " zásilek.\n" +
                                        "Přejete si pokračovat?",
                                        "Potvrzení odeslání", "OK CANCEL",
                                        JOptionPane.QUESTION_MESSAGE) == SPDialog.OK) {
          ProgressDialog.setText("Probíhá odesílání odchozích zpráv");
          ProgressDialog.setTitle("Odesílání pošty");
          ProgressDialog.show();
          try {
		    DataSource zasilky = PostOfficeDataSource.postovniZasilkyDataSource(true);
		    ((DBDataServer)zasilky.getDataServer()).setUsePreparedStatements(true);
		    DataSource recipientsDataSource = getPrijemciDataSource();
		    zasilky.open();
		    
		    // Must run before the rows are inserted and the body part is built, so that the typed
		    // text is already the first document in the model that both steps read.
		    storeEditorContent(obsahZasilky1);
            ArrayList insertedRows = addMessageToDatabase( zasilky, recipientsDataSource, obsahZasilky1.getModel(), subject);
            ObsahZasilkyModel model = obsahZasilky1.getModel();
            // Built once and reused for every recipient, so all messages carry the same body. Only
            // the address and subject are read per row, via the stored row index.
            MimeBodyPart bodyPart = MailroomUtil.createBodyPart(model);
            int rowCount = insertedRows.size();
            for (int i = 0; i < rowCount; i++) {
              
              ProgressDialog.setText("<HTML><BODY>Probíhá odesílání odchozích zpráv<br><br>Zpráva " + (i+1) + "/" + rowCount + "</BODY></HTML>");
              MailroomUtil.smtpSend( (String) zasilky.getValueAt(( (Integer) insertedRows.get( i)).intValue(), "P000_AD_A001_EMAIL"),
            		  (String) zasilky.getValueAt( ((Integer) insertedRows.get( i)).intValue(), "P000_PREDMET"),
            		  bodyPart, true);
              // A row goes from the "EK" type set at insertion to "EO" with a send timestamp only
              // after its SMTP call returned. If a send throws, the loop stops, and that row and
              // any later ones keep "EK" and no send date.
              zasilky.setValueAt("EO", ( (Integer) insertedRows.get( i)).intValue(), "P000_TYP");
              zasilky.setValueAt(new Date(), ( (Integer) insertedRows.get( i)).intValue(), "P000_DATUM_ODESLANO");
            }
          }
          catch (Exception ex) {
            // A failure from opening, inserting or sending lands here and keeps the window open,
            // because canClose is false.
            ex.printStackTrace();
            SPDialog.messageStr("Při odesilání zásilky došlo k chybě:\n" +
                                          ex.getLocalizedMessage());
            canClose = false;
          }
          ProgressDialog.hide();
          if (canClose) {
            MailroomNewMessageWindow.this.dispose();
            // After dispose(), the listeners are told of WINDOW_CLOSED explicitly, with one
            // windowClosed call per registered listener.
            WindowListener [] wl = MailroomNewMessageWindow.this.getWindowListeners();
            if (wl != null) {
              WindowEvent we = new WindowEvent(MailroomNewMessageWindow.this, WindowEvent.WINDOW_CLOSED);
              for (int i = 0; i < wl.length; i++) {
                wl[i].windowClosed(we);
              }
            }
          }
        }
      }

    });
    t.start();
  }

  /**
   * Inserts one shipment row per recipient and returns the row indices as Integers, in recipient
   * order. Exceptions from starting a row are only printed; a failed commit stops the insertion
   * with an exception.
   */
  private static ArrayList addMessageToDatabase(DataSource zasilky, DataSource adresati,
                                         ObsahZasilkyModel obsahZasilkyModel,
                                         String subject) {
    ArrayList insertedRows = new ArrayList();
    for (int i = 0; i < adresati.getRowCount(); i++) {
      zasilky.addRowMoveLast();
      System.out.println("odesilam zasilku " + i);
      try {
        zasilky.startUpdateLater();
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
      zasilky.setActualValue(adresati.getValueAt(i,
                                                 "A001_ID"),
                             "P000_AD_A001_ID");
      Object a001Nazev = adresati.getValueAt(i, "A001_NAZEV");
      // A missing name or postcode is stored as "_" rather than null. The other address columns
      // are copied as they are, null included.
      if (a001Nazev == null) {
        a001Nazev = "_";
      }
      zasilky.setActualValue(a001Nazev,
                             "P000_AD_A001_NAZEV");
      zasilky.setActualValue(adresati.getValueAt(i,
                                                 "A001_ULICE"),
                             "P000_AD_A001_ULICE");
      zasilky.setActualValue(adresati.getValueAt(i,
                                                 "A001_OBEC"),
                             "P000_AD_A001_OBEC");
      Object psc = adresati.getValueAt(i, "A001_PSC");
      if (psc == null) {
        psc = "_";
      }
      zasilky.setActualValue(psc, "P000_AD_A001_PSC");
      zasilky.setActualValue(adresati.getValueAt(i,
                                                 "A001_CISO"),
                             "P000_AD_A001_CISO");
      zasilky.setActualValue(adresati.getValueAt(i,
                                                 "A001_CISP"),
                             "P000_AD_A001_CISP");
      zasilky.setActualValue(adresati.getValueAt(i,
      											 "A001_EMAIL"),
      						"P000_AD_A001_EMAIL");
      zasilky.setActualValue(adresati.getValueAt(i,
						 "A001_REP"),
				"P000_AD_A001_REP");
      zasilky.setActualValue("EK", "P000_TYP");
      Integer idStrediska = PostOfficePredplneni.getStrediskoProUzivatele();
      zasilky.setActualValue(idStrediska, "P002_ID");
      zasilky.setActualValue(new Date(), "P000_DATUM");
      zasilky.setActualValue(subject, "P000_PREDMET");
      try {
        zasilky.commitUpdateLater();
      }
      catch (Exception ex) {
        ex.printStackTrace();
        throw new RuntimeException(ex);
      }
      // The index is recorded after the commit, and send() uses these indices to read each row
      // back. With recipients A, B and C, the list holds three indices in that order.
      insertedRows.add(new Integer(zasilky.getCurrentRow()));
      // The content model is bound to this shipment's P000_ID and written out, once per shipment.
      // With three recipients, it is written three times.
      obsahZasilkyModel.createMasterSource( (Integer) zasilky.getActualValue(
          "P000_ID"));
      obsahZasilkyModel.putToDataSource();

    }
    return insertedRows;
  }

  /**
   * Adds the editor text, if any, as the primary document "zprava.txt" at position 0 of the
   * content model. A missing editor, or text that is null or only whitespace, adds nothing. The
   * bytes come from getBytes() in the platform default charset, so "Hello" gives size 5.
   */
  private void storeEditorContent( ObsahZasilky  obsahZasilky) {
  	//zapise zpravu 
  	if(obsahZasilky.getEditor() == null || 
  			obsahZasilky.getEditor().getEditorComponent().getText() == null ||
  			obsahZasilky.getEditor().getEditorComponent().getText().trim().equals(""))
  		return;
  		
  	DokumentZasilky d= new DokumentZasilky();
  	byte[] data = obsahZasilky.getEditor().getEditorComponent().getText().getBytes();
  	d.setData(data);
  	d.setNazev("zprava.txt");
  	d.setTyp("txt");
  	d.setPrimary(true);
  	d.setVelikost(data.length);
  	obsahZasilky.getModel().add(d,0);
  }
}
