/*
 * Simulates a later start: a language record saved earlier makes the game skip the language list,
 * pass through the splash to the main menu and show German texts.
 */
package unnamed;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

import static org.junit.Assert.*;

public class LaterStartTest
{
	@Test
	public void savedLanguageLeadsBySplashToMenu() throws Exception
	{
		Phone.start("XRayScanner.jad");
		Phone.awaitScene(IntroScene.class);
		// what an earlier run saved: Deutsch
		RecordStore store = RecordStore.openRecordStore("XRayScanner", true);
		// The record is written while the intro still shows, before the second Fire makes the
		// choice between the language list and the splash.
		store.addRecord(new byte[]{2}, 0, 1);
		store.closeRecordStore();

		Phone.leave(Phone.FIRE);
		assertTrue(Phone.leave(Phone.FIRE) instanceof SplashScene);
		assertEquals(2, MainCanvas.language);
		Phone.awaitScene(MainMenuScreen.class);
		assertEquals("Mehr Spiele", Phone.texts().firstElement());
	}
}
