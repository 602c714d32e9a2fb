package cz.solrero.export.txt;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DBFields;
import cz.solrero.db.DataServer;
import cz.solrero.ui.DefaultWizardContent;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.Wizard;

import java.awt.Frame;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

import javax.swing.JCheckBox;

/** Wizard pro provadeni exportu do textoveho souboru
 */
public class TxtExporter extends Wizard {
  DefaultWizardContent content = new DefaultWizardContent() {
    public Object getReturnValue() {
      // The export runs only when the wizard was committed; cancelling returns null and writes
      // nothing.
      if (TxtExporter.this.isCommited()) return TxtExporter.this.finishWizard();
      else return null;
    }
  };
  Step1 step1 = new Step1();
  Step2 step2 = new Step2();
    
  private DataServer dataServer;
  
  private String separator = ";";
  
  /**Zadani zdroje dat, dle kterych se ma provadet export. Musi byt predano pred zobrazenim dialogu tvurce.
   */
  public void setDataServer(DataServer dataServer) {
    this.dataServer = dataServer;
    // build() hands the wizard to both steps and adds their panels, so this must be called once
    // before the dialog is shown.
    build();
  }
  
  /**Vraci datovy zdroj, jehoz obsah se bude exportovat. 
   */
  public DataServer getDataServer() {
    return dataServer;
  }
    
  public TxtExporter(Frame frame, String title , boolean modal) {
    super(frame, title, modal);
  }
  
  public TxtExporter() {
    this(AppManager.getAppManager().getAppFrame(), "Export v\u00fdsledku do textov\u00e9ho souboru", true);
  }
  
  private void build() {
    step1.setWizard(this);
    step2.setWizard(this); 
    content.addPanel(step1, "Nastaven\u00ed exportu do textov\u00e9ho souboru","Vyberte vlastnosti v\u00fdstupn\u00edho souboru, odd\u011blova\u010de a sloupce tabulky");
    content.addPanel(step2, "Vyberte soubor", "Nastavte n\u00e1zev v\u00fdstupn\u00edho souboru, kam budou data exportov\u00e1na");
    this.setWizardContent(content);
  }
  
  public Object finishWizard() {
    if (dataServer == null) return null;
    
    separator = step1.getSeparator();
    
    try {
      FileOutputStream out = null;
      OutputStreamWriter wr = null;
      out = new FileOutputStream(step2.getSelectedFile(), false);
      
      //zvol kodovani
      wr = new OutputStreamWriter(out, "CP1250");
    
      //je nutne najit si platne polozky, ktere budou zapsany
      boolean[] aktivniSloupce = new boolean[dataServer.getDataSource().getColumnCount()];
      // Flags are indexed by column and row position; a column captioned "*" has no check box
      // (Step1) and is not exported, the others take their check boxes in order.
      for (int i=0, k=0; i<aktivniSloupce.length; i++) if (!dataServer.getDataSource().getColumn(i).getCaption().equals("*")) aktivniSloupce[i] = ((JCheckBox)step1.getSloupce().get(k++)).isSelected();
      
      //zpracuj zahlavi, pokud je treba
      if (step1.getExportZahlavi().isSelected()) { 
        String zahlaviLine = "";
        for (int i=0; i<dataServer.getDataSource().getColumnCount(); i++) {
          if (aktivniSloupce[i]) {
            zahlaviLine += DBFields.getCaptionFor(dataServer.getDataSource().getColumn(i).getColumnFullName());
            // The separator is added after every chosen column except the last one overall, so a
            // trailing separator appears when the last column is not chosen.
            if (i+1 < dataServer.getDataSource().getColumnCount()) zahlaviLine += separator;
          }
        }
        
        wr.write(zahlaviLine, 0, zahlaviLine.length());
        wr.write("\n", 0, "\n".length());
      
      }
        
      //projdi dataserver a zapis jednotlive radky
      String oneLine = null;      
      int exportovano = 0;
      // dataServer.size() rows are written, one per line, each ending in "\n".
      for (int i=0; i<dataServer.size(); i++) {
        Object[] row = dataServer.get(i);
        oneLine = "";
        for (int j=0; j<row.length; j++) {
          if (aktivniSloupce[j]) {
            oneLine += this.prepareValueForExport(row[j]);
            if (j+1 < row.length) oneLine += separator;
          }
        }
        
        System.out.println(oneLine);
        //zapis jeden radek
        exportovano++;
        wr.write(oneLine, 0, oneLine.length());
        wr.write("\n", 0, "\n".length());
          
      }

      // The writer is closed only on success; if an exception is thrown, the file stays open.
      wr.close();
      
      SPDialog.messageStr("Export byl \u00fasp\u011b\u0161n\u011b proveden\nExportov\u00e1no z\u00e1znam\u016f: "+exportovano);
    }
    catch (Exception ex) {
      // Errors are shown to the user and printed, and the method still returns null.
      SPDialog.messageStr(ex.toString());
      ex.printStackTrace();
    }
    
    return null;
  }
    
    
    /**Metoda pripravi textovy vystup hodnoty. Hodnotu obsahujici oddelovac uzavre do uvozovek.
     * @param value hodnota pro formatovani
     */
    private String prepareValueForExport(Object value) {
      if (value == null) return "";
      String strVal = value.toString();
      // A value containing the separator is wrapped in quotes, for example "a;b" becomes
      // "\"a;b\"", while quotes inside the value are left unchanged.
      if (strVal.indexOf(separator) > -1) return "\""+strVal+"\"";
      else return strVal;
    }
    

}
