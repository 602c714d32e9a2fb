/*
 * Static builders that assemble templates: split panes pairing two templates, and tables placed in
 * a TemplHPanel wrapper so they can serve as either half. The mixed split builders create the
 * table half through createTable and pass both halves to createSplitTemplTempl, keeping the top
 * and bottom order of their arguments.
 */
package cz.solrero.db.template;

import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBComplexTable;


public class TemplateFactory {

    public static TemplSplitPane createSplitTemplTempl(String id, String caption, Template topTemplate, Template bottomTemplate) {
        return new TemplSplitPane(id, caption, topTemplate, bottomTemplate);
    }

    /**
     * Builds both halves with createTable, so each side gets its own wrapper id, table id, caption
     * and data source.
     */
    public static TemplSplitPane createSplitTableTable(String idSplit, String idTopHPanel, String idTopTable, String idBottomHPanel, String idBottomTable, String caption, String captionTop, DataSource dataSourceTop, String captionBottom, DataSource dataSourceBottom) {
        return new TemplSplitPane(idSplit, caption, createTable(idTopHPanel, idTopTable, captionTop, dataSourceTop), createTable(idBottomHPanel, idBottomTable, captionBottom, dataSourceBottom));
    }

    public static TemplSplitPane createSplitTemplTable(String id, String idBottomHPanel, String idBottomTable, String caption, Template topTemplate, String captionBottom, DataSource dataSourceBottom) {
        return createSplitTemplTempl(id, caption, topTemplate, createTable(idBottomHPanel, idBottomTable, captionBottom, dataSourceBottom));
    }

    public static TemplSplitPane createSplitTableTempl(String id, String idTopHPanel, String idTopTable, String caption, Template bottomTemplate, String captionTop, DataSource dataSourceTop) {
        return createSplitTemplTempl(id, caption, createTable(idTopHPanel, idTopTable, captionTop, dataSourceTop), bottomTemplate);
    }

    /**
     * Wraps an existing template and derives the wrapper id by prefixing its id: a template with
     * id orders gives hpanel.orders, and a null id gives hpanel.null.
     */
    public static TemplHPanel createHPanel(Template t) {
        return new TemplHPanel("hpanel." + t.getId(), t.getCaption(), t);
    }

    /**
     * A failure while attaching the data source is swallowed, so the wrapper is still returned
     * around the table in whatever state it was left.
     */
    public static TemplHPanel createTable(String idHPanel, String idTable, String caption, DataSource dataSource) {
        DBComplexTable t = new DBComplexTable();
        t.setId(idTable);
        try {
            t.setDataSource(dataSource);
        } catch (Exception ex) {
        }
        return new TemplHPanel(idHPanel, caption, t);
    }


}
