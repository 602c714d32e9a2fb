package cz.solrero.postoffice.frankmachine.service;

/**
 * Informuje z {@link FrankovaniNeevidovanychDialog} kontejneru o aplikovani otisku na obalku, o hmotnosti a poctu zasilek.
 */
public interface FrankovaniNeevidovanychListener {
	/**
	 * Both arguments are boxed, so an implementation cannot assume they are non-null.
	 */
	public void frankingPerformed(Double weight, Integer itemsCount);
}
