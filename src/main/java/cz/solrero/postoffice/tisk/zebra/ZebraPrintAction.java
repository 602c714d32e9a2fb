package cz.solrero.postoffice.tisk.zebra;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.ExportZasilek;
import cz.solrero.postoffice.PostOfficePredplneni;
import cz.solrero.postoffice.i18n.PostofficeI18nMessage;
import cz.solrero.tisk.AuxPost;
import cz.solrero.tisk.zebra.ZebraSettings;
import cz.solrero.tisk.zebra.ZebraTemplateParser;
import cz.solrero.tools.ProgressDialog;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.SPDialog;

import java.awt.event.ActionEvent;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

/**
 * Akce pro tisk dat na tiskarnu Zebra.
 * Zajistuje pripojeni k tiskarne, parsovani dat, a odeslani na tiskarnu.
 *
 */
public class ZebraPrintAction extends SPAction {

    /**
     * Names and town names longer than this many characters are cut to exactly this length before
     * printing.
     */
    private static final int NAZEV_MAX_LENGTH = 40;

    private static final String ZERO_CHAR = "0";

    /** znak, ktery se pouzivá pro oznaceni konce dobirky slovy */
    private static final String DOBIRKA_SLOVY_END_CHAR = "=";

    /**
     * Read row by row: each print step first moves the current row, and the set* helpers read from
     * that row.
     */
    private DataSource tiskDataSource;

    private ZebraSettings settings;

    private String templateResourceName;


    /**
     * Konstruktor.
     *
     * @param tiskDataSource  datasource obsahující data pro tisk (DataSource)
     * @param settings  nastaveni pro tisk
     *
     * @throws NullPointerException pokud je datasource nebo nastaveni null
     */
    public ZebraPrintAction(DataSource tiskDataSource, ZebraSettings settings) {
        this(tiskDataSource, settings, null);
    }


    /**
     * Konstruktor.
     *
     * @param tiskDataSource  datasource obsahující data pro tisk (DataSource)
     * @param settings  nastaveni pro tisk
     * @param templateName jmeno sablony pro tisk, pokud je null nebo prazdne, pouzije se
     *                     "zebraTemplate_utf.txt"
     *
     * @throws NullPointerException pokud je datasource nebo nastaveni null
     */
    public ZebraPrintAction(DataSource tiskDataSource, ZebraSettings settings, String templateName) {
        if (tiskDataSource == null) {
            throw new NullPointerException("DataSource pro tisk na Zebru nemuze byt null!");
        }
        if (settings == null) {
            throw new NullPointerException("Nastaveni pro tisk na Zebru nemuzou byt null!");
        }
        this.tiskDataSource = tiskDataSource;
        this.settings = settings;
        // An empty template name counts the same as null, so "" never reaches the template parser.
        if (templateName == null || templateName.length() == 0) {
            templateResourceName = "zebraTemplate_utf.txt";
        }
        else {
            templateResourceName = templateName;
        }
        setName("Tisk");
    }


    public DataSource getTiskDataSource() {
        return tiskDataSource;
    }


    public ZebraSettings getSettings() {
        return settings;
    }


