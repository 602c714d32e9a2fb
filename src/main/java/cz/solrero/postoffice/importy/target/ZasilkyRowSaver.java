/*
 * Stores one imported row as a postal shipment: mapped values are written into the target's
 * current row, copied to the sender columns and optionally to an address book, and missing values
 * are prefilled from per-centre defaults. proceedRow reads and writes the row through the target's
 * data source `src`. It commits the main columns, then fills the sender and adds extra services
 * from the columns at and after getFirstDSColumnIndex. Last, it checks the price, fills the
 * posting number and notifies row-saved listeners.
 */
package cz.solrero.postoffice.importy.target;

import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.ValueModifier;
import cz.solrero.importy.ColumnMapping;
import cz.solrero.importy.ColumnSpec;
import cz.solrero.importy.ImportSource;
import cz.solrero.importy.target.DSInfo;
import cz.solrero.importy.target.GenericRowSaver;
import cz.solrero.postoffice.PostOfficeCislovani2;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.PostOfficePredplneni;
import cz.solrero.postoffice.ZadaneUdaje;
import cz.solrero.postoffice.importy.PostOfficeImportUtil;
import cz.solrero.postoffice.korespondence.zasilky.odchozi.PostovniZasilkyPanel;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ZasilkyRowSaver extends GenericRowSaver {
	boolean zaokrouhlovatDobirka = false;
	boolean zaokrouhlovatDobirkaQuestioned = false;
	
	public ZasilkyRowSaver(ZasilkyImportTarget importTarget) {
		super(importTarget);
	}
	
	@Override
	public boolean proceedRow(ImportSource importSource, ColumnMapping[] mappings, int transactionNumber) {
		// rowToStore is indexed like the target columns: indices below getFirstDSColumnIndex hold
		// ordinary values, and the rest are extra-service flags handled after the commit.
		Object[] rowToStore = createRowToStore(mappings,importSource);
		ZasilkyImportTarget zasilkyTarget = (ZasilkyImportTarget)target;
		if (PostOfficeCustomizations.isVelux()) {
			//Paralelni znaky mezi iso8859-2 a iso8859-1
			if (rowToStore != null) {
				// Only String entries are rewritten; nulls and other types pass through. No
				// replacement produces a character that a later one replaces, so the order of the
				// sixteen calls does not change the result.
				for (int i = 0; i < rowToStore.length; i++) {
					if (rowToStore[i] instanceof String) {
						rowToStore[i] = ((String)rowToStore[i]).replace((char)0x00a9, (char)0x0160); //S caron
						rowToStore[i] = ((String)rowToStore[i]).replace((char)0x0105, (char)0x0161); //s caron male
						rowToStore[i] = ((String)rowToStore[i]).replace((char)0x0104, (char)0x0139); //L carka velke
						rowToStore[i] = ((String)rowToStore[i]).replace((char)0x00b5, (char)0x013a); //l carka male
						rowToStore[i] = ((String)rowToStore[i]).replace((char)0x00ab, (char)0x0164); //T caron velke
						rowToStore[i] = ((String)rowToStore[i]).replace((char)0x00bb, (char)0x0165); //t caron male
						rowToStore[i] = ((String)rowToStore[i]).replace((char)0x00ae, (char)0x017d); //Z caron velke
						rowToStore[i] = ((String)rowToStore[i]).replace((char)0x013e, (char)0x017e); //z caron male
						rowToStore[i] = ((String)rowToStore[i]).replace((char)0x00c8, (char)0x010c); //C caron velke
						rowToStore[i] = ((String)rowToStore[i]).replace((char)0x00e8, (char)0x010d); //c caron male
						rowToStore[i] = ((String)rowToStore[i]).replace((char)0x00d8, (char)0x0158); //R caron velke
						rowToStore[i] = ((String)rowToStore[i]).replace((char)0x00f8, (char)0x0159); //r caron male
						rowToStore[i] = ((String)rowToStore[i]).replace((char)0x00d2, (char)0x0147); //N caron velke
						rowToStore[i] = ((String)rowToStore[i]).replace((char)0x00f2, (char)0x0148); //n caron male
						rowToStore[i] = ((String)rowToStore[i]).replace((char)0x00d9, (char)0x016e); //U kroužek velke
						rowToStore[i] = ((String)rowToStore[i]).replace((char)0x00f9, (char)0x016f); //u kroužek male
					}
				}
			}
		}
		DataSource src = zasilkyTarget.getDataSource();
		// An address-book row is only opened and filled when the target asks for it; otherwise
		// adresarSrc is obtained but unused.
		DataSource adresarSrc = PostOfficeImportUtil.adresarImportDataSource();
		
		if (zasilkyTarget.isUkladatDoAdresare()) {
			adresarSrc.addRow();
			try {
				// A failure to start the deferred update is only printed, and the row is still
				// filled and committed below.
				adresarSrc.startUpdateLater();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		zasilkyTarget.add();
		for (int i = 0; i < zasilkyTarget.getFirstDSColumnIndex(); i++) {
			// Null values are skipped, so those columns keep whatever the freshly added row holds.
			if (rowToStore[i] != null) {
				ColumnSpec targetCol = zasilkyTarget.getColumn(i);
				String colName = targetCol.getName().toUpperCase();
				zasilkyTarget.set(i, rowToStore[i]);
				// The name is upper-cased first, so the prefix test ignores case.
				if (colName.startsWith("P000_AD_")) { //Udaje z P000_AD_ se prenastavuji i do P000_ODDOB_, pripadne se ukladaji do adresare
					// Drops the eight-character prefix "P000_AD_": "P000_AD_X" gives base "X",
					// written to "P000_ODDOB_X" and to address-book column "X".
					String colNameBase = colName.substring(8);
					colName = "P000_ODDOB_" + colNameBase;
					src.setActualValue(rowToStore[i], colName);
					if (zasilkyTarget.isUkladatDoAdresare()) {
						adresarSrc.setActualValue(rowToStore[i], colNameBase);
					}										
				}
			}
		}
		// Commits only when the update was started above; it runs whether or not that start
		// succeeded.
		if (zasilkyTarget.isUkladatDoAdresare()) {
			try {
				adresarSrc.commitUpdateLater();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Object stredisko = PostOfficePredplneni.getStrediskoProUzivatele();		
		//Rozhodneme, kam zaradit zasilky.
		if (zasilkyTarget.getStrediskoId() != null) {
			// A centre set on the target overrides the user's default centre.
			stredisko = zasilkyTarget.getStrediskoId();
		}
		src.setActualValue(stredisko, "P002_ID");
		//Predplatime zasilce hmotnost.
		Object hmotnost = src.getActualValue("P000_HMOTNOST");
		if (hmotnost == null) {
			src.setActualValue(new Double(PostOfficePredplneni.getPredplnenaHmotnost(PostOfficePredplneni.getStrediskoProUzivatele())), "P000_HMOTNOST");				
		}
		//Predplatime zasilce dobirku.
		Object dobirka = src.getActualValue("P000_DOBIRKA");		
		if (dobirka == null) {
			src.setActualValue(new Double(PostOfficePredplneni.getPredplnenaDobirka(PostOfficePredplneni.getStrediskoProUzivatele())), "P000_DOBIRKA");
		} else if (!(dobirka instanceof Number)) {
			try {
				// A non-numeric value is parsed as a double and wrapped in a BigDecimal. If
				// parsing fails, the trace is printed and the raw value stays in the column.
				dobirka = new BigDecimal(Double.parseDouble(dobirka.toString()));
				dobirka = ValueModifier.FINANCE_NAKORUNU.modifyValue(dobirka);
				src.setActualValue(dobirka, "P000_DOBIRKA");
			} catch (Exception ex) {
				ex.printStackTrace();
			}		
		} else {
			dobirka = ValueModifier.FINANCE_NAKORUNU.modifyValue((Number)dobirka);
			src.setActualValue(dobirka, "P000_DOBIRKA");
		}		
		//Predplatime zasilce udanou cenu.
		Object ucena = src.getActualValue("P000_UDANA");
		if (ucena == null) {
			src.setActualValue(new Double(PostOfficePredplneni.getPredplnenaUdanaCena(PostOfficePredplneni.getStrediskoProUzivatele())), "P000_UDANA");
		}		
		
		//Predplatime typ zasilky, pripadne podle podaciho cisla
		Object typZasilky = src.getActualValue("P911_ID_TYP_ZASILKY");
		// The mapped type passes the implicit conversion first. Only if that yields null is the
		// type derived from the parsed posting number.
		typZasilky = ZasilkyImportTarget.typZasilkyImplicitniKonverze.convert(typZasilky);
		String podaciStr = (String)src.getActualValue("P000_PODACI_CISLO");
		Podaci podaci = podaciStr == null?null:new Podaci(podaciStr);
		if (typZasilky == null) {
			typZasilky = PodaciNaTypZasilky.getTyp(podaci);
		}
		src.setActualValue(typZasilky, "P911_ID_TYP_ZASILKY");

		
		//Predplatime typ dobirkove poukazky: 
		Object typDobPouk = src.getActualValue("P910_ID_DOBIRKA");
		typDobPouk = ZasilkyImportTarget.dobirkovaPoukazkaImplicitniKonverze.convert(typDobPouk);
		// Anything the conversion leaves as a non-Number is treated as absent, so the prefill
		// rules below can apply.
		if (!(typDobPouk instanceof Number)) {
			typDobPouk = null;
		}
		// Re-read because the branches above may have replaced the value. intValue truncates, so
		// 0.4 counts as no cash on delivery and the voucher type is left untouched.
		dobirka = src.getActualValue("P000_DOBIRKA");
		if (dobirka != null && dobirka instanceof Number
				&& ((Number)dobirka).intValue() > 0) { //Pokud je zadana dobirka, nastavime zadany typ dob. poukazky.
			src.setActualValue(typDobPouk, "P910_ID_DOBIRKA");
		}
		//LOGIKA PREDPLATNICH TYPU ZASILKY a DOBPOUKAZEK A JEJICH KOORDINACE		
		Object stat = src.getActualValue("P000_AD_A900_ID_STAT");
		// Only the exact value "CZ" takes the domestic defaults; null or any other value goes to
		// the foreign branch.
		if ("CZ".equals(stat)) { //Tuzemsko
			if (typZasilky == null) {
				typZasilky = PostOfficePredplneni.getPredplnenyTypZasilkyTuzemsko(PostOfficePredplneni.getStrediskoProUzivatele());
				src.setActualValue(typZasilky, "P911_ID_TYP_ZASILKY");
			}
			if (typDobPouk == null) {
				Object predplnenyTyp = PostOfficePredplneni.getPredplnenyTypDobPoukTuzemsko(PostOfficePredplneni.getStrediskoProUzivatele());
				if (dobirka != null && dobirka instanceof Number
						&& ((Number)dobirka).intValue() > 0) { //Pokud je zadana dobirka, ale neni zadan typ dob. poukazky, zkusime mu ho podle pravidel predplatit.
					src.setActualValue(predplnenyTyp, "P910_ID_DOBIRKA");
				}
			}			
		} else { //Zahranici
			if (typZasilky == null) {
				typZasilky = PostOfficePredplneni.getPredplnenyTypZasilkyZahranici(PostOfficePredplneni.getStrediskoProUzivatele());
				src.setActualValue(typZasilky, "P911_ID_TYP_ZASILKY");			
			}
			if (typDobPouk == null) {
				if (dobirka != null && dobirka instanceof Number
						&& ((Number)dobirka).intValue() > 0) { //Pokud je zadana dobirka, ale neni zadan typ dob. poukazky, zkusime mu ho podle pravidel predplatit.
					src.setActualValue(PostOfficePredplneni.getPredplnenyTypDobPoukZahranici(PostOfficePredplneni.getStrediskoProUzivatele()), "P910_ID_DOBIRKA");
				}
			}
			
		}
		
		// The variable and constant symbols are prefilled from the stored centre only when both
		// the centre and the shipment type are known.
		if ((src.getActualValue("P002_ID") != null) && (src.getActualValue("P911_ID_TYP_ZASILKY") != null)) {
			if (src.getActualValue("P000_SS") == null) {
				src.setActualValue(PostOfficePredplneni.getPredplnenySS(src.getActualValue("P002_ID")), "P000_SS");
			}
			if (src.getActualValue("P000_KS") == null) {
				src.setActualValue(PostOfficePredplneni.getPredplnenyKS(src.getActualValue("P002_ID")), "P000_KS");
			}			
		}

		//Ulozeni aktualniho data, pokud neni zadano datum dnesni nebo pozdejsi
		Object dateObject = src.getActualValue("P000_DATUM");
		Date date = (dateObject instanceof Date)?(Date)dateObject:null;
		// A String date is parsed as dd.MM.yyyy. If parsing fails, date stays null and null is
		// written, which the check below then replaces.
		if (dateObject instanceof String) {
			SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
			try {
				date = format.parse(dateObject.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			src.setActualValue(date, "P000_DATUM");
		}
		
		Date today = new Date(System.currentTimeMillis());
		// A parsed date means midnight, so a date of today is already before now and is replaced
		// too. Only future dates are kept; null, past or non-Date values become the current time.
		if (date == null || today.after(date)) {
			src.setActualValue(SQLBuilder.getNow(false), "P000_DATUM");
		}
		Object id = src.getActualValue("P000_ID");
		// The order column copies the row id, and every row of one import run gets the caller's
		// transactionNumber.
		src.setActualValue(id, "P000_PORADI");
		src.setActualValue(transactionNumber, "P000_TRANSAKCE_IMPORTU");
		// The steps after the commit read the committed current row, including P000_ID for the
		// service records.
		zasilkyTarget.commit();					
		//Doplnime odesilatele
		if (src.getActualValue("P911_ID_TYP_ZASILKY") != null) {
			// The sender is filled only when a shipment type was set or derived above.
			PostovniZasilkyPanel.doplnOdesilatele(src, src.getCurrentRow());
		}
		
		//Doplnime doplnkove sluzby: hodnoty "A" nebo "true" ve sloupcich
		//doplnkovych sluzeb zaradime k zasilce.
		for (int i = zasilkyTarget.getFirstDSColumnIndex(); i < rowToStore.length; i++) {
			// Values are trimmed and upper-cased: " a " and "True" match, but "ano" does not.
			if ((rowToStore[i] != null) && (rowToStore[i].toString().trim().toUpperCase().equals("A") || rowToStore[i].toString().trim().toUpperCase().equals("TRUE"))) {
				//Musi to byt DSInfo - namapovanymi doplnkovymi sluzbami
				ColumnSpec targetCol = zasilkyTarget.getColumn(i);
				if (targetCol instanceof DSInfo) { 
					Object idSLuzby = ((DSInfo)targetCol).getID(src, src.getCurrentRow());
					// Services missing from the code list get a null id and are skipped silently.
					if (idSLuzby != null) { //Pokud existuje tato sluzba v cisleniku
						// A new detail data source is opened for each flagged service, and one row
						// is added per service.
						DataSource dpSluzSrc = PostOfficeDataSource.doplSluzbyProZasilkuDetail((Integer)src.getActualValue("P000_ID"));
						dpSluzSrc.addRow();
						dpSluzSrc.setActualValue(src.getActualValue("P000_ID"),"P000_ID");
						dpSluzSrc.setActualValue(idSLuzby,"P912_ID");
						dpSluzSrc.setActualValue("A", "p105_aktivni");
					}
				}
			}
		}
		
		// When the price cannot be recalculated and the weight is positive, the shipment type is
		// cleared. Zero, negative or missing weights keep it.
		boolean cenaUpravena = ZadaneUdaje.upravCenu(src, src.getCurrentRow(), null);
		if (!cenaUpravena) {
			//Pokud se cenu nepodarilo upravit a je zadana kladna hmotnost, zrusime typ zasilky
			hmotnost = src.getActualValue("P000_HMOTNOST");
			if (hmotnost instanceof String) {
				hmotnost = new BigDecimal((String)hmotnost);
			}
			if (hmotnost instanceof Number) {
				if (((Number)hmotnost).doubleValue() > 0) {
					src.setActualValue(null, "P911_ID_TYP_ZASILKY");
				}
			}
		}		
			//Vyplnime cislo Podaci, pokud tato vec bylo zadano, a pokud nebylo, a byl o to vyslovne pozadan.
			if (podaci == null) {
				// A number is generated only when none was imported and the target asks for one.
				// getNasledujiciCislo may return null, and then the fields stay empty.
				if (zasilkyTarget.isVyplnovatPodaci()) {
					PostOfficeCislovani2 cislo = PostOfficeCislovani2.getNasledujiciCislo(src,src.getCurrentRow(),false,true);
					if (cislo != null) {
						src.setActualValue(new Long(cislo.getPodaci()), "P000_PODACI");
						src.setActualValue(cislo. getText(), "P000_PODACI_CISLO");
						src.setActualValue(cislo.getPrefix(), "P000_PREFIX");
						src.setActualValue(cislo.getPsc(), "P000_POSTA");
						src.setActualValue(new Integer(cislo.getKontrolni()), "P000_KONTRC");
						src.setActualValue(cislo.getSuffix(), "P000_SUFIX");
					}
				}
			} else {
				// An imported number is split into its parts using the Podaci parsed before the
				// commit.
				src.setActualValue(podaci.getSuffix(), "P000_SUFIX");
				src.setActualValue(podaci.getPrefix(), "P000_PREFIX");
				src.setActualValue(podaci.getContrc(), "P000_KONTRC");				
				src.setActualValue(podaci.getNumber(), "P000_PODACI");				
			}
			
		notifyRowSavedListeners(src,src.getCurrentRow());		
		// Returns true on every path; failures along the way are only printed.
		return true;
	}
}
