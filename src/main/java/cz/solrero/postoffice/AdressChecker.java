/*
 * Reads and writes the street, house number, orientation number, town, postcode and post-office
 * fields of one row of a DataSource as an Adresa, addressing each field by a numeric item code
 * that getColumnName turns into a column name. The getInstance factories are the way in: they
 * attach the checker to the data source as a value-change listener and set the column prefix and
 * suffix. When the global check switch is on, valueChanged splits a typed street entry into
 * street, orientation number and house number columns. The static getAdresa/setAdresa pair works
 * on any data source with fixed upper-case column names and needs no instance.
 */
package cz.solrero.postoffice;

import cz.solrero.check.Adresa;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.SPDialog;

import java.util.HashMap;

public class AdressChecker implements DataSourceValueChangedListener
{
 private DataSource dataSource = null;
 /**
  * Item code to base column name, filled in the constructor; setColumnMapValue can overwrite or
  * add entries, and prefix/suffix are still wrapped around whatever is stored here.
  */
 private HashMap defaultColumnMap = new HashMap();
 /**
  * When non-null it replaces the default lookup completely, and prefix and suffix are then not
  * applied.
  */
 private HashMap customColumnMap = null;
    private String prefix = "";
    private String suffix = "";

 /**
  * Static, so turning checking off silences valueChanged in every AdressChecker instance at once.
  */
 private static boolean checkEnabled = true;

    public void setPrefixSuffix(String prefix, String suffix) {
        setPrefix(prefix); setSuffix(suffix);
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }


     /**
      * Builds the column names as prefix + base + suffix, so prefix "k_" and suffix "_2" read
      * "k_A001_ULICE_2"; the post-office field is not read here, unlike the instance getAdresa.
      */
     public static Adresa getAdresa(DataSource ds, int row, String prefix,String suffix) {

        Adresa a = new Adresa();
        a.setCisloOrientacni((String)ds.getValueAt(row,prefix+"A001_CISO"+suffix));
        a.setCisloPopisne((String)ds.getValueAt(row,prefix+"A001_CISP"+suffix));
        a.setUlice((String)ds.getValueAt(row,prefix+"A001_ULICE"+suffix));
        a.setMesto((String)ds.getValueAt(row,prefix+"A001_OBEC"+suffix));
        a.setPsc((String)ds.getValueAt(row,prefix+"A001_PSC"+suffix));
        return a;

     }

     /**
      * The five writes are bracketed by startUpdateLater and commitUpdateLater on the given row;
      * any exception, including one from the commit, is only printed, so callers get no failure
      * signal.
      */
     public static void setAdresa(DataSource ds, int row, Adresa a, String prefix,String suffix) {
        try{
             ds.startUpdateLater(row);
             ds.setValueAt(a.getUlice(),row,prefix+"A001_ULICE"+suffix);
             ds.setValueAt(a.getCisloOrientacni(),row,prefix+"A001_CISO"+suffix);
             ds.setValueAt(a.getCisloPopisne(),row,prefix+"A001_CISP"+suffix);
             ds.setValueAt(a.getMesto(),row,prefix+"A001_OBEC"+suffix);
             ds.setValueAt(a.getPsc(),row,prefix+"A001_PSC"+suffix);
             ds.commitUpdateLater();
        }catch(Exception ex) {
            ex.printStackTrace();
        }
     }



    private String getDefaultColumnName(int polozkaAdresy) {
         return (String)defaultColumnMap.get(new Integer(polozkaAdresy));
    }

    // Item codes: 1 street, 2 house number, 4 orientation number, 8 town, 16 postcode, 256 post office
    private String getColumnName(int polozkaAdresy) {

     // With the default map, prefix "k_", suffix "_2" and code 1 this yields "k_a001_ulice_2"; a
     // code with no entry yields prefix + "null" + suffix.
     if(customColumnMap==null) return prefix+getDefaultColumnName(polozkaAdresy)+suffix;
     else return ((String)customColumnMap.get(new Integer(polozkaAdresy)));
    }

    /**
     * Protected, so instances come from getInstance, which also registers the listener.
     */
    protected AdressChecker()
    {


     super();

      defaultColumnMap.put(new Integer(1),"a001_ulice");
      defaultColumnMap.put(new Integer(4),"a001_ciso");
      defaultColumnMap.put(new Integer(2),"a001_cisp");
      defaultColumnMap.put(new Integer(8),"a001_obec");
      defaultColumnMap.put(new Integer(16),"a001_psc");
      defaultColumnMap.put(new Integer(256),"a001_posta");
    }

    public static AdressChecker getInstance(DataSource ds,String prefix, String suffix)
    {
     AdressChecker ac  = new AdressChecker();
     ac.setDataSource(ds);
     ac.setPrefix(prefix);
     ac.setSuffix(suffix);
     return ac;
    }

    /**
     * Leaves prefix and suffix empty, so the default column names are used as they are.
     */
    public static AdressChecker getInstance(DataSource ds)
    {
     AdressChecker ac  = new AdressChecker();
     ac.setDataSource(ds);
     return ac;
    }

