package cz.solrero.tools;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.DocumentFilter;
import javax.swing.text.NavigationFilter;

/**
 * Formatter, ktery omezuje vstup do textoveho pole podle editacni masky.
 * <p>
 * Maska se sklada z pevnych znaku a z definic ve tvaru _$X,min,max$
 * (pripadne s dalsi casti za carkou), kde X urcuje druh povolenych znaku.
 * <br>
 * Priklad pro IP adresu: _$N,1,3$._$N,1,3$._$N,1,3$._$N,1,3$
 * <p>
 * Hotovy text muze dale kontrolovat akceptacni maska (regularni vyraz) a akceptory.
 * @see SPMaskAccept
 */
public class SPMaskFormatter extends DefaultFormatter {

  /**
   * The filters hold a reference to this formatter, so they are created with it and returned by
   * getDocumentFilter and getNavigationFilter.
   */
  SPMaskDokumentFilter documentFilter = new SPMaskDokumentFilter(this);
  SPMaskNavigationFilter navigationFilter = new SPMaskNavigationFilter(this);

  /**
   * Acceptors run in insertion order after the accept mask; adding the same acceptor twice is
   * ignored.
   */
  ArrayList acceptors = new ArrayList();

  public void addAcceptor(SPMaskAccept acc) {
    if (!acceptors.contains(acc)) {
      acceptors.add(acc);
    }
  }

  public void removeAcceptor(SPMaskAccept acc) {
    acceptors.remove(acc);
  }

  public static SPMaskFormatter desetinneCislo(int pocetCiferPred, int pocetCiferZa) {
    SPMaskFormatter mf = new SPMaskFormatter();
    // The decimal separator is a fixed comma part between two digit groups; stringToValue turns it
    // into a dot before parsing a number.
    mf.setEditMask("_$N,1," + pocetCiferPred + "$" + "_$,,1,1" + "$" + "_$N,1," + pocetCiferZa + "$");
    mf.setClassForValue(Double.class);
    return mf;
  }

  public static SPMaskFormatter celeCisloAsString(int pocetCifer) {
    SPMaskFormatter mf = new SPMaskFormatter();
    mf.setEditMask("_$N,1," + pocetCifer + "$");
    mf.setClassForValue(String.class);
    return mf;
  }

  public static SPMaskFormatter celeCisloAsInteger(int pocetCifer) {
    SPMaskFormatter mf = new SPMaskFormatter();
    mf.setEditMask("_$N,1," + pocetCifer + "$");
    mf.setClassForValue(Integer.class);
    return mf;
  }

  public static SPMaskFormatter textVelkaPismenaOmezenyPocetZnaku(int pocetZnaku) {
    SPMaskFormatter mf = new SPMaskFormatter();
    mf.setEditMask("_$U,1," + pocetZnaku + "$");
    mf.setClassForValue(String.class);
    return mf;
  }

  public static SPMaskFormatter ipAddress() {
    SPMaskFormatter mf = new SPMaskFormatter();
    mf.setEditMask(
        "_$N,1,3$._$N,1,3$._$N,1,3$._$N,1,3$"
    );
    mf.setClassForValue(String.class);
    return mf;
  }

  private String editMask = null;
  private String acceptMask = null;
  protected int maskPosition = 0;
  private Class valueClass = null;
  /**
   * Korenovy stav automatu sestaveneho z editacni masky
   */
  public SPMaskEditState rootState = null;
  /*
   * Historie stavu, kterymi prosel zpracovany text; prvni polozkou je vzdy rootState
   */
  public ArrayList stateList = new ArrayList();

  public SPMaskFormatter() {
    super();
  }

  /**
   * Links naslednik under every reachable state that reports isAddSuccesor, walking successors
   * depth-first; the new state is appended after the recursion, so it is not visited in the same
   * call.
   */
  private void naplnNasledniky(SPMaskEditState odkud, SPMaskEditState naslednik) {
    if (odkud != null) {
      for (int i = 0; i < odkud.successors.size(); i++) {
        naplnNasledniky( (SPMaskEditState) odkud.successors.get(i), naslednik);
      }
      if (odkud.isAddSuccesor()) {
        odkud.successors.add(naslednik);
      }
    }
  }

  /**
   * Vraci posledni stav z historie
   * @return aktualni stav nebo null, je-li historie prazdna
   */
  public SPMaskEditState getCurrentState() {
    if (stateList.size() > 0) {
      return (SPMaskEditState) stateList.get(stateList.size() - 1);
    }
    return null;
  }

  /**
   * Drops history entries above index, keeping index as the current state; an index beyond the end
   * removes nothing.
   */
  public void setCurrentState(int index) {
    for (int i = stateList.size() - 1; i >= index+1; i--)
    {
      stateList.remove(i);
    }
  }

  protected void parseEditMask() {
    String maska = editMask;
    ArrayList parts = new ArrayList();

    // Group 1 is a definition at the start of the remaining mask and group 3 the rest; a
    // definition without both numeric bounds falls through and is split into fixed characters one
    // by one.
    Pattern pattern = Pattern.compile("(_\\$.,\\d+,\\d+(,.*)?\\$)(.*)");
    SPMaskEditState root = new SPMaskEditState();
    // The root accepts no characters itself; it only holds the first part as a successor.
    root.setAcceptChars("");
    //rozdeleni masky do pole parts
    while (maska != null && maska.length() > 0) {
      Matcher matcher = pattern.matcher(maska);
      if (matcher.matches()) { //na zacatku je definice masky, zbytek je ve skupine 3
        parts.add(matcher.group(1));
        maska = matcher.group(3);

      }
      else { //pevny znak
        parts.add(maska.substring(0, 1));
        maska = maska.substring(1);
      }

    }

    //sestaveni stavu z jednotlivych casti
    SPMaskEditState last = null;
    SPMaskEditState stav;

    for (int i = 0; i < parts.size(); i++) {

      stav = SPMaskEditState.getState( (String) parts.get(i));
      // Only the first part hangs off the root; each later part is linked to the previous ones
      // through naplnNasledniky.
      if( i == 0)
      {
        root.successors.add(stav);
      }
      naplnNasledniky(last, stav);
      last = stav;
    }

    rootState = root;

    // Rebuilding the automaton invalidates any history, so it restarts from the new root.
    clearStateList();
  }

