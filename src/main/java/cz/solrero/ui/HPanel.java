package cz.solrero.ui;

import cz.solrero.db.EditModeModel;
import cz.solrero.debug.Debugger;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;

/**
 * Panel with a header strip above a content area. Components added to it go into the inner main
 * panel, and only one panel at a time is selected. Selection also sets the static group id that
 * edit mode uses.
 */
public class HPanel extends JPanel implements KeyListener, FocusListener {
  /**
   * Every panel ever constructed is registered here, weakly, so deactivateAllOthers reaches all
   * of them while discarded panels can still be garbage collected.
   */
  static private Set allHPanels = Collections.newSetFromMap(new WeakHashMap());

  BorderLayout borderLayout1 = new BorderLayout();
  HPanelHeader HPanelHeader1 = new HPanelHeader();
  JPanel main = new JPanel();

  private boolean selected=   false;//jen reprezentuje povolen editace nebo ne. Reaguji na to managery
  private Component focusedComponentOnActivate;

  // pro lip pouziti HPanelHeader
  private boolean superAdd= false;

  private int groupId;

  static private int       currentGroupId = 0;

  /**
   * Shared by every component added to the panel, so gaining focus anywhere inside it asks to
   * select this panel.
   */
  private FocusAdapter     tmpfocus = new FocusAdapter(){
    public void focusGained(FocusEvent e)
    {
      setSelected(true);
    }
  };
  private MouseAdapter  tmpmouse = new MouseAdapter(){
    public void mouseClicked(MouseEvent e) {
      setSelected(true);
    }
  };



