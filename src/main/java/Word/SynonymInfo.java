package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * Wraps Word thesaurus results for one word; the list getters return raw Variant values that the
 * caller has to cast.
 */
public class SynonymInfo extends DispatchPtr
{
	public static final GUID proxyIID = new GUID( "{0002099B-0000-0000-C000-000000000046}" );
	public int getGuidToken() { return iidToken; }
	/**
	 * The lookup of the class by name must succeed during class loading, or every use of
	 * SynonymInfo fails with NoClassDefFoundError.
	 */
	public static final int iidToken = IdentityManager.registerProxy( proxyIID, (SynonymInfo.synonymInfoClass==null? SynonymInfo.synonymInfoClass=classForName("Word.SynonymInfo"): SynonymInfo.synonymInfoClass ) );
	static Class synonymInfoClass;
	public SynonymInfo() throws COMException {}
	public SynonymInfo(String progid) throws COMException { super(progid); }
	public SynonymInfo(IUnknown other) throws COMException { super(other); }
	public SynonymInfo(GUID ClsID) throws COMException { super(ClsID); }


	public _Application getApplication() throws COMException { return new _Application( (DispatchPtr) get("Application") ); }
	public int getCreator() throws COMException { return ((Integer)get("Creator")).intValue(); }
	public DispatchPtr getParent() throws COMException { return (DispatchPtr) get("Parent"); }
	public String getWord() throws COMException { return (String)get("Word"); }
	public boolean getFound() throws COMException { return ((Boolean)get("Found")).booleanValue(); }
	/**
	 * The Integer cast fails with ClassCastException if the Variant does not come back as an
	 * Integer.
	 */
	public int getMeaningCount() throws COMException { return ((Integer)get("MeaningCount")).intValue(); }
	/**Accesses a Variant as a SAFEARRAY of VARIANTs*/
	public Object getMeaningList() throws COMException { return get("MeaningList"); }
	/**Accesses a Variant as a SAFEARRAY of VARIANTs*/
	public Object getPartOfSpeechList() throws COMException { return get("PartOfSpeechList"); }
	/**Accesses a Variant as a SAFEARRAY of VARIANTs*/
	public Object getSynonymList( Object Meaning ) throws COMException { return getN("SynonymList", new Object[]{Meaning}); }
	/**Accesses a Variant as a SAFEARRAY of VARIANTs*/
	public Object getAntonymList() throws COMException { return get("AntonymList"); }
	/**Accesses a Variant as a SAFEARRAY of VARIANTs*/
	public Object getRelatedExpressionList() throws COMException { return get("RelatedExpressionList"); }
	/**Accesses a Variant as a SAFEARRAY of VARIANTs*/
	public Object getRelatedWordList() throws COMException { return get("RelatedWordList"); }

	/**
	 * Converts a missing class into an Error, because a static initializer cannot throw a checked
	 * exception.
	 */
	static Class classForName(String className ) {
		try {
			return Class.forName( className );
		}
		catch( ClassNotFoundException ex ) {
			throw new NoClassDefFoundError( ex.getMessage() );
		}
	}
}
