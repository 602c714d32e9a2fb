/*
 * Limits a DataSource to messages of one type, chosen by two grouped radio buttons and switched on
 * by a checkbox. Every change goes through changeFilter. It removes the condition previously
 * registered under this panel's filter class and stores the on/off state and the chosen type in
 * SPConfigure under the panel code. A new condition is registered only while the filter is enabled
 * and not temporary. initVals restores the stored state and applies it.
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

/** Filtrační panel pro výběr zobrazení jen vybraného typu zprávy */
public class TypZpravyFiltrPanel extends FilterPanel implements ActionListener {
  JCheckBox check = new JCheckBox("Typ zprávy");
  
  JRadioButton emailRadio = new JRadioButton("Email");
  JRadioButton REPRadio = new JRadioButton("REP");
  
  ButtonGroup buttonGroup = new ButtonGroup();
  
  public static String VAL_EMAIL = "email";
  public static String VAL_REP = "rep";
  
  public TypZpravyFiltrPanel(String kod, String nazev, DataSource dataSource) {
    super(kod, nazev, dataSource);
    initPanel();
  }
  
  public void initPanel() {
    setLayout(null);
    
    check.setActionCommand("USE");
    check.setBounds(5, 5, check.getPreferredSize().width, 19);
    check.addActionListener(this);
    
    buttonGroup.add(emailRadio);
    buttonGroup.add(REPRadio);
    
    // Radios sit 10 px past the checkbox's preferred width; a 90 px checkbox puts them at x 100,
    // email at y 5 and REP at y 25.
    int xPos = check.getPreferredSize().width + 10;
    
    emailRadio.setBounds(xPos, 5, emailRadio.getPreferredSize().width, 19);
    REPRadio.setBounds(xPos, 25, REPRadio.getPreferredSize().width, 19);
    
    emailRadio.addActionListener(this);
    REPRadio.addActionListener(this);
    
    // Email is the default, so a stored value other than email or rep leaves it selected in
    // initVals.
    emailRadio.setSelected(true);
    
    // Starting disabled also unchecks the checkbox and disables both radios.
    setEnabled(false);
    
    add(emailRadio);
    add(REPRadio);
    add(check);
    
    setPreferredSize(new Dimension(350, 65));
  }
  
  /** Nastavení aktuálních hodnot filtru podle konfigurace */
  public void initVals() {
    // načtení předchozího nastavení
    String enabled = SPConfigure.getConfig().get(getKod() + ".enabled", "false");
    String value = SPConfigure.getConfig().get(getKod() + ".value", VAL_EMAIL);
    
    if(value.equals(VAL_EMAIL)) {
      emailRadio.setSelected(true);
    } else if(value.equals(VAL_REP)) {
      REPRadio.setSelected(true);
    }
    // Only a stored "true" enables the filter; a missing key falls back to false.
    setEnabled("true".equals(enabled));
    changeFilter();
  }
  
  public void revalidateFilter() {
  }
  
  /** Vytvoření filtru jako řetězce pro datový subsystém */
  public String getFilterString() {
    // Email maps to code EP and REP to REPP in column P000_TYP. With neither radio selected and
    // the filter active, both codes are excluded, each inequality paired with IS NULL because an
    // SQL comparison with NULL is not true and rows without a type would be dropped; otherwise
    // null means no condition.
    if(emailRadio.isSelected()) {
      return SQLBuilder.getWherePair("P000_TYP", "EP");
    } else if(REPRadio.isSelected()) {
      return SQLBuilder.getWherePair("P000_TYP", "REPP");
    } else {
      // není vybrán žádný typ zprávy
      if(isEnabled() && !isTemporary()) {
        // zobrazí se zprávy ostatních typů
        return "(" + "(" + "P000_TYP" + "<>" + SQLBuilder.getSQLValueFormat("EP") + " OR " + "P000_TYP" + " IS NULL)" + 
          " AND " +
          "(" + "P000_TYP" + "<>" + SQLBuilder.getSQLValueFormat("REPP") + " OR " + "P000_TYP" + " IS NULL)" +
          ")";
      } else {
        return null;
      }
    }
  }
  
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    
    emailRadio.setEnabled(enabled);
    REPRadio.setEnabled(enabled);
    
    // Keeps the checkbox in step when setEnabled is called from code rather than by a click.
    check.setSelected(enabled);
  }
  
  public void setTemporary(boolean temporary) {
    super.setTemporary(temporary);
    
    // A later setEnabled(true) enables the radios again even while temporary, so the outcome
    // depends on call order.
    emailRadio.setEnabled(!temporary);
    REPRadio.setEnabled(!temporary);
  }
  
  /** Změna nastaveného filtru */
  protected void changeFilter() {
    // Removing first stops conditions from piling up over repeated changes.
    getDataSource().removeFilter(0, getFilterClass());
    // nastavení hodnoty do registru
    SPConfigure.getConfig().set(getKod() + ".enabled", isEnabled() ? "true" : "false");
    if(emailRadio.isSelected()) {
      SPConfigure.getConfig().set(getKod() + ".value", VAL_EMAIL);
    } else if(REPRadio.isSelected()) {
      SPConfigure.getConfig().set(getKod() + ".value", VAL_REP);
    } else {
      SPConfigure.getConfig().set(getKod() + ".value", "ostatni");
    }
    
    if(isEnabled() && !isTemporary()) {
      String filterString = getFilterString();
      
      // Null is returned only when no radio is selected and the filter is inactive or temporary,
      // and then nothing is added.
      if(filterString != null) {
        getDataSource().addFilter(filterString, getFilterClass());
      }
    }
  }
  
  /** Detekce stisknutého tlačítka a reakce programu */
  public void actionPerformed(ActionEvent e) {
    if(e.getActionCommand() != null) {
      // Radios keep their default action command, their text, so only the checkbox sends USE; any
      // radio click is refiltered by the second check below.
      if(e.getActionCommand().equals("USE")) {
        JCheckBox chb = ((JCheckBox)e.getSource());
        
        setEnabled(chb.isSelected());
        changeFilter();
      }
    }
    
    if(e.getSource() instanceof JRadioButton) {
      changeFilter();
    }
  }
}
