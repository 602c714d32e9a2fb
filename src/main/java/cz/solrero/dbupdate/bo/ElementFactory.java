/*
 * Builds the update model from the parsed XML document that DocumentService holds, turning
 * elements into preconditions, update parts, parameters and functions, and runs a part's scripts.
 * Parameters and functions are resolved by version when a part executes, not when it is parsed.
 * The static database type is read from DBService's connection when the class is first
 * initialized, and parameter variants are chosen by matching it.
 */
package cz.solrero.dbupdate.bo;

import cz.solrero.dbupdate.DBUpdateMain;
import cz.solrero.dbupdate.bo.function.UpdatePartFunction;
import cz.solrero.dbupdate.exception.UnknowTypePreconditions;
import cz.solrero.dbupdate.service.DBService;
import cz.solrero.dbupdate.service.DocumentService;
import cz.solrero.dbupdate.service.FunctionsService;
import cz.solrero.dbupdate.util.DBUpdateUtil;
import cz.solrero.dbupdate.util.collections.DefaultElementList;
import cz.solrero.dbupdate.util.collections.PreconditionsList;
import cz.solrero.dbupdate.util.collections.UpdatePartFunctionColl;
import cz.solrero.dbupdate.util.collections.UpdatePartList;

import java.util.List;

import org.dom4j.tree.DefaultElement;

/**
 * Prace s elementi z XMl. Ze stromu XML ziskava konkretni elementy, kteryma je
 * reprezentovana struktura.
 */
public class ElementFactory {

    /** Typ databáze. Pro kontrolu */
    private static int typeDB = DBService.getConn().getDbType();

    /**
     * Nema smysl vytvaret instanci tridy. Vsechny metody jsou staticke.
     */
    private ElementFactory() {
        super();
    }

    /** Databázové (globální) info */

    /** Vraci databazovy update s jeho info. */
    public static DBUpdateElement dbUpdate() {

        DBUpdateElement dbUpdateElement = new DBUpdateElement();
        // Only the application info is set here; the update parts and preconditions are built
        // later, when DBUpdateElement's getters are first called.
        dbUpdateElement.setDbUpdateInfo(dbUpdateInfo());

        return dbUpdateElement;
    }

    /** Podminky database */
    /** Vraci seznam objektů podle podminek databze. */
    public static PreconditionsList dbUpdatepreconditions() throws Exception {
        DefaultElementList elementList = DocumentService.dbUpdatePreconditions();

        return createPreconditionsFromElement(elementList);
    }

    /** Pri vytvareni PreconditionsList se vytvari z elementu XML */
    public static PreconditionsList createPreconditionsFromElement(final DefaultElementList defaultElementList)
            throws Exception {
        PreconditionsList preconditions = new PreconditionsList();

        // Keeps document order. An empty list gives an empty PreconditionsList, and any unknown
        // element name throws UnknowTypePreconditions, so the whole list fails.
        for (int i = 0; i < defaultElementList.size(); i++) {
            DefaultElement pomNode = defaultElementList.get(i);
            String pomNodeName = DocumentService.nodeName(pomNode);

            if (pomNodeName.equals("table")) {
                preconditions.append(preconditionTable(pomNode));
            } else if (pomNodeName.equals("column")) {
                preconditions.append(preconditionColumn(pomNode));
            } else if (pomNodeName.equals("row")) {
                preconditions.append(preconditionRow(pomNode));
            } else if (pomNodeName.equals("generator")) {
                preconditions.append(preconditionGenerator(pomNode));
            } else {
                throw new UnknowTypePreconditions(pomNodeName);
            }
        }

        return preconditions;
    }

    /** Informace o databazi. appId */
    public static DBUpdateInfo dbUpdateInfo() {
        DBUpdateInfo dbUpdateInfo = new DBUpdateInfo();

        // Only the app id is read from the document; the version stays null.
        dbUpdateInfo.setAppId(DocumentService.dbUpdateInfoAppId());

        return dbUpdateInfo;
    }

    /** PreconditionTable */
    private static PreconditionTable preconditionTable(final DefaultElement element) {
        PreconditionTable prec = new PreconditionTable();

        // A table check takes its table name from the element's text and its expected existence
        // from DocumentService.predicationExists.
        prec.setNameTable(DocumentService.nodeText(element));
        prec.setExists(DocumentService.predicationExists(element));

        return prec;
    }

    /** PreconditionColumn */
    private static PreconditionColumn preconditionColumn(final DefaultElement element) {
        PreconditionColumn prec = new PreconditionColumn();

        // A column check takes the column name from the element's text and the table from its
        // table attribute.
        prec.setColumnName(DocumentService.nodeText(element));
        prec.setTableName(DocumentService.attributeValue(element, "table"));
        prec.setExists(DocumentService.predicationExists(element));

        return prec;
    }

    /** PreconditionRow */
    private static PreconditionRow preconditionRow(final DefaultElement element) {
        PreconditionRow prec = new PreconditionRow();

        prec.setExists(DocumentService.predicationExists(element));
        prec.setTableName(DocumentService.attributeValue(element, "table"));

        // Each child element becomes one column value made of its column attribute and its text,
        // and all of them are stored together on the row check.
        List<?> rows = DocumentService.children(element);

        for (int i = 0; i < rows.size(); i++) {
            DefaultElement nodeValue = (DefaultElement) rows.get(i);

            prec.addRowValue(columnValue(nodeValue));
        }

        return prec;
    }

