/*
 * Checks which level (getUroven 0, 1 or 2) TrideniPSCManagerRoot puts postal codes into, depending
 * on how many items each code has, both before and after initPoctyNaUzel. Each test builds a fresh
 * manager with the same arguments (15, 10000, true) and compares only the number of keys at each
 * level.
 */
package cz.solrero.bundler.test;

import cz.solrero.application.DefaultApp;
import cz.solrero.bundler.SvazkovacCZ;
import cz.solrero.bundler.TrideniPSCManagerRoot;

import junit.framework.TestCase;

public class TestTrideniPSCManagerRoot extends TestCase {
	
	SvazkovacCZ svazkovac = new SvazkovacCZ();
	
	protected void setUp() throws Exception {
		super.setUp();
		DefaultApp.setConn(DefaultApp.getConn("bundler"));
		DefaultApp.putConn("check", DefaultApp.getConn("checkcz"));
	}

	/**
	 * With 30 items, 61200 goes straight to level 0; with 5 items, as in the next test, it goes to
	 * level 1 instead.
	 */
	public void testVlozeni_uroven0() {
		TrideniPSCManagerRoot tman = new TrideniPSCManagerRoot(svazkovac,null,15,10000,true);
		tman.setPSCSvazek("61200",String.valueOf(svazkovac.getPSCPodaci("61200")),30);
		assertEquals(1,tman.getUroven(0).keySet().size());
		assertEquals(0,tman.getUroven(1).keySet().size());
		assertEquals(0,tman.getUroven(2).keySet().size());
	}
	
	public void testVlozeni_uroven1() {
		TrideniPSCManagerRoot tman = new TrideniPSCManagerRoot(svazkovac,null,15,10000,true);
		tman.setPSCSvazek("61200",String.valueOf(svazkovac.getPSCPodaci("61200")),5);
		assertEquals(0,tman.getUroven(0).keySet().size());
		assertEquals(1,tman.getUroven(1).keySet().size());
		assertEquals(0,tman.getUroven(2).keySet().size());
	}
	
	/**
	 * A code with 30 items is still at level 0 after initPoctyNaUzel recalculates the levels.
	 */
	public void testInitUrovne_uroven0() {
		TrideniPSCManagerRoot tman = new TrideniPSCManagerRoot(svazkovac,null,15,10000,true);
		tman.setPSCSvazek("61200",String.valueOf(svazkovac.getPSCPodaci("61200")),30);
		tman.initPoctyNaUzel();
		assertEquals(1,tman.getUroven(0).keySet().size());
		assertEquals(0,tman.getUroven(1).keySet().size());
		assertEquals(0,tman.getUroven(2).keySet().size());
	}

	public void testInitUrovne_uroven1() {
		TrideniPSCManagerRoot tman = new TrideniPSCManagerRoot(svazkovac,null,15,10000,true);
		// The value passed second for each code comes from looking up 11000 and 11001.
		tman.setPSCSvazek("11100",String.valueOf(svazkovac.getPSCPodaci("11000")),6);
		tman.setPSCSvazek("11101",String.valueOf(svazkovac.getPSCPodaci("11001")),6);
		System.out.println("Uroven 1 xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
		tman.initPoctyNaUzel();
		// The two codes with 6 items each, 12 in total, end up as a single key at level 1, so they
		// have been combined into one group.
		assertEquals(0,tman.getUroven(0).keySet().size());
		assertEquals(1,tman.getUroven(1).keySet().size());
		assertEquals(0,tman.getUroven(2).keySet().size());
	}
	
	/**
	 * A single code with 5 items starts at level 1 and is expected at level 2 after
	 * initPoctyNaUzel.
	 */
	public void testInitUrovne_uroven2() {
		TrideniPSCManagerRoot tman = new TrideniPSCManagerRoot(svazkovac,null,15,10000,true);
		tman.setPSCSvazek("61200",String.valueOf(svazkovac.getPSCPodaci("61200")),5);
		tman.initPoctyNaUzel();
		assertEquals(0,tman.getUroven(0).keySet().size());
		assertEquals(0,tman.getUroven(1).keySet().size());
		assertEquals(1,tman.getUroven(2).keySet().size());
	}
	
	/**
	 * Mixed case: 61200 with 35 items stays at level 0, the two 6-item codes share a key at level
	 * 1, and 30100 with 6 items lands at level 2, giving one key per level.
	 */
	public void testInitUrovne_complex() {
		TrideniPSCManagerRoot tman = new TrideniPSCManagerRoot(svazkovac,null,15,10000,true);
		tman.setPSCSvazek("61200",String.valueOf(svazkovac.getPSCPodaci("61200")),35);
		tman.setPSCSvazek("11100",String.valueOf(svazkovac.getPSCPodaci("11000")),6);
		tman.setPSCSvazek("11101",String.valueOf(svazkovac.getPSCPodaci("11001")),6);
		tman.setPSCSvazek("30100",String.valueOf(svazkovac.getPSCPodaci("30100")),6);
		tman.initPoctyNaUzel();
		assertEquals(1,tman.getUroven(0).keySet().size());
		assertEquals(1,tman.getUroven(1).keySet().size());
		assertEquals(1,tman.getUroven(2).keySet().size());
	}
	
}
