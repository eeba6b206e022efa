/*
 * Tests MainActivity's static helpers for expansion files and restart. A GameSdkObject is launched
 * before each test so the helpers run alongside a live activity.
 */
package com.elnera.underworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.beldaza.sdk.GameSdkObject;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void launch() {
		Robolectric.buildActivity(GameSdkObject.class).setup();
	}

	@Test
	public void expansionPathIsMadeOnlyWhenStorageIsMounted() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String path = MainActivity.GetExpansionFilePath();
		// The path is the external storage root plus Android/obb and the package name, and the
		// call also creates that directory.
		assertEquals(Environment.getExternalStorageDirectory().getPath() + "/Android/obb/com.elnera.underworld", path);
		assertTrue(new File(path).isDirectory());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// Unmounted storage gives null rather than a path.
		assertNull(MainActivity.GetExpansionFilePath());
	}

	@Test
	public void obbPathIsGivenBackOnlyWhenItExists() throws Exception {
		// A real temporary file: its path comes back unchanged while it exists, and null once it
		// is deleted.
		File obb = File.createTempFile("main", ".obb");
		assertEquals(obb.getPath(), MainActivity.GetObbMainPath(obb.getPath()));
		assertTrue(obb.delete());
		assertNull(MainActivity.GetObbMainPath(obb.getPath()));
	}

	@Test
	public void restartWithoutAnActivityOnlySaysSo() {
		// With no current activity, Restart only prints a message, which is captured here.
		// System.out is restored in finally so later output still prints.
		UnityPlayer.currentActivity = null;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			MainActivity.Restart();
		} finally {
			System.setOut(out);
		}
		assertEquals("Was not able to restart application, Context null", printed.toString().trim());
	}
}
