/*
 * Saves and loads import definitions across a chain of tables: import rows in P070IMPORT, column
 * mappings in P074PAROVANI keyed by P070_ID, converters in P076KONVPAR keyed by P074_ID, and
 * converter value pairs in P077CISKONV keyed by P076_ID. storeImport turns an Import into these
 * rows, and readImport rebuilds an Import from them. Deleting an import removes its children
 * first: values, then converters, then mappings. Each table is reached through a static data
 * source that is opened on first use and then cached, so a filter set by one method stays in place
 * until another method replaces it. The class also builds Swing actions that run imports for a
 * target, and it runs the imports marked for start-up.
 */
package cz.solrero.importy;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.DefaultDataSourceValueChangedListener;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.PickList;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.importy.source.ImportSourceFactory;
import cz.solrero.importy.source.ImportSourceFactoryManager;
import cz.solrero.importy.source.PresetImportSource;
import cz.solrero.importy.source.TextFileColumnSpec;
import cz.solrero.importy.source.TextFixedColumnImportSource;
import cz.solrero.importy.target.ImportTargetFactory;
import cz.solrero.importy.target.ImportTargetFactoryManager;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.SPDialog;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import javax.swing.JOptionPane;

/**
 * StatickÈ metody pro pr·ci s importy
 */
public class ImportUtil {

	/** IMPORT DO ADRES¡¿E */
	public static final int IMPORT_TARGET_ADRESAR = 0;
	/** IMPORT ZASÕLEK */
	public static final int IMPORT_TARGET_ZASILKY = 1;
	/** IMPORT DO Tabulky pro pokusy */
	public static final int IMPORT_TARGET_POKUS = 10;

	/** IMPORT ZE SOUBORU */
	public static final int IMPORT_SOURCE_TXT = 0;
	/** IMPORT Z DATABƒZE */
	public static final int IMPORT_SOURCE_ODBC = 1;
	/** IMPORT Z SOUBORU S PEVNƒ DANOU DƒLKOU ZNAKÒ PRO SLOUPEC */
	public static final int IMPORT_SOURCE_TXT_FIX_COL = 2;
	/** IMPORT ZE SOUBORU ve formatu XML */
	public static final int IMPORT_SOURCE_XML = 3;
	/** IMPORT KOMPLET Z ADRESARE */
	public static final int IMPORT_SOURCE_SB_KOMPLET = 4;

	//konvertory:
	public static final int CONVERTER_CISELNIK = 1;
	/**
	 * Only deleteConverters checks for this code, and its branch for it is empty; readConverters
	 * and storeConverter work only with CONVERTER_CISELNIK.
	 */
	public static final int CONVERTER_PREDPLNENI = 2;

	/**
	 * Cached P070IMPORT data source with no filter. readSelectedImport and deleteSelectedImport
	 * use its current row and table selection. importDataSourceInit builds separate, uncached
	 * instances.
	 */
	private static DataSource importDataSource;
	/**
	 * The mapping, test, converter and converter-value sources are created lazily by their
	 * getters. If opening fails, the field stays null and the next call tries again.
	 */
	private static DataSource parovaniDataSource;
	private static DataSource pokusDataSource;
	private static DataSource convertersDataSource;
	private static DataSource tokConvDataSource;
	/**
	 * Pick lists that show descriptions for the source-type and target-type code columns.
	 */
	private static PickList typZdrojePickList;
	private static PickList typCilePickList;
	private static DataSource settingsDataSource=null;

	/**
	 * These factories turn a type code into a new instance and a class back into its code. Both
	 * are fetched once, when the class loads.
	 */
	private static ImportTargetFactory targetFactory = ImportTargetFactoryManager.getInstance().getFactory();
	private static ImportSourceFactory sourceFactory = ImportSourceFactoryManager.getInstance().getFactory();




