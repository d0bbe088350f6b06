/*
 * Changes the language from the Options scene, which is main menu item 2. Fire opens the language
 * list, and three Down presses then Fire pick language 6. That choice is stored as record 1, and
 * Options and the main menu then show Spanish texts.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

import static org.junit.Assert.*;

public class LanguageTest
{
	@Test
	public void optionsLanguageChangesAndSavesIt() throws Exception
	{
		Phone.startAtMenu();
		Phone.turn(((MainMenuScene) Phone.choose(2)).footerSprite);
		assertEquals("Language", Phone.texts().firstElement());
		Phone.leave(Phone.FIRE);
		Phone.turn(((MenuScreen) Phone.scene()).footerSprite);

		// From the entry selected when the list opens, three Down presses reach the one that the
		// code numbers language 6.
		Phone.key(Phone.DOWN);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.DOWN);
		assertTrue(Phone.leave(Phone.FIRE) instanceof MainMenuScene);
		assertEquals(6, MainCanvas.language);
		assertArrayEquals(new byte[]{6}, RecordStore.openRecordStore("XRayScanner", false).getRecord(1));
		assertEquals("Idioma", Phone.texts().firstElement());

		assertTrue(Phone.leave(Phone.SOFT_RIGHT) instanceof MainMenuScreen);
		assertEquals("Más juegos", Phone.texts().firstElement());
	}
}
