/*
 * Saves one imported row: the mapped values fill the address columns of a new target row. For
 * data-source targets it then sets derived columns and the extra fields, plus postcode checks when
 * the matching BundlerSettings flags are on, before the commit. Extra fields go to a separate row
 * in BundlerDataSource.dalsiPoleDS(), linked by P000_ID.
 */
package cz.solrero.bundler.importy.target;

import cz.solrero.bundler.BundlerDataSource;
import cz.solrero.bundler.BundlerSettings;
import cz.solrero.bundler.DoplnovacUzlu;
import cz.solrero.bundler.KontrolaPSC;
import cz.solrero.bundler.importy.ZasilkyImportTarget;
import cz.solrero.check.CheckAPI;
import cz.solrero.db.DataSource;
import cz.solrero.debug.Debugger;
import cz.solrero.importy.ColumnMapping;
import cz.solrero.importy.ImportSource;
import cz.solrero.importy.ImportTarget;
import cz.solrero.importy.target.DataSourceImportTarget;
import cz.solrero.importy.target.GenericRowSaver;

public class ZasilkyRowSaver extends GenericRowSaver {

	public ZasilkyRowSaver(ImportTarget target) {
		super(target);
	}
	
	DoplnovacUzlu du = new DoplnovacUzlu();

	

	public boolean proceedRow(ImportSource importSource,
			ColumnMapping[] mappings, int transactionNumber) {

		// One value per mapped target column; indices below ZasilkyImportTarget.columns.length are
		// address columns, and the rest are extra fields.
		Object rowToStore[] = createRowToStore(mappings, importSource);

		boolean isDataSourceTarget = getImportTarget() instanceof DataSourceImportTarget;

		// add() opens a new target row, which set() and the data-source calls below fill until
		// commit().
		getImportTarget().add();

		for (int i = 0; i < ZasilkyImportTarget.columns.length; i++) {
			getImportTarget().set(i, rowToStore[i]);
		}

		if (isDataSourceTarget) {
			DataSourceImportTarget tgt = (DataSourceImportTarget) getImportTarget();
			DataSource ds = tgt.getDataSource();

			// Links the new record to whatever row is current in the mailing data source by
			// copying its P401_ID.
			ds.setActualValue(BundlerDataSource.mailingyDS(false).getActualValue("P401_ID"), "P401_ID");
			ds.setActualValue("OP", "P000_TYP");

			// The short-name column is filled from the imported long name.
			ds.setActualValue(ds.getActualValue("P000_AD_A001_NAZEV_DLOUHY"), "P000_AD_A001_NAZEV");

			Object p000_id = ds.getActualValue("P000_ID");
			
			// The extra-field row is created only if at least one extra value is non-null.
			boolean useDalsiPole = false;
			// dalsi pole
			for (int i = ZasilkyImportTarget.columns.length; i < rowToStore.length; i++) {
				if (rowToStore[i] != null) {
					useDalsiPole = true;
				}
			}
			if (useDalsiPole) {
				DataSource dalsiPole = BundlerDataSource.dalsiPoleDS();
				dalsiPole.addRowMoveLast();

				try {
					dalsiPole.startUpdateLater();
					for (int i = ZasilkyImportTarget.columns.length; i < rowToStore.length; i++) {
						// Shifts indices by two in the extra-field row: with six address columns,
						// rowToStore[6] goes to column 2 and rowToStore[7] to column 3.
						dalsiPole.setActualValue(rowToStore[i], i
								- ZasilkyImportTarget.columns.length + 2);
					}

					dalsiPole.setActualValue(p000_id, "P000_ID");

					dalsiPole.commitUpdateLater();
				} catch (Exception ex) {
					// A failure here is only printed; the main record is still committed below.
					ex.printStackTrace();
				}

			}

			if (BundlerSettings.isKontrolovatPSCPriImportu()) {
				String psc = (String) ds.getActualValue("P000_AD_A001_PSC");

				int debugLevel = Debugger.getDebugLevel();
				// Debug output is switched off during the check, and the previous level is
				// restored afterwards.
				Debugger.setDebugLevel(0);
				if (KontrolaPSC.isCorrect(psc)) {
					ds.setActualValue(KontrolaPSC.TRUE_INTEGER, "P000_KONTROLA");
				} else {
					// An incorrect postcode is classed by whether getIdUzlu() finds an id:
					// FALSE_S_UZLEM_INTEGER if it does, FALSE_BEZ_UZLU_INTEGER if it returns null.
					Number uzelId = du.getIdUzlu(psc);

					if (uzelId != null) {
						ds.setActualValue(KontrolaPSC.FALSE_S_UZLEM_INTEGER,
								"P000_KONTROLA");
					} else {
						ds
								.setActualValue(KontrolaPSC.FALSE_BEZ_UZLU_INTEGER,
										"P000_KONTROLA");
					}

				}

				Debugger.setDebugLevel(debugLevel);

			}

			// Doplneni udaju posty
			if (BundlerSettings.isDoplnovatPostuPriImportu()) {

				String psc = (String) ds.getActualValue("P000_AD_A001_PSC");
				if (psc != null) {
					Object pscPodaci = CheckAPI.getPscPodaci(psc);
					if (pscPodaci != null && (pscPodaci instanceof Number)) {
						// A numeric result becomes its integer text, e.g. 12345 gives "12345", and
						// a Double 12345.0 also gives "12345".
						pscPodaci = String.valueOf(((Number)pscPodaci).intValue());
					}
					
					if (pscPodaci == null) {
						// With no result, the imported postcode itself is stored.
						pscPodaci = psc;
					}

					Object nazevPosty = CheckAPI.getNazevPosty(psc);
					
					ds.setActualValue(pscPodaci,
							"P000_AD_A001_PSC_PODACI");
					ds.setActualValue(nazevPosty,
							"P000_AD_A001_POSTA");
				}

			}
		}

		getImportTarget().commit();

		// Always reports success; exceptions from the calls above, other than those in the
		// extra-field block, propagate to the caller.
		return true;
	}

}
