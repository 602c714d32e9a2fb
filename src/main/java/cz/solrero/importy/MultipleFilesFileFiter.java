/*
 * Accepts only regular files that match an optional name prefix and suffix. It can also require a
 * file modified strictly after a given date, or a number in the name strictly greater than a given
 * one.
 */
package cz.solrero.importy;

import java.io.File;
import java.io.FileFilter;
import java.util.Date;

class MultipleFilesFileFiter implements FileFilter{
	
	String prefix=null, sufix=null;
	/**
	 * -1 turns the number test off, while 0 or more turns it on.
	 */
	long cislo =-1;
	Date date=null;
	
	public MultipleFilesFileFiter(String prefix, String sufix){
		this.prefix = prefix;
		this.sufix = sufix;		
	}
	
	public MultipleFilesFileFiter(String prefix, String sufix, Date poslDatum){
		this(prefix,sufix);
		date = poslDatum;
	}
	
	public MultipleFilesFileFiter(String prefix, String sufix, long vychoziCislo){
		this(prefix,sufix);
		cislo = vychoziCislo;
	}
	
	
	 @Override
	 public boolean accept(File pathname) {
	 	if(pathname == null) return false;
	 	if(pathname.isDirectory()) return false;
	 	if(pathname.getName() != null && prefix != null)
	 		if(!pathname.getName().startsWith(prefix)) return false;
	 	if(pathname.getName() != null && sufix != null)
	 		if(!pathname.getName().endsWith(sufix)) return false;
	 	if(date != null) if(pathname.lastModified() <= date.getTime()) return false;
	 	// The number comes from the name with the prefix and suffix stripped. With prefix a,
	 	// suffix b.txt and cislo 2, a3b.txt passes while a2b.txt fails. A name whose middle is not
	 	// a number yields 0, so it fails the test.
	 	if(cislo >= 0) if(pathname.getName() != null)
	 		if(MultipleFileSelector.getCisloZNazvu(pathname.getName(),prefix,sufix) <= cislo) return false;
	 					
	 	return true;
	}
	 
	
}