	/**
	 * UloûÌ dan˝ Import do DataSourcu
	 * @param imp import k uloûenÌ
	 */
	public static void storeImport(Import imp) {
		// A null import is ignored and nothing is written.
		if (imp == null) return;

		DataSource src = ImportUtil.importDataSource();
		Object id = imp.getDbID();
		// A negative row means the stored ID was not found in the cached source, for example after
		// that row was deleted.
		int row = src.getRowIndex("P070_ID", id);
		if (id == null || row < 0) { // Import jeste neni v databazi -> novy radek
			// A new row is added both when the import has never been saved and when its saved row
			// has gone.
			src.addRow();
			// P070_ID is marked as a sequence column in importDataSourceInit, so the ID is read
			// back from the new row and given to the Import. Later saves then update this row.
			id = src.getActualValue("P070_ID");
			row = src.getCurrentRow();
			imp.setDbID(id);
		}
		ImportTarget importTarget = imp.getTarget();
		if (importTarget != null)  {
			// The target writes its own columns first, and then its type code is stored in P072_ID
			// so readImport can create the same class again.
			importTarget.putSelfIntoDataSource(src,row);
			Integer targetType = targetFactory.getTypeForClass(importTarget.getClass());
			src.setValueAt(targetType,row,"P072_ID");
		}

		// Flags are stored as "A" or "N". readImport treats only "A" as true.
		src.setValueAt(imp.isFirstLineNames() ? "A" : "N", row, "P070_P_RADEK_NAZVY");
		src.setValueAt(new Integer(imp.getSkipLines()),row, "P070_SKIPLINES");
		src.setValueAt(imp.isOneUserOnly() ? "A" : "N", row, "p070_jeden_uziv");
		// The user ID is written even when oneUserOnly is false. readImport reads it back only
		// when the flag is "A".
		src.setValueAt(imp.getUserID(),row, "ID_G001");
		//UloûÌme mapovacÌ sprivost
		DataSource mapSrc = parovaniDataSource();
		// All mapping rows for this ID, with their converters, are deleted before the current ones
		// are written. A save therefore replaces the mappings instead of adding to them.
		deleteMappings(id);
		ImportSource importSource = imp.getSource();
		if (importSource instanceof TextFixedColumnImportSource) {
			ColumnMapping[] mappings = imp.getMappings();
			TextFixedColumnImportSource textSource = (TextFixedColumnImportSource)importSource;
			// The fixed-width source is stored with the IMPORT_SOURCE_TXT_FIX_COL code directly.
			// Its file and charset go into P070_UMISTENI and P070_CHARSET instead of through
			// putSelfIntoDataSource.
			src.setValueAt(new Integer(ImportUtil.IMPORT_SOURCE_TXT_FIX_COL),row,"P071_ID");
			src.setValueAt(textSource.getSource(),row,"P070_UMISTENI");
			src.setValueAt(textSource.getCharset(),row,"P070_CHARSET");
			TextFileColumnSpec[]specs = textSource.getColSpec();

			// Each mapping's source column is an index into the source's column specs, so
			// getSourceCol() must be less than specs.length. The spec's character range is saved
			// together with the mapping.
			for (int i = 0; i < mappings.length; i++) {
				//ZÌsk·me zdrojov˝ sloupec
				int sourceCol = mappings[i].getSourceCol();
				//a vybereme mu specif. nastavenÌ
				storeMapping(id,mappings[i],specs[sourceCol],mapSrc);
			}
		}else { //jine zdroje nez textove s fixni delkou sloupcu
			// Every other source gets its code from sourceFactory and writes its own columns
			// through putSelfIntoDataSource.
			int type = sourceFactory.getTypeForClass(importSource.getClass());
			src.setValueAt(Integer.valueOf(type),row,"P071_ID");
			importSource.putSelfIntoDataSource(src,row);
			// Preset sources save no mapping rows, and readImport does not read any for them.
			if (!(importSource instanceof PresetImportSource)){
				ColumnMapping[] mappings = imp.getMappings();
				// A null mapping array leaves the import with no mapping rows, because the old
				// rows were already deleted.
				if (mappings != null) for (int i = 0; i < mappings.length; i++) {
					storeMapping(id,mappings[i],null,mapSrc);
				}
			}
		}
	}

	/**
	 * Uloûi dan˝ mapovacÌ zp˘sob
	 * @param mapping mapovacÌ zp˘sob
	 * @param colSpec pokud se jedn· o textov˝ soubor, jsou zde zadanÈ jeötÏ
	 *                dalöÌ - upresÚujÌce informace
	 */
	private static void storeMapping(Object importID, ColumnMapping mapping, TextFileColumnSpec colSpec, DataSource mapSrc) {

		// Null entries in the mapping array are skipped, so no empty row is added for them.
		if (mapping == null) return;
		Integer targetCol = new Integer(mapping.getTargetCol());
		mapSrc.addRow();
		// setActualValue writes to the row that addRow just made current.
		mapSrc.setActualValue(importID,"P070_ID");
		mapSrc.setActualValue(targetCol,"P074_CILSLOUPEC");
		mapSrc.setActualValue(mapping.getSourceUnit(),"P074_JEDNOTKA");
		// For fixed-width sources the range is stored as a start and a length. For example,
		// colStart 5 and colEnd 12 are saved as ZDROJSLOUPEC 5 and ZDROJDELKA 7, and readMapping
		// turns them back into the range 5 to 12.
		if (colSpec != null) {
			Integer from = new Integer(colSpec.getColStart());
			Integer to = new Integer(colSpec.getColEnd());
			mapSrc.setActualValue(from,"P074_ZDROJSLOUPEC");
			mapSrc.setActualValue(new Integer(to.intValue() - from.intValue()),"P074_ZDROJDELKA");
		} else { //plat˝ standardnÌ zp˘sob
			// For other sources the source column index is stored as it is, and no length is
			// written.
			Integer sourceCol = new Integer(mapping.getSourceCol());
			mapSrc.setActualValue(sourceCol,"P074_ZDROJSLOUPEC");
		}

		//uloûenÌ konvertor˘
		ValueConverter[] converters = mapping.getConverters();
		if (converters != null) {
			for (int i = 0; i < converters.length; i++) {
				// P074_ID is a sequence column, so the ID of the mapping row just added is ready
				// here. Each converter is saved under that ID.
				storeConverter(mapSrc.getActualValue("P074_ID"),converters[i]);
			}
		}
	}

	/**
	 * NaËte selectovan˝ import + vûechny zdroje atd. z aktu·lnÌ pozice
	 * v DataSourcu
	 * @return NaËtenÈ informace o importu
	 */
	public static Import readSelectedImport() {
		// Reads whichever row is current in the cached import source.
		return readImport(importDataSource().getCurrentRow());
	}

