package cz.solrero.tools;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Obálka pro nastavení
 */
public class Settings implements Cloneable{

  HashMap<String,Object> properties;
  HashMap<String,Settings> sections;

  private SettingsMemento memento = null;

  public Settings() {
    properties = new HashMap<>();
    sections = new HashMap<>();
  }

  /**
   * Odmaže všechny hodnoty i sekce.
   */
  public void removeAll()
  {
    properties.clear();
    sections.clear();
  }

  public void removeSectionsStartsWith(String prefix)
  {
    if(prefix == null)
    {
      return;
    }
    // The local array hides the sections field; removal still goes through removeSection.
    String[] sections = getSectionNames(prefix);
    for(String string: sections)
    {
      removeSection(string);
    }
  }

  public void removeSection(String nameSections)
  {
    if(nameSections == null)
    {
      return;
    }
    sections.remove(nameSections);
  }

  ///    HIGH LEVEL Api
  /**
   * Vrátí hodnotu podle klíče; tečka v klíči odděluje jméno sekce od zbytku klíče
   * @param key String klíč
   * @return Object hodnota nebo null
   */
  public Object get( String key ) {
    // A direct key, even one containing dots, wins over the section lookup.
    if(properties.containsKey(key))
    {
      return getProperties().get(key);
    }

    String[] section = key.split("\\.", 2); //nested section is separated by dot `.`
    if(section == null || section.length <= 0 || section[0].trim().length() <= 0 )
    {
      return null;
    }

    Settings subSettings = getSection(section[0]);
    // A key without a dot has no rest after the section name, so substring throws
    // StringIndexOutOfBoundsException when a same-named section exists; e.g. "a.b" reads key "b"
    // from section "a".
    return (subSettings != null)? subSettings.get(key.substring(section[0].length() + 1)) : null; //skip dot `.`

  }

  /**
   * Uloží hodnotu pod klíčem; tečka v klíči odděluje jméno sekce od zbytku klíče,
   * chybějící sekce se vytvoří
   * @param key String klíč
   * @param value Object hodnota
   */
  public void put( String key, Object value) {
    // Keys without a dot are stored directly; "a.b.c" creates sections a and b as needed and
    // stores c.
    if(!key.contains("."))
    {
      getProperties().put(key, value);
      return;
    }

    String[] section = key.split("\\.", 2); //nested section is separated by dot `.`
    if(section == null || section.length <= 0 || section[0].trim().length() <= 0 )
    {
      return;
    }

    Settings subSettings = getSection(section[0]);
    if(subSettings == null)
    {
      subSettings = new Settings();
      // A Settings value resolves to the put(String, Settings) overload and goes into sections,
      // not properties.
      put(section[0], subSettings);

    }
    subSettings.put(key.substring(section[0].length() + 1), value); //skip dot `.`

  }


  // Metody Settings API

  /**
   * Vrátí názvy sekcí, které začínají zadaným prefixem
   * @param prefix String
   * @return String[]
   */
  public String[] getSectionNames(String prefix) {
    ArrayList<String> result = new ArrayList<>();
    for (String key: getSections().keySet())
    {
      // A null prefix throws NullPointerException here.
      if (key.startsWith(prefix)) {
        result.add(key);
      }
    }
    return result.toArray( new String[result.size()] );
  }

  public HashMap<String, Object> getProperties() {
    return properties;
  }

  public HashMap<String, Settings> getSections() {
    return sections;
  }

  public void setSections(HashMap<String, Settings> sections) {
    this.sections = sections;
  }

  public Settings getSection(String s) {
    return getSections().get(s);
  }

  public void put( String key, Settings value) {
    getSections().put(key, value);
  }

  public void setProperties(HashMap p) {
    this.properties = p;
  }

  public String getString(String s) {
    Object o = get(s);
    return o==null? null : o.toString();
  }

  public java.util.Date getDate(String s) {
    Object o = get(s);
    if (o == null) {
      return null;
    }
    if (o instanceof java.util.Date) {
      return (java.util.Date) o;
    }
    if (o instanceof Long) {
      return new java.util.Date(((Long) o).longValue());
    }
    if (o instanceof String) {
      // A string must hold milliseconds since the epoch; other text throws NumberFormatException.
      return new java.util.Date(Long.valueOf((String) o).longValue());
    }
    return null;
  }

  public Integer getInteger( String key )
  {
    Object o = get(key);
    if (o == null)
    {
      return null;
    }
    if (o instanceof Integer)
    {
      return (Integer) o;
    }
    try
    {
      return Integer.valueOf(o.toString());
    }
    catch (NumberFormatException ex)
    {
      return null;
    }
  }

