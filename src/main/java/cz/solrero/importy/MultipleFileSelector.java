package cz.solrero.importy;

import java.io.File;
import java.util.Comparator;
import java.util.Date;

public class MultipleFileSelector {
	public final static int LIST_ALL = 0;
	public final static int LIST_NEWER_DATE = 1;
	public final static int LIST_HIGHE_NUMBER = 2;
	
	
	/**
	 * Always returns null.
	 */
	public static File[] getFiles(Object id){
		
		return null;
	}
	/**
	 * vraci seznam souboru v adresari podle zvoleneho typu vyberu
	 * 
	 * @param listType LIST_ALL, LIST_NEWER_DATE nebo LIST_HIGHE_NUMBER
	 * @return serazene soubory nebo null
	 */
	public static File[] getFiles(int listType, File importDir, Object poslDatumCislo, 
									Object poslCislo, String prefix, String sufix){
		
		
		// An unknown list type gives null, as does a missing directory or a path that is not a
		// directory.
		if(listType == LIST_ALL) return getFilesFromDirectory(importDir);
		else if(listType == LIST_HIGHE_NUMBER) return getFilesByNumber(importDir, poslCislo, prefix, sufix);
		else if(listType == LIST_NEWER_DATE) return getFilesByDate(importDir, poslDatumCislo, prefix, sufix);	
		else return null;
	}
	
	/* vraci seznam souboru */
	
	public static File[] getFilesFromDirectory(File importDir){
		return getFilesFromDirectory(importDir,null,null);
	}
	
	public static File[] getFilesFromDirectory(File importDir, String prefix, String sufix){
		return sortByName(getFilesFromDirectory(importDir,new MultipleFilesFileFiter(prefix,sufix)));		
	}
	
	/**
	 * Returns null when the directory is null, does not exist or is not a directory; the result is
	 * unsorted.
	 */
	public static File[] getFilesFromDirectory(File importDir, MultipleFilesFileFiter fff){
		if(importDir == null) return null;
		if(!importDir.exists() || !importDir.isDirectory()) return null;
		return importDir.listFiles(fff);
	}
	
	
	/**
	 * vraci vsechny soubory s vyssim cislem v nazvu
	 * @param importDir
	 * @param nejvyssiCislo
	 * @return
	 */
	
	public static File[] getFilesByNumber(File importDir, Object nejvyssiCislo, String prefix, String sufix){
		// Without a last number the limit is 0, so only files whose number is above 0 pass.
		long num = 0l;
		if (nejvyssiCislo != null){
			// A non-number is parsed from its text; text that is not a long throws
			// NumberFormatException to the caller.
			if(!(nejvyssiCislo instanceof Number)) nejvyssiCislo = Long.parseLong(nejvyssiCislo.toString());
			Number n = (Number)nejvyssiCislo;
			num = n.longValue();
		} 
		return sortByNumber(getFilesFromDirectory(importDir,
									new MultipleFilesFileFiter(prefix,sufix,num)), prefix, sufix);		
	}
	

	
	
	/**
	 * vraci vsechny soubory v adresari novejsi nez poslDatum
	 * @param importDir
	 * @param poslDatum
	 * @return
	 */
	
	public static File[] getFilesByDate(File importDir, Object poslDatum, String prefix, String sufix){
		Date d = null;
		// A value that is not a Date is ignored, so all files pass the date test; prefix and
		// suffix are passed to this filter.
		if(poslDatum != null) if(poslDatum instanceof Date) d = (Date)poslDatum;
		
		return sortByDate(getFilesFromDirectory(importDir, new MultipleFilesFileFiter(prefix,sufix,d)));		
	}
	
	
	/**
	 * Sorts the array in place and returns it; swap sort with O(n²) comparisons, fine for small
	 * directories.
	 */
	protected static File[] sort(File[] soubory, Comparator comp){
		if(soubory == null) return null;
		// jednoduche trideni zamenou
		for(int i=0; i<soubory.length; i++)
			for(int j=i+1; j<soubory.length; j++)
				if(comp.compare(soubory[i],soubory[j]) > 0){
					File tmp = soubory[i];
					soubory[i] = soubory[j]; 
					soubory[j] = tmp;
				}
				
			return soubory;
	}
	
	protected static File[] sortByName(File[] soubory){
		return sort(soubory, new FileByNameComparator());
	}

	protected static File[] sortByNumber(File[] soubory, String prefix, String sufix){
		return sort(soubory, new FileByNumberComparator(prefix,sufix));
	}
	 
	protected static File[] sortByDate(File[] soubory){
		return sort(soubory, new FileByDateComparator());
	}
	
	
	
	/* zjisti cislo v nazvu souboru, ktery muze zacinat pref a koncit suf */
	
	protected static long getCisloZNazvu(String nazev, String pref, String suf){
		if(nazev == null) return 0;
		String cisloStr = nazev;
		try{
		if(pref != null) cisloStr = cisloStr.substring(pref.length()); // odstranit zadany prefix souboru
		if(suf != null) cisloStr = cisloStr.substring(0,cisloStr.length() - suf.length()); // odstranit zadany sufix
		} catch(Exception ex){
			ex.printStackTrace();
			return 0;
		}

		try{
			return Long.parseLong(cisloStr);
		}catch(Exception ex){
			ex.printStackTrace();
			return 0;
		}
	}
	
	
	public static void main(String[] args){
		File f = new File("C:/test");
		File[] all = getFiles(MultipleFileSelector.LIST_ALL, f, null, null, null, null);
		if(all == null) System.out.println("All:NULL");
		else for(int i=0;i<all.length;i++) System.out.println("All: "+all[i].getName());
		
		File[] num = getFiles(MultipleFileSelector.LIST_HIGHE_NUMBER, 
				f, null, new Integer(2),"a","b.txt" );
		if(num == null) System.out.println("Num:NULL");
		else for(int i=0;i<num.length;i++) System.out.println("Num: "+num[i].getName());
		
		File[] date = getFiles(MultipleFileSelector.LIST_NEWER_DATE,
				f, new Date(106,10,27,10,15,0), null,"a","b.txt");
		if(date == null) System.out.println("Date:NULL");
		else for(int i=0;i<date.length;i++) System.out.println("Date: "+date[i].getName());
		
	}
}
