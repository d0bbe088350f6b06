package unnamed;

import java.util.Vector;

import org.microemu.app.Headless;
import org.microemu.log.Logger;
import org.microemu.log.LoggerAppender;
import org.microemu.log.LoggingEvent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Runs the MIDlet in MicroEmulator's headless phone, one per JVM, and drives it as a user does. */
final class Phone
{
	/**
	 * These key codes stand for the arrows, fire and the soft keys in every test.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	/** What the phone logged, such as the URLs handed to it. */
	static final Vector log = new Vector();

	interface Check { boolean holds(); }

	static void start(String jad)
	{
		// Every logged message is kept, so tests can look for notifyDestroyed and handed URLs.
		Logger.addAppender(new LoggerAppender() {
			public void append(LoggingEvent event) { log.addElement(event.getMessage()); }
		});
		// Record stores live in memory, so each JVM starts with none saved and shows the language
		// list.
		final String[] args = {"--usesystemclassloader", "--rms", "memory", "--propertiesjad", jad,
			"de.dordalix.en.xrayscanner.XRayScanner"};
		// The emulator runs on its own thread so that start can return and drive it.
		new Thread(() -> Headless.main(args)).start();
		// canvas() needs both appScanner and its scene's game thread before any test touches them.
		await("the MIDlet runs", () -> MainCanvas.appScanner != null && canvas().gameThread != null);
	}

	/** Starts the program, passes the intro, picks English and passes the splash. */
	static MainMenuScreen startAtMenu(String jad)
	{
		start(jad);
		awaitScene(IntroScene.class);
		// The first FIRE passes the publisher intro and the second passes the partner intro.
		leave(FIRE);
		leave(FIRE);
		awaitScene(BodyPartMenuScene.class);
		// FIRE takes the first language, English, and the next FIRE leaves the splash.
		leave(FIRE);
		return (MainMenuScreen) leave(FIRE);
	}

	static MainMenuScreen startAtMenu() { return startAtMenu("XRayScanner.jad"); }

	/** Moves down the main menu to an item and chooses it. */
	static Widget choose(int item)
	{
		// Items count from 0, and the selection must still be on item 0 as on a fresh menu; a kept
		// choice would shift the target.
		for(int i = 0; i < item; i++) key(DOWN);
		return leave(FIRE);
	}

	static MainCanvas canvas() { return MainCanvas.appScanner.scene; }

	static void await(String what, Check check)
	{
		// Every wait gives up after 10 s.
		long end = System.currentTimeMillis() + 10000;
		while(System.currentTimeMillis() < end)
		{
			try
			{
				// Checks run under the eventQueue lock, the same lock scene() and texts() take.
				synchronized(MainCanvas.eventQueue) { if(check.holds()) return; }
			}
			catch(RuntimeException e) {}
			pause(20);
		}
		fail("timed out waiting until " + what);
	}

	static void pause(long ms)
	{
		try { Thread.sleep(ms); } catch(InterruptedException e) {}
	}

	/** The scene that MainCanvas put on the screen last: the first widget. */
	static Widget scene()
	{
		synchronized(MainCanvas.eventQueue)
		{
			// No scene exists before screens is set.
			Vector widgets = MainCanvas.screens == null ? new Vector() : MainCanvas.screens.widgets;
			return widgets.isEmpty() ? null : (Widget) widgets.firstElement();
		}
	}

	/** No message waits and no key waits for the screen. */
	static boolean settled()
	{
		MainCanvas c = canvas();
		// An empty queue is not enough: a key counts as taken only once its pressed flag is
		// cleared.
		return MainCanvas.eventQueue.isEmpty() && !(c.upPressed || c.downPressed || c.leftPressed || c.rightPressed
			|| c.activatePressed || c.softLeftPressed || c.softRightPressed);
	}

	static Widget awaitScene(Class type)
	{
		// Waiting for settled too keeps the next key from arriving while the scene still takes
		// events.
		await(type.getName() + " shows", () -> type.isInstance(scene()) && settled());
		return scene();
	}

	/** Presses a key that leaves the screen at once; returns the next one. */
	static Widget leave(int code)
	{
		Widget before = scene();
		key(code);
		// There is no waiting here: the scene must already have changed when key() returns.
		assertNotSame("the key leaves the screen", before, scene());
		return scene();
	}

	/** The texts of the visible labels, in the order they were added. */
	static Vector texts()
	{
		Vector texts = new Vector();
		synchronized(MainCanvas.eventQueue)
		{
			for(int i = 0; i < MainCanvas.screens.widgets.size(); i++)
			{
				Object w = MainCanvas.screens.widgets.elementAt(i);
				// Hidden labels are left out, so the result depends on the screen size.
				if(w instanceof TextLabel && ((TextLabel) w).visible) texts.addElement(((TextLabel) w).text);
			}
		}
		return texts;
	}

	static void key(int code)
	{
		// Press and release go back to back, so this is one step and never a held, repeating key.
		canvas().keyPressed(code);
		canvas().keyReleased(code);
		await("the key is taken", Phone::settled);
	}

	/** Turns the phone to a short portrait screen, where the logo is hidden, then to landscape or a taller one: it shows again. */
	static void turn(Widget logo)
	{
		// Each pass goes through 128x160 first, so every later size is a change from a short
		// screen.
		int[][] sizes = {{220, 176}, {176, 220}};
		for(int i = 0; i < sizes.length; i++)
		{
			resize(128, 160);
			assertFalse(logo.visible);
			resize(sizes[i][0], sizes[i][1]);
			assertTrue(logo.visible);
		}
	}

	static void resize(int w, int h)
	{
		canvas().sizeChanged(w, h);
		await("the new size is taken", Phone::settled);
	}

	static void touch(Widget w)
	{
		// Both events land on the widget's centre, so that point must lie where the widget takes
		// touches.
		canvas().pointerPressed(w.centerX(), w.centerY());
		canvas().pointerReleased(w.centerX(), w.centerY());
		await("the touch is taken", Phone::settled);
	}
}