    /**
     * Metoda realizujici vlastní tisk.
     * Z datasourecu se vyparsuji data, ktere se doplni do sablony a odeslou na tiskarnu.
     *
     * @return true pokud se podarilo tisk dokoncit
     */
    private boolean print() {
        // Declared outside the try so the finally block can close a socket that was opened before
        // a write failed.
        Socket printersClientSocket = null;
        boolean result = false;
        try {
            printersClientSocket =
                new Socket(settings.getIp(), settings.getPort().intValue());
            DataOutputStream outToPrinter =
                new DataOutputStream(printersClientSocket.getOutputStream());

            // One parser is used for the whole batch, and each row's values are filled into it in
            // turn before that row's template is written.
            ZebraTemplateParser templateParser = new ZebraTemplateParser(templateResourceName);

            /** hlavni cyklus - zpracovani vsech zasilek v datasourcu */
            for (int i = 0; i < tiskDataSource.getRowCount(); i++) {
                // Moves the current row first, because every set* helper reads through
                // getActualValue and so sees only this row.
                tiskDataSource.setCurrentRow(i);

                // A new map for each row, so a key set for one parcel (for example the
                // cash-on-delivery fields) is not left over for the next one.
                Map<String, String> zebraVars = new HashMap<String, String>();
                setFont(zebraVars);
                setPodaciCislo(zebraVars);
                setOdesilatel(zebraVars);
                setHmotnost(zebraVars);
                setMena(zebraVars);
                setDobirka(zebraVars);
                setUdanaCena(zebraVars);
                setPlacenoPrevodem(zebraVars);
                setDatumPodani(zebraVars);
                setRozdelenaZasilka(zebraVars);
                setAdresat(zebraVars);

                templateParser.fillInTemplate(zebraVars);
                // writeUTF puts a two-byte length in front of the modified UTF-8 bytes, so each
                // filled template goes to the printer as one length-prefixed block.
                outToPrinter.writeUTF(templateParser.getTemplate());

                // Becomes true after the first row is written, so a batch that fails partway still
                // returns true for the rows already sent; an empty data source returns false.
                result = true;
            } // konec hlavniho cyklu
        } // od try
        catch (SocketException se) {
            se.printStackTrace();
            processError(se);
        } catch (UnknownHostException uhe) {
            uhe.printStackTrace();
            processError(uhe);
        } catch (IOException ioe) {
            ioe.printStackTrace();
            processError(ioe);
        } finally {
            closePrinterConnection(printersClientSocket);
        }

        return result;
    }


