/*
 * Prepares the columns of the distinct master list over P149SABLONAUDALOST: P149_ID becomes a
 * hidden primary key filled from a sequence, and P002_ID and P140_ID get pick lists but stay
 * hidden.
 */
package cz.solrero.postoffice.template.model;

import cz.solrero.db.Column;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.postoffice.PostOfficePickList;

public class TemplateEventMasterDSPrepare extends DefaultDataSourcePrepare{
    
    
    public TemplateEventMasterDSPrepare(){
    }

         
    @Override
    public void prepareColumn(Column column,int index){
        super.prepareColumn(column,index);
        if (column.isIdentifiedBy("P149_ID")){
            column.setPrimaryKey(true);
            column.setSequence(true);
            column.setVisible(false);
        }
        else if (column.isIdentifiedBy("P002_ID")){
            column.setPickList(PostOfficePickList.strediskoBezAdresyPickList(true));
            column.setVisible(false);
        }
        else if (column.isIdentifiedBy("P140_ID")){
            column.setPickList(TemplatePLFactory.templatePickList(true));
            column.setVisible(false);
        }
        else if (column.isIdentifiedBy("P141_ID")){
            // P141_ID is the only handled column left visible, shown through a freshly built event
            // pick list that displays P141_NAZEV.
            column.setPickList(TemplatePLFactory.eventPickList(true));
            
        }
    }
}
