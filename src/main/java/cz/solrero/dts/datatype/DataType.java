package cz.solrero.dts.datatype;

import cz.solrero.dts.convertor.MagicTypeConvertor;
import cz.solrero.dts.rowtransformer.RowTransformConvertorCallback;
import cz.solrero.tools.Settings;

/**
 * Jeden ze zakladnich stolpcu z ktereho
 * se buduje export
 */
public class DataType implements Cloneable, RowTransformConvertorCallback {






    /**
     * Tridni atribut
     */
    private Class type;

    /**
     * Typova specifikace foramtovani (regexp, date format)
     */
    private String flavor;


    /**
     * Minimalni pocet zdrojovych sloupcu pro rozbaleni
     */
    private int minSourceColumns = 1;

    /**
     * Maximalni pocet zdrojovych sloupcu pro rozbalen
     */
    private int maxSourceColumns = -1;

    /**
     * Settings formular
     */
    private DataTypeSettingsForm form;

    /**
     * Nastaveni
     */
    private Settings settings;



    /**
     * Novy datatype
     */
    public DataType() {

    }

    public DataType(Class newType, String newFlavor) {
        setType(newType);
        setFlavor(newFlavor);
    }


    public DataType(Class newType) {
        setType(newType);        
    }


    // get set

    public String getFlavor() {
        return flavor;
    }

    public DataTypeSettingsForm getForm() {
        return form;
    }

    public int getMaxSourceColumns() {
        return maxSourceColumns;
    }

    public int getMinSourceColumns() {
        return minSourceColumns;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setType(Class type) {
        this.type = type;
    }

    public void setFlavor(String flavor) {
        this.flavor = flavor;
    }

    public void setForm(DataTypeSettingsForm form) {
        this.form = form;
    }

    public void setMaxSourceColumns(int maxSourceColumns) {
        this.maxSourceColumns = maxSourceColumns;
    }

    public void setMinSourceColumns(int minSourceColumns) {
        this.minSourceColumns = minSourceColumns;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
        // Storing settings always calls setup, and subclasses read their options there. Null is
        // passed on too, so overrides must handle it.
        setup(this.settings);
    }



    /**
     * Vzdy zavolat
     */
    public void setup(Settings setting) {

    }


    /**
     * Vrati typ
     *
     * @return Class
     */
    public Class<Object> getType() {
        return this.type;
    }


    /**
     * Template metoda
     * Spravne by sem mela byt implementace magicke
     * konverze
     *
     * @param toMerge Object[]
     */
    public Object merge(Object[] toMerge) {
        // The base behaviour converts only the first source value to this type and ignores the
        // remaining columns.
        Object ret = (toMerge != null && toMerge.length > 0) ? toMerge[0] : null;
        return convertMagic(ret);
    }


    /**
     * Magicka konverze
     *
     * @param input Object
     * @return Object
     */
    public Object convertMagic(Object input)  {
        // Any conversion failure becomes null, so callers cannot tell bad input from empty input.
        try {
            return MagicTypeConvertor.convert(input, this);
        } catch(Exception convertob) {
            // nic, vratim nulu
            return null;
        }
    }






    /**
     * This is a shallow copy, so the form and settings objects are shared with the clone.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch(CloneNotSupportedException cloneOb) {
            cloneOb.printStackTrace();
            return null;
        }
    }





}
