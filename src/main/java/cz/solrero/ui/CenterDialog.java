package cz.solrero.ui;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.db.ui.HelpManager;
import cz.solrero.debug.Debugger;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.DefaultFocusManager;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Okno automaticky vycentrované vůči své aplikaci, a pokud ta není, vycentrované na obrazovce
 */
public class CenterDialog
    extends JDialog {
  /**
   * Dialog centered on its owner or, without one, on the screen, with a configurable set of
   * standard buttons.
   */
  BorderLayout borderLayout1 = new BorderLayout();
  
  /**
   * Button flags are distinct powers of two, so they can be combined by + or |, e.g. OK+CANCEL =
   * 3.
   */
  public final static int NONE = 0;
  public final static int OK = 1;
  public final static int CANCEL = 2;
  public final static int APPLY = 4;
  public final static int TRANSFER = 8;
  public final static int CLOSE = 16;
  public final static int YES = 32;
  public final static int NO = 64;
 
  JPanel telo = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JButton buttonClose = new JButton();
  JButton buttonApply = new JButton();
  JButton buttonCancel = new JButton();
  JButton buttonTransfer = new JButton();
  JButton buttonOk = new JButton();
  JButton buttonYes = new JButton();
  JButton buttonNo = new JButton();
  Object helpId = null;

  JPanel buttonPanel = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  /**
   * While true, getContentPane returns the real content pane so jbInit can build the frame;
   * afterwards it returns telo.
   */
  private boolean initState = true;
  BorderLayout borderLayout3 = new BorderLayout();
  /**
   * Holds the button flag of the action that closed the dialog; 0 (NONE) if none has yet.
   */
  private int returnValue=0;
  
  public void setReturnValue(int i) {
    returnValue=i;  
  }
  
  public JPanel getButtonPanel() {
    return buttonPanel;
  }

  public int getReturnValue() {
    return returnValue;
  }

  /**
   *
   * @param frame Frame
   * @param title String
   * @param modal boolean
   */
  public CenterDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    // Any failure while building the UI is swallowed, leaving a partly built dialog.
    try {
      jbInit();
    }
    catch(Exception ex) {
    }
  }
  
  /**
   * 
   * @param frame Frame
   * @param title String
   * @param modal boolean
   * @param buttons Tlacitka viz konstanty v CenterDialog (CenterDialog.OK+CenterDialog.CANCEL . . .)
   */
  public CenterDialog(Frame frame, String title, boolean modal, int buttons) {
    this(frame,title,modal);
    setVisibleButtons(buttons);
  }
  
  /**
   * 
   * @param frame Frame
   * @param title String
   * @param modal boolean
   * @param buttons Nazvy konstant v CenterDialog oddelene mezerami ("OK CANCEL" . . .)
   */
  public CenterDialog(Frame frame, String title, boolean modal, String buttons) {
    this(frame,title,modal);
    setVisibleButtons(buttons);
  }

  /**
   *
   * @param frame Dialog
   * @param title String
   * @param modal boolean
   */
  public CenterDialog(Dialog frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      jbInit();
    }
    catch(Exception ex) {
    }
  }

  /**
   * 
   * @param frame Dialog
   * @param title String
   * @param modal boolean
   * @param buttons Tlacitka viz konstanty v CenterDialog (CenterDialog.OK+CenterDialog.CANCEL . . .)
   */
  public CenterDialog(Dialog frame, String title, boolean modal, int buttons) {
    this(frame,title,modal);
    setVisibleButtons(buttons);
  }
  
  /**
   * 
   * @param frame Dialog
   * @param title String
   * @param modal boolean
   * @param buttons Nazvy konstant v CenterDialog oddelene mezerami ("OK CANCEL" . . .)
   */
  public CenterDialog(Dialog frame, String title, boolean modal, String buttons) {
    this(frame,title,modal);
    setVisibleButtons(buttons);
  }

  /**
   *
   * @param c Component
   * @param title String
   * @param modal boolean
   * @param buttons int
   */
  public CenterDialog(Component c, String title, boolean modal, int buttons) {
    // The window of c (a Frame or a Dialog) becomes the owner; without a window, the owner is null.
    super(SwingUtilities.windowForComponent(c), title,
          modal ? Dialog.DEFAULT_MODALITY_TYPE : Dialog.ModalityType.MODELESS);
    try {
      jbInit();
    }
    catch(Exception ex) {
    }
    setVisibleButtons(buttons);
  }

  /**
   *
   * @param c Component
   * @param title String
   * @param modal boolean
   * @param buttons String
   */
  public CenterDialog(Component c, String title, boolean modal, String buttons) {
    // Same owner resolution as the int variant.
    this(c, title, modal, 0);
    setVisibleButtons(buttons);
  }
  



  /**
   * Prazdny konstruktor pro test gui
   */
  public CenterDialog() {
    try {
      jbInit();
    }
    catch(Exception ex) {
    }
  }
  
  /**
   * These variants use the application frame as owner and are always modal.
   */
  public CenterDialog(int buttons) {
    this(AppManager.getAppManager().getAppFrame(), null, true, buttons);
  }
  
  public CenterDialog(String buttons) {
    this(AppManager.getAppManager().getAppFrame(), null, true, buttons);
  }
  
  public CenterDialog(String title,String buttons) {
    this(AppManager.getAppManager().getAppFrame(), title, true, buttons);
  }
  

  public CenterDialog(String title,int buttons) {
    this(AppManager.getAppManager().getAppFrame(), title, true, buttons);
  }
  
  /**
   * Povolí tlačítka zadaná příznaky, ostatní zakáže
   * @param buttons příznaky tlačítek
   * @param enabled
   */
  public void setEnabledButtons(int buttons,boolean enabled) {
    // Buttons outside the flags are disabled regardless of enabled; enabled=false disables them
    // all.
    buttonTransfer.setEnabled((buttons&TRANSFER)>0 && enabled);
    buttonOk.setEnabled((buttons&OK)>0 && enabled);
    buttonCancel.setEnabled((buttons&CANCEL)>0 && enabled);
    buttonApply.setEnabled((buttons&APPLY)>0 && enabled);
    buttonClose.setEnabled((buttons&CLOSE)>0 && enabled);
    buttonYes.setEnabled((buttons&YES)>0 && enabled);
    buttonNo.setEnabled((buttons&NO)>0 && enabled);
  }
  
  /**
   * Nastaví povolení všech tlačítek
   * @param enabled
   */
  public void setEnabledButtons(boolean enabled) {
    setEnabledButtons(TRANSFER|OK|CANCEL|APPLY|CLOSE|YES|NO,enabled);
  }
  
  /**
   * Vrátí button podle id. Metoda je určena spíše k manipulaci ve třídách, které
   * dědí a je tedy jednodušší takto přistupovat k jejich manipulaci než metody výše.
   * Vrátí null pokud button nebyl nalezen
   * @param buttonIndex id ze třídních id-ček
   * @return JButton
   */
  public JButton getButton(int buttonIndex) {
    // Only single flags match; a combined value such as OK|CANCEL returns null.
    switch(buttonIndex) {
      case CenterDialog.OK: return buttonOk; 
      case CenterDialog.CANCEL: return buttonCancel;
      case CenterDialog.APPLY: return buttonApply;
      case CenterDialog.TRANSFER: return buttonTransfer;
      case CenterDialog.CLOSE: return buttonClose;
      case CenterDialog.YES: return buttonYes;
      case CenterDialog.NO: return buttonNo;
      default: return null;
    }
  }
  
  private Component focusRequest=null;
  
  /**
   * Nastaví focus na tlačítko v okně
   * @param buttonIndex id ze třídních id-ček
   */
  public void focusButton(int buttonIndex) {
    // Remembered only as the last requested component; the request can fail if the window is not
    // yet showing.
    focusRequest=getButton(buttonIndex);
    if(focusRequest!=null) focusRequest.requestFocusInWindow();
  }  
  
  /**
   * Zobrazí pouze tlačítka zadaná příznaky
   * @param buttons příznaky tlačítek
   */
  
  public void setVisibleButtons(int buttons) {
    buttonTransfer.setVisible((buttons&TRANSFER)>0);
    buttonOk.setVisible((buttons&OK)>0);
    buttonCancel.setVisible((buttons&CANCEL)>0);
    buttonApply.setVisible((buttons&APPLY)>0);
    buttonClose.setVisible((buttons&CLOSE)>0);
    buttonYes.setVisible((buttons&YES)>0);
    buttonNo.setVisible((buttons&NO)>0);
    // With 0 the whole button panel is hidden, not just the individual buttons.
    buttonPanel.setVisible(buttons>0);
  }
  
  /**
   * Umožní zadat tlačítka názvy konstant (OK, CANCEL . . .) spojenými v 1 stringu
   * Příklad setVisibleButtons("OK CANCEL");
   * Zobrazí pouze ok a cancel.
   * @param buttons
   */
  public void setVisibleButtons(String buttons) {
    setVisibleButtons(convertButtonStringToFlags(buttons));
  }
  
  /**
   * Převede string s názvy konstant oddělenými mezerami, například "TRANSFER OK CANCEL",
   * na příznaky tlačítek. Neznámé názvy se ignorují.
   * @param buttons
   * @return
   */
  private int convertButtonStringToFlags(String buttons) {
    // Names are looked up as public fields of the runtime class, so subclasses may add their own
    // button constants; a leading space yields an empty token that is skipped as unknown.
    String[] list=buttons.split("\\s+");
    
    int flags=0;
    for(int i=0;i<list.length;i++) {
      try {
        // Any matching public int field is ORed in, even one that is not a button flag.
        flags|=getClass().getField(list[i]).getInt(this);
      } catch (SecurityException ex) {
        
      } catch (NoSuchFieldException ex) {
        
      } catch (IllegalAccessException ex) {
        
      } catch (IllegalArgumentException ex) {
        
      }
      
    }
    return flags;
  }
  
  /**
   * Overridovaná metoda kvůli přijmutí help Id, pro context help
   */
  public void show() {
    // Positioned on every show, so the size must be final before show is called.
    center();
    
    // The help topic is switched only while the modal dialog is showing and is restored
    // afterwards.
    Object previousHelpId = null;
    if (getHelpId() != null) { //V případě že není nastaveno nemění help ID
      //Načte si poslední help id ve správci helpu
      previousHelpId = HelpManager.getInstance().getHelpTopicId();
      //Nastaví helpId dané formy pro správný target na příslušné okno
      HelpManager.getInstance().setHelpTopicId(getHelpId());
    }

    //Instalace helpu pro okno
    HelpManager.installHelp(this, HelpManager.getDefaulAppId());

    // For a modal dialog this blocks until it is closed, so the restore below runs after closing.
    super.show();

    if (previousHelpId != null) { //Pokud něco bylo předtím vrátíme správné target id pro aplikaci
      HelpManager.getInstance().setHelpTopicId(previousHelpId);
    }
  }
  
  /**
   * Vycentruje okno vzhledem k parent komponentě a když parent není, vycentruje ho na obrazovce
   */
  public void center() {
    // getParent is the owner window passed to the constructor, or null without one.
    if(getParent()!=null)
      setLocationRelativeTo(getParent());
    else {
      Dimension screen=Toolkit.getDefaultToolkit().getScreenSize();
      setLocation((screen.width-getWidth())/2,(screen.height-getHeight())/2);  
    }
  }
  
  /**
   * Zachycení zavírání okna
   * @param e WindowEvent
   */
  protected void processWindowEvent(WindowEvent e) {

    // The closing request only calls cancel, which decides whether the dialog closes; all other
    // events are passed to super so registered window listeners receive them.
    if(e.getID()==WindowEvent.WINDOW_CLOSING) { //zavření okna
      cancel();
    }
    else
      super.processWindowEvent(e);
  }
  

  /**
   * The dialog stays open when apply() returns false, letting subclasses veto closing by
   * validation.
   */
  public void ok() {
    if (apply()) {
      dispose();
      // The return value is set after dispose; callers of a modal show read it only after show
      // returns.
      this.setReturnValue(OK);
    }
  }

  public void cancel() {
    dispose();
    this.setReturnValue(CANCEL);
  }

  public boolean apply() {
    //TODO: override me

    return true;
  }
  
  /**
   * zavře se, ale vyšle jiný return kód, volající pak musí vybrat hodnoty sám
   */
  public void transfer() {
   // If apply() fails the dialog stays open but the return value still becomes TRANSFER.
   ok();
   this.setReturnValue(TRANSFER);
  
}
  /**
   * Pokud je tento dialog pouze k zadání hodnot, stačí ho zavřít (PŘÍPADNÁ VALIDACE SE DĚLÁ VE FUNKCI APPLY)
   */
  public void close() {
   dispose();
   this.setReturnValue(CLOSE);
  }

  /**
   * zavře se, ale vyšle jiný return kód, volající pak musí vybrat hodnoty sám
   */
  public void yes() {
   // Like transfer: YES is set even when apply() rejected and the dialog stayed open.
   ok();
   this.setReturnValue(YES);
  }

   /**
    * zavře se, ale vyšle jiný return kód, volající pak musí vybrat hodnoty sám
    */
   public void no() {
    // Dispose is unconditional, so NO always closes the dialog.
    cancel();
    this.setReturnValue(NO);
   }

  /**
   *
   * @throws Exception
   */
  private void jbInit() throws Exception {
    // Escape behaves like the Cancel button and the window close box.
    this.getRootPane().getInputMap(this.getRootPane().WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.
        getKeyStroke(KeyEvent.VK_ESCAPE, 0), "closeAction");
    this.getRootPane().getActionMap().put("closeAction", new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        cancel();
      }
    });

    //Shift+F8 vypíše vlastníka focusu
    this.getRootPane().getInputMap(this.getRootPane().WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.
        getKeyStroke(KeyEvent.VK_F8, InputEvent.SHIFT_DOWN_MASK), "focusQuery");
    this.getRootPane().getActionMap().put("focusQuery", new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        Debugger.print("Current focus owner is......."+DefaultFocusManager.getCurrentManager().getFocusOwner());        
        
        if (DefaultFocusManager.getCurrentManager().getFocusOwner() instanceof DBTextField) {
          System.out.println("((DBTextField)DefaultFocusManager.getCurrentManager().getFocusOwner()).getText()="+
                             ((DBTextField)DefaultFocusManager.getCurrentManager().getFocusOwner()).getText());
        }
        
      }
    });    
    // initState is still true, so this sets the layout of the real content pane.
    this.getContentPane().setLayout(borderLayout2);
    buttonClose.setMinimumSize(new Dimension(67, 23));
    buttonClose.setPreferredSize(new Dimension(67, 24));
    buttonClose.setText("Zavřít");
    buttonClose.addActionListener(new CenterDialog_buttonClose_actionAdapter(this));
    buttonApply.setMinimumSize(new Dimension(67, 23));
    buttonApply.setPreferredSize(new Dimension(67, 24));
    buttonApply.setText("Použít");
    buttonApply.addActionListener(new CenterDialog_buttonApply_actionAdapter(this));
    buttonCancel.setMinimumSize(new Dimension(67, 23));
    buttonCancel.setPreferredSize(new Dimension(67, 24));
    buttonCancel.setText("Storno");
    buttonCancel.addActionListener(new CenterDialog_buttonCancel_actionAdapter(this));
    buttonTransfer.setMinimumSize(new Dimension(73, 24));
    buttonTransfer.setPreferredSize(new Dimension(150, 24));
    buttonTransfer.setMargin(new Insets(2, 7, 2, 7));
    buttonTransfer.setText("Přenést do formuláře");
    buttonTransfer.addActionListener(new CenterDialog_buttonTransfer_actionAdapter(this));
        // A missing icon resource is ignored and the button shows only text.
        try {
          buttonTransfer.setIcon(new ImageIcon(getClass().getResource(
              "/resource/img/vybrat16.png")));
        }
        catch(Exception e) {}
    buttonOk.setMinimumSize(new Dimension(67, 23));
    buttonOk.setPreferredSize(new Dimension(67, 24));
    buttonOk.setText("OK");
    buttonOk.addActionListener(new CenterDialog_buttonOk_actionAdapter(this));
    buttonPanel.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setHgap(3);
    flowLayout1.setVgap(3);
    telo.setLayout(borderLayout3);
    buttonYes.setMaximumSize(new Dimension(67, 24));
    buttonYes.setMinimumSize(new Dimension(67, 24));
    buttonYes.setPreferredSize(new Dimension(67, 24));
    buttonYes.setText("Ano");
    buttonYes.addActionListener(new CenterDialog_buttonYes_actionAdapter(this));
    buttonNo.setMaximumSize(new Dimension(67, 24));
    buttonNo.setMinimumSize(new Dimension(67, 24));
    buttonNo.setPreferredSize(new Dimension(67, 24));
    buttonNo.setText("Ne");
    buttonNo.addActionListener(new CenterDialog_buttonNo_actionAdapter(this));
    this.getContentPane().add(telo, BorderLayout.CENTER);
    this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    buttonPanel.add(buttonTransfer, null);
    buttonPanel.add(buttonOk, null);
    buttonPanel.add(buttonYes, null);
    buttonPanel.add(buttonNo, null);
    buttonPanel.add(buttonCancel, null);
    buttonPanel.add(buttonApply, null);
    buttonPanel.add(buttonClose, null);
    // From here getContentPane returns telo, so subclasses add their components into the body
    // above the buttons.
    initState = false;
    // This now sizes telo, not the real content pane.
    this.getContentPane().setSize(500, 500);
    this.setSize(new Dimension(591, 303));
  }

  /**
   *
   * @param args String[]
   */
  public static void main(String[] args) {
    CenterDialog c = new CenterDialog();
    c.show();
  }

  /**
   * Po inicializaci vrací panel telo místo skutečného content pane
   * @return Container
   */
  public Container getContentPane() {
    // Callers that need the real pane after initialization must use
    // getRootPane().getContentPane().
    if (initState) {
      return super.getContentPane();
    }
    else {
      return telo;
    }
  }

  /**
   *
   * @param e ActionEvent
   */
  void buttonClose_actionPerformed(ActionEvent e) {
    close();
  }

  /**
   *
   * @param e ActionEvent
   */
  void buttonApply_actionPerformed(ActionEvent e) {
    // The Apply button's result is ignored; the dialog stays open either way.
    apply();
  }

  /**
   *
   * @param e ActionEvent
   */
  void buttonCancel_actionPerformed(ActionEvent e) {
    cancel();
    
  }

  /**
   *
   * @param e ActionEvent
   */
  void buttonOk_actionPerformed(ActionEvent e) {
    ok();
   
  }

  /**
   *
   * @param e ActionEvent
   */
  void buttonTransfer_actionPerformed(ActionEvent e) {
    transfer();
  }

  /**
     *
     * @param e ActionEvent
     */
    void buttonYes_actionPerformed(ActionEvent e) {
      yes();
   }

    /**
     *
     * @param e ActionEvent
     */
    void buttonNo_actionPerformed(ActionEvent e) {
      no();
  }

  /**
   * @return Returns the helpId.
   */
  public Object getHelpId() {
    return helpId;
  }

  /**
   * @param helpId The helpId to set.
   */
  public void setHelpId(Object helpId) {
    this.helpId = helpId;
  }
 
}
