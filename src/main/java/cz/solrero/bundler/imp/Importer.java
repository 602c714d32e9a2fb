/*
 * Imports records from an ImportSource into the target data source of an ImportDescriptor on a
 * worker thread, while a ProgressDialog shows progress and allows cancelling. performImport starts
 * the dialog and a thread that runs _performImport. That method first works out which target
 * columns get a value. Then, for each source record, it builds one insert for the target table
 * plus three fixed extra columns, and optionally a second insert into P250DALSIPOLE that shares a
 * generated P000_ID. String values longer than getCharsCountForColumn allows are cut and the
 * record is flagged. Afterwards the user may review the flagged records of the current mailing,
 * and the flag is then cleared.
 */
package cz.solrero.bundler.imp;

import cz.solrero.application.DefaultApp;
import cz.solrero.bundler.BundlerCustomizations;
import cz.solrero.bundler.BundlerDataSource;
import cz.solrero.bundler.i18n.BundlerI18nMessage;
import cz.solrero.db.Column;
import cz.solrero.db.Connection;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.md.DefaultTableActionSource;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.DataSourceDialog;
import cz.solrero.tools.ProgressDialog;
import cz.solrero.ui.SPDialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class Importer
{

    /**
     * Returns at once: the progress dialog is started first, then the worker thread that does all
     * database work and reports into that dialog.
     */
    public static void performImport(final ImportDescriptor desc)
    {
        final ProgressDialog pdlg = new ProgressDialog();
        Thread it = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                _performImport(desc, pdlg);
            }
        });
        pdlg.start();
        it.start();
    }

    /**
     * Pro zadane jmeno sloupce vraci kolik maximalne znaku by mel mit, nebo -1, pokud
     * nema zadnou konkretni delku
     * @param columnName String
     * @return int
     */
    protected static int getCharsCountForColumn(String columnName)
    {
		// Exact names are compared ignoring case, but the P250_FIELD prefix test is
		// case-sensitive. For example, "P250_FIELD3" gives 255 while "p250_field3" gives -1.
		if(columnName.equalsIgnoreCase("P000_AD_A001_NAZEV"))
			return 50;
		if(columnName.equalsIgnoreCase("P000_AD_A001_NAZEV_DLOUHY"))
			return 255;
		if(columnName.equalsIgnoreCase("P000_AD_A001_OSOBA"))
			return 30;
		if(columnName.equalsIgnoreCase("P000_AD_A001_OBEC"))
			return 30;
		if(columnName.equalsIgnoreCase("P000_AD_A001_ULICE"))
			return 40;
		if(columnName.equalsIgnoreCase("P000_AD_A001_PSC"))
			return 6;
		if(columnName.equalsIgnoreCase("P000_AD_A001_KOD"))
			return 20;
		if(columnName.startsWith("P250_FIELD"))
			return 255;
		return -1;
    }

    /**
     * Statements are batched per 1000; stopAutoBatch also runs when an exception reaches the
     * outer catch.
     */
    protected static void _performImport(ImportDescriptor desc, ProgressDialog pdlg)
    {
        pdlg.addReportLine(getMessage("reportLine.inicializace"));
        Connection c = ((DBDataServer)desc.importTarget.getDataServer()).getConnection();
        c.startAutoBatch(1000);
        boolean batchStopped = false;
        try
        {
            DataSource ds = desc.importTarget;
            ImportSource is = desc.importSource;
            int i, j;
            SQLBuilder builder = ((DBDataServer)ds.getDataServer()).getSqlBuilder();
            int valsCount = 0;
            int valsP250Count = 0;
            String tableName = null;
            Column col;
            // First pass only counts, so the arrays below can be sized. A target column is
            // selected if it is required or a primary key, if it has a non-null entry in
            // desc.defaultValues (indexed by target column), or if some source field j has
            // source2targetMapping[j] equal to its index. Columns of table P250DALSIPOLE are
            // counted apart. Example: columns 0 to 3, where 0 is the key, 2 has a default and
            // source field 1 maps to 3, give valsCount 3, provided none belongs to P250DALSIPOLE.
            for (i = 0; i < desc.importTarget.getColumnCount(); i ++)
            {
                col = desc.importTarget.getColumn(i);
                if (col.isRequired() || col.isPrimaryKey())
                {
                	if(col.getColumnTabulka().equals("P250DALSIPOLE"))
                		valsP250Count ++;
                	else
                		valsCount ++;
                }
                else
                {
                	if(desc.defaultValues == null || desc.defaultValues[i] == null)
                    {
                		for (j = 0; j < desc.source2targetMapping.length; j++)
                		{
                			if (desc.source2targetMapping[j] == i)
                			{
                				if(col.getColumnTabulka().equals("P250DALSIPOLE"))
                            		valsP250Count ++;
                            	else
                            		valsCount ++;
                				// Stops at the first matching source field, so a column mapped
                				// from several fields is still counted once.
                				break;
                			}
                		}
                    }
                	else
                		if(col.getColumnTabulka().equals("P250DALSIPOLE"))
                    		valsP250Count ++;
                    	else
                    		valsCount ++;
                }
            }
            // colsP250 and colsP250Index get one extra last slot. The name slot is fixed to
            // P000_ID for the key shared with the main insert. The second pass must select the
            // same columns in the same order as the first, or the counters would run past or fall
            // short of these sizes.
            String[] cols = new String[valsCount];
            int[] colsIndex = new int[valsCount];
            String[] colsP250 = new String[valsP250Count + 1];
            int[] colsP250Index = new int[valsP250Count + 1];
            colsP250[valsP250Count] = "P000_ID";
            int counter = 0;
            int counterP250 = 0;
            for (i = 0; i < desc.importTarget.getColumnCount(); i ++)
            {
                col = desc.importTarget.getColumn(i);
                // The main insert goes to the table of the first target column, whatever that
                // column's flags are.
                if (tableName == null)
                	tableName = col.getColumnTabulka();
                if (col.isRequired() || col.isPrimaryKey())
                {
                	if(col.getColumnTabulka().equals("P250DALSIPOLE"))
                	{
                		colsP250[counterP250] = col.getColumnName();
                        colsP250Index[counterP250] = i;
                        counterP250++;
                	}
                	else
                	{
                		cols[counter] = col.getColumnName();
                        colsIndex[counter] = i;
                        counter++;
                	}
                }
                else
                {
                    if(desc.defaultValues == null || desc.defaultValues[i] == null)
                    {
                        for (j = 0; j < desc.source2targetMapping.length; j++)
                        {
                            if (desc.source2targetMapping[j] == i)
                            {
                            	if(col.getColumnTabulka().equals("P250DALSIPOLE"))
                            	{
                            		colsP250[counterP250] = col.getColumnName();
                                    colsP250Index[counterP250] = i;
                                    counterP250++;
                            	}
                            	else
                            	{
                            		cols[counter] = col.getColumnName();
                                    colsIndex[counter] = i;
                                    counter++;
                            	}
                            	break;
                            }
                        }
                    }
                    else
                    {
                    	if(col.getColumnTabulka().equals("P250DALSIPOLE"))
                    	{
                    		colsP250[counterP250] = col.getColumnName();
                            colsP250Index[counterP250] = i;
                            counterP250++;
                    	}
                    	else
                    	{
                    		cols[counter] = col.getColumnName();
                            colsIndex[counter] = i;
                            counter++;
                    	}
                    }
                }
            }
            // Reused as the record counter: starting at -1, it becomes 0 when the first record is
            // read.
            counter = -1;
            pdlg.addReportLine(getMessage("reportLine.ok"));

			// k cols a colsIndex se pridavaji pole, ktera musi byt v insertu vzdy
			pdlg.addReportLine(getMessage("reportLine.import"));

			// Counts cut values, not records: one record with two cut values adds 2. Cuts in
			// P250DALSIPOLE columns are not counted.
			int zariznutych = 0;

			String[] addColumns = 
			{
				"P000_AD_A001_NAZEV",
				"P000_OREZANY",
				"P000_TYP"
			};
		
			// fullColumns is the selected columns followed by addColumns, and fullVals follows the
			// same order. For example, 3 selected columns give length 6, with NAZEV, OREZANY and
			// TYP at indexes 3, 4 and 5.
			String[] fullColumns = new String[cols.length + addColumns.length];
			String[] p250Columns = new String[colsP250.length];
			
			for(i = 0; i < cols.length; i ++)
				fullColumns[i] = cols[i];
			for(i = 0; i < addColumns.length; i ++)
				fullColumns[i + cols.length] = addColumns[i];

			for(i= 0; i < colsP250.length; i ++)
				if(i < colsP250.length - 1) //posledni pole pro generovany PK
					p250Columns[i] = colsP250[i];
				else
					p250Columns[i] = "P000_ID";
            // Ends when the source has no more records or the user has cancelled in the progress
            // dialog.
            while (is.next() && !pdlg.isCanceled())
            {
            	// A negative maximum turns the limit off. Cancelling does not skip the current
            	// record: it is still written, and the loop ends at the next isCanceled check.
            	if(BundlerCustomizations.getMaxZasilekCount() >= 0 && counter > BundlerCustomizations.getMaxZasilekCount())
	            {

            		SPDialog.messageStr(getMessage("error.vycerpanMaximalniPocetZasilek"));
		            pdlg.cancel();
	            }
                counter ++;
                // Fresh arrays for each record. Defaults are filled in first, and values mapped
                // from the source then overwrite them.
                Object[] vals = new Object[cols.length];
                Object[] addVals = new Object[addColumns.length];
                Object[] valsP250 = new Object[colsP250.length];
                for (i = 0; i < cols.length; i ++)
                    if (desc.defaultValues != null && desc.defaultValues[colsIndex[i]] != null)
                        vals[i] = desc.defaultValues[colsIndex[i]];
                for (i = 0; i < colsP250.length - 1; i ++)
                    if (desc.defaultValues != null && desc.defaultValues[colsP250Index[i]] != null)
                        valsP250[i] = desc.defaultValues[colsP250Index[i]];
                addVals[1] = "N"; //aby se nezakazala editace pokud je vse v poradku
                // One loop serves both lists, since each branch is guarded by its own array's
                // length. For each slot every source field j is checked without a break, so when
                // several fields map to the same target column, the last one wins.
                for (i = 0; i < cols.length + colsP250.length ; i ++)
                {
                    for (j = 0; j < desc.source2targetMapping.length; j++)
                    {
                    	if(i < colsIndex.length && desc.source2targetMapping[j] == colsIndex[i])
                        {
                            vals[i] = is.getValue(j);

                            //Specialni upravy
                            int maxDelka = getCharsCountForColumn(cols[i]);
                            // Example: a 45-character String for P000_AD_A001_ULICE (limit 40)
                            // keeps its first 40 characters, adds 1 to the cut count and marks the
                            // record with "A". Values that are not Strings are never cut.
                            if(maxDelka >= 0 //vubec nejaka delka
                               && vals[i] != null  //nejaka hodnota
                               && vals[i] instanceof String //navic je to string
                               && maxDelka < vals[i].toString().length() //delka hodnoty je vetsi nez povolena
                               )
                            {
                            	vals[i] = ((String)vals[i]).substring(0, maxDelka);
                            	zariznutych ++;
                            	addVals[1] = "A"; //aby se zakazala editace
                            }

                            // Derives the value for P000_AD_A001_NAZEV in addColumns from the long
                            // name, after that name's own cut to 255. An 80-character name exceeds
                            // 50 and yields its first 49 characters; names of 50 or fewer
                            // characters are copied unchanged.
                            if(cols[i].equals("P000_AD_A001_NAZEV_DLOUHY"))
                            {
                            	int delkaNazTisk = getCharsCountForColumn("P000_AD_A001_NAZEV");
                            	if(vals[i] != null && vals[i].toString().length() > delkaNazTisk)
                            		addVals[0] = vals[i].toString().substring(0, delkaNazTisk - 1);
                            	else
                            		addVals[0] = vals[i];
                            }

                            // P000_TYP is set only once some non-P250 target column has matched a
                            // source field; otherwise it stays null in the insert.
                            addVals[2] = "OP";
                        }
                    	// P250DALSIPOLE values are cut to the same limits but neither raise the
                    	// cut count nor flag the record.
                    	if(i < colsP250Index.length && desc.source2targetMapping[j] == colsP250Index[i])
                        {
                    		valsP250[i] = is.getValue(j);
                    		int maxDelka = getCharsCountForColumn(colsP250[i]);
                            if(maxDelka >= 0 //vubec nejaka delka
                               && valsP250[i] != null  //nejaka hodnota
                               && valsP250[i] instanceof String //navic je to string
                               && maxDelka < valsP250[i].toString().length() //delka hodnoty je vetsi nez povolena
                               )
                            {
                            	valsP250[i] = ((String)valsP250[i]).substring(0, maxDelka);
                            }
                        }	
                    }
                }

                Object[] fullVals = new Object[fullColumns.length];

				for(i = 0; i < cols.length; i ++)
					fullVals[i] = vals[i];

				for(i = 0; i < addColumns.length; i ++)
					fullVals[i + cols.length] = addVals[i];

				// doplneni ID mailingu a vygenerovaneho P000_ID pro dalsi pole
				boolean executeDalsiPole = false;
				// P401_ID always takes the current row of the mailing data source, overriding any
				// mapped or default value. P000_ID is generated only when at least one
				// P250DALSIPOLE column was selected. It is then copied into the last slot of
				// valsP250, so both inserts carry the same key, and only then does the second
				// insert run.
				for(i= 0; i < fullColumns.length; i ++)
				{
					if(fullColumns[i] != null && fullColumns[i].equals("P401_ID"))
						fullVals[i] = BundlerDataSource.mailingyDS(false).getActualValue("P401_ID");
					if(fullColumns[i] != null && fullColumns[i].equals("P000_ID") && valsP250.length > 1)
					{
						fullVals[i] = DefaultApp.getConn().genId("SEQ_P000KORESP_P000_ID");
						valsP250[valsP250.length - 1] = fullVals[i];
						executeDalsiPole = true;
					}
				}
				
                String ins1 = builder.buildInsert(tableName, fullColumns, fullVals);
                // counter is zero-based, so this prints at counter 1, 1001, 2001 and so on.
                if (counter % 1000 == 1)
                    System.out.println("Import " + counter + ": " + ins1 + " (Vypisuje se pouze kazdy 1001 zaznam)");
                // A failed insert is printed and the import goes on with the next record.
                try
                {
                	c.executeSQL(ins1);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                
                if(executeDalsiPole)
                {
                	String ins2 = builder.buildInsert("P250DALSIPOLE", colsP250, valsP250);
                	if (counter % 1000 == 1)
                		System.out.println("Import " + counter + ": " + ins2);

                	try
                    {
                    	c.executeSQL(ins2);
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
                
                // Shows a one-based record number.
                pdlg.setNote(getMessageWithParams("reportLine.zaznam", counter + 1));
            }
            // Reached both when the source is exhausted and after a cancel.
            pdlg.addReportLine(getMessage("reportLine.ok"));
			pdlg.addReportLine(getMessage("reportLine.ukonceni"));
			pdlg.stop();
            SPDialog.messageStr(getMessage("reportLine.import.dokoncen"));

            // Marked as stopped so the outer catch does not stop the batch a second time if a
            // later step throws.
            c.stopAutoBatch();
            batchStopped = true;
            //Znovu si refreshnu datovy zdroj pro zasilky
            try
            {
	            // A failed reopen is printed and does not keep the truncation review below from
	            // running.
	            BundlerDataSource.zasilkyDS(false).reopenHard();
	            desc.importTarget.reopenHard();
            }
            catch(Exception ex)
            {
            	ex.printStackTrace();
            }

            // Offered only when at least one main-table value was cut during this run.
            if(zariznutych > 0)
            {
            	Object mailingId = BundlerDataSource.mailingyDS(false).getActualValue("P401_ID");
        		int navrat = SPDialog.confirmStr(
        				pdlg,
        				getMessageWithParams("confirm.zkraceniZaznamu.message", zariznutych),
        				getMessage("confirm.zkraceniZaznamu.title"),
                                "YES NO",
                                JOptionPane.QUESTION_MESSAGE
                               );
                       // On YES, opens a dialog over this mailing's P000KORESP rows still flagged
                       // with P000_OREZANY = 'A', allowing refresh and edit of the listed address
                       // columns.
                       if(navrat == SPDialog.YES)
                       {
                    	   //zobrazeni zkracenych zaznamu k uprave
						DBDataServer server = new DBDataServer("P000_ID,P000_AD_A001_NAZEV_DLOUHY,P000_AD_A001_NAZEV,P000_AD_A001_OSOBA,P000_AD_A001_ULICE,P000_AD_A001_OBEC,P000_AD_A001_PSC", "P000KORESP", "P000_OREZANY='A' AND "+SQLBuilder.getWherePair("P401_ID", mailingId), "", "");
						DataSource dataSource = server.getDataSource();
						server.addPrepare(new DefaultDataSourcePrepare(new String[]{
								"P000_AD_A001_NAZEV_DLOUHY",
								"P000_AD_A001_NAZEV",
								"P000_AD_A001_OSOBA",
								"P000_AD_A001_ULICE",
								"P000_AD_A001_OBEC",
								"P000_AD_A001_PSC"								
                    	   }));
						dataSource.killEditMode();
       				DataSourceDialog dsDlg = new DataSourceDialog(getMessageWithParams("zkraceneZaznamy"), "zkraceneZaznamy",dataSource);
						JPanel descPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
						descPanel.setPreferredSize(new Dimension(120,28));
						descPanel.setBackground(new Color(225,255,127));
						descPanel.add(new JLabel(getMessageWithParams("descPanel.zkraceneZaznamyZobrazeny")));
						descPanel.add(new JLabel(getMessageWithParams("descPanel.polozkyMoznoUpravit")));
						dsDlg.addComponent(descPanel, "South");
						DBComplexTable table = dsDlg.getComplexTable();
						// The edit dialog's table offers the refresh and edit actions.
						table.getDBTable().setDefaultTableActions(new DefaultTableActionSource(DefaultTableActionSource.MASK_REFRESH + DefaultTableActionSource.MASK_EDIT, table.getDBTable()));
						dsDlg.rebuildToolbar();
						dsDlg.show();
                       }
                       //odstraneni priznaku zkraceni
                       try
                       {
        	           	// Runs whatever the answer: it resets the flag to "N" for every record of
        	           	// the mailing, so a later review lists only records cut in that later run.
        	           	c.executeSQL(SQLBuilder.createBuilder().buildUpdate("P000KORESP","P000_OREZANY", "N", new String[]{"P401_ID"}, new Object[]{mailingId}));
       	            }
       	            catch (Exception ex)
    	            {
            	       	ex.printStackTrace();
        	        }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // Clean-up is needed only if the failure came before the normal stop. Each step has
            // its own catch, so a failing dialog stop still lets the batch be stopped.
            if (!batchStopped)
            {
                try
                {
                    pdlg.stop();
                }
                catch (Exception ex2)
                {
                    ex2.printStackTrace();
                }
                try
                {
                    c.stopAutoBatch();
                }
                catch (Exception ex2)
                {
                    ex2.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Keys are looked up under the "Importer." prefix; getMessageWithParams passes its arguments
     * to the same bundle.
     */
    private static String getMessage(String code)
	{
		return BundlerI18nMessage.getInstance().getMessage("Importer." + code);
	}

	private static String getMessageWithParams(String code, Object... params)
	{
		return BundlerI18nMessage.getInstance().getMessageWithParams("Importer." + code, params);
	}
}
