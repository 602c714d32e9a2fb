/*
 * Gives AbstractSvazkovac post office names and posting postcodes from CheckAPI, and nodes for a
 * postcode from a DoplnovacUzlu.
 */
package cz.solrero.bundler;

import cz.solrero.check.CheckAPI;

public class SvazkovacCZ extends AbstractSvazkovac {
	DoplnovacUzlu du = new DoplnovacUzlu();

	@Override
	public Object getNazevPosty(String psc) {
		return CheckAPI.getNazevPosty(psc);
	}
	@Override
	public Object getPSCPodaci(String psc) {
		return CheckAPI.getPscPodaci(psc);
	}
	@Override
	public Uzel getUzel(String psc) {
		return du.getUzel(psc);
	}
}
