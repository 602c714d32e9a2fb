// Stand-in for jawin's IUnknown (jawin is a Windows-only COM bridge, served by no registry).
// A pointer that is never attached to a COM object, since there is no COM on this system.
package com.develop.jawin;

public class IUnknown {

    protected IUnknown() {
    }

    /** Token of the interface a proxy class stands for; 0 for plain IUnknown. */
    public int getGuidToken() {
        return 0;
    }

    /** Releases the COM reference; an unattached pointer holds none. */
    public void close() {
    }
}
