package cz.solrero.ui;

import java.util.Collection;
import java.util.HashSet;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;

/**
 *  Hlavní menu, které automaticky skryje zakázané menu příkazy
 *  podle práv uživatele.
 */
public class SPMenuBar extends javax.swing.JMenuBar
{

  /**
   * The three display lists are added to the bar in this order, so root menus come first, then
   * user menus, then right menus; every element must be a JMenu or addMenuList throws
   * ClassCastException.
   */
  protected java.util.ArrayList
    rootMenuList = new java.util.ArrayList(), //hlavni uvitaci menu
    userMenuList = new java.util.ArrayList(), //pridavne menu uzivatele
    rightMenuList = new java.util.ArrayList(), //menu vpravo
    userUserList = new java.util.ArrayList(); //seznam menu pridane pres addUserMenu
  /**
   * Holds action commands; any menu item whose action command is in this set is hidden by
   * disableForbidden.
   */
  protected java.util.HashSet forbiddenCodes = new java.util.HashSet(); //zakazane akce
  private boolean onlyDBConfirm = false;

  public SPMenuBar()
  {
    super();
    setBorder(null);
    // Builds right away so the bar starts out empty but already passed through redraw.
    build();
  }

  /**
   * Znovu sestavi menu z hlavniho, uzivatelskeho a praveho seznamu.
   */
  public void build()
  {
    // Clears everything first so repeated builds never add the same menu twice.
    removeAll();
    addMenuList(rootMenuList);
    addMenuList(userMenuList);
    addMenuList(rightMenuList);
    redraw();
  }

  /**
   * Po zmene menu prekresli hlavni menu.
   */
  public void redraw()
  {
    // Hiding must run after the menus are added, because it walks only the menus currently on the
    // bar.
    disableForbidden();
    fixIconAlign();
    repaint();
  }

  /**
   * Z daneho sezmanu prida polozky do hlavniho menu aplikace.
   * @param menus Seznam s polozkami pro pridani.
   */
  protected void addMenuList(java.util.ArrayList menus)
  {
    if (menus==null) return;
    for (int i=0;i<menus.size();i++)
    {
      // Swing lets a component have one parent at a time, so adding a menu here detaches it from
      // the source bar it came from.
      add((javax.swing.JMenu)menus.get(i));
    }
  }

  /**
   * Na zakladni hlavni menu ve zvolenem menuBar souve nastavi zakladni <u>hlavni</u>
   * menu softwaru.
   * @param mb  menuBar sloužící jako předloha
   */
  public void setRootMenu(javax.swing.JMenuBar mb)
  {
    // Copies references, not menus, so the template bar loses these menus once build adds them
    // here.
    rootMenuList = copyMenuBarToList(mb);
    build();
  }

  /**
   * Vraci informaci o tom zda je zakladni menu prazdne.
   * @returns Zda je zakladni menu prazdne.
   */
  public boolean isRootEmpty()
  {
    return rootMenuList==null || rootMenuList.size()==0;
  }

  /**
   * Vraci zakladni menu jako menuBar.
   * @return Vraci zakladni menu programu.
   */
  public javax.swing.JMenuBar returnRootMenu(javax.swing.JMenuBar original)
  {
    if (rootMenuList!=null)
    for (int i=0;i<rootMenuList.size();i++)
    {
      // Adding moves each menu onto the given bar and takes it off this one; with a null bar this
      // throws NullPointerException, unlike returnUserMenu.
      original.add((javax.swing.JMenuItem)rootMenuList.get(i));
    }
    return original;
  }

  /**
   * Ze zvoleneho menuBar nastavi uzivatelske menu softwaru.
   * @param mb  menuBar sloužící jako předloha
   */
  public void setUserMenu(javax.swing.JMenuBar mb)
  {
    userMenuList = copyMenuBarToList(mb);
    build();
  }

  /**
   * Vraci informaci o tom zda je uzivatelske menu prazdne.
   * @returns Zda je uzivatelske menu prazdne.
   */
  public boolean isUserEmpty()
  {
    return userMenuList==null || userMenuList.size()==0;
  }

  /**
   * Vraci uzivatelske menu jako menuBar.
   * @return Vraci uzivatelske menu programu.
   */
  public javax.swing.JMenuBar returnUserMenu(javax.swing.JMenuBar original)
  {
    // Unlike the root and right variants, a null bar here is replaced with a new one.
    if (original==null) original=new javax.swing.JMenuBar();
    if (userMenuList!=null)
    for (int i=0;i<userMenuList.size();i++)
    {
      original.add((javax.swing.JMenuItem)userMenuList.get(i));
    }
    return original;
  }

