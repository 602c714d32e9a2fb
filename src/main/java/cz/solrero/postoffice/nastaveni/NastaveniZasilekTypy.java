/*
 * Form "zasilky.nastaveniZasilek" with the same label and checkbox layout as the usage form. Its
 * list is bound to the per-centre consignment codelist and reads p811_aktivni as each checked
 * value and p911_popis as each caption. The global codelist is set as the pattern source, and the
 * two sources are joined on P911_ID.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.db.template.TemplForm;
import cz.solrero.db.ui.CheckBoxPanel;
import cz.solrero.postoffice.PostOfficeDataSource;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class NastaveniZasilekTypy extends TemplForm {
  JPanel jPanel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  CheckBoxPanel zasilkyCheckboxy = new CheckBoxPanel();
  FlowLayout flowLayout1 = new FlowLayout();
    
  /**
   * Any exception from jbInit() is only printed, so a failed setup leaves a partly built form.
   */
  public NastaveniZasilekTypy() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  private void jbInit() throws Exception {
    this.setId("zasilky.nastaveniZasilek");
    this.setCaption("Typy zásilek");    
    this.setIconFromFile("/resource/img/16_typyzasilek.png");
    this.getContentPane().setLayout(new BorderLayout());

    jLabel1.setText("Vyberte z uvedené nabídky typy zásilek, které budete v aplikaci používat. ");
    jPanel1.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    this.getContentPane().add(jPanel1, BorderLayout.NORTH);
    jPanel1.add(jLabel1, null);

    zasilkyCheckboxy.setId("zasilky.nastaveniZasilek.checkboxy");
    // These p811_aktivni values decide tab visibility: NastaveniZasilekPanel.revizualizeTabs()
    // shows a type's tab only when the value is "A".
    zasilkyCheckboxy.setValuesColumnName("p811_aktivni");
    zasilkyCheckboxy.setCaptionsColumnName("p911_popis");
    // The pattern source, the data source and the join columns are all set before the list is
    // added to the form.
    zasilkyCheckboxy.setVzorovyDataSource(PostOfficeDataSource.ciselnikZasilekDataSource());
    zasilkyCheckboxy.setDataSource(PostOfficeDataSource.ciselnikZasilekProStrediskoDataSource());
    zasilkyCheckboxy.setPropojeni("P911_ID", "P911_ID");
    zasilkyCheckboxy.setCaption("Typy zásilek");
    this.getContentPane().add(zasilkyCheckboxy, BorderLayout.CENTER);
  }
}
