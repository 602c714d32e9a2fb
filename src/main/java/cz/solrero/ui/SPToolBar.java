/*
 * A JToolBar that merges two button lists, root buttons and user buttons, and lays them out. build
 * adds them in list order with a separator between the two lists when both are non-empty. rebuild
 * sorts both lists together with ButtonComparator, applies edit-mode locks and inserts separators
 * for SPAction separator entries. redraw hides buttons whose action command is a forbidden code
 * and reapplies the shared icon size and text flag to every SPToolBarButton. Listeners are told
 * the size and text flag on changes, and userUserList tracks buttons added at runtime so they can
 * be removed alone.
 */
package cz.solrero.ui;

import cz.solrero.db.EditModeModel;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.border.ThinBevelBorder;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

public class SPToolBar extends JToolBar {
	public static final int VIEW_LARGE = 32;
	public static final int VIEW_SMALL = 16;
	
	/**
	 * Either VIEW_LARGE or VIEW_SMALL; viewRedraw treats any value other than VIEW_SMALL as large.
	 */
	private int viewing = VIEW_LARGE;
	/**
	 * Holds SPToolBarListener objects; as a HashSet it registers a listener once however often it
	 * is added, and notification order is unspecified.
	 */
	private HashSet viewingChangeListeners = new HashSet();
	
	protected ArrayList rootList = new ArrayList();							// seznam hlavnich tlacitek s obrazky (root uzivatele)
	protected ArrayList userList = new ArrayList();							// seznam uzivatelem zvolenych tlacitek (uzivatel)

	protected HashSet forbiddenCodes = new HashSet();					    // seznam id akci, ktere se nemaji zobrazovat v panelu
	
	/**
	 * Buttons added through addUserButton, a subset of userList, so removeUserButtons takes out
	 * only these.
	 */
	private ArrayList userUserList = new ArrayList();
	
	private boolean viewText = true;
	
	/**
	 * Read by viewDBConfirmOnly: when true only the commit and rollback buttons are enabled, when
	 * false all other buttons are.
	 */
	private boolean onlyDBConfirm;
	
	public void setOnlyDBConfirm(final boolean enabled){
	  onlyDBConfirm = enabled;
	}

	/**
	 * addList skips entries already on the bar, so every button appears once; redraw then hides
	 * forbidden buttons and reapplies view size and text.
	 */
	public void build(){
		removeAll();
		addList(rootList);
		if(!isRootEmpty() && !isUserEmpty()){
			addMySeparator();
		}
		addList(userList);
		redraw();
	}

	/**
	 * Unlike build, this does not call redraw, so forbidden codes and view size are not reapplied
	 * here.
	 */
	public void rebuild(){
		removeAll();

		ArrayList buttons = reorder();

		disableButtons(buttons);
		
		layOutButtons(buttons);

		final SPToolBar tb = this;
		// Deferred to the event queue so layout and painting happen after the current event
		// finishes.
		SwingUtilities.invokeLater(new Runnable(){
		  public void run(){
			tb.validate();
			tb.repaint();
			tb.invalidate();
		  }
		});
	}

	private static ButtonComparator bc = new ButtonComparator();
	/** Spoji seznamy rootList a userList a vrati je serazene
	 * podle poradi tlacitek
	 */
	public ArrayList reorder(){
		// rebuild -> sorting buttons according to their order
		ArrayList seznamTlacitek = new ArrayList();
		// Null lists left by clearRoot or clearUser are skipped. Collections.sort is stable, so
		// buttons the comparator ranks equal keep root-before-user order.
		if(rootList != null)
			seznamTlacitek.addAll(rootList);
		if(userList != null)
			seznamTlacitek.addAll(userList);
		Collections.sort(seznamTlacitek,bc);
			
		return(seznamTlacitek);
	}

	/**
	 * Components are added as they are; an SPAction entry yields a separator only when its id is
	 * SPAction.SEPARATOR, and other actions are dropped.
	 */
	public void layOutButtons(ArrayList buttonList){
		for(int i = 0; i < buttonList.size() ; i++){
			if(buttonList.get(i) instanceof JComponent){
				add((JComponent)(buttonList.get(i)));
			}else if(buttonList.get(i) instanceof SPAction){
				if(((SPAction)(buttonList.get(i))).getIdAkce() == SPAction.SEPARATOR){
					addMySeparator();
				}
			}
		}
	}
	
	/** Prohleda komponenty panelu a zapne nebo vypne tlacitka podle editacniho rezimu*/
	public void disableButtons(){
	  ArrayList al = new ArrayList();
	  for(int i = 0; i < getComponentCount(); i++)
		al.add(getComponent(i));
	  disableButtons(al);
	}

