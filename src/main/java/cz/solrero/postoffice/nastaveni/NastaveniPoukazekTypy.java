/*
 * Shows the voucher types as a panel of checkboxes bound to the voucher code-list data source from
 * PostOfficeDataSource. Each checkbox takes its label from column p910_poukazka and its checked
 * state from p910_aktivni of the same row. The constructor calls jbInit once, which puts a hint
 * label at the top and the checkbox panel in the centre.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.db.template.TemplForm;
import cz.solrero.db.ui.CheckBoxPanel;
import cz.solrero.postoffice.PostOfficeDataSource;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class NastaveniPoukazekTypy extends TemplForm {
  JPanel jPanel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  CheckBoxPanel zasilkyCheckboxy = new CheckBoxPanel();
  FlowLayout flowLayout1 = new FlowLayout();

  public NastaveniPoukazekTypy() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
  	setId("poukazky.nastaveniPoukazek");
  	setCaption("Typy poukázek");
  	setIconFromFile("/resource/img/postoffice16.png");
    getContentPane().setLayout(new BorderLayout());
    jLabel1.setText("Vyberte z uvedené nabídky typy poukázek, které budete v aplikaci používat. ");
    jPanel1.setLayout(flowLayout1);
    // The hint text starts at the left edge.
    flowLayout1.setAlignment(FlowLayout.LEFT);
    getContentPane().add(jPanel1, BorderLayout.NORTH);
    jPanel1.add(jLabel1, null);
    zasilkyCheckboxy.setId("poukazky.nastaveniPoukazek.checkboxy");
    // Captions and values come from two columns of the same row, so each checkbox pairs one type
    // name with its active flag.
    zasilkyCheckboxy.setValuesColumnName("p910_aktivni");
    zasilkyCheckboxy.setCaptionsColumnName("p910_poukazka");
    zasilkyCheckboxy.setDataSource(PostOfficeDataSource.ciselnikPoukazekDataSource());
    zasilkyCheckboxy.setCaption("Typy poukázek");
    // CENTER gives the checkbox panel all space left below the NORTH hint row.
    getContentPane().add(zasilkyCheckboxy, BorderLayout.CENTER);
  }
}
