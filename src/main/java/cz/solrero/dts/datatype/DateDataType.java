/*
 * Column type that parses the first source value into a Date using a SimpleDateFormat pattern,
 * starting from dd.MM.yyyy. The pattern can be replaced from Settings under the key "format"
 * through setup, which DataType.setSettings calls. It can also be replaced by the inner
 * DateTypeForm, whose combo box lists three patterns and whose apply copies the chosen one into
 * this type. The form and its combo model are each built once per instance and reused. Source
 * column limits are fixed at zero to one whatever the setters say.
 */
package cz.solrero.dts.datatype;

import cz.solrero.dts.rowtransformer.RowTransformConvertorCallback;
import cz.solrero.tools.Record;
import cz.solrero.tools.Settings;

import java.awt.BorderLayout;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Datum
 */
public class DateDataType extends DataType implements RowTransformConvertorCallback {






    /**
     * Klic formatu data v nastaveni
     */
    public static final String SETTINGS_KEY_FORMAT = "format";

    /**
     * Default format
     */
    public static final String DEFAULT_FORMAT = "dd.MM.yyyy";


    private DefaultComboBoxModel selectedFormatDateModel = null;




    private DataTypeSettingsForm form = null;

    /**
     * Nastaveni formatu
     */
    private String dateFormat = DEFAULT_FORMAT;



    public DateDataType() {
        super();
    }



    public Object merge(Object[] value) {
        // A null or empty array, a null first value or an empty string all give null before any
        // parsing.
        if(value == null || value.length == 0 || value[0] == null || ((value[0] instanceof String) && value[0].equals("")) ) return null;

        // Date values pass through unchanged, with no formatting.
        if(value[0] instanceof Date) {
            return (Date)value[0];
        }

        // nejprve ziskam format definovany v tomto datatype
        String selectedFormat = this.getDateFormat();
        if(selectedFormat == null) {
            // Reached only if setDateFormat(null) was called, since the field starts at
            // DEFAULT_FORMAT.
            return null;
        }

        SimpleDateFormat format = new SimpleDateFormat(selectedFormat);
        Date ret = null;
        try {

            // A parse failure, or a first value that is not a String (e.g. an Integer), is caught
            // below. The stack trace is printed and null is returned.
            ret = format.parse((String)value[0]);

        } catch(Exception formate) {
            formate.printStackTrace();
        }

        return ret;
    }



    public int getMaxSourceColumns() {
        // Overrides ignore the inherited fields, so setMaxSourceColumns and setMinSourceColumns
        // have no effect on this type.
        return 1;
    }




    public int getMinSourceColumns() {
        return 0;
    }





    /**
     * Vraci formular
     *
     * @return DataTypeSettingsForm
     */
    public DataTypeSettingsForm getForm() {

        // Created on first use and kept, so later calls return the same panel with its current
        // selection.
        if(form == null) form = new DateTypeForm(this);
        return form;
    }



    /**
     * String
     * 
     * @return String
     */
    public String getDateFormat() {
        return dateFormat;
    }

    



    public void setup(Settings setting) {
        if(setting == null) return;
        // zistim format ze settings
        Object pom = setting.get(SETTINGS_KEY_FORMAT);
        // A missing or non-String value leaves the current pattern as it is.
        if(pom == null || !(pom instanceof String)) return;
        this.setDateFormat((String)pom);        
    }



    private ComboBoxModel getSelectedFormatDateModel() {
        // Built once per DateDataType, so every form of this instance shares the same three
        // entries and selection model.
        if(this.selectedFormatDateModel == null) {
            this.selectedFormatDateModel = new DefaultComboBoxModel();
            selectedFormatDateModel.addElement(newDateRecord("dd.MM.yyyy"));
            selectedFormatDateModel.addElement(newDateRecord("yyyy.MM.dd"));
            selectedFormatDateModel.addElement(newDateRecord("yyyy-MM-dd"));
        }
        return this.selectedFormatDateModel;
    }




    private Record newDateRecord(String formatString) {
        SimpleDateFormat f = new SimpleDateFormat(formatString);
        // Pairs the pattern, which apply later reads back as the key, with the current time
        // formatted in that same pattern.
        return new Record(formatString, f.format(Calendar.getInstance().getTime()));
    }


    public void setDateFormat(String format) {
        this.dateFormat = format;
    }





    /**
     * Formular pro nastaveni tohoto typu sloupce
     */
    class DateTypeForm extends DataTypeSettingsForm {


        private DateDataType dataType = null;
        private JComboBox comboBox = null;


        public DateTypeForm(DateDataType dataType) {
            super();

            this.dataType = dataType;
            initGUI();

            if(dataType != null && dataType.getDateFormat() != null) {
                // Selection is done with a fresh Record holding the pattern, so it relies on
                // Record equality with the model entries to find the match.
                this.getComboBox().setSelectedItem(new Record(dataType.getDateFormat()));
            }
        }


        private void initGUI() {
            this.setLayout(new BorderLayout());
            this.add(getComboBox());
        }



        public JComboBox getComboBox() {
            if(comboBox == null) {
                comboBox = new JComboBox();
                // Uses the enclosing instance's model. That is the same object as the dataType
                // field when the form is built by getForm.
                comboBox.setModel(DateDataType.this.getSelectedFormatDateModel());
            }
            return comboBox;
        }


        public boolean apply() throws Exception {

            if(dataType == null) return false;
            Object pom = getComboBox().getSelectedItem();
            // A null or non-Record selection returns false and leaves the pattern unchanged.
            if(pom == null || !(pom instanceof Record)) return false;
            dataType.setDateFormat((String)((Record)pom).key);
            return true;


        }

    }




}
