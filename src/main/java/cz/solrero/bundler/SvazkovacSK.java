/*
 * Gives AbstractSvazkovac post office names and posting postcodes from CheckAPI, and takes nodes
 * and the postcode sorting manager from a single NodeManagerSK created on first use.
 */
package cz.solrero.bundler;

import cz.solrero.check.CheckAPI;

public class SvazkovacSK extends AbstractSvazkovac {
	DoplnovacUzlu du = new DoplnovacUzlu();
	NodeManagerSK nmSK = null;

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
		return getNodeManagerSK().getRootUzel(psc);
	}
	/**
	 * Creates the manager once and reuses it, so getUzel and getPSCManager both work with the same
	 * instance.
	 */
	private NodeManagerSK getNodeManagerSK() {
		if (nmSK == null) {
			nmSK = new NodeManagerSK();
		}
		return nmSK;
	}

	/**
	 * Builds a TrideniPSCManagerRootSK from the given parameters and attaches the shared node
	 * manager before returning it.
	 */
	@Override
	protected TrideniPSCManagerRoot getPSCManager(AbstractSvazkovac svazkovac, Object mailingId,
			int zasilekVeSvazku, int hmotnost, boolean prihazovat) {
		TrideniPSCManagerRoot tMan = new TrideniPSCManagerRootSK(svazkovac, mailingId, zasilekVeSvazku, 
				hmotnost, prihazovat);
		tMan.setNodeManager(getNodeManagerSK());
		return tMan;
	}

}
