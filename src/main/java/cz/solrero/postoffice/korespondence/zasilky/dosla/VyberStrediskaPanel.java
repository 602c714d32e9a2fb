/*
 * Lets the user narrow received shipments to one centre. A checkbox enables a combo box that is
 * bound to a private one-row data source with an integer column "Stredisko", whose pick list is
 * the centres. Ticking the checkbox or picking a centre calls nastavDeleniNaStrediska. That method
 * replaces filter group 5 of the received-shipments data source with a condition on
 * P002_ID_DOSLAKOMU. It also sets that column's default for new rows and locks the column against
 * editing while the division is on. Unticking the checkbox also reopens the data source hard.
 */
package cz.solrero.postoffice.korespondence.zasilky.dosla;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.PickList;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.ui.DBComboBox;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.PostOfficePickList;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.border.Border;

/**
 * Panel pro vyber strediska, podle ktereho se filtruji dosle zasilky.
 */
public class VyberStrediskaPanel extends TemplForm
                                 implements DataSourceValueChangedListener,
                                    ActionListener  {

  /**
   * The checkbox state decides every result: with it unticked, the id, the filter and the
   * parameter string all fall back to null.
   */
  JCheckBox delitStrediskaCheckBox = new JCheckBox();
  Border border1;
  DBComboBox dBComboBox1 = new DBComboBox();
  DataSource dataSource = null;
  Object defaultStredisko = null;

  public VyberStrediskaPanel() {
    try{
      jbInit();
    } catch ( Exception e ){
      e.printStackTrace();
    }
  }

  /**
   * The server starts with one row holding null, so the combo box starts empty. The panel
   * registers as listener, so picking a centre reaches valueChanged.
   */
  private void initDataSource(){
    SimpleDataServer server = new SimpleDataServer();
    dataSource = new DataSource( server );
    server.add( new Integer[]{null} );
    dataSource.killEditMode();
    Column column = new Column();
    column.setColumnName("Stredisko");
    column.setColumnClass( Integer.class );
    column.setPickList(
        PostOfficePickList.strediskoBezAdresyPickList(false) );
    dataSource.addColumn( column );
    dataSource.addDataSourceValueChangedListener(this);
  }

  private void jbInit() throws Exception {
    FlowLayout flowLayout = new FlowLayout(FlowLayout.LEADING);

    border1 = BorderFactory.createEmptyBorder(0,10,0,0);
    this.getContentPane().setLayout(flowLayout);
    this.delitStrediskaCheckBox.setText("Zobrazit pouze z\u00e1silky pro vybran\u00e9 st\u0159edisko");
    this.setBorder(border1);
    dBComboBox1.setPreferredSize(new Dimension(260, 19));
    // The combo box stays disabled until the checkbox is ticked.
    dBComboBox1.setEnabled(false);
    delitStrediskaCheckBox.addActionListener(this);
    this.getContentPane().add(delitStrediskaCheckBox, null);
    this.getContentPane().add(dBComboBox1, null);
    this.setPreferredSize(new Dimension(300, 33));
    this.setMinimumSize(new Dimension(300, 33));
    this.setMaximumSize(new Dimension(300, 33));
    // The data source must exist before the combo box is bound to its "Stredisko" field.
    initDataSource();
    dBComboBox1.setDataSourceField(
        this.dataSource,
        "Stredisko"
    );
  }

  /**
   * Only valueChanged reacts to data source events; this and the other listener methods do
   * nothing.
   */
  public void beforeRowAdded( DataSourceValueChangedEvent e ){
  }

  public void beforeRowDeleted( DataSourceValueChangedEvent e ){
  }

  public void beforeValueChanged( DataSourceValueChangedEvent e ){
  }

  public void reopened( DataSourceValueChangedEvent e ){
  }

  public void rowAdded( DataSourceValueChangedEvent e ){
  }

  public void rowDeleted( DataSourceValueChangedEvent e ){
  }

  /**
   * Metoda vezme aktualni datasource pro dosle zasilky, nastavi jeji filtry a column
   * dle hodnot z formulare.
   */
  public void nastavDeleniNaStrediska(){
    DataSource ds = PostOfficeDataSource.postovniZasilkyDosla();
    // Group 5 is cleared before the new filter is added, so repeated calls keep one centre
    // condition. For example, ticked with centre 3 gives a where-pair on P002_ID_DOSLAKOMU with 3,
    // default 3 and a locked column. Unticked gives a null filter, a null default and an editable
    // column.
    ds.getDataServer().clearAllFilters( 5 );
    ds.addFilter( getVyberStrediskaFilter(),5 );
    ds.getColumn( "P002_ID_DOSLAKOMU" ).setDefaultValue( getSelectedStrediskoId() );
    ds.getColumn( "P002_ID_DOSLAKOMU" ).setEditable( !isDelitNaStrediska() );
  }

  /**
   * Callback funkce pri zmene hodnot v datasource. Nastavi filtr, defaltni
   * hodnotu strediska pro novou radku a pri deleni na strediska zakaze jeho editaci.
   */
  public void valueChanged( DataSourceValueChangedEvent e ){
    nastavDeleniNaStrediska();
  }

  public void actionPerformed(ActionEvent e) {
    if ( e.getSource() == delitStrediskaCheckBox ){
      dBComboBox1.setEnabled( delitStrediskaCheckBox.isSelected() );
      nastavDeleniNaStrediska();
      // A hard reopen is done only on unticking.
      if ( !delitStrediskaCheckBox.isSelected()){
        DataSource ds = PostOfficeDataSource.postovniZasilkyDosla();
        try {
          ds.reopenHard();
        } catch ( Exception ex ){
          ex.printStackTrace();
        }
      }
    }
  }

  public boolean isDelitNaStrediska(){
    return delitStrediskaCheckBox.isSelected();
  }

  public Object getSelectedStrediskoId(){
    if ( isDelitNaStrediska()){
      // The id is read from column 0 of the single row.
      return dataSource.getActualValue( 0 );
    } else {
      return null;
    }
  }

  public String getSelectedStrediskoParamString(){
    // Returns the pick list's display text for the selected id. When not dividing by centre, that
    // id is null.
    PickList pl = PostOfficePickList.strediskoBezAdresyPickList(false);
    return pl.getShowValueFor( getSelectedStrediskoId() );
  }

  public String getVyberStrediskaFilter(){
    // The condition is built from the same single-row value that getSelectedStrediskoId returns.
    if ( isDelitNaStrediska()){
      return SQLBuilder.getWherePair( "P002_ID_DOSLAKOMU",
          dataSource.getActualValue( 0 ) );
    } else {
      return null;
    }
  }

}
