/*
 * Builds a settings panel with a tabbed area of option panels above a right-aligned row of OK,
 * Cancel and Apply buttons. Each button adapter calls back into this pane. The pane first runs
 * apply() or cancel() on every tab that is an AbstractOptionPanel. It then notifies registered
 * listeners by method name through reflection. DefaultEmergencyDialog, for one, closes on OK or
 * Cancel and stays open on Apply.
 */
package cz.solrero.settings;

import cz.solrero.appmanager.AppModule;
import cz.solrero.appmanager.DefaultModulePanel;
import cz.solrero.ui.SPToolBar;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class SettingsPane extends DefaultModulePanel {
  JTabbedPane optionPanels = new JTabbedPane();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  JButton buttonApply = new JButton();
  JButton buttonCancel = new JButton();
  JButton buttonOk = new JButton();

  /**
   * List, that contains all attached listeners.
   */
  ArrayList settingsPaneListners = new ArrayList();

  /**
   * Builds the layout first so the tabbed pane exists before panels are added; a failure in jbInit
   * is only printed, and a null list throws from setPanels.
   */
  public SettingsPane(ArrayList panels)
  {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }

    setPanels(panels);
  }

  public SettingsPane() {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Adds only elements that are AbstractOptionPanel and silently skips the rest; unlike addPanel
   * it neither calls fill() nor passes the caption, so JTabbedPane takes each tab title from the
   * component's name.
   */
  public void setPanels(ArrayList panels){
    for (int i=0;i<panels.size();i++){
      if(panels.get(i) instanceof AbstractOptionPanel){
        optionPanels.add((AbstractOptionPanel)panels.get(i));
      }
    }
  }

  public void addPanel(AbstractOptionPanel panel) {
    // fill() runs before the tab is added, so the panel already shows its bean values when first
    // displayed.
    panel.fill();
    optionPanels.add(panel,panel.getCaption());
  }

  private void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    optionPanels.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    jPanel1.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    // The buttons share a fixed 67x25 size so the row stays uniform whatever the label length.
    buttonApply.setMinimumSize(new Dimension(67, 25));
    buttonApply.setPreferredSize(new Dimension(67, 25));
    buttonApply.setText("Použít");
    buttonApply.addActionListener(new SettingsPane_buttonApply_actionAdapter(this));
    buttonCancel.setMinimumSize(new Dimension(67, 25));
    buttonCancel.setPreferredSize(new Dimension(67, 25));
    buttonCancel.setText("Storno");
    buttonCancel.addActionListener(new SettingsPane_buttonCancel_actionAdapter(this));
    buttonOk.setMaximumSize(new Dimension(67, 25));
    buttonOk.setMinimumSize(new Dimension(67, 25));
    buttonOk.setPreferredSize(new Dimension(67, 25));
    buttonOk.setText("OK");
    buttonOk.addActionListener(new SettingsPane_buttonOk_actionAdapter(this));
    this.setMinimumSize(new Dimension(100, 210));
    this.setPreferredSize(new Dimension(390, 470));
    this.add(optionPanels, BorderLayout.CENTER);
    this.add(jPanel1, BorderLayout.SOUTH);
    // With right alignment, adding OK, Cancel, Apply in this order lays them out left to right at
    // the panel's right edge.
    jPanel1.add(buttonOk, null);
    jPanel1.add(buttonCancel, null);
    jPanel1.add(buttonApply, null);
  }

  /**
   * Visits tabs by index and calls apply() on each AbstractOptionPanel tab; any other component in
   * the tabbed pane is skipped.
   */
  public void apply()
  {
    for (int i=0;i<optionPanels.getTabCount();i++){
      if(optionPanels.getComponentAt(i) instanceof AbstractOptionPanel){
        ((AbstractOptionPanel)optionPanels.getComponentAt(i)).apply();
      }
    }
  }

  /**
   * Same walk as apply(), letting each option panel discard its edits.
   */
  public void cancel()
  {
    for (int i=0;i<optionPanels.getTabCount();i++){
      if(optionPanels.getComponentAt(i) instanceof AbstractOptionPanel){
        ((AbstractOptionPanel)optionPanels.getComponentAt(i)).cancel();
      }
    }

  }

  /**
   * apply() runs before notification, so a listener that disposes the dialog on settingsOk, as
   * DefaultEmergencyDialog does, acts after the values are written.
   */
  void buttonOk_actionPerformed(ActionEvent e) {
    apply();
    notifySettingsPaneListeners("settingsOk");
  }

  /**
   * Same as OK except for the callback name; DefaultEmergencyDialog only records APPLY and stays
   * open.
   */
  void buttonApply_actionPerformed(ActionEvent e) {
    apply();
    notifySettingsPaneListeners("settingsApply");

  }

  /**
   * Panels discard their edits before listeners hear settingsCancel.
   */
  void buttonCancel_actionPerformed(ActionEvent e) {
    cancel();
    notifySettingsPaneListeners("settingsCancel");
  }

  public void addSettingsPaneListener(SettingsPaneListener listener){
    settingsPaneListners.add(listener);
  }

  public void removeSettingsPaneListener(SettingsPaneListener listener){
    settingsPaneListners.remove(listener);
  }

  /**
   * Looks up a public no-argument method named invokeMethod on each listener's runtime class and
   * invokes it in registration order. Every reflection failure, including an exception thrown
   * inside the listener, is swallowed and the loop moves on, so a misspelled name silently does
   * nothing.
   */
  public void notifySettingsPaneListeners(String invokeMethod){
    for( int i=0; i < settingsPaneListners.size(); i++ ){
      try {
        ((SettingsPaneListener)settingsPaneListners.get(i)).getClass().getMethod(invokeMethod).
            invoke((SettingsPaneListener)settingsPaneListners.get(i));
      }
      catch (SecurityException ex) {
      }
      catch (NoSuchMethodException ex) {
      }
      catch (InvocationTargetException ex) {
      }
      catch (IllegalArgumentException ex) {
      }
      catch (IllegalAccessException ex) {
      }
    }
  }

  /**
   * This pane provides no menu bar, toolbar or module: the getters return null and the setters
   * ignore their arguments.
   */
  public JMenuBar getJMenuBar() {
    return null;
  }

  public void setJMenuBar(JMenuBar menuBar) {
  }

  public SPToolBar getJToolBar() {
    return null;
  }

  public void setJToolBar(SPToolBar bar) {
  }

  public void setJToolBarFromList(ArrayList arrayList) {
  }

  public void setModule(AppModule module) {
  }

  public AppModule getModule() {
    return null;
  }


}
