package unnamed;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.*;

public class KeysTest
{
	@Test
	public void heldKeysRepeatAndOtherPhonesSoftKeysWork()
	{
		MenuList menu = Phone.startAtMenu().menu;

		// a held key repeats until it is released
		Phone.canvas().keyPressed(Canvas.KEY_NUM8);
		Phone.await("the key repeats", () -> menu.selectedIndex >= 2);
		Phone.canvas().keyReleased(Canvas.KEY_NUM8);
		// Waiting for settled makes sure the release was taken before the selection is read.
		Phone.await("the key is let go", Phone::settled);
		int held = menu.selectedIndex;
		// Half a second with no key held must leave the selection alone.
		Phone.pause(500);
		assertEquals(held, menu.selectedIndex);

		// a key with no meaning does nothing
		Phone.key(Canvas.KEY_NUM1);
		assertEquals(held, menu.selectedIndex);

		// soft keys as other phones number them
		for(int i = held; i > 2; i--) Phone.key(Phone.UP);
		assertTrue(Phone.leave(57345) instanceof MainMenuScene);
		assertTrue(Phone.leave(-22) instanceof MainMenuScreen);
	}
}
