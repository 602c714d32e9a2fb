/*
 * Provides a tabbed panel for person settings. init builds the templates before the actions, and
 * initTemplates adds a table template "osobytable" captioned "Osoby" over the persons data source.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.DataSource;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.postoffice.PostOfficeDataSource;

public class NastaveniOsobPanel extends TabbedModulePanel {

  DataSource masterSource=null;

  public NastaveniOsobPanel(NastaveniOsobModul modul) {
    super(modul);
  }

  public void init() {
    initTemplates();
    initActions();
  }

  public void initActions() {

  }

  public void initTemplates() {
    // Each call to init replaces masterSource with a new source and adds another table template.
    masterSource= PostOfficeDataSource.osobyDataSource(false);
    Template mainTemplate=TemplateFactory.createTable( "osobyHpanel","osobytable","Osoby",masterSource);
    addTemplate(mainTemplate);
  }

}
