/*
 * Swing form bound to the mail account DataSource, with three tabs: general and personal data, the
 * incoming server and the outgoing server. jbInit gives each DB field a P008_ column name. The two
 * password boxes feed PasswordDocumentListener objects, which receive the data source only in
 * setDataSource. The source's current row is the account being edited: setActiveAccount moves it,
 * the default button marks it in P008_DEFAULT, and the test button passes its P008_ID to an
 * EmailSendTest window. When no source was given, getDataSource creates one on first use.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.db.DataSource;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.ui.DBCheckBox;
import cz.solrero.db.ui.DBComboBox;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.ui.StrokeLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;

public class MailAccountSettingsVisual extends TemplForm {
  /**
   * Component fields are named by type and number. The setFieldName calls in jbInit show which
   * P008_ column each DB field edits.
   */
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel8 = new JLabel();
  JPanel jPanel4 = new JPanel();
  StrokeLabel strokeLabel3 = new StrokeLabel();
  DBTextField dBTextField4 = new DBTextField();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel3 = new JLabel();
  DBTextField dBTextField7 = new DBTextField();
  JPanel jPanel3 = new JPanel();
  DBTextField dBTextField6 = new DBTextField();
  JLabel jLabel2 = new JLabel();
  JButton jButton1 = new JButton();
  JPanel jPanel2 = new JPanel();
  JLabel jLabel9 = new JLabel();
  DBTextField dBTextField5 = new DBTextField();
  DBCheckBox dBCheckBox1 = new DBCheckBox();
  DBTextField dBTextField1 = new DBTextField();
  JLabel jLabel7 = new JLabel();
  StrokeLabel strokeLabel2 = new StrokeLabel();
  DBTextField dBTextField8 = new DBTextField();
  DBTextField dBTextField3 = new DBTextField();
  StrokeLabel strokeLabel1 = new StrokeLabel();
  DBTextField dBTextField2 = new DBTextField();
  JLabel jLabel6 = new JLabel();
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JLabel jLabel5 = new JLabel();
  /**
   * Source whose current row the fields edit. Read it through getDataSource, which fills it on
   * first use.
   */
  private DataSource dataSource;
  DBCheckBox dBCheckBox2 = new DBCheckBox();
  JLabel jLabel10 = new JLabel();
  DBTextField dBTextField9 = new DBTextField();
  DBCheckBox dBCheckBox3 = new DBCheckBox();
  StrokeLabel strokeLabel4 = new StrokeLabel();
  JLabel jLabel11 = new JLabel();
  DBTextField dBTextField10 = new DBTextField();
  JLabel jLabel12 = new JLabel();
  StrokeLabel strokeLabel5 = new StrokeLabel();
  DBTextField dBTextField11 = new DBTextField();
  JLabel jLabel13 = new JLabel();
  DBTextField dBTextField12 = new DBTextField();
  DBComboBox dBComboBox1 = new DBComboBox();
  JLabel jLabel14 = new JLabel();
  DBCheckBox dBCheckBox4 = new DBCheckBox();
  JButton jButton2 = new JButton();
  JLabel realmLabel = new JLabel();
  DBTextField realmField = new DBTextField();
  /**
   * Handed to the test window. It is set only through setMailAccountSettings.
   */
  private MailAccountSettings mailAccountSettings;
  JPasswordField outcPassField = new JPasswordField();
  /**
   * Built for column P008_OUTC_PASS with no data source. setDataSource supplies the source later.
   */
  PasswordDocumentListener outcPassListener = new PasswordDocumentListener(null, "P008_OUTC_PASS");
  JPasswordField incPassField = new JPasswordField();
  /**
   * Built for column P008_INC_PASS. Its source is supplied by setDataSource, like the outgoing
   * one.
   */
  PasswordDocumentListener incPassListener = new PasswordDocumentListener(null, "P008_INC_PASS");

  /**
   * The field is assigned first, so the getActiveAccount call at the end reads this source instead
   * of starting the lazy creation in getDataSource. Both password listeners are switched before
   * the row moves. The last call reapplies the current row, clamped to the last row.
   */
  public void setDataSource(DataSource dataSource) {
  	this.dataSource = dataSource;
  	outcPassListener.setDataSource(dataSource);
  	incPassListener.setDataSource(dataSource);
  	setRespectiveColumnsFromFieldNames(dataSource);
  	setActiveAccount(this.getActiveAccount());
  }
  
  /**
   * A null argument only clears the reference and keeps the current data source.
   */
  public void setMailAccountSettings(MailAccountSettings mailAccountSettings) {
  	this.mailAccountSettings = mailAccountSettings;
  	if (mailAccountSettings != null)
  		setDataSource(mailAccountSettings.getDataSource());
  }
  
  /**
   * Clamps the index to the last row, so 5 with three rows moves to row 2. With no rows the target
   * becomes -1. Any exception from moveTo is ignored and the row stays where it was.
   */
  public void setActiveAccount (int activeAccount)
  {
  	if (getDataSource() != null)
  	{
	  	try {
	  		getDataSource().moveTo (Math.min(activeAccount, getDataSource().getRowCount()-1));
			} catch (Exception ex) {
	  	}
  	}
  }

  
  public DataSource getDataSource() {
  	// Falls back to nastEmailuDataSource and goes through setDataSource, so the password listeners
  	// and the field bindings receive the new source too.
  	if (dataSource == null)
  	{
			setDataSource(PostOfficeDataSource.nastEmailuDataSource());
  	}

  	return dataSource;
  }
  

  
  public MailAccountSettings getMailAccountSettings() {
  	return mailAccountSettings;
  }

  /**
   * getDataSource creates a source when none is set, so this returns 0 only if that creation gives
   * null.
   */
  public int getActiveAccount() 
  {
  	if (getDataSource() != null)
  	{
  		return getDataSource().getCurrentRow();
  	}else
  		return 0;
  }
  
  /**
   * Construction errors are only printed, so the window can appear partly built.
   */
  public MailAccountSettingsVisual() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Each tab panel gets a null layout, so every Rectangle is an absolute pixel position inside its
   * tab. The content pane uses BorderLayout, with the tab pane in the center.
   */
  private void jbInit() throws Exception {
	// Any exception here, including a missing icon resource, is swallowed so the rest of the form
	// is still built.
	try {
	  jTabbedPane1.setSize(new Dimension(423, 304));
		jLabel2.setIcon(new ImageIcon(this.getClass().getResource("/resource/img/email32.png")));
	} catch (Exception ex) {
	}
    jPanel3.setLayout(null);
    dBTextField7.setBounds(new Rectangle(136, 168, 182, 20));
    dBTextField7.setText("");
    dBTextField7.setFieldName("P008_OUTC_USER");
    jLabel3.setBounds(new Rectangle(17, 106, 112, 15));
    jLabel3.setText("Jméno:");
    jLabel1.setBounds(new Rectangle(58, 25, 82, 15));
    jLabel1.setText("Název účtu:");
    dBTextField4.setText("");
    dBTextField4.setFieldName("P008_REPLYTO");
    dBTextField4.setBounds(new Rectangle(131, 153, 191, 22));
    strokeLabel3.setText("Další nastavení");
    strokeLabel3.setBounds(new Rectangle(11, 104, 307, 11));
    jLabel8.setBounds(new Rectangle(43, 171, 100, 15));
    jLabel8.setText("Uživatelské jméno:");
    jLabel4.setBounds(new Rectangle(17, 132, 112, 15));
    jLabel4.setText("E-mailová adresa:");
    this.getContentPane().setLayout(borderLayout1);
    dBTextField6.setEnabled(true);
    dBTextField6.setText("");
    dBTextField6.setFieldName("P008_OUTC_PORT");
    dBTextField6.setBounds(new Rectangle(136, 63, 53, 21));
    jLabel2.setBounds(new Rectangle(13, 22, 44, 42));
    jButton1.setBounds(new Rectangle(16, 233, 146, 25));
    jButton1.setText("Nastavit jako výchozí");
    jButton1.addActionListener(new MailAccountSettings_jButton1_actionAdapter(this));
    jPanel2.setLayout(null);
    jLabel9.setBounds(new Rectangle(43, 194, 100, 15));
    jLabel9.setText("Heslo:");
    realmLabel.setBounds(new Rectangle(43, 217, 100, 15));
    realmLabel.setText("Doména SASL:");
    jPanel3.add(realmLabel);
    // With COMMIT_OR_REVERT, a valid edit is committed when focus leaves the field; otherwise the
    // last committed text is restored.
    realmField.setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);
    realmField.setText("");
    realmField.setBounds(new Rectangle(136, 214, 182, 20));
    realmField.setFieldName("P008_SASL_REALM");
    jPanel3.add(realmField);
    dBTextField5.setText("");
    dBTextField5.setFieldName("P008_OUTC_SERVER");
    dBTextField5.setBounds(new Rectangle(136, 39, 182, 21));
    dBCheckBox1.setText("Server odchozí pošty vyžaduje přihlášení");
    dBCheckBox1.setFieldName("P008_OUTC_AUTHREQ");
    dBCheckBox1.setBounds(new Rectangle(8, 141, 253, 23));
    dBCheckBox1.addItemListener(new MailAccountSettings_dBCheckBox1_itemAdapter(this));
    dBTextField1.setText("");
    dBTextField1.setFieldName("P008_NAZEV");
    dBTextField1.setBounds(new Rectangle(57, 43, 265, 22));
    jLabel7.setText("Číslo portu:");
    jLabel7.setBounds(new Rectangle(11, 66, 88, 15));
    strokeLabel2.setText("SMTP server");
    strokeLabel2.setBounds(new Rectangle(11, 14, 307, 11));
    // The password box uses the same bounds as dBTextField8. Its document changes go to
    // outcPassListener, which is tied to P008_OUTC_PASS.
    outcPassField.setBounds(new Rectangle(136, 191, 182, 20));
    outcPassField.getDocument().addDocumentListener(outcPassListener);
    dBTextField8.setBounds(new Rectangle(136, 191, 182, 20));
    dBTextField8.setText("");
    dBTextField8.setFieldName("P008_OUTC_PASS");
    dBTextField3.setBounds(new Rectangle(131, 128, 191, 22));
    dBTextField3.setEnabled(true);
    dBTextField3.setText("");
    dBTextField3.setFieldName("P008_FROM");
    strokeLabel1.setText("Osobní informace");
    strokeLabel1.setBounds(new Rectangle(10, 76, 302, 24));
    dBTextField2.setText("");
    dBTextField2.setFieldName("P008_JMENO");
    dBTextField2.setBounds(new Rectangle(131, 102, 191, 22));
    jLabel6.setText("Adresa serveru (SMTP):");
    jLabel6.setBounds(new Rectangle(11, 42, 128, 15));
    jLabel5.setText("Adresa pro odpověď:");
    jLabel5.setBounds(new Rectangle(17, 157, 112, 15));
    dBCheckBox2.setText("Použít připojení SSL");
    // Edits P008_OUTC_SSL. When it holds "A", Account.createProperties appends S to the outgoing
    // protocol, so smtp becomes smtps.
    dBCheckBox2.setFieldName("P008_OUTC_SSL");
    dBCheckBox2.setBounds(new Rectangle(8, 118, 178, 23));
    jPanel4.setLayout(null);
    jLabel10.setText("Uživatelské jméno:");
    jLabel10.setBounds(new Rectangle(26, 127, 100, 15));
    dBTextField9.setBounds(new Rectangle(136, 87, 53, 21));
    dBTextField9.setFieldName("P008_INC_PORT");
    dBTextField9.setText("");
    dBTextField9.setEnabled(true);
    dBCheckBox3.setBounds(new Rectangle(7, 204, 178, 23));
    // Edits P008_INC_SSL, which turns, for example, pop3 into pop3s in createProperties.
    dBCheckBox3.setFieldName("P008_INC_SSL");
    dBCheckBox3.setText("Použít připojení SSL");
    strokeLabel4.setBounds(new Rectangle(11, 187, 307, 11));
    strokeLabel4.setText("Další nastavení");
    jLabel11.setBounds(new Rectangle(11, 66, 128, 15));
    jLabel11.setText("Adresa serveru :");
    dBTextField10.setFieldName("P008_INC_USER");
    dBTextField10.setText("");
    dBTextField10.setBounds(new Rectangle(136, 124, 182, 20));
    jLabel12.setBounds(new Rectangle(11, 90, 88, 15));
    jLabel12.setText("Číslo portu:");
    strokeLabel5.setBounds(new Rectangle(11, 14, 307, 11));
    strokeLabel5.setText("Server příchozí pošty");
    // Incoming counterpart of outcPassField, sharing bounds with dBTextField11. Its changes go to
    // incPassListener for P008_INC_PASS.
    incPassField.setBounds(new Rectangle(136, 147, 182, 20));
    incPassField.getDocument().addDocumentListener(incPassListener);
    dBTextField11.setFieldName("P008_INC_PASS");
    dBTextField11.setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);
    dBTextField11.setText("");
    dBTextField11.setBounds(new Rectangle(136, 147, 182, 20));
    jLabel13.setText("Heslo:");
    jLabel13.setBounds(new Rectangle(26, 150, 100, 15));
    dBTextField12.setBounds(new Rectangle(136, 63, 182, 21));
    dBTextField12.setFieldName("P008_INC_SERVER");
    dBTextField12.setText("");
    // Edits P008_INC_PROTO. createProperties falls back to POP3 when this column is empty.
    dBComboBox1.setFieldName("P008_INC_PROTO");
    dBComboBox1.setBounds(new Rectangle(136, 39, 79, 21));
    jLabel14.setText("Typ serveru:");
    jLabel14.setBounds(new Rectangle(11, 41, 105, 17));
    dBCheckBox4.setText("Ponechat na serveru kopii zprávy");
    dBCheckBox4.setFieldName("P008_INC_KEEP");
    dBCheckBox4.setBounds(new Rectangle(7, 225, 224, 23));
    jButton2.setBounds(new Rectangle(16, 263, 109, 25));
    jButton2.setText("Otestovat");
    jButton2.addActionListener(new MailAccountSettingsVisual_jButton2_actionAdapter(this));
    jPanel2.add(jLabel3, null);
    jPanel2.add(jLabel4, null);
    jPanel2.add(jLabel5, null);
    jPanel2.add(strokeLabel1, null);
    jPanel2.add(dBTextField2, null);
    jPanel2.add(dBTextField3, null);
    jPanel2.add(dBTextField4, null);
    jPanel2.add(dBTextField1, null);
    jPanel2.add(jLabel1, null);
    jPanel2.add(jLabel2, null);
    jPanel2.add(jButton1, null);
    // Tabs appear as general, incoming, outgoing. jPanel3 is filled earlier but added as the third
    // tab.
    jTabbedPane1.add(jPanel2, "Obecné");
    jTabbedPane1.add(jPanel4, "Server příchozí pošty");
    jPanel4.add(strokeLabel5, null);
    jPanel4.add(dBTextField12, null);
    jPanel4.add(jLabel11, null);
    jPanel4.add(jLabel12, null);
    jPanel4.add(dBTextField9, null);
    jPanel4.add(dBComboBox1, null);
    jPanel4.add(jLabel14, null);
    jPanel4.add(dBTextField10, null);
    jPanel4.add(jLabel10, null);
    jPanel4.add(jLabel13, null);
    jPanel4.add(incPassField, null);
    jPanel4.add(strokeLabel4, null);
    jPanel4.add(dBCheckBox3, null);
    jPanel4.add(dBCheckBox4, null);
    jTabbedPane1.add(jPanel3, "Server odchozí pošty");
    jPanel3.add(strokeLabel3, null);
    jPanel3.add(strokeLabel2, null);
    jPanel3.add(outcPassField, null);
    jPanel3.add(dBTextField5, null);
    jPanel3.add(jLabel8, null);
    jPanel3.add(jLabel9, null);
    jPanel3.add(dBTextField7, null);
    jPanel3.add(dBCheckBox2, null);
    jPanel3.add(dBCheckBox1, null);
    jPanel3.add(dBTextField6, null);
    jPanel3.add(jLabel6, null);
    jPanel3.add(jLabel7, null);
    jPanel3.add(jButton2, null);
    this.getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
    // The account name field is the component handed to setGiveFocusTo.
    setGiveFocusTo(dBTextField1);
  }
  void dBCheckBox1_itemStateChanged(ItemEvent e) {
    // Unchecking "requires login" disables the outgoing user and
    // password text fields.
    if (e.getStateChange() == ItemEvent.DESELECTED)
    {
      dBTextField7.setEnabled(false);
      dBTextField7.setEditable(false);
      dBTextField8.setEnabled(false);
      dBTextField8.setEditable(false);
    }else
    {
      dBTextField7.setEnabled(true);
      dBTextField7.setEditable(true);
      dBTextField8.setEnabled(true);
      dBTextField8.setEditable(true);
    }
  }

  /**
   * Sets the current row's P008_DEFAULT to "A" and every other row's to "N". With three rows and
   * row 1 current, the column becomes N, A, N. Only the data source is changed; nothing here saves
   * it.
   */
  void jButton1_actionPerformed(ActionEvent e) {
    int def = this.getDataSource().getCurrentRow();
    for (int i = 0; i < getDataSource().getRowCount(); i++)
    {
      getDataSource().setValueAt(def == i ? "A"  : "N", i, "P008_DEFAULT");
    }

  }

	/**
	 * Returns settings that load their own source for strediskoId. They are not attached to any
	 * form.
	 */
	public static MailAccountSettings getMailAccounts(Integer strediskoId) {
		return new MailAccountSettings(strediskoId);
	}



  /**
   * The account id is P008_ID of the current row and must be an Integer for the cast. The window
   * also gets this form's MailAccountSettings, which is null unless setMailAccountSettings was
   * called.
   */
  void jButton2_actionPerformed(ActionEvent e) {
    EmailSendTest emt = new EmailSendTest();
    emt.setTitle("Poslat testovací zprávu");
    emt.setMailAccountSettings(getMailAccountSettings());
    emt.setAccount((Integer)getDataSource().getActualValue("P008_ID"));
    emt.show();
  }
  
}
