/*
 * Callbacks for starting a search, searching within results, and clearing one or all searches.
 */
package cz.solrero.db.search;

import java.util.EventListener;

public interface SearchFormListener extends EventListener
{
    void newSearchEngaged(SearchFormEvent formEvent);
    void searchInResultEngaged(SearchFormEvent formEvent);
    void clearSearch(int index);
    void clearAllSearches();
}
