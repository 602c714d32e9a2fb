/*
 * Target that prints each row to standard output and keeps nothing. Open, commit and rollback do
 * nothing, it has no settings form, and it reads no settings.
 */
package cz.solrero.dts.target;

import cz.solrero.dts.DTSPutRowResult;
import cz.solrero.dts.IDTSRow;
import cz.solrero.tools.Settings;
import cz.solrero.ui.SettingsForm;

public class ConsoleTarget extends AbstractTarget {

    /**
     * Creates a new instance of ConsoleTarget
     */
    public ConsoleTarget() {
        setViable(true);
    }

    @Override
    public DTSPutRowResult putRow(IDTSRow row) throws Exception {
        System.out.print("ConsoleTarget: ");
        // Each value is printed in brackets after the prefix. For example, a row holding 1 and
        // null prints "ConsoleTarget: [1][null]".
        for (int i = 0; i < row.getRowData().length; i++) {
                System.out.print("[" + row.getRowData()[i] + "]");
        }
        System.out.println("");
        return DTSPutRowResult.EMPTY_RESULT;
    }

    @Override
    public void closeCommit() throws Exception {
    }

    @Override
    public void closeRollback() throws Exception {
    }

    @Override
    public void open() throws Exception {
    }

    public static final String DISPLAY_NAME = "Konsole";

    @Override
    public String getDisplayName() {
         return DISPLAY_NAME;
     }

    @Override
    public SettingsForm createTargetSettingsForm() {
        return null;
    }

    @Override
    public void setupTarget(Settings settings) {
     }
     

}
