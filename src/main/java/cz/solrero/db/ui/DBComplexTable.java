/*
 * Builds a table view with a DBScrollTable in the center, an alphabet filter on the left and a
 * filter panel on top. It turns alphabet filter choices into one replaceable filter on the data
 * source. Setting a data source passes it to the scroll table, re-registers the navigation widgets
 * if they already exist, and hooks the filter panel and quick search forms to the new source. Menu
 * items and toolbar buttons are merged from the table's default actions, switchable columns, one
 * search action per search form and the inherited template contributions. cloneSelf makes a second
 * view that shares the data source and the table models with this one.
 */
package cz.solrero.db.ui;

import cz.solrero.appmanager.ModulePanel;
import cz.solrero.db.DataSource;
import cz.solrero.db.md.DefaultTableActionSource;
import cz.solrero.db.md.UIActionsSource;
import cz.solrero.db.search.QuickSearchForm;
import cz.solrero.db.search.SearchForm;
import cz.solrero.db.template.ShowContext;
import cz.solrero.db.template.Template;
import cz.solrero.debug.Debugger;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.HPanelContent;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPToolBarButton;
import cz.solrero.ui.abcfilter.AbcFilter;
import cz.solrero.ui.abcfilter.AbcFilterEvent;
import cz.solrero.ui.abcfilter.AbcFilterListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * Komponenta pro zobrazení tabulky se scroll panelem, abecedním filtrem
 * a panelem filtrů.
 */
