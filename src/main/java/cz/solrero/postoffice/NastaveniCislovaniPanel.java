/*
 * Lists the numbering series rows for one shipment type and lets the user choose which series
 * apply to a cost centre, checking for conflicts between them. refresh is the main path: it
 * reloads the P016CISLOKZASILCE rows for the shipment type, looks up the centre's contract, and
 * rebuilds one NastaveniCislaRadek per row under a header. It then fills those rows from P012CISLA
 * for that contract. Each row is given this panel, and the conflict rules in setRowEnabled,
 * getKolidujiciRadky and setSpolecenEnabled work within one rowGroup. Three code tables, loaded
 * once when the class is initialized, back the static description helpers.
 */
package cz.solrero.postoffice;

import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SQLBuilder;
import cz.solrero.ui.SPDialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class NastaveniCislovaniPanel extends JPanel {
   private Object zasilkaId = null;
   private Object strediskoId = null;
   
   private DataSource dataSource = null;
   private Object smlouvaId = null;      //id smlouvy pro stredisko
   
   /**
    * One row component per P016CISLOKZASILCE record, in P016_PORADI order. It is null until build
    * runs and is replaced on every rebuild.
    */
   private NastaveniCislaRadek[] radky = null;
   
   /**
    * These two flags are read only while rows are being built, so a change takes effect at the
    * next refresh.
    */
   private boolean datovyPodej = true;
   private boolean interval = true;
   
   Color backgroundColor = Color.orange;

   public Color getBackgroundColor() {return backgroundColor;}
   
   public void setBackgroundColor(Color backgroundColor) {this.backgroundColor = backgroundColor;}
   
   public NastaveniCislovaniPanel() {
   }
   
   public NastaveniCislovaniPanel(Object zasilkaId){
      this.setZasilkaId(zasilkaId);
   }
   
   /**
    * Like setStrediskoId, this triggers a full refresh with database reads, so every call rebuilds
    * all rows.
    */
   public void setZasilkaId(Object zasilkaId) {
      //*** dopisy DoZS se v dialogu pro prideleni cisel nahradi za typ Dops
      
      if (zasilkaId != null){
         Object kod = ZadaneUdaje.getKodZasilky(zasilkaId);
         if (kod != null && kod.equals("DoZS"))
            zasilkaId = ZadaneUdaje.getIdZasilky("Dops");
      }
      this.zasilkaId = zasilkaId;
      refresh();
   }
   
   public void setStrediskoId(Object strediskoId) {
      this.strediskoId = strediskoId;
      refresh();
   }
   
   /**
    * No refresh follows this setter, and refresh itself overwrites smlouvaId with the value looked
    * up for the current centre.
    */
   public void setSmlouvaId(Object smlouvaId) {
      this.smlouvaId = smlouvaId;
   }
   
   public Object getZasilkaId() {
      return zasilkaId;
   }
   
   public Object getStrediskoId() {
      return strediskoId;
   }
   
   public Object getSmlouvaId() {
      return smlouvaId;
   }
   
   /**
    * Opens the numbering rows of the current shipment type, ordered by P016_PORADI and set to
    * EDIT_MODE_NO. If opening fails, the error is only printed and the data source is still
    * returned.
    */
   protected DataSource reopenDataSource(){
      System.err.println(getZasilkaId());
      DBDataServer server = new DBDataServer("*", "P016CISLOKZASILCE",
                                             SQLBuilder.getWherePair("P911_ID", getZasilkaId()), "", "P016_PORADI");
      try {
         server.open();
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }
      DataSource ds = server.getDataSource();
      ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
      return ds;
   }
   
   /**
    * Needs radky to be built and smlouvaId looked up first; refresh does both before this. With no
    * contract for the centre, the rows stay unfilled.
    */
   protected void fillData() {
      System.out.println("NastaveniCislovaniPanel.fillData() Stredisko:" + getStrediskoId());
      
      if (smlouvaId == null){
         System.err.println("SmlouvaID je NULL");
         return;
      }

      // The where clause joins two equality pairs, so only numbers of this shipment type under
      // this contract are read. If opening fails, the rows stay unfilled.
      DBDataServer cislaServer = new DBDataServer("*", "P012CISLA",
                                                  SQLBuilder.getWherePair("P911_ID", getZasilkaId()) +
                                                  " AND " + SQLBuilder.getWherePair("P011_ID", smlouvaId),
                                                  "",
                                                  "");
      try {
         cislaServer.open();
      }
      catch (Exception ex) {
         ex.printStackTrace();
         return;
      }

      DataSource cisla = cislaServer.getDataSource();

      boolean nastaveneRadky[] = new boolean[radky.length];
      boolean pouzitaCisla[] = new boolean[cisla.getRowCount()];

      for (int i = 0; i < nastaveneRadky.length; i++) {
         nastaveneRadky[i] = false;
      }

      for (int i = 0; i < pouzitaCisla.length; i++) {
         pouzitaCisla[i] = false;
      }

      Object p016;

      // Matching is by P016_ID. One P012 row can fill several unfilled rows that share that id,
      // while later P012 rows with the same id skip rows that are already filled.
      for (int i = 0; i < cisla.getRowCount(); i++) {
         p016 = cisla.getIntegerAt(i, "P016_ID");
         if (p016 == null) continue;
         for (int j = 0; j < radky.length; j++) {
            //radek se plni jen jednou, i kdyz ma vice radku stejne P016_ID
            if (!nastaveneRadky[j] && p016.equals(radky[j].p016_id)) {
               radky[j].fillFromP012(cisla, i);
               pouzitaCisla[i] = true;
               nastaveneRadky[j] = true;
            }
         }
      }

      DataSource p120 = PostOfficeDataSource.p120();
      try {
         p120.reopenHard();
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }
      // If the centre has no P120 record, the rows keep the owner-contract setting they were built
      // with. Otherwise only the value "A" turns it on, and anything else, including null, turns
      // it off.
      if (p120.setActualRow("P002_ID", getStrediskoId())){
         Object smlouvaVlastnika = p120.getActualValue("P120_SMLOVL");
         if (smlouvaVlastnika != null && smlouvaVlastnika.equals("A"))
            setPouzijVlastnika(true);
         else
            setPouzijVlastnika(false);
      }
   }
   
   
   /**
    * Returns the P011_ID of the centre's P002STRED record. A null centre is looked up as 0, and
    * any result other than exactly one matching record prints an error and returns null.
    */
   protected Object getSmlouvaIdPorStredisko(Object strediskoId){
      if (strediskoId == null)
         strediskoId = new Integer(0);
      
      DBDataServer smlouvaServer = new DBDataServer("P011_ID", "P002STRED",
                                          SQLBuilder.getWherePair("P002_ID", strediskoId), "", "");
      try {
         smlouvaServer.open();
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }

      DataSource ds = smlouvaServer.getDataSource();
      
      if (ds.getRowCount() != 1) {
         System.err.println("Chyba pri ziskavani smlouvy pro stredisko "+strediskoId+
                            " - nenalezen odpovidajici zaznam strediska");
         return null;
      }

      return ds.getValueAt(0, 0);
   }

   /**
    * The order matters: rows are built from the freshly opened data source and contract id, and
    * fillData needs both the built rows and the contract id.
    */
   public void refresh() {
      System.out.println("NastaveniCislovaniPanel.refresh()");
      dataSource = reopenDataSource();
      smlouvaId = PostOfficePredplneni.getSmlouvaIdProStredisko(getStrediskoId());
      rebuild();
      fillData();
   }
   
   
   protected void rebuild() {
      this.removeAll();
      radky = null;
      build();
   }
   
   /**
    * Lays the header and rows out left to right with no gaps. The preferred height is 25 for the
    * header plus 23 per row, so 4 rows give 117. The width of 610 is replaced by the first row's
    * preferred width when there are rows.
    */
   protected void build() {
      FlowLayout fl = new FlowLayout(FlowLayout.LEFT);
      fl.setHgap(0);
      fl.setVgap(0);
      this.setLayout(fl);

      //25 pro header, 23 pro kazdy radek
      Dimension preferredSize = new Dimension(610, 25 + 23 * dataSource.getRowCount()); 
      
      if (dataSource != null){
         this.add(NastaveniCislaRadek.getHeaderPanel(this.getBackgroundColor(), isDatovyPodej(), isInterval()));
         radky = new NastaveniCislaRadek[dataSource.getRowCount()];
            for (int i = 0; i < dataSource.getRowCount(); i++) {
               // Each row receives this panel, the data source with its row index, both flags and
               // the contract id.
               radky[i] = new NastaveniCislaRadek(this, dataSource, i, this.isInterval(), this.isDatovyPodej(), this.getSmlouvaId());
               this.add(radky[i]);
            }
         
         if (dataSource.getRowCount() > 0){
            preferredSize.setSize(radky[0].getPreferredSize().getWidth(), preferredSize.getHeight());
         }
      }
      this.setPreferredSize(preferredSize);
      this.doLayout();
      this.repaint();
   }   
   /**
    * Affects every other row in the same rowGroup and leaves the given row untouched. When enabled
    * is true those rows are hard-disabled; when it is false they are hard-enabled.
    */
   public void setSpolecenEnabled(NastaveniCislaRadek row, boolean enabled){
      Object rowGroup = row.rowGroup;
      for (int i = 0; i < radky.length; i++) {
         NastaveniCislaRadek radek = radky[i];
         if (radek != row && radek.rowGroup.equals(rowGroup)){
            if (enabled)
               radek.disableHard();
            else
               radek.enableHard();
         }
      }
   }
   
   /**
    * Passes the flag to each row and expects radky to have been built already.
    */
   public void setPouzijVlastnika(boolean pouzij){
      System.out.println("*** NastaveniCislovaniPanel.setPouzijVlastnika(pouzij) *** "+pouzij);
      for (int i = 0; i < radky.length; i++)
        radky[i].setPouzijVlasnika(pouzij); 
   }
   
   /**
    * Lazily set to 18; together with the 20 below, these are the two typRadyId values that
    * isSpolecne treats as shared series.
    */
   private static Object spolecneDo10000 = null;
   private static Object getSpolecneDo10000Id() {
      if (spolecneDo10000 == null)
         spolecneDo10000 = new Integer(18);
      return spolecneDo10000;
   }
   
   private static Object spolecneNad10000 = null;
   static {init();}
   /**
    * The typRadyId that getTypRady treats as "no series type", falling back to the numbering type
    * description.
    */
   static Object nula = new Integer(0);
   private static Object getSpolecneNad10000Id() {
      if (spolecneNad10000 == null)
         spolecneNad10000 = new Integer(20);
      return spolecneNad10000;
   }
   
   private boolean isSpolecne(NastaveniCislaRadek radek){
      if (radek.typRadyId.equals(getSpolecneDo10000Id()) ||
                 radek.typRadyId.equals(getSpolecneNad10000Id()))
         return true;
      else
         return false;
   }
   
   private void addIfNotNull(Collection collection, NastaveniCislaRadek radek){
      if (radek != null)
         collection.add(radek);
   }
   
   /**
    * Looks only at selected rows in the same rowGroup as row and sorts them into the general row,
    * the shared row and other assigned rows. Only the last selected general row and the last
    * selected shared row found are kept. Because the result is a set, each conflicting row appears
    * once.
    */
   private Collection getKolidujiciRadky(NastaveniCislaRadek row){
      Collection result = new HashSet();
      
      Object rowGroup = row.rowGroup;
      
      List prideleneNeSpolecne = new LinkedList(); //jine nez obecne a spolecne rady
      NastaveniCislaRadek obecnaRow = null;
      NastaveniCislaRadek spolecneRow = null;
      
      for (int i = 0; i < radky.length; i++) {
         NastaveniCislaRadek radek = radky[i];
         if (radek.rowGroup.equals(rowGroup) && radek.isSelected()){
            if (radek.isObecna()){
               obecnaRow = radek;
            }
            else if (isSpolecne(radek)){
               spolecneRow = radek;
            }
            else{
               prideleneNeSpolecne.add(radek);
            }
         }
      }
      
      if (row.isObecna()){
       //obecna koliduje se spolecnou a pripadne s obema pridelenymi
       addIfNotNull(result, spolecneRow);
       if (prideleneNeSpolecne.size() == 2){
          result.addAll(prideleneNeSpolecne);
       }
      }
      else if (isSpolecne(row)){
         //spolecna koliduje se vsemi pridelenymi a s obecnou
         result.addAll(prideleneNeSpolecne);
         addIfNotNull(result, obecnaRow);
      }
      else{
         //ne-obecna a ne-spolecna koliduje vzdy se spolecnou
          addIfNotNull(result, spolecneRow);
         //s obecnou jen pokud je vybrano vice pridelenych
         if (prideleneNeSpolecne.size() > 1){
            addIfNotNull(result, obecnaRow);
         }
      }
         
      return result;
   }
         
   
   /**
    * Decides whether row may be checked. In the allowed cases it disables the row or rows it would
    * clash with; returning false refuses the check.
    */
   public boolean setRowEnabled(NastaveniCislaRadek row, boolean enabled){
      if (!enabled)
         return true; //odskrtnuti je vzdy povoleno
      
      Object rowGroup = row.rowGroup;

      // CB shipments use the conflict sets. Example: checking the general row while the shared row
      // and two assigned rows are selected gives three conflicts, so the check is refused. If only
      // the shared row is selected, that row is disabled and the check is allowed.
      if (row.typZasilkyId.equals(ZadaneUdaje.getIdZasilky("CB"))){
         Collection kolidujiciRadky = getKolidujiciRadky(row);
         switch (kolidujiciRadky.size()){
            case 0:
               return true;
            case 1:
               //jedina kolidujici rada se deaktivuje
               ((NastaveniCislaRadek)kolidujiciRadky.iterator().next()).disable();
               return true;
            default:
            return false;
         }
      }
      
      
      // For other shipment types, counts the non-general rows of the group and how many of them
      // are selected.
      int pridelenychCelkem = 0;
      int pridelenychSelected = 0;
      
      for (int i = 0; i < radky.length; i++) {
         NastaveniCislaRadek radek = radky[i];
         if (radek.rowGroup.equals(rowGroup) && !radek.isObecna()){
            pridelenychCelkem++;
            if (radek.isSelected())
               pridelenychSelected++;
         }
      }
      
      // Example: with one assigned row and it selected, checking the general row disables that
      // assigned row. With two assigned rows both selected, the check is refused.
      if (row.isObecna()){
         //obecna
         if (pridelenychCelkem > 1 && pridelenychCelkem == pridelenychSelected)
            //vice pridelenych a vsechny jsou vybrany => obecnou nelze zaskrtnout
            return false;
         else if (pridelenychCelkem == 1 && pridelenychSelected == 1){
            //jedina pridelena je vybrana => deaktivuje se
            for (int i = 0; i < radky.length; i++) {
               NastaveniCislaRadek radek = radky[i];
               if (radek.rowGroup.equals(rowGroup) && !radek.isObecna()){
                  radek.disable();
               }
            }
         }
      }
      else{
         //pridelena
         if (pridelenychCelkem > 0 && pridelenychCelkem == pridelenychSelected){
            //vsechny pridelene jsou vybrany => obecna se deaktivuje
            for (int i = 0; i < radky.length; i++) {
               NastaveniCislaRadek radek = radky[i];
               if (radek.rowGroup.equals(rowGroup) && radek.isObecna()){
                  radek.disable();
               }
            }
         }
      }

      return true;
      
   }
   
   /**
    * Moves typCislovani to the matching P923_ID row and returns its P923_POPIS. An unloaded table
    * or an unknown id gives an empty string.
    */
   static String getTypCislovani(Object typCislovaniId){
      if (typCislovani != null && typCislovani.setActualRow("P923_ID", typCislovaniId))
         return (String)typCislovani.getActualValue("P923_POPIS");
      else
         return "";
   }   
   static String getPodaciCisloFormat(Object formatId){
      if (formatCisla != null && formatCisla.setActualRow("P924_ID", formatId))
         return (String)formatCisla.getActualValue("P924_TVAR");
      else
         return "";
   }
   /**
    * typRadyId must not be null, because equals is called on it. The id conversion applies only
    * when PostOfficeCustomizations.isAfter090101() returns true; for example, 5 is looked up as
    * 13. An unloaded table or an unknown id gives an empty string.
    */
   static String getTypRady(Object typRadyId, Object typCislovaniId){
      if (typRadyId.equals(nula))
         return getTypCislovani(typCislovaniId);
      
      if (typRady != null){
         Object typRadyToConv = typRadyId;
         //typy rad 3 az 8 se prevadi na 11 az 16
         if (cz.solrero.postoffice.PostOfficeCustomizations.isAfter090101() &&
             typRadyToConv instanceof Number &&
             ((Number)typRadyToConv).intValue() >= 3 && ((Number)typRadyToConv).intValue() <= 8)
            typRadyToConv = new Integer(((Number)typRadyId).intValue() + 8);
         
         if (typRady.setActualRow("P922_ID", typRadyToConv))
            return (String)typRady.getActualValue("P922_POPIS");
      }
      return "";
   }
      
   static DataSource formatCisla;
   static DataSource typRady;
   static DataSource typCislovani;
   
   /**
    * Loads the number format, series type and numbering type code tables in full, each set to
    * EDIT_MODE_NO. An open failure is only printed, and the data source is still taken.
    */
   static void init(){
      DBDataServer server = new DBDataServer("*", "P924CFRMATCISLA", "", "", "");
      try {
         server.open();
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }
      formatCisla = server.getDataSource();
      formatCisla.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
      
      
      server = new DBDataServer("*", "P922CTYPRADY", "", "", "");
      try {
         server.open();
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }
      typRady = server.getDataSource();
      typRady.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
      
      server = new DBDataServer("*", "P923CTYPCISL", "", "", "");
      try {
         server.open();
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }
      typCislovani = server.getDataSource();
      typCislovani.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
   }

   public boolean isDatovyPodej() {
      return datovyPodej;
   }

   public void setDatovyPodej(boolean datovyPodej) {
      this.datovyPodej = datovyPodej;
   }

   public boolean isInterval() {
      return interval;
   }

   public void setInterval(boolean interval) {
      this.interval = interval;
   }
   
   /**
    * Stops at the first row whose isCorrect returns a message, prints it, and shows an error
    * dialog naming that row. Returns true only when no row reports an error.
    */
   public boolean isCorrect(){
      boolean ok = true;
      String err = null;
      for (int i = 0; i < radky.length && err == null; i++) {
         if ((err = radky[i].isCorrect()) != null){
            ok = false;
            String name = radky[i].getName();
            System.out.println("Chyba v nastavení číselné řady na řádku '" + name + "': " + err);
            SPDialog.messageStr("Chyba v nastavení číselné řady na řádku '" + name + "': " + err, JOptionPane.ERROR_MESSAGE);
         }
      }
      return ok;
   }
   
   /**
    * Writes each row through its own updateDB. radky must have been built by refresh beforehand.
    */
   public void updateDB(){
      for (int i = 0; i < radky.length; i++) {
         radky[i].updateDB();
      }
   }
}
