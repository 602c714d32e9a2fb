/*
 * Dialog that shows a DBComplexTable and, on confirmation, returns values from chosen columns of
 * the selected rows. setDataSource must be called first: it fills the content pane with the table,
 * adds the table's toolbar buttons when it offers any, and records which columns to read. apply
 * collects the result before closing and cancel clears it. getNavrat gives an empty list before
 * either, a list of row lists after apply, and null after cancel.
 */
package cz.solrero.db.template;

import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPToolBar;
import cz.solrero.ui.SPToolBarButton;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.ListSelectionModel;


public class VyberSubjektuDialog extends CenterDialog {

    DBComplexTable subjektyTable = new DBComplexTable();
    /**
     * Column indexes read from each selected row in apply; while null, apply collects nothing.
     */
    int[] codeColumns = null;
    SPToolBar toolBar = new SPToolBar();


    public VyberSubjektuDialog() {
        this(true);
    }

    /**
     * With false the table allows only one selected row; with true its selection model is left
     * unchanged.
     */
    public VyberSubjektuDialog(boolean multiLineSelect) {
        super("TRANSFER CANCEL");

        subjektyTable.setId("nastDatListu.subjektyTable");
        toolBar.setFloatable(false);

        if (!multiLineSelect)
            subjektyTable.getDBTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * Clears the content pane first so repeated calls do not stack tables. An exception from
     * setting the data source is swallowed and the table is shown regardless. The toolbar goes
     * north only when the table supplies buttons.
     */
    public void setDataSource(DataSource dataSource, int[] codeColumns) {
        getContentPane().removeAll();
        this.codeColumns = codeColumns;
        try {
            subjektyTable.setDataSource(dataSource);

        } catch (Exception ex) {
        }
        getContentPane().add(subjektyTable);
        ArrayList buttons = subjektyTable.getToolBarButtons();
        if (buttons != null) {
            for (int i = 0; i < buttons.size(); i++)
                toolBar.add((SPToolBarButton) buttons.get(i));
            getContentPane().add(toolBar, BorderLayout.NORTH);
        }
    }


    ArrayList navrat = new ArrayList();

    /**
     * Builds one list per selected row, holding the values of codeColumns in order. For example,
     * codeColumns {0, 2} with rows 3 and 5 selected gives [[v(3,0), v(3,2)], [v(5,0), v(5,2)]].
     * With no data source or no columns, the result stays empty.
     */
    public boolean apply() {
        DataSource src = subjektyTable.getDataSource();
        navrat = new ArrayList();
        if ((src != null) && (codeColumns != null)) {
            int[] rows = subjektyTable.getDBTable().getSelectedRows();
            for (int i = 0; i < rows.length; i++) {
                ArrayList codeRow = new ArrayList();
                for (int j = 0; j < codeColumns.length; j++)
                    codeRow.add(src.getValueAt(rows[i], codeColumns[j]));
                navrat.add(codeRow);
            }
        }
        return super.apply();
    }

    /**
     * Null marks a cancelled dialog, as distinct from the empty list of a confirmed dialog with
     * nothing selected.
     */
    public void cancel() {
        navrat = null;
        super.cancel();
    }

    public ArrayList getNavrat() {
        return navrat;
    }

}
