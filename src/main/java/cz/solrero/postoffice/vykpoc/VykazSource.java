/*
 * Declares four overloads that each return a data source of reports for a date and a centre. They
 * differ in whether they take a leading add flag and a general flag. Every overload also takes the
 * limitOnCurrentYear and preallocateDayNow flags as Booleans.
 */
package cz.solrero.postoffice.vykpoc;

import cz.solrero.db.DataSource;

import java.util.Date;

public interface VykazSource {
	
	/**
	 * vrací datasource pro výkazy
	 */
	DataSource getVykazDataSource(Date now,
								  String stredisko,
								  Boolean general,
								  Boolean limitOnCurrentYear,
								  Boolean preallocateDayNow);
	
	/**
	 * vrací datasource pro výkazy
	 */
	DataSource getVykazDataSource(boolean add,
								  Date now,
								  String stredisko,
								  Boolean general,
								  Boolean limitOnCurrentYear,
								  Boolean preallocateDayNow);
		
	/**
	 * vrací datasource pro výkazy
	 */
	DataSource getVykazDataSource(Date now,
								  String stredisko,
								  Boolean limitOnCurrentYear,
								  Boolean preallocateDayNow);
	
	/**
	 * vrací datasource pro výkazy
	 */
	DataSource getVykazDataSource(boolean add,
								  Date now,
								  String stredisko,
								  Boolean limitOnCurrentYear,
								  Boolean preallocateDayNow);	
		
}