	/**
	 * NaËte import a vöechny souvisejÌcÌ informace ze zadanÈm DataSourceu a zadanÈho ¯·dku
	 * Mapovacπ specifikace se nahr·v· vûdy pro danÈ id.
	 * @return NaËtenÈ informace o importu
	 */
	private static Import readImport(int rowIndex, DataSource src) {
		// This ID filters the mapping rows further down.
		Object id = src.getValueAt(rowIndex, "P070_ID");
		DataSource mapSrc = parovaniDataSource();
		Number targetType = (Number)src.getValueAt(rowIndex, "P072_ID");
		// When there is no target type, or in the check below no source type, the method returns
		// null instead of an Import.
		if (targetType == null) return null;
		ImportTarget importTarget = targetFactory.getInstanceForType(targetType.intValue());
		// If the factory does not know the code, the Import is built with a null target.
		if (importTarget != null) importTarget.readSelfFromDatasource(src,rowIndex);
		int skipLines = 0;
		Object skip = src.getValueAt(rowIndex, "P070_SKIPLINES");
		// A missing or non-numeric skip count leaves skipLines at 0.
		if (skip instanceof Number) {
			skipLines = ((Number)skip).intValue();
		}
		String name = (String)src.getValueAt(rowIndex, "P070_POPIS");
		boolean firstLineAsNames = false;
		Object firstLineNames = src.getValueAt(rowIndex, "P070_P_RADEK_NAZVY");
		// Only the exact string "A" counts as true, so null or "N" both read as false.
		if ("A".equals(firstLineNames)) firstLineAsNames = true;
		boolean shortcut = false;
		Object shortcutObject = src.getValueAt(rowIndex, "P070_ZKRATKA");
		if ("A".equals(shortcutObject)) shortcut = true;

		Object userID = null;
		boolean oneUserOnly = false;
		Object oneUser = src.getValueAt(rowIndex, "p070_jeden_uziv");
		// The user ID is read only for imports limited to one user. For the others it stays null.
		if ("A".equals(oneUser)) {
			oneUserOnly = true;
			userID = src.getValueAt(rowIndex, "ID_G001");
		}

		//Podle zdroje vytvo¯Ìme konkrÈtnÌ instanci ImportSource
		Number sourceType = (Number)src.getValueAt(rowIndex, "P071_ID");
		if (sourceType == null) return null;
		// The source class is chosen by the code stored in P071_ID, which is the same code
		// storeImport wrote.
		ImportSource importSource = sourceFactory.getInstanceForType(sourceType.intValue());
		// Fixed-width text sources rebuild their column specs from the mapping rows and return
		// early, with the stored skip count.
		if (importSource instanceof TextFixedColumnImportSource) {

			TextFixedColumnImportSource tfcSource = (TextFixedColumnImportSource)importSource;
			Object file = src.getValueAt(rowIndex, "P070_UMISTENI");
			String encoding = (String)src.getValueAt(rowIndex, "P070_CHARSET");
			ArrayList<TextFileColumnSpec> colSpecs = new ArrayList<TextFileColumnSpec>();
			ArrayList<ColumnMapping> mappings = new ArrayList<ColumnMapping>();
			// This filter stays on the shared mapping source after the method returns.
			mapSrc.setFilter("P070_ID = " + id);
			for (int i = 0; i < mapSrc.getRowCount(); i++) {
				// Passing a list makes readMapping add each row's character range to colSpecs and
				// set the mapping's source column to that range's position. The order of the
				// mapping rows therefore decides the spec indices.
				ColumnMapping map = ImportUtil.readMapping(mapSrc,i,colSpecs);
				mappings.add(map);
			}
			// A null location stays null instead of becoming the string "null".
			tfcSource.setFile(file != null ? file.toString() : null);
			tfcSource.setCharset(encoding);
			// The rebuilt specs replace any that the new source instance already had.
			TextFileColumnSpec[] colArray = new TextFileColumnSpec[colSpecs.size()];
			tfcSource.setColSpec(colSpecs.toArray(colArray));
			return new Import(importSource, importTarget, mappings.toArray(new ColumnMapping[mappings.size()]), id, skipLines,
															firstLineAsNames, oneUserOnly, userID, shortcut, name);
		} else {
			if (importSource != null) importSource.readSelfFromDatasource(src,rowIndex);
		}
		ColumnMapping[] mapArray = null;
		// For preset sources mapArray stays null.
		if (!(importSource instanceof PresetImportSource)) {

			ArrayList<ColumnMapping> colMappings = new ArrayList<ColumnMapping>();
			// Null results from readMapping, which come from rows with a missing or negative
			// column, are dropped.
			mapSrc.setFilter("P070_ID = " + id);
			for (int i = 0; i < mapSrc.getRowCount(); i++) {
				ColumnMapping mapping = readMapping(mapSrc,i,null);
				if (mapping != null) colMappings.add(mapping);
			}
			// The filters are cleared after reading, so later users of the shared mapping source
			// see every row.
			mapSrc.getDataServer().clearAllFilters();
			int mappingsCount = colMappings.size();
			// With no usable mapping rows, the Import gets null instead of an empty array.
			if (mappingsCount > 0) {
				mapArray = new ColumnMapping[mappingsCount];
				mapArray = colMappings.toArray(mapArray);
			}
		}


		// This is the shared return for every source type except the fixed-width one.
		return new Import(importSource,importTarget,mapArray,id,skipLines,firstLineAsNames,oneUserOnly,userID,shortcut,name);
	}

