/*
 * Listens to a poukazka data source and copies a stredisko address into the sender or receiver
 * columns of the current row. rowAdded takes the stredisko of the current user, while a change of
 * P002_ID takes the newly chosen one; both switch master change off for the copy and back on
 * afterwards. doplneniAdresy first calls initFields, which rebuilds the paired field arrays from
 * the row's P000_TYP, then positions the shared strediska source on the stredisko and copies.
 * Changes to the other watched columns only print a debug message, and the remaining callbacks do
 * nothing.
 */
package cz.solrero.postoffice.korespondence.poukazka.model;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.debug.Debugger;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.PostOfficePredplneni;

import java.util.ArrayList;

public class PoukazkaDataSourceValueChangedListener implements DataSourceValueChangedListener {

  private PoukazkaType poukazkaType = null;

  public PoukazkaDataSourceValueChangedListener(PoukazkaType poukazkaType) {
    this.poukazkaType = poukazkaType;
  }

  public void beforeRowAdded(DataSourceValueChangedEvent e) {
  }

  public void beforeRowDeleted(DataSourceValueChangedEvent e) {
  }

  public void beforeValueChanged(DataSourceValueChangedEvent e) {
  }

  public void reopened(DataSourceValueChangedEvent e) {
  }

  public void rowAdded(DataSourceValueChangedEvent e) {
    DataSource masterSource = (DataSource)e.getSource();
    // Master change stays disabled only for the copy and is switched back on right after it.
    masterSource.setDisableMasterChange(true);
    Object strediskoId = PostOfficePredplneni.getStrediskoProUzivatele();
    doplneniAdresy(masterSource, strediskoId);
    masterSource.setDisableMasterChange(false);

  }

  public void rowDeleted(DataSourceValueChangedEvent e) {
  }

  /**
   * Filled by initFields before each copy and kept between calls; null until the first copy.
   */
  String[] targetFields = null;
  String[] targetDobFields = null;
  String[] sourceFields = null;

  @Override
  public void valueChanged(DataSourceValueChangedEvent e) {

    // Columns not listed here cause no action.
    if (e.getColumn().isIdentifiedBy("P002_ID")) {
      DataSource masterSource = (DataSource)e.getSource();
      masterSource.setDisableMasterChange(true);
      Object strediskoId = masterSource.getActualValue("P002_ID");
      doplneniAdresy(masterSource, strediskoId);
      masterSource.setDisableMasterChange(false);
    } else if (e.getColumn().isIdentifiedBy("P000_CASTKA")) {
      this.changePriceAction();
    } else if (e.getColumn().isIdentifiedBy("P000_TYP")) {
      this.changeTypeAction();
    } else if (e.getColumn().isIdentifiedBy("P910_ID_POUKAZKA")) {
      this.changePoukazkaAction();
    } else if (e.getColumn().isIdentifiedBy("P000_OD_A900_ID_STAT")
        || e.getColumn().isIdentifiedBy("P000_AD_A900_ID_STAT")) {
      this.changeCountryAction();
    }

  }

  private void changePriceAction() {
    Debugger.print("Zmena castky poukazky");
  }

  private void changeTypeAction() {
    Debugger.print("Zmena  typu poukazky");
  }

  private void changePoukazkaAction() {
    Debugger.print("Zmena  poukazky");
  }

  private void changeCountryAction() {
    Debugger.print("Zmena  statu");
  }

  private void doplneniAdresy(DataSource masterSource, Object strediskoId) {
    initFields(masterSource);
    DataSource source = PostOfficeDataSource.strediskaDataSource(false);
    // vysedam podle strediska
    if (!source.setActualRow("P002_ID", strediskoId)) {
      return;
    }
    // Copies value by value, sourceFields[i] into targetFields[i].
    DataSource.copyRowDStoDS(source, masterSource, sourceFields, targetFields);
  }

  void initFields(DataSource masterSource) {
    String adresa = null;
    Object pomTyp = masterSource.getActualValue("P000_TYP");
    // A PP row fills the receiver columns P000_AD_; any other value, PV or null included, fills
    // the sender columns P000_OD_.
    if (pomTyp != null && pomTyp.equals("PP")) {
      adresa = "P000_AD_";
    } else {
      adresa = "P000_OD_";
    }
    DataSource ds = DataSource.createTableDataSource("P000KORESP");
    ArrayList source = new ArrayList();
    ArrayList target = new ArrayList();
    int length = adresa.length();
    // Each P000KORESP column starting with the prefix maps to a P002_ column with the same tail;
    // with P000_OD_, length 8, P000_OD_A900_ID_STAT maps to P002_A900_ID_STAT.
    for (int i = 0; i < ds.getColumnCount(); i++) {
      Column c = ds.getColumn(i);
      String name = c.getColumnName();
      if (name != null) {
        if (name.startsWith(adresa)) {
          target.add(name);
          source.add("P002_" + name.substring(length));
        }
      }

    }
    // Both arrays keep the list order and length, so index i pairs a source with its target.
    targetFields = new String[target.size()];
    sourceFields = new String[source.size()];
    for (int i = 0; i < target.size(); i++) {
      targetFields[i] = (String)target.get(i);
      sourceFields[i] = (String)source.get(i);
    }
  }

}
