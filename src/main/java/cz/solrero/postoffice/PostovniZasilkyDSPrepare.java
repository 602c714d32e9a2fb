/*
 * Configures the columns of a postal-item data source by column name: picklists, defaults, edit
 * and visibility flags, masks, value ranges, widths and value generators. prepareColumn handles
 * one column at a time, and several of its settings depend on which PostOfficeCustomizations flag
 * is active. prepareColumnHromadneVyplneni only swaps the shipment-type picklist for bulk filling.
 * prepareDataSource works on the whole data source. It sorts the rows by date and links every
 * column in the sender, addressee and cash-on-delivery groups to that group's master ID column.
 * The posting-number generator writes six related columns of one row inside a single deferred
 * update.
 */
package cz.solrero.postoffice;

import cz.solrero.adresar.model.PickListFactory;
import cz.solrero.application.DefaultApp;
import cz.solrero.check.PscValueModifier;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.HromadnyGenerator;
import cz.solrero.db.PickList;
import cz.solrero.postoffice.korespondence.zasilky.odchozi.PodaciCisloCellRenderer;
import cz.solrero.postoffice.korespondence.zasilky.odchozi.PostovniZasilkyPanel;
import cz.solrero.postoffice.model.StavZpracovaniZasilky;
import cz.solrero.postoffice.model.StavyZasilekPLFactory;
import cz.solrero.tools.SPMaskFormatter;

public class PostovniZasilkyDSPrepare extends DefaultDataSourcePrepare {

    public PostovniZasilkyDSPrepare(String[] columns, String[] prepare) {
        super(columns, prepare);
    }

