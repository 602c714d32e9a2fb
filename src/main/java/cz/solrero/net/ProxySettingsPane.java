/*
 * Swing panel that edits a ProxySettings model and keeps it in step with the widgets in both
 * directions. setModel moves the panel's listener registration to the new model and copies its
 * values into the widgets, and later model events update single widgets through propertyChange.
 * The two checkboxes reach visualizeProxyStatus through their item adapters to enable or disable
 * dependent fields. apply validates the widgets and writes them back, clearing doListen so the
 * resulting model events are not fed back into the widgets.
 */
package cz.solrero.net;

import cz.solrero.db.template.Template;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class ProxySettingsPane extends Template implements PropertyChangeListener {
  JCheckBox jCheckBox1 = new JCheckBox();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JTextField jTextField1 = new JTextField();
  JCheckBox jCheckBox2 = new JCheckBox();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JTextField jTextField3 = new JTextField();
  JPasswordField jPasswordField1 = new JPasswordField();
  private ProxySettings model;
  JTextField jTextField2 = new JTextField();
  /**
   * When false, propertyChange ignores model events; apply clears it while it copies widget values
   * into the model.
   */
  private boolean doListen=true;

  public void setModel(ProxySettings model) {
    // Unregistering from the previous model first stops events from an old model from overwriting
    // the widgets.
    if (this.model!=null) {
      this.model.removePropertyChangeListener(this);
    }
    this.model = model;
    if (model!=null) {
      model.addPropertyChangeListener(this);
      initFromModel(model);
    }
  }

  void initFromModel(ProxySettings model) {
    jCheckBox1.setSelected(model.isUseProxy());
    jCheckBox2.setSelected(model.isLoginRequired());
    jTextField1.setText(model.getAddress());
    jPasswordField1.setText(model.getPassword());
    jTextField3.setText(model.getUsername());
    // The int port is shown as decimal text, so an unset port of 0 appears as "0".
    jTextField2.setText(Integer.valueOf(model.getPort()).toString());
    visualizeProxyStatus();
  }

  public ProxySettings getModel() {
    return model;
  }

  public ProxySettingsPane() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    // Layout is absolute, so the preferred size is given explicitly to enclose the fixed bounds:
    // widest right edge 216+42=258, lowest bottom 98+21=119.
    this.setPreferredSize(new Dimension(265, 125));
    jCheckBox1.setText("Použít proxy server");
    jCheckBox1.setBounds(new Rectangle(0, 0, 153, 23));
    jCheckBox1.addItemListener(new
        ProxySettingsPane_jCheckBox1_itemAdapter(this));
    this.setLayout(null);
    jLabel1.setText("Adresa");
    jLabel1.setBounds(new Rectangle(21, 27, 51, 15));
    jLabel2.setText("Port");
    jLabel2.setBounds(new Rectangle(187, 27, 30, 15));
    jTextField1.setText("");
    jTextField1.setBounds(new Rectangle(65, 24, 114, 21));
    jCheckBox2.setText("Server vyžaduje přihlášení");
    jCheckBox2.setBounds(new Rectangle(17, 50, 188, 23));
    jCheckBox2.addItemListener(new
        ProxySettingsPane_jCheckBox2_itemAdapter(this));
    jLabel3.setText("Uživatel");
    jLabel3.setBounds(new Rectangle(39, 77, 46, 15));
    jLabel4.setText("Heslo");
    jLabel4.setBounds(new Rectangle(39, 101, 46, 15));
    jTextField3.setText("");
    jTextField3.setBounds(new Rectangle(85, 74, 94, 21));
    jPasswordField1.setFont(new Font("Tahoma", Font.PLAIN, 11));
    jPasswordField1.setText("");
    jPasswordField1.setEchoChar('\u25cf');
    jPasswordField1.setBounds(new Rectangle(85, 98, 94, 21));
    jTextField2.setText("");
    jTextField2.setBounds(new Rectangle(216, 24, 42, 21));
    this.add(jCheckBox2, null);
    this.add(jLabel3, null);
    this.add(jTextField3, null);
    this.add(jPasswordField1, null);
    this.add(jLabel4, null);
    this.add(jCheckBox1, null);
    this.add(jLabel1, null);
    this.add(jTextField1, null);
    this.add(jLabel2, null);
    this.add(jTextField2, null);
  }

  public void propertyChange(PropertyChangeEvent evt) {
    if (!doListen) return;
    if (evt.getPropertyName().equals("useProxy")) {
      // Changing a checkbox's selection fires its item listener, which reruns
      // visualizeProxyStatus, so enable states follow model changes too.
      jCheckBox1.setSelected((Boolean) evt.getNewValue());
    } else if (evt.getPropertyName().equals("loginRequired")) {
      jCheckBox2.setSelected((Boolean) evt.getNewValue());
    } else if (evt.getPropertyName().equals("address")) {
      jTextField1.setText((String) evt.getNewValue());
    } else if (evt.getPropertyName().equals("port")) {
      // The port arrives as an Integer, so it is turned into text instead of being cast.
      jTextField2.setText(String.valueOf(evt.getNewValue()));
    } else if (evt.getPropertyName().equals("username")) {
      jTextField3.setText((String) evt.getNewValue());
    } else if (evt.getPropertyName().equals("password")) {
      jPasswordField1.setText((String) evt.getNewValue());
    }

  }

  void visualizeProxyStatus() {
    // Address, port and the login checkbox are usable only with the proxy checkbox on; username
    // and password additionally need the login checkbox.
    if (jCheckBox1.isSelected()) {
      jTextField1.setEnabled(true);
      jTextField2.setEnabled(true);
      jCheckBox2.setEnabled(true);
      jTextField3.setEnabled(jCheckBox2.isSelected());
      jPasswordField1.setEnabled(jCheckBox2.isSelected());
    } else {
      jCheckBox2.setEnabled(false);
      jTextField1.setEnabled(false);
      jTextField2.setEnabled(false);
      jTextField3.setEnabled(false);
      jPasswordField1.setEnabled(false);
    }
  }

  public void apply() throws Exception {
    doListen=false;
    if (getModel()==null) return;
    // Validation runs only when the proxy is enabled; with it off, an empty or non-numeric port
    // passes through.
    if (jCheckBox1.isSelected()) {
      if (jTextField1.getText()==null || jTextField1.getText().trim().length()==0) throw new Exception("Musí být zadána adresa proxy serveru. Pokud si nevíte rady, kontaktuje svého správce sítě.");
      if (jTextField2.getText()==null || jTextField2.getText().trim().length()==0) throw new Exception("Musí být zadáno číslo portu");
      try {
        // Only the emptiness test trims, so a port typed as " 8080" fails to parse and is rejected
        // here.
        new Integer(jTextField2.getText());
      }
      catch (NumberFormatException ex1) {
        throw new Exception("Zadané číslo portu je neplatné");
      }
      if (jCheckBox2.isSelected() && (jTextField3.getText()==null || jTextField3.getText().trim().length()==0)) throw new Exception("Zadejte uživatelské jméno pro proxy server");
    }
    // Each setter fires an event back to this pane, which is ignored while doListen is false.
    getModel().setUseProxy(jCheckBox1.isSelected());
    getModel().setLoginRequired(jCheckBox2.isSelected());
    getModel().setAddress(jTextField1.getText());
    try {
      getModel().setPort(new Integer(jTextField2.getText()));
    }
    catch (NumberFormatException ex) {
      // Reached only with the proxy off and non-numeric port text, since validation above rejects
      // that case when the proxy is on.
      getModel().setPort(0);
    }
    getModel().setUsername(jTextField3.getText());
    // getPassword returns a char array, which is turned into a String for the model.
    getModel().setPassword(new String(jPasswordField1.getPassword()));
    doListen=true;
  }

  public void jCheckBox1_itemStateChanged(ItemEvent e) {
    visualizeProxyStatus();
  }

  public void jCheckBox2_itemStateChanged(ItemEvent e) {
    visualizeProxyStatus();
  }
}
