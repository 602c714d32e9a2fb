/*
 * Declares three callbacks, New, Open and Close, each receiving the document as a plain Object and
 * allowed to throw COMException. An interface GUID, an empty map and three integer ids sit
 * alongside them as shared constants.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.GUID;

import java.util.HashMap;

//***********************************************************************
//Callback interface: Word.DocumentEvents
//IID: {000209F6-0000-0000-C000-000000000046}
//***********************************************************************

public interface DocumentEvents
{
    public final static HashMap mthsMap = new HashMap();
    public final static GUID proxyIID = new GUID("{000209F6-0000-0000-C000-000000000046}");
    public final static int idNew = 4;
    public final static int idOpen = 5;
    public final static int idClose = 6;

    //methods...
    public void New(Object document) throws COMException;
    public void Open(Object document) throws COMException;
    public void Close(Object document) throws COMException;
}
