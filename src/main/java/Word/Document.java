/*
 * Declares no methods and only exposes a class GUID and a program identifier string as shared
 * constants, which are implicitly static and final.
 */
package Word;

import com.develop.jawin.GUID;

//***********************************************************************
//interface name: Word.Document
//CLSID: {00020906-0000-0000-C000-000000000046}
//***********************************************************************

public interface Document
{

	public final static GUID clsID = new GUID("{00020906-0000-0000-C000-000000000046}");
	public final static String progID = new String("Word.Document.8");

}
