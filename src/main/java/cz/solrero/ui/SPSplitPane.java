package cz.solrero.ui;

import cz.solrero.tools.SPConfigure;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * Vylepšený SplitPane s možnosti zakonzervování/obnovení pozice
 * dividerLocation a dividerSize, vzhledově vylepšen a skrývání
 * jednotlivých stran --> metody "showLeft" a další.
 */
public class SPSplitPane extends JSplitPane implements PropertyChangeListener
{
  private Component hiddenLeft,hiddenRight; //schovaná komponenta po skrytí/odebrání ze splitpanu
  private int savedDividerSize = 0; //zapamatovana dividerSize pro obnoveni po skryti panelu
  private int savedDividerLocation = 0;
  private Dimension savedSize = new Dimension();
  /**
   * When set, divider moves are saved to the config under "SPSplitPane.dividerLocation." plus this
   * ID.
   */
  private String recallID; //pokud nastaveno, nastaví data do configu a nastaví setDividerLocation
  public static Color INACTIVE;
  public static Color ACTIVE;
  public static int DIVIDER_SIZE = 7;
  private Color dividerBackground;
  private Color dividerBackgroundActive;

  static
  {
    // If the config value is missing or cannot be parsed, the hard-coded colour is used instead.
    try { INACTIVE = Color.decode(SPConfigure.getConfig().getCommon("spsplitpane.inactiveColor")); }
    catch (Exception ex) { INACTIVE = new Color(219, 197, 197); }

    try { ACTIVE = Color.decode(SPConfigure.getConfig().getCommon("spsplitpane.activeColor")); }
    catch (Exception ex) { ACTIVE = new Color(153, 0, 0); }

    try { DIVIDER_SIZE = SPConfigure.getConfig().getCommonInt("spsplitpane.dividerSize", 7); }
    catch (Exception ex) { DIVIDER_SIZE = 7; }

  }

  public SPSplitPane()
  {
    super();
    makeLookNicer();
    setup();
  }

  public SPSplitPane(int newOrientation)
  {
    super(newOrientation);
    makeLookNicer();
    setup();
  }

  public SPSplitPane(int newOrientation, boolean newContinuousLayout)
  {
    super(newOrientation,newContinuousLayout);
    makeLookNicer();
    setup();
  }

  public SPSplitPane(int newOrientation, Component newLeftComponent, Component newRightComponent)
  {
    super(newOrientation,newLeftComponent,newRightComponent);
    makeLookNicer();
    setup();
  }

  public SPSplitPane(int newOrientation, boolean newContinuousLayout, Component newLeftComponent, Component newRightComponent)
  {
    super(newOrientation,newContinuousLayout,newLeftComponent,newRightComponent);
    makeLookNicer();
    setup();
  }

  /**
   * Runs after makeLookNicer, so at the time of the first setBackground call the divider colour is
   * still null.
   */
  void setup()
  {
    setDividerBackground(INACTIVE);
    setDividerBackgroundActive(ACTIVE);
    addPropertyChangeListener(this);
  }

  /**
   * Ulozi danou velikost divideru pro vyuziti v makeLookNicer() a podobnych.
   * @param ds Velikost pro prestavovaneho Dividera.
   */
  public void rememberDividerSize(int ds)
  {
    savedDividerSize = ds;
  }

  /**
   * Vraci ulozenou velikost divideru pro vyuziti v makeLookNicer() a podobnych.
   * @return Velikost Dividera.
   */
  public int recallDividerSize()
  {
    return savedDividerSize;
  }

