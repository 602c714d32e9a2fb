/*
 * Settings panel for the franking module that writes each change straight to the SPConfigure
 * configuration and offers static getters that read it back. Every checkbox carries its
 * configuration key as its action command, so one handler serves them all, while the two text
 * fields hold the weighing interval in whole seconds and the autosend delay in decimal seconds.
 * The constructor runs jbInit, which places the components, attaches this object as action and
 * document listener and then loads the stored values. FrankovaciModulSettings reads the same keys
 * through the static getters.
 */
package cz.solrero.postoffice.frankovaci;

import cz.solrero.tools.SPConfigure;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class FrankovaciModulSettingsPanel extends JPanel implements ActionListener, DocumentListener
{
  /**
   * Configuration keys shared with FrankovaciModulSettings; each checkbox key is also that
   * checkbox's action command, which initValue and storeValue use to find its entry.
   */
  public static String FRANKING_MODULE_AUTOSAVE_ZASILKY = "franking.module.autosave.zasilky";
  public static String FRANKING_MODULE_SHOW_WARNING_MESSAGE = "franking.module.show.warning.message";
  public static String FRANKING_MODULE_AUTOSEND_VALUE = "franking.module.autosend.value";
  public static String FRANKING_MODULE_AUTOSEND_INTERVAL = "franking.module.autosend.interval";
  public static String FRANKING_MODULE_AUTOGET_WEIGHT = "franking.module.autoget.weight";
  public static String FRANKING_MODULE_WEIGHING_INTERVAL = "franking.module.weighing.interval";
  public static String FRANKING_MODULE_WEIGHING_INVERT_SCALE = "franking.module.weighing.invert.scale";
  public static String FRANKING_MODULE_SAVE_IMPORTED_ORDER = "franking.module.save.imported.order";
  
  public FrankovaciModulSettingsPanel()
  {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  
  private void jbInit() throws Exception
  {
    // With a null layout every component is placed only by the absolute bounds set below.
    this.setLayout(null);
    jCheckBox1.setText("Automaticky ukládat zásilky po vyfrankování hodnoty");
    jCheckBox1.setActionCommand(FRANKING_MODULE_AUTOSAVE_ZASILKY);
    jCheckBox1.setBounds(new Rectangle(12, 9, 352, 23));
    jCheckBox1.addActionListener(this);
    jCheckBox2.setText("Automaticky odesílat hodnotu výplatného na výplatní stroj");
    jCheckBox2.setBounds(new Rectangle(12, 53, 331, 23));
    jCheckBox2.setActionCommand(FRANKING_MODULE_AUTOSEND_VALUE);
    jCheckBox2.addActionListener(this);
    jCheckBox3.setText("Automaticky načítat hmotnost z váhy");
    jCheckBox3.setActionCommand(FRANKING_MODULE_AUTOGET_WEIGHT);
    jCheckBox3.setBounds(new Rectangle(12, 98, 241, 23));
    jCheckBox3.addActionListener(this);
    intervalLabel1.setToolTipText("");
    intervalLabel1.setText("Interval načítání hmotnosti");
    intervalLabel1.setBounds(new Rectangle(34, 124, 129, 15));
    intervalField.setText("");
    intervalField.setBounds(new Rectangle(161, 122, 32, 20));
    intervalField.addActionListener(this);
    // From here on every edit of intervalField calls storeValue through the document listener.
    intervalField.getDocument().addDocumentListener(this);
    intervalLabel2.setText("s");
    // intervalLabel2 sits at y 79 beside prodlevaField, while jLabel2 at y 124 sits beside
    // intervalField.
    intervalLabel2.setBounds(new Rectangle(217, 79, 22, 15));
    jCheckBox4.setText("Používat režim odvažování ze stohu");
    jCheckBox4.setBounds(new Rectangle(12, 143, 203, 23));
    jCheckBox4.setActionCommand(FRANKING_MODULE_WEIGHING_INVERT_SCALE);
    jCheckBox4.addActionListener(this);
    jCheckBox5.setText("<html>Importované adresy ukládat v pořádí, v jakém byly naimportovány (musí<br>být nastaveno před provedením importu)</html>");
    jCheckBox5.setBounds(new Rectangle(12, 169, 435, 28));
    jCheckBox5.setActionCommand(FRANKING_MODULE_SAVE_IMPORTED_ORDER);
    jCheckBox5.addActionListener(this);
    jCheckBox6.setText("Vypsat upozornění, pokud zásilka nemohla být uložena");
    jCheckBox6.setBounds(new Rectangle(12, 31, 302, 23));
    jCheckBox6.setActionCommand(FRANKING_MODULE_SHOW_WARNING_MESSAGE);
    jCheckBox6.addActionListener(this);
    jLabel1.setToolTipText("");
    jLabel1.setText("Prodleva odesílání výplatného");
    jLabel1.setBounds(new Rectangle(34, 79, 154, 15));
    // Set before the document listener is attached, so this text triggers no store; initValue
    // later replaces it with the stored or default value in Java's format, e.g. 1.5.
    prodlevaField.setText("1,5");
    prodlevaField.setBounds(new Rectangle(181, 77, 32, 20));
    prodlevaField.addActionListener(this);
    prodlevaField.getDocument().addDocumentListener(this);
    jLabel2.setText("s");
    jLabel2.setBounds(new Rectangle(197, 124, 22, 15));
    add(jCheckBox1, null);
    add(jCheckBox2, null);
    add(jCheckBox6, null);
    add(jCheckBox3, null);
    add(intervalLabel1, null);
    add(jCheckBox4, null);
    add(jLabel1, null);
    add(prodlevaField, null);
    add(intervalLabel2, null);
    add(jCheckBox5, null);
    add(intervalField, null);
    add(jLabel2, null);
    
    //inicializace panelu
    initValue(jCheckBox1);
    // Each checkbox's saved state is looked up by its action command, so these calls must follow
    // the setActionCommand calls above.
    initValue(jCheckBox2);
    initValue(jCheckBox3);
    initValue(jCheckBox4);
    initValue(jCheckBox5);
    initValue(jCheckBox6);
    // setText fires the document listeners attached earlier, so the loaded value is written
    // straight back; JTextField.setText replaces text by a remove and then an insert, and the
    // empty intermediate text fails parsing and is not stored.
    initValue(intervalField);
    initValue(prodlevaField);
  }
  
  protected void initValue(JCheckBox chb) {
    // A missing entry, or any text other than true, leaves the box unchecked.
    chb.setSelected(getValue(chb.getActionCommand()));
  }
  
  protected void initValue(JTextField field) {
    // Identity comparison picks the field and its key; the defaults are 5 s for the weighing
    // interval and 1.5 s for the autosend delay.
    if (intervalField == field) {
      field.setText("" + getIntValue(FRANKING_MODULE_WEIGHING_INTERVAL,5));
    }
    if (prodlevaField == field) {
      field.setText("" + getDoubleValue(FRANKING_MODULE_AUTOSEND_INTERVAL,1.5));
    }
  }
  
  protected void storeValue(JTextField field) {
    if (intervalField == field) {
      try {
        // Only whole numbers are stored: 5 is saved, while an empty field or 2.5 throws
        // NumberFormatException and the previous configuration value stays.
        int value = Integer.parseInt(intervalField.getText());
        SPConfigure.getConfig().set(FRANKING_MODULE_WEIGHING_INTERVAL,""+value);
        System.out.println("FrankovaciModulSettingsPanel.storeValue(chb) " + FRANKING_MODULE_WEIGHING_INTERVAL);
      }
      catch (NumberFormatException ex) {
        System.out.println("Chybny format cisla .... ulozeni nebude provedeno.");
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    if (prodlevaField == field) {
      try {
        // Double.parseDouble expects a dot, so 2.5 is stored but 2,5 or an empty field is rejected
        // and the previous value kept.
        double value = Double.parseDouble(prodlevaField.getText());
        SPConfigure.getConfig().set(FRANKING_MODULE_AUTOSEND_INTERVAL,""+value);
        System.out.println("FrankovaciModulSettingsPanel.storeValue(chb) " + FRANKING_MODULE_AUTOSEND_INTERVAL);
      }
      catch (NumberFormatException ex) {
        System.out.println("Chybny format cisla .... ulozeni nebude provedeno.");
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    
  }
  
  protected void storeValue(JCheckBox chb) {
    // Without a key there is nothing to store under, so the call is skipped.
    if (chb.getActionCommand() == null) {
      System.err.println("Key cannot be null. (FrankovaciModulSettingsPanel)");
      return;
    }
    System.out.println("FrankovaciModulSettingsPanel.storeValue(chb) " + chb.getActionCommand());
    // Written as the literal strings true or false, matching the only form getValue treats as set.
    SPConfigure.getConfig().set(chb.getActionCommand(),chb.isSelected()?"true":"false");
  }
  
  public static boolean getValue(String key) {
    if (key == null) return false;
    // A missing key yields the default false; anything other than exactly true, such as TRUE or
    // yes, reads as false.
    String value = SPConfigure.getConfig().get(key,"false");
    if (value!=null && value.equals("true")) return true;
    return false;
  }
  
  public static int getIntValue(String key, int defaultValue) {
    if (key == null) return defaultValue;
    return SPConfigure.getConfig().getInt(key,defaultValue);
    
  }
  
  public static double getDoubleValue(String key, double defaultValue) {
    if (key == null) return defaultValue;
    // Read as raw text so that a malformed entry falls back to the default instead of failing,
    // e.g. abc returns 1.5 when 1.5 is the default passed in.
    String value = SPConfigure.getConfig().get(key);
    if (value == null) return defaultValue;
    try {
      return Double.parseDouble(value);
    }
    catch (Exception ex) {
      return defaultValue;
    }
  }
  
  /**
   * Created during instance initialization, before the constructor body calls jbInit to configure
   * them.
   */
  JCheckBox jCheckBox1 = new JCheckBox();
  JCheckBox jCheckBox2 = new JCheckBox();
  JCheckBox jCheckBox3 = new JCheckBox();
  JLabel intervalLabel1 = new JLabel();
  JTextField intervalField = new JTextField();
  JLabel intervalLabel2 = new JLabel();
  JCheckBox jCheckBox4 = new JCheckBox();
  JCheckBox jCheckBox5 = new JCheckBox();
  JCheckBox jCheckBox6 = new JCheckBox();
  JLabel jLabel1 = new JLabel();
  JTextField prodlevaField = new JTextField();
  JLabel jLabel2 = new JLabel();
  
  public void actionPerformed(ActionEvent e)
  {
    // A checkbox click saves that checkbox and also re-saves intervalField's current text.
    if (e.getSource() instanceof JCheckBox) {
      storeValue((JCheckBox)e.getSource());
      storeValue(intervalField);
    }
    // Enter in intervalField saves it again; Enter in prodlevaField matches no branch, and that
    // field is saved by the document listener instead.
    if (e.getSource() == intervalField) {
      storeValue(intervalField);
    }
  }
  
  public void insertUpdate(DocumentEvent e)
  {
    // Each inserted character saves the whole field text, so partial input is tried and rejected
    // until it parses.
    if (e.getDocument() == intervalField.getDocument()) {
      storeValue(intervalField);
    } else if (e.getDocument() == prodlevaField.getDocument()) {
      storeValue(prodlevaField);
    }
  }
  
  public void removeUpdate(DocumentEvent e)
  {
    // Deleting characters goes through the same field lookup, so clearing a field leaves the last
    // valid value stored.
    if (e.getDocument() == intervalField.getDocument()) {
      storeValue(intervalField);
    } else if (e.getDocument() == prodlevaField.getDocument()) {
      storeValue(prodlevaField);
    }
  }
  
  public void changedUpdate(DocumentEvent e)
  {
    // Attribute changes use the same field lookup as inserts and removals.
    if (e.getDocument() == intervalField.getDocument()) {
      storeValue(intervalField);
    } else if (e.getDocument() == prodlevaField.getDocument()) {
      storeValue(prodlevaField);
    }
    
  }
  
}
