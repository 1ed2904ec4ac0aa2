/*
 * Runs PreferencesManager on Robolectric's application context and checks it through both of its
 * stores: a properties file on external storage and SharedPreferences. Values of each algorithm
 * number from 1 to 3 must read back on the writing instance and on a freshly opened one. They must
 * also come back from SharedPreferences alone once the file is gone. A stored value and its phrase
 * entry moved under another key must fail the checksum in either store. Reads must leave no
 * descriptor open on the file.
 */
package com.game.encrype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class PreferencesManagerTest {
	static final String PACKAGE = "com.game.shooter";
	final Context context = RuntimeEnvironment.getApplication();

	PreferencesManager open(String name, int algorithm) {
		return new PreferencesManager(context, PACKAGE, name, algorithm);
	}

	File propertiesFile(String name) {
		// The test expects the manager to mirror values at external
		// storage/data/<package>/<name>.properties.
		return new File(Environment.getExternalStorageDirectory() + "/data/" + PACKAGE + "/" + name + ".properties");
	}

	@Test
	public void valuesReadBackWithEachAlgorithmAndClearToTheDefault() throws Exception {
		for (int algorithm = 1; algorithm <= 3; algorithm++) {
			// Each algorithm gets its own name, so no run reads another algorithm's file.
			String name = "prefs" + algorithm;
			PreferencesManager prefs = open(name, algorithm);
			prefs.saveValue("coins", 1234);
			prefs.saveValue("sound", true);
			prefs.saveValue("player", "Ann");
			assertTrue(load(name).containsKey("coins"));
			// The fresh instance can only answer from what the first one stored, not from memory.
			for (PreferencesManager reader : new PreferencesManager[] { prefs, open(name, algorithm) }) {
				assertEquals(1234, reader.getIntValue("coins", 0));
				assertTrue(reader.getBooleanValue("sound", false));
				assertEquals("Ann", reader.getStringValue("player", null));
			}
			prefs.clearData("coins");
			// After clearData, a new manager finds no entry and returns the given default, 7.
			assertEquals(7, open(name, algorithm).getIntValue("coins", 7));
		}
	}

	@Test
	public void withoutThePropertiesFileValuesComeFromSharedPreferences() throws Exception {
		PreferencesManager prefs = open("shared", 2);
		prefs.saveValue("coins", 99);
		// The delete's assert shows that saving wrote the file; the next open must fall back to
		// SharedPreferences.
		assertTrue(propertiesFile("shared").delete());
		assertEquals(99, open("shared", 2).getIntValue("coins", 0));
	}

	@Test
	public void aValueSwappedBehindItsBackFailsItsChecksumInEitherStore() throws Exception {
		PreferencesManager prefs = open("tamper", 3);
		prefs.saveValue("coins", 10);
		prefs.saveValue("other", 5000);
		Properties stored = load("tamper");
		// The value and the "::phrase" entry of "other" are each valid as stored, so only a
		// checksum tied to the key "coins" can reject them there.
		stored.setProperty("coins", stored.getProperty("other"));
		stored.setProperty("coins::phrase", stored.getProperty("other::phrase"));
		FileOutputStream out = new FileOutputStream(propertiesFile("tamper"));
		stored.store(out, null);
		out.close();
		expectInvalidChecksum(open("tamper", 3));

		assertTrue(propertiesFile("tamper").delete());
		// In SharedPreferences the values sit under the name itself and the phrases under the name
		// plus "::key"; the same swap is made in both.
		SharedPreferences values = context.getSharedPreferences("tamper", 0);
		SharedPreferences phrases = context.getSharedPreferences("tamper::key", 0);
		values.edit().putString("coins", values.getString("other", null)).commit();
		phrases.edit().putString("coins", phrases.getString("other", null)).commit();
		expectInvalidChecksum(open("tamper", 3));
	}

	@Test
	public void readsLeaveThePropertiesFileClosed() throws Exception {
		PreferencesManager prefs = open("closed", 1);
		prefs.saveValue("coins", 3);
		// Twenty reads would leave twenty descriptors if each read left its stream open.
		for (int i = 0; i < 20; i++)
			assertEquals(3, prefs.getIntValue("coins", 0));
		String path = propertiesFile("closed").getCanonicalPath();
		// Each entry in /proc/self/fd is a link to an open file of this process, so its canonical
		// path is that file's path.
		for (File fd : new File("/proc/self/fd").listFiles())
			assertNotEquals("a stream on the file is left open", path, fd.getCanonicalPath());
	}

	/**
	 * The catch compiles only because getIntValue declares the checked InvalidChecksumException.
	 */
	void expectInvalidChecksum(PreferencesManager prefs) {
		try {
			prefs.getIntValue("coins", 0);
			fail("a swapped value was read");
		} catch (InvalidChecksumException expected) {
		}
	}

	/**
	 * The stream is closed here too, so the test itself leaves no descriptor for the check at 465
	 * to find.
	 */
	Properties load(String name) throws Exception {
		Properties properties = new Properties();
		FileInputStream in = new FileInputStream(propertiesFile(name));
		properties.load(in);
		in.close();
		return properties;
	}
}
