// Stand-in for jawin's AXComponent (jawin is a Windows-only COM bridge, served by no registry).
// An AWT component that would host an ActiveX control. There is no COM on this system, so
// creating one throws COMException and the callers' own error paths run.
package com.develop.jawin;

import java.awt.Panel;

public class AXComponent extends Panel {

    private static final long serialVersionUID = 1L;

    /** Would host the control of class clsId, then call initInstance(). */
    public AXComponent(GUID clsId) throws COMException {
        throw COMException.unavailable();
    }

    /** Would host the control registered under progId, then call initInstance(). */
    public AXComponent(String progId) throws COMException {
        throw COMException.unavailable();
    }

    /** Called once the control exists; subclasses attach their interfaces here. */
    protected void initInstance() throws COMException {
    }

    /** Called when the control is let go; nothing is hosted, so nothing to undo. */
    protected void exitInstance() throws COMException {
    }

    /** The hosted control; none is ever hosted here. */
    public IUnknown getControl() {
        return null;
    }

    /** Releases the hosted control; none is ever hosted here. */
    public void close() {
    }
}