	/**
	 * NaËte ColumnMapping. Pokud je zad·n nenuovÈ seznam, dojde k naËtenÌ kvasitext.
	 * informacÌ - z jak˝ch ¯·dk˘ na jak˝ cÌlov˝ sloupec
	 * @param mapSrc DS s mapovacÌmi informacemi
	 * @param mapRow aktu·lnÌ poziceo v mapSrc
	 * @param colSpecs Seznam do kter˝ho budou uloûeny jsou textSpecifikace pro dan˝ mapovacÌ zp˘sob.
	 * @return NaËten˝ ColumnMapping nebo null
	 */
	private static ColumnMapping readMapping(DataSource mapSrc, int mapRow, List colSpecs) {
		// A missing or negative source column makes the whole row unusable, and null is returned.
		Number sourceCol = (Number)mapSrc.getValueAt(mapRow,"P074_ZDROJSLOUPEC");
		if (sourceCol == null) return null;
		int sourceColInt = sourceCol.intValue();
		if (sourceColInt < 0) return null;

		// The target column is checked the same way as the source column.
		Number targetCol = (Number)mapSrc.getValueAt(mapRow,"P074_CILSLOUPEC");
		if (targetCol == null) return null;
		int targetColInt = targetCol.intValue();
		if (targetColInt < 0) return null;

		Object mappingID = mapSrc.getValueAt(mapRow,"P074_ID");
		//Pokud mame mapping id, ktere identifikuje prave nacitane mapovani,
		//pak nahrajeme konvertory, ktere jsou s nim svazany.
		ValueConverter[] converters = ImportUtil.readConverters(mappingID);

		// In the fixed-width case the stored source column is the start of a range. The new
		// ColumnMapping points at the spec's index in colSpecs, not at that start, and its unit is
		// null.
		if (colSpecs != null) { //je to plÈ mapovani, doplnim do Spesifikace sloupcu ze  zdr.souboru
			Number from = sourceCol;
			Number length = (Number)mapSrc.getValueAt(mapRow,"P074_ZDROJDELKA");
			if (from == null || length == null || targetCol == null) return null;
			// For example, start 5 and length 7 add a spec for the range 5 to 12. If this is the
			// third spec added, the mapping's source column becomes 2.
			colSpecs.add(new TextFileColumnSpec(from.intValue(), from.intValue()+length.intValue()));
			return new ColumnMapping(targetCol.intValue(), colSpecs.size()-1, null, converters);
		} else { // Neni to fixco mapovani, zdrojovy sloupec je cislo, neni treba rozsahu
			// Only this case reads the unit, and the source column is used as it is.
			String unit = (String)mapSrc.getValueAt(mapRow,"P074_JEDNOTKA");
			return new ColumnMapping(targetColInt, sourceColInt, unit, converters);
		}
	}

	/**
	 * Nahraje konvertory, kterÈ pat¯Ì k dan˝mu mapovacÌmu zp˘sobÏ,
	 * kter˝ se rozhodlo reprezentovat ve svÈm ËÌslu danÈ id, kterÈ tak
	 * slouûÌ pro pr·ci s konvertory.
	 * @param mappingID
	 */
	private static ValueConverter[] readConverters(Object mappingID) {
		DataSource dataSource = convertersDataSource();
		// This filter stays on the shared converter source. deleteConverters and other
		// readConverters calls replace it.
		dataSource.setFilter("P074_ID = " + mappingID);
		int rowCount = dataSource.getRowCount();
		// No converter rows give null, not an empty array.
		if (rowCount == 0) return null;

		ArrayList resultList = new ArrayList();
		// More than one converter row only prints a warning. Every row is still processed.
		if (rowCount > 1) System.err.println("ImportUtil.readConverters() Vice nez jeden konvertor!");
		for (int i = 0; i < rowCount; i++) {
			Object converterID = dataSource.getValueAt(i,"P076_ID");
			Number type = (Number)dataSource.getValueAt(i,"P075_ID");
			// Only the CONVERTER_CISELNIK code builds a converter, so rows with other type codes
			// are skipped.
			switch (type.intValue()) {
				case CONVERTER_CISELNIK : {
					TOKValueConverter tokConv = new TOKValueConverter();
					DataSource convertValuesDS = ImportUtil.tokConvDataSource();
					convertValuesDS.setFilter("P076_ID = " + converterID);
					// This break leaves the switch, not the loop. A lookup converter with no value
					// pairs is dropped and the next row is processed.
					if (convertValuesDS.getRowCount() == 0) break;
					for (int j = 0; j < convertValuesDS.getRowCount(); j++) {
						Object poValue = convertValuesDS.getValueAt(j,"P077_PO_HODNOTA");
						Object importValue = convertValuesDS.getValueAt(j,"P077_IMPORT_HODNOTA");
						// The imported value is the key and P077_PO_HODNOTA is the result, which
						// mirrors storeConverter.
						tokConv.putConvertValue(importValue,poValue);
					}
					resultList.add(tokConv);
					break;
				}
			}
		}
		// An empty result is returned as null, as when no rows were found.
		if (resultList.size() == 0) return null;
		return (ValueConverter[])resultList.toArray(new ValueConverter[resultList.size()]);
	}

	/**
	 * Zaloûi ds konvertor a uloûÌ jeho naplnÏnÌ
	 * @param converter
	 */
	private static void storeConverter(Object mappingID, ValueConverter converter) {
		DataSource dataSource = convertersDataSource();
		// Only TOKValueConverter instances are saved. Any other converter is silently not stored.
		if (converter instanceof TOKValueConverter) {
			TOKValueConverter tokConv = (TOKValueConverter)converter;
			dataSource.addRow();
			dataSource.setActualValue(mappingID,"P074_ID");
			dataSource.setActualValue(new Integer(CONVERTER_CISELNIK),"P075_ID");
			// P076_ID is a sequence column, so the new converter's ID is read back and used as the
			// key for its value rows.
			Object tokID = dataSource.getActualValue("P076_ID");
			DataSource convertValuesDS = ImportUtil.tokConvDataSource();
			Set sourceValues = tokConv.getConvertedSourceValues();
			// One P077 row is written for each source value, holding that value and what
			// tokConv.convert returns for it. readConverters loads the pairs back the same way.
			for (Iterator iter = sourceValues.iterator(); iter.hasNext();) {
				Object sourceValue = iter.next();
				Object targetValue = tokConv.convert(sourceValue);
				convertValuesDS.addRow();
				convertValuesDS.setActualValue(tokID, "P076_ID");
				convertValuesDS.setActualValue(sourceValue, "P077_IMPORT_HODNOTA");
				convertValuesDS.setActualValue(targetValue, "P077_PO_HODNOTA");
			}
		}
	}

