/*
 * Column setup for the P140SABLONA template data source: after the default preparation, P140_ID
 * becomes the hidden primary key, which the template pick list returns as its value.
 */
package cz.solrero.postoffice.template.model;

import cz.solrero.db.Column;
import cz.solrero.db.DefaultDataSourcePrepare;

public class TemplateDSPrepare extends DefaultDataSourcePrepare{
    
    
    public TemplateDSPrepare(){
    }

         
    @Override
    public void prepareColumn(Column column,int index){
        super.prepareColumn(column,index);
        if (column.isIdentifiedBy("P140_ID")){
            column.setPrimaryKey(true);
            column.setVisible(false);
        }
    }
}
