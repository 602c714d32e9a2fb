/*
 * Single shared listener that checks edits to P011_ZAKCIS, P011_OBVOD and P011_TYP_POD before they
 * take effect. When one of them really changes and active P012CISLA rows exist for the current
 * P011_ID, it either sets those rows inactive or consumes the event. startTransaction and
 * endTransaction bracket a batch of edits so the dialog choice is asked once and reused for the
 * rest of the batch. Outside a bracket the question is asked on every such edit.
 */
package cz.solrero.postoffice;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DefaultDataSourceValueChangedListener;
import cz.solrero.db.SQLBuilder;
import cz.solrero.ui.CustomDialog;

import java.sql.SQLException;

public class SmlouvaDataSourceValueChangedListener extends DefaultDataSourceValueChangedListener
{
    private int selectedChoice = -1;
    private boolean transactionStarted = false;

    /**
     * DEAKTIVOVAT and ZRUSIT are the button indices of the dialog options, in the order of its
     * label array.
     */
    public static int DEAKTIVOVAT = 0;
    public static int ZRUSIT = 1;

    private static SmlouvaDataSourceValueChangedListener smlouvaDataSourceValueChangedListener = null;

    private SmlouvaDataSourceValueChangedListener()
    {
    }

    public void beforeValueChanged(DataSourceValueChangedEvent e)
    {
        DataSource ds = (DataSource)e.getSource();
        if((e.getColumn().getColumnName().equals("P011_ZAKCIS")
            || e.getColumn().getColumnName().equals("P011_OBVOD")
            || e.getColumn().getColumnName().equals("P011_TYP_POD"))
        && !equals(e.getOldValue(), e.getNewValue())){
            // Lists active P012CISLA rows for the current P011_ID. When there are none, the edit
            // passes without any action.
            Object smlouvaId = ds.getActualValue("P011_ID");
            DataSource pomDs = DataSource.createTableDataSource("P012_ID", "P012CISLA",
                SQLBuilder.getWherePart(new String[]{"P011_ID", "P012_AKTIVNI"}, new Object[]{smlouvaId, "A"}), "", "");
            if(pomDs.getRowCount()>0){
                int returnValue = -1;
                // Inside a batch, the stored choice is reused. It stays -1 until the first answer,
                // which then triggers the dialog.
                if(transactionStarted) returnValue = selectedChoice;
                // When the row holds no value in any of the three columns, with an empty
                // P011_TYP_POD counting as none, deactivation is chosen without a dialog. This
                // also overrides a stored batch choice.
                if(ds.getValueAt(e.getRow(), "P011_ZAKCIS") == null 
                && ds.getValueAt(e.getRow(),"P011_OBVOD") == null 
                && (ds.getValueAt(e.getRow(),"P011_TYP_POD") == null || "".equals(ds.getValueAt(e.getRow(),"P011_TYP_POD")))) {
                	returnValue = DEAKTIVOVAT;
                }
                if(returnValue == -1) {
	                returnValue = CustomDialog.show(AppManager.getAppManager().getAppFrame(),
	                    "Změnili jste nastavení smlouvy. Stávající číselné řady nebudou odpovídat novému nastavení."
	                    +"\nPřejete si tyto řady deaktivovat (bude třeba znovu provést jejich nastavení), nebo vzít změny zpět?",
	                    new String[] { "Deaktivovat", "Zrušit"}, "Dotaz",DEAKTIVOVAT, ZRUSIT, CustomDialog.QUESTION_ICON);
	                // Only a dialog answer is stored for the batch; the automatic choice above is
	                // not.
	                if(transactionStarted) selectedChoice = returnValue;
                }
                // Any return value other than the two constants leaves the event untouched and
                // deactivates nothing.
                if(returnValue==ZRUSIT)e.consume();
                else if(returnValue==DEAKTIVOVAT && !deaktivovat(ds)){
                    System.err.println("Nepodarilo se deaktivovat ciselne rady, zmeny nastaveni smlouvy nebudou provedeny");
                    e.consume();
                }
            }//if has pomDs.getRowCount()>0
        }//if column is P011_ZAKCIS, P011_OBVOD or P011_TYP_POD
    }//beforeValueChanged

    /**
     * Compares loosely across types. Integer 5 equals Long 5 and the String "5", and 5.7 equals 5
     * because both sides go through intValue. Two nulls are equal, a null old value with a
     * non-null new one is not, and a non-numeric String against a Number gives false.
     */
    private static boolean equals(Object oldValue, Object newValue)
    {
        if(oldValue == newValue)
            return true;
        else if(oldValue instanceof Number && newValue instanceof Number)
            return ((Number)oldValue).intValue() == ((Number)newValue).intValue();
        else if(oldValue instanceof Number && newValue instanceof String && !"".equals(newValue))
        {
            try
            {
                return ((Number)oldValue).intValue() == Integer.parseInt((String) newValue);
            }
            catch (NumberFormatException nfe)
            {
                nfe.printStackTrace();
                return false;
            }
        }
        else if (oldValue != null)
            return oldValue.equals(newValue);
        else
            return false;
    }

    private boolean deaktivovat(DataSource ds){
        System.out.println("Deaktivuji");
        try{
            Object smlouvaId = ds.getActualValue("P011_ID");
            // Updates P012CISLA so that rows matching this P011_ID with P012_AKTIVNI A get
            // P012_AKTIVNI N. Only the two checked exceptions are caught and turned into false.
            DefaultApp.getConn().executeSqlUpdate(SQLBuilder.createBuilder().buildUpdate("P012CISLA",
                                "P012_AKTIVNI", "N", new String[]{"P011_ID","P012_AKTIVNI"}, new Object[]{smlouvaId, "A"}));
            return true;
        }catch(ClassNotFoundException ex){
            ex.printStackTrace();
        }catch(SQLException ex){
            ex.printStackTrace();
        }
        return false;
    }

    public void doStartTransaction()
    {
        transactionStarted = true;
        // Clearing the choice keeps an answer from a previous batch from being reused.
        selectedChoice = -1;
    }

    public void doEndTransaction()
    {
        transactionStarted = false;
        selectedChoice = -1;
    }

    public static SmlouvaDataSourceValueChangedListener getSmlouvaDataSourceValueChangedListener()
    {
        // Created lazily on first access, and every static helper works on this one instance.
        if(smlouvaDataSourceValueChangedListener == null)
        {
            smlouvaDataSourceValueChangedListener = new SmlouvaDataSourceValueChangedListener();
        }
        return smlouvaDataSourceValueChangedListener;
    }

    public static void startTransaction()
    {
        getSmlouvaDataSourceValueChangedListener().doStartTransaction();
    }

    public static void endTransaction()
    {
        getSmlouvaDataSourceValueChangedListener().doEndTransaction();
    }
}//class
