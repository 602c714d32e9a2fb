/*
 * Modal dialog that lists bank accounts in an editable table with a navigation toolbar. It can
 * hold an owner DataSource. isShow commits any edit pending in that source before showing the
 * dialog. apply copies the selected account's P004_ID into the owner row and reopens the owner
 * source.
 */
package cz.solrero.postoffice.nastaveni.vlastnik.detaily;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.DBNavigationToolBar;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.HeadlessException;

import javax.swing.JPanel;

public class CiselnikUcty extends CenterDialog
{
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    DBNavigationToolBar dBNavigationToolBar1 = new DBNavigationToolBar();
    DBComplexTable dBComplexTable1 = new DBComplexTable();
    /**
     * Owner row that receives the chosen account id; when null the dialog only browses accounts.
     */
    private DataSource dataSource;

    public void setDataSource(DataSource dataSource)
    {
       this.dataSource = dataSource;
    }


    public DataSource getDataSource()
    {
        return dataSource;
    }

    public CiselnikUcty() throws HeadlessException
    {
        super(AppManager.getAppManager().getAppFrame(),
              "Číselník bankovních účtů",
              true,
              24);
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public CiselnikUcty(DataSource vlastnikDataSource)
    {
        this();
        setDataSource(vlastnikDataSource);
    }

    /**
     * A pending edit in the owner source is committed first, so the row is out of edit mode before
     * apply writes the account id and reopens the source.
     */
    public void isShow()
    {
        if(getDataSource()==null)
           super.show();
        else
        {
            if (getDataSource().isInEditMode())
                getDataSource().commitEditMode();
            super.show();
        }
    }


    private void jbInit() throws Exception
    {
        this.setSize(640, 360);
        // The table gets its own accounts data source from uctyDataSourceInit, separate from the
        // owner source.
        dBComplexTable1.setDataSource(PostOfficeDataSource.uctyDataSourceInit());
        dBNavigationToolBar1.setActions(dBComplexTable1.getDBNavigationActions());
        dBNavigationToolBar1.viewSmall();
        dBNavigationToolBar1.setFloatable(false);
        jPanel1.setLayout(borderLayout1);
        jPanel1.add(dBNavigationToolBar1,  BorderLayout.NORTH);
        jPanel1.add(dBComplexTable1,  BorderLayout.CENTER);
        this.getContentPane().add(jPanel1,  null);
    }

    /**
     * Returns true at once when there is no owner source. Otherwise it writes the table's current
     * P004_ID into the owner column of the same name and reopens the owner source; on failure it
     * shows the exception and returns false.
     */
    public boolean apply() {
        if(getDataSource()==null) return true;
        try
        {
            getDataSource().setActualValue(dBComplexTable1.getDataSource().getActualValue("P004_ID"),getDataSource().getColumnIndex("P004_ID"));
            getDataSource().reopen();
            return true;
        }
        catch(Exception ex)
        {
            SPDialog.exception(ex);
            return false;
        }
    }
}
