/*
 * Form where the owner marks which services the application is used for. Each checkbox is bound by
 * field name to a p002_podava_ column of the given data source and placed at absolute coordinates.
 * A checkbox that carries an action command names an application node code, and toggling it shows
 * or hides that node through actionPerformed. A link-style label opens a web page in the browser.
 */
package cz.solrero.postoffice.nastaveni.vlastnik;

import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.db.DataSource;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.ui.DBCheckBox;
import cz.solrero.tools.WebBrowser;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;

public class PouzitiAplikace
        extends TemplForm
        implements ActionListener {
  /**
   * The source the checkboxes are bound to, set through the data-source constructor or
   * setDataSource.
   */
  DataSource dataSource = null;

  DBCheckBox dBCheckBox1 = new DBCheckBox();
  DBCheckBox dBCheckBox2 = new DBCheckBox();
  DBCheckBox dBCheckBox3 = new DBCheckBox();
  DBCheckBox dBCheckBox4 = new DBCheckBox();
  DBCheckBox dBCheckBox5 = new DBCheckBox();
  DBCheckBox dBCheckBox6 = new DBCheckBox();
  DBCheckBox dBCheckBox7 = new DBCheckBox();
  DBCheckBox dBCheckBox8 = new DBCheckBox();

  public void setDataSource(DataSource dataSource) {
    this.dataSource = dataSource;
  }

  public DataSource getDataSource() {
    return this.dataSource;
  }

  public PouzitiAplikace() {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public PouzitiAplikace(DataSource ds) {
    // this() runs jbInit first, so the field names already exist when
    // setRespectiveColumnsFromFieldNames maps them to columns of ds.
    this();
    setDataSource(ds);
    this.setRespectiveColumnsFromFieldNames(ds);
  }

  private void jbInit() throws Exception {
    this.setId("VL002");
    this.setCaption("Použití aplikace");
    this.setIconFromFile("/resource/img/16_nastpozadsluz.png");
    this.setVisibleIconInTab(false);
    this.setGiveFocusTo(dBCheckBox1);

    // With a null layout, each component needs explicit bounds, as set below.
    this.getContentPane().setLayout(null);
    dBCheckBox1.setText("Poukázky");
    dBCheckBox1.setFieldName("p002_podava_poukazky");
    dBCheckBox1.setBounds(new Rectangle(5, 5, 186, 23));
    // This command is an AppManager node code, which actionPerformed uses to show or hide that
    // node.
    dBCheckBox1.setActionCommand("nastaveni.poukazky");
    dBCheckBox1.addActionListener(this);
    dBCheckBox1.setOpaque(false);
    // The box is preselected and disabled, so the user cannot change this service here.
    dBCheckBox1.setEnabled(false);
    dBCheckBox1.setSelected(true);

    dBCheckBox2.setBounds(new Rectangle(5, 28, 186, 23));
    dBCheckBox2.setFieldName("p002_podava_zasilky");
    dBCheckBox2.setText("Listovní a balíkové zásilky");
    dBCheckBox2.setActionCommand("nastaveni.zasilky");
    dBCheckBox2.addActionListener(this);
    dBCheckBox2.setSelected(true);
    dBCheckBox2.setOpaque(false);

    dBCheckBox3.setBounds(new Rectangle(5, 52, 55, 23));
    dBCheckBox3.setFieldName("p002_podava_rep");
    dBCheckBox3.setText("REP");
    dBCheckBox3.setOpaque(false);
    final JLabel prejitNaREP = new JLabel("Přejít na www stránky REPu");
    prejitNaREP.setBounds(new Rectangle(60, 52, 210, 23));
    prejitNaREP.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    // The label behaves as a link: it turns bold on hover, goes back to plain when the pointer
    // leaves, and opens the page in the browser on click.
    prejitNaREP.addMouseListener(new MouseListener() {
      public void mouseClicked(MouseEvent e) {
        WebBrowser.displayURL(
            "http://rep.example/");
      }
      public void mousePressed(MouseEvent e) {}
      public void mouseReleased(MouseEvent e) {}
      public void mouseEntered(MouseEvent e) {
        prejitNaREP.setFont(prejitNaREP.getFont().deriveFont(java.awt.Font.BOLD));
      }
      public void mouseExited(MouseEvent e) {
        prejitNaREP.setFont(prejitNaREP.getFont().deriveFont(java.awt.Font.PLAIN));
      }
    });

    dBCheckBox5.setBounds(new Rectangle(5, 75, 186, 23));
    dBCheckBox5.setTableEditor(false);
    dBCheckBox5.setFieldName("p002_podava_mail");
    dBCheckBox5.setOpaque(false);
    dBCheckBox5.setText("E-mailové zásilky");

    dBCheckBox7.setText("Obchodní psaní");
    dBCheckBox7.setFieldName("p002_podava_op");
    dBCheckBox7.setOpaque(false);
    dBCheckBox7.setBounds(new Rectangle(5, 98, 186, 23));
    this.getContentPane().add(dBCheckBox2, null);
    this.setPreferredSize(new Dimension(200, 120));

    this.setOpaque(false);
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() instanceof DBCheckBox) {
      DBCheckBox chb = (DBCheckBox)e.getSource();
      // Checkboxes without an action command, such as the REP and e-mail ones, control no node and
      // are ignored.
      if (chb.getActionCommand() == null || chb.getActionCommand().length() == 0) {
        return;
      }

      String command = chb.getActionCommand();
      // An unknown code returns null and nothing happens. Otherwise the node's visibility follows
      // the checkbox; for example, unchecking the parcel box hides the nastaveni.zasilky node.
      AppManagerNode node = AppManager.getAppManager().getNodeForCode(command);
      if (node == null) {
        return;
      }
      node.setVisible(chb.isSelected());
    }
  }
}
