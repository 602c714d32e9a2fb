package cz.solrero.postoffice.nastaveni.template;

import cz.solrero.db.DataSource;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.template.model.TemplateDSFactory;

import java.awt.BorderLayout;

/**
 * Zobrazuje detail šablony události.
 *
 * Na zadaném dataSource si pohlídá aktuální řádek a z něj zjistí jeho
 * id. Pak nastaví filtrovací podmínku na detailu šablony. Pokud by se
 * měnil aktuální řádek na master události, pak se nastaví nová
 * filtrovací podmínka.
 *
 */
public class EventDetailPanel extends TemplForm implements ModelActualRowListener {

    private DataSource masterSource;
    private DataSource templateDS;
    /**
     * -1 means no filter has been added yet, so initFiltr skips the removal on its first run.
     */
    private int idFilter = -1;
    /**
     * Filter class passed to both addFilter and removeFilter; the two calls must use the same
     * value or the old filter is not removed.
     */
    private int classFilter = 13;

    public EventDetailPanel(DataSource masterSource) {
        this.masterSource = masterSource;
        // Registered before the detail source is built, so every change of the master's current
        // row re-runs initFiltr.
        masterSource.addModelActualRowListener(this);

        templateDS = TemplateDSFactory.templateEventDetailDS(true);
        setId("templForm.sablona.udalost.detail");
        setLayout(new BorderLayout());

        DBComplexTable table = new DBComplexTable("dbcomplextable.sablona.event.detail");
        try {
            // A failure here is only printed; the panel is still built, with a table that has no
            // data source.
            table.setDataSource(templateDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.add(table);

        initFiltr();
    }

    @Override
    public void actualRowChanged(ModelActualRowEvent e) {
        initFiltr();
    }

    /** Nastaví filtr detailu podle aktuálního řádku v hlavní tabulce šablon událostí. */
    private void initFiltr() {
        // May be null when the master has no current row; the value is passed to the WHERE pair as
        // it is.
        Object masteObject = masterSource.getActualValue("P141_ID");

        // remove the old filter
        if (idFilter != -1) {
            // Removes the previous filter first so that filters for earlier master rows do not
            // pile up on the detail source.
            templateDS.removeFilter(idFilter, classFilter);
        }

        // set the new filter
        idFilter = templateDS.addFilter(SQLBuilder.getWherePair("P141_ID", masteObject), classFilter);
    }

} // EventDetailPanel
