/*
 * Wraps a COM dispatch object for one language entry. It reads identifiers and names through get
 * and returns the active grammar, hyphenation, spelling and thesaurus dictionaries as Dictionary
 * proxies. Two properties, DefaultWritingStyle and SpellingDictionaryType, can also be written
 * through put, with the int setter boxing its value as Integer. Class initialization registers the
 * proxy identifier with IdentityManager.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Language extends DispatchPtr {
    public static final GUID	proxyIID	= new GUID("{0002096D-0000-0000-C000-000000000046}");
    /**
     * Depends on languageClass being declared without an initializer, so the class that
     * lookupClass stores here is not reset to null later in static initialization.
     */
    public static final int	iidToken	= IdentityManager.registerProxy(proxyIID, Language.languageClass == null ? (Language.languageClass = lookupClass("Word.Language")) : Language.languageClass);
    public int getGuidToken() { return iidToken;}


  public Language() throws COMException {
  }

  public Language (String progid)throws COMException {
    super(progid);
  }

  public Language (IUnknown other) throws COMException {
    super(other);
  }

  public Language (GUID ClsID) throws COMException {
    super(ClsID);
  }

    public _Application getApplication() throws COMException
    {
       return (new _Application((DispatchPtr)get("Application")));
    }

    public int getCreator() throws COMException
    {
       return ((Integer)(get("Creator"))).intValue();
    }

    public DispatchPtr getParent() throws COMException
    {
       return ((DispatchPtr)(get("Parent")));
    }

    public int getID() throws COMException
    {
       return ((Integer)(get("ID"))).intValue();
    }

    public String getNameLocal() throws COMException
    {
       return ((String)(get("NameLocal")));
    }

    public String getName() throws COMException
    {
       return ((String)(get("Name")));
    }

    public Dictionary getActiveGrammarDictionary() throws COMException
    {
       // Each dictionary getter builds a new Dictionary wrapper around the pointer it reads, so
       // repeated calls give distinct Java objects.
       return (new Dictionary((DispatchPtr)get("ActiveGrammarDictionary")));
    }

    public Dictionary getActiveHyphenationDictionary() throws COMException
    {
       return (new Dictionary((DispatchPtr)get("ActiveHyphenationDictionary")));
    }

    public Dictionary getActiveSpellingDictionary() throws COMException
    {
       return (new Dictionary((DispatchPtr)get("ActiveSpellingDictionary")));
    }

    public Dictionary getActiveThesaurusDictionary() throws COMException
    {
       return (new Dictionary((DispatchPtr)get("ActiveThesaurusDictionary")));
    }

    public String getDefaultWritingStyle() throws COMException
    {
       return ((String)(get("DefaultWritingStyle")));
    }

    public void setDefaultWritingStyle(String newDefaultWritingStyle) throws COMException
    {
       put("DefaultWritingStyle", newDefaultWritingStyle);
    }

    public Object getWritingStyleList() throws COMException
    {
       // Returns the property value as a plain Object with no cast, so callers must check its
       // runtime type.
       return (get("WritingStyleList"));
    }

    public int getSpellingDictionaryType() throws COMException
    {
       return ((Integer)(get("SpellingDictionaryType"))).intValue();
    }

    public void setSpellingDictionaryType(int newSpellingDictionaryType) throws COMException
    {
       // Boxes the int as Integer before put, matching the Integer cast in the getter above.
       put("SpellingDictionaryType", new Integer(newSpellingDictionaryType));
    }

    // Class lookup used for proxy registration
    static Class languageClass;
    /**
     * Raises NoClassDefFoundError so a missing class fails the static initializer without needing
     * a checked exception.
     */
    static Class lookupClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }
}
