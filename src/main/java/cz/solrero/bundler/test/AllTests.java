/*
 * Groups the three bundler JUnit 3 test classes into one suite so that a single runner can execute
 * them together.
 */
package cz.solrero.bundler.test;

import junit.framework.Test;
import junit.framework.TestSuite;

public class AllTests {

	public static Test suite() {
		TestSuite suite = new TestSuite("Test for cz.solrero.bundler.test");
		//$JUnit-BEGIN$
		suite.addTestSuite(TestTrideniPSCManagerRoot.class);
		suite.addTestSuite(TestSvazkovaniSK.class);
		suite.addTestSuite(TestSvazkovaniCZ.class);
		//$JUnit-END$
		return suite;
	}

}
