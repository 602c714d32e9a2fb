/*
 * Shows a DBComplexTable over VykPocDSFactory.sheetCategorieDS(idSheet, idType) inside a border
 * titled with the given name. The data source allows no new lines, and when canEdit is false it
 * allows no editing.
 */
package cz.solrero.postoffice.vykpoc;

import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.model.VykPocDSFactory;
import cz.solrero.ui.SPBorderFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

public class TypZasilkyPanel extends JPanel{

 private String nameType;
 private Object idType;
 private Object idSheet;
 private DBComplexTable tableCategory;
 private boolean canEdit;

 public TypZasilkyPanel(String name, Object idType, Object idSheet, boolean canEdit){
    this.nameType = name;
    this.idType = idType;
    this.idSheet = idSheet;
    this.canEdit = canEdit;
    initialization();
    initializationUI();
 }

 private void initialization(){
    // The table key includes idType, so each type gets its own key; idType must be non-null.
    tableCategory = new DBComplexTable("dbcomplextable.vykpoc.typ.zasilky" + this.idType.toString());

    DataSource dataSource = VykPocDSFactory.sheetCategorieDS(idSheet, idType);
    dataSource.setMaxNewLinesCount(0);
    dataSource.setVysedniKdyzNejdeEditovat(true);
    if(!canEdit){
      dataSource.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
    }
    try{
      tableCategory.setDataSource(dataSource);
    }catch(Exception e){
      // If binding fails, the error is printed and the panel is still built.
      e.printStackTrace();
    }
 }

 private void initializationUI(){
    this.setPreferredSize(new Dimension(200, 200));
    this.setLayout(new BorderLayout());
    this.setBorder(SPBorderFactory.createStrokeTitled(nameType));
    this.add(tableCategory, BorderLayout.CENTER);
 }
}
