/*
 * Main panel of the general template module. init adds a single template with the id
 * nastaveni.template.template and a template settings caption, and builds no content of its own
 * here.
 */
package cz.solrero.postoffice.nastaveni.template;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.template.Template;

public class TemplatePanel extends TabbedModulePanel {

    public TemplatePanel(AbstractAppModule newOwner) {
        super(newOwner);
    }

    public void init() {
        addTemplate(mainTemplate());
    }

    private Template mainTemplate() {
        return new Template("nastaveni.template.template", "Nastavení šablon");
    }

} // TemplatePanel