    /** PreconditionGenerator */
    private static PreconditionGenerator preconditionGenerator(final DefaultElement element) {
        PreconditionGenerator prec = new PreconditionGenerator();

        prec.setExists(DocumentService.predicationExists(element));
        prec.setGeneratorName(DocumentService.nodeText(element));

        return prec;
    }

    /** ColumnValue */
    private static ColumnValue columnValue(final DefaultElement element) {
        return new ColumnValue(DocumentService.attributeValue(element, "column"), DocumentService.nodeText(element));
    }

    /** Verze. */

    /** Vytazena kolekce vsech aktualizacnich verzi. */
    public static UpdatePartList updatePartList() throws Exception {
        // Creates one UpdatePartElement per update element, in document order. Each part's own
        // preconditions are parsed right away, while its parameters, functions and scripts wait
        // until it executes.
        UpdatePartList updateParts = new UpdatePartList();
        List<?> elementList = DocumentService.updateParts();

        for (int i = 0; i < elementList.size(); i++) {
            updateParts.append(updateElementPart((DefaultElement) elementList.get(i)));
        }

        return updateParts;
    }

    /**
     * Jeden element verze. Element predstavuje jednu verzi. Konkretne svou
     * verzi a predikce vztahujici se k verzi.
     */
    private static UpdatePartElement updateElementPart(final DefaultElement element) throws Exception {
        UpdatePartElement updateElementPart = new UpdatePartElement();

        updateElementPart.setVersion(DocumentService.attributeValue(element, "version"));
        updateElementPart.setPreconditions(createPredicationsUpdateElementPart(element));

        return updateElementPart;
    }

    /** Vsechny predikace konretni verze. */
    private static PreconditionsList createPredicationsUpdateElementPart(final DefaultElement element) throws Exception {
        DefaultElementList elementList = DocumentService.updatePartPredications(element);

        return createPreconditionsFromElement(elementList);
    }

    /** Vsechny parametry konretni verze. */
    public static cz.solrero.dbupdate.util.collections.UpdatePartParam updateParams(final String version)
            throws Exception {
        /** Zdali je v danem radku specifikovany dany Engine. */
        boolean vyhodnoceno = false;

        // Every parameter element gives one or more named values: its own text, or the text of
        // child variants whose dbType matches this database.
        DefaultElementList elementList = DocumentService.updatePartParam(version);
        cz.solrero.dbupdate.util.collections.UpdatePartParam updatePartParam =
                new cz.solrero.dbupdate.util.collections.UpdatePartParam();
        List<?> innerElements = null;

        Object value = null;
        DefaultElement innerElement = null;
        for (int i = 0; i < elementList.size(); i++) {
            // Reset for each parameter so a match or value from the previous parameter cannot
            // carry over.
            vyhodnoceno = false;
            value = null;
            innerElements = elementList.get(i).elements();

            //parametr bez specifikace
            if (innerElements.size() == 0) {
                value = executeParam(elementList.get(i));
                updatePartParam.append(DocumentService.attributeValue(elementList.get(i), "name"), value);
            }
            //parametr ma specifikaci.
            else {
                for (int j = 0; j < innerElements.size(); j++) {
                    innerElement = (DefaultElement) innerElements.get(j);

                    // The dbType attribute is converted with DBUpdateUtil.string2Int and compared
                    // to typeDB. Every matching child is evaluated and appended under the parent's
                    // name, not only the first.
                    if (typeDB == DBUpdateUtil.string2Int(DocumentService.attributeValue(innerElement, "dbType"))) {
                        vyhodnoceno = true;
                        value = executeParam(innerElement);
                        updatePartParam.append(DocumentService.attributeValue(elementList.get(i), "name"), value);
                    }
                }
                //Tento parametr se nevztahoval pro tutu databazi. Nastav defaultni.
                if (!vyhodnoceno) {
                    if (value == null) {
                        value = executeParam(elementList.get(i));
                        updatePartParam.append(DocumentService.attributeValue(elementList.get(i), "name"), value);
                    }
                }
            }
        }

        return updatePartParam;
    }

    /** Výpočet hodnoty elementu Param. */
    private static Object executeParam(final DefaultElement element) throws Exception {
        return DBService.executeParam(DocumentService.nodeText(element));
    }

    /** Vsechny funkce konkretni verze. */
    public static UpdatePartFunctionColl updateFunctions(final String version) throws Exception {
        // Functions are created in document order and stored under their own ids, which scripts
        // later use to look them up through UpdatePartElement.
        DefaultElementList elementList = DocumentService.updatePartFunctions(version);
        UpdatePartFunctionColl updatePartFunctionColl = new UpdatePartFunctionColl();
        UpdatePartFunction function = null;

        for (int i = 0; i < elementList.size(); i++) {
            function = FunctionsService.createFunction(elementList.get(i));

            updatePartFunctionColl.append(function.getId(), function);
        }

        return updatePartFunctionColl;
    }

    /** Vsechny skripty konkretni verze. */
    public static void executeUpdatePartScripts(final String version, final UpdatePartElement updateElementPart)
            throws Exception {
        // Runs the version's scripts one by one in document order. A failing script throws, and
        // the scripts after it in this part are not run.
        DefaultElementList elementList = DocumentService.updatePartScripts(version);

        for (int i = 0; i < elementList.size(); i++) {
            // The report numbers scripts from 1 within the version, not across the whole update.
            DBUpdateMain.progressAddReportLine("Provádí se skript: " + (i + 1));
            // Passes the owning part, which already holds the params and functions computed just
            // before its scripts run.
            UpdatePartScriptFactory.execute(elementList.get(i), updateElementPart);
        }
    }
}
