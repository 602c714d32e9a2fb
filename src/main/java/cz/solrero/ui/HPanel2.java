package cz.solrero.ui;

import cz.solrero.db.EditModeModel;
import cz.solrero.debug.Debugger;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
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
import java.util.Vector;
import java.util.WeakHashMap;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Variant of HPanel that reports activation to ChangeListeners. It drops selection when focus
 * leaves its subtree and allows one activation even when edit mode cannot start.
 */
public class HPanel2 extends JPanel implements  KeyListener, FocusListener {

  /**
   * Separate registry from HPanel, so the two panel kinds do not deactivate each other. Entries
   * are held weakly, so discarded panels can be garbage collected.
   */
  static private Set allHPanels = Collections.newSetFromMap(new WeakHashMap());

  BorderLayout borderLayout1 = new BorderLayout();
  HPanelHeader2 hPanelHeader = new HPanelHeader2();
  JPanel main = new JPanel();

  private boolean selected=   false;//jen reprezentuje povolen editace nebo ne. Reaguji na to managery

  // pro lip pouziti HPanelHeader
  private boolean superAdd= false;

  private int groupId;

  static private int       currentGroupId = 0;

  private FocusAdapter     tmpfocus = new FocusAdapter(){
    public void focusGained(FocusEvent e)
    {
      setSelected(true);
    }
    public void focusLost(FocusEvent e) {
      // Losing focus to a component outside this panel deselects it.
      decideWhetherToLooseFocus(e);
    }
  };
  /**
   * Clicks no longer select the panel; only focus does.
   */
  private MouseAdapter  tmpmouse = new MouseAdapter() {
    public void mouseClicked(MouseEvent e) {}
  };

  private transient Vector changeListeners;
  //povoli jednu aktivaci i kdyz nelze zahajit EditMode
  static private boolean allowedOneMoreActivation = false;

  private void decideWhetherToLooseFocus(FocusEvent e)
  {
       try  {
         // Throws when there is no opposite component (for example, when focus leaves the window).
         // The catch then swallows it, so the panel stays selected.
         Container par = e.getOppositeComponent().getParent();
         // Focus moving to a descendant of this panel keeps the selection.
         while (par != null){
           if (par == this){
             return;
           }
           par = par.getParent();
         }
         //to kdyz dostanu focus nekdo jinej nez potomkove
         setSelected(false);
       }  catch (Exception ex)  {
       }
  }



  public HPanel2()
  {
    allHPanels.add(this);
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

    //szeberz aby bylo mozno komponenty dat na hlavni panel
    main.setLayout(new BorderLayout());
    superAdd = true;
    setHeader(hPanelHeader);
    add(main, BorderLayout.CENTER);
    superAdd = false;
    //aby ziskal focus
    addFocusListener(this);
  }

  public HPanelHeader2 getHeader()
  {
    return hPanelHeader;
  }

  public void setHeader(HPanelHeader2 hp)
  {
    if(hp != hPanelHeader){
      remove(hPanelHeader);
    }
    hPanelHeader = hp;
    hPanelHeader.setHPanel(this);
    hPanelHeader.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        activateForced();
      }
    });
    boolean oldSuperAdd = superAdd;
    superAdd = true;
    add(hPanelHeader, BorderLayout.NORTH);
    superAdd = oldSuperAdd;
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

  protected void addImpl(Component comp, Object constraints, int index)
  {
    //ma metoda pouzit super add?
    if(superAdd) {
      super.addImpl(comp, constraints, index);
    } else {
      main.add(comp, constraints, index);
    }

    //tuzse pridej listeners?
    if(comp == hPanelHeader) {
      return;
    }
    //pripadne widgety
    if(comp instanceof HPanelContent) {
      getHeader().getWidgetPanel().add(((HPanelContent)comp).getWidgets());
    }
    //listeners
    if(comp instanceof JComponent) {
      setListeners((JComponent)comp);
    } else {
      // Non-Swing components get neither listeners nor their children registered.
      Debugger.print("HPanel2.addImpl(): Can't setListeners(), comp is not JComponent (comp="+comp+")");
    }
  }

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


  public JPanel getContentPane(){
    return main;
  }
  /**
   * Jediny point pres ktery se to ma nastavovat
   *
   * @param selected boolean
   */
  public void setSelected(boolean selected)
  {
    if(selected == isSelected()){
      return;
    }

    if(selected) {
      // The one-time permission can bypass the edit mode check here, but activateForced checks
      // canStartEditMode itself and so never uses it.
      if(EditModeModel.canStartEditMode() || isAllowedOneMoreActivation()){
        this.selected = selected;
        setCurrentGroupId(getGroupId());
        deactivateAllOthers();
        getHeader().activate();
        // Cleared only after a selection has gone through.
        setAllowedOneMoreActivation(false);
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
  public static void setAllowedOneMoreActivation(boolean allowedOneMoreActivation)
  {
    HPanel2.allowedOneMoreActivation = allowedOneMoreActivation;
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
      HPanel2 item = (HPanel2)iter.next();
      if(item != this) {
        item.deactivate();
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
  public static boolean isAllowedOneMoreActivation()
  {
    return allowedOneMoreActivation;
  }

  public void activate()
  {
    if(!isSelected()) {
      activateForced();
    }
  }

  public void activateForced()
  {
    if(EditModeModel.canStartEditMode()){
      setSelected(true);
      // Fired whenever edit mode may start, even if the panel was already selected.
      fireStateChanged(new ChangeEvent(this));
    }
  }
  public void deactivate()
  {
    setSelected(false);
  }
  public Icon getIcon(){
    return hPanelHeader.getIcon();
  }
  public void setIcon(Icon icon){
    hPanelHeader.setIcon(icon);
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
   * Searches for HPanel, not HPanel2, and nothing in this class calls it.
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
  public void keyTyped(KeyEvent e) {
  }

  public void keyReleased(KeyEvent e) {
  }

  public void keyPressed(KeyEvent e) {
  }

  public void focusGained(FocusEvent e) {
  }

  public void focusLost(FocusEvent e) {
  }

  public synchronized void removeChangeListener(ChangeListener l) {
    if (changeListeners != null && changeListeners.contains(l)) {
      // Copy on write: fireStateChanged iterates a snapshot without locking, so listeners can be
      // added or removed during delivery.
      Vector v = (Vector)changeListeners.clone();
      v.removeElement(l);
      changeListeners = v;
    }
  }

  public synchronized void addChangeListener(ChangeListener l) {
    Vector v = changeListeners == null ?
        new Vector(2) : (Vector)changeListeners.clone();
    // A duplicate listener is ignored, leaving the current vector unchanged.
    if (!v.contains(l)) {
      v.addElement(l);
      changeListeners = v;
    }
  }

  protected void fireStateChanged(ChangeEvent e) {
    if (changeListeners != null) {
      // Local reference, so a concurrent add or remove swaps the field without affecting this
      // loop.
      Vector listeners = changeListeners;
      int count = listeners.size();
      for (int i = 0; i < count; i++) {
        ((ChangeListener)listeners.elementAt(i)).stateChanged(e);
      }
    }
  }
}
