// Stand-in for jawin's COMException (jawin is a Windows-only COM bridge, served by no registry).
// On Linux there is no COM, so every attempt to reach a COM object ends in this exception and
// the callers' own error paths run.
package com.develop.jawin;

public class COMException extends Exception {

    private static final long serialVersionUID = 1L;

    public COMException(String message) {
        super(message);
    }

    /** The one failure this stand-in knows: no COM runtime on this system. */
    static COMException unavailable() {
        return new COMException("COM is not available");
    }
}
