/*
 * Describes a group of mail-type IDs whose items are printed into one file, optionally narrowed by
 * declared value and target state. A group is built by a constructor or a
 * createDoCeny/createOdCeny factory and then used in two ways. getWherePart() turns the IDs and
 * price limits into an SQL condition on P911_ID_TYP_ZASILKY and P000_UDANA. matches() applies the
 * same limits plus the state to a single in-memory item. A negative doCeny or odCeny, the default
 * -1, switches that limit off.
 */
package cz.solrero.postoffice;

import cz.solrero.db.SQLBuilder;

import java.util.ArrayList;

/**
 * Definuje skupinu ID typů poštovních zásilek, která podlehnou tisku do jednoho souboru.
 * Skupinu lze navíc omezit udanou cenou pomocí setDoCeny() a setOdCeny()
 * a cílovým státem pomocí setTargetState().
 */

class PrintableMailGroup   
{
    /**
     * Kept in insertion order, and the first entry is the group's main ID. Both constructors skip
     * null entries.
     */
    ArrayList ids = new ArrayList();
    private String popis = null;
    /**
     * Inclusive upper and exclusive lower price limits. Any negative value disables the check, so
     * a limit of 0 is still active.
     */
    private double doCeny = -1d;
    private double odCeny = -1d;
    private String targetState = null;

    public PrintableMailGroup(String popis, Object[] ids)
    {
        setPopis(popis);
        if(ids != null)
        {
            for(int i = 0; i < ids.length;i++)
                if(ids[i] != null)
                    this.ids.add(ids[i]);
        }
    }

    public PrintableMailGroup(String popis, Object id)
    {
        setPopis(popis);
        if(id != null)
        {
            ids.add(id);
        }
    }


    public static PrintableMailGroup createDoCeny(String popis, Object[] ids, double doCeny)
    {
        PrintableMailGroup navrat = new PrintableMailGroup(popis, ids);
        navrat.setDoCeny(doCeny);
        return navrat;
    }

    public static PrintableMailGroup createDoCeny(String popis, Object id, double doCeny)
    {
        PrintableMailGroup navrat = new PrintableMailGroup(popis, id);
        navrat.setDoCeny(doCeny);
        return navrat;
    }
/**
 * Zasilky s cenou vyssi nez hodnota
 */
    public static PrintableMailGroup createOdCeny(String popis, Object[] ids, double doCeny)
    {
        PrintableMailGroup navrat = new PrintableMailGroup(popis, ids);
        navrat.setOdCeny(doCeny);
        return navrat;
    }

    public static PrintableMailGroup createOdCeny(String popis, Object id, double doCeny)
    {
        PrintableMailGroup navrat = new PrintableMailGroup(popis, id);
        navrat.setOdCeny(doCeny);
        return navrat;
    }




    public void setPopis(String popis)
    {
        this.popis = popis;
    }
    public void setDoCeny(double doCeny)
    {
        this.doCeny = doCeny;
    }



    public void setOdCeny(double odCeny)
    {
        this.odCeny = odCeny;
    }



    public void setTargetState(String targetState)
    {
        this.targetState = targetState;
    }

    
    public String getPopis()
    {
        return popis;
    }
    public double getDoCeny()
    {
        return doCeny;
    }



    public double getOdCeny()
    {
        return odCeny;
    }



    public String getTargetState()
    {
        return targetState;
    }



    public String getWherePart()
    {
        String where = getWhereByIds();
        // cenova omezeni musi platit pro vsechna ID, ne jen pro posledni
        if(ids.size() > 1 && (doCeny >= 0 || odCeny >= 0))
            where = "(" + where + ")";
        // Example: IDs 1 and 2 with doCeny 500 give "((pair1) OR (pair2)) AND P000_UDANA<=500.0",
        // because the double is concatenated in its string form.
        if(doCeny >= 0)
            where = where+" AND P000_UDANA<="+doCeny;
        if(odCeny >= 0)
            where = where+" AND P000_UDANA>"+odCeny;
        return where;
    }

    protected String getWhereByIds()
    {
        String navrat = "";
        for(int i = 0; i < ids.size(); i++)
        {
            if(i>0)
                navrat = navrat +" OR ";
            // Each ID becomes a parenthesized pair from SQLBuilder, joined by OR. An empty list
            // yields an empty string.
            navrat = navrat + "(" + SQLBuilder.getWherePair("P911_ID_TYP_ZASILKY", ids.get(i))+")";
        }
        return navrat;
    }

    public String toString()
    {
        return popis;
    }

/**
 * Zjistuje, zda se nektere ID skupiny shoduje s hledanym ID
 */
    public boolean matchesId(Object id)
    {
        boolean idMatches = false;
        for(int i = 0; i < ids.size(); i++)
        {
            // Compares with equals on the stored entry, so a stored Integer 5 does not match a
            // Long 5.
            if(ids.get(i).equals(id))
                idMatches = true;
        }
        if(!idMatches)
            return false;
        return true;
    }

    public boolean matches(Object id, Object udana, String kodStatu)
    {
        if(!matchesId(id))
            return false;
        
        // A missing declared value passes the upper limit but fails an active lower limit. With
        // doCeny 100 a null udana is accepted, while with odCeny 100 it is rejected.
        if(doCeny >= 0 && udana != null )
        {
           
            if(((Number) udana).doubleValue() > doCeny)
               return false;
        }
        if(odCeny >= 0)
        {
            if(udana == null || ((Number) udana).doubleValue() <= odCeny)
               return false;
        }
        // When targetState is null, any state code, including null, is accepted.
        if(targetState != null && !targetState.equals(kodStatu))
            return false;
        return true;
    }

    public Object getMainId()
    {
        if(ids.size()>0)
            return ids.get(0);
        return null;
    }

    /**
     * Returns a new array holding the IDs, or null rather than an empty array when the group has
     * none.
     */
    public Object[] getIds()
    {
        if(ids.size()>0)
        {
            Object[] id = new Object[ids.size()];
            for(int i = 0; i < ids.size(); i++)
               id[i] = ids.get(i);
            return id;
        }
        return null;
    }

}
