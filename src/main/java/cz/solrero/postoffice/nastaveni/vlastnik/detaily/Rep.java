/*
 * Tab page for REP parcels, with the id "podava_rep" and the caption "REP"; it shows one label,
 * left-aligned in a flow layout.
 */
package cz.solrero.postoffice.nastaveni.vlastnik.detaily;

import cz.solrero.application.db.FormularZalozka;
import cz.solrero.db.DataSource;

import java.awt.FlowLayout;

import javax.swing.JLabel;

public class Rep extends FormularZalozka
{
    JLabel jLabel1 = new JLabel();
    FlowLayout flowLayout1 = new FlowLayout();
    public Rep()
    {
        try
        {
            jbInit();
        }
        catch(Exception e)
         {
            e.printStackTrace();
        }
    }

    /**
     * The data source is attached before the layout is built; the no-argument form leaves it
     * unset.
     */
    public Rep(DataSource ds)
    {
        this.setDataSource(ds);
        try
        {
            jbInit();
        }
        catch(Exception e)
         {
             e.printStackTrace();
         }
    }
    private void jbInit() throws Exception {
        this.setId("podava_rep");
        this.setCaption("REP");
        jLabel1.setText("Repové zásilky");
        this.getContentPane().setLayout(flowLayout1);
        // The alignment is changed after the layout is installed; FlowLayout reads it at each
        // layout pass, so the label still ends up left-aligned.
        flowLayout1.setAlignment(FlowLayout.LEFT);
        this.getContentPane().add(jLabel1, null);
    }
}
