/*
 * Wizard step where the user picks the data source of a DTSSettings and edits that source's own
 * settings. setup fills the combo with the available sources, and choosing one runs
 * setCurrentSource. That method writes the shown sub-form back into the source settings when
 * auto-apply is on, places the new source's settings form below the combo and enables or disables
 * later wizard steps. apply stores the chosen source in the DTSSettings, lets the sub-form write
 * into the source settings and then configures the source from them.
 */
package cz.solrero.dts.ui;

import cz.solrero.dts.DTSSettings;
import cz.solrero.dts.source.AbstractTxtFileSource;
import cz.solrero.dts.source.FolderSettingsForm;
import cz.solrero.dts.source.IDTSSource;
import cz.solrero.dts.source.POXmlSource;
import cz.solrero.i18n.SpostI18nMessage;
import cz.solrero.tools.Settings;
import cz.solrero.ui.Dlg;
import cz.solrero.ui.SettingsForm;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * <p>Description: Formulář pro zobrazení a nastavení zdroje dat.</p>
 */

public class SourceSettingsForm extends DTSSettingsForm{

  /**
   * Backs jComboBox1; selection changes in this model reach setCurrentSource through the combo's
   * action listener.
   */
  DefaultComboBoxModel comboBoxModel = new DefaultComboBoxModel();

  public SourceSettingsForm() {
    try {
      jbInit();

    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }


  private void jbInit() throws Exception {
    setStepName(SpostI18nMessage.getInstance().getMessage("SourceSettingsForm.name"));
    this.setLayout(borderLayout1);
    jPanel1.setBackground(Color.white);
    jPanel1.setPreferredSize(new Dimension(10, 80));
    jPanel1.setLayout(null);
    jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12));
    jLabel1.setText(SpostI18nMessage.getInstance().getMessage("SourceSettingsForm.name"));
    jLabel1.setBounds(new Rectangle(21, 13, 166, 28));
    jLabel2.setToolTipText("");
    jLabel2.setText(SpostI18nMessage.getInstance().getMessage("SourceSettingsForm.zdroj"));
    jLabel2.setBounds(new Rectangle(30, 47, 34, 14));
    jComboBox1.setBounds(new Rectangle(60, 43, 290, 22));
    subFormPanel.setLayout(borderLayout2);
    subFormPanel.setBorder(border1);
    jPanel1.add(jComboBox1);
    jPanel1.add(jLabel1);
    jPanel1.add(jLabel2);
    this.add(jPanel1, BorderLayout.NORTH);
    this.add(subFormPanel, BorderLayout.CENTER);
    jComboBox1.setRenderer(new MyListCellRenderer());
    jComboBox1.setModel(comboBoxModel);
    jComboBox1.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        IDTSSource newSrc = (IDTSSource)jComboBox1.getSelectedItem();
        setCurrentSource(newSrc);
      }
    });
  }

  static class MyListCellRenderer extends DefaultListCellRenderer{
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus){
      JLabel l = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      
      // Every entry gets the same icon; the text comes from DefaultListCellRenderer, which uses
      // the value's toString.
      l.setIcon(new ImageIcon(getClass().getResource("/resource/img/idtssource_default.png")));
      return l;
    }
  }

  public void setup(DTSSettings dtsSettings) {
    // napred nehceme zadne automaticke changle subformu
    // tj. automaticky predat nastaveni subformy zpet aktualnimu zdroji...
    setAutoApplySubForm(false);

    // Clearing and refilling the model can change the combo's selection and fire its listener,
    // which is why auto-apply is turned off first: otherwise the sub-form shown before would be
    // applied to this DTSSettings.
    comboBoxModel.removeAllElements();
    IDTSSource[] srcs = dtsSettings.getAvailableSources();
    for(int i = 0; i < srcs.length; i++) {
      comboBoxModel.addElement((srcs[i]));
    }

    // Auto-apply is switched back on only when a source is already set; with no source it stays
    // off after this call.
    if(dtsSettings.getSource() != null) {
      setCurrentSource(dtsSettings.getSource());
      setAutoApplySubForm(true);
    }
  }

  public boolean apply() throws Exception{
    if(!verify())
      return false;

    // ulozeni nastaveni aplikace
    if(getDtsSettings() == null)
      return false;
    // The sub-form must write into the source settings before setupSource reads them; with no
    // sub-form, only the source reference is stored.
    getDtsSettings().setSource(getCurrentSource());
    if(getCurrentForm() != null) {
      getCurrentForm().apply(getDtsSettings().getSourceSettings());
      getCurrentSource().setupSource(getDtsSettings().getSourceSettings());
    }
    return true;
  }

  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JComboBox jComboBox1 = new JComboBox();
  JPanel subFormPanel = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  Settings currentSettings;
  Border border1 = BorderFactory.createEmptyBorder(15,15,15,15);
  private IDTSSource currentSource;
  private SettingsForm currentForm;
  private boolean autoApplySubForm = true;

  public void setCurrentForm(SettingsForm currentForm){
    System.out.println(currentForm);
    this.currentForm = currentForm;

    subFormPanel.removeAll();
    if(currentForm != null){
      // The form is added as a Swing component, so a SettingsForm returned by a source must be a
      // Component. It is then loaded from the current source settings, which needs getDtsSettings
      // to be non-null.
      subFormPanel.add((Component)currentForm, BorderLayout.CENTER);
      currentForm.setSettings(getDtsSettings().getSourceSettings());
    }
    subFormPanel.revalidate();
    subFormPanel.repaint();
  }

  public SettingsForm getCurrentForm() {
    return currentForm;
  }
  

  private void updateWizardProgressTree(){
    if(getWizard() != null){
      // kdyz je to PO, tak se preskoci i mapovaci krok
      if(currentSource instanceof POXmlSource){
        getWizard().setStepEnabledByClass(PairingSettingsForm.class, false);
      }else if(getDtsSettings() != null && !getDtsSettings().exportActive()){
        getWizard().setStepEnabledByClass(PairingSettingsForm.class, true);
        getWizard().setStepEnabledByClass(ExportSettingsForm.class, false);
      }

      // zapne/vypne formular pro vyber zdrojove slozky, kdyz se zdrojove okruhy
      // skladaji z txt souboru
      if(currentSource instanceof AbstractTxtFileSource)
        getWizard().setStepEnabledByClass(FolderSettingsForm.class, true);
      else
        getWizard().setStepEnabledByClass(FolderSettingsForm.class, false);
    }
  }


  public void setCurrentSource(IDTSSource currentSource) {

    // Edits in the outgoing sub-form are saved into the source settings before it is replaced; a
    // failure is printed and shown in a dialog, and the switch still goes ahead.
    if(isAutoApplySubForm() && getCurrentForm() != null){
      try{
        getCurrentForm().apply(getDtsSettings().getSourceSettings());
      }catch (Exception ex){
        ex.printStackTrace();
        Dlg.exception(ex);
      }
    }
    this.currentSource = currentSource;
    // A null source leaves the previous sub-form and combo selection in place but still updates
    // the wizard steps.
    if(currentSource != null){
      setCurrentForm(currentSource.getSourceSettingsForm());
      comboBoxModel.setSelectedItem(currentSource);
      
    }
    updateWizardProgressTree();
  }

  public void setAutoApplySubForm(boolean autoApplySubForm) {
    this.autoApplySubForm = autoApplySubForm;
  }

  public IDTSSource getCurrentSource() {
    return currentSource;
  }

  public boolean isAutoApplySubForm() {
    return autoApplySubForm;
  }
}