    /**
     * Matching is by name only. The prefix check below runs before, and separately from, the
     * else-if chain, so a column such as P000_OD_A001_ID gets both the read-only settings and its
     * own branch's settings.
     */
    @Override
    public void prepareColumn(final Column column) {
        // Make readonly by default
        if (column.getColumnName().toUpperCase().startsWith("P000_OD_") || column.getColumnName().toUpperCase().startsWith("P000_ADDOB_")) {
            column.setEditable(false);
            column.setEditOwn(false);
            column.setNastavitelny(13);
        }
        // This uses a substring test, not an exact match, and it comes first in the chain. Any
        // column whose name contains A903_ID anywhere, for example a prefixed X_A903_ID, gets the
        // bank-code picklist and skips every later branch.
        if (column.getColumnName().toUpperCase().indexOf("A903_ID") >= 0) {
            column.setPickList(PickListFactory.bankCode(false));
        } else if (column.getColumnName().toUpperCase().indexOf("A900_ID_STAT") >= 0) {
            column.setPickList(PickListFactory.stat(false));
            column.setDefaultValue("CZ");
        } else if (column.isIdentifiedBy("P917_ID")) {
            // The default processing state is taken from the first matching customization flag, in
            // this order. If none is set, the plain Integer value is used.
            if (PostOfficeCustomizations.isVltavaStores()) {
                column.setDefaultValue(StavZpracovaniZasilky.ODCHOZI_VLTAVA_ZAPSANA.getId());
            } else if (PostOfficeCustomizations.isSSMP()) {
                column.setDefaultValue(StavZpracovaniZasilky.ODCHOZI_SSMP_ZAPSANA.getId());
            } else if (PostOfficeCustomizations.isNaturalMedicaments()) {
                column.setDefaultValue(StavZpracovaniZasilky.ODCHOZI_NM_IMPORTOVANA.getId());
            } else {
                column.setDefaultValue(new Integer(4));
            }
            column.setSwitchable(true);
            column.setPickList(PostOfficePickList.stavZpracovaniOdchoziPickList(true));
            column.setEditable(false);
            column.setEditOwn(false);
            column.setUseInCopy(false);
            column.setAutoCopy(false);
            column.setNastavitelny(1);
            // The column is shown only when one of the four customization flags is set. In every
            // case it stays read-only and is left out of copies.
            column.setVisible(PostOfficeCustomizations.isTrineckeZelezarny() || PostOfficeCustomizations.isVltavaStores() || PostOfficeCustomizations.isNaturalMedicaments() || PostOfficeCustomizations.isSSMP());
        } else if (column.isIdentifiedBy("P918_KATEGORIE")) {
            column.setVisible(PostOfficeCustomizations.isTrineckeZelezarny());
        } else if (column.isIdentifiedBy("P000_AD_A001_KODZNAK")) {
            // These two code columns are locked only under one customization. Otherwise the
            // framework defaults stay in force.
            if (PostOfficeCustomizations.isNaturalMedicaments()) {
                column.setEditable(false);
                column.setEditOwn(false);
            }
        } else if (column.isIdentifiedBy("P000_AD_A001_KODCISLO")) {
            if (PostOfficeCustomizations.isNaturalMedicaments()) {
                column.setEditable(false);
                column.setEditOwn(false);
            }
        } else if (column.isIdentifiedBy("P000_OD_A001_ID")) {
            column.setPickList(PostOfficePickList.odesilatelPickList(false));
            // Sorting by the ID column sorts by the matching name column instead, so rows come out
            // in name order rather than key order.
            column.setSubstituteSortColumn("P000_OD_A001_NAZEV");
            column.setWidth(130);
            column.setSwitchable(true);
        } else if (column.isIdentifiedBy("P000_AD_A001_ID")) {
            column.setPickList(PostOfficePickList.adresaPickList(false));
            column.setSearchPickList(PostOfficePickList.adresarSimplePickList(false));
            column.setSubstituteSortColumn("P000_AD_A001_NAZEV");
            column.setWidth(130);
        } else if (column.isIdentifiedBy("P000_ODDOB_A001_ID")) {
            column.setPickList(PostOfficePickList.adresaPickList(false));
            column.setSubstituteSortColumn("P000_ODDOB_A001_NAZEV");
            column.setWidth(130);
            column.setSwitchable(true);
        } else if (column.isIdentifiedBy("P000_ADDOB_A001_ID")) {
            column.setPickList(PostOfficePickList.odesilatelPickList(false));
            column.setSubstituteSortColumn("P000_ADDOB_A001_NAZEV");
            column.setWidth(130);
            column.setSwitchable(true);
        } else if (column.isIdentifiedBy("P000_UCEL_PLATBY")) {
            // Under one customization this payment-purpose column is reused as a visible,
            // searchable field with its own caption. Otherwise it is hidden.
            if (PostOfficeCustomizations.isCompex()) {
                column.setVisible(true);
                column.setSearchable(true);
                column.setCaption("Objednávka");
            } else {
                column.setVisible(false);
            }
        } else if (column.isIdentifiedBy("P000_PRIDELENE_CISLO")) {
            column.setSearchable(true);
            column.setSwitchable(true);
            // The generator ignores its column and ordering arguments and returns whatever
            // PostovniZasilkyPanel.pridelitCisloJednaci assigns for this row.
            column.setGenerator(new HromadnyGenerator() {

                @Override
                public Object getValue(DataSource ds, Column column, int row, int poradiVGenerovani) {
                    return PostovniZasilkyPanel.pridelitCisloJednaci(ds, row);
                }
            });
        } else if (column.isIdentifiedBy("P000_ID")) {
            // The primary key is hidden and flagged as a sequence column.
            column.setVisible(false);
            column.setSequence(true);
        } else if (column.isIdentifiedBy("P000_PREFIX")) {
            // P000_PREFIX, P000_POSTA, P000_KONTRC and P000_SUFIX are the parts the P000_PODACI
            // generator writes. They are kept out of row copies, just as P000_PODACI and
            // P000_PODACI_CISLO are.
            column.setUseInCopy(false);
        } else if (column.isIdentifiedBy("P000_POSTA")) {
            column.setUseInCopy(false);
        } else if (column.isIdentifiedBy("P000_KONTRC")) {
            column.setUseInCopy(false);
        } else if (column.isIdentifiedBy("P000_SUFIX")) {
            column.setUseInCopy(false);
        } else if (column.isIdentifiedBy("P000_PODACI")) {
            column.setTableCellRenderer(new PodaciCisloCellRenderer());
            // The value is held as a Long and edited through a custom mask. Sorting uses the text
            // column P000_PODACI_CISLO, which the generator fills along with the numeric value.
            final SPMaskFormatter podaciMask = new SPMaskFormatter();
            podaciMask.setValueClass(Long.class);
            podaciMask.setEditMask("_$N,4,10$");
            column.setMaskFormatter(podaciMask);
            column.setUseInCopy(false);
            column.setColumnClass(Long.class);
            column.setSubstituteSortColumn("P000_PODACI_CISLO");
            column.setGenerator(new HromadnyGenerator() {

                @Override
                public Object getValue(DataSource ds, Column column, int row, int poradiVGenerovani) {
                    // The third argument is true only for the first row of a generation run, when
                    // poradiVGenerovani is 0. The fourth argument is always true here.
                    PostOfficeCislovani2 cislo = PostOfficeCislovani2.getNasledujiciCislo(ds, row, poradiVGenerovani == 0, true);
                    if (cislo != null) {
                        try {
                            // startUpdateLater and commitUpdateLater bracket the writes, so the
                            // six columns of this row change as one deferred update.
                            ds.startUpdateLater(row);
                            ds.setValueAt(new Long(cislo.getPodaci()), row, "P000_PODACI");
                            ds.setValueAt(cislo.getText(), row, "P000_PODACI_CISLO");
                            ds.setValueAt(cislo.getPrefix(), row, "P000_PREFIX");
                            ds.setValueAt(cislo.getPsc(), row, "P000_POSTA");
                            // The check digit is written only when the number is not isObecna.
                            // Otherwise P000_KONTRC keeps whatever value it had before.
                            if (!cislo.isObecna()) {
                                ds.setValueAt(new Integer(cislo.getKontrolni()), row, "P000_KONTRC");
                            }
                            ds.setValueAt(cislo.getSuffix(), row, "P000_SUFIX");
                            ds.commitUpdateLater();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // If getNasledujiciCislo returned null, nothing is written and the existing
                    // P000_PODACI value is returned unchanged.
                    return ds.getValueAt(row, "P000_PODACI");
                }
            });
        } else if (column.isIdentifiedBy("P002_ID")) {
            column.setSwitchable(true);
            column.setSearchable(true);
            // The cell picklist and the search picklist come from different factories. The search
            // one is built by strediskoBezAdresyPickList.
            PickList pl = PostOfficePickList.strediskoPickList(false);
            column.setPickList(pl);
            column.setSearchPickList(PostOfficePickList.strediskoBezAdresyPickList(false));

            // The default centre comes from PostOfficePredplneni for the current user. The column
            // becomes read-only unless muzePsatVsechno allows writing everything.
            column.setDefaultValue(PostOfficePredplneni.getStrediskoProUzivatele());
            if (!PostOfficePrava.muzePsatVsechno()) {
                column.setEditable(false);
            }
            column.setSearchable(true);
        } else if (column.isIdentifiedBy("P000_CASTKA")) {
            // The amount is a Float shown as a financial value. It is read-only and cannot be
            // switched to editable for the user's own rows.
            column.setColumnClass(Float.class);
            column.setDruhHodnoty(Column.DRUH_FINANCNI_CASTKA);
            column.setEditable(false);
            column.setEditOwn(false);
            column.setNastavitelny(13);
            column.setWidth(80);
            column.setSwitchable(true);
        } else if (column.isIdentifiedBy("P000_DOBIRKA")) {
            column.setSwitchable(true);
            column.setColumnClass(Float.class);
            column.setDruhHodnoty(Column.DRUH_FINANCNI_CASTKA_KORUNA);
            // Cash-on-delivery values are limited to the range 0 to 999999999 and use the
            // two-decimal mask.
            column.setMaxValue(new Double(999999999));
            column.setMaskFormatter(SPMaskFormatter.desetinneCislo(10, 2));
            column.setMinValue(new Double(0));
            column.setWidth(80);
        } else if (column.isIdentifiedBy("P000_HMOTNOST")) {
            column.setSwitchable(true);
            column.setColumnClass(Float.class);
            column.setDruhHodnoty(Column.DRUH_HMOTNOST);
            column.setMaskFormatter(SPMaskFormatter.desetinneCislo(10, 3));
            // Weight is limited to the range 0 to 50000 and uses the three-decimal mask.
            column.setMaxValue(new Double(50000));
            column.setMinValue(new Double(0));
            column.setWidth(80);
        } else if (column.isIdentifiedBy("P000_UDANA")) {
            column.setSwitchable(true);
            column.setColumnClass(Float.class);
            column.setMaskFormatter(SPMaskFormatter.desetinneCislo(10, 2));
            column.setDruhHodnoty(Column.DRUH_FINANCNI_CASTKA_KORUNA);
            column.setMaxValue(new Double(999999999));
            column.setMinValue(new Double(0));
            column.setWidth(80);
        } else if (column.isIdentifiedBy("P000_DATUM")) {
            column.setWidth(80);
            column.setUseInCopy(false);
        } else if (column.isIdentifiedBy("P000_VS")) {
            column.setSwitchable(true);
            column.setWidth(80);
            column.setSearchable(true);
            final SPMaskFormatter vsMask = new SPMaskFormatter();
            vsMask.setValueClass(String.class);
            // The variable symbol is stored as a String but edited through a numeric mask.
            vsMask.setEditMask("_$N,0,10$");
            column.setMaskFormatter(vsMask);
        } else if (column.isIdentifiedBy("P000_TYP")) {
            column.setDefaultValue("Z");
        } else if (column.isIdentifiedBy("P911_ID_TYP_ZASILKY")) {
            // Cell editing uses the factory's typZasilkyPickList. Searching, and bulk filling in
            // prepareColumnHromadneVyplneni, use typZasilkyVsechnyPickList instead.
            final PickList typZasilkyPickList = PostOfficePickList.typZasilkyPickList(false);
            column.setPickList(typZasilkyPickList);
            column.setSearchPickList(PostOfficePickList.typZasilkyVsechnyPickList());
            column.setWidth(150);
            column.setSwitchable(true);
        } else if (column.isIdentifiedBy("P910_ID_DOBIRKA")) {
            final PickList typPoukazkyPickList = PostOfficePickList.typDobirkovaPoukazkyPickList(false);
            column.setPickList(typPoukazkyPickList);
            column.setWidth(50);
            column.setSwitchable(true);
        } else if (column.isIdentifiedBy("P000_AD_A001_NAZEV")) {
            column.setRequired(true);
        } else if (column.isIdentifiedBy("P000_UZAVERKA")) {
            // The column defaults to 0 and is locked against editing. The setNastavitelny value
            // differs from the 13 used for the other locked columns.
            column.setDefaultValue(new Integer(0));
            column.setEditable(false);
            column.setEditOwn(false);
            column.setNastavitelny(1);
        } else if (column.isIdentifiedBy("P000_AD_A001_PSC")) {
            column.setRequired(true);
            // The postcode is required, and each entered value passes through PscValueModifier.
            column.setValueModifier(new PscValueModifier());
        } else if (column.isIdentifiedBy("P000_KS")) {
            column.setMaskFormatter(SPMaskFormatter.celeCisloAsString(4));
        } else if (column.isIdentifiedBy("P000_SS")) {
            column.setMaskFormatter(SPMaskFormatter.celeCisloAsString(10));
        } else if (column.isIdentifiedBy("P000_POZNAMKA")) {
            column.setSwitchable(true);
            column.setVisible(true);
        } else if (column.isIdentifiedBy("G001_ID_VYTVORIL")) {
            // New rows default the creator to the "id" entry of the current user's info map.
            column.setDefaultValue(DefaultApp.getUserInfo().get("id"));
            column.setPickList(PostOfficePickList.uzivatelPickList(false));
            if (PostOfficeCustomizations.isNaturalMedicaments()) {
                column.setVisible(true);
                column.setEditable(false);
                column.setEditOwn(false);
            }
        } else if (column.isIdentifiedBy("P916_ID")) {
            // The same factory is called with true for the cell picklist and with false for the
            // search picklist.
            column.setPickList(StavyZasilekPLFactory.stavyZasilekPickList(true));
            column.setSwitchable(true);
            column.setSearchable(true);
            column.setEditable(false);
            column.setEditOwn(false);
            column.setNastavitelny(13);
            column.setSearchPickList(StavyZasilekPLFactory.stavyZasilekPickList(false));

        } else if (column.isIdentifiedBy("P000_PODACI_CISLO")) {
            // The text form of the posting number is hidden but stays searchable. It also serves
            // as the sort column for P000_PODACI.
            column.setSearchable(true);
            column.setUseInCopy(false);
            column.setVisible(false);
        } else if (column.isIdentifiedBy("P000_DORUCENO")) {
            column.setVisible(true);
            column.setSwitchable(true);
            // The delivered and returned columns are visible, switchable and typed as Boolean.
            column.setColumnClass(Boolean.class);
        } else if (column.isIdentifiedBy("P000_VRACENO")) {
            column.setVisible(true);
            column.setSwitchable(true);
            column.setColumnClass(Boolean.class);
        } else if (column.isIdentifiedBy("P000_TYPSAZBY")) {
            // The rate type is hidden and cannot be switched on, yet it is still carried over when
            // a row is copied.
            column.setVisible(false);
            column.setSwitchable(false);
            column.setUseInCopy(true);
        } else if (column.isIdentifiedBy("P000_REPID")) {
            column.setCaption("Rozdělení zásilky");
        }
    }

    @Override
    public void prepareColumnHromadneVyplneni(Column column) {
        // Only the shipment-type column is changed for bulk filling. It gets the picklist that
        // prepareColumn uses for searching.
        if (column.isIdentifiedBy("P911_ID_TYP_ZASILKY")) {
            column.setPickList(PostOfficePickList.typZasilkyVsechnyPickList());
        }
    }

    @Override
    public void prepareDataSource(DataSource ds) {
        // The four master columns are looked up once, before the loop. Each later
        // setCopyMasterColumn call points a group member at its master.
        Column masterOdCol = ds.getColumn("P000_OD_A001_ID");
        Column masterAdCol = ds.getColumn("P000_AD_A001_ID");
        Column masterAdDobCol = ds.getColumn("P000_ADDOB_A001_ID");
        Column masterOdDobCol = ds.getColumn("P000_ODDOB_A001_ID");
        // Rows are sorted on the P000_DATUM column before any other setup.
        ds.sort(ds.getColumnIndex("P000_DATUM"), true);
        if (PostOfficeCustomizations.isVltavaPosta()) {
            // Under this customization the new-line limit is set to 0.
            ds.setMaxNewLinesCount(0);
        }
        // The four prefix tests are independent ifs, but they never overlap: the trailing
        // underscore makes P000_AD_ different from P000_ADDOB_. For example, P000_ADDOB_A001_NAZEV
        // matches only the third test.
        for (int i = 0; i < ds.getColumnCount(); i++) {
            if (ds.getColumn(i).getColumnName().toUpperCase().startsWith("P000_OD_")) {
                Column col = ds.getColumn(i);
                // The master itself is skipped so that it is never linked to itself. Every other
                // column in the group is linked to the master.
                if (col != masterOdCol) {
                    col.setCopyMasterColumn(masterOdCol);
                }
            }
            if (ds.getColumn(i).getColumnName().toUpperCase().startsWith("P000_AD_")) {
                Column col = ds.getColumn(i);
                if (col != masterAdCol) {
                    col.setCopyMasterColumn(masterAdCol);
                }
            }
            if (ds.getColumn(i).getColumnName().toUpperCase().startsWith("P000_ADDOB_")) {
                Column col = ds.getColumn(i);
                if (col != masterAdDobCol) {
                    col.setCopyMasterColumn(masterAdDobCol);
                }
            }
            if (ds.getColumn(i).getColumnName().toUpperCase().startsWith("P000_ODDOB_")) {
                Column col = ds.getColumn(i);
                if (col != masterOdDobCol) {
                    col.setCopyMasterColumn(masterOdDobCol);
                }
            }
        }
    }
}
