/*
 * Form "zasilky.pouziti" with a left-aligned instruction label above a checkbox list. The list is
 * bound straight to the global consignment codelist, with p911_popis as each caption and
 * p911_aktivni as each checked value.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.db.template.TemplForm;
import cz.solrero.db.ui.CheckBoxPanel;
import cz.solrero.postoffice.PostOfficeDataSource;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class NastaveniZasilekPouziti extends TemplForm {
  JPanel jPanel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  CheckBoxPanel zasilkyCheckboxy = new CheckBoxPanel();
  FlowLayout flowLayout1 = new FlowLayout();
    
  /**
   * Any exception from jbInit() is only printed, so a failed setup leaves a partly built form.
   */
  public NastaveniZasilekPouziti() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  private void jbInit() throws Exception {
    this.setId("zasilky.pouziti");
    this.setCaption("Použití aplikace");    
    this.setIconFromFile("/resource/img/postoffice16.png");
    this.getContentPane().setLayout(new BorderLayout());

    jLabel1.setText("Vyberte z uvedené nabídky typy zásilek, které budete v aplikaci používat. ");
    jPanel1.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    this.getContentPane().add(jPanel1, BorderLayout.NORTH);
    jPanel1.add(jLabel1, null);

    zasilkyCheckboxy.setId("zasilky.pouziti.checkboxy");
    // Ticking a box changes p911_aktivni in the global codelist, which is the list the consignment
    // settings panel walks to hide its per-type tabs.
    zasilkyCheckboxy.setValuesColumnName("p911_aktivni");
    zasilkyCheckboxy.setCaptionsColumnName("p911_popis");
    zasilkyCheckboxy.setDataSource(PostOfficeDataSource.ciselnikZasilekDataSource());
    zasilkyCheckboxy.setCaption("Použití aplikace");
    this.getContentPane().add(zasilkyCheckboxy, BorderLayout.CENTER);
  }
}
