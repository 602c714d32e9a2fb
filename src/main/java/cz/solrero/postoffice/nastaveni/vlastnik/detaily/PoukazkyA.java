/*
 * Tab page for type A vouchers, with the id "podava_poukazkyA". An upper panel holds labelled
 * fields for contract number, distribution method and voucher type. A lower panel titled "Crypta"
 * holds a check box and a settings button. Every component is placed by absolute bounds inside
 * null-layout panels.
 */
package cz.solrero.postoffice.nastaveni.vlastnik.detaily;

import cz.solrero.application.db.FormularZalozka;
import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBCheckBox;
import cz.solrero.db.ui.DBTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class PoukazkyA extends FormularZalozka
{
    JPanel jPanel1 = new JPanel();
    Border border1;
    TitledBorder titledBorder1;
    DBCheckBox dBCheckBox1 = new DBCheckBox();
    JButton jButton1 = new JButton();
    JLabel jLabel1 = new JLabel();
    DBTextField dBTextField1 = new DBTextField();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    DBTextField dBTextField2 = new DBTextField();
    DBTextField dBTextField3 = new DBTextField();
    JPanel jPanel2 = new JPanel();

    public PoukazkyA()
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
    public PoukazkyA(DataSource ds)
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
        this.setId("podava_poukazkyA");
        this.setCaption("Poukázky A");
        border1 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
        // This titled etched border is applied to the lower panel, so its title sits on the
        // panel's top edge.
        titledBorder1 = new TitledBorder(border1,"Crypta");
        this.getContentPane().setLayout(null);
        jPanel1.setBorder(titledBorder1);
        // The lower panel starts at y=79, below the upper panel at y=5, and its 87 px height fits
        // the check box row and the button row.
        jPanel1.setBounds(new Rectangle(5, 79, 215, 87));
        jPanel1.setLayout(null);
        dBCheckBox1.setText("Používat Cryptu");
        // Positions are relative to the bordered panel; y=20 leaves room for the border title
        // above the check box.
        dBCheckBox1.setBounds(new Rectangle(9, 20, 148, 23));
        jButton1.setBounds(new Rectangle(12, 46, 180, 25));
        jButton1.setText("Nastavení programu Crypta");
        jLabel1.setText("Číslo smlouvy");
        jLabel1.setBounds(new Rectangle(1, 4, 84, 15));
        dBTextField1.setMinimumSize(new Dimension(6, 21));
        dBTextField1.setPreferredSize(new Dimension(77, 21));
        dBTextField1.setText("");
        // Fields sit at x=96, right of labels up to 84 or 98 px wide, in rows at y=1, 25 and 49.
        dBTextField1.setBounds(new Rectangle(96, 1, 77, 21));
        jLabel2.setBounds(new Rectangle(1, 28, 98, 15));
        jLabel2.setText("Způsob distribuce");
        jLabel3.setBounds(new Rectangle(1, 51, 84, 15));
        jLabel3.setText("Typ poukázek");
        // With a null layout these bounds decide the size, so this field is 39 px wide despite its
        // preferred width of 77.
        dBTextField2.setBounds(new Rectangle(96, 25, 39, 21));
        dBTextField2.setText("");
        dBTextField2.setPreferredSize(new Dimension(77, 21));
        dBTextField2.setMinimumSize(new Dimension(6, 21));
        dBTextField3.setBounds(new Rectangle(96, 49, 39, 21));
        dBTextField3.setText("");
        dBTextField3.setPreferredSize(new Dimension(77, 21));
        dBTextField3.setMinimumSize(new Dimension(6, 21));
        // Upper panel at (9, 5), 190 by 78 px; all three label-and-field rows fall within its
        // height because the last row ends at y=70.
        jPanel2.setBounds(new Rectangle(9, 5, 190, 78));
        jPanel2.setLayout(null);
        jPanel1.add(dBCheckBox1, null);
        jPanel1.add(jButton1, null);
        this.getContentPane().add(jPanel2, null);
        jPanel2.add(jLabel2, null);
        jPanel2.add(dBTextField2, null);
        jPanel2.add(jLabel3, null);
        jPanel2.add(dBTextField3, null);
        jPanel2.add(jLabel1, null);
        jPanel2.add(dBTextField1, null);
        this.getContentPane().add(jPanel1, null);
    }
}
