/*
 * Column setup for the P141UDALOST event data source: after the default preparation, P141_ID
 * becomes the hidden primary key and the other columns keep their defaults.
 */
package cz.solrero.postoffice.template.model;

import cz.solrero.db.Column;
import cz.solrero.db.DefaultDataSourcePrepare;

public class EventDSPrepare extends DefaultDataSourcePrepare{
    
    
    public EventDSPrepare(){
    }

         
    @Override
    public void prepareColumn(Column column,int index){
        super.prepareColumn(column,index);
        if (column.isIdentifiedBy("P141_ID")){
            column.setPrimaryKey(true);
            column.setVisible(false);
        }
	
    }
}
