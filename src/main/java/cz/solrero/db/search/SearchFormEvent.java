/*
 * Carries a search filter of any type from a search form to its listeners, alongside the event
 * source.
 */
package cz.solrero.db.search;

import java.util.EventObject;

public class SearchFormEvent extends EventObject
{

    public void setFilter(Object o) {
        filter = o;
    }

    public Object getFilter() {
        return filter;
    }

    public SearchFormEvent(Object source)
    {
        super(source);
    }

    private Object filter;
}
