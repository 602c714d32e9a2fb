/*
 * Describes a receipt number for a shipment: its parts (prefix, postcode, numeric part, check
 * digit, suffix), the P016 and P911 ids, interval bounds and several flags. The dialog reads an
 * offered number through this interface. It returns the edited number as a PostOfficeCislovani2,
 * typed as this interface.
 */
package cz.solrero.postoffice;

import cz.solrero.db.DataSource;

/**
 * rozhrani dodava vsechny potrebne atributy pro generovani podaciho cisla pro zasilku
 *
 */
public interface PodaciCisloSource {
	
	public PodaciCisloSource getNextCislo(Object zasilkaID, 
										DataSource zasilkaDS,
										int taskCloseReason, 
										boolean singleEditMode,
										boolean simple);
	
	/**
	 * The dialog writes this out with String.valueOf, so 42 becomes "42" and leading zeros are not
	 * kept.
	 */
	public long getPodaci();
	
	public String getText();
	
	public String getPrefix();
	
	public String getPsc();
	
	public boolean isObecna();
	
	public boolean isFakeObecna();
	
	public int getKontrolni();
	
	public String getSuffix();
	
	public Object getP016_id();
	
	public boolean isUseInterval();
	
	public int getIntervalOd();
	
	public int getIntervalDo();
	
	public long getPoslInterval();
	
	public Object getP911_id();
	
	public void setP911_id(Object id);
	
	public void setPoslInterval(long poslInterval);
	
	public Object getP012_id();
	
	public void setSuffix(String suffix);
	
	public void setPsc(String psc);
	
	public void setPrefix(String prefix);
	
	public boolean isDatovy();
	
	public boolean isShowDialogNextTime();
	
}
