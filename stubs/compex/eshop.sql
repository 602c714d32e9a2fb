/*
 * Stand-in of the Compex e-shop database (customer 120), a host that can't be had here.
 * CompexService (cz.solrero.postoffice.customizations.compex) writes each imported
 * or confirmed movement of an item into these two tables over the connection "netdirect":
 * the item's row into tbl_ZASILKA, and a row per line of its contents (P000KORESP rows of type
 * 'Zp' under the item) into tbl_POLOZKA. It reads nothing from them. Only the columns it writes;
 * DATUM is text, as CompexService hands it over: the connection's date literal with its first
 * character and last two cut off (over Firebird e.g. "IMESTAMP '2026-12-12 10:15:01.17").
 * Made as a Firebird database: see README, "Stand-ins".
 */

CREATE TABLE tbl_ZASILKA (
    CISLO_ZASILKY VARCHAR(30),
    KOD_ZAKAZNIKA VARCHAR(20),
    KOD_STAVU VARCHAR(5),
    HODNOTA_STAVU VARCHAR(100),
    DATUM VARCHAR(40),
    NAZEV_POSTY VARCHAR(100),
    OBJEDNAVKA VARCHAR(100)
);

CREATE TABLE tbl_POLOZKA (
    CISLO_ZASILKY VARCHAR(30),
    KOD_STAVU VARCHAR(5),
    KOD_POLOZKY VARCHAR(10),
    POCET INTEGER
);

COMMIT;
