/*
 * Contract for a closing variant: a predicate over P000koresp records, SQL WHERE fragments for the
 * report and for a given close id, and a grouped query exposed whole and as select, from,
 * where-by-date and group-by parts.
 */
package cz.solrero.postoffice.uzaverka;

import cz.solrero.postoffice.P000koresp;

import java.util.Date;

public abstract class Uzaverka{

    public Uzaverka(){
    }

    public abstract boolean matches(P000koresp postDispatch);
    //klauzule WHERE pridavana ke SQL dotazu generujicimu sestavu
    //napr. P000UZAVERKESTAVA
    public abstract String getFilter();
    public abstract String getCloseFilter(Integer idClose);

    public abstract String getGroupQuery();
    public abstract String getGroupQuerySelectPart();
    public abstract String getGroupQueryFromPart();
    public abstract String getGroupQueryWherePart(Date closeDate);
    public abstract String getGroupQueryGroupByPart();

    public abstract String getGroupQuery(Date closeDate);
}
