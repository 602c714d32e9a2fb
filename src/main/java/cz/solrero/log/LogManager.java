/*
 * Manages a directory of ".txt" log files. clearLogDir sorts them newest first and deletes older
 * ones beyond the first ten. saveLog zips the logs together with three configuration files into a
 * given ".zip" file. Sorting and age checks read a yyyyMMdd date from characters 2 to 9 of each
 * file name, so every log name must carry that date at that offset.
 */
package cz.solrero.log;

import cz.solrero.tools.FileUtils;
import cz.solrero.tools.SPConfigure;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public class LogManager {
	
	/**
	 * Throws if the directory is null, missing or not writable. The ten newest files are always
	 * kept whatever their date. Among the rest, a file is deleted unless its date is strictly
	 * after dateToRemove. The method always returns null.
	 */
	public static Integer clearLogDir(String logDir, Date dateToRemove) {
		
		if ( logDir == null ) {
			throw new NullPointerException("logDir");
		}
		File dir = new File( logDir );
		if ( !dir.exists() )
			throw new IllegalArgumentException("Delete: Adresar log neexistuje");
		
		if ( !dir.canWrite() )
			throw new IllegalArgumentException("Delete: Neni opravneni k mazani a zapisovani");		
		
		File [] list = dir.listFiles(new FileFilter() {
			@Override
			public boolean accept(File file) {
				if(file.getName().endsWith(".txt")) {
					return true;
				}
				return false;
			}
		});
		
		seradList(list);
		
		// Starting at index 10 keeps the first ten sorted entries. Example: with 12 logs, only
		// indexes 10 and 11 are checked.
		for (int i = 10; i < list.length; i++) {
			if(!isYounger(list[i],dateToRemove)) {
				list[i].delete();
			}
		}
		
		return null;
	}

	/**
	 * Parses the eight name characters after the first two as yyyyMMdd. Returns true only if that
	 * date is strictly after dateToRemove, so a file dated the same day counts as not younger.
	 */
	public static boolean isYounger(File file, Date dateToRemove) {
		String dateString = file.getName().substring(2, 10);
		Date datum = null;
		try {
			datum = convertToDate(dateString,"yyyyMMdd");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return datum.after(dateToRemove);
	}
	
	/**
	 * Creates a new SimpleDateFormat on each call and parses from the start of the string.
	 */
	public static Date convertToDate(String stringDate,String pattern) throws ParseException {
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		return dateFormat.parse(stringDate);
	}

	/**
	 * Because the date text is fixed-width digits, comparing it as text gives the same order as
	 * comparing the dates.
	 */
	private static final Comparator<File> comparator = new Comparator<File>() {
        @Override
        public int compare(File filea, File fileb) {
            if (filea.isDirectory() && !fileb.isDirectory()) {
                // Directories go first.
                return -1;
            }
            if (!filea.isDirectory() && fileb.isDirectory()) {
                // Files go after.
                return 1;
            }
            // Newest first, by the date part of the file name.
            return fileb.getName().substring(2, 10).compareToIgnoreCase(filea.getName().substring(2, 10));
        }
    };
    
	public static void seradList(File[] list) {
		 Arrays.sort(list, comparator);		
	}	
	
	/**
	 * A missing log directory raises LogPackingException, and each missing config file raises
	 * IllegalArgumentException. The zip gets the logs followed by configFile, configFileLocation
	 * and systemConfigFileLocation, in that order.
	 */
	public static void filesToList(File file,String logDir,String systemConfigFileLocation,String configFileLocation,String configFile) throws IOException, LogPackingException  {
		File log = new File( logDir );
		if ( !log.exists() )
			throw new LogPackingException();

		File config = new File(configFile);		
		if ( !config.exists() )
			throw new IllegalArgumentException("Soubor config.properities neexistuje");
		
		File configUserFile = new File(configFileLocation);
		if ( !configUserFile.exists() )
			throw new IllegalArgumentException("Soubor config_postmistr_user.properities neexistuje");
		
		File configPostmistrFile = new File(systemConfigFileLocation);
		if ( !configPostmistrFile.exists() )
			throw new IllegalArgumentException("Soubor config_postmistr.properities neexistuje");
		
		File[] listLog = log.listFiles(new FileFilter() {
			@Override
			public boolean accept(File file) {
				if(file.getName().endsWith(".txt")) {
					return true;
				}
				return false;
			}
		});
		
		// Pads the array with three empty slots for the config files. Example: 5 logs give 8
		// entries, with the configs at indexes 5, 6 and 7.
		File[] filesToZip = Arrays.copyOf(listLog, listLog.length+3);
		filesToZip[filesToZip.length-3]=config;
		filesToZip[filesToZip.length-2]=configUserFile;
		filesToZip[filesToZip.length-1]=configPostmistrFile;
		FileUtils.zipFiles(file, filesToZip);	
	
	}	
	
	/**
	 * Does nothing unless the file is non-null and its name ends in ".zip". The relative
	 * "config.properties" path resolves against the working directory.
	 */
	public static void saveLog(File file) throws IOException, LogPackingException {
		if ( file != null && file.getName().endsWith(".zip") ) {
			String logDir = SPConfigure.getConfig().get("logFile.dir");
			String configUserPath = SPConfigure.configFileLocation;
			String configPostmistrPath = SPConfigure.systemConfigFileLocation;
			String configPath = "config.properties";
			LogManager.filesToList(file,logDir,configPostmistrPath,configUserPath,configPath)	;
		}
	}
}
