package cz.solrero.db.search;

import cz.solrero.db.DataSource;

import javax.swing.KeyStroke;

/**
 * Search form that reports new searches and searches within previous results to registered
 * listeners.
 */
public interface SearchForm {

    // Registrace zprávce o akcích uŧivatele ve formuláøi (odeslání formuláøe pro nové hledání,
    // odeslání formuláøe pro hledání ve výsledcích)
    void addSearchFormListener(SearchFormListener searchFormListener);
    void removeSearchFormListener(SearchFormListener searchFormListener);
    // Zprávy o stisknutí tlaèítek
    void fireNewSearchEngaged(SearchFormEvent formEvent);
    void fireSearchInResultEngaged(SearchFormEvent formEvent);

    // Nastavení zdroje dat
    void setDataSource(DataSource dataSource);
    DataSource getDataSource();

    // Hodnota true nechá formuláø provést hledání ve výsledcích již hledaného,
    // hodnota false naopak zajistí hledání od zaèátku (nikoliv ve výsledcích).
    boolean isSearchInResult();
    void setSearchInResult(boolean searchInResult);

    // Název formuláøe
    String getCaption();


    /**
     * Makes the form visible; the contract of what "appear" does beyond that rests with each
     * implementation.
     */
    void appear();

    /**
     * Keystroke that opens this form, or null when the form has none.
     */
    KeyStroke getAccelerator();
}
