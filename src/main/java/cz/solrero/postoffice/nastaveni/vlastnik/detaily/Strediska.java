/*
 * Tab page for cost centres, with the id "strediska"; it adds one label to the content pane and
 * sets no layout of its own.
 */
package cz.solrero.postoffice.nastaveni.vlastnik.detaily;

import cz.solrero.application.db.FormularZalozka;
import cz.solrero.db.DataSource;

import javax.swing.JLabel;

public class Strediska extends FormularZalozka
{
    JLabel jLabel1 = new JLabel();
    public Strediska()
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
    public Strediska(DataSource ds)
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
        this.setId("strediska");
        this.setCaption("Střediska");
        jLabel1.setText("Střediska");
        // No layout is set here, so the label is placed by whatever layout the base class gives
        // the content pane.
        this.getContentPane().add(jLabel1, null);
    }
}
