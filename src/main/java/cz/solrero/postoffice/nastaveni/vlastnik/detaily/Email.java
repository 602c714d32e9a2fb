/*
 * Tab page for e-mail submission, with the id "podava_email" and the caption "E-mail"; it holds
 * only a single label in a flow layout.
 */
package cz.solrero.postoffice.nastaveni.vlastnik.detaily;

import cz.solrero.application.db.FormularZalozka;
import cz.solrero.db.DataSource;

import java.awt.FlowLayout;

import javax.swing.JLabel;

public class Email extends FormularZalozka
{
    FlowLayout flowLayout1 = new FlowLayout();
    JLabel jLabel1 = new JLabel();
    public Email()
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
    public Email(DataSource ds)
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
    /**
     * Id and caption are set on the FormularZalozka base before the content pane is filled.
     */
    private void jbInit() throws Exception {
        this.setId("podava_email");
        this.setCaption("E-mail");
        jLabel1.setText("E-mail");
        this.getContentPane().setLayout(flowLayout1);
        this.getContentPane().add(jLabel1, null);
    }
}
