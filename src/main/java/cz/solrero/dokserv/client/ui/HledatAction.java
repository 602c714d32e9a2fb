package cz.solrero.dokserv.client.ui;

import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.tools.SPAction;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Toolbar action of the user picker that asks for a text and shows only the users whose surname,
 * first name or login begins with it (case-insensitive). An empty text shows all users again,
 * including those hidden by the organisation structure filter.
 */
class HledatAction extends SPAction {

    /** trida filtru hledani ve zdroji dat */
    static final int FILTR_HLEDANI = 1;

    VyberUzivateleDialog dialog;
    DataSource dataSource;
    /**
     * Offered as the default in the next prompt, so a repeated search starts from the previous
     * text; it starts empty.
     */
    String lastText = "";

    public HledatAction(VyberUzivateleDialog dialog, DataSource ds) {
        setIdAkce(600);
        setPriorita(300);
        setName("Hledat");
        this.dialog = dialog;
        dataSource = ds;
    }

    public void actionPerformed(ActionEvent e) {
        String text = (String) JOptionPane.showInputDialog(dialog,
                "Začátek příjmení, jména nebo přihlašovacího jména\n(prázdné = všichni uživatelé):", "Hledat uživatele",
                JOptionPane.QUESTION_MESSAGE, null, null, lastText);
        // Cancel keeps the current filter.
        if (text == null) {
            return;
        }
        // Trimming makes whitespace-only input count as empty.
        text = text.trim();
        lastText = text;
        if (text.length() == 0) {
            // An empty search clears both the search filter and the organisation structure filter,
            // so every user is listed again.
            dataSource.removeAllFilters(FILTR_HLEDANI);
            dataSource.removeAllFilters(OrgStruAction.FILTR_ORG_STRUKTURA);
            return;
        }
        // Both the text and the columns are upper-cased, so "nov" and "NOV" give the same filter.
        String hledany = text.toUpperCase();
        String filter = "(" + SQLBuilder.getWhereLikePair("UPPER(G001_PRIJM)", hledany)
                + " OR " + SQLBuilder.getWhereLikePair("UPPER(G001_JMEN)", hledany)
                + " OR " + SQLBuilder.getWhereLikePair("UPPER(G001_LOGIN)", hledany) + ")";
        dataSource.setFilter(filter, FILTR_HLEDANI);
    }

}
