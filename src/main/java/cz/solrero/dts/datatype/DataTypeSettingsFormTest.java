/*
 * Minimal settings form with an orange background. factory creates one and binds the given
 * DataType through setDataType, which triggers the inherited setup hook.
 */
package cz.solrero.dts.datatype;

import java.awt.Color;

/**
 * Testovaci formular s nastavenim datatype
 */
public class DataTypeSettingsFormTest extends DataTypeSettingsForm {




    public DataTypeSettingsFormTest() {
        super();

        this.setBackground(Color.ORANGE);

    }



    public static DataTypeSettingsFormTest factory(DataType dataType) {
        DataTypeSettingsFormTest newInstance = new DataTypeSettingsFormTest();
        newInstance.setDataType(dataType);
        return newInstance;

    }


  
   


}
