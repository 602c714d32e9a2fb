/*
 * Holds prefilled values per centre (P002_ID) for the mailing desk, all in static fields shared by
 * every caller. The P120PRZAS table is loaded whole into predplneneUdaje on the first
 * getPredplneny* call and is then searched by centre. The overloads without a centre argument take
 * the centre from the actual row of the postal items data source. Other methods read
 * P811ZAS2STRED, P121PRZASTYP and P122PRZASSL to tell whether the owner's address is used, which
 * extra services are prefilled, and which flat-rate code and value apply. fireReinitialization
 * drops the cached group and data so that the next calls read them again.
 */
package cz.solrero.postoffice;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.ui.SPDialog;

import java.sql.ResultSet;
import java.util.Iterator;

import javax.swing.JOptionPane;

/**
 * Uchovava informace z 'centralni informace provozovny' pro podatelnam
 */
public class PostOfficePredplneni 

{
    /**
     * Both lazy flags are cleared before the reopen, so even if reopenHard throws, the next
     * getPredplneny* call rebuilds predplneneUdaje through init and the next
     * getSkupinuProUzivatele queries the group again.
     */
    public static void fireReinitialization()
    {
        System.out.println("PostOfficePredplneni.fireReinitialization() ");

        skupinaInited = false;  
        inited = false;

        try
        {
            // Either source is still null until something has used it, and in that case it is left
            // to the lazy loaders.
            if(predplneneUdaje != null)
            {
                predplneneUdaje.reopenHard();
            }

            if(zasilkyProStred != null)
            {
                zasilkyProStred.reopenHard();
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    protected static DataSource predplneneUdaje = null;

    /**
     * Opens the whole P120PRZAS table through a DBDataServer. A failing open is only printed, and
     * the data source of the unopened server is still returned.
     */
    protected static DataSource createDataSource()
    {
        DBDataServer server = new DBDataServer("*", "P120PRZAS", "", "", "");

        try
        {
            server.open();

        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        server.getDataSource().killEditMode();
        return server.getDataSource();
    }

    protected static boolean inited = false;

    /**
     * The flag is set before loading, so a failed load is not retried until reinit or
     * fireReinitialization clears the flag.
     */
    protected static void init()
    {
        inited = true;
        predplneneUdaje = createDataSource();
    }

    /**
     * Only the flag is cleared here. The next getter then builds a fresh data source through init,
     * whereas fireReinitialization also reopens the existing sources.
     */
    public static void reinit()
    {
        inited = false;
    }

    /**
     * Je-li v datove sade zadano 'A' pouzijeme adresu vlastnika provozovny
     */
    public static boolean pouzijAdresuVlastnika(
        Object idStredisko, Object idZasilky)
    {
        // A missing centre means the owner's address is used outright. A missing item type, with a
        // centre given, means it is not used.
        if(idStredisko == null)
        {
            return true;
        }

        if(idZasilky == null)
        {
            return false;
        }

        // The WHERE part pairs P002_ID and P911_ID, so for example centre 5 and type 12 select
        // that pair's row in P811ZAS2STRED, and only its P811_IDENTVL column is read.
        String where =
                SQLBuilder.getWherePair("P002_ID", idStredisko) + " AND " +
                SQLBuilder.getWherePair("P911_ID", idZasilky);

        DBDataServer ser =
                new DBDataServer(SQLBuilder.createBuilder(
                        "P811_IDENTVL", "P811ZAS2STRED", where, "" ,"" ));

        // A failed open gives false, the same answer as when no row matches.
        try
        {
            ser.open();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            return false;
        }

        DataSource ds = ser.getDataSource();

        if(ds == null || ds.getRowCount() < 1)
        {
            return false;
        }
        else
        {
            try
            {
                // Only the first row counts. "A" gives true, any other text or null gives false,
                // and a cast or read error falls through to the final false.
                String val = (String)ds.getValueAt(0, 0);

                if(val == null)
                {
                    return false;
                }
                else
                {
                    return val.equals("A");
                }
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Calls the flag version with the owner fallback on, so the result is never null.
     */
    public static Integer getStrediskoProUzivatele()
    {
        return getStrediskoProUzivatele(true);
    }

    /**
     * Reads p002_id from the logged-in user's info map. When it is absent and the flag is set, 0
     * is returned, which is the centre id that getIdentifikujJakoVlastnik also substitutes when
     * the owner is used.
     */
    public static Integer getStrediskoProUzivatele(boolean pouzijVlastnikIfNull)
    {
        Integer stredisko = null;

        if(DefaultApp.getUserInfo() != null)
        {
            stredisko = (Integer)DefaultApp.getUserInfo().get("p002_id");
        }

        if(stredisko == null && pouzijVlastnikIfNull)
        {
            stredisko = new Integer(0);
        }

        return stredisko;
    }

    private static String skupina = null;
    private static boolean skupinaInited = false;

    /**
     * The result is cached after the first call whether or not a group was found, and only
     * fireReinitialization resets it.
     */
    public static String getSkupinuProUzivatele()
    {
        if(skupinaInited)
        {
            return skupina;
        }

        String name = "";
        skupina = null;

        try
        {
            // The login is taken as the text of the first principal of the current subject. A
            // subject without principals throws, which leaves the group null.
            Iterator i = DefaultApp.getSubject().getPrincipals().iterator();
            name = i.next().toString();

            if(name != null)
            {
                skupinaInited = true;
                // The group is marked as loaded before the query runs, so a failing query is not
                // repeated on later calls.
                ResultSet re =
                    DefaultApp.getConn().executeSQL(
                        "SELECT G002_KODSK FROM G001UZIV " +
                        "LEFT JOIN G005SKUZ ON G005SKUZ.ID_G001=G001UZIV.ID_G001 " +
                        "WHERE " +
                        SQLBuilder.getWherePair("G001_LOGIN", name));

                // Only the first row is used. Because of the LEFT JOIN, a user with no group
                // yields a row whose value is null, and skupina then stays null.
                if(re.next())
                {
                    Object o = re.getObject(1);

                    if(o != null && o instanceof String)
                    {
                        skupina = (String)o;
                    }
                }
            }
        }
        catch(Exception ex1)
        {
            ex1.printStackTrace();
        }

        skupinaInited = true;
        return skupina;
    }

    /**
     * Does the same P811ZAS2STRED lookup as pouzijAdresuVlastnika but without its null shortcuts,
     * passing the ids to the WHERE part as given. The result is true only when the first row's
     * value equals "A".
     */
    public static boolean isPouzijVlastnika(Object strediskoId, Object typZasilkyId)
    {
        DataSource ds = DataSource.createTableDataSource(
                "P811_IDENTVL", "P811ZAS2STRED",
                SQLBuilder.getWherePart(new String[]{"P002_ID", "P911_ID"},
                                        new Object[]{strediskoId, typZasilkyId}),
                "","");

        boolean pouzijVlastnika = false;

        if(ds.getRowCount() > 0)
        {
            Object val = ds.getValueAt(0, 0);

            if(val != null && val.equals("A"))
            {
                pouzijVlastnika = true;
            }
        }

        return pouzijVlastnika;
    }

    /**
     * Looks the centre up in the centres data source and returns its P011_ID. A null or unknown
     * centre gives null.
     */
    public static Object getSmlouvaIdProStredisko(Object strediskoId)
    {
        if(strediskoId == null)
        {
            return null;
        }

        DataSource ds = PostOfficeDataSource.strediskaDataSource(false);
        int index = ds.getRowIndex("P002_ID", strediskoId);
        System.out.println("PostOfficePredplneni.getSmlouvaIdProStredisko(strediskoId) index:"+index);

        if(index >= 0)
        {
            return ds.getIntegerAt(index, "P011_ID");
        }

        return null;
    }

    /**
     * A null centre returns P011_ID of the first owner row. Otherwise, when the centre and item
     * type are set to use the owner, centre 0 is looked up instead; for example, centre 5 with
     * owner use returns the P011_ID of centre 0's row. The result is null if the chosen centre is
     * not in the list.
     */
    public static Object getIdentifikujJakoVlastnik(Object strediskoId, Object typZasilkyId)
    {
        if(strediskoId == null)
        {
            return PostOfficeDataSource.vlastnikMaster().getValueAt(0, "P011_ID");
        }

        DataSource ds = PostOfficeDataSource.strediskaDataSource(false);

        Object idStred = strediskoId;
        if(isPouzijVlastnika(strediskoId, typZasilkyId))
        {
            idStred = new Integer(0);
        }

        if(ds.setActualRow("P002_ID", idStred))
        {
            return ds.getActualValue("P011_ID");
        }

        return null;
    }

    /**
     * Takes P002_ID from the actual row of the postal items data source and narrows any Number to
     * Integer. The result is null when that row has no centre.
     */
    public static Integer getCurrentStredisko()
    {
        DataSource ds = PostOfficeDataSource.postovniZasilkyDataSource();
        Number p002_id = (Number)ds.getActualValue("P002_ID");
        return (p002_id != null) ? Integer.valueOf(p002_id.intValue()) : null;
    }

    /**
     * Loads the prefilled table on first use, then reads the column in the centre's row. An
     * unknown centre and a null value both give 0, so a caller cannot tell a missing row from a
     * stored zero; for example, centre 5 with P120_HMOTNOST null returns 0.0.
     */
    public static double getPredplnenyDouble(String columnName, Object idStredisko)
    {
        if(!inited)
        {
            init();
        }

        int index = predplneneUdaje.getRowIndex("P002_ID", idStredisko);
        if( index >= 0)
        {
            Object val = predplneneUdaje.getValueAt(index, columnName);

            if(val == null)
            {
                return 0;
            }

            return ((Number)val).doubleValue();
        }

        return 0;
    }

    /**
     * Does the same lookup as getPredplnenyDouble, but returns null instead of 0 when the centre
     * has no row.
     */
    public static Integer getPredplnenyId(String columnName, Object idStredisko)
    {
        if(!inited)
        {
            init();
        }

        int index = predplneneUdaje.getRowIndex("P002_ID", idStredisko);
        if( index >= 0)
        {
            return predplneneUdaje.getIntegerAt(index, columnName);
        }

        return null;
    }

    /**
     * Untyped form of the same lookup, used by the symbol and credit contract getters.
     */
    public static Object getPredplnenyObject(String columnName, Object idStredisko)
    {
        if(!inited)
        {
            init();
        }

        int index = predplneneUdaje.getRowIndex("P002_ID", idStredisko);
        if( index >= 0)
        {
            return predplneneUdaje.getValueAt(index, columnName);
        }

        return null;
    }

    /**
     * Does not call init, so it expects predplneneUdaje to have been loaded by an earlier getter.
     * A centre with no row is ignored and no row is added.
     */
    public static void setPredplnenyObject(Object value, String columnName, Object idStredisko)
    {
        int index = predplneneUdaje.getRowIndex("P002_ID", idStredisko);
        if( index >= 0)
        {
            predplneneUdaje.setValueAt(value, index, columnName);
        }
    }

    /**
     * These no-argument getters pass the current centre from getCurrentStredisko, which may be
     * null.
     */
    public static double getPredplnenaHmotnost()
    {
        return getPredplnenaHmotnost(getCurrentStredisko());
    }

    public static double getPredplnenaUdanaCena()
    {
        return getPredplnenaUdanaCena(getCurrentStredisko());
    }

    public static double getPredplnenaDobirka()
    {
        return getPredplnenaDobirka(getCurrentStredisko());
    }

    public static Object getPredplnenySS(Object idStredisko)
    {
        return getPredplnenyObject("P120_SPECSYM", idStredisko);        
    }

    public static Object getPredplnenyKS(Object idStredisko)
    {
        return getPredplnenyObject("P120_KONSTSYM", idStredisko);        
    }


    public static double getPredplnenaHmotnost(Object idStredisko)
    {
        return getPredplnenyDouble("P120_HMOTNOST", idStredisko);
    }

    public static double getPredplnenaUdanaCena(Object idStredisko)
    {
        return getPredplnenyDouble("P120_UDANA", idStredisko);
    }

    public static double getPredplnenaDobirka(Object idStredisko)
    {
        return getPredplnenyDouble("P120_DOBIRKA", idStredisko);
    }

    public static Integer getPredplnenyTypZasilkyTuzemsko()
    {
        return getPredplnenyTypZasilkyTuzemsko(getCurrentStredisko());
    }

    public static Integer getPredplnenyTypZasilkyTuzemsko(Object idStredisko)
    {
        return getPredplnenyId("P911_ID_ZASTUZ", idStredisko);
    }

    public static Integer getPredplnenyTypZasilkyZahranici()
    {
        return getPredplnenyTypZasilkyZahranici(getCurrentStredisko());
    }

    public static Integer getPredplnenyTypZasilkyZahranici(Object idStredisko)
    {
        return getPredplnenyId("P911_ID_ZASZAHR", idStredisko);
    }

    public static Integer getPredplnenyTypDobPoukTuzemsko()
    {
        return getPredplnenyTypDobPoukTuzemsko(getCurrentStredisko());
    }

    public static Integer getPredplnenyTypDobPoukTuzemsko(Object idStredisko)
    {
        return getPredplnenyId("P910_ID_DOBPOUK", idStredisko);
    }

    /**
     * The contract number is given out only when the P120_UVER flag in the centre's row is "A".
     * Otherwise, or when the centre has no row, the result is null.
     */
    public static String getCisloUveroveSmlouvy(Object idStredisko)
    {
        Object uver = getPredplnenyObject("P120_UVER", idStredisko);
        
        if(uver == null || !uver.equals("A"))
        {
		    return null;
        }

        return (String)getPredplnenyObject("P120_UVERSML", idStredisko);
    }

    /**
     * Writes only into the loaded data, under the same rules as setPredplnenyObject, and leaves
     * the P120_UVER flag unchanged.
     */
    public static void setCisloUveroveSmlouvy(Object cislo, Object idStredisko)
    {
        setPredplnenyObject(cislo, "P120_UVERSML", idStredisko);
    }

    public static Integer getPredplnenyTypDobPoukZahranici()
    {
        return getPredplnenyTypDobPoukZahranici(getCurrentStredisko());
    }

    public static Integer getPredplnenyTypDobPoukZahranici(Object idStredisko)
    {
        return getPredplnenyId("P910_ID_DOBPOUKZAHR", idStredisko);
    }

    /**
     * Returns the P912_ID of every active service row (P122_AKTIVNI = "A") that is linked to the
     * centre and item type through P121PRZASTYP. Any error gives an empty array.
     */
    public static Integer[] getPredplneneDoplnkoveSluzby(Object idZasilka, Object idStredisko)
    {
        DBDataServer server = null;

        // Oracle: spojeni tabulek pres inner join
        if (DefaultApp.getConn().getDbType() == 6)
        {
            server = new DBDataServer(
                    SQLBuilder.createBuilder("*",
                           "P122PRZASSL inner join P121PRZASTYP on P122PRZASSL.P121_ID=P121PRZASTYP.P121_ID",
                        SQLBuilder.getWherePair("P002_ID", idStredisko) + " AND " +
                        SQLBuilder.getWherePair("P911_ID", idZasilka) + " AND " +
                        SQLBuilder.getWherePair("P122_AKTIVNI", "A")
                        ,"", ""));
        }
        else
        {
            // Other database types get the same join written as a comma list, with the key
            // equality moved into the WHERE part.
            server = new DBDataServer(
                SQLBuilder.createBuilder("*",
                    "P122PRZASSL, P121PRZASTYP",
                    "P122PRZASSL.P121_ID=P121PRZASTYP.P121_ID AND " +
                    SQLBuilder.getWherePair("P002_ID", idStredisko) + " AND " +
                    SQLBuilder.getWherePair("P911_ID", idZasilka) + " AND " +
                    SQLBuilder.getWherePair("P122_AKTIVNI", "A")
                    ,"", ""));
        }
        try
        {
            server.open();
            DataSource ds = server.getDataSource();
            // The array is sized from the row count and holds one service id per row, in the order
            // the query returns them.
            Integer sluzby[] = new Integer[ds.getRowCount()];

            System.out.println("Sluzeb je celkem :"+ ds.getRowCount());
            for(int i = 0; i < ds.getRowCount(); i++)
            {
                sluzby[i] = ds.getIntegerAt(i, "p912_id");
                System.out.println("Predplnena sluzba:" + sluzby[i]);
            }

            return sluzby;
        }
        catch(Exception ex)
        {
        }
        return new Integer[0];
    }

    /**
     * Finds or creates the P121PRZASTYP header row for the item type and centre, then replaces its
     * services. The header's existing P122PRZASSL rows are deleted by SQL, and one active row is
     * added for each given service id. A null type or centre returns before the database is
     * touched.
     */
    public static void setPredplneneDoplnkoveSluzby(Object idTypZasilky, Object idStredisko, Integer[] idDoplnkoveSluzby)
    {
        System.out.println("PostOfficePredplneni.setPredplneneDoplnkoveSluzby(idTypZasilky, idStredisko, idDoplnkoveSluzby) " + idTypZasilky + " " + idStredisko);

        if(idStredisko == null || idTypZasilky == null)
        {
            System.out.println("Pokus o zapsani predplnenych sluzeb .... ale nektera z povinnych hodnot (stredisko, typ zasilky) je null.");
            return;
        }

        DataSource ds = DataSource.createTableDataSource("*", "P121PRZASTYP",
            SQLBuilder.getWherePart(new String[]{"P911_ID", "P002_ID"},
                new Object[]{idTypZasilky, idStredisko}), "","");

        // P121_ID is marked as a sequence column so that a newly added header row gets the value
        // that is read back below.
        ds.getColumn("P121_ID").setSequence(true);
        ds.getColumn("P121_ID").setRequired(true);

        ds.getColumn("P911_ID").setRequired(true);
        ds.getColumn("P002_ID").setRequired(true);

        Object p121_id = null;

        if(ds != null && ds.getRowCount() > 0)
        {
            p121_id = ds.getValueAt(0, 0);
        }

        if(ds == null)
        {
            SPDialog.messageStr(
                    "Chyba při ukládání předplněných doplňkových služeb", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // An existing header keeps its id and only loses its service rows. A failing delete is
        // only printed, and the new rows are still added.
        if(p121_id != null)            // P122PRZASSL
        {
            SQLBuilder builder = SQLBuilder.createBuilder();
            String delete = builder.buildDelete("P122PRZASSL", new String[]{"P121_ID"}, new Object[]{p121_id});

            try
            {
                DefaultApp.getConn().executeSQL(delete);
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
        else
        {
            // The new header row takes the item type and centre, and its P121_ID comes from the
            // sequence column set above.
            ds.addRowMoveLast();            
            ds.setActualValue(idTypZasilky, "P911_ID");
            ds.setActualValue(idStredisko, "P002_ID");

            p121_id = ds.getActualValue("P121_ID");
        }

        // An empty or null service list ends the method here, so an existing header is left with
        // no services.
        if(idDoplnkoveSluzby == null || idDoplnkoveSluzby.length == 0)
        {
            return;
        }

        // Reached when a new header row did not get an id.
        if(p121_id == null)
        {
            SPDialog.messageStr(
                    "Chyba při ukládání předplněných doplňkových služeb", JOptionPane.ERROR_MESSAGE);
            return;
        }

        DataSource doplSlDS = DataSource.createTableDataSource("P122PRZASSL");
        doplSlDS.getColumn("P122_ID").setSequence(true);
        doplSlDS.getColumn("P122_AKTIVNI").setRequired(true);

        // Each given service id becomes one row tied to the header and marked active with "A".
        // Duplicate ids in the array give duplicate rows.
        for(int i = 0; i < idDoplnkoveSluzby.length; i++)
        {
            doplSlDS.addRowMoveLast();
            doplSlDS.setActualValue(p121_id, "P121_ID");
            doplSlDS.setActualValue(idDoplnkoveSluzby[i], "P912_ID");
            doplSlDS.setActualValue("A", "P122_AKTIVNI");
        }

        SPDialog.messageStr("Výchozí vyplnění doplňkových služeb bylo uloženo");
    }

    public static Integer[] getPredplneneDoplnkoveSluzby(Object idZasilka)
    {
        return getPredplneneDoplnkoveSluzby(idZasilka, getCurrentStredisko());
    }

    /**
     * Loaded by isZasilkaAktivni on first use and reopened by fireReinitialization.
     */
    protected static DataSource zasilkyProStred = null;

    /**
     * An item type counts as active only when it is found in the per-centre item list and its
     * P811_AKTIVNI is "A". A null id gives false.
     */
    public static boolean isZasilkaAktivni(Object idZasilka)
    {
        if(zasilkyProStred == null)
        {
            zasilkyProStred = PostOfficeDataSource.ciselnikZasilekProStrediskoDataSource();
        }

        if(idZasilka == null)
        {
            return false;
        }

        // Moves the actual row of the cached list to the matching type before the flag is read.
        if(zasilkyProStred.setActualRow("P911_ID", idZasilka))
        {
            Object val = zasilkyProStred.getActualValue("P811_AKTIVNI");
            if(val != null && val.equals("A"))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * The last centre and item type asked about for flat-rate values, together with the code and
     * value found for them.
     */
    private static Object lastStrediskoId = null;
    private static Object lastTypZasilkyId = null;

    private static String lastPausalKod = null;
    private static Number lastPausalHodnota = null;

    /**
     * Returns false only when both remembered ids are set and equal the arguments; for example, a
     * remembered centre 5 and type 12 asked for again with 5 and 12. A null remembered id forces a
     * fetch.
     */
    private static boolean isFetchValueFromDB(Object strediskoId, Object typZasilky)
    {
        if(lastStrediskoId == null || lastTypZasilkyId == null)
        {
            return true;
        }

        if(lastStrediskoId.equals(strediskoId) && lastTypZasilkyId.equals(typZasilky))
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Reads the P121PRZASTYP row for the pair, takes P121_HODNOTAPAUSAL from it and resolves its
     * P124_ID to P124_KOD through the p124 data source. Missing ids or a missing row clear both
     * values.
     */
    private static void fetchFromDB(Object strediskoId, Object typZasilky)
    {
        System.out.println("PostOfficePredplneni.fetchFromDB()");
        if(strediskoId == null || typZasilky == null)
        {
            lastPausalKod = null;
            lastPausalHodnota = null;
            return;
        }

        DataSource ds = DataSource.createTableDataSource("*", "P121PRZASTYP",
            SQLBuilder.getWherePart(new String[]{"P002_ID", "P911_ID"},
                new Object[]{strediskoId, typZasilky}), "","");

        if(ds != null && ds.getRowCount() > 0)
        {
            // Only the first row is used when several match.
            lastPausalHodnota = (Number)ds.getValue("P121_HODNOTAPAUSAL", 0);
            DataSource p124 = PostOfficeDataSource.p124();
            if(p124.setActualRow("P124_ID", ds.getValue("P124_ID", 0)))
            {
                lastPausalKod = (String)p124.getActualValue("P124_KOD");
            }
            else
            {
                lastPausalKod = null;
            }
        }
        else
        {
            lastPausalKod = null;
            lastPausalHodnota = null;            
        }
    }

    /**
     * The code stays null when the row's P124_ID is not found in p124.
     */
    public static String getPausalKod(Object strediskoId, Object typZasilky)
    {
        if(isFetchValueFromDB(strediskoId, typZasilky))
        {
            fetchFromDB(strediskoId, typZasilky);            
        }

        return lastPausalKod;
    }

    /**
     * A null flat-rate value is returned as 0, so a missing value and a stored zero look the same
     * to the caller.
     */
    public static double getPausalHodnota(Object strediskoId, Object typZasilky)
    {
        if(isFetchValueFromDB(strediskoId, typZasilky))
        {
            fetchFromDB(strediskoId, typZasilky);            
        }

        if(lastPausalHodnota == null)
        {
            return 0;
        }
        else
        {
            return lastPausalHodnota.doubleValue();
        }
    }

}
