/*
 * Builds an edit menu in which every item is a field, labelled and added by jbInit, which each
 * constructor calls after the superclass constructor has run. Separately, setVlosit stores a
 * Boolean option in the options map under the VLOZIT key.
 */
package cz.solrero.ui;

import java.util.HashMap;

import javax.accessibility.Accessible;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;

public class DefaultEditMenu extends JMenu implements Accessible, MenuElement {
  JMenuItem jMenuItem2 = new JMenuItem();
  JMenuItem jMenuItem3 = new JMenuItem();
  JMenuItem jMenuItem4 = new JMenuItem();
  JMenuItem jMenuItem12 = new JMenuItem();
  JMenuItem jMenuItem13 = new JMenuItem();
  JMenuItem jMenuItem14 = new JMenuItem();
  JMenuItem jMenuItem15 = new JMenuItem();
  JMenuItem jMenuItem16 = new JMenuItem();
  /**
   * Holds option flags keyed by VLOZIT. Because a HashMap keeps one entry per key, a later
   * setVlosit call replaces the earlier value.
   */
  HashMap options=new HashMap();
  public  Integer VLOZIT=new Integer(1);
  public DefaultEditMenu() {
    jbInit();
  }
  public DefaultEditMenu(String text) {
    super(text);
    jbInit();
  }
  public DefaultEditMenu(Action action) {
    super(action);
    jbInit();
  }
  public DefaultEditMenu(String text, boolean selected){
    super(text,selected);
    jbInit();
  }


  /**
   * The order of the add calls is the order shown in the menu: three items, a separator, one item,
   * a separator, then four items. The final setText replaces any label passed to the String
   * constructors.
   */
  public void jbInit() {
    jMenuItem2.setText("Předchozí");
    jMenuItem3.setText("Následující");
    jMenuItem15.setText("Na začátek");
    jMenuItem16.setText("Na konec");
    jMenuItem4.setText("Nový");
    jMenuItem12.setText("Upravit");
    jMenuItem13.setText("Odstranit");
    jMenuItem14.setText("Uložit");
    add(jMenuItem4);
    add(jMenuItem12);
    add(jMenuItem13);
    addSeparator();
    add(jMenuItem14);
    addSeparator();
    add(jMenuItem2);
    add(jMenuItem3);
    add(jMenuItem15);
    add(jMenuItem16);
    setText("Úpravy");
  }
/**
 * Uloží do voleb, zda zobrazit možnosti pro vkládání nových dat (vložit,editovat,smazat)
 * Přijímá typ boolean - true zobrazit; false nezobrazovat
 */
  public void setVlosit(boolean sel){
    options.put(VLOZIT,new Boolean(sel));
  }
}
