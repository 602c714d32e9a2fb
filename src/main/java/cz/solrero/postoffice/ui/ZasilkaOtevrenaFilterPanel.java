/*
 * Filters a data source on one column with a checkbox that turns the filter on and two radio
 * buttons that choose "A" (otevrena) or "N" (soukroma). Every state change ends in changeFilter.
 * It resets the column default, removes the panel's filter and saves the enabled flag and the
 * choice under config keys prefixed with kod. When the panel is enabled, it then adds a column =
 * "A"/"N" filter and makes that value the column default. The constructor must set the column name
 * before initizalize, because initizalize looks the column up.
 */
package cz.solrero.postoffice.ui;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.tools.NullLayoutUtil;
import cz.solrero.tools.SPConfigure;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

public class ZasilkaOtevrenaFilterPanel extends FilterPanel implements ActionListener{

    private String columnName = null;
    private JCheckBox check = new JCheckBox("Status");
    private JRadioButton otevrena = new JRadioButton("Otevřená zásilka");
    private JRadioButton soukroma = new JRadioButton("Soukromá zásilka");
    private ButtonGroup buttonGroup = new ButtonGroup();
    private final String VALUE_OTEVRENA = new String("otevrena");
    private final String VALUE_SOUKROMA = new String("soukroma");
    /**
     * Stays -1 until changeFilter first adds a filter. While it is negative, changeFilter takes
     * its first-run branch on every call, and that branch neither removes a filter nor saves the
     * enabled flag.
     */
    private int filterId = -1;
    /**
     * The column default captured in initizalize. It is restored before each filter rebuild, so a
     * disabled filter leaves the column default as it found it.
     */
    Object columnDefaultValue = null;
    /**
     * Holds "A" when otevrena is selected and "N" otherwise; getSelectedValue returns it.
     */
    Object currentValue = null;

    public ZasilkaOtevrenaFilterPanel(String kod, String nazev, DataSource dataSource, String columnName){
        super(kod, nazev, dataSource);
        setColumnName(columnName);
        initizalize();
        initPanel();
    }

    public void initizalize(){
        otevrena.addActionListener(this);
        buttonGroup.add(otevrena);
        soukroma.addActionListener(this);
        buttonGroup.add(soukroma);
        check.setActionCommand("USE");
        check.addActionListener(this);
        // The first changeFilter call happens here with filterId still -1. It selects the stored
        // choice, otevrena when none is stored, and writes "otevrena" to the config only when no
        // value is stored there yet.
        setEnabled(false);
        // Read after setEnabled(false). filterId was still -1 then, so no default had been
        // overwritten and this is the column's own default.
        Column column = getDataSource().getColumn(getColumnName());
        columnDefaultValue = column.getDefaultValue();

    }

    public void initPanel(){
        this.setLayout(null);
        NullLayoutUtil layout =  new NullLayoutUtil(5, 5, 80, 21);
        check.setBounds(layout.nextRectangleHorizontal());
        layout.setWidth(200);
        otevrena.setBounds(layout.nextRectangleVertical());
        soukroma.setBounds(layout.nextRectangleHorizontal());
        this.add(check);
        this.add(otevrena);
        this.add(soukroma);

        // A null layout does not size the panel from its children, so the preferred size is set by
        // hand.
        this.setPreferredSize(new Dimension(350, 54));
    }


