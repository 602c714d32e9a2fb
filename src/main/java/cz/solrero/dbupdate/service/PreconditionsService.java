package cz.solrero.dbupdate.service;

import cz.solrero.dbupdate.bo.DBUpdateElement;
import cz.solrero.dbupdate.exception.MismatchDBUpdatePreconditionsException;
import cz.solrero.dbupdate.exception.MismatchUpdatePartPreconditionsException;
import cz.solrero.dbupdate.util.collections.PreconditionsList;

/**
 * Service, ktera provede kontrolu, zda jsou splneny vsechny preconditions
 * dbupdate, anebo jednotlivych updateParts
 */
public class PreconditionsService {

	/**
	 * Provede kontrolu, zda jsou splneny vsechy precondition am dbupdate
	 * 
	 * @param element
	 * @return - z hlediska true/false
	 * @throws Exception
	 */
	public static boolean checkDBUpdate(DBUpdateElement element)
			throws Exception {
		// All preconditions must agree; the common result is returned, and the first one that
		// differs raises an exception carrying its 1-based position.
		PreconditionsList preconditions = element.getPreconditionsList();
		// With an empty list the loop never runs and the update counts as satisfied.
		boolean firstResult = true;
		boolean pomResult = false;
		for (int i = 0; i < preconditions.size(); i++) {
			pomResult = preconditions.get(i).check();
			if (i == 0) {
				firstResult = pomResult;
			}
			if (pomResult != firstResult) {
				throw new MismatchDBUpdatePreconditionsException((i + 1));
			}
		}
		return firstResult;
	}

	/**
	 * Provede kontrolu, zda jsou splneny vsechy precondition updatePart
	 * 
	 * @param updatePartVersion
	 * @param preconditions
	 * @return - z hlediska true/false, false pokud nejsou zadne preconditions
	 * @throws Exception
	 */
	public static boolean checkUpdatePartPreconditions(
			String updatePartVersion, PreconditionsList preconditions)
			throws Exception {
		// Unlike checkDBUpdate, an empty list yields false here.
		if (preconditions.size() == 0) {
			return false;
		}
		boolean firstResult = true;
		boolean pomResult = false;
		for (int i = 0; i < preconditions.size(); i++) {
			pomResult = preconditions.get(i).check();
			if (i == 0) {
				firstResult = pomResult;
			}
			if (pomResult != firstResult) {
				// The reported index is 1-based, e.g. a mismatch at the third precondition reports
				// 3.
				throw new MismatchUpdatePartPreconditionsException(
						updatePartVersion, (i + 1));
			}
		}
		return firstResult;
	}
}