  /**
   * Ze zvoleneho menuBar nastavi menu softwaru v pravo.
   * @param mb  menuBar sloužící jako předloha
   */
  public void setRightMenu(javax.swing.JMenuBar mb)
  {
    rightMenuList = copyMenuBarToList(mb);
    build();
  }

  /**
   * Vraci informaci o tom zda je prave menu prazdne.
   * @returns Zda je prave menu prazdne.
   */
  public boolean isRightEmpty()
  {
    return rightMenuList==null || rightMenuList.size()==0;
  }

  /**
   * Vraci prave menu jako menuBar.
   * @return Vraci prave menu programu.
   */
  public javax.swing.JMenuBar returnRightMenu(javax.swing.JMenuBar original)
  {
    if (rightMenuList!=null)
    for (int i=0;i<rightMenuList.size();i++)
    {
      original.add((javax.swing.JMenuItem)rightMenuList.get(i));
    }
    return original;
  }

  /**
   * Pridane menu bude pridano na konec uzivatelskych menu v MenuBar.
   * @param m Pridavane menu
   */
  public void addUserMenu(JMenu m)
  {
    userMenuList.add(m);
    userUserList.add(m);
    build();
  }

  /**
   * Pokud se najde, odstrani pridane menu.
   * @param m Odstranovane menu.
   */
  public void removeUserMenu(JMenu m)
  {
    // Removes from the visible bar directly, without a rebuild, so only redraw is needed
    // afterwards.
    remove(m);
    userUserList.remove(m);
    userMenuList.remove(m);
    redraw();
  }

  /**
   * Odstrani vsechna menu pridana pres addUserMenu.
   */
  public void removeUserMenus()
  {
    JMenu tmp;
    // Only runtime-added menus are removed; menus from setUserMenu stay in userMenuList.
    for (int i=0;i<userUserList.size();i++)
    {
      tmp = (JMenu)userUserList.get(i);
      remove(tmp);
      userMenuList.remove(tmp);
    }
    userUserList.clear();
    redraw();
  }

  /**
   * Pro zkopirovani poloze do jineho menu je potreba je nejdrive pridat do sezamnu.
   * @param sourceJMenuBar Zdroj polozek.
   * @returns Seznam s polozkami.
   */
  private java.util.ArrayList copyMenuBarToList(javax.swing.JMenuBar sourceJMenuBar)
  {
    java.util.ArrayList destList = new java.util.ArrayList();
    if (sourceJMenuBar!=null)
    for (int i=0;i<sourceJMenuBar.getMenuCount();i++)
    {
      // Takes the source's current menus by reference; a null source gives an empty list.
      destList.add(sourceJMenuBar.getMenu(i));
    }
    return destList;
  }

  /**
   * Zvoleny seznam nastavi jako seznam zakazanych menu.
   * @param codes Sezenam, pro zakazana Action Command akci.
   */
  public void setForbiddenCodes(HashSet codes)
  {
    // Keeps the caller's set itself, so later changes to it take effect on the next redraw; a null
    // set makes disableForbidden throw.
    forbiddenCodes = codes;
  }

  /**
   * Zvoleny seznam nastavi jako seznam zakazanych menu.
   * @param codes Sezenam, pro zakazana Action Command akci.
   */
  public void setForbiddenCodes(String[] codes)
  {
    // Replaces the contents in place, so a set passed earlier to the HashSet overload is cleared
    // as well.
    forbiddenCodes.clear();
    for (int i=0;i<codes.length;i++)
    {
      forbiddenCodes.add(codes[i]);
    }
  }

  /**
   * Prida dany seznam k zakazanym menu.
   * @param codes Sezenam, pro zakazana Action Command akci.
   */
  public void addForbiddenCodes(Collection codes)
  {
    // Nothing is hidden until redraw or build runs again.
    forbiddenCodes.addAll(codes);
  }

  /**
   * Prida dany seznam k zakazanym menu.
   * @param codes Sezenam, pro zakazana Action Command akci.
   */
  public void addForbiddenCodes(String[] codes)
  {
    for (int i=0;i<codes.length;i++)
    {
      forbiddenCodes.add(codes[i]);
    }
  }

  /**
   * Zakaze dane menu.
   * @param code Action Command akce.
   */
  public void addForbiddenCode(String code)
  {
    forbiddenCodes.add(code);
  }

    /**
     * Get the forbiddenCodes property.
     *
     * @return Returns the forbiddenCodes property.
     */
    public HashSet getForbiddenCodes() {
        // Returns the live set, so callers can change it directly.
        return forbiddenCodes;
    }

