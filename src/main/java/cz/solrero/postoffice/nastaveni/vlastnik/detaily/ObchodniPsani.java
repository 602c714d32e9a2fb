/*
 * Tab page for business letters, with the id "podava_op". Three labelled text fields for contract
 * number, posting-office name and posting-office postal code sit at fixed pixel positions in one
 * inner panel. Both the content pane and that panel use a null layout, so every size and position
 * comes from setBounds.
 */
package cz.solrero.postoffice.nastaveni.vlastnik.detaily;

import cz.solrero.application.db.FormularZalozka;
import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class ObchodniPsani extends FormularZalozka
{
    Border border1;
    TitledBorder titledBorder1;
    JLabel jLabel1 = new JLabel();
    DBTextField dBTextField1 = new DBTextField();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    DBTextField dBTextField2 = new DBTextField();
    DBTextField dBTextField3 = new DBTextField();
    JPanel jPanel2 = new JPanel();

    public ObchodniPsani()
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
    public ObchodniPsani(DataSource ds)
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
        this.setId("podava_op");
        this.setCaption("Obchodní psaní");
        border1 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
        titledBorder1 = new TitledBorder(border1,"Crypta");
        // With a null layout nothing is arranged automatically, so each child added below needs
        // explicit bounds.
        this.getContentPane().setLayout(null);
        jLabel1.setText("Číslo smlouvy");
        // Labels sit at x=1 and fields at x=108; rows are spaced 24 px apart at y=1, 25 and 49,
        // with each label a few pixels lower than its field to line up the text.
        jLabel1.setBounds(new Rectangle(1, 4, 84, 15));
        dBTextField1.setMinimumSize(new Dimension(6, 21));
        dBTextField1.setPreferredSize(new Dimension(77, 21));
        dBTextField1.setText("");
        dBTextField1.setBounds(new Rectangle(108, 1, 77, 21));
        jLabel2.setBounds(new Rectangle(1, 28, 98, 15));
        jLabel2.setText("Název podací pošty");
        jLabel3.setBounds(new Rectangle(1, 51, 100, 15));
        jLabel3.setText("PSČ podací pošty");
        // With a null layout setBounds fixes the size, so this field is 39 px wide even though its
        // preferred width is 77.
        dBTextField2.setBounds(new Rectangle(108, 25, 39, 21));
        dBTextField2.setText("");
        dBTextField2.setPreferredSize(new Dimension(77, 21));
        dBTextField2.setMinimumSize(new Dimension(6, 21));
        dBTextField3.setBounds(new Rectangle(108, 49, 39, 21));
        dBTextField3.setText("");
        dBTextField3.setPreferredSize(new Dimension(77, 21));
        dBTextField3.setMinimumSize(new Dimension(6, 21));
        // Child coordinates are relative to this panel, so the contract field at x=108 with width
        // 77 ends at 185, inside the panel's 190 px width.
        jPanel2.setBounds(new Rectangle(9, 5, 190, 78));
        jPanel2.setLayout(null);
        this.getContentPane().add(jPanel2, null);
        jPanel2.add(jLabel2, null);
        jPanel2.add(jLabel3, null);
        jPanel2.add(jLabel1, null);
        jPanel2.add(dBTextField3, null);
        jPanel2.add(dBTextField1, null);
        jPanel2.add(dBTextField2, null);
    }
}