  public File getFile(String key)
  {
    Object o = get(key);
    if (o == null)
    {
      return null;
    }
    if (o instanceof File)
    {
      return (File)o;
    }
    if (o instanceof String)
    {
      return new File((String)o);
    }
    return null;
  }

  public boolean getBoolean(String key)
  {
    Object o = get(key);
    if (o == null)
    {
      return false;
    }
    if (o instanceof Boolean)
    {
      return (Boolean) o;
    }
    if (o instanceof String)
    {
      // Any string except "N" in any case counts as true, including an empty one.
      return !"N".equalsIgnoreCase((String)o);
    }
    return false;
  }

  /**
   * Vypíše nastavení na konzoli
   */
  public void dump()
  {
    ArrayList lines = new ArrayList();
    FileSettingsProvider.processSettings(null, this, lines, false);
    System.out.println("----------Settings dump-----------");
    for (int i = 0; i < lines.size(); i++) {
      System.out.println(lines.get(i));
    }
  }


  /**
   * Generates dump as string
   * @return
   */
  public String dumpToString()
  {
    ArrayList<String> lines = new ArrayList<>();
    FileSettingsProvider.processSettings(null, this, lines, false);
    String ret = "";
    for (int i = 0; i < lines.size(); i++) {
      ret += lines.get(i);
    }
    return ret;
  }

  public String[] dumpToStrings()
  {
    return dumpToStrings(false);
  }

  /**
   * Generates dump as lines
   * @param propertiesStyle true for properties style output
   * @return
   */
  public String[] dumpToStrings(boolean propertiesStyle)
  {
    ArrayList<String> lines = new ArrayList<>();
    FileSettingsProvider.processSettings(null, this, lines, propertiesStyle);
    return lines.toArray(new String[lines.size()]);
  }

  /**
   * Hluboká kopie: zkopíruje mapu hodnot a naklonuje všechny sekce
   */
  @Override
  public Object clone()
  {
    try{
     Settings cloned = (Settings)super.clone();

     // The property map is a shallow copy; mutable values are shared with the original.
     HashMap properties = (HashMap)cloned.getProperties().clone();
     cloned.setProperties(properties);

     HashMap<String, Settings> newSections = new HashMap<>();
     Settings tmp;
     for(String key : cloned.getSections().keySet())
     {
       // Sections are cloned recursively, so nested sections are deep copies.
       tmp = (Settings)cloned.getSection(key).clone();
       newSections.put(key, tmp);
     }
     cloned.setSections(newSections);

     return cloned;
   }catch( CloneNotSupportedException ex ) {
      }
      return null;
  }

  /**
   * Zjišťuje, zda se nastavení změnilo od posledního uložení stavu.
   * Pro více info viz {@link #storeStatus() }
   * @return
   */
  public boolean isDirty()
  {
    //vytvori novy memento a porovna jej
    SettingsMemento newMemento = createMemento();
    // Before storeStatus the memento is null, so this reports dirty.
    return !newMemento.equals(memento);
  }

  /**
   * Vytvoří memento ze seřazeného výpisu nastavení
   * @return
   */
  private SettingsMemento createMemento()
  {
    return new SettingsMemento(this.dumpToStrings(true));
  }

  /**
   * Uloží aktuální stav pro pozdější porovnání v isDirty
   */
  public void storeStatus()
  {
    memento = createMemento();
  }

  /*********Inner Classes************/
  /**
   * Memento obsahuje seřazené neprázdné řádky výpisu nastavení
   */
  private class SettingsMemento{

    private List<String> list = new ArrayList<>();

    public SettingsMemento(String[] lines)
    {
      // Sorting makes the comparison independent of HashMap iteration order.
      Arrays.sort(lines);
      for(String s : lines)
      {
        if (s != null) {
          s = s.trim();

          // Lines ending in '=' carry no value and are ignored, so an empty value equals a missing
          // one.
          if (s.length() > 0 && s.charAt(s.length()-1) != '=') { //only real non empty value `=`
            list.add(s);
          }
        }
      }

    }

    /**
     * Porovnává obsah řádků mementa
     * @param o
     * @return
     */
    @Override
    public boolean equals(Object o)
    {
      if (o == this)
      {
        return true;
      }

      if (o instanceof SettingsMemento)
      {
        SettingsMemento other = (SettingsMemento)o;
        return list.equals(other.list);
      }

      return false;
    }

    @Override
    public int hashCode() {
      return list.hashCode();
    }

    //debug
    @Override
    public String toString()
    {
      return list.toString();
    }
  }

}
