/*
 * Checks a group of outgoing shipments before they move from one processing state to another.
 * changeStateCheck picks a check for two state pairs. Each check queries P000KORESP for rows of
 * type "Z" that are in the source state, belong to the given user and fall in the date range, then
 * counts required columns left null. With no gaps the move is allowed; otherwise the user is asked
 * in a modal dialog, and the result is true only if they confirm.
 */
package cz.solrero.postoffice.korespondence.zasilky;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.model.StavZpracovaniZasilky;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.DetailDialog;
import cz.solrero.ui.SPDialog;

import java.awt.Dimension;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class KontrolaZasilekService {

  /**
   * from must not be null, since equals is called on it. Any pair other than the two handled here
   * prints a notice to standard error and returns true, so the move goes ahead unchecked.
   */
  public static boolean changeStateCheck(StavZpracovaniZasilky from, StavZpracovaniZasilky to,Date datumOdkdy,Object uzivatelId){
     if ((from.equals(StavZpracovaniZasilky.ODCHOZI_PREVZATA)) &&
         (to.equals(StavZpracovaniZasilky.ODCHOZI_ODBAVENA)))
       return prevzata2Odbavena(datumOdkdy,uzivatelId);
     if ((from.equals(StavZpracovaniZasilky.ODCHOZI_ZADANA)) &&
          (to.equals(StavZpracovaniZasilky.ODCHOZI_PRIPRAVENA_KE_ZPR)))
        return zadana2PripravenaKeZpracovani(datumOdkdy, uzivatelId);
     System.err.println("Neni zadna kontrola pri prechodu mezi temito stavy.");
     return true;
  }

  private static boolean prevzata2Odbavena(Date datumOdkdy,Object uzivatelId){

     // Names and values pair by position: P917_ID must equal the source state id, P000_TYP must be
     // "Z" and G001_ID_ZPRACOVAVA must be the given user. The date-range clause is then joined
     // with AND.
     String[] podminkyS = new String[] {"P917_ID", "P000_TYP",
                                        "G001_ID_ZPRACOVAVA"};
     Object[] podminkyO = new Object[] {StavZpracovaniZasilky.ODCHOZI_PREVZATA.getId(), "Z",
                                        uzivatelId};
     String wherePart = SQLBuilder.getWherePart(podminkyS, podminkyO)+" AND "+SQLBuilder.getRozsahDatumWhereCast(datumOdkdy);
     SQLBuilder sb = new SQLBuilder("P000_PODACI,P918_KATEGORIE,P000_HMOTNOST", "P000KORESP", wherePart, "", "");
     // One row can raise both counters, for example a row with no podací number and neither weight
     // nor category.
     int errorPodaciCislo=0,errorHmotnost=0;
     ResultSet rs = null;
     try {
       rs =DefaultApp.getConn().executeSQL(sb.getQuery());
       while (rs.next()) {
         if (rs.getObject("P000_PODACI")==null)
           errorPodaciCislo++;
         // A row is flagged only when category and weight are both null; either one alone is
         // enough.
         if ((rs.getObject("P918_KATEGORIE")==null)&&(rs.getObject("P000_HMOTNOST")==null))
           errorHmotnost++;
       }
     }catch (Exception ex) {
       ex.printStackTrace();
     }

     if ((errorHmotnost==0)&&(errorPodaciCislo==0))
       return true;

     CenterDialog dglError = new CenterDialog(AppManager.getAppManager().getAppFrame(), "Špatně vyplněné zásilky", true,
         3);
     dglError.setSize(new Dimension(450,120));
     String errorMesage="";
     // Each message line ends in an HTML break, because the text goes into a JLabel as HTML; with
     // both counters set, the label shows two lines and then the question.
     if (errorPodaciCislo!=0)
       errorMesage+="Některé zásilky nemají vyplněné podací číslo.<BR>";
     if (errorHmotnost!=0)
       errorMesage+="Některé zásilky nemají vyplněný údaj o hmotnosti nebo hmotnostní kategorii.<BR>";

     errorMesage+="Přejete si přesto pokračovat?";
     dglError.add(new JLabel("<HTML><BODY>" + errorMesage + "</BODY></HTML>"));
     dglError.setVisible(true);
     // OK means the user chose to continue anyway; any other value stops the transition.
     return dglError.getReturnValue() == CenterDialog.OK;
  }



  private static boolean zadana2PripravenaKeZpracovani(Date datumOdkdy,Object uzivatelId){
    // This check filters by G001_ID_VYTVORIL, not by the processing user as the other check does.
    String[] podminkyS = new String[] {"P917_ID", "P000_TYP",
                                       "G001_ID_VYTVORIL"};
    Object[] podminkyO = new Object[] {StavZpracovaniZasilky.ODCHOZI_ZADANA.getId(), "Z",
                                       uzivatelId};
    String wherePart = SQLBuilder.getWherePart(podminkyS, podminkyO)+" AND "+SQLBuilder.getRozsahDatumWhereCast(datumOdkdy);

    SQLBuilder sb = new SQLBuilder("P000_ID,P000_AD_A001_NAZEV,P911_ID_TYP_ZASILKY,P000_AD_A001_PSC,P000_AD_A001_OBEC","P000KORESP",wherePart,"","");


    // One counter per checked column. The keys must be real column names in the SELECT, because
    // proccesValue reads the row by key. P000_ID is selected but has no counter.
    Map errors = new HashMap();
     errors.put("P911_ID_TYP_ZASILKY", new Integer(0));
     errors.put("P000_AD_A001_NAZEV", new Integer(0));
     errors.put("P000_AD_A001_PSC", new Integer(0));
     errors.put("P000_AD_A001_OBEC", new Integer(0));

     ResultSet rs = null;

     try {
       rs =DefaultApp.getConn().executeSQL(sb.getQuery());
       while (rs.next()) {
         // Each row adds one per null column, so a single row with empty PSC and OBEC already
         // makes the total 2.
         zadana2PripravenaproccesResult(errors,rs);
       }
     }
     catch (Exception ex) {
       ex.printStackTrace();
     }



     if (sumErrors(errors)==0)
       return true;


     // Exactly one missing value, for example one row without PSC, gets a simple OK/CANCEL
     // confirm.
     if (sumErrors(errors)==1){
       int result = SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(),
                                      "Jedna zásilka je špatné vyplněna.\nPřejete si přesto pokračovat?",
                                      "Chyba", "OK CANCEL",
                                      JOptionPane.QUESTION_MESSAGE);

       return result == SPDialog.OK;
     }

     // Counters only grow from zero, so the total reaches here only when it is two or more.
     if (sumErrors(errors) > 1) {

       DetailDialog dd = new DetailDialog(AppManager.getAppManager().getAppFrame(),
                                          "Chyba", true,
                                          new Dimension(380, 100));


       // A total of 2 takes the plural "Byly nalezeny"; for example 3 gives "Bylo nalezeno 3
       // chyby."
       JLabel errorMesage = new JLabel( (sumErrors(errors) == 2 ? "Byly nalezeny ":"Bylo nalezeno ")+sumErrors(errors) +
                                       " chyby."+"\n Přejete si přesto pokračovat?");
       CenterDialog dglError = new CenterDialog(AppManager.getAppManager().
           getAppFrame(), "Špatně vyplněné zásilky", true,
           3);
       dglError.setSize(new Dimension(350, 100));
       dglError.add(errorMesage);
       dglError.setVisible(true);
       return dglError.getReturnValue() == CenterDialog.OK;

     }
     return false;

  }

 /**
  * Runs proccesValue once for each key on the row under the cursor, so rs must already be
  * positioned by next().
  */
 private static void zadana2PripravenaproccesResult(Map errors,ResultSet rs){

   Iterator iter = errors.keySet().iterator();
   while (iter.hasNext()){
     proccesValue(errors,rs,(String)iter.next());
   }


 }


  /**
   * Adds one to the column's counter when the current row holds null there. A SQLException, such
   * as an unknown column name, is printed and leaves that counter unchanged.
   */
  private static void proccesValue(Map errors, ResultSet rs,String nameColumn){
       try {
         if (rs.getObject(nameColumn) == null) {
           Integer pom = (Integer) errors.get(nameColumn);
           errors.put(nameColumn, new Integer(pom.intValue() + 1));
         }
       }
       catch (SQLException ex) {
         ex.printStackTrace();
       }


   }

 /**
  * Adds all the counters; for example NAZEV 1 and PSC 2 give 3.
  */
 private static int sumErrors(Map errors){
   int result=0;
   Iterator iter = errors.values().iterator();
   while (iter.hasNext()){
     result+=((Integer)iter.next()).intValue();
   }
   return result;
 }





}
