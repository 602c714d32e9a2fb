/*
 * Static helpers for REP messages: creating a uniquely named temporary directory, writing a stream
 * into a file there, and queuing an automatic reply to a message sender. The reply comes from a
 * template and is stored as a new outgoing row linked to the original. Its text is attached as the
 * primary document.
 */
package cz.solrero.postoffice;

import cz.solrero.db.DataSource;
import cz.solrero.postoffice.customizations.cp.CeskaPostaService;
import cz.solrero.postoffice.dokumenty.DokumentZasilky;
import cz.solrero.postoffice.dokumenty.ObsahZasilkyModel;
import cz.solrero.postoffice.emailroom.E100Utils;
import cz.solrero.postoffice.emailroom.MailroomDataSource;
import cz.solrero.postoffice.nastaveni.template.TemplateProperties;
import cz.solrero.postoffice.template.model.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;

public class REP
{

	public static File createTempDir()
	{
	  String tmpDir = System.getProperty("java.io.tmpdir");

    // The name joins "PO", the current time in milliseconds, 'x' and a random number from 0 to
    // 9999, so two calls in the same millisecond rarely collide.
    String dirName = "PO"+Calendar.getInstance().getTimeInMillis()+'x'+((int)(Math.random()*10000));
    File dir = new File(tmpDir,dirName);
    // mkdir fails if the directory already exists or cannot be created, and callers then receive
    // null.
    if(!dir.mkdir())
    {
      System.err.println("Chyba pri vytvareni docasneho adresare");
      return null;
    }
    return dir;
	}



  public static File placeDataIntoFile(File dir,InputStream source, String name)
  {
    File f = new File(dir,name);
    int r;
    try
    {
      FileOutputStream fw = new FileOutputStream(f);
      // Copies one byte at a time until read() returns -1.
      while((r=source.read())>=0)
      {
        fw.write(r);
      }
      fw.flush();
      fw.close();
      return f;
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
      // Any I/O failure is printed and reported as null instead of being thrown.
      return null;
    }
  }
	

  /**
   * Automaticka zprava (podle sablony templateId) odesilateli REP zpravy na radku rowIndex: zprava
   * se zaradi mezi odchozi REP zpravy k odeslani (P000_TYP "REPK", navazana na puvodni zpravu
   * pres P000_MASTER) s textem jako primarnim dokumentem. Neaktivni sablona se neodesila.
   *
   * @return false, pokud odesilatel nema REP adresu nebo se zpravu nepodarilo ulozit
   */
  public static boolean sendAutomaticMessage(DataSource dataSource, int rowIndex, String templateId, TemplateProperties props)
  {
    if (rowIndex < 0) return false;
    String to = (String) dataSource.getValueAt(rowIndex, "P000_OD_A001_REP");
    if (to == null) {
      System.out.println("REP adresa odesilatele je NULL .... nemuzu notifikovat");
      return false;
    }
    // A passed-in props object is modified in place: the original data source and row index are
    // put into it before it reaches the message builder.
    TemplateProperties prop = props == null ? new TemplateProperties() : props;
    prop.put("PUVODNI_EMAIL_DS_KEY", dataSource);
    prop.put("PUVODNI_EMAIL_INDEX_KEY", new Integer(rowIndex));
    Object strediskoId = dataSource.getValueAt(rowIndex, "P002_ID");
    // A missing P002_ID is replaced by 0, both for the template lookup and for the new row.
    if (strediskoId == null) strediskoId = new Integer(0);

    Message messg = CeskaPostaService.message(templateId, strediskoId, dataSource, rowIndex, prop);
    // A missing or inactive template counts as success: nothing is stored and true is returned.
    if (messg == null || !messg.isActive()) return true;

    DataSource ds = MailroomDataSource.outgoingAllDataSource();
    // The row is appended before the try block, and the catch calls rollbackUpdateLater on this
    // same data source.
    ds.addRowMoveLast();
    try {
      ds.startUpdateLater();
      ds.setActualValue("REPK", "P000_TYP");
      ds.setActualValue("K", "P000_REP_TYP");
      ds.setActualValue(to, "P000_AD_A001_REP");
      Object nazev = dataSource.getValueAt(rowIndex, "P000_OD_A001_NAZEV");
      ds.setActualValue(nazev != null ? nazev : to, "P000_AD_A001_NAZEV");
      ds.setActualValue(messg.getSubject(), "P000_PREDMET");
      ds.setActualValue(strediskoId, "P002_ID");
      ds.setActualValue(dataSource.getValueAt(rowIndex, "P000_ID"), "P000_MASTER");
      ds.commitUpdateLater();
      // The new row's P000_ID is read after commitUpdateLater. It serves as the owner of the
      // attached document and as the argument to oznacJakoPotvrzeni.
      Object mailId = ds.getActualValue("P000_ID");

      ObsahZasilkyModel obsahModel = new ObsahZasilkyModel();
      obsahModel.setZasilkaId(new Integer(((Number) mailId).intValue()));
      String text = messg.getText() == null ? "" : messg.getText();
      DokumentZasilky docZas = new DokumentZasilky();
      docZas.setTyp("txt");
      // getBytes() uses the platform default charset, and the stored size is the byte count, not
      // the character count.
      docZas.setData(text.getBytes());
      docZas.setVelikost(text.getBytes().length);
      docZas.setPrimary(true);
      docZas.setNazev("zprava.txt");
      docZas.setDatvy(new Date());
      obsahModel.add(docZas);

      E100Utils.oznacJakoPotvrzeni(mailId);
      return true;
    } catch (Exception ex) {
      ex.printStackTrace();
      ds.rollbackUpdateLater();
      return false;
    }
  }
}