    /**
   * Zda je aktivne pouze potvrzeni zmen v databazi.
   * @returns Boolean
   */
  public boolean isOnlyDBConfirm()
  {
    return onlyDBConfirm;
  }

  /**
   * Skryje zakazane polozky menu --> nastaveni uzivtatelskych prav.
   * Spousti se automaticky pri pridavani polozek.
   */
  public void disableForbidden()
  {
    // Top-level menus themselves are never hidden; only the items inside them are checked.
    for (int i=0; i<getMenuCount(); i++)
    {
      _traverseMenu(getMenu(i));
    }
  }

  private void _traverseMenu(JMenu menu)
  {
    if (menu==null) return;
    JMenuItem item;
    for (int i=0;i<menu.getItemCount();i++)
    {
      item = menu.getItem(i);
      // Null entries are separators and are skipped.
      if (item==null)
      {
      }
      else if (forbiddenCodes.contains(item.getActionCommand())) item.setVisible(false);
      else
      {
        // Items that were forbidden earlier are shown again once the set no longer holds their
        // command. The submenus of a forbidden submenu are not visited.
        item.setVisible(true); //pro pristupni klavesy
        if (item instanceof JMenu) _traverseMenu((JMenu)item);
      }
    }
  }

  /**
   * Zarovna radky menu tak aby zarovnane byly i jednotlive popisky SPMenu.
   */
  protected void fixIconAlign()
  {
    for (int i=0; i<getMenuCount(); i++)
    {
      fixIconAlign(getMenu(i));
    }
  }

  public static void fixIconAlign(javax.swing.MenuElement menu)
  {
    if (menu==null) return;

    // The border padding is applied only on 1.4 and 1.5 runtimes; on any other version this method
    // does nothing.
    if (System.getProperty("java.version").startsWith("1.4")
     || System.getProperty("java.version").startsWith("1.5"))
    {
      // Only when at least one sibling has an icon do items without one get a 20px left inset, so
      // their text lines up with the items that have icons.
      boolean atLeastSomeIcon = false;
      MenuElement tmenu;
      MenuElement[] el = menu.getSubElements();

      for (int i=0;i<el.length;i++)
      {
        if (el[i]!=null && el[i] instanceof javax.swing.AbstractButton)
        {
          if (((javax.swing.AbstractButton)el[i]).getIcon()!=null)
          {
            atLeastSomeIcon = true;
            break;
          }
        }
      }

      for (int i=0;i<el.length;i++)
      {
        tmenu = el[i];
        if (tmenu==null) continue;
        if (atLeastSomeIcon && tmenu instanceof javax.swing.AbstractButton)
        {
          if (((javax.swing.AbstractButton)tmenu).getIcon()==null)
          {
            ((javax.swing.AbstractButton)tmenu).setBorder(javax.swing.BorderFactory.createEmptyBorder(3,20,3,0));
          }
          else
          {
            ((javax.swing.AbstractButton)tmenu).setBorder(javax.swing.BorderFactory.createEmptyBorder(3,0,3,0));
          }
        }
        // Recurses through submenus and popups, so each level is checked on its own for whether it
        // has an icon.
        if (tmenu.getSubElements().length>0)
        {
          fixIconAlign(tmenu);
        }
      }
    }
  }

  /**
   * Nastavi, zda se ma uplatnit pouze potvrzeni zmen v databazi.
   * @param enabled Aktivuje/deaktivuje.
   */
  public void setOnlyDBConfirm(boolean enabled)
  {
    onlyDBConfirm = enabled;
  }

  private void viewDBOnlyConfirm()
  {
    for (int i=0; i<getMenuCount(); i++)
    try
    {
      // Compares by reference, so the match works only with interned literal strings.
      if (getMenu(i).getActionCommand()=="DBNavigationMenu")
      {
        javax.swing.JMenu tmp = getMenu(i);
        for (int j=0; j<tmp.getMenuComponentCount(); j++)
        {
          if (tmp.getMenuComponent(j) instanceof javax.swing.JMenuItem)
          {
            String actionCommand = ((javax.swing.JMenuItem)tmp.getMenuComponent(j)).getActionCommand();
            if (actionCommand=="DBNavigation_commit" || actionCommand=="DBNavigation_rollback")
              tmp.getMenuComponent(j).setEnabled( isOnlyDBConfirm() );
            else
              tmp.getMenuComponent(j).setEnabled( !isOnlyDBConfirm() );

          }
        }
      }
      else
      {
        if (userMenuList.contains(getMenu(i)))
        {
          getMenu(i).setEnabled( !isOnlyDBConfirm() );
        }
      }
    }
    catch (Exception ex)
    {
    }
  }

}