    @Override
    public void actionPerformed(ActionEvent e) {

        // Runs on the calling thread before the worker starts, so a missing IP or port throws here
        // and no dialog or thread is created.
        checkSettings();

        final ProgressDialog dlg = new ProgressDialog();

        Thread tiskThread = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean kontrolovatPouzita = true;

                // The numbers in this block are handled on the worker thread. The duplicate check
                // is done for all rows before anything is printed, so choosing abort stops the
                // whole batch.
                if (kontrolovatPouzita) { // predhozi test zda bylo podaci cislo v poslednich 13 mesicich jiz pouzito

                    int pocetZasilek = tiskDataSource.getRowCount();
                    Map<String, Integer> identifikatory = new HashMap<String, Integer>();

                    // With no rows nothing is checked, nothing is printed and nothing is saved.
                    boolean tisknout = pocetZasilek > 0;

                    if (pocetZasilek > 0) {

                        dlg.setMinimum(1);
                        dlg.setMaximum(pocetZasilek);

                        dlg.start();

                        for (int i = 0; i < pocetZasilek; i++) {
                            dlg.setVal(i + 1);
                            dlg.setNote("Kontroluji zásilku " + (i + 1) + "/" + pocetZasilek);

                            // totez pro kazdou zasilku v ramci tisku davky zvlast
                            if (kontrolovatPouzita) {

                                // kontrola zda bylo podaci cislo v poslednich 13 mesicich (od data zasilky) jiz pouzito
                                Date datumZasilky = (Date)tiskDataSource.getValueAt(i, "P000_DATUM");
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(datumZasilky);
                                // Example: a parcel dated 15 March 2024 is checked against uses
                                // from 15 February 2023 to that date.
                                calendar.add(Calendar.MONTH, -13);
                                Date datumOd = calendar.getTime();
                                Object podaciCislo = tiskDataSource.getValueAt(i, "P000_PODACI_CISLO");
                                DataSource pouzitaDS = DataSource.createTableDataSource("P104_ID", "P104POUZPC", SQLBuilder.getWherePair("P000_PODACI_CISLO", (String)podaciCislo) + " AND " + SQLBuilder.getRozsahDatumWhereCast(datumOd, datumZasilky), "", "");

                                if (pouzitaDS.getRowCount() > 0) {
                                    // Keeps the ID of the existing P104 row so that, after
                                    // printing, this number's date is updated instead of a second
                                    // row being inserted.
                                    identifikatory.put((String)podaciCislo, pouzitaDS.getIntegerAt(0, "P104_ID"));

                                    dlg.addReportLine("Podací číslo" + podaciCislo + " bylo během posledních 13 měsíců již použito\n");

                                    System.out.println("Podaci cislo " + podaciCislo + " bylo behem poslednich 13 mesicu jiz pouzito");

                                    int navrat = SPDialog.confirmStr(dlg, "Podací číslo " + podaciCislo + " bylo během posledních 13 měsíců již použito\nPřerušit tisk?", "Dotaz", "YES NO NO_ALL", JOptionPane.QUESTION_MESSAGE);

                                    // Of the options "YES NO NO_ALL", YES stops the whole batch,
                                    // and NO_ALL turns off the check for the remaining rows.
                                    if (navrat == SPDialog.YES) {
                                        tisknout = false;
                                        break;
                                    } else if (navrat == SPDialog.NO_ALL) {
                                        kontrolovatPouzita = false;
                                    }

                                    System.out.println("Zpracovan vysledek okna");
                                }

                            }

                            if (dlg.isCanceled()) {
                                tisknout = false;
                                break;
                            }
                        }

                        // Closed before printing, so the dialog does not stay open while the
                        // socket writes run.
                        dlg.close();

                        /**
                         * realne vytisknuti zasilek
                         *
                         */
                        if (tisknout && print()) {


                            SQLBuilder builder = SQLBuilder.createBuilder();

                            //pokud se vse povede a vsechny dokumenty se vytisknou, tak se pro vsechna podaci cisla ulozi do tabulky
                            int affectedRows = -1;
                            if (pocetZasilek > 0) {
                                for (int i = 0; i < pocetZasilek; i++) {

                                    String query = null;

                                    String podaciCislo = (String) tiskDataSource.getValueAt(i, "P000_PODACI_CISLO");
                                    // Blank or null numbers are skipped, so they are never
                                    // recorded as used.
                                    if (podaciCislo != null && podaciCislo.trim().length() > 0) {
                                        Date datum = (Date) tiskDataSource.getValueAt(i, "P000_DATUM");
                                        Object id = null;
                                        if (identifikatory.containsKey(podaciCislo)) {
                                            id = identifikatory.get(podaciCislo);
                                            query = builder.buildUpdate("P104POUZPC", new String[] {"P000_DATUM"}, new Object[] {datum}, SQLBuilder.getWherePair("P104_ID", id));
                                        } else {
                                            id = builder.genId("SEQ_P104POUZPC_P104_ID");
                                            query = builder.buildInsert("P104POUZPC", new String[] {"P104_ID", "P000_PODACI_CISLO", "P000_DATUM"}, new Object[] {id, podaciCislo, datum});
                                        }
                                        // Reset for each row, so an earlier success does not hide
                                        // a failed statement here. A failure is only printed, and
                                        // the loop goes on with the next row.
                                        affectedRows = -1;
                                        try {
                                            affectedRows = DefaultApp.getConn().executeSqlUpdate(query);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        if (affectedRows == -1) {
                                            System.out.println("Chyba: nepodarilo se ulozit podaci cislo " + podaciCislo + " do tabulky vytistenych.");
                                        }

                                    }
                                }
                            }

                        } // od testu zda bylo uspesne otestovano
                    }
                } //od testu kontrolovatPouzita
            }
        });

        tiskThread.start();
    }

    /**
     * Vlozi do zebraVars sadu zebraVars tykajicich se podacienho cisla
     */
    private void setPodaciCislo(Map<String, String> zebraVars) {
        // getActualString turns null into "", so a missing number gives usePodaciCislo=false
        // rather than an exception.
        String podaciCislo = getActualString("P000_PODACI_CISLO");
        Boolean usePodaciCislo = podaciCislo.length() > 0;
        zebraVars.put("usePodaciCislo", usePodaciCislo.toString());
        zebraVars.put("podaciCislo", podaciCislo);
    }


    /**
     * Zavre socket.
     *
     * @param printersClientSocket socket, na kterem je navazane spojeni s tiskarnou (Socket)
     */
    private void closePrinterConnection(Socket printersClientSocket) {
        // The socket is null when the constructor failed, and then there is nothing to close.
        if (printersClientSocket != null) {
            try {
                printersClientSocket.close();
            } catch (IOException e1) {
                System.err.println("Chyba pri uzavirani spojeni s tiskarnou!");
                e1.printStackTrace();
            }
        }
    }


    /**
     * Oznamuje uzivateli, ze nastala chyba pri tisku.
     *
     * @param e vyjimka, ktera zpusobila chybu
     */
    private void processError(Exception e) {
        // TODO log this
        SPDialog.messageStr(getMessage("error.message"), getMessage("error.title"), JOptionPane.ERROR_MESSAGE);
    }


    /**
     * Overuje, ze je nastavena IP adresa a port tiskarny.
     */
    private void checkSettings() {
        if (settings.getIp() == null || settings.getPort() == null) {
            throw new NullPointerException(
                    PostofficeI18nMessage.getInstance()
                    .getMessage("ZebraPrintAction.error.zebraSettings")
                    );
        }
    }


    /**
     * Vlozi do zebraVars udaje o adresatovi.
     * #adresatNazev#, #adresatOsoba#, #adresatUlice# a #adresatPscMesto#
     *
     * @param zebraVars mapa obsahujici klice jako buhu #adresatNazev# a k nim datove retezce,
     * kterými tento klic nahradit pri tisku    *
     */
    private void setAdresat(Map<String, String> zebraVars) {
        String adresatNazev =
            (getActualString("P000_AD_A001_NAZEV").length() > NAZEV_MAX_LENGTH) ?
                getActualString("P000_AD_A001_NAZEV").substring(0, NAZEV_MAX_LENGTH):
                getActualString("P000_AD_A001_NAZEV");
        zebraVars.put("adresatNazev", adresatNazev);
        zebraVars.put("adresatOsoba", getActualString("P000_AD_A001_OSOBA"));

        String aulice = getActualString("P000_AD_A001_ULICE");
        String acisp = getActualString("P000_AD_A001_CISP");
        String aciso = getActualString("P000_AD_A001_CISO");

        // House numbers: both numbers give "Street 12/3", only the second gives "Street 3",
        // neither gives "Street " with a trailing space.
        String adresatUlice =
            aulice +
            " " +
            ( isValueEmpty(acisp)? aciso:  acisp + (isValueEmpty(aciso)? "" : ("/" + aciso) ) );
        zebraVars.put("adresatUlice", adresatUlice);

        // Two spaces between postcode and town here, while the sender uses three. Only the town is
        // shortened.
        String adresatPscMesto =
            getActualString("P000_AD_A001_PSC") + "  " +
            (getActualString("P000_AD_A001_OBEC").length() > NAZEV_MAX_LENGTH ?
                getActualString("P000_AD_A001_OBEC").substring(0, NAZEV_MAX_LENGTH):
                getActualString("P000_AD_A001_OBEC"));

        zebraVars.put("adresatPscMesto", adresatPscMesto);
    }



    /**
     * Vlozi do zebraVars udaje tykajici se zasilky rozdelene do vice stredisek.
     *
     * @param zebraVars mapa obsahujici klice jako buhu #rozdelenaZasilka# a k nim datove retezce,
     * kterými tento klic nahradit pri tisku
     */
    private void setRozdelenaZasilka(Map<String, String> zebraVars) {
        String cisloRozdeleni = getActualString("P000_REPID");
        Boolean rozdelenaZasilka = !cisloRozdeleni.equals("");
        zebraVars.put("rozdelenaZasilka", rozdelenaZasilka.toString());
        zebraVars.put("cisloRozdeleni", cisloRozdeleni);
    }


    /**
     * Vlozi do zebraVars udaje tykajici se data podani zasilky.
     * #datumPodani#
     *
     * @param zebraVars mapa obsahujici klice jako buhu #datumPodani# a k nim datove retezce,
     * kterými tento klic nahradit pri tisku
     */
    private void setDatumPodani(Map<String, String> zebraVars) {
        // Formatted with the JVM's default locale. A null date is passed straight to format.
        zebraVars.put("datumPodani", DateFormat.getDateInstance().format(
                tiskDataSource.getActualValue("P000_DATUM")
                ));
    }


    /**
     * Vlozi do zebraVars udaje o cisle uverove smlouvy pro predplaceni ceny zasilky.
     * #usePlacenoPrevodem# a #placenoPrevodem#
     *
     * @param zebraVars mapa obsahujici klice jako buhu #placenoPrevodem# a k nim datove retezce,
     * kterými tento klic nahradit pri tisku
     */
    private void setPlacenoPrevodem(Map<String, String> zebraVars) {
        Integer strediskoId = tiskDataSource.getActualInteger("P002_ID");
        if (strediskoId == null) {
            // A missing centre ID is looked up as 0.
            strediskoId = 0;
        }
        String cisloUveroveSmlouvy = PostOfficePredplneni.getCisloUveroveSmlouvy(strediskoId);

        // The flag is set only when a contract number is found. When none is found, null is still
        // stored under placenoPrevodem.
        Boolean placenoPrevodem = (cisloUveroveSmlouvy != null);
        zebraVars.put("usePlacenoPrevodem", placenoPrevodem.toString());
        zebraVars.put("placenoPrevodem", cisloUveroveSmlouvy);
    }


    /**
     * Vlozi do zebraVars udaje o udane cene zasilky.
     * #udanaCena#
     *
     * @param zebraVars mapa obsahujici klice jako buhu #udanaCena# a k nim datove retezce,
     * kterými tento klic nahradit pri tisku
     */
    private void setUdanaCena(Map<String, String> zebraVars) {
        Object udanaCena = tiskDataSource.getActualValue("P000_UDANA");
        if (udanaCena instanceof Number) {
            // Truncated to whole crowns: 1234.99 prints as 1234.
            Integer udanaKoruny = ((Number)udanaCena).intValue();
            zebraVars.put("udanaCena", udanaKoruny.toString());
        }
    }


    /**
     * Vlozi do zebraVars udaje o dobirce.
     * #useDobirka#, #dobirkaKoruny#, #dobirkaHalire#, #slovy#,
     * #useDobirkaA#, #kodBanky#, #ucetNazev#, #ucetCislo#
     * #useDobirkaC#
     *
     * @param zebraVars mapa obsahujici klice jako buhu #useDobirka# a k nim datove retezce,
     * kterými tento klic nahradit pri tisku
     */
    private void setDobirka(Map<String, String> zebraVars) {
        Boolean useDobirka = false;

        Object dobirka = tiskDataSource.getActualValue("P000_DOBIRKA");
        BigDecimal dobirkaPresne = null;
        Integer dobirkaKoruny = 0;
        Integer dobirkaHalire = 0;

        if (dobirka instanceof Number) {
            dobirkaKoruny = ((Number)dobirka).intValue();
            // Rounded to two decimal places first, so a value like 99.999 becomes 100.00 before
            // the haleru are taken from it.
            dobirkaPresne = AuxPost.Number2Big(dobirka).setScale(2, BigDecimal.ROUND_HALF_UP);
            // Example: 150.75 gives 150 crowns and (150.75 - 150) * 100 = 75 haleru. A value like
            // 99.999 rounds to 100.00, which gives 99 crowns and 100 haleru.
            dobirkaHalire = dobirkaPresne.subtract(AuxPost.Number2Big(dobirkaKoruny)).movePointRight(2).intValue();
            // Cash on delivery is printed only when there is at least one whole crown, so 0.50 is
            // left out.
            if (dobirkaKoruny > 0) {
                useDobirka = true;
            }

        }
        zebraVars.put("useDobirka", useDobirka.toString());

        Boolean useDobirkaA = false;
        Boolean useDobirkaC = false;

        // Loads the IDs for types A and C before they are compared below.
        ExportZasilek.initPoukazkyID();
        if (useDobirka) {
            //zkusim ziskat typ dobirky
            Integer dobirkaId = tiskDataSource.getActualInteger("P910_ID_DOBIRKA");
            if (dobirkaId != null) {
                useDobirkaA = dobirkaId.equals(ExportZasilek.idPkA);
                useDobirkaC = dobirkaId.equals(ExportZasilek.idPkC);
            }
            zebraVars.put("dobirkaKoruny", dobirkaKoruny.toString());
            String dobirkaHalireStr = dobirkaHalire.toString();
            // Pads to two digits: 5 becomes "05".
            if (dobirkaHalire < 10) {
                dobirkaHalireStr = ZERO_CHAR + dobirkaHalireStr;
            }
            zebraVars.put("dobirkaHalire", dobirkaHalireStr);
            zebraVars.put("slovy", AuxPost.Slovy(dobirkaPresne) + DOBIRKA_SLOVY_END_CHAR);
        }
        zebraVars.put("useDobirkaA", useDobirkaA.toString());
        zebraVars.put("useDobirkaC", useDobirkaC.toString());

        if (useDobirkaA) {
            //pro dobirku typu A se plni udaje o bance a uctu
            zebraVars.put("kodBanky", AuxPost.kodbanky(tiskDataSource.getActualInteger("P000_OD_A903_ID")));
            zebraVars.put("ucetNazev", getActualString("P000_OD_A001_UCET_NAZEV"));
            zebraVars.put("ucetCislo", getActualString("P000_OD_A001_UCET"));
        }
    }


    /**
     * Vlozi do zebraVars udaje o mene
     * #mena# a #menaHalire#
     *
     * @param zebraVars mapa obsahujici klice jako buhu #mena# a k nim datove retezce,
     * kterými tento klic nahradit pri tisku
     */
    private void setMena(Map<String, String> zebraVars) {
        zebraVars.put("mena", "Kč");
        zebraVars.put("menaHalire", "h");
    }


    /**
     * Vlozi do zebraVars udaje o hmotnosti zasilky.
     * #hmotnostKg# a #hmotnostG#
     *
     * @param zebraVars mapa obsahujici klice jako buhu #hmotnostKg# a k nim datove retezce,
     * kterými tento klic nahradit pri tisku
     */
    private void setHmotnost(Map<String, String> zebraVars) {
        Object hmotnost = tiskDataSource.getActualValue("P000_HMOTNOST");
        if (hmotnost instanceof Number) {
            // Weight in grams, split with integer division: 2045 gives 2 kg and "045" g.
            Integer hmotnostKg = ((Number)hmotnost).intValue() / 1000;
            Integer hmotnostG = ((Number)hmotnost).intValue() % 1000;
            zebraVars.put("hmotnostKg", hmotnostKg.toString());

            String hmotnostGstr = hmotnostG.toString();
            if (hmotnostG < 10) {
                hmotnostGstr = ZERO_CHAR + ZERO_CHAR + hmotnostGstr;
            } else if (hmotnostG < 100) {
                hmotnostGstr = ZERO_CHAR + hmotnostGstr;
            }
            zebraVars.put("hmotnostG", hmotnostGstr);
        }
    }


    /**
     * Vlozi do zebraVars udaje o odesilateli.
     * #odesilatelNazev#, #odesilatelUlice# a #odesilatelPscMesto#.
     *
     * @param zebraVars mapa obsahujici klice jako buhu #odesilatelNazev# a k nim datove retezce,
     * kterými tento klic nahradit pri tisku
     */
    private void setOdesilatel(Map<String, String> zebraVars) {
        String odesilatelNazev =
            (getActualString("P000_OD_A001_NAZEV").length() > NAZEV_MAX_LENGTH) ?
                getActualString("P000_OD_A001_NAZEV").substring(0, NAZEV_MAX_LENGTH):
                getActualString("P000_OD_A001_NAZEV");
        zebraVars.put("odesilatelNazev", odesilatelNazev);

        String ulice = getActualString("P000_OD_A001_ULICE");
        String cisP = getActualString("P000_OD_A001_CISP");
        String cisO = getActualString("P000_OD_A001_CISO");

        String odesilatelUlice =
            ulice +
            " " +
            (isValueEmpty(cisP) ? cisO : cisP +
                    (isValueEmpty(cisO) ? "" : ("/" + cisO) ) );
        zebraVars.put("odesilatelUlice", odesilatelUlice);


        String pscMesto =
            getActualString("P000_OD_A001_PSC") + "   " +
                getActualString("P000_OD_A001_OBEC");
        zebraVars.put("odesilatelPscMesto", pscMesto);
    }


    /**
     * Vlozi do zebraVars informace o fontech
     *
     * @param zebraVars mapa obsahujici klice jako buhu #defaultFont.height# a k nim datove retezce,
     * kterými tento klic nahradit pri tisku
     */
    private void setFont(Map<String, String> zebraVars) {
        zebraVars.put("defaultFont.height", "30");
        zebraVars.put("defaultFont.width", "30");

        zebraVars.put("strongFont.height", "33");
        zebraVars.put("strongFont.width", "33");
    }


    /**
     * Vraci hodnotu zadaneho klice aktualniho zaznamu tisk datasourcu jako String.
     * Metoda pouziva tridni atribut (promennou) tiskDataSource.
     *
     * @param fieldName nazev pole v datasourcu (String)
     *
     * @return hodnota zadaneho klice aktualniho zaznamu jako string,
     * pokud je nazev pole null nebo jde o nullovou hodnotu, pak vraci prazdny retezec
     */
    private String getActualString(String fieldName) {
        if (fieldName == null) {
            return "";
        }
        Object value = tiskDataSource.getActualValue(fieldName);
        if (value == null) {
            return "";
        }
        return value.toString();
    }


    /**
     * Overuje zda zadane pole je prazdne.
     *
     * @param fieldName nazev pole, ktere je kontrolovano
     *
     * @return true, pokud pole neobsahuje zadnnou hodnotu
     */
    private boolean isFieldEmpty(String fieldName) {
        if (fieldName == null || fieldName.length() == 0) {
            throw new IllegalArgumentException(
                "Nazev pole nemuze byt prazdny!"
            );
        }
        String value = getActualString(fieldName);
        // getActualString never returns null, so in practice only the length test decides the
        // result.
        return (getActualString(fieldName) == null || (value.length() == 0) );
    }


    private boolean isValueEmpty(String name) {
        return name == null || (name.length() == 0);
    }


    /**
     * Vraci text hlasky ulozene v property souboru.
     *
     * @param code kod hlasky (String), relativni k ZebraPrintAction; jako priklad: error.title pro hlasku s klicem ZebraPrintAction.error.title
     *
     * @return textova podoba hlasky
     */
    private static String getMessage(String code) {
        return PostofficeI18nMessage.getInstance().getMessage("ZebraPrintAction." + code);
    }

}
