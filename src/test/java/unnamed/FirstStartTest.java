/*
 * Runs a first start with nothing saved. After both intros the language list shows and lays itself
 * out again when the screen turns. A touch on a language saves it and leads through the splash to
 * a main menu in that language.
 */
package unnamed;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

import static org.junit.Assert.*;

public class FirstStartTest
{
	@Test
	public void chosenLanguageIsSavedAndShown() throws Exception
	{
		Phone.start("XRayScanner.jad");
		Phone.awaitScene(IntroScene.class);
		Phone.leave(Phone.SOFT_LEFT);
		BodyPartMenuScene languages = (BodyPartMenuScene) Phone.leave(Phone.SOFT_RIGHT);
		assertEquals(Arrays.asList("English", "Deutsch", "Francais", "Español", "Ok"), Phone.texts());
		Phone.turn(languages.footerSprite);

		// Touching the third entry, Francais, sets language 5 rather than its index 2. That one
		// byte is stored as record 1 of the XRayScanner record store, and the menu texts then read
		// in French.
		Phone.touch((Widget) languages.menu.items.elementAt(2));
		Phone.awaitScene(SplashScene.class);
		assertEquals(5, MainCanvas.language);
		RecordStore store = RecordStore.openRecordStore("XRayScanner", false);
		assertArrayEquals(new byte[]{5}, store.getRecord(1));

		Phone.leave(Phone.FIRE);
		assertTrue(Phone.scene() instanceof MainMenuScreen);
		assertEquals(Arrays.asList("Plus de jeux", "Démarrer le scan", "Options", "Aide", "A propos de", "Quitter", "Ok"), Phone.texts());
	}
}