 public Adresa getAdresa(int row)
 {
  Adresa a = new Adresa();
  a.setUlice((String)getDataSource().getValueAt(row,getColumnName(1)));
  a.setCisloOrientacni((String)getDataSource().getValueAt(row,getColumnName(4)));
  a.setCisloPopisne((String)getDataSource().getValueAt(row,getColumnName(2)));
  a.setMesto((String)getDataSource().getValueAt(row,getColumnName(8)));
  a.setPosta((String)getDataSource().getValueAt(row,getColumnName(256)));
  a.setPsc((String)getDataSource().getValueAt(row,getColumnName(16)));
  return a;
 }

 public void setAdresa(int row, Adresa a)
 {
  getDataSource().setValueAt(a.getUlice(),row,getColumnName(1));
  getDataSource().setValueAt(a.getCisloOrientacni(),row,getColumnName(4));
  getDataSource().setValueAt(a.getCisloPopisne(),row,getColumnName(2));
  getDataSource().setValueAt(a.getMesto(),row,getColumnName(8));
  getDataSource().setValueAt(a.getPosta(),row,getColumnName(256));
  getDataSource().setValueAt(a.getPsc(),row,getColumnName(16));
 }


 protected void setDataSource(DataSource ds)
 {
  dataSource = ds;
  // Registration happens on every call, so calling this twice with the same source adds this
  // checker as a listener again.
  ds.addDataSourceValueChangedListener(this);
 }

 protected DataSource getDataSource()
 {
  return dataSource;
 }

 public static boolean isCheckEnabled()
 {
  return checkEnabled;
 }

 public void setPrefix(String prefix)
 {
  this.prefix=prefix;
 }
 public void setSuffix(String suffix)
 {
  this.suffix=suffix;
 }

 public static void setCheckEnabled(boolean checkEnabled)
 {
  AdressChecker.checkEnabled=checkEnabled;
 }

 public void setColumnMapValue(int field, String columnName)
 {
  defaultColumnMap.put(new Integer(field),columnName);
 }

 public void reopened(DataSourceValueChangedEvent e)
 {
 }

 public void rowAdded(DataSourceValueChangedEvent e)
 {
 }

 public void rowDeleted(DataSourceValueChangedEvent e)
 {
 }

 public void valueChanged(DataSourceValueChangedEvent e)
 {
  if(!isCheckEnabled()) return;
      // Any exception raised while handling the event is printed and swallowed so it does not
      // reach the data source that fired it.
      try{

       if(e.getColumn().isIdentifiedBy(getColumnName(1)))
       {
        String text = (String)e.getNewValue();
        // A null result leaves the row unchanged; otherwise element 0 is the street, 1 the
        // orientation number and 2 the house number.
        String[] a = Adresa.parseUlice(text);

        if(a!=null)
        {
         getDataSource().setValueAt(a[0],e.getRow(),getColumnName(1));
         // Null parts are skipped so that a street entry without numbers does not clear numbers
         // already stored in the row.
         if(a[1]!=null) getDataSource().setValueAt(a[1],e.getRow(),getColumnName(4));

         if(a[2]!=null)
          getDataSource().setValueAt(a[2],e.getRow(),getColumnName(2));
        }
       }

       if(e.getColumn().isIdentifiedBy(getColumnName(8))||e.getColumn().isIdentifiedBy(getColumnName(1)))
       {
        Adresa a = getAdresa(e.getRow());
        a.setPsc(null);
       }

       if(e.getColumn().isIdentifiedBy(getColumnName(16)))
       {
        Adresa a = getAdresa(e.getRow());
        if(a.getMesto()==null)
        {
         a.setMesto(null);
         return;
        }
       }
      }catch(Exception ex)
      {
       ex.printStackTrace();
       }

 }

 public void beforeValueChanged(DataSourceValueChangedEvent e)
 {
 }

 public boolean zkontrolujAdresu()
 {
  return zkontrolujAdresu(getDataSource().getCurrentRow());
 }
 /**
  * Always returns true for any row; the no-argument overload checks the data source's current row.
  */
 public boolean zkontrolujAdresu(int row)
 {
  return true;
 }

 public SPAction getKontrolaAkce()
 {
  try
  {
   // getMethod with no parameter types resolves the no-argument zkontrolujAdresu, so the action
   // always checks the current row; if lookup fails the error is shown in a dialog and null is
   // returned.
   SPAction akce = new SPAction(this,this.getClass().getMethod("zkontrolujAdresu"));
   akce.setName("Zkontroluj adresu");
   akce.setIconFromFile("checkPSC32.png");
   return akce;
  } catch(Exception ex)
  {
   SPDialog.exception(ex);
   return null;
  }
 }

 public void beforeRowAdded(DataSourceValueChangedEvent e)
 {
 }

 public void beforeRowDeleted(DataSourceValueChangedEvent e)
 {
 }
}
