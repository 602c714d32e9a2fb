/*
 * Reads update manifests from in-memory XML through UpdateXMLReader, which registers each update
 * in Update's static lists and maps. The tests then check which updates are offered. Marking an
 * update to install flags what it replaces as obsolete and its dependencies for automatic install.
 * oznacNainstalovane drops updates that are not newer than the installed version.
 */
package cz.solrero.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** The updater's manifest: the newest version of each type is the one offered for installation. */
public class UpdateXMLReaderTest {

	@Before
	public void clear() {
		// Update keeps its registry in static collections, so each test starts from empty ones.
		Update.updates.clear();
		Update.updateMap.clear();
		Update.updateVerzeMap.clear();
	}

	private static UpdateXMLReader read(String body) {
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><updates>" + body + "</updates>";
		return new UpdateXMLReader(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	/**
	 * extra lets a test add replaces and dependsOn lists inside the update element.
	 */
	private static String update(String id, String type, String version, String extra) {
		return "<update><id>" + id + "</id><name>Aktualizace " + id + "</name><size>100</size><version>" + version
				+ "</version><description>popis</description><url>http://127.0.0.1/" + id + ".exe</url><type>" + type
				+ "</type>" + extra + "</update>";
	}

	@Test
	public void newestVersionOfEachTypeIsChosenAndReplacesOlder() {
		UpdateXMLReader reader = read(update("po9", "PostOffice", "9", "")
				+ update("po10", "postoffice", "10", "<replaces><id>po9</id></replaces><dependsOn><id>psc2</id></dependsOn>")
				+ update("psc2", "checkpsc", "2", "")
				+ update("bad", "postoffice", "", ""));
		// There are four entries, but "bad", which has an empty version, is not among the
		// available ones.
		assertEquals(3, reader.getAvailableUpdates().size());
		// versions compare as numbers (10 > 9), per type (case-insensitive)
		assertEquals("po10", Update.updateVerzeMap.get("postoffice").getId());
		assertEquals("psc2", Update.updateVerzeMap.get("checkpsc").getId());

		Update newest = Update.updateVerzeMap.get("postoffice");
		// Setting po10 to install marks po9, which it replaces, as obsolete and psc2, which it
		// depends on, for automatic install; unsetting it clears both again.
		newest.setToInstall(true);
		assertTrue(Update.findUpdate("po9").isObsolete());
		assertTrue(Update.findUpdate("psc2").isToInstallAuto());
		newest.setToInstall(false);
		assertFalse(Update.findUpdate("po9").isObsolete());
		assertFalse(Update.findUpdate("psc2").isToInstallAuto());
	}

	/** A list from a local folder is not filtered by a server: what is not newer than installed is not offered. */
	@Test
	public void updatesNotNewerThanTheInstalledVersionAreNotOffered() {
		List<Update> list = read(update("po9", "postoffice", "9", "") + update("po10", "postoffice", "10", "")
				+ update("psc1", "checkpsc", "1", "")).getAvailableUpdates();
		UpdateSettings settings = new UpdateSettings();
		settings.applicationVersions.put("postoffice", 9);
		// postoffice 9 is installed, so po9 is marked installed and dropped while po10 stays.
		// checkpsc has no installed version, so psc1 stays.
		Update.oznacNainstalovane(list, settings);
		assertEquals(2, list.size());
		assertEquals("po10", list.get(0).getId());
		assertEquals("psc1", list.get(1).getId());
		assertTrue(Update.findUpdate("po9").isInstalled());
	}

	@Test
	public void updatesNotCoveredByTheCodeAreOnlyListedAsUnavailable() {
		// The flag is given in capitals with surrounding spaces, and it puts po11 among the
		// unavailable updates instead of the available ones.
		UpdateXMLReader reader = read("<isUpdate> FALSE </isUpdate>" + update("po11", "postoffice", "11", ""));
		assertEquals(0, reader.getAvailableUpdates().size());
		assertEquals("po11", reader.getUnavailableUpdates().get(0).getId());
	}
}