	/** Prohleda zadany seznam a zapne nebo vypne tlacitka podle editacniho rezimu*/
	public void disableButtons(ArrayList buttonList){
		// Edit mode counts as active when EditModeModel reports that one cannot be started.
		boolean isInEditMode = !EditModeModel.canStartEditMode();
		for(int i = 0;i < buttonList.size();i++){
		  if(buttonList.get(i) instanceof JButton){
			Action a = ((JButton)(buttonList.get(i))).getAction();
			if(a instanceof SPAction){
			  SPAction spa = (SPAction)a;
			  // Example: an ES_EDITMODE action loses its "EditMode" lock while editing and gets it
			  // back in view mode. An ES_ALWAYS action is never locked. Only JButtons backed by an
			  // SPAction are touched.
			  if(spa.getEnabledState() == SPAction.ES_ALWAYS || (isInEditMode && spa.getEnabledState() == SPAction.ES_EDITMODE) || (!isInEditMode && spa.getEnabledState() == SPAction.ES_VIEWMODE))
				spa.removeLock("EditMode");
			  else
				spa.addLock("EditMode");
			}
		  }
		}
	}

	public void redraw(){
		disableForbidden();
		viewRedraw();
		revalidate();
		repaint();
	}
	
	private void viewDBConfirmOnly(){
	  for(int i = 0; i < this.getComponentCount(); i++){
		try{
		  // Non-button children such as separator panels fail this cast and are skipped by the
		  // empty catch.
		  AbstractButton tmp = (AbstractButton)this.getComponent(i);
		  if("DBNavigation_commit".equals(tmp.getActionCommand()) || "DBNavigation_rollback".equals(tmp.getActionCommand()))
			tmp.setEnabled(isOnlyDBConfirm());
		  else
			tmp.setEnabled(!isOnlyDBConfirm());
		  }
		catch(Exception ex){}
	  }
	}

