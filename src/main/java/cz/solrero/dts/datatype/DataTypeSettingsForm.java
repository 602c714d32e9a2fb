/*
 * Base Swing panel for editing one DataType's settings. setDataType stores the type and then calls
 * the setup hook, which subclasses override to fill the panel. apply runs verify and reports its
 * result. Here both accept everything.
 */
package cz.solrero.dts.datatype;

import javax.swing.JPanel;

/**
 * Formular s nastavenim datatype
 */
public class DataTypeSettingsForm extends JPanel {


    private DataType dataType;



    public DataTypeSettingsForm() {
        super();
    }


    public void setup(DataType type) {

    }



    public boolean verify() throws Exception {
        return true;
    }


    public boolean apply() throws Exception {

        if(!verify()) return false;
        return true;

    }




    public void setDataType(DataType type) {
        this.dataType = type;
        setup(dataType);
    }


    public DataType getDataType() {
        return dataType;
    }



   


}
