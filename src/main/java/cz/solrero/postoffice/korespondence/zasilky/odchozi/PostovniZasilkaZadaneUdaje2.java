/*
 * Builds a fixed-position form with two titled panels side by side. The left one holds three text
 * fields and two combo boxes, each with a label. The right one carries a single button docked at
 * its bottom edge. No field is given a data column name here, so the form is only laid out, not
 * bound to any data.
 */
package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import cz.solrero.db.template.TemplForm;
import cz.solrero.db.ui.DBComboBox;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.ui.SPBorderFactory;

import java.awt.BorderLayout;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A TemplForm subclass whose whole content is created by jbInit; the fields are package-visible
 * and initialised inline, so they exist before the constructor body runs.
 */
public class PostovniZasilkaZadaneUdaje2 extends TemplForm
{

  JPanel zasilkaPanel = new JPanel();
  JPanel dsPanel = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JButton pouzitVychoziButton = new JButton();
  JLabel hmotnostLabel = new JLabel();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  DBTextField hmotnost = new DBTextField();
  DBTextField udanaCena = new DBTextField();
  DBTextField dobirka = new DBTextField();
  DBComboBox dBComboBox1 = new DBComboBox();
  DBComboBox dBComboBox2 = new DBComboBox();

  /**
   * Any exception thrown while laying out is printed and swallowed, so the constructor always
   * returns, possibly with a partly assembled form.
   */
  public PostovniZasilkaZadaneUdaje2()
  {
    super();
    try
    {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    // With a null layout every child needs explicit bounds; a component added without setBounds
    // has zero size and does not show.
    getContentPane().setLayout(null);

    zasilkaPanel.setBounds(new Rectangle(4, 4, 184, 301));
    zasilkaPanel.setLayout(null);
    zasilkaPanel.setBorder(SPBorderFactory.createStrokeTitled("Parametry zásilky"));

    // The services panel starts at x=215, while the parameters panel ends at 4+184=188, leaving a
    // gap between the two.
    dsPanel.setBounds(new Rectangle(215, 4, 233, 301));
    // Unlike the content pane and zasilkaPanel, this panel uses BorderLayout, so its children are
    // sized by the layout rather than by setBounds.
    dsPanel.setLayout(borderLayout1);
    dsPanel.setBorder(SPBorderFactory.createStrokeTitled("Doplňkové služby"));

    pouzitVychoziButton.setText("Použít jako výchozí");
    hmotnostLabel.setText("Hmotnost");
    hmotnostLabel.setBounds(new Rectangle(10, 20, 89, 15));

    jLabel1.setText("Udaná cena");
    jLabel1.setBounds(new Rectangle(10, 43, 82, 15));

    jLabel2.setText("Dobírka");
    jLabel2.setBounds(new Rectangle(10, 65, 88, 15));

    jLabel3.setText("Typ zásilky");
    jLabel3.setBounds(new Rectangle(10, 92, 88, 15));

    jLabel4.setText("Typ poukázky");
    jLabel4.setBounds(new Rectangle(10, 114, 88, 15));

    hmotnost.setText("");
    // Inputs share x=84 and width 91, so their right edges line up at 175, inside the 184-wide
    // panel.
    hmotnost.setBounds(new Rectangle(84, 18, 91, 20));
    udanaCena.setText("");
    udanaCena.setBounds(new Rectangle(84, 40, 91, 20));

    dobirka.setText("");
    dobirka.setBounds(new Rectangle(84, 62, 91, 20));

    dBComboBox1.setBounds(new Rectangle(84, 90, 91, 19));

    dBComboBox2.setBounds(new Rectangle(84, 111, 91, 19));

    getContentPane().add(zasilkaPanel);
    zasilkaPanel.add(hmotnostLabel);
    zasilkaPanel.add(hmotnost);
    zasilkaPanel.add(udanaCena);
    zasilkaPanel.add(dobirka);
    zasilkaPanel.add(jLabel1);
    zasilkaPanel.add(jLabel2);
    zasilkaPanel.add(jLabel3);
    zasilkaPanel.add(jLabel4);
    zasilkaPanel.add(dBComboBox1);
    zasilkaPanel.add(dBComboBox2);

    getContentPane().add(dsPanel);
    // Only the SOUTH region is filled, so the button strip sits at the bottom edge of the services
    // panel and the centre stays empty.
    dsPanel.add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(pouzitVychoziButton);
  }
}
