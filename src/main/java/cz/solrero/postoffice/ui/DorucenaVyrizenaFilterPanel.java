/*
 * Filters a shared DataSource by delivery state: a checkbox turns filtering on, and three grouped
 * radio buttons choose delivered, returned, or neither. changeFilter always removes the filter of
 * this panel's class first. It then saves the enabled flag and the chosen option under kod. When
 * enabled and not temporary, it adds the SQL from getFilterString. The filter class stays -1
 * unless a caller sets it.
 */
package cz.solrero.postoffice.ui;

import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.tools.SPConfigure;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

public class DorucenaVyrizenaFilterPanel extends FilterPanel implements ActionListener {

    JCheckBox check = new JCheckBox("Doručena/vrácena");
    JRadioButton doruceneRadio = new JRadioButton("Doručené");
    JRadioButton vraceneRadio = new JRadioButton("Vrácené");
    JRadioButton ostatniRadio = new JRadioButton("Ostatní");
    
    ButtonGroup buttonGroup = new ButtonGroup();
    
    /**
     * Tokens saved as the ".value" setting and recognised by initVals.
     */
    public static String VAL_DORUCENE = "dorucene";
    public static String VAL_VRACENE = "vracene";
    public static String VAL_OSTATNI = "ostatni";


    public DorucenaVyrizenaFilterPanel(String kod, String nazev, DataSource dataSource) {
        super(kod, nazev, dataSource);

        initPanel();
    }

    /**
     * Absolute layout: the checkbox sits at x 5, and the radios are stacked at y 5, 25 and 45 just
     * right of it, each 19 pixels high, inside a 350x65 panel.
     */
    public void initPanel() {
        setLayout(null);

        // chekbox na zapinani/vypinani filtrovani
        check.setActionCommand("USE");
        check.setBounds(5, 5, check.getPreferredSize().width, 19);
        check.addActionListener(this);
        check.setOpaque(false);
        
        buttonGroup.add(doruceneRadio);
        buttonGroup.add(vraceneRadio);
        buttonGroup.add(ostatniRadio);
        
        int xPos = check.getPreferredSize().width + 10;
        
        doruceneRadio.setBounds(xPos, 5, doruceneRadio.getPreferredSize().width, 19);
        vraceneRadio.setBounds(xPos, 25, vraceneRadio.getPreferredSize().width, 19);
        ostatniRadio.setBounds(xPos, 45, ostatniRadio.getPreferredSize().width, 19);

        doruceneRadio.addActionListener(this);
        vraceneRadio.addActionListener(this);
        ostatniRadio.addActionListener(this);

        // Delivered is the initial choice, and the panel starts disabled.
        doruceneRadio.setSelected(true);
        
        setEnabled(false);

        add(doruceneRadio);
        add(vraceneRadio);
        add(ostatniRadio);

        add(check);
        this.setPreferredSize(new Dimension(350, 65));
    }

    /**
     * A missing value falls back to delivered, an unknown token keeps the current radio, and only
     * "true" enables. Neither step calls changeFilter, so the saved filter is applied only after
     * an action or revalidateFilter.
     */
    public void initVals() {
        String enabled = SPConfigure.getConfig().get(getKod() + ".enabled", "false");
        String value = SPConfigure.getConfig().get(getKod() + ".value", VAL_DORUCENE);

        if (value.equals(VAL_DORUCENE)) {
            doruceneRadio.setSelected(true);
        }
        else if (value.equals(VAL_VRACENE)) {
            vraceneRadio.setSelected(true);
        }
        else if (value.equals(VAL_OSTATNI)) {
            ostatniRadio.setSelected(true);
        }

        check.setSelected("true".equals(enabled));
        setEnabled("true".equals(enabled));
    }

    /**
     * The delivered and returned branches answer whatever the panel state; the third case yields
     * SQL only while enabled and not temporary, else null.
     */
    public String getFilterString() {
        if (doruceneRadio.isSelected()) {
            return SQLBuilder.getWherePair("P000_DORUCENO", "A");
        }
        else if (vraceneRadio.isSelected()) {
            return SQLBuilder.getWherePair("P000_VRACENO", "A");
        }
        else if (isEnabled() && !isTemporary()) {
            // The flags are also tested for IS NULL, because a comparison with NULL is never true
            // in SQL and such rows would otherwise be lost.
            return "((P000_DORUCENO<>" + 
                        SQLBuilder.getSQLValueFormat("A") + 
                        " OR P000_DORUCENO IS NULL) AND (P000_VRACENO<>" + 
                        SQLBuilder.getSQLValueFormat("A") + 
                        " OR P000_VRACENO IS NULL))";

        }
        else {
            return null;
        }
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        doruceneRadio.setEnabled(enabled);
        vraceneRadio.setEnabled(enabled);
        ostatniRadio.setEnabled(enabled);
    }

    /**
     * Only the radios are disabled; the checkbox stays usable, and the filter is not rebuilt here.
     */
    public void setTemporary(boolean temporary) {
        super.setTemporary(temporary);
        doruceneRadio.setEnabled(! temporary);
        vraceneRadio.setEnabled(! temporary);
        ostatniRadio.setEnabled(! temporary);
    }

    protected void changeFilter() {
        getDataSource().removeFilter(0, getFilterClass());
        SPConfigure.getConfig().set(getKod() + ".enabled", isEnabled() ? "true" : "false");
        if (doruceneRadio.isSelected()) {
            SPConfigure.getConfig().set(getKod() + ".value", "dorucene");
        }
        else if (vraceneRadio.isSelected()) {
            SPConfigure.getConfig().set(getKod() + ".value", "vracene");
        }
        else {
            SPConfigure.getConfig().set(getKod() + ".value", "ostatni");
        }

        if (isEnabled() && !isTemporary()) {
            String filterString = getFilterString();
            if (filterString != null) {
                getDataSource().addFilter(filterString, getFilterClass());
            }
        }
    }

    /**
     * setEnabled in this class does not rebuild the filter, so the checkbox path calls
     * changeFilter explicitly; any radio click rebuilds as well.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand() != null && e.getActionCommand().equals("USE")) {
            JCheckBox chb = (JCheckBox) e.getSource();
            setEnabled(chb.isSelected());
            changeFilter();
        }
        if (e.getSource() instanceof JRadioButton) {
            changeFilter();
        }
    }

    @Override
    public void revalidateFilter(){
        changeFilter();
    }

}
