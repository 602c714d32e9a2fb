/*
 * Exports incoming mail as CSV lines, one per data row, reusing the file handling and element
 * writers of ZasilkyCSVExport. writeRow replaces the parent's row writer. It assembles the line
 * from the row's own columns, the sender block built by writeOdesilatel, further columns and
 * writeStredisko, then writes it in a single call. The order of the append calls is the column
 * order of the file, so inserting, removing or reordering a call shifts every later column for any
 * reader of the export.
 */
package cz.solrero.postoffice.exporty;

import cz.solrero.db.DataSource;

import java.io.BufferedWriter;

/**
 * Trida pro export dosle posty v podobe csv do uzivatelem pojmenovaneho souboru
 * podoba vychazi z ZasilkyCSVExport
 *
 */
public class DoslaCSVExport extends ZasilkyCSVExport {

    /**
     * Builds the sender block from 30 sender columns of the same row, in fixed order, by joining
     * what writeElement returns for each. writeRow inserts the block right after the submission
     * number, so its length and order decide where every following column lands.
     */
    protected String writeOdesilatel(DataSource ds, int row) throws Exception {
        StringBuilder sb = new StringBuilder();

        sb.append(writeElement(ds, row, "P000_OD_A001_NAZEV"));
        sb.append(writeElement(ds, row, "P000_OD_A001_PRIJMENI"));
        sb.append(writeElement(ds, row, "P000_OD_A001_JMENO"));
        sb.append(writeElement(ds, row, "P000_OD_A001_OSOBA"));
        sb.append(writeElement(ds, row, "P000_OD_A001_PSC"));
        sb.append(writeElement(ds, row, "P000_OD_A900_ID_STAT"));
        sb.append(writeElement(ds, row, "P000_OD_A001_ULICE"));
        sb.append(writeElement(ds, row, "P000_OD_A001_CISO"));
        sb.append(writeElement(ds, row, "P000_OD_A001_CISP"));
        sb.append(writeElement(ds, row, "P000_OD_A001_OBEC"));
        sb.append(writeElement(ds, row, "P000_OD_A001_POSTA"));
        sb.append(writeElement(ds, row, "P000_OD_A001_ORGJEDNOTKA"));
        sb.append(writeElement(ds, row, "P000_OD_A001_CASTOBCE"));
        sb.append(writeElement(ds, row, "P000_OD_A001_KRAJ"));
        sb.append(writeElement(ds, row, "P000_OD_A001_OKRES"));
        sb.append(writeElement(ds, row, "P000_OD_A001_EMAIL"));
        sb.append(writeElement(ds, row, "P000_OD_A001_TELEFON"));
        sb.append(writeElement(ds, row, "P000_OD_A001_REP"));
        sb.append(writeElement(ds, row, "P000_OD_A001_FAX"));
        sb.append(writeElement(ds, row, "P000_OD_A001_MOBIL"));
        sb.append(writeElement(ds, row, "P000_OD_A001_WWW"));
        sb.append(writeElement(ds, row, "P000_OD_A001_UCET"));
        sb.append(writeElement(ds, row, "P000_OD_A001_UCET_ABO"));
        sb.append(writeElement(ds, row, "P000_OD_A001_UCET_IBAN"));
        sb.append(writeElement(ds, row, "P000_OD_A903_ID"));
        sb.append(writeElement(ds, row, "P000_OD_A001_UCET_NAZEV"));
        sb.append(writeElement(ds, row, "P000_OD_A001_KODCISLO"));
        sb.append(writeElement(ds, row, "P000_OD_A001_KODZNAK"));
        sb.append(writeElement(ds, row, "P000_OD_A001_ICO"));
        sb.append(writeElement(ds, row, "P000_OD_A001_DIC"));

        return sb.toString();
    }

    @Override
    protected void writeRow(BufferedWriter writer, DataSource ds, int row) throws Exception {
        // The whole line is built in memory first, so each row reaches the writer in one write
        // call. If any element lookup throws, nothing of that row is written.
        StringBuilder rowToWrite = new StringBuilder();

        rowToWrite.append(writeElement(ds, row, "P000_DATUM"));
        rowToWrite.append(writeElement(ds, row, "P000_PODACI_CISLO"));
        rowToWrite.append(writeOdesilatel(ds, row));
        rowToWrite.append(writeElement(ds, row, "P000_POZNAMKA"));
        rowToWrite.append(writeElement(ds, row, "P911_ID_TYP_ZASILKY"));
        rowToWrite.append(writeElement(ds, row, "P000_POSTA"));
        rowToWrite.append(writeElement(ds, row, "P000_DATUM_ODESLANO"));
        rowToWrite.append(writeElement(ds, row, "P003_ID_PRACOVNIK"));
        rowToWrite.append(writeElement(ds, row, "P000_PRIDELENE_CISLO"));
        rowToWrite.append(writeElement(ds, row, "P921_KATASTRID"));
        rowToWrite.append(writeElement(ds, row, "P000_PREDMET"));
        rowToWrite.append(writeElement(ds, row, "P000_ZPRAVA_PRO_PRIJEMCE"));
        rowToWrite.append(writeElement(ds, row, "P000_ZNACKA"));
        rowToWrite.append(writeElement(ds, row, "P000_PREDANO_K_VYRIZENI"));
        rowToWrite.append(writeElement(ds, row, "P000_VYRIDIT_DO"));
        rowToWrite.append(writeElement(ds, row, "P000_VYRIZENO"));
        rowToWrite.append(writeElement(ds, row, "P000_VYRIZENO_DNE"));
        rowToWrite.append(writeElement(ds, row, "P000_VYRIDIL"));
        rowToWrite.append(writeElement(ds, row, "P913_ID"));
        rowToWrite.append(writeStredisko(ds, row));
        // Each row ends with a bare '\n' rather than the platform line separator, so the file gets
        // the same line ending on every system.
        rowToWrite.append('\n');

        writer.write(rowToWrite.toString());
    }

}
