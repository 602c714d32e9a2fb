/*
 * Event interface with one callback, OnUpdate, and its constant idOnUpdate, beside a GUID and a
 * map that starts empty.
 */
package Office;

import com.develop.jawin.COMException;
import com.develop.jawin.GUID;

import java.util.HashMap;

public interface _CommandBarsEvents
{
	/**
	 * Interface fields are implicitly static, so this one mutable map is shared by every
	 * implementer.
	 */
	public static final HashMap mthsMap = new HashMap();
	public static final GUID proxyIID = new GUID("{000C0352-0000-0000-C000-000000000046}");

	public static final int idOnUpdate = 1;
	public void OnUpdate(Object ctrl) throws COMException;
}
