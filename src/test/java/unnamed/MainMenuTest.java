/*
 * Drives the main menu. It checks the six items and Ok, a selection that stops at both ends under
 * arrow and number keys, and the highlight colour on the selected item. It then checks choosing
 * with 5, the selection kept on return, and choosing by touch.
 */
package unnamed;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.*;

public class MainMenuTest
{
	@Test
	public void itemsMoveAndChoose()
	{
		MainMenuScreen screen = Phone.startAtMenu();
		assertEquals(Arrays.asList("More Games", "Start Scan", "Options", "Help", "About", "Exit", "Ok"), Phone.texts());
		MenuList menu = screen.menu;
		Phone.turn(screen.banner);

		// the list stops at both ends
		Phone.key(Phone.UP);
		assertEquals(0, menu.selectedIndex);
		// Down, Right, 6 and 8 each move one item down. Six presses from 0 would reach 6, yet the
		// index stops at the last item, 5.
		int[] forward = {Phone.DOWN, Phone.RIGHT, Canvas.KEY_NUM6, Canvas.KEY_NUM8, Phone.DOWN, Phone.DOWN};
		for(int i = 0; i < forward.length; i++) Phone.key(forward[i]);
		assertEquals(5, menu.selectedIndex);
		assertEquals(0xffeb00, ((Button) menu.items.elementAt(5)).label.textColor);
		// Left, 4 and 2 each move one item up: 5 - 3 = 2.
		int[] back = {Phone.LEFT, Canvas.KEY_NUM4, Canvas.KEY_NUM2};
		for(int i = 0; i < back.length; i++) Phone.key(back[i]);
		assertEquals(2, menu.selectedIndex);

		// 5 chooses Options; back there, the choice is kept and a touch chooses Help
		assertTrue(Phone.leave(Canvas.KEY_NUM5) instanceof MainMenuScene);
		screen = (MainMenuScreen) Phone.leave(Phone.SOFT_RIGHT);
		assertEquals(2, screen.menu.selectedIndex);
		// A touch chooses Help at index 3 directly, with no key moves first.
		Phone.touch((Widget) screen.menu.items.elementAt(3));
		Phone.awaitScene(LevelSelectScene.class);
	}
}
