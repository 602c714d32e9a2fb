// Stand-in for jawin's DispatchPtr (jawin is a Windows-only COM bridge, served by no registry).
// There is no COM on this system: creating or querying a COM object and every late-bound call
// throw COMException, so the callers' own error paths run. Only the empty pointer can be made.
package com.develop.jawin;

public class DispatchPtr extends IUnknown {

    /** An empty pointer, attached to nothing. */
    public DispatchPtr() {
    }

    /** Would create the COM object registered under progId. */
    public DispatchPtr(String progId) throws COMException {
        throw COMException.unavailable();
    }

    /** Would create the COM object of class clsId. */
    public DispatchPtr(GUID clsId) throws COMException {
        throw COMException.unavailable();
    }

    /** Would query other for this proxy's interface. */
    public DispatchPtr(IUnknown other) throws COMException {
        throw COMException.unavailable();
    }

    public Object get(String name) throws COMException {
        throw COMException.unavailable();
    }

    public Object getN(String name, Object[] args) throws COMException {
        throw COMException.unavailable();
    }

    public void put(String name, Object value) throws COMException {
        throw COMException.unavailable();
    }

    public void putN(String name, Object[] args, Object value) throws COMException {
        throw COMException.unavailable();
    }

    public Object invoke(String name) throws COMException {
        throw COMException.unavailable();
    }

    public Object invokeN(String name, Object[] args, int argCount) throws COMException {
        throw COMException.unavailable();
    }

    /** Would connect sink to the object's event interface eventInterface. */
    public void addEventListener(Class<?> eventInterface, Object sink) throws COMException {
        throw COMException.unavailable();
    }
}