	/**
	 * NaËte zadan˝ import, kter˝ se nach·zÌ na daÚò pozici v datasource.
	 * @param rowIndex pozice importu, kter˝ cht¸jeme naËÌst.
	 * @return Utvoïen˝ import.
	 */
	public static Import readImport(int rowIndex) {
		// Uses the cached unfiltered source, so rowIndex counts positions in that source.
		return readImport(rowIndex, importDataSource());
	}

	public static DataSource importDataSource() {
		if (importDataSource == null) {
			// The cached instance has an empty filter, so it holds every import row.
			importDataSource = importDataSourceInit("");
		}
		return importDataSource;
	}

	public static DataSource importDataSourceInit(String filter) {
		// Each call opens a new server and data source for P070IMPORT with the given filter as the
		// SQL condition. Only importDataSource keeps the result.
		DBDataServer server = new DBDataServer();
		SQLBuilder builder = SQLBuilder.createBuilder("*","P070IMPORT",filter,"","");
		server.setSqlBuilder(builder);
		// The prepare step hides the internal columns, attaches pick lists, turns off the edit
		// mode and adds the shortcut listener described below.
		server.addPrepare(new DefaultDataSourcePrepare() {

			public void prepareColumn(Column c) {
				if (c.isIdentifiedBy("P070_SBKOMPLET_DIRECTORY")) {
					c.setVisible(false);
				} else if (c.isIdentifiedBy("P070_SBKOMPLET_POLOZKY")) {
					c.setVisible(false);
				} else if (c.isIdentifiedBy("P070_LAST_DATE")) {
					c.setVisible(false);
					// Besides being hidden, this column is treated as a date-time value.
					c.setDruhHodnoty(Column.DRUH_DATUM_CAS);
				} else if (c.isIdentifiedBy("ID_G001")) {
					c.setVisible(false);
				} else if (c.isIdentifiedBy("P002_ID")) {
					c.setVisible(false);
				}

			}

			public void prepareDataSource(final DataSource ds) {
				ds.getColumn("P070_ID").setRequired(true);
				// Like the other tables here, the ID is a sequence column, so addRow fills it in.
				// storeImport relies on this.
				ds.getColumn("P070_ID").setSequence(true);
				ds.getColumn("P070_ID").setVisible(false);
				ds.getColumn("P070_UMISTENI").setVisible(false);
				ds.getColumn("P070_CHARSET").setVisible(false);
				ds.getColumn("P071_ID").setRequired(true);
				// The source and target type codes cannot be edited in the table. They are shown
				// as pick-list descriptions and are set only in code.
				ds.getColumn("P071_ID").setEditable(false);
				ds.getColumn("P071_ID").setPickList(ImportUtil.typZdrojePickList());
				ds.getColumn("P072_ID").setRequired(true);
				ds.getColumn("P072_ID").setEditable(false);
				ds.getColumn("P072_ID").setPickList(ImportUtil.typCilePickList());
				ds.getColumn("P070_ZKRATKA").setColumnClass(java.lang.Boolean.class);
				ds.getColumn("P070_PRI_STARTU").setColumnClass(java.lang.Boolean.class);
				ds.getColumn("P070_PRI_STARTU").setColumnClass(java.lang.Boolean.class);
				ds.getColumn("P070_P_RADEK_NAZVY").setVisible(false);
				ds.getColumn("P070_SKIPLINES").setVisible(false);
				ds.getColumn("p070_jeden_uziv").setVisible(false);
				ds.getColumn("p070_jeden_uziv").setColumnClass(java.lang.Boolean.class);
				ds.getColumn("p070_text_kvalif").setVisible(false);
				ds.getColumn("p070_oddelovac").setVisible(false);
				ds.getColumn("p070_odbc_datasource").setVisible(false);
				ds.getColumn("p070_odbc_table").setVisible(false);
				ds.getColumn("p070_odbc_user").setVisible(false);
				ds.getColumn("p070_odbc_passwd").setVisible(false);
				ds.getColumn("p070_paircode").setVisible(false);
				ds.getColumn("p070_do_adresare").setVisible(false);
				ds.getColumn("p070_vyplnovat_podaci").setVisible(false);
				ds.getColumn("P070_ODBC_TABLE2").setVisible(false);
				ds.getColumn("P070_ODBC_TABLE1_PAIR_COL").setVisible(false);
				ds.getColumn("P070_ODBC_TABLE2_PAIR_COL").setVisible(false);
				ds.getColumn("P070_MULTIPLE").setVisible(false);
				ds.getColumn("P070_SELECTION").setVisible(false);
				ds.getColumn("P070_BASE_DIR").setVisible(false);
				ds.getColumn("P070_LAST_DATE").setVisible(false);
				ds.getColumn("P070_LAST_NUMBER").setVisible(false);
				ds.getColumn("P070_FILE_PREFIX").setVisible(false);
				ds.getColumn("P070_FILE_SUFFIX").setVisible(false);
				ds.getColumn("P070_MOVE_DIR").setVisible(false);
				ds.getColumn("P070_MOVE_AFTER_IMPORT").setVisible(false);
				ds.getColumn("P070_DELETE_AFTER_IMPORT").setVisible(false);

				// The edit mode is switched off. The DataSource classes decide what this means.
				ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
				// Listens before a value changes so that one row taking the shortcut flag for a
				// target removes the flag from the other rows with that target.
				ds.addDataSourceValueChangedListener(new DefaultDataSourceValueChangedListener(){

					public void beforeValueChanged(DataSourceValueChangedEvent e){

						int row = e.getRow();
						String colName = e.getColumn() != null ? e.getColumn().getColumnName() : null;

						// Case one: this row's P070_ZKRATKA is being set to "A". The target to
						// clear is this row's current P072_ID.
						boolean importantShortcutChange = "P070_ZKRATKA".equalsIgnoreCase(colName) && "A".equals(e.getNewValue());
						Object target;
						if (importantShortcutChange) {
							target = ds.getValueAt(row, "P072_ID");
						} else {
							// Case two: a row that already has the flag is getting a new P072_ID.
							// The target to clear is the new value.
							boolean zkratka = "A".equals(ds.getValue("P070_ZKRATKA", row));
							importantShortcutChange = "P072_ID".equalsIgnoreCase(colName) && zkratka;
							target = e.getNewValue();
						}

						// For example, if row 3 with target 1 takes the flag, every other row with
						// P072_ID 1 is set to "N". The row being changed is left alone.
						if (importantShortcutChange) { //pokud meni zkratka a pro zadaný cil uz nastavena je, zrus nastaveni u nej
							for (int i = 0; i < ds.getRowCount(); i++) {
								if (i != row && target.equals(ds.getValueAt(i,"P072_ID"))) {
									ds.setValueAt("N",i,"P070_ZKRATKA");
								}
							}
						}
					}
				} );
			}
		} );

		// If opening fails, the stack trace is printed and null is returned.
		try {
			server.open();
			return server.getDataSource();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public static DataSource parovaniDataSource() {
		// The mapping source is opened once, unfiltered, and then shared. Methods that filter it
		// change what later callers see.
		if (parovaniDataSource == null) parovaniDataSource = parovaniDataSourceInit();
		return parovaniDataSource;
	}

	private static DataSource parovaniDataSourceInit() {
		DBDataServer server = new DBDataServer();
		SQLBuilder builder = SQLBuilder.createBuilder("*","P074PAROVANI","","","");
		server.setSqlBuilder(builder);
		server.addPrepare(new DefaultDataSourcePrepare() {
			public void prepareDataSource(final DataSource ds) {
				ds.getColumn("P074_ID").setRequired(true);
				ds.getColumn("P074_ID").setSequence(true);
				ds.getColumn("P074_ZDROJSLOUPEC").setRequired(true);
				ds.getColumn("P074_CILSLOUPEC").setRequired(true);
				ds.getColumn("P070_ID").setRequired(true);
				ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
				// The delete-confirmation question is turned off so deleteMappings can delete rows
				// in a loop.
				ds.setDeleteQuestionEnabled(false);
			}
		});

		try {
			server.open();
			return server.getDataSource();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static DataSource pokusDataSource() {
		// Opens the test-table source on first use.
		if (pokusDataSource == null) pokusDataSource = pokusDataSourceInit();
		return pokusDataSource;
	}


	 /**
	  * Vr·tÌ DS pro ukl·d·nÌ globalnich nastavenÌ pro importy
	  * @return
	  */
	 public static DataSource settingsDataSource() {
		 // Opens the global import settings source on first use and caches it.
		 if (settingsDataSource == null) settingsDataSource = settingsDataSourceInit();
		 return settingsDataSource;
	 }

	 private static DataSource settingsDataSourceInit() {
		 DBDataServer server = new DBDataServer();
		 // Only P701_ID is set up, as a required sequence column. Edit mode is off and delete
		 // questions are turned off.
		 SQLBuilder builder = SQLBuilder.createBuilder("*","P701_IMPORT_SETTINGS","","","");
		 server.setSqlBuilder(builder);
		 server.addPrepare(new DefaultDataSourcePrepare() {
			 public void prepareDataSource(final DataSource ds) {
				 ds.getColumn("P701_ID").setRequired(true);
				 ds.getColumn("P701_ID").setSequence(true);
				 ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
				 ds.setDeleteQuestionEnabled(false);
			 }
		 });


		 try {
			 server.open();
			 return server.getDataSource();
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		 return null;

	 }


	public static DataSource pokusDataSourceInit() {
		DBDataServer server = new DBDataServer();
		// This source is not cached here, and each call opens a new one for POKUSIMPORT.
		SQLBuilder builder = SQLBuilder.createBuilder("*","POKUSIMPORT","","","");
		server.setSqlBuilder(builder);
		server.addPrepare(new DefaultDataSourcePrepare() {
			public void prepareDataSource(final DataSource ds) {
				ds.getColumn("ID").setRequired(true);
				ds.getColumn("ID").setSequence(true);
				ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
			}
		});

		try {
			server.open();
			return server.getDataSource();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	public static PickList typZdrojePickList() {
		if (typZdrojePickList != null) return typZdrojePickList;
		PickList tmpPickList = new PickList();
		DBDataServer dbs = new DBDataServer();
		dbs.setConnection(DefaultApp.getConn());
		// The server is given DefaultApp's connection explicitly. If open fails, the stack trace
		// is printed and the pick list still gets the server's data source.
		dbs.setSqlBuilder(SQLBuilder.createBuilder("*","P071DRUHZDROJE","","",""));
		try {
			dbs.open();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		tmpPickList.setDataSource(dbs.getDataSource());
		// A combo pick list that stores P071_ID and shows P071_POPIS.
		tmpPickList.setPickListMode(PickList.MODE_COMBO);
		tmpPickList.setPickListColumn("P071_ID");
		tmpPickList.setShowColumns(new String[]{"P071_POPIS"});
		return tmpPickList;
	}

	public static PickList typCilePickList() {
		if (typCilePickList != null) return typCilePickList;
		// The field is set before the server is opened, so later calls return this pick list even
		// if opening failed.
		typCilePickList = new PickList();
		DBDataServer dbs = new DBDataServer();
		dbs.setConnection(DefaultApp.getConn());
		dbs.setSqlBuilder(SQLBuilder.createBuilder("*","P072DRUHCILE","","",""));
		try {
			dbs.open();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		typCilePickList.setDataSource(dbs.getDataSource());
		// A combo that stores P072_ID and shows P072_POPIS.
		typCilePickList.setPickListMode(PickList.MODE_COMBO);
		typCilePickList.setPickListColumn("P072_ID");
		typCilePickList.setShowColumns(new String[]{"P072_POPIS"});
		return typCilePickList;
	}

	/**
	 * Provede auto importy - vsechny importy nastavene na auto start vefunkci
	 */
	public static void proceedAutoImports() {
		// A separate filtered source with only the rows whose P070_PRI_STARTU is 'A'. The cached
		// source and its current row are not touched.
		DataSource src = importDataSourceInit("P070_PRI_STARTU = 'A'");
		for (int i = 0; i < src.getRowCount(); i++) {
			Import imp = readImport(i,src);
			// An import runs if it is not limited to one user, or if the logged-in user's "id"
			// equals the stored user ID.
			if (!imp.isOneUserOnly() || DefaultApp.getUserInfo().get("id").equals(imp.getUserID())) {
				// Auto imports pass true to doImport. Imports started from the menu pass false.
				imp.doImport(true);
			}
		}
	}

	/**
	 * Vyhled· v importy import s danÔm cÌlem a se zkratkou.
	 * Pokud je importy, vr·tÌ jej s aktu·lnimi parametry, k dispozici nenÌ null.
	 * @param target cÌl importu
	 * @return import nebo null
	 */
	private static Import getImportWithShortcut(int target){
		DataSource src = ImportUtil.importDataSource();
		// Looks for a row whose target code equals target and whose shortcut flag is "A". A
		// negative index means there is none.
		int rowIndex = src.getRowIndex(new String[]{"P072_ID", "P070_ZKRATKA"},
									   new Object[]{new Integer(target), "A"});
		if (rowIndex >= 0){
			// The import is read fresh from the cached source, so it always has the current saved
			// settings.
			return readImport(rowIndex, src);
		}
		return null;
	}

	/**
	 * Vytvo¯Ì seznam akcÌ pro dane DataSource. Patri-li tam dany import k dispozici a existuje zkratka,
	 * tak se prida zkratka
	 * @param target cÌl pro ktery vyhledavame vyhodne DataSourcy
	 * @return seznam nalezenych akci
	 */
	public static DefaultActionSource createDasForTarget(int target){

		DefaultActionSource das = new DefaultActionSource();
		try{
			// A separate source filtered to this target code, so the cached source is not changed.
			DataSource src = ImportUtil.importDataSourceInit("P072_ID = " + target);
			for (int i = 0; i < src.getRowCount(); i++) {
				// Errors are caught for each row, so one bad import does not stop the menu items
				// for the others.
				try{
					Import imp = readImport(i,src);
					// readImport can return null. That row and imports limited to another user are
					// skipped.
					if (imp != null && (!imp.isOneUserOnly() || DefaultApp.getUserInfo().get("id").equals(imp.getUserID()))) {
						ImportAction action = new ImportAction(imp);
						das.addJMenuItem(action);

						// Shortcut imports appear both as a menu item and as a toolbar button that
						// share one action.
						if(imp.isShortCut()){
							das.addToolBarButton(action);
						}
					}
				} catch (Exception ex){ ex.printStackTrace(); }
			}
		}catch(Exception e){e.printStackTrace(); }

		return das;
	}

	/**
	 * vr·tÌ SPAction pro import vhodnÈm danÏmu cÌli
	 * @param target cÌl pro ktery vyhledavame vyhodny import
	 * @return SPAction nebo null, pokud pro zadnÈ cÌl nebo ratingu(userID) neexistuje vhodny import
	 */
	public static SPAction getImportAction(final int target){
		// The shortcut import is checked when the action is created, and no action is made when
		// there is none or it belongs to another user.
		Import imprt = getImportWithShortcut(target);
		if(imprt == null){
			return null;
		}else if(imprt.isOneUserOnly() && !DefaultApp.getUserInfo().get("id").equals(imprt.getUserID())){
			return null;
		}

		SPAction action = new SPAction(){
			public void actionPerformed(ActionEvent e){
				// The import is looked up again when clicked, so changes made since the action was
				// created are used. The user check is not repeated here.
				Import imp = getImportWithShortcut(target);
				if (imp != null){
					//spust import, pokud zobracuje dialog je vobrazen s upozornenùm, ze se spusti import.
					//ziskam top frame, takze okno je modalni pro hlavni okno.
					int answer = SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(), "Stisknut\u00edm tla\u010d\u00edtka OK provedete import.", "Potvrzen\u00ed importu", "OK CANCEL", JOptionPane.WARNING_MESSAGE);
					// The import runs only when confirmStr returns OK.
					if(answer == SPDialog.OK){
						imp.doImport(false);
					}
				} else {
					SPDialog.messageStr("Nen\u00ed k dispozici \u017e\u00e1dn\u00fd vhodn\u00fd import pro tento c\u00edl.", JOptionPane.ERROR_MESSAGE);
				}
			}

		};
		// The icons, name, menu position, priority and action ID are fixed values.
		action.setIconFromFile("import16.png");
		action.setLargeIconFromFile("import32.png");
		action.setName("Import");
		action.setMenuPosition("Slu\u017eby");
		action.setPriorita(153);
		action.setIdAkce(4589);
		return action;

	}


	/**
	 * Deletes selected Import from DataSource together with mappings conected to each import
	 */
	public static void deleteSelectedImport() {
		DataSource src = ImportUtil.importDataSource();
		// Works on the rows selected in the table of the cached import source.
		int[] selectedRows = src.getTable().getSelectedRows();
		for (int i = 0; i < selectedRows.length; i++) {
			Object id = src.getValueAt(selectedRows[i],"P070_ID");
			// Mappings are deleted first, using the P070_ID values read while the import rows
			// still exist.
			deleteMappings(id);
		}
		try {
			// delete() is called on the data source after the mapping cleanup. Failures are only
			// printed.
			src.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private static void deleteMappings(Object importID) {
		DataSource mapSrc = ImportUtil.parovaniDataSource();
		// The filter limits the shared mapping source to this import's rows.
		mapSrc.setFilter("P070_ID = " + importID);

		try {
			Object mapID;
			// Converters are removed first, because their lookup needs the P074_ID values of
			// mapping rows that the loop below deletes.
			for (int i = 0; i < mapSrc.getRowCount(); i++) {
				mapID = mapSrc.getValueAt(i,"P074_ID");
				deleteConverters(mapID);
			}

			while(mapSrc.getRowCount() > 0) mapSrc.getDataServer().delete(0);
		} catch (Exception e) {
			e.printStackTrace();
			// After an error some of the rows may already be deleted. The finally block still runs
			// first.
			return;
		}
		finally{
			// Search state is cleared in every outcome, including after an error.
			mapSrc.clearAllSearches();
		}
	}

	private static void deleteConverters(Object mappingID) {
		DataSource converterSource = ImportUtil.convertersDataSource();
		// The filter limits the shared converter source to this mapping's converters.
		converterSource.setFilter("P074_ID = " + mappingID);
		for (int i = 0; i < converterSource.getRowCount(); i++) {
			Object typID = converterSource.getValueAt(i,"P075_ID");
			Object converterID = converterSource.getValueAt(i,"P076_ID");
			// A CONVERTER_CISELNIK converter's value rows in P077 are deleted before the converter
			// rows themselves.
			if (new Integer(CONVERTER_CISELNIK).equals(typID)) { //Tok convertor
				DataSource tokConvSource = ImportUtil.tokConvDataSource();
				tokConvSource.setFilter("P076_ID = " + converterID);
				// Row 0 is deleted over and over until delete returns false, which clears every
				// filtered value row.
				try {
					while(tokConvSource.getDataServer().delete(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (new Integer(CONVERTER_PREDPLNENI).equals(typID)) { // Prostor pro dalsi konvertory
			}
		}
		// The converter rows themselves are removed the same way, one row 0 at a time.
		try {
			while(converterSource.getDataServer().delete(0));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Akce z·stupci pro spuötÏnÌ importu.
	 * Jde o akci, kterou lze p¯idat do ContextMenu a p¯edan˝m parametr
	 * je vûe Import.
	 */
	public static class ImportAction extends SPAction {

		Import imp;

		public ImportAction(Import imprt) {
			// A null import fails at once, because the name and actionPerformed both need it.
			if (imprt == null) throw new NullPointerException("Import nesmi byt null");
			imp = imprt;
			setMenuPosition("Importy");
			// The name is the description and a space, followed by the source's short description.
			// With no description it is the short description alone.
			String name = imp.getDescription() != null ? imp.getDescription() + " " : "";
			name += imp.getSource().getShortDescription();
			setName(name);
			setLargeIconFromFile("import32.png");
			setIconFromFile("import16.png");
		}

		public void actionPerformed (ActionEvent e) {
			// Runs the import captured when the action was created, with false, the same flag the
			// shortcut action uses.
			imp.doImport(false);
		}

		public Import getImport() {return imp;}

	}


	private static DataSource convertersDataSource(){
		// Opens the converter source on first use and shares it. Its filter is changed by
		// readConverters and deleteConverters.
		if (convertersDataSource == null) convertersDataSource = convertersDataSourceInit();
		return convertersDataSource;
	}

	private static DataSource convertersDataSourceInit() {
		DBDataServer server = new DBDataServer();
		// P076KONVPAR holds one row per converter, linked to a mapping by P074_ID and typed by
		// P075_ID.
		SQLBuilder builder = SQLBuilder.createBuilder("*", "P076KONVPAR", "", "", "");
		server.setSqlBuilder(builder);
		server.addPrepare(new DefaultDataSourcePrepare() {
			public void prepareDataSource(final DataSource ds) {
				ds.getColumn("P076_ID").setRequired(true);
				ds.getColumn("P076_ID").setSequence(true);
				ds.getColumn("P075_ID").setRequired(true);
				ds.getColumn("P074_ID").setRequired(true);
				ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
				ds.setDeleteQuestionEnabled(false);
			}
		});

		try {
			server.open();
			return server.getDataSource();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static DataSource tokConvDataSource(){
		// Opens the converter-value source on first use and shares it.
		if (tokConvDataSource == null) tokConvDataSource = tokConvDataSourceInit();
		return tokConvDataSource;
	}

	private static DataSource tokConvDataSourceInit() {
		DBDataServer server = new DBDataServer();
		SQLBuilder builder = SQLBuilder.createBuilder("*","P077CISKONV","","","");
		server.setSqlBuilder(builder);
		server.addPrepare(new DefaultDataSourcePrepare() {
			public void prepareDataSource(final DataSource ds) {
				ds.getColumn("P077_ID").setRequired(true);
				ds.getColumn("P077_ID").setSequence(true);
				ds.getColumn("P076_ID").setRequired(true);
				// Every pair must have an imported value, because it is the key readConverters
				// uses for the lookup.
				ds.getColumn("P077_IMPORT_HODNOTA").setRequired(true);
				ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
				ds.setDeleteQuestionEnabled(false);
			}
		});

		try {
			server.open();
			return server.getDataSource();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;


	}

}
