/*
 * A ReturnCode that can also be displayed through a no-argument show method.
 */
package cz.solrero.ui;

import cz.solrero.tools.ReturnCode;

public interface ReturnCodeDialog extends ReturnCode{

    public abstract void show();
}
