package cz.solrero.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The program's configuration as it starts: config.properties in the working directory names the
 * user file, SPConfigure reads it through FileParser and writes it back whole on every set.
 */
public class SPConfigureTest {

	private static final String KEY = "test.spconfigure.hodnota";

	@Test
	public void setRewritesTheUserFileAndTheNextReadSeesIt() throws Exception {
		SPConfigure config = SPConfigure.getConfig();
		String file = SPConfigure.configFileLocation;
		// The path is read from config.properties relative to the working directory, so the test
		// depends on where it runs.
		assertEquals("config/postoffice_user.properties", file);
		// a value with '=' in it is read whole (the Firebird URLs carry a parameter)
		String url = config.get("database.connection");
		assertTrue(url, url.endsWith("?defaultResultSetHoldable=true"));
		try {
			config.set(KEY, "a=b c");
			FileParser written = new FileParser(file);
			// Element 2 of a record holds the value.
			assertEquals("a=b c", written.getRecord(KEY).get(2));
			assertEquals(url, written.getRecord("database.connection").get(2));
			// DefaultApp.initApp reads all files again
			new SPConfigure();
			assertEquals("a=b c", config.get(KEY));
			assertEquals(url, config.get("database.connection"));
		} finally {
			// Setting null removes the key, as the checks after the block show; finally keeps the
			// shared user file free of it even if an assert fails.
			config.set(KEY, (String) null);
		}
		assertNull(new FileParser(file).getRecord(KEY));
		assertNull(config.get(KEY));
	}
}