  /**
   * Nastavi vzhled divideru: barvu, okraj, velikost a zvyrazneni pri najeti mysi.
   */
  public void makeLookNicer()
  {
    // Assumes a Basic-derived split pane UI; any other UI makes this cast fail.
    getDevider().setBackground(getDividerBackground());
    ((BasicSplitPaneUI)getUI()).getDivider().setBorder(null);
    setDividerSize(DIVIDER_SIZE);
    // Each call adds another listener, and no other cleanup is done.
    getDevider().addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e) {}
      public void mousePressed(MouseEvent e) {}
      public void mouseReleased(MouseEvent e) {}
      public void mouseEntered(MouseEvent e)
      {
        getDevider().setBackground(getDividerBackgroundActive());
        getDevider().repaint();
      }
      public void mouseExited(MouseEvent e)
      {
        getDevider().setBackground(getDividerBackground());
        getDevider().repaint();
      }
    });
  }

  /**
   * Skryje levy panel. K vraceni slouzi showLeft().
   */
  public void hideLeft()
  {
    // A second hide does nothing, so the saved component is never overwritten with null.
    if (hiddenLeft==null)
    {
      hiddenLeft = getLeftComponent();
      setLeftComponent(null);
      adaptSize();
    }
  }

  /**
   * Vrati skryty levy panel na puvodni misto se vsemi daty.
   */
  public void showLeft()
  {
    if (hiddenLeft!=null)
    {
      setLeftComponent(hiddenLeft);
      hiddenLeft = null;
    }
    // Runs even when nothing was hidden, so the divider size is refreshed either way.
    adaptSize();
  }

  /**
   * Skryje pravy panel. K vraceni slouzi showRight().
   */
  public void hideRight()
  {
    if (hiddenRight==null)
    {
      hiddenRight = getRightComponent();
      setRightComponent(null);
      adaptSize();
    }
  }

  /**
   * Vrati skryty pravy panel na puvodni misto se vsemi daty.
   */
  public void showRight()
  {
    if (hiddenRight!=null)
    {
      setRightComponent(hiddenRight);
      hiddenRight = null;
    }
    adaptSize();
  }

  /**
   * Prepne zobrazeni praveho, resp. leveho panelu.
   */
  public void showhideRight() {if (getRightComponent()!=null) hideRight(); else showRight();}
  public void showhideLeft() {if (getLeftComponent()!=null) hideLeft(); else showLeft();}

  public boolean isLeftVisible()
  {
    return hiddenLeft==null;
  }

  public boolean isRightVisible()
  {
    return hiddenRight==null;
  }

  /**
   * Ulozi aktualni DividerLocation, DividerSize a velikost a podle pritomnosti
   * obou panelu nastavi velikost divideru a obnovi jeho polohu.
   */
  public void adaptSize()
  {
    boolean dontSetSize = false;
    // Zero values are never saved, so a collapsed divider cannot overwrite a usable size or
    // location.
    if (getDividerSize()>0) rememberDividerSize(getDividerSize());
    if (getDividerLocation()>0) rememberDividerLocation(getDividerLocation());
    if (getSize().getWidth()>0)
    {
      savedSize = getSize();
      dontSetSize = true;
    }
    // The divider is shown only when both sides are present, and collapses to 0 otherwise.
    if (getLeftComponent()!=null && getRightComponent()!=null)
    {
      setDividerSize(recallDividerSize());
    }
    else
    {
      setDividerSize(0);
    }
    // The saved size is reapplied only while the pane has zero width, for example before it has
    // been laid out.
    if ((getLeftComponent()!=null || getRightComponent()!=null) && !dontSetSize)
    {
      setSize(savedSize);
    }
    setDividerLocation(recallDividerLocation());
  }

  /**
   * Podle viditelnosti komponent na panelech upravi polohu a velikost divideru.
   * @return Vraci zda je nektera komponenta viditelna
   */
  public boolean adaptVisibility()
  {
    if ((getLeftComponent()!=null && getLeftComponent().isVisible()) || (getRightComponent()!=null && getRightComponent().isVisible()))
    {
      if (getLeftComponent()!=null && getLeftComponent().isVisible())
      {
        if (getRightComponent()!=null && getRightComponent().isVisible())
        {
          // The disabled state marks a pane that was collapsed earlier; in that case the divider
          // is restored to the middle with its remembered size, or DIVIDER_SIZE if none was saved.
          if (!isEnabled())
          {
            setDividerLocation(0.5);
            setDividerSize(recallDividerSize()>0?recallDividerSize():DIVIDER_SIZE);
            setEnabled(true);
          }
        }
        else
        {
          // A location equal to the width means the pane is already collapsed to the right, so it
          // is not saved.
          if (getDividerLocation()>0 && getDividerLocation()!=getWidth()) rememberDividerLocation(getDividerLocation());
          if (getDividerSize()>0) rememberDividerSize(getDividerSize());
          setDividerLocation(1.0);
          setDividerSize(0);
          setEnabled(false);
        }
      }
      else
      {
        if (getDividerLocation()>0 && getDividerLocation()!=getWidth()) rememberDividerLocation(getDividerLocation());
        if (getDividerSize()>0) rememberDividerSize(getDividerSize());
        // Only the right side is visible, so the divider is pushed to 0 and dragging is disabled.
        setDividerLocation(0);
        setDividerSize(0);
        setEnabled(false);
      }
      return true;
    }
    return false;
  }

  /**
   * Ulozi danou polohu divideru, pokud je kladna.
   * @param dl Poloha Dividera.
   */
  public void rememberDividerLocation(int dl)
  {
    if (dl>0)
      savedDividerLocation = dl;
  }

  /**
   * Vraci ulozenou polohu divideru.
   * @return Poloha Dividera.
   */
  public int recallDividerLocation()
  {
    return savedDividerLocation;
  }

  /**
   * Pokud existuje link do config souboru pro danou komponetu, tak na nj.
   * zapise poslednni stav.
   * @param recallID ID zvysene komponenty, pod kterym bude ulozen.
   */
  public void setRecallID(String recallID)
  {
    this.recallID = recallID;

    // nacteni posledni polohy
    int position = SPConfigure.getConfig().getInt("SPSplitPane.dividerLocation." + recallID, -1);
    // Values below 0 mean no stored position, and the current location is kept.
    if (position >= 0) {
      setDividerLocation(position);
    }
  }

  public void setDividerBackgroundActive(Color dividerBackgroundActive)
  {
    this.dividerBackgroundActive = dividerBackgroundActive;
  }

  public void setDividerBackground(Color dividerBackground)
  {
    this.dividerBackground = dividerBackground;
  }

  /**
   * Pokud existuje link do config souboru pro danou komponetu, tak ID poslednniho zapisu
   * restaurace.
   */
  public String getRecallID()
  {
    return recallID;
  }

  public Color getDividerBackgroundActive()
  {
    return dividerBackgroundActive;
  }

  public Color getDividerBackground()
  {
    return dividerBackground;
  }

  //listener na zmeny polohy --> pro ukladani pozice/velikosti oken
  public void propertyChange(PropertyChangeEvent evt)
  {
    // With no recall ID, nothing is loaded or saved.
    if (getRecallID() == null || getRecallID().trim().equals("")) return;

    if (evt.getPropertyName().equals("ancestor")) {
      int position = SPConfigure.getConfig().getInt("SPSplitPane.dividerLocation." + getRecallID(), -1);
      if (position < 0) {
        // With no stored position, the divider defaults to half the width (horizontal split) or
        // height (vertical split), for example 400px gives 200.
        position = (getOrientation() == HORIZONTAL_SPLIT ? getWidth() : getHeight())/2;
      }
      setDividerLocation(position);
    }
    // pokud se meni pozice SplitPane, ulozi se to
    else if (evt.getPropertyName() == "dividerLocation" && getRecallID() != null && !getRecallID().trim().equals("")) {
      SPConfigure.getConfig().set("SPSplitPane.dividerLocation." + getRecallID(), evt.getNewValue().toString());
    }
  }

  /**
   * Assumes a Basic-derived UI, like makeLookNicer.
   */
  public BasicSplitPaneDivider getDevider()
  {
    return ((BasicSplitPaneUI)getUI()).getDivider();
  }
}