	public void addMySeparator(){
	  int height = getHeight() - 2 * (getInsets().top + getInsets().bottom);
	  JPanel panel = new JPanel();
	  panel.add(Box.createRigidArea(new Dimension(3,3)));
	  panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(1,0,1,0), new ThinBevelBorder(0, this.getBackground().brighter().brighter(), this.getBackground().darker())));
	  // The maximum width is capped so the toolbar layout cannot stretch the separator wider.
	  panel.setMaximumSize(new Dimension(3,Integer.MAX_VALUE));
	  add(panel);
	}

	/**
	 *	Metoda vlozi do ToolBaru tlacitka z listu,
	 *	ktera v nem jeste nejsou
	 */
	protected void addList(ArrayList list){
		if(list == null)
			return;
		for(int i = 0; i < list.size(); i++){
			try{
				// getComponentIndex returns -1 for a button not yet on the bar; entries that are
				// not SPToolBarButton fail the cast and are skipped.
				if(getComponentIndex((SPToolBarButton)list.get(i)) < 0)
				  add((SPToolBarButton)(list.get(i)));
			}catch(Exception ex){
			}
		}
	}
	
	public void setRoot(JToolBar bar){
		rootList = copyToolBarToList(bar);
		build();
	}

	public void setRootButtons(ArrayList buttons){
	  rootList = buttons;
	  build();
	}

	public boolean isRootEmpty(){
	  return(rootList == null || rootList.size() == 0);
	}

	public JToolBar returnRoot(JToolBar original){
	  if(rootList != null)
		for(int i = 0; i < rootList.size(); i++){
		  // Adding a button to another container takes it off this toolbar, as Swing allows one
		  // parent per component.
		  original.add((JButton)(rootList.get(i)));
		}
	  return original;
	}
	
	public void setUser(JToolBar bar){
	  userList = copyToolBarToList(bar);
	  build();
	  // build lays buttons out in list order, then rebuild replaces that with the sorted,
	  // edit-mode-locked layout.
	  rebuild();
	}

	public void setUserButtons(ArrayList userButtons){
	  userList = userButtons;
	  rebuild();
	}

	public boolean isUserEmpty(){
	  return(userList == null || userList.size() == 0);
	}

	public ArrayList returnUser(){
	  return(userList);
	}

	public void addUserButton(SPToolBarButton button){
	  if(viewing == VIEW_LARGE)
		button.viewLarge();
	  else
		button.viewSmall();
	  button.setViewText(viewText);
	  userList.add(button);
	  // Size and text are set to match the toolbar first; build then appends the button because it
	  // is not yet a child.
	  userUserList.add(button);

	  build();
	}
	
	public void removeUserButtons(){
	  for(int i = 0; i < userUserList.size(); i++){
	  	userList.remove(userUserList.get(i));
		remove((Component)(userUserList.get(i)));
	  }
	  userUserList.clear();

	  redraw();
	}
	
	public void removeUserButton(SPToolBarButton button){
	  userList.remove(button);
	  userUserList.remove(button);

	  remove(button);
	  redraw();
	}

	/**
	 * Nakopiruje obsah sveho JToolBaru do listu
	 */
	private ArrayList copyToolBarToList(JToolBar source){
	  // A null source gives an empty list; components are not removed from the source until added
	  // elsewhere.
	  ArrayList destList = new ArrayList();
	  if(source != null){
		for(int i = 0; i < source.getComponentCount(); i++){
		  destList.add(source.getComponent(i));
		}
	  }
	  return destList;
	}
	
	public void viewRedraw(){
	  // viewSmall and viewLarge each notify listeners, so every redraw notifies even when nothing
	  // changed; setViewText below notifies only on an actual change.
	  if(viewing == VIEW_SMALL)
		viewSmall();
	  else
		viewLarge();

	  setViewText(viewText);
	}
	
	public void viewSmall(){
	  for(int i = 0; i < getComponentCount(); i++){
		if(getComponent(i) instanceof SPToolBarButton)
		  ((SPToolBarButton)getComponent(i)).viewSmall();
	  }
	  viewing = VIEW_SMALL;
	  notifyViewingChangeListeners();
	}
	
	public void viewLarge(){
	  for(int i = 0; i < getComponentCount(); i++){
		if(getComponent(i) instanceof SPToolBarButton)
		  ((SPToolBarButton)getComponent(i)).viewLarge();
	  }
	  viewing = VIEW_LARGE;
	  notifyViewingChangeListeners();
	}

	public void setForbiddenCodes(HashSet codes){
	  forbiddenCodes = codes;
	}

	public void setUserUserList(ArrayList userUserList) {
	  this.userUserList = userUserList;
	}

	public void setViewText(boolean viewText) {
	  boolean old = this.viewText;
	  this.viewText = viewText;
	  for(int i = 0; i < getComponentCount(); i++){
		if(getComponent(i) instanceof SPToolBarButton)
		  ((SPToolBarButton)getComponent(i)).setViewText(viewText);
	  }
	  if(old != viewText)
		notifyViewingChangeListeners();
	}

	public void setForbiddenCodes(String[] codes) {
	  // Clears the current set in place, so a set passed earlier to the HashSet overload is
	  // emptied as well.
	  forbiddenCodes.clear();
	  for(int i = 0; i < codes.length; i++)
		forbiddenCodes.add(codes[i]);
	}
	
	public void addForbiddenCodes(Collection codes) {
	  forbiddenCodes.addAll(codes);
	}
	
	public void addForbiddenCodes(String[] codes) {
	  for(int i = 0; i < codes.length; i++)
		forbiddenCodes.add(codes[i]);
	}
	
	public void addForbiddenCode(String code) {
	  forbiddenCodes.add(code);
	}

	public HashSet getForbiddenCodes() {
	  return forbiddenCodes;
	}

	public ArrayList getUserUserList() {
	  return userUserList;
	}

	public boolean isViewText() {
	  return viewText;
	}

	public int getViewing() {
	  return viewing;
	}
	
	public boolean isOnlyDBConfirm(){
	  return onlyDBConfirm;
	}
	
	
	/**
	 * Hides buttons whose action command is specified in forbiddenCodes Collection
	 */
	public void disableForbidden(){
	  // Only JButton children are checked, by action command; hidden buttons are not made visible
	  // again here when a code is removed.
	  for(int i = 0; i < this.getComponentCount(); i++){
		JButton butt = null;
		try{
		  butt = (JButton)this.getComponent(i);
		}catch(Exception ex){
		  continue;
		}
		if(butt != null && (butt instanceof JButton)){
		  if(forbiddenCodes.contains(butt.getActionCommand())){
			butt.setVisible(false);
		  }
		}
	  }
	}

	public void clearUser(){
		// After this, isUserEmpty is true and build and reorder skip the list.
		userList = null;
	}

	public void clearRoot(){
		rootList = null;
	}
	
	public void addViewingChangeListener(SPToolBarListener list){
	  viewingChangeListeners.add(list);
	}
	
	public void removeViewingChangeListener(SPToolBarListener list){
	  viewingChangeListeners.remove(list);
	}
	
	private void notifyViewingChangeListeners(){
	  for(Iterator i = viewingChangeListeners.iterator(); i.hasNext(); ){
		SPToolBarListener listener = (SPToolBarListener)i.next();
		// Each listener gets the current size constant and text flag together.
		listener.toolbarViewingChanged(viewing,isViewText());
	  }
	}

	public void setEnabled(boolean enabled){
	  // Only SPToolBarButton children change; the toolbar's own enabled state is left as it is
	  // because the superclass method is not called.
	  for(int i = 0; i < getComponentCount(); i++){
		if(getComponent(i) instanceof SPToolBarButton)
		  ((SPToolBarButton)getComponent(i)).setEnabled(enabled);
	  }
	}
}