  public HPanel()
  {
    allHPanels.add(this);
    // Each panel starts in its own random group in 0..9999999. Panels that should edit together
    // need setGroupId called with a shared value.
    setGroupId((int)(Math.random()*10000000));//po vytvoreni dostane samostatny groupId
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }

  }

  /**
   * Nastaveni vsech pomocnych promennych a listeneru.
   * @throws Exception
   */
  void jbInit() throws Exception
  {
    this.setLayout(borderLayout1);
    addKeyListener(this);
    // dostat pres F4 sousedni panel ve JSplitPane na klavesove vyber
    final Component hPanel = this;
    // Bound in both maps so F4 works whether focus is on the panel itself or on any of its
    // children.
    getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
    getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
    getActionMap().put("F4", new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        // Climb the parents until a JSplitPane is reached, remembering which child of the split
        // pane the climb came through.
        Component c = hPanel.getParent(), prevC = hPanel;
        while (c != null && !(c instanceof JSplitPane)) {
          prevC = c;
          c = c.getParent();
        }
        // With no enclosing split pane, F4 does nothing.
        if (c == null) {
          return;
        } else {
          JSplitPane sp = (JSplitPane)c;
          // Whichever side contains this panel, the other side is the target. A null side falls
          // through and nothing is activated.
          if (prevC == sp.getBottomComponent()) {
            c = sp.getTopComponent();
          } else {
            c = sp.getBottomComponent();
          }
          if (c instanceof HPanel) {
            ((HPanel)c).activate();
          } else if (c != null && c instanceof java.awt.Container) {
            // If the other side is not an HPanel, the first HPanel nested in it is activated,
            // searched depth first.
            HPanel p = ((HPanel)hPanel).findDescendantHPanel((java.awt.Container)c);
            if (p != null) {
              p.activate();
            }
          }
        }
      }
    });
    //szeberz aby bylo mozno komponenty dat na hlavni panel
    main.setLayout(new BorderLayout());
    // While superAdd is set, addImpl puts components on this panel itself instead of into main.
    // The header and main must be added inside this window.
    superAdd = true;
    setHeader(HPanelHeader1);
    add(main, BorderLayout.CENTER);
    superAdd = false;
    //aby ziskal focus
    addFocusListener(this);
  }

  public HPanelHeader getHeader()
  {
    return HPanelHeader1;
  }

  public void setHeader(HPanelHeader hp)
  {
    // Removes the old header only when it is being replaced. Each call adds another click listener
    // to the header, even when the same header is set again.
    if(hp != HPanelHeader1){
      remove(HPanelHeader1);
    }
    HPanelHeader1 = hp;
    HPanelHeader1.setHPanel(this);
    HPanelHeader1.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        activateForced();
      }
    });
    add(HPanelHeader1, BorderLayout.NORTH);
  }

  public void setCaption(String text)
  {
    getHeader().setText(text);
  }

  public void setHeaderTitle(String text)
  {
    getHeader().setText(text);
  }

  public JPanel getWidgetPanel()
  {
    return getHeader().getWidgetPanel();
  }

  /**
   * Redirects ordinary add calls into the main panel. Only the header is exempt from the listener
   * setup below.
   */
  protected void addImpl(Component comp, Object constraints, int index)
  {
    //ma metoda pouzit super add?
    if(superAdd) {
      super.addImpl(comp, constraints, index);
    } else {
      main.add(comp, constraints, index);
    }

    //tuzse pridej listeners?
    if(comp == HPanelHeader1) {
      return;
    }
    //pripadne widgety
    if(comp instanceof HPanelContent) {
      // Content that provides its own widgets gets them shown in the header's widget panel.
      getHeader().getWidgetPanel().add(((HPanelContent)comp).getWidgets());
    }
    //listeners
    if(comp instanceof JComponent) {
      setListeners((JComponent)comp);
    }
  }

  /**
   * Adds the listeners recursively to the whole subtree as it exists now. Children added to it
   * later receive no listeners.
   */
  private void setListeners(JComponent c)
  {
    //listenery
    c.addFocusListener(tmpfocus);
    c.addMouseListener(tmpmouse);
    //jeste pridej listeners vsem jeho detem
    for(int i = 0; i<c.getComponentCount(); i++){
      if(c.getComponent(i) instanceof JComponent) {
        setListeners((JComponent)c.getComponent(i));
      }
    }
  }

  //tyka se jen HPanel - Focus vstupu
  public void setFocusedComponentOnActivate(Component focusedComponentOnActivate)
  {
    this.focusedComponentOnActivate = focusedComponentOnActivate;
  }

  public Component getFocusedComponentOnActivate()
  {
    return focusedComponentOnActivate;
  }

  /**
   * Jediny point pres ktery se to ma nastavovat
   *
   * @param selected boolean
   */
  public void setSelected(boolean selected)
  {
    // Repeated calls with the same value do nothing, which stops deactivate and activate loops.
    if(selected == isSelected()){
      return;
    }

    if(selected) {
      // Selection is refused silently when edit mode cannot start. The caller must check
      // isSelected afterwards.
      if(EditModeModel.canStartEditMode()){
        this.selected = selected;
        // The group id is published before the others are deactivated, so components reading
        // getCurrentGroupId see the new group.
        setCurrentGroupId(getGroupId());
        deactivateAllOthers();
        getHeader().activate();
      }
    } else {
      this.selected = selected;
      getHeader().deactivate();
    }

  }

  /*
   * Metoda dost dulezita, rika, se kterymi koponentami se ma pracovat v EditModu.
   */
  public void setGroupId(int groupId)
  {
    this.groupId = groupId;
  }

  /**
   * Metoda nastavi globalni promennou - o tom jestli by se melo editovat
   * dany komponent, potazmo jeho group.
   *
   * @param cgi int
   */
  public static void setCurrentGroupId(int cgi)
  {
    currentGroupId = cgi;
  }

  /**
   *
   * Deaktivuje vsechny ostatni panely.
   * Pouziva normalni setSelected(boolean).
   *
   */
  public void deactivateAllOthers()
  {
    Iterator iter = allHPanels.iterator();
    while (iter.hasNext()) {
      HPanel item = (HPanel)iter.next();
      if(item != this) {
        item.deactivate();
      }
    }
  }

  /**
   * Metoda dava "puvodni" focus.
   * Posila jej do focusedComponentOnActivate ktera lze nastavit..
   * Pokud tato hodnota neni nastavena, dostane focus prvni komponenta
   * hlavniho panelu.
   *
   */
  private void giveFocus()
  {
    // An explicitly set component wins. Otherwise focus goes to the first child of main, if there
    // is one.
    if(getFocusedComponentOnActivate() != null) {
      if(Debugger.isDebug()) {
        System.out.println("giving focus to "+getFocusedComponentOnActivate());
      }
      getFocusedComponentOnActivate().requestFocusInWindow();
    } else {
      if(main.getComponentCount()>0 && main.getComponent(0)!=null){
        main.getComponent(0).requestFocusInWindow();
      }
    }
  }

  public boolean isSelected()
  {
    return selected;
  }

  public int getGroupId()
  {
    return groupId;
  }

  /**
   * Vraci hodnotu promenne kterou nastavuje HPanel - rika co bude brane za editable.
   * Pouzivaji to pozdeji idividualni komponenty.
   *
   * @return int
   */
  public static int getCurrentGroupId()
  {
    return currentGroupId;
  }

  /**
   * Does nothing if the panel is already selected, so focus is not moved again.
   */
  public void activate()
  {
    if(!isSelected()) {
      activateForced();
    }
  }

  public void activateForced()
  {
    System.out.println("activateforced");
    setSelected(true);
    // Focus is only handed over when the selection actually took effect.
    if(isSelected()) {
      giveFocus();
    }
  }

  public void deactivate()
  {
    setSelected(false);
  }

  /**
   * Vymazat panely
   *
   */
  public void removeAll()
  {
    main.removeAll();
    getHeader().getWidgetPanel().removeAll();
  }


  /**
   * Returns the first HPanel found depth first inside cont. It returns null when cont itself is an
   * HPanel, or when nothing is found.
   */
  protected HPanel findDescendantHPanel(Container cont)
  {
    if (cont == null || cont instanceof HPanel) {
      return null;
    }
    Component[] comps = cont.getComponents();
    if(comps == null) {
      return null;
    }
    for (int i = 0; i < comps.length; i++) {
      if(comps[i] instanceof HPanel){
        return (HPanel)comps[i];
      }
      if(comps[i] instanceof Container) {
        HPanel p = findDescendantHPanel((Container)comps[i]);
        if (p != null) {
          return p;
        }
      }
    }
    return null;
  }


  //metody rozhrani
  public void keyTyped(KeyEvent e)
  {

  }

  public void keyReleased(KeyEvent e)
  {

  }

  public void keyPressed(KeyEvent e)
  {

  }

  public void focusGained(FocusEvent e)
  {
    giveFocus();
  }

  public void focusLost(FocusEvent e)
  {

  }

}