public class DBComplexTable
    extends Template implements AbcFilterListener,HPanelContent,
    FocusListener {


  private BorderLayout borderLayout1 = new BorderLayout();
  /** Komponenta zajišťující zobrazení tabulky. */
  private DBScrollTable dBScrollTable;
  /** Komponenta zajišťující funkci abecedního filtru. */
  private AbcFilter abcFilter = new AbcFilter();
  /** Pole na kterém je prováděno filtrování abecedním filtrem. */
  private String primaryFilterField = null;

  private FilterPanel filterPanel1 = new FilterPanel();

  public AbcFilter getAbcFilter() {
    return abcFilter;
  }

  public void setDBScrollTable(DBScrollTable dBScrollTable) {
    this.dBScrollTable = dBScrollTable;
  }

  public void setAbcFilter(AbcFilter abcFilter) {
    this.abcFilter = abcFilter;
  }

  public void setPrimaryFilterField(String primaryFilterField) {
    this.primaryFilterField = primaryFilterField;
  }

  /**
   * Keeps the flag and the component's visibility in step, so isAbcFilterVisible reports what is
   * on screen.
   */
  public void setAbcFilterVisible(boolean abcFilterVisible) {
    this.abcFilterVisible = abcFilterVisible;
    abcFilter.setVisible(abcFilterVisible);
  }

  public DBScrollTable getDBScrollTable() {
    return dBScrollTable;
  }

  public String getPrimaryFilterField() {
    return primaryFilterField;
  }

  public boolean isAbcFilterVisible() {
    return abcFilterVisible;
  }

  /** Příznak, zda je zobrazen abecední filter. */
  private boolean abcFilterVisible = false;

  /**
   * Konstruktor.
   */
  public DBComplexTable(String id) {
    // Runs after jbInit, which made the panel focusable and added the focus listener, so a panel
    // built through this constructor ends up not focusable.
    this();
    setFocusable(false);
    // setId also gives the inner DBTable this id as its config key if that key is still unset.
    setId(id);
  }

  /**
   * Konstruktor.
   */
  public DBComplexTable(DBTable dbTable) {
    // The scroll table must exist before jbInit, which adds it to the layout and reads its
    // viewport.
    dBScrollTable = new DBScrollTable(dbTable);
    try {
      jbInit();
    }
    catch (Exception e) {
      // A layout failure is only printed, and construction goes on with whatever was added.
      e.printStackTrace();
    }
    // Gives the inner table a back-reference to this panel.
    getDBTable().setComplexTable(this);
  }

  /**
   * Konstruktor.
   */
  public DBComplexTable() {
    this(new DBTable());
  }

  /*
   * Inicializace a rozmístění komponent.
   */
  private void jbInit() throws Exception {
    this.setBorder(null);
    setFocusable(true);
    addFocusListener(this);
    setLayout(borderLayout1);
    dBScrollTable.getViewport().setBackground(Color.white);
    add(dBScrollTable, BorderLayout.CENTER);
    add(abcFilter, BorderLayout.WEST);
    add(filterPanel1, BorderLayout.NORTH);
    abcFilter.addAbcFilterListener(this);
    // The flag is still false at this point, so the alphabet filter starts hidden until
    // setAbcFilterVisible(true) is called.
    setAbcFilterVisible(isAbcFilterVisible());
  }

  public void setDataSource(DataSource ds) throws Exception {
    dBScrollTable.setDataSource(ds);
    // widgets exists only after getWidgets has been called; when it does, it must register with
    // the new data source before the filter panel is hooked.
    if (widgets != null) widgets.rehookOnDataSource();
    hookOnDataSource();
  }

  public DataSource getDataSource() {
    return dBScrollTable.getDataSource();
  }

  public DBTable getDBTable() {
    return dBScrollTable != null ? dBScrollTable.getDBTable() : null;
  }

  public void setModulePanel(ModulePanel panel) {
    dBScrollTable.setModulePanel(panel);
  }

  public ModulePanel getModulePanel() {
    return dBScrollTable.getModulePanel();
  }

  /**
   * With no data source the resulting exception is printed and nothing is hooked. Otherwise the
   * filter panel starts listening to filter changes, and each QuickSearchForm among the search
   * forms is aligned to the scroll table.
   */
  public void hookOnDataSource() {
    try {
      dBScrollTable.getDataSource().addFilterListener(filterPanel1);

      for (int i=0; i<dBScrollTable.getDataSource().getSearchForms().size(); i++) {
        if(dBScrollTable.getDataSource().getSearchForm(i) instanceof QuickSearchForm)
          ((QuickSearchForm)dBScrollTable.getDataSource().getSearchForm(i)).
              setAlignedTo(dBScrollTable);
      }

    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public DBNavigationActions getDBNavigationActions() {
    return getDBScrollTable().getDBNavigationActions();
  }

  /**
   * A non-null where clause replaces the previous alphabet filter: the old id is removed and the
   * id returned by addFilter is stored. A null clause removes every filter on the data source, not
   * only the alphabet one. Without a primary filter field nothing is filtered, and the message
   * appears only in debug mode.
   */
  public void abcFilterChanged(AbcFilterEvent e) {
    if (getPrimaryFilterField() != null) {
      String filter = e.getWhereClause(getPrimaryFilterField());
      if (filter != null) {
        if (abcFilterId >= 0) {
          dBScrollTable.getDataSource().removeFilter(abcFilterId);
        }
        abcFilterId = dBScrollTable.getDataSource().addFilter(filter);
      }
      else {
        dBScrollTable.getDataSource().removeAllFilters();
      }
    }
    else {
      if (Debugger.isDebug()) {
        System.out.println("Není primaryFilterField. Filtrování vypnuto.");
      }
    }
  }

  /**
   * Identifikátor filtru nastaveného abecedním filtrem.
   */
  private int abcFilterId = -1;

  /**
   * Created lazily by getWidgets and then kept for the panel's lifetime.
   */
  private DBComplexTableWidgets widgets = null;


  /**
   * On the first call this creates the widgets panel and fills its row label at once. Later calls
   * return the same instance.
   */
  public JComponent getWidgets() {
    if (widgets == null) {
      widgets = new DBComplexTableWidgets(this);
      widgets.setCurrentItemLabel(getDataSource());
    }
    return widgets;
  }

  /**
   * Before getWidgets has been called, widgets is null and the exception is ignored. Focus is
   * always passed on to the inner DBTable.
   */
  public void focusGained(FocusEvent e) {
    try {
      widgets.setCurrentItemLabel(getDataSource());
    } catch (Exception ex) {}
    getDBTable().requestFocusInWindow();
  }

  public void focusLost(FocusEvent e) {
  }

  /**
   * Registers this panel as a show part and derives its position by appending "A", so position "3"
   * becomes "3A". buildContext does the same.
   */
  public void show(String positionString, ShowContext context) {
    context.addShowPart(this);
    setPositionString(positionString + "A");
  }

  public void buildContext(String positionString, ShowContext context) {
    context.addShowPart(this);
    setPositionString(positionString + "A");
  }

  public void focus() {
    getDBTable().requestFocusInWindow();
  }

  public Component getFocusRequest() {
    return getDBTable();
  }

  /**
   * The config key is set only when it is unset, so a key assigned earlier is kept.
   */
  public void setId(String id) {
    super.setId(id);
    if (getDBTable().getConfigKey() == null) {
      getDBTable().setConfigKey(id);
    }
  }

  /**
   * Returns null when there is no data source or no search-form list. Each SearchForm gets an
   * SPAction that calls its public no-argument appear method through reflection. Priorities rise
   * with the index: the first form gets 20 and the second 21. A form whose action cannot be built
   * is reported through exceptionDebugOnly and left out of the list.
   */
  protected ArrayList getSearchActions() {
    if (getDataSource() == null) return null;
    ArrayList al = getDataSource().getSearchForms();
    if (al == null) return null;

    ArrayList akceList = new ArrayList();
    for (int i = 0; i < al.size(); i++) {
      SearchForm sf = (SearchForm) al.get(i);
      SPAction akce = null;
      try {
        akce = new SPAction(sf, sf.getClass().getMethod("appear"));
        akce.setName(sf.getCaption());
        akce.setIcon(new ImageIcon(getClass().getResource(
            "/resource/img/search16.png")));
        akce.setLargeIcon(new ImageIcon(getClass().getResource(
            "/resource/img/search32.png")));

        //nastavím prioritu akce
        akce.setPriorita(20+i);

        //nastavím pozici v menu
        akce.setMenuPosition("Úpravy|Vyhledávání");

        akceList.add(akce);
      }
      catch (Exception ex) {
        SPDialog.exceptionDebugOnly(ex);
      }
    }
    return akceList;
  }

  /**
   * Returns null rather than an empty list when there are no search actions, which lets
   * getJMenuItems fall through to the next source.
   */
  protected ArrayList getSearchActionsMenuItems() {
    ArrayList al = getSearchActions();
    if (al==null || al.size() == 0) return null;
    ArrayList menuItems = new ArrayList();
    for (int i = 0; i < al.size(); i ++) {
      menuItems.add(new JMenuItem((Action) al.get(i)));
    }
    return menuItems;
  }

  protected ArrayList getSwitchableColumnsMenu() {
    return getDBTable().getSwitchableColumnsMenu();
  }

  /**
   * The first non-null list wins, and each later non-null part is appended to that same list
   * object. The order is default table actions, switchable columns, search forms, then the
   * template's own items.
   */
  public ArrayList getJMenuItems() {
    /*
     * Sestaví seznam položek menu z výchozích akcí tabulky, přepínatelných
     * sloupců, vyhledávacích formulářů a akcí šablony.
     */
    ArrayList mi = null;
    if (getDefaultTableActions() != null) {
      mi = getDefaultTableActions().getJMenuItems();
    }
    if (mi == null) mi = getSwitchableColumnsMenu();
    else if (getSwitchableColumnsMenu() != null)
      mi.addAll(getSwitchableColumnsMenu());

    if (mi == null) mi = getSearchActionsMenuItems();
    else {
      ArrayList sa = getSearchActionsMenuItems();
      if (sa != null) mi.addAll(sa);
    }

    if (mi == null) mi = super.getJMenuItems();
    else {
      if (super.getJMenuItems() != null) mi.addAll(super.getJMenuItems());
    }

    return mi;
  }

  /**
   * Reserves one extra slot for the table's default actions in front of the inherited sources.
   */
  public int getUIActionSourceCount() {
    return super.getUIActionSourceCount() + 1;
  }

  /**
   * Index 0 is the default table actions, and every other index is shifted down by one. With two
   * inherited sources the count is 3, and index 2 maps to the inherited index 1.
   */
  public UIActionsSource getUIActionSource(int index) {
    if (index == 0) return getDefaultTableActions();
    return super.getUIActionSource(index - 1);
  }

  /**
   * All search actions go into a single SPToolBarButton, returned as a one-element list, or null
   * when there are none.
   */
  public ArrayList getSearchActionsButtons() {
    ArrayList al = getSearchActions();
    if (al==null || al.size() == 0) return null;
    SPToolBarButton b = new SPToolBarButton();
    for (int i = 0; i < al.size(); i ++) b.addAction((Action)al.get(i));
    ArrayList buttons = new ArrayList();
    buttons.add(b);
    return buttons;
  }

  /**
   * Merges like getJMenuItems: default table buttons first, then the search button, then inherited
   * buttons, appended to the first non-null list.
   */
  public ArrayList getToolBarButtons() {
    ArrayList btns = null;
    if (getDefaultTableActions() != null) btns = getDefaultTableActions().getToolBarButtons();
    if (btns == null) btns = getSearchActionsButtons();
    else if (getSearchActionsButtons() != null)
      btns.addAll(getSearchActionsButtons());
    if (btns == null) btns = super.getToolBarButtons();
    else if (super.getToolBarButtons() != null)
      btns.addAll(super.getToolBarButtons());
    return btns;
  }

  public DefaultTableActionSource getDefaultTableActions() {
    return getDBTable().getDefaultTableActions();
  }

  public String toString() {
    return "DBComplexTable[" + getId() + "]" + super.toString();
  }

  /**
   * The clone gets its own DBTable but shares the data source, table model, selection model,
   * column model, popup, actions and colour model. Both views therefore show the same rows and
   * selection. A failure to set the data source is ignored.
   */
  public Template cloneSelf() {
    DBComplexTable table = new DBComplexTable();
    table.setIcon(getIcon());
    table.setId(getId());
    try {
      table.setDataSource(getDataSource());
    }
    catch (Exception ex) {
    }
    DBTable t = table.getDBTable();
    t.setModel(getDBTable().getModel());
    t.setSelectionModel(getDBTable().getSelectionModel());
    t.setColumnModel(getDBTable().getColumnModel());
    // sdileny model sloupcu: klon musi prizpusobovat sirky sloupcu stejne jako puvodni tabulka
    t.setAutoResizeMode(getDBTable().getAutoResizeMode());
    t.setPopupMenu(getDBTable().getPopupMenu());
    t.setListeners(getDBTable());
    // The clone listens to the shared column selection model too, so it hears column selection
    // changes made in either view.
    t.getColumnModel().getSelectionModel().addListSelectionListener(t);
    t.setDefaultTableActions(getDBTable().getDefaultTableActions());
    t.setDbTableColorModel(getDBTable().getDbTableColorModel());

    return table;
  }
}
