/*
 * Holds one shared default width per kind of table column as a public static integer for callers
 * to read by name. The class has no methods and no state other than these fields.
 */
package cz.solrero.postoffice;

/**
 * A class defining default column width for various types
 * of columns.
 */
public class TableColumnSize {
    /**
     * The fields are static but not final, so any code can reassign a width, and every later
     * reader then sees the changed value.
     */
    public static int AKCE = 100;
    public static int CAS = 60;
    public static int CASTKA = 60;
    public static int CISLO_DOKLADU = 80;
    public static int CISELNIK_KOD = 40;
    public static int CISELNIK_NAZEV = 150;
    public static int CISO = 34;
    public static int CISP = 34;
    /**
     * Most date columns share 65, while DATUM_UHRADY, DATUM_VYTVORENI and DATUM_ODEZVY are wider
     * at 90.
     */
    public static int DATUM = 65;
    public static int DIC = 90;
    public static int NAZEV_ODDILU = 200;
    public static int DATUM_UHRADY = 90;
    public static int DATUM_VYTVORENI = 90;
    public static int DATUM_SPLATNOSTI = 65;
    public static int DATUM_ZAPLACENO = 65;
    public static int DATUM_UZAVRENO = 65;
    public static int DATUM_ZACATEK = 65;
    public static int DATUM_KONEC = 65;
    public static int DATUM_ODEZVY = 90;
    public static int FUNKCE = 90;
    public static int HODNOST = 150;
    public static int ICO = 80;
    public static int JMENO = 180;
    public static int KORESPONDENCE_NAZEV = 220;
    public static int KORESPONDENCE_TYP = 70;
    public static int KORESPONDENCE_DOKUMENT = 150;
    public static int MESTO = 180;
    public static int NAZEV_AKCE = 250;
    public static int OSLOV = 100;
    public static int POPIS = 180;
    public static int PENIZE_POLOZKY = 150;
    public static int POZNAMKA = 150;
    public static int PRIJMENI = 120;
    public static int RCIS = 80;
    public static int SOUBOR = 120;
    public static int STAV_PRISPEVKU = 80;
    public static int STAV_DARU = 60;
    public static int TYP_SUBJEKTU = 90;
    public static int TYP_ROZPOCTU = 40;
    public static int TYP_UCASTNIKA = 90;
    public static int TYP_KORESPONDENCE = 80;
    public static int TYP_ODEZVY = 250;
    public static int VYSE_DARU = 70;
    public static int VYSLEDOVKA_TYP = 110;
    public static int VYSLEDOVKA_CASTKA = 90;
    public static int ULICE = 130;
    public static int VARIABILNI_SYMBOL = 120;
    public static int PSC = 50;
}
