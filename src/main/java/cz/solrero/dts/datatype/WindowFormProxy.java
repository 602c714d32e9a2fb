/*
 * A settings form that shows only a button; clicking it opens a modal dialog holding the wrapped
 * form, with an optional column of buttons. When the dialog closes, apply is called on the wrapped
 * form. setup, verify, apply and setDataType delegate to the wrapped form, so it must be set
 * before they are called, because the no-argument constructor leaves it null.
 */
package cz.solrero.dts.datatype;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.i18n.SpostI18nMessage;
import cz.solrero.ui.Dlg;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.MouseInfo;
import java.awt.PointerInfo;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Nastaveni tohoto datatypu je v okne
 *
 */
public class WindowFormProxy extends DataTypeSettingsForm {
  DataTypeSettingsForm form;
  private DataType dataType;
  public WindowFormProxy() {
    this(null, null, null, null);
  }

  public WindowFormProxy(DataTypeSettingsForm form, String buttonText, String windowTitle, Component parentComponent) {
    try {
      // jbInit runs first so that jButton1 exists before setButtonText changes its label; null
      // arguments keep the localized default label and the previous title.
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
    setForm(form);
    setButtonText(buttonText);
    setWindowTitle(windowTitle);
    setParentComponent(parentComponent);

  }
  FlowLayout flowLayout1 = new FlowLayout();
  JButton jButton1 = new JButton();
	private String buttonText;
  private String windowTitle;
  private Component parentComponent;
  private String[] buttons;
  /**
   * A value of -1 matches no button index, so no button hides the dialog until setButtons or
   * setCloseButton sets one.
   */
  private int closeButton = -1;
  
  
  public void setup(DataType dt) {
    form.setup(dt);
  }

  public boolean verify() throws Exception {
    return form.verify();
  }

  public boolean apply() throws Exception {
    return form.apply();
  }

  public void setDataType(DataType dataType) {
    // The data type is stored both here and in the wrapped form.
    super.setDataType(dataType);
    form.setDataType(dataType);
  }

  public void setForm(DataTypeSettingsForm form) {
    this.form = form;
  }

  public void setWindowTitle(String windowTitle) {
    if (windowTitle != null) {
      this.windowTitle = windowTitle;
    }
  }

  public void setButtonText(String buttonText) {
    if (buttonText != null) {
      this.buttonText = buttonText;
      jButton1.setText(buttonText);
    }
  }

  /**
   * @param parentComponent The parentComponent to set.
   */
  public void setParentComponent(Component parentComponent) {
    this.parentComponent = parentComponent;
  }

  public void setButtons(String[] buttons) {
    this.buttons = buttons;
    // The last button becomes the close button; for example {"OK"} gives index 0. Null or empty
    // arrays keep the earlier close index.
    if (buttons != null && buttons.length > 0) {
      setCloseButton(buttons.length - 1);
    }
  }

  public void setCloseButton(int closeButton) {
    this.closeButton = closeButton;
  }
  
  /**
   * @return Returns the dataType.
   */
  public DataType getDataType() {
    // This reads the wrapped form's data type, not the one stored through super.setDataType.
    return form.getDataType();
  }
  
  /**
   * @return Returns the form.
   */
  public DataTypeSettingsForm getForm() {
    return form;
  }

  /**
   * @return Returns the windowTitle.
   */
  public String getWindowTitle() {
    return windowTitle;
  }

  /**
   * @return Returns the buttonText.
   */
  public String getButtonText() {
    return buttonText;
  }

  /**
   * @return Returns the parentComponent.
   */
  public Component getParentComponent() {
    return parentComponent;
  }

  /**
   * @return Returns the buttons.
   */
  public String[] getButtons() {
    return buttons;
  }

  public int getCloseButton() {
    return closeButton;
  }

  // jbuilder metody
  private void jbInit() throws Exception {
    this.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    flowLayout1.setHgap(0);
    flowLayout1.setVgap(0);
    jButton1.setText(SpostI18nMessage.getInstance().getMessage("WindowFormProxy.nastaveni"));
    this.add(jButton1);
    jButton1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        openWindow();
      }
    });
  }

  JDialog dlg;
  void openWindow() {
    // Each opening creates a new dialog owned by the window that contains the button and moves the
    // same form into it.
    dlg = createDialog(jButton1); 
    dlg.setModal(true);
    dlg.getContentPane().add(getForm(), BorderLayout.CENTER);
    Component buttons = createButtonPanel();
    if(buttons!=null) dlg.getContentPane().add(buttons, BorderLayout.EAST);
    dlg.pack();
    dlg.setTitle(getWindowTitle());
    center(dlg);
    // The dialog is modal, so this call blocks until the dialog is hidden by the close button or
    // the window controls.
    dlg.setVisible(true);

    try {
      // apply runs after every close, whichever way the dialog was closed.
      getForm().apply();
    }
    catch(Exception ex) {
      ex.printStackTrace();
      Dlg.exception(ex);
    }
  }
  Container createButtonPanel() {
    // With no buttons the dialog has no east panel and is closed only through its window controls.
    if(getButtons()==null || getButtons().length == 0) return null;

    JPanel p = new JPanel();
    VerticalFlowLayout vfl = new VerticalFlowLayout();
    p.setLayout(vfl);
    for (int i = 0; i < getButtons().length; i++) {
      JButton tmp = new JButton(getButtons()[i]);
      tmp.setPreferredSize(new Dimension(75, 25));
      // The index is copied to a final local so each listener reports its own button.
      final int ii = i;
      tmp.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) { buttonPressed(ii); }
      });

      p.add(tmp);
    }
    return p;
  }

  public void buttonPressed(int buttonIndex) {
    // Only the close button hides the dialog; other indices do nothing here.
    if(buttonIndex == getCloseButton()) {
      if(getDialog()!=null) {
        getDialog().setVisible(false);
      }
    }
  }

  public JDialog getDialog() {
    return dlg;
  }
  
  /**
   * Vraci JDialog framu pro danou komponentu.
   * @param parent
   * @return the dialog which is hosting the form
   */
  JDialog createDialog(Component parent) {
    // Frames and dialogs become the owner directly; any other component is replaced by its window
    // ancestor and checked again, and null yields an ownerless dialog.
    if (parent instanceof Frame)
      return new JDialog((Frame)parent);

    if (parent instanceof Dialog)
      return new JDialog((Dialog)parent);

    if (parent != null)
      return createDialog(SwingUtilities.windowForComponent(parent));
    else
      return new JDialog();
  }

  /**
   * Centres the window within the usable area of the screen under the mouse pointer; for bounds
   * 0,0,1920x1080 with a 40-pixel bottom inset and a 400x300 window, x = (1920-400)/2 = 760 and y
   * = (1080-40-300)/2 = 370.
   */
  public static void center(Window w){
   PointerInfo pi = MouseInfo.getPointerInfo();
   Rectangle bounds = pi.getDevice().getDefaultConfiguration().getBounds();
   Insets ins = Toolkit.getDefaultToolkit().getScreenInsets(   pi.getDevice().getDefaultConfiguration());
   int x = bounds.x + (bounds.width  - ins.left - ins.right  - w.getWidth()) / 2 + ins.left;
   int y = bounds.y + (bounds.height - ins.top  - ins.bottom - w.getHeight()) / 2 + ins.top;
   w.setLocation(x, y);
}

}
