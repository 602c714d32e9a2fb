/*
 * Tab page for hybrid mail, with the id "podava_hp"; it shows one label, left-aligned in a flow
 * layout.
 */
package cz.solrero.postoffice.nastaveni.vlastnik.detaily;

import cz.solrero.application.db.FormularZalozka;
import cz.solrero.db.DataSource;

import java.awt.FlowLayout;

import javax.swing.JLabel;

public class Hp extends FormularZalozka
{
    FlowLayout flowLayout1 = new FlowLayout();
    JLabel jLabel1 = new JLabel();
    public Hp()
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
    public Hp(DataSource ds)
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
        this.setId("podava_hp");
        this.setCaption("Hybridní pošta");
        jLabel1.setText("Hybridní pošta");
        // Left alignment keeps the label at the tab's left edge instead of centring it as
        // FlowLayout does by default.
        flowLayout1.setAlignment(FlowLayout.LEFT);
        this.getContentPane().setLayout(flowLayout1);
        this.getContentPane().add(jLabel1, null);
    }
}
