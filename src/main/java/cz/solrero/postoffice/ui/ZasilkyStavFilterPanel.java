package cz.solrero.postoffice.ui;

import cz.solrero.db.DataSource;
import cz.solrero.tools.NullLayoutUtil;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

public class ZasilkyStavFilterPanel extends FilterPanel implements ActionListener{
  /**
   * Panel showing a single checkbox. The filter methods below have empty bodies, so it never
   * changes the data source.
   */
  private JCheckBox check = new JCheckBox("Stav zásilky");
  private int filterId = -1;

  /**
   * columnName is accepted for the same signature as the other filter panels but is not stored.
   */
  public ZasilkyStavFilterPanel(String kod, String nazev, DataSource dataSource, String columnName) {
    super(kod, nazev, dataSource);
    initialize();
    initPanel();
  }

  private void initialize(){
  }

  private void initPanel(){
    this.setLayout(null);
    this.setPreferredSize(new Dimension(350, 54));
    NullLayoutUtil layout =  new NullLayoutUtil(5, 5, 100, 21);
    check.setBounds(layout.nextRectangleHorizontal());
    this.add(check);
  }


  /**
   * Vrací retzec podmínkz která má byt použita ve filtraci. Navratovy string neobsahuje slovo
   * WHERE a zacina nazvem sloupce po kterem se filtruje.
   */
  public String getFilterString(){
      return "";
  }


  /**
   * Implementace interface ActionListener
   */
  public void actionPerformed(ActionEvent e) {

  }

  /**
   * Nastaví zda je filtrování povoleno/zakázáno
   */
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
  }

  /**
   * No-op, so revalidateFilter has no effect.
   */
  protected void changeFilter(){
  }

  public void revalidateFilter(){
    changeFilter();
  }
}
