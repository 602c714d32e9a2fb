/*
 * Tab page for type B vouchers, with the id "podava_poukazkyB". An upper panel holds two labelled
 * text fields, and a lower panel titled "Crypta" holds a settings button. Only a constructor that
 * takes a data source exists, so the page is always created with one.
 */
package cz.solrero.postoffice.nastaveni.vlastnik.detaily;

import cz.solrero.application.db.FormularZalozka;
import cz.solrero.db.DataSource;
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

public class PoukazkyB extends FormularZalozka
{
    JPanel jPanel1 = new JPanel();
    Border border1;
    TitledBorder titledBorder1;
    JButton jButton1 = new JButton();
    JLabel jLabel1 = new JLabel();
    DBTextField dBTextField1 = new DBTextField();
    JPanel jPanel2 = new JPanel();
    JLabel jLabel2 = new JLabel();
    DBTextField dBTextField2 = new DBTextField();

    public PoukazkyB(DataSource ds)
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
        this.setId("podava_poukazkyB");
        this.setCaption("Poukázky B");
        border1 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
        titledBorder1 = new TitledBorder(border1,"Crypta");
        this.getContentPane().setLayout(null);
        jPanel1.setBorder(titledBorder1);
        // The lower panel starts at y=58 and is 60 px tall, enough for the 25 px button at y=22
        // below the border title.
        jPanel1.setBounds(new Rectangle(5, 58, 215, 60));
        jPanel1.setLayout(null);
        jButton1.setBounds(new Rectangle(12, 22, 180, 25));
        jButton1.setText("Nastavení programu Crypta");
        jLabel1.setText("Zad. symboly");
        // This label sits at y=28, so it lines up with dBTextField2 at y=25, not with
        // dBTextField1.
        jLabel1.setBounds(new Rectangle(1, 28, 84, 15));
        dBTextField1.setMinimumSize(new Dimension(6, 21));
        dBTextField1.setPreferredSize(new Dimension(77, 21));
        dBTextField1.setText("");
        // This field sits at y=1, beside jLabel2 "Číslo smlouvy" at y=4, so it holds the contract
        // number despite its numbering.
        dBTextField1.setBounds(new Rectangle(96, 1, 77, 21));
        // Upper panel at (9, 5), 190 by 55 px; its two rows end at y=46, inside that height.
        jPanel2.setBounds(new Rectangle(9, 5, 190, 55));
        jPanel2.setLayout(null);
        jLabel2.setBounds(new Rectangle(1, 4, 84, 15));
        jLabel2.setText("Číslo smlouvy");
        // Second row at y=25, beside the "Zad. symboly" label; both fields are 77 px wide because
        // the bounds set the size.
        dBTextField2.setBounds(new Rectangle(96, 25, 77, 21));
        dBTextField2.setText("");
        dBTextField2.setPreferredSize(new Dimension(77, 21));
        dBTextField2.setMinimumSize(new Dimension(6, 21));
        this.getContentPane().add(jPanel2, null);
        jPanel2.add(dBTextField1, null);
        jPanel2.add(jLabel2, null);
        jPanel2.add(dBTextField2, null);
        jPanel2.add(jLabel1, null);
        this.getContentPane().add(jPanel1, null);
        jPanel1.add(jButton1, null);
    }
}
