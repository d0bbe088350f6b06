/*
 * Tests WidgetManager. invalidate keeps dirty regions, merging overlapping ones and clipping them
 * to the manager's bounds. pressAt and release pick the topmost visible widget with a command,
 * clipped by its parent, and queue its commands on MainCanvas.eventQueue.
 */
package unnamed;

import java.util.Vector;

import org.junit.Test;

import static org.junit.Assert.*;

public class WidgetManagerTest
{
	/**
	 * A command of 0 or less leaves pressCommand unset, so such a widget takes no press.
	 */
	static Widget widget(int x, int y, int w, int h, int command)
	{
		Widget widget = new Widget();
		widget.x = x;
		widget.y = y;
		widget.width = w;
		widget.height = h;
		if(command > 0) widget.pressCommand = new Attribute((short) command);
		return widget;
	}

	@Test
	public void dirtyRegionsMergeWhenTheyOverlapAndStayOnScreen()
	{
		WidgetManager manager = new WidgetManager();
		manager.setBounds(0, 0, 176, 220);
		manager.invalidate(10, 10, 20, 20);
		// This region overlaps the previous one, and the two merge into their union from 10 to 45,
		// 35 by 35.
		manager.invalidate(25, 25, 20, 20);
		manager.invalidate(100, 100, 10, 10);
		// This region reaches past 176 by 220 and is clipped to 26 by 20.
		manager.invalidate(150, 200, 50, 50);
		// A zero-width region adds nothing, which leaves 3 regions: the merged one, (100, 100) and
		// the clipped one.
		manager.invalidate(0, 0, 0, 5);
		assertEquals(3, manager.dirtyRegions.size());
		RectTest.assertBounds(10, 10, 35, 35, (Rect) manager.dirtyRegions.elementAt(0));
		RectTest.assertBounds(150, 200, 26, 20, (Rect) manager.dirtyRegions.elementAt(2));
	}

	@Test
	public void touchGoesToTheTopmostVisibleWidgetThatTakesIt()
	{
		// pressAt queues onto the static MainCanvas.eventQueue, so a fresh Vector keeps this test
		// apart from others.
		MainCanvas.eventQueue = new Vector();
		WidgetManager manager = new WidgetManager();
		Widget bottom = widget(0, 0, 100, 100, 1);
		Widget hidden = widget(0, 0, 100, 100, 2);
		hidden.visible = false;
		Widget clipped = widget(40, 40, 20, 20, 3);
		clipped.parent = widget(0, 0, 45, 45, 0);
		Widget label = widget(0, 0, 100, 100, 0);
		manager.widgets.addElement(bottom);
		manager.widgets.addElement(hidden);
		manager.widgets.addElement(clipped);
		manager.widgets.addElement(label);

		// The label on top has no command and the hidden widget is skipped. clipped spans 40 to
		// 60, but its parent ends at 45, so bottom takes the press at (50, 50).
		manager.pressAt(50, 50);
		assertSame(bottom, manager.pressedWidget);
		// (42, 42) lies inside both clipped and its parent, and clipped is above bottom.
		manager.pressAt(42, 42);
		assertSame(clipped, manager.pressedWidget);
		// A press outside every widget leaves pressedWidget as it was, so clipped's command 3 is
		// still the last one queued.
		manager.pressAt(150, 50);
		assertSame(clipped, manager.pressedWidget);
		assertEquals(3, ((Attribute) MainCanvas.eventQueue.lastElement()).type);

		clipped.selectCommand = new Attribute((short) 4);
		// A release over the pressed widget queues its selectCommand, 4, and clears pressedWidget.
		manager.release(42, 42);
		assertNull(manager.pressedWidget);
		assertEquals(4, ((Attribute) MainCanvas.eventQueue.lastElement()).type);
	}
}