  //Accessing
  public void setEditMask(String editMask) {
    this.editMask = editMask;
    // Parsing happens here, so a mask change takes effect at once; an empty or null mask leaves
    // the root with no successors.
    parseEditMask();
  }

  public void setAcceptMask(String acceptMask) {
    this.acceptMask = acceptMask;
  }

  public void setClassForValue(Class valueClass) {
    this.valueClass = valueClass;
  }

  public String getEditMask() {
    return editMask;
  }

  public String getAcceptMask() {
    return acceptMask;
  }

  public Class getValueClass() {
    return valueClass;
  }

  protected DocumentFilter getDocumentFilter() {
    return documentFilter;
  }

  protected JFormattedTextField getFormattedTextField() {
    return super.getFormattedTextField();
  }

  protected NavigationFilter getNavigationFilter() {
    return navigationFilter;
  }

  /**
   * Testuje, jestli je text akceptovan
   * @param text String
   * @return boolean true, pokud text odpovida akceptacni masce a prijmou ho vsechny akceptory
   */
  public boolean textIsAccepted(String text) {
    if (this.getAcceptMask() != null) {
      // The accept mask is compiled on every call and must match the whole text.
      Pattern p = Pattern.compile(this.getAcceptMask());
      Matcher m = p.matcher(text);
      if (!m.matches()) {
        return false; //neplatne znaky
      }
    }
    for (int i = 0; i < acceptors.size(); i++) {
      SPMaskAccept ac = (SPMaskAccept) acceptors.get(i);
      if (!ac.accept(text)) {
        return false;
      }
    }

    return true;
  }

  public Object stringToValue(String text) throws ParseException {
    //u cisel se desetinna carka nahradi teckou
    if (Number.class.isAssignableFrom(getValueClass())) {
      if (text != null) {
        text = text.replace(',', '.');
      }
    }

    if (text == null) {
      return null;
    }

    if (text.length() == 0) {
      return null;
    }

    //Akceptor
    if (!textIsAccepted(text)) {
      // Rejected or unparsable text yields null rather than a ParseException.
      return null;
    }

      if (getValueClass() == String.class) {
        return text;
      }

      if (getValueClass() == Integer.class) {
        try {
          return new Integer(text);
        }
        catch (NumberFormatException ex) {
          return null;
        }
      }

      if (getValueClass() == Long.class) {
        try {
          return new Long(text);
        }
        catch (NumberFormatException ex) {
          return null;
        }
      }

      if (getValueClass() == Double.class) {
        try {
          return new Double(text);
        }
        catch (NumberFormatException ex) {
          return null;
        }
      }

      if (getValueClass() == Float.class) {
        try {
          return new Float(text);
        }
        catch (NumberFormatException ex) {
          return null;
        }
      }

      if (getValueClass() == Date.class) {
        try {
          return DateFormat.getDateInstance().parse(text);
        }
        catch (NumberFormatException ex) {
          return null;
        }
      }

      if (getValueClass() == java.math.BigDecimal.class) {
        try {
          return new java.math.BigDecimal(text);
        }
        catch (Exception ex) {
          return null;
        }
      }

    // Any other value class gets the text back unchanged.
    return text;
  }

  protected void clearStateList() {
    stateList = new ArrayList();
    stateList.add(rootState);
  }


  /**
   * Zpracuje navrzeny text a ulozi do historie stavy, kterymi text prosel
   * @param vstup String
   * @return boolean Navrzeny text je OK
   */
  protected boolean parseString(String vstup) {
    // The history is rebuilt from the root for each proposed text; on failure it keeps the states
    // reached before the bad character.
    clearStateList();

    // Empty text is valid and leaves only the root in the history; the do-while below needs at
    // least one character.
    if (vstup.length() == 0) {
      return true;
    }

    SPMaskEditState currentState = getCurrentState();
    char znak;

    int counter = 0;
    do {
      SPMaskEditState nextState = currentState.getSucc(vstup.charAt(counter));

      if (nextState == null) {
        return false;
      }

      // The state may change the character, and the changed one is what it remembers.
      znak = nextState.zpracujZnak(vstup.charAt(counter));

      //stav si pamatuje prichozi znak
      nextState.setIncomingCharacter(znak);
      stateList.add(nextState);
      currentState = nextState;

    }

    while (++counter != vstup.length()); //stavy

    return true;
  }

  /**
   * Prevede hodnotu na text a naplni historii stavu
   */
  public String valueToString(Object value) throws ParseException {

    clearStateList();
    if (value != null) {
      String retezec = value.toString();

      // The first value sets the value class when none was given; null sets String.
      if (this.getValueClass() == null) {
        setClassForValue(value.getClass());
      }

      if (parseString(retezec)) {
        return retezec;
      }
      else {
        // A value that the mask does not accept is shown as empty text.
        return "";
      }
    }
    else { //hodnota je null
      if (this.getValueClass() == null) {
        setClassForValue(String.class);
      }
      return "";
    }

  }


}