    /**
    * Nastaví zda je filtrování povoleno/zakázáno
    */
    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
        // Keeps the checkbox in step when enabled is set from code, as initVals does.
        check.setSelected(enabled);
        otevrena.setEnabled(enabled);
        soukroma.setEnabled(enabled);
        // Runs on every enable or disable, so toggling rebuilds or drops the filter at once.
        changeFilter();
    }

    /**
     * Vrací retzec podmínkz která má byt použita ve filtraci. Navratovy string neobsahuje slovo
     * WHERE a zacina nazvem sloupce po kterem se filtruje.
     */
    public String getFilterString(){
        return "";
    }

    public void setColumnName(String newColumnName) {
        columnName = newColumnName;
    }

    public String getColumnName() {
        return columnName;
    }

     /**
     * Inicializuje komponentu podle ulozene konfigurace
     */
    public void initVals() {
        // Missing keys give null. Any enabled value other than "true", null included, disables the
        // filter.
        String enabled = SPConfigure.getConfig().get(getKod() + ".enabled");
        String value   = SPConfigure.getConfig().get(getKod() + ".value");
        if((enabled != null) && (enabled.equals("true"))){
          setEnabled(true);
        }else{
          setEnabled(false);
        }
        // setSelected fires no ActionEvent, so a choice applied here reaches the data source only
        // at the next changeFilter.
        if(value != null){
            if(value.equals(VALUE_OTEVRENA)){
                otevrena.setSelected(true);
            }else if(value.equals(VALUE_SOUKROMA)){
                soukroma.setSelected(true);
            }
        }
        currentValue = ((otevrena.isSelected())? "A" : "N");

    }

    /**
    * Implementace interface ActionListener
    * <br>slouzi k reakci na zmeny stavu formularoveho prvku FilterPanelu
    */
    public void actionPerformed(ActionEvent e) {
        // changeFilter runs twice per event, once inside setEnabled and once here. Once filterId
        // is set, each run removes the filter before adding it back.
        setEnabled(check.isSelected());
        changeFilter();
    }

    protected void changeFilter(){
        // Example: after the user enables with otevrena, filterId is set. Unchecking then restores
        // the default, removes the filter, stores "false" and skips the add below.
        if(filterId >= 0 ){
            getDataSource().getColumn(getColumnName()).setDefaultValue(columnDefaultValue);
            getDataSource().removeFilter(0, getFilterClass());
            SPConfigure.getConfig().set(getKod() + ".enabled", (isEnabled())? "true":"false");
            currentValue = ((otevrena.isSelected())? "A" : "N");
            if(otevrena.isSelected()){
                SPConfigure.getConfig().set(getKod() + ".value", VALUE_OTEVRENA);
            }else if (soukroma.isSelected()){
                SPConfigure.getConfig().set(getKod() + ".value", VALUE_SOUKROMA);
            }
        }else{
          // First run only: select the saved choice, otevrena when none is saved, and persist
          // otevrena unless a saved value exists.
          String ulozenaHodnota = SPConfigure.getConfig().get(getKod() + ".value");
          if(VALUE_SOUKROMA.equals(ulozenaHodnota)){
              soukroma.setSelected(true);
          }else{
              otevrena.setSelected(true);
          }
          if(ulozenaHodnota == null){
              SPConfigure.getConfig().set(getKod() + ".value", VALUE_OTEVRENA);
          }
        }

        // Adds a filter only when the panel is enabled and one radio is on. For example, soukroma
        // gives currentValue "N", a column = "N" condition and "N" as the column default.
        if(isEnabled() && ((otevrena.isSelected()) || (soukroma.isSelected()))){
            currentValue = ((otevrena.isSelected())? "A" : "N");
            filterId = getDataSource().addFilter(SQLBuilder.getWherePair(getColumnName(), currentValue), getFilterClass());
            getDataSource().getColumn(getColumnName()).setDefaultValue(((otevrena.isSelected())? "A" : "N"));
        }
    }

    public void setTemporary(boolean temporary){
      super.setTemporary(temporary);
    }

    public Object getSelectedValue(){
      // Returns the choice only for an enabled, active, non-temporary filter, and null otherwise.
      if(isEnabled() && isFilterActive() && !isTemporary()){
        return currentValue;
      }else{
        return null;
      }
    }

    public void revalidateFilter(){
      // Re-applies the current state; once filterId is set, this removes and re-adds the filter.
      changeFilter();
    }
}
