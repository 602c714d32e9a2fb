/*
 * Prepares the full P149SABLONAUDALOST rows: P149_ID becomes the hidden primary key filled from a
 * sequence, P002_ID and P141_ID are hidden, and P140_ID is shown through a newly built template
 * combo pick list; the other columns keep their defaults.
 */
package cz.solrero.postoffice.template.model;

import cz.solrero.db.Column;
import cz.solrero.db.DefaultDataSourcePrepare;

public class TemplateEventDetailDSPrepare extends DefaultDataSourcePrepare{
    
    
    public TemplateEventDetailDSPrepare(){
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
            column.setVisible(false);
        }
        else if (column.isIdentifiedBy("P140_ID")){
            column.setPickList(TemplatePLFactory.templatePickList(true));
        }
        else if (column.isIdentifiedBy("P141_ID")){
            column.setVisible(false);
        }
    }
}
