/*
 * Holds the fields of one postal address and formats them into up to six text rows for a preview.
 * The fields are filled either through setters or by reloadDataFromDataSource, which reads the
 * current row of a DataSource using column names wrapped in the configured prefix and suffix. When
 * automatic reload is switched on, row and value change events from the data source trigger that
 * reload. Each reload and most setters notify the registered PreviewAddressModelListener objects,
 * which can then read the rows through getRow or get them as a JList from asList.
 */
package cz.solrero.adresar.model;

import cz.solrero.adresar.listener.PreviewAddressModelListener;
import cz.solrero.adresar.service.StatService;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class PreviewAddressModel implements ModelActualRowListener, DataSourceValueChangedListener 
{    
  private static final String EMPTY_STRING = "";     

  private String address = new String();
  private String mainName = new String();
  
  /**
   * Maximum number of characters in a formatted row; trimText and secondRow cut longer text to
   * this length.
   */
  private int maxRowSize = 50;
  private String organization = new String();
  private String castObce = new String();
  private String contactPerson = new String();

  private String street = new String();
  private String CP = new String();
  private String CO = new String();
  
  private String city = new String();
  private String PSC = new String();
  private String post = new String();
  private String country = new String();
  
  private DataSource dataSource = null;
  
  /**
   * Prepended and appended to every column name by nameColumn; the no-argument constructor leaves
   * both null.
   */
  private String prefix = null;
  private String sufix = null;
  
  /**
   * Leaves the data source null, so reloadDataFromDataSource and automaticReloadFromDataSource
   * return at once and the fields change only through setters.
   */
  public PreviewAddressModel() {}
  /**
   * Listeners in registration order; an ArrayList keeps duplicates, so a listener added twice is
   * notified twice.
   */
  private ArrayList listenerList = new ArrayList();
  
  public PreviewAddressModel(DataSource dataSource) 
  {
    // Empty prefix and suffix mean the plain column names, such as A001_OBEC, are read.
    this(dataSource,"","");
  }

  public PreviewAddressModel(DataSource dataSource, String prefix, String sufix) 
  {
    this.dataSource = dataSource;
    this.prefix = prefix;
    this.sufix = sufix;
  }
  /**
   * Copies each address column of the data source's current row into its field, turning null
   * values into empty strings, and then notifies listeners once for the whole batch.
   */
  public void reloadDataFromDataSource() 
  {
    if (dataSource == null) return;
          
    Object pom = dataSource.getActualValue(nameColumn("A001_OSLOVENI")); 
    address = getValueString(pom);
    pom = dataSource.getActualValue(nameColumn("A001_NAZEV"));
    mainName = getValueString(pom);
    pom = dataSource.getActualValue(nameColumn("A001_ORGJEDNOTKA"));
    organization = getValueString(pom);
    pom = dataSource.getActualValue(nameColumn("A001_OSOBA"));
    contactPerson = getValueString(pom);
    
    pom = dataSource.getActualValue(nameColumn("A001_ULICE"));
    street = getValueString(pom);
    // A001_CISO fills CO and A001_CISP fills CP; fourthRow prints CP before CO.
    pom = dataSource.getActualValue(nameColumn("A001_CISO"));
    CO = getValueString(pom);
    pom = dataSource.getActualValue(nameColumn("A001_CISP"));
    CP = getValueString(pom);

    pom = dataSource.getActualValue(nameColumn("A001_OBEC"));
    city = getValueString(pom);
    pom = dataSource.getActualValue(nameColumn("A001_PSC"));
    PSC = getValueString(pom);
    pom = dataSource.getActualValue(nameColumn("A001_POSTA"));
    post = getValueString(pom);
    
    pom = dataSource.getActualValue(nameColumn("A900_ID_STAT"));
    // The country column holds a code, shown as the name looked up in the country table; when no
    // name is found the stored value itself is used as text.
    String pomCountry = StatService.getNazevForCode(pom); 
    country = (pomCountry != null) ? pomCountry : getValueString(pom);

    
    firePreviewAddressModelChanged();
  }

  /**
   * Null becomes an empty string; any other value is cast to String.
   */
  private String getValueString(Object value) 
  {
      if (value == null) 
      {
          return EMPTY_STRING;
      } else 
      {
          return (String)value;
      }
  }
  /**
   * True subscribes this model to the data source so that moving the current row or changing a
   * value reloads the fields; false unsubscribes it.
   */
  public void automaticReloadFromDataSource(boolean value) 
  {
    if (dataSource == null)  return;
          
    if (value == true) 
      {
        dataSource.addModelActualRowListener(this);
        dataSource.addDataSourceValueChangedListener(this);
      } else 
      {
        dataSource.removeModelActualRowListener(this);
        dataSource.removeDataSourceValueChangedListener(this);
      }
  }

  /**
   * Prepares a row for display: null becomes empty, every occurrence of the text null is removed,
   * surrounding whitespace is trimmed and the result is cut to maxRowSize characters.
   */
  private String trimText(String value) 
  {
    if (value == null) 
    {
      value = EMPTY_STRING;
    }

    value = value.replace("null", "");
    String pom = value.trim();
    // With maxRowSize 50, a trimmed text of 50 characters is returned whole and one of 62
    // characters keeps its first 50.
    if (pom.length() <= maxRowSize) 
    {
      return value.trim();
    }
    else 
    {
      return value.trim().substring(0, maxRowSize);
    }
  }
    
  /**
   * Maps indexes 0 to 5 to firstRow through sixthRow; any other index yields an empty string,
   * while several rows return null when they have nothing to show.
   */
  public String getRow(int index)
  {
      if (index == 0) return firstRow();
      if (index == 1) return secondRow();
      if (index == 2) return thirdRow();
      if (index == 3) return fourthRow();
      if (index == 4) return fifthRow();
      if (index == 5) return sixthRow();
      return EMPTY_STRING;
  }
  
  public String firstRow()
  {
      // Salutation row; null when the salutation is empty, so asList leaves it out.
      if ((address == null) || address.equals(""))
        return null;
      else
        return trimText(address);
  }
  /**
   * A null name gives an empty string; a name shorter than maxRowSize is only trimmed, and a
   * longer one is first cut by alternativeMainName and then trimmed, e.g. with the default 50 a
   * 70-character name keeps its first 50 characters.
   */
  public String secondRow()
  {
     if (mainName== null)
     {
          return alternativeMainName();
          
     } else if (mainName.length()< maxRowSize)
      {
          return trimText(mainName);
      }
      else
          return trimText(alternativeMainName());
  }
  /**
   * Both contact person and organization give "Person, Unit", one of them gives just that one,
   * neither gives null; the getters trim, so fields holding only spaces count as empty.
   */
  public String thirdRow()
  {
     if (!"".equals(getOrganization())&& !"".equals(getContactPerson()))
     {
          return trimText(getContactPerson() + ", " + getOrganization());
          
     } else if (!"".equals(getOrganization())&&"".equals(getContactPerson()))
     {
          return trimText(getOrganization()) ;
     }
     else if ("".equals(getOrganization())&&!"".equals(getContactPerson())) 
     {
          return trimText(getContactPerson());
     }
     else
         return null;
  }
  /**
   * With street, CP and CO it prints "Main 12/3"; with a street and one number, that number
   * follows the street; a street alone is printed as is. Without a street a CP gives "č. p. 12",
   * and a CO alone gives null like an empty address.
   */
  public String fourthRow()
  {

     if (!"".equals(getStreet())&& !"".equals(getCP()) && !"".equals(getCO()))
     {
          return trimText(getStreet() + " " + getCP() + "/" + getCO());
          
      }else if (!"".equals(getStreet())&&!"".equals(getCP())&&"".equals(getCO()))
      {
          return trimText(getStreet() + " " + getCP());
      }
      else if (!"".equals(getStreet())&&"".equals(getCP())&&!"".equals(getCO()))
      {
          return trimText(getStreet() + " " + getCO());
      }else if (!"".equals(getStreet())&& "".equals(getCP()) && "".equals(getCO()))
      {
          return trimText(getStreet());
      }
      else if ("".equals(getStreet())&&!"".equals(getCP()))
          return trimText("č. p. " + getCP() );
      else
          return null;
  }
  /**
   * Postcode and city on one line, e.g. "12345 Town"; either part alone when the other is empty,
   * null when both are empty.
   */
  public String fifthRow()
  {
     String pomCity = getCity();
     String navrat = null;
          
     if (!"".equals(getPSC())&& !"".equals(pomCity))
     {
          navrat = trimText(getPSC() + " " + pomCity);
          
     } else if (!"".equals(getPSC())&&"".equals(pomCity))
     {
          navrat = trimText(getPSC()) ;
     }
     else if ("".equals(getPSC())&&!"".equals(pomCity)) 
     {
          navrat = trimText(pomCity);
     }
     else
         navrat =  null;
      return navrat;
  }
  /**
   * Country name from the last reload or setCountry, returned without trimming or length limit.
   */
  public String sixthRow()
  {
    return country;
  }
      
  /**
   * Main name cut to at most maxRowSize characters, or an empty string when it is null.
   */
  private String alternativeMainName() 
  {
    if (mainName == null) return "";
        
    if (mainName.length()< maxRowSize) 
    {
      return mainName;
    } else 
    { 
      return mainName.substring(0,maxRowSize);
    }
  }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
        firePreviewAddressModelChanged();
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
        firePreviewAddressModelChanged();
    }

    /**
     * The trimming getters here and below return an empty string for null, which the row builders
     * rely on when they compare with an empty string.
     */
    public String getCO() {
        return upravRetezec(CO);
    }

    public void setCO(String CO) {
        this.CO = CO;
        firePreviewAddressModelChanged();
    }

    public String getContactPerson() {
        return upravRetezec(contactPerson);
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
        firePreviewAddressModelChanged();
    }


    public String getCP() {
        return upravRetezec(CP);
    }

    public void setCP(String CP) {
        this.CP = CP;
        firePreviewAddressModelChanged();
    }

    public String getMainName() {
        return mainName;
    }

    public void setMainName(String mainName) {
        this.mainName = mainName;
        firePreviewAddressModelChanged();
    }

    public String getOrganization() {
        return upravRetezec(organization);
    }

    public void setOrganization(String organization) {
        this.organization = organization;
        firePreviewAddressModelChanged();
    }

    public void setCastObce(String castObce) {
        this.castObce = castObce;
        firePreviewAddressModelChanged();
    }

    public String getPSC() {
        return upravRetezec(PSC);
    }

    public void setPSC(String PSC) {
        this.PSC = PSC;
        firePreviewAddressModelChanged();
    }

    public String getStreet() {
        return upravRetezec(street);
    }

    public void setStreet(String street) {
        this.street = street;
        firePreviewAddressModelChanged();
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
        firePreviewAddressModelChanged();
    }

    public int getMaxRowSize() {
        return maxRowSize;
    }

    /**
     * Notifies listeners because the formatted rows depend on this limit.
     */
    public void setMaxRowSize(int maxRowSize) {
        this.maxRowSize = maxRowSize;
        firePreviewAddressModelChanged();
    }

  /**
   * Called by the data source when its current row moves; reloads the fields from the new row.
   */
  public void actualRowChanged(ModelActualRowEvent e) 
  {
    reloadDataFromDataSource();    
  }

  /**
   * With prefix "K_" and an empty suffix, A001_OBEC becomes K_A001_OBEC.
   */
  private String nameColumn(String name) 
  {
    return prefix+name+sufix;        
  }

  public void addPreviewAddressModelListener(PreviewAddressModelListener l)
  {
    listenerList.add(l);
  }
  public void removePreviewAddressModelListener(PreviewAddressModelListener l)
  {
    listenerList.remove(l);
  }
  /**
   * Calls modelChanged on each registered listener in registration order, skipping entries that
   * are not PreviewAddressModelListener instances.
   */
  public void firePreviewAddressModelChanged()
  {
    for (int i = 0; i < listenerList.size(); i++)
      {
            if (listenerList.get(i) instanceof PreviewAddressModelListener)
            {
                ((PreviewAddressModelListener)listenerList.get(i)).modelChanged();
            }
      }
  }

    /**
     * Of the value change callbacks only valueChanged reloads the fields; the others do nothing.
     */
    public void beforeValueChanged(DataSourceValueChangedEvent e)   {  }
    public void valueChanged(DataSourceValueChangedEvent e)    {
        reloadDataFromDataSource();    
    }
    public void beforeRowAdded(DataSourceValueChangedEvent e)   {  }
    public void rowAdded(DataSourceValueChangedEvent e)   {  }
    public void beforeRowDeleted(DataSourceValueChangedEvent e)   {  }
    public void rowDeleted(DataSourceValueChangedEvent e)    {    }
    
    public void reopened(DataSourceValueChangedEvent e) {    }

    
    public String getCountry() {
        return country;
    }
    /**
     * Null becomes an empty string; otherwise leading and trailing whitespace is removed.
     */
    public String upravRetezec(String text) {
        if (text == null ) {
            return "";
        }
        return text.trim();
    }

    public void setCountry(String country) {
        this.country = country;
    }
    

    /**
     * Builds a JList from the six rows in order, skipping rows that are null or blank, so it may
     * hold fewer than six entries.
     */
    public JList asList() 
    {
        ArrayList data = new ArrayList();
        
        pridejPolozkuAdresnihoStritku(data, firstRow() );
        pridejPolozkuAdresnihoStritku(data, secondRow());
        pridejPolozkuAdresnihoStritku(data, thirdRow());
        pridejPolozkuAdresnihoStritku(data, fourthRow());
        pridejPolozkuAdresnihoStritku(data, fifthRow());
        pridejPolozkuAdresnihoStritku(data, sixthRow());
        
        JList navrat = new JList(data.toArray());
        // Rows are always rendered as not selected
        navrat.setCellRenderer(new DefaultListCellRenderer() 
        {
            public Component getListCellRendererComponent(JList list, Object value, 
                                                  int index, 
                                                  boolean isSelected, 
                                                  boolean cellHasFocus)
            {
                return super.getListCellRendererComponent(list, value, index, false, cellHasFocus);
            }
        });
        
        return navrat;
    }
    
    private void pridejPolozkuAdresnihoStritku(ArrayList data, String polozka)
    {
        // Rows of only whitespace are dropped as well as null ones.
        if ((polozka == null) || (polozka.trim().equals("") )) return;
        data.add(polozka);
    
    }
}
