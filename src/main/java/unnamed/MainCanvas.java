/*
 * Runs the application's single game thread: a loop of FRAME_TIME milliseconds that turns key
 * flags into calls on the handlers held by the WidgetManager, drains a locked queue of Attribute
 * events posted from system callbacks, lays out and paints the widgets, then sleeps off the rest
 * of the frame. Screen switches are themselves events that empty the manager, drop every cached
 * image, sprite and text renderer, and add one new scene. Images, sprites and renderers live in
 * static tables whose ids are their insertion positions, and are loaded lazily on first use. The
 * chosen language persists as one byte in a record store.
 */
package unnamed;

import de.dordalix.en.xrayscanner.XRayScanner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;

/**
 * Keyboard callbacks set boolean flags directly, while pointer, size and visibility callbacks go
 * through eventQueue; both are consumed only by the thread started in showNotify.
 */
public final class MainCanvas extends GameCanvas implements Runnable
{
	/**
	 * Index of the chosen language; written by MSG_SET_LANGUAGE and restored from the record store
	 * by loadSettings.
	 */
	public static byte language = 0;
	
	public static final int FPS=20;
	/**
	 * Target frame length in milliseconds: 1000 / 20 = 50, so run sleeps for whatever part of 50
	 * ms a frame leaves unused.
	 */
	public static final int FRAME_TIME=1000/FPS;
	
	
	/**
	 * Table ids set by loadAssets: gameImage is an image id, font is a renderer id, and the others
	 * are sprite ids.
	 */
	public static short gameImage;
	public static short publisherLogo;
	public static short publisherUrlLogo;
	public static short partnerLogo;
	public static short background;
	public static short logo;
	public static short splashHand;
	public static short scrollButtons;
	public static short border;
	public static short borderAlt;
	public static short torso;
	public static short head;
	public static short handLeft;
	public static short handLeftLarge;
	public static short handRight;
	public static short handRightLarge;
	public static short footLeft;
	public static short footRight;
	public static short footLeftLarge;
	public static short footRightLarge;
	public static short torsoLarge;
	public static short headLarge;
	public static short borderBottom;
	public static short borderTop;
	public static short font = 0;
	
	/**
	 * Event type codes matched against Attribute.type in the switch inside run.
	 */
	static final byte MSG_PAINT=0;
	static final byte MSG_KEY_SOFT_LEFT=7;
	static final byte MSG_KEY_SOFT_RIGHT=8;
	static final byte MSG_KEY_ACTIVATE=2;
	static final byte MSG_KEY_UP=3;
	static final byte MSG_KEY_DOWN=4;
	static final byte MSG_KEY_LEFT=5;
	static final byte MSG_KEY_RIGHT=6;
	static final byte MSG_KEY_UP_RELEASED=10;
	static final byte MSG_KEY_DOWN_RELEASED=11;
	static final byte MSG_KEY_LEFT_RELEASED=12;
	static final byte MSG_KEY_RIGHT_RELEASED=13;
	static final byte MSG_PEN_PRESSED=16;
	static final byte MSG_PEN_MOVED=17;
	static final byte MSG_PEN_RELEASED=18;
	static final byte MSG_MULTI=19;
	static final byte MSG_FIRST_LANGUAGE=20;
	static final byte MSG_SET_LANGUAGE=21;
	static final byte MSG_MENU=22;
	static final byte MSG_QUIT=23;
	static final byte MSG_EXIT=24;
	static final byte MSG_SPLASH=27;
	static final byte MSG_MORE_GAMES=28;
	static final byte MSG_MORE_PREV=29;
	static final byte MSG_MORE_NEXT=30;
	static final byte MSG_MORE_URL=31;
	static final byte MSG_OPTIONS=32;
	static final byte MSG_LANGUAGE=34;
	static final byte MSG_ABOUT=35;
	static final byte MSG_BODYSEL=36;
	static final byte MSG_HELP=37;
	static final byte MSG_SCAN=38;
	static final byte MSG_SCAN_HELP=39;
	static final byte MSG_WIDGET_COMMAND=43;
	static final byte MSG_RESIZED=46;
	static final byte MSG_PAUSE=47;
	static final byte MSG_RESUME=48;
	static final byte MSG_INTRO=49;
	static final byte MSG_PARTNER_INTRO=50;
	static final byte MSG_LOAD_SETTINGS=51;
	
	
	/**
	 * True between a handled MSG_PAUSE and the next MSG_RESUME; it keeps onHide and onShow from
	 * running twice and stops layoutAll while hidden.
	 */
	public boolean paused = false;
	
	/**
	 * Shared by system callbacks and the game thread; every access locks on the Vector itself.
	 */
	public static Vector eventQueue;
	public Thread gameThread;
	
	/**
	 * Host MIDlet, used for descriptor properties, platformRequest and destroyApp.
	 */
	public static XRayScanner appScanner;
	
	/**
	 * Checked at the top of every frame; once true the loop ends and the MIDlet is destroyed.
	 * loadAssets can set it before the loop starts, in which case no frame runs.
	 */
	public boolean exitRequested=false;
	
	/**
	 * 0 when height >= width, 1 otherwise; recomputed on MSG_RESIZED.
	 */
	public static byte orientation;
	public static int centerX;
	public static int centerY;
	public static int screenWidth;
	public static int screenHeight;
	/**
	 * One-shot flags set by keyPressed, by queued key events or by auto repeat, and cleared by run
	 * once the matching handler has been called.
	 */
	public boolean leftPressed;
	public boolean rightPressed;
	public boolean upPressed;
	public boolean downPressed;
	public boolean activatePressed;
	public boolean softLeftPressed;
	public boolean softRightPressed;
	/**
	 * Auto repeat: while a repeat flag stays true, run adds 1 to its count each frame and sets the
	 * pressed flag again when the count reaches 3. A press stores -5, so the first repeat comes 8
	 * frames (about 400 ms) after the press and later ones every 3 frames (150 ms).
	 */
	public boolean upRepeat;
	public boolean downRepeat;
	public boolean leftRepeat;
	public boolean rightRepeat;
	public int upRepeatCount;
	public int downRepeatCount;
	public int leftRepeatCount;
	public int rightRepeatCount;
	

	public static Random random;
	

	
	/**
	 * Rows are Object[2] of {URL, Byte image id}; only slots whose descriptor property is set and
	 * is not "empty" are added.
	 */
	public static Vector moreGames;
	/**
	 * Position of the current more-games row; MSG_MORE_PREV and MSG_MORE_NEXT wrap it at both
	 * ends.
	 */
	public static int moreGamesIndex = 0;
	/**
	 * True only when the checked descriptor property reads "true", in any case.
	 */
	public static boolean propertyEnabled = false;
	
	public Graphics graphics;
	/**
	 * Root widget container; run routes key flags to its handler fields and pen events to pressAt
	 * and release.
	 */
	public static WidgetManager screens;
	
	/**
	 * Each table holds Object[] rows whose index is the id; the last slot caches the loaded object
	 * and is cleared by releaseSprites.
	 */
	public static Vector imageTable;
	public static Vector spriteTable;
	public static Vector textRendererTable;

	public static Hashtable properties;
	
	/**
	 * Builds only the queue and the property table; assets and screen metrics wait for loadAssets
	 * on the game thread, and that thread starts from showNotify.
	 */
	public MainCanvas(XRayScanner midlet)
	{
		super(false);
		appScanner = midlet;
		eventQueue=new Vector(10,10);
		properties = new Hashtable(10);
		setFullScreenMode(true);
		exitRequested = false;
	}
	
	/**
	 * Registers every resource by name without decoding any image, reads the optional more-games
	 * URLs and the required descriptor property, then records the screen size and creates the
	 * widget manager and the random source. It must run before any table lookup or randomInt call,
	 * which is why run calls it first.
	 */
	private void loadAssets()
	{
		imageTable = new Vector(100,50);
		spriteTable = new Vector(100,50);
		textRendererTable = new Vector(2,1);
		
		// table order defines the ids
		gameImage = addImage("game1.png");
		// game2 and game3 take ids gameImage + 1 and + 2, which the more-games rows rely on.
		addImage("game2.png");
		addImage("game3.png");
		// The two font sheets become sprites 0 and 1 with 9 x 13 frames, so border receives sprite
		// id 2.
		addSpriteEntry(addImage("font.png"),9,13);
		addSpriteEntry(addImage("font2.png"),9,13);
		border = addSpriteEntry(addImage("border.png"),13,13);
		borderAlt = addSpriteEntry(addImage("border2.png"),13,13);
		torso = addSpriteEntry(addImage("torso.png"),70,93);
		head = addSpriteEntry(addImage("head.png"),72,92);
		handLeft = addSpriteEntry(addImage("hand_left.png"),53,68);
		handRight = addSpriteEntry(addImage("hand_right.png"),53,68);
		footLeft = addSpriteEntry(addImage("foot_left.png"),53,68);
		footRight = addSpriteEntry(addImage("foot_right.png"),53,68);
		scrollButtons = addSpriteEntry(addImage("scroll_buttons.png"),32,32);
		// Frame size 0 makes getSprite wrap the whole image as one frame.
		publisherLogo = addSpriteSimple(addImage("softgameslogo.png"));
		publisherUrlLogo = addSpriteSimple(addImage("softgamesde.png"));
		partnerLogo = addSpriteSimple(addImage("mobileforce.png"));
		logo = addSpriteSimple(addImage("logo.png"));
		splashHand = addSpriteSimple(addImage("splash_hand.png"));
		background = addSpriteSimple(addImage("bg.png"));
		borderBottom = addSpriteSimple(addImage("border_bottom.png"));
		borderTop = addSpriteSimple(addImage("border_top.png"));
		torsoLarge = addSpriteSimple(addImage("torso_large.png"));
		headLarge = addSpriteSimple(addImage("head_large.png"));
		handLeftLarge = addSpriteSimple(addImage("hand_left_large.png"));
		handRightLarge = addSpriteSimple(addImage("hand_right_large.png"));
		footLeftLarge = addSpriteSimple(addImage("foot_left_large.png"));
		footRightLarge = addSpriteSimple(addImage("foot_right_large.png"));
		
		// Two renderer slots, ids 0 and 1, each storing the argument in its row.
		font = addTextRendererEntry(13);
		addTextRendererEntry(13);
		
		moreGames = new Vector(3);
		// Slot i reads property MoreGamesURL(i+1) and pairs it with image gameImage + i, so a
		// skipped slot leaves a gap in images but not in the list; with only URL1 and URL3 set,
		// the list holds images 0 and 2.
		for(int i=0;i<3;i++)
		{
			try
			{
				String url;
				if((url = appScanner.getAppProperty("MoreGamesURL" + (i+1))) != null && !url.toLowerCase().equals("empty"))
				{
					Object[] tableEntry = new Object[2];
					tableEntry[0] = url;
					tableEntry[1] = new Byte((byte) (gameImage + i));
					moreGames.addElement(tableEntry);
				}
			}
			catch(java.lang.Exception e){}
		}
		
		try
		{
			// the property must be set in the descriptor, otherwise the application exits
			String propertyName =
				new java.lang.String(new byte[]{
					0x67, 0x6d, 0x67, 0x2d, 0x65, 0x6e, 0x61, 0x62, 0x6c, 0x65, 0x64});
			String propertyValue;
			
			if((propertyValue = appScanner.getAppProperty(propertyName)) == null)
			{
				propertyEnabled = false;
				exitRequested = true;
			}
			else
			{
				// Any value other than "true" still lets the application run, with propertyEnabled
				// false.
				propertyEnabled = propertyValue.toLowerCase().equals("true");
				// The name is then searched for in a bundled resource, which can also request
				// exit.
				checkManifest(propertyName);
			}
			
		}
		catch(java.lang.Exception e)
		{
		}
		
		// Initial metrics; MSG_RESIZED recomputes the same values later. Example: 240 x 320 gives
		// centre (120, 160) and orientation 0.
		screenWidth = getWidth();
		screenHeight = getHeight();
		
		centerX = screenWidth / 2;
		centerY = screenHeight / 2;
		
		orientation = (screenHeight >= screenWidth) ? (byte) 0 : (byte) 1;
		
		screens = new WidgetManager();
		screens.setBounds(0,0,screenWidth,screenHeight);
		
		random = new Random();
	}
	
	/**
	 * Reads a bundled resource fully into memory one byte at a time, stopping on EOFException,
	 * then checks whether its text contains propertyName. If the resource is absent the stream is
	 * null, the first read throws and is swallowed, the buffer stays empty and nothing changes.
	 */
	private void checkManifest(String propertyName)
	{
	    InputStream in = null;
	    ByteArrayOutputStream bOut = new ByteArrayOutputStream(500);
	    
	    try
	    {
	      in = getClass().getResourceAsStream(
	        new java.lang.String(new byte[]{
	          0x2f,0x4d,0x45,0x54,0x41,
	          0x2d,0x49,0x4e,0x46,0x2f,
	          0x4d,0x41,0x4e,0x49,0x46,
	          0x45,0x53,0x54,0x2e,0x4d,
	          0x46
	        })
	      );
	      DataInputStream din = new DataInputStream(in);
	      while(true)
	      {
	        byte bt = din.readByte();
	        bOut.write(bt);
	      }
	    }
	    catch(EOFException eof)
	    {  
	      ; //reached end of stream
	    }
	    catch(java.lang.Exception ex)
	    {  
	      ; //read problems
	    }
	    finally
	    {
	      if(in != null)
	      {
	        try { in.close(); }
	        catch(java.lang.Exception e){}
	      }
	    }
	    
	    byte[] saved = bOut.toByteArray();
	    // Decoded with the platform default encoding; indexOf gives -1 when the name is absent.
	    String sSaved = new String(saved);
	    int postion = sSaved.indexOf(propertyName);
	    // the property found in the bundled resource ends the application
	    if(postion >= 0)
	    {
	      exitRequested = true;
	    }
	}
	
	
	/**
	 * Posted rather than handled here because the game thread owns the widgets.
	 */
	public final void hideNotify()
	{
		super.hideNotify();
		postPause();
	}
	
	/**
	 * The first showing starts the game thread; later ones post a resume.
	 */
	public final void showNotify()
	{
		super.showNotify();
		if(gameThread == null)
		{
			gameThread = new Thread(this);
			gameThread.start();
		}
		else postResume();
	}
	
	public static void postPause()
	{
		enqueueEvent(new Attribute(MSG_PAUSE));
	}
	
	public static void postResume()
	{
		enqueueEvent(new Attribute(MSG_RESUME));
	}
	
	/**
	 * The new size travels as int[]{w, h}; run applies it on the game thread.
	 */
	public final void sizeChanged(int w, int h)
	{
		enqueueEvent(new Attribute(MSG_RESIZED,new int[]{w,h}));
	}

	/**
	 * Null attributes are ignored. The lock is reentrant, so handlers inside run's drain loop can
	 * post more events; those are appended and handled in the same drain because the loop checks
	 * isEmpty again.
	 */
	public static void enqueueEvent(Attribute attrib)
	{
		synchronized(eventQueue)
				{
			if(attrib != null)
				eventQueue.addElement(attrib);
		}
	}
	
	private void clearFullScreen(){ clearScreen(screenWidth,screenHeight); }
	
	/**
	 * Resets the clip to the given area before filling it black, and pushes the result to the
	 * display at once.
	 */
	private void clearScreen(int w,int h)
	{
		graphics.setColor(0x000000);
		graphics.setClip(0,0,w,h);
		graphics.fillRect(0,0,w,h);
		flushGraphics();
	}
	
	/**
	 * loadAssets must come before getGraphics and the first events so that tables and screens
	 * exist before any handler runs. Startup then chains INTRO, PARTNER_INTRO and LOAD_SETTINGS,
	 * followed by FIRST_LANGUAGE or SPLASH.
	 */
	public final void run()
	{
		///////////////////////////////
		// Initialization
		// /////////////////////////////
		loadAssets();
		graphics = getGraphics();

		// //////////////////////////
		// Main loop
		// //////////////////////////
		clearFullScreen();
		enqueueEvent(new Attribute(MSG_PAINT));
		enqueueEvent(new Attribute(MSG_INTRO));

		while(!exitRequested)
		{
			// Start of the frame, used to work out how long to sleep at the end.
			lastFrameTime = System.currentTimeMillis();
			
			
			// Key flags are handled before the queue, so flags set by queued key events act on the
			// next frame. A handler may be null when the current screen takes no such key.
			if(activatePressed)
			{
				Widget activeScreen = screens.activateHandler;
				if(activeScreen != null) activeScreen.activate();
				activatePressed=false;
			}

			if(softLeftPressed)
			{
				Widget activeScreen = screens.softLeftHandler;
				if(activeScreen != null) activeScreen.confirm();
				softLeftPressed=false;
			}

			if(softRightPressed)
			{
				Widget activeScreen = screens.softRightHandler;
				if(activeScreen != null) activeScreen.fire();
				softRightPressed=false;
			}

			if(upPressed)
			{
				Widget activeScreen = screens.upHandler;
				if(activeScreen != null) activeScreen.previous();
				upPressed=false;
			}
			
			if(downPressed)
			{
				Widget activeScreen = screens.downHandler;
				if(activeScreen != null) activeScreen.next();
				downPressed=false;
			}

			if(leftPressed)
			{
				Widget activeScreen = screens.leftHandler;
				if(activeScreen != null) activeScreen.left();
				leftPressed=false;
			}

			if(rightPressed)
			{
				Widget activeScreen = screens.rightHandler;
				if(activeScreen != null) activeScreen.right();
				rightPressed=false;
			}

			// ////////////////////////////////////////////////////////////////////
			// recognize application being visible or hidden (for a very small
			// moment)
			// ////////////////////////////////////////////////////////////////////
			if(isShown())
			{
				if(paused) postResume();
			}
			else
			{
				if(!paused) postPause();
			}
			
			
			// ///////////////////////////
			// process event queue
			// ///////////////////////////
			synchronized(eventQueue)
					{
				// FIFO: the head is read, handled, then removed, so an event posted during its
				// handling waits behind it.
				while(!eventQueue.isEmpty())
				{
					Attribute message = (Attribute) eventQueue.elementAt(0);
					switch(message.type)
					{
					case MSG_PAINT:
						clearFullScreen();
						break;
					case MSG_KEY_ACTIVATE:
						activatePressed = true;
						break;
					case MSG_KEY_UP_RELEASED:
						upRepeat = false;
						break;
					case MSG_KEY_DOWN_RELEASED:
						downRepeat = false;
						break;
					case MSG_KEY_LEFT_RELEASED:
						leftRepeat = false;
						break;
					case MSG_KEY_RIGHT_RELEASED:
						rightRepeat = false;
						break;
					case MSG_KEY_SOFT_LEFT:
						softLeftPressed = true;
						break;
					case MSG_KEY_SOFT_RIGHT:
						softRightPressed = true;
						break;
					// Queued key events mirror keyPressed, including the -5 repeat delay.
					case MSG_KEY_UP:
						upPressed = true;
						upRepeat = true;
						upRepeatCount = -5;
						break;
					case MSG_KEY_DOWN:
						downPressed = true;
						downRepeat = true;
						downRepeatCount = -5;
						break;
					case MSG_KEY_LEFT:
						leftPressed = true;
						leftRepeat = true;
						leftRepeatCount = -5;
						break;
					case MSG_KEY_RIGHT:
						rightPressed = true;
						rightRepeat = true;
						rightRepeatCount = -5;
						break;
					case MSG_PEN_PRESSED:
						{
						// Pen events carry the Integer[]{x, y} built by the pointer callbacks.
						Integer[] coords = (Integer[]) message.value;
                    
                        int x = coords[0].intValue();
                        int y = coords[1].intValue();
                        screens.pressAt(x,y);
						}
						break;
					case MSG_PEN_MOVED:
						{
						Integer[] coords = (Integer[]) message.value;
                    
                        int x = coords[0].intValue();
                        int y = coords[1].intValue();
						}
						break;
					case MSG_PEN_RELEASED:
						{
						Integer[] coords = (Integer[]) message.value;
                        int x = coords[0].intValue();
                        int y = coords[1].intValue();
                        screens.release(x,y);
						}
						break;
					case MSG_RESUME:
						{
						// Resume and pause act only on a change of state; pause also clears input
						// flags so that no key held at hide time fires later.
						if(paused)
						{
							paused = false;
							screens.onShow();
						}
						}
						break;
					case MSG_PAUSE:
						{
						if(!paused)
						{
							paused = true;
                    
							screens.onHide();
							resetInputFlags();
						}
						}
						
						break;
					case MSG_MULTI:
						{
						// Expands a batch into single events appended at the tail, so they run
						// after anything already queued.
						Attribute[] multi = (Attribute[]) message.value;
							for(int i=0;i<multi.length;i++)
							{
								enqueueEvent(multi[i]);
							}
						}
						break;
					case MSG_WIDGET_COMMAND:
						{
						// The value is Object[]{target widget, Attribute}; a null target drops the
						// command.
						Object[] changeObject = (Object[]) message.value;
						Widget currentWidget;
						if((currentWidget = (Widget) changeObject[0]) != null)
							currentWidget.handleCommand((Attribute) changeObject[1]);
						}
						break;
					case MSG_SET_LANGUAGE:
						// The value is a Byte, and the choice is saved at once.
						language = ((Byte) message.value).byteValue();
						saveSettings();
						break;
					case MSG_RESIZED:
						{
						int[] newBounds = (int[]) message.value;
							screenWidth = newBounds[0];
							screenHeight = newBounds[1];
	
							centerX = screenWidth / 2;
							centerY = screenHeight / 2;
	
							orientation = (screenHeight >= screenWidth) ? (byte) 0
									: (byte) 1;
																
							// Bounds first, then the whole area is invalidated, the physical
							// screen is cleared, and every widget is drawn again.
							screens.setBounds(0,0,screenWidth,screenHeight);
							screens.invalidate(0,0,screenWidth,screenHeight);
							clearScreen(screenWidth,screenHeight);
							screens.updateAll();
						}
						break;
					case MSG_FIRST_LANGUAGE:
						{
							// Each screen switch takes the same steps: empty the manager, drop
							// cached assets, clear input flags, add the new scene, then paint it
							// all.
							screens.reset();
							releaseSprites();
							resetInputFlags();
							screens.addWidget(new BodyPartMenuScene());
							screens.updateAll();
						}
						break;
					case MSG_MENU:
						{
							screens.reset();
							releaseSprites();
							resetInputFlags();
							screens.addWidget(new MainMenuScreen());
							screens.updateAll();
						}
						break;
					case MSG_MORE_GAMES:
						{
							screens.reset();
							releaseSprites();
							resetInputFlags();
							screens.addWidget(new OptionScreen());
							screens.updateAll();
						}
						break;
					case MSG_QUIT:
						{
							screens.reset();
							releaseSprites();
							resetInputFlags();
							screens.addWidget(new ResultScene());
							screens.updateAll();
						}
						break;
					case MSG_SCAN_HELP:
						{
							screens.reset();
							releaseSprites();
							resetInputFlags();
							screens.addWidget(new HelpScene());
							screens.updateAll();
						}
						break;
					case MSG_SPLASH:
						{
							screens.reset();
							releaseSprites();
							resetInputFlags();
							// The splash scene is given MSG_MENU as the event that follows it.
							SplashScene scene= new SplashScene(new Attribute(MSG_MENU));
							screens.addWidget(scene);
							screens.updateAll();
						}
						break;
						case MSG_MORE_PREV:
							{
								// Wraps from index 0 to the last row (size 3 gives 2), then
								// rebuilds the more-games screen.
								moreGamesIndex--;
								if(moreGamesIndex < 0) moreGamesIndex = moreGames.size() - 1;
								enqueueEvent(new Attribute(MSG_MORE_GAMES));
							}
							break;
						case MSG_MORE_NEXT:
							{
								moreGamesIndex++;
								// From the last index it wraps to 0.
								if(moreGamesIndex >= moreGames.size()) moreGamesIndex = 0;
								enqueueEvent(new Attribute(MSG_MORE_GAMES));
							}
							break;
						case MSG_MORE_URL:
							// Opens the current row's URL through the platform and ends the
							// application; if the request throws, the application keeps running.
							Object[] entry = (Object[]) moreGames.elementAt(moreGamesIndex);
							try
							{
								appScanner.platformRequest((String) entry[0]);
								exitRequested = true;
							}
							catch(Exception e){}
							break;						
						case MSG_OPTIONS:
						{
							screens.reset();
							releaseSprites();
							resetInputFlags();
							screens.addWidget(new MainMenuScene());
							screens.updateAll();
						}
						break;
						case MSG_LANGUAGE:
						{
							screens.reset();
							releaseSprites();
							resetInputFlags();
							screens.addWidget(new MenuScreen());
							screens.updateAll();
						}
						break;
						case MSG_ABOUT:
						{
							screens.reset();
							releaseSprites();
							resetInputFlags();
							screens.addWidget(new TutorialScene());
							screens.updateAll();
						}
						break;
						case MSG_BODYSEL:
						{
							screens.reset();
							releaseSprites();
							resetInputFlags();
							screens.addWidget(new BodyScanScene());
							screens.updateAll();
						}
						break;
						case MSG_HELP:
						{
							screens.reset();
							releaseSprites();
							resetInputFlags();
							screens.addWidget(new LevelSelectScene());
							screens.updateAll();
						}
						break;
						case MSG_SCAN:
						{
							screens.reset();
							releaseSprites();
							resetInputFlags();
							screens.addWidget(new ScanCursor());
							screens.updateAll();
						}
						break;
						case MSG_INTRO:
						{
							screens.reset();
							releaseSprites();
							resetInputFlags();
							// Each intro scene receives the event that follows it: this one chains
							// to the partner intro, which chains to loading settings.
							screens.addWidget(new IntroScene((byte)0,new Attribute(MSG_PARTNER_INTRO)));
							screens.updateAll();
						}
						break;
						case MSG_PARTNER_INTRO:
						{
							screens.reset();
							releaseSprites();
							resetInputFlags();
							screens.addWidget(new IntroScene((byte)1,new Attribute(MSG_LOAD_SETTINGS)));
							screens.updateAll();
						}
						break;
						case MSG_LOAD_SETTINGS:
						// No stored settings, or a failed read, leads to the first-language scene;
						// otherwise startup goes straight to the splash.
						if(!loadSettings())
						{
							enqueueEvent(new Attribute(MSG_FIRST_LANGUAGE));
						}
						else
						{
							enqueueEvent(new Attribute(MSG_SPLASH));
						}
						break;
							
					case MSG_EXIT:
						{
							exitRequested = true;
						}
						break;
					}
					
					eventQueue.removeElementAt(0);
				}
			}
			
			// process keys
			if(upRepeat)
			{
				upRepeatCount++;
				if(upRepeatCount >= 3)
				{
					upPressed = true;
					upRepeatCount = 0;
				}
			}

			if(downRepeat)
			{
				downRepeatCount++;
				if(downRepeatCount >= 3)
				{
					downPressed = true;
					downRepeatCount = 0;
				}
			}

			if(leftRepeat)
			{
				leftRepeatCount++;
				if(leftRepeatCount >= 3)
				{
					leftPressed = true;
					leftRepeatCount = 0;
				}
			}

			if(rightRepeat)
			{
				rightRepeatCount++;
				if(rightRepeatCount >= 3)
				{
					rightPressed = true;
					rightRepeatCount = 0;
				}
			}
			
			// ///////////////////////////////////////
			// calculate next state
			// ///////////////////////////////////////
			if(!paused)
			{
				screens.layoutAll();
			}
			
			// ///////////////////////////////////////
			// refresh screen
			// ///////////////////////////////////////
			
			screens.paint(graphics);
			// Flushes only when a widget was redrawn.
			if(screens.hasDirty)
				flushGraphics();

			// ///////////////////////////////////////
			// wait and lock
			// ///////////////////////////////////////
			frameEndTime = System.currentTimeMillis();
			// Example: a 20 ms frame sleeps 30 ms, while a frame over 50 ms does not sleep, so the
			// loop then runs below 20 frames per second.
			frameDuration = frameEndTime - lastFrameTime;
			if(frameDuration < FRAME_TIME)
			{
				try
				{
					Thread.sleep(FRAME_TIME - frameDuration);
				}
				catch(java.lang.Exception e)
				{
				}
			}
		}
		
		// ///////////////////////
		// destroy midlet
		// ///////////////////////
		appScanner.destroyApp(false);
	}
	
	
	
	/**
	 * Per-frame timestamps in milliseconds, written only by run.
	 */
	public long lastFrameTime;
	public long frameEndTime;
	public long frameDuration;
	
	/**
	 * Takes effect at the next top of the loop; the current frame finishes first.
	 */
	public final void requestExit()
	{
		exitRequested = true;
	}
	
	/**
	 * Clears press and repeat flags but leaves the repeat counts, which every new press sets
	 * again.
	 */
	private void resetInputFlags()
	{
		leftPressed = rightPressed = upPressed = downPressed = activatePressed = softRightPressed = softLeftPressed = upRepeat = downRepeat = leftRepeat = rightRepeat=false;
	}
	
	/**
	 * Maps a key in four stages: game action, numeric keypad, raw soft-key codes, then the key
	 * name. getGameAction may throw for a code with no action, and the exception falls through to
	 * the later stages.
	 */
	public final void keyPressed(int keyCode)
	{
		try
		{
			switch(getGameAction(keyCode))
			{
			case Canvas.RIGHT:
				rightPressed = true;
				rightRepeat = true;
				rightRepeatCount = -5;
				return;
			case Canvas.DOWN:
				downPressed = true;
				downRepeat = true;
				downRepeatCount = -5;
				return;
			case Canvas.LEFT:
				leftPressed = true;
				leftRepeat = true;
				leftRepeatCount = -5;
				return;
			case Canvas.UP:
				upPressed = true;
				upRepeat = true;
				upRepeatCount = -5;
				return;
			case Canvas.FIRE:
				// FIRE counts as activate when the code is the device's fire key or 5, or any code
				// outside the listed set; the listed codes move on to the soft-key checks instead.
				if(keyCode == getKeyCode(Canvas.FIRE) || keyCode == KEY_NUM5)
				{
					activatePressed = true;
					return;
				}
				else if(keyCode != -6 && keyCode != -7 &&
						keyCode != -20 && keyCode != -21 &&
						keyCode != -22 && keyCode != -19)
				{
					activatePressed = true;
					return;
				}
				// soft keys reported as fire are handled below
				break;
			}
		}
		catch(java.lang.Exception e)
		{
		}
		
		switch(keyCode)
		{
		case KEY_NUM2:
			upPressed = true;
			upRepeat = true;
			upRepeatCount = -5;
			return;
		case KEY_NUM4:
			leftPressed = true;
			leftRepeat = true;
			leftRepeatCount = -5;
			return;
		case KEY_NUM6:
			rightPressed = true;
			rightRepeat = true;
			rightRepeatCount = -5;
			return;
		case KEY_NUM8:
			downPressed = true;
			downRepeat = true;
			downRepeatCount = -5;
			return;
		case KEY_NUM5:
			activatePressed = true;
			return;
		default:
			break;
		}

		// These raw codes are treated as the left soft key, and the next list as the right.
		if(     keyCode == -6
		   ||   keyCode == -21
		   ||   keyCode == -202
		   ||   keyCode == 57345
		   ||   keyCode == 268566528)
		{
			softLeftPressed = true;
		}
		else if(keyCode == -7 || keyCode == -22 || keyCode == -19 || keyCode == -203 || keyCode == 1769472 || keyCode == 57346)
		{
			softRightPressed = true;
		}
		else
		{
			// additional detection required
			try
			{
			// Example: a name such as "Soft 1" or "Left Soft" maps to the left soft key, and "Soft
			// 2" or "Right Soft" to the right; the left test runs first. getKeyName may throw for
			// an unknown code, which leaves both flags unchanged.
			String keyName = getKeyName(keyCode).toLowerCase();
			
			if(  (keyName.indexOf("soft") >= 0 && keyName.indexOf("1") >= 0)
				||(keyName.indexOf("left") >= 0 && keyName.indexOf("soft") >= 0))
			{
				softLeftPressed = true;
			}
			else if(  (keyName.indexOf("soft") >= 0 && keyName.indexOf("2") >= 0)
					||(keyName.indexOf("right") >= 0 && keyName.indexOf("soft") >= 0))
			{
				softRightPressed = true;
			}
			}
			catch(java.lang.Exception e)
			{
			}
		}
	}
	
	/**
	 * Only ends auto repeat; press flags are one-shot and cleared by run.
	 */
	public final void keyReleased(int keyCode)
	{
		try
		{
			switch(getGameAction(keyCode))
			{
			case Canvas.UP:
				upRepeat = false;
				return;
			case Canvas.RIGHT:
				rightRepeat = false;
				return;
			case Canvas.DOWN:
				downRepeat = false;
				return;
			case Canvas.LEFT:
				leftRepeat = false;
				return;
			}
		}
		catch(java.lang.Exception e)
		{
		}
		switch(keyCode)
		{
		case KEY_NUM8:
			downRepeat = false;
			return;
		case KEY_NUM6:
			rightRepeat = false;
			return;
		case KEY_NUM2:
			upRepeat = false;
			return;
		case KEY_NUM4:
			leftRepeat = false;
			return;
		}
	}
	
	/**
	 * Reads the stored language byte. When no store exists, openRecord returns null, the read
	 * throws and the result is false, which sends startup to the first-language scene.
	 */
	private boolean loadSettings()
	{
		// load record store
	    DataInputStream in;
	    in = openRecord("XRayScanner");
	    try
	    {
	      language = in.readByte();
	    }
	    catch (Exception ex)
	    {
	      try { in.close(); } catch (Exception e) {}
			return false;
	    }
	    finally
	    {
	      try { in.close(); } catch (Exception ex) {}
	    }
	    return true;
	}
	
	/**
	 * Writes the single language byte and replaces the whole store with it; a write failure
	 * returns without saving.
	 */
	private void saveSettings()
	{
	    // save record store
	    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	    DataOutputStream out;
	    out = new DataOutputStream(bytes);
	    try
	    {
	      out.writeByte(language);
	      out.close();
	    }
	    catch(Exception e)
	    {
	      try { out.close(); return; } catch (Exception ex) { return; } // give up
	    }
	    finally
	    {
	      try { out.close(); } catch (Exception ex) {}
	    }
	    saveRecord("XRayScanner", bytes.toByteArray());
	}
	
	/**
	 * Deleting the store first means the new store's only record gets id 1, the id openRecord
	 * reads. Failures are swallowed and leave no saved settings.
	 */
	private void saveRecord(String name, byte[] bytes)
	{
	    deleteRecord(name);
	    try
	    {
	      RecordStore rs;
	      rs = RecordStore.openRecordStore(name, true);
	      rs.addRecord(bytes, 0, bytes.length);
	      rs.closeRecordStore();
	    }
	    catch(Exception e)
	    {
	      // discard everything
	    }
	}
	
	private static void deleteRecord(String name)
	{
	    try
	    {
	      RecordStore.deleteRecordStore(name);
	    }
	    catch(Exception e)
	    {
	    }
	}
	
	/**
	 * Copies record 1 into memory and closes the store before returning, so the caller reads while
	 * the store is closed; returns null when the store is missing or unreadable.
	 */
	private static DataInputStream openRecord(String name)
	{
	    try
	    {
	      RecordStore rs;
	      rs = RecordStore.openRecordStore(name, false);
	      ByteArrayInputStream bis = new ByteArrayInputStream(rs.getRecord(1));
	      DataInputStream dis = new DataInputStream(bis);
	      rs.closeRecordStore();
	      return dis;
	    }
	    catch(Exception e)
	    {
	    }
	    return null;
	}

	/**
	 * Returns a value from 0 to range - 1. random exists only after loadAssets, and range must be
	 * positive.
	 */
	public static int randomInt(int range)
	{
		return random.nextInt(range);
	}

	/**
	 * Pointer callbacks only enqueue, with coordinates boxed as Integer[]{x, y}.
	 */
	public final void pointerPressed(int x, int y)
	{
		enqueueEvent(new Attribute(MSG_PEN_PRESSED, new Integer[]{
				new Integer(x), new Integer(y)}));
	}

	public final void pointerReleased(int x, int y)
	{
		enqueueEvent(new Attribute(MSG_PEN_RELEASED, new Integer[]{
				new Integer(x), new Integer(y)}));
	}

	public final void pointerDragged(int x, int y)
	{
		enqueueEvent(new Attribute(MSG_PEN_MOVED, new Integer[]{
				new Integer(x), new Integer(y)}));
	}
	
	/**
	 * Registers a resource name with an empty cache slot; the id is the row index, so the order of
	 * calls fixes the ids.
	 */
	private static short addImage(String resourceName)
	{
		short id = (short) imageTable.size();
		
		Object[] tableEntry = new Object[2];
		tableEntry[0] = resourceName;
		tableEntry[1] = null;
		
		imageTable.addElement(tableEntry);
		
		return id;
	}
	
	/**
	 * Loads from the jar root on first request and caches the Image until releaseSprites. Returns
	 * null for a bad id or a failed load; the slot then stays empty, so the next call tries again.
	 */
	public static Image getImage(int id)
	{
		try
		{
			Object[] tableEntry = (Object[]) imageTable.elementAt(id);
			if(tableEntry[1] == null)
			{
				tableEntry[1] = Image.createImage("/" + ((String) tableEntry[0]));
			}
			return (Image) tableEntry[1];
		}
		catch(Exception e){}
		
		return null;
	}
	
	private static short addSpriteSimple(int id)
	{
		return addSpriteEntry(id,0,0);
	}
	
	/**
	 * Row is {image id, frame width, frame height, cached sprite}; a width or height of 0 or less
	 * means one frame covering the whole image.
	 */
	private static short addSpriteEntry(int id,int frameWidth,int frameHeight)
	{
		short spriteId = (short) spriteTable.size();
		
		Object[] tableEntry = new Object[4];
		tableEntry[0] = new Short((short) id);
		tableEntry[1] = new Short((short) frameWidth);
		tableEntry[2] = new Short((short) frameHeight);
		tableEntry[3] = null; // receives the sprite
		
		spriteTable.addElement(tableEntry);
		
		return spriteId;
	}
	
	/**
	 * Builds the Sprite on first use from its image, cut into frames when a frame size is set.
	 * Every caller asking for one id gets the same Sprite object until releaseSprites, so a frame,
	 * transform or position set by one user stays on it for the next.
	 */
	public static Sprite getSprite(int id)
	{
		try
		{
			Object[] tableEntry = (Object[]) spriteTable.elementAt(id);
			if(tableEntry[3] == null)
			{
				short imageId = ((Short) tableEntry[0]).shortValue();
				short frameWidth = ((Short) tableEntry[1]).shortValue();
				short frameHeight = ((Short) tableEntry[2]).shortValue();
				Image image;
				if((image = getImage(imageId)) != null)
				{					
					if(frameWidth <= 0 || frameHeight <= 0)
						tableEntry[3] = new Sprite(image);
					else
						tableEntry[3] = new Sprite(image,frameWidth,frameHeight);
				}
			}
			return (Sprite) tableEntry[3];
		}
		catch(Exception e){}
		
		return null;
	}
	
	/**
	 * Row is {stored argument, cached renderer}; the id is the row index.
	 */
	private static short addTextRendererEntry(int id)
	{
		short rendererId = (short) textRendererTable.size();
		
		Object[] tableEntry = new Object[2];
		tableEntry[0] = new Short((short) id);
		tableEntry[1] = null; // receives the renderer
		
		textRendererTable.addElement(tableEntry);
		
		return rendererId;
	}
	
	/**
	 * Places a new size-13 TextRenderer in the row so that releaseSprites can release it later;
	 * returns null for an unknown id.
	 */
	public static TextRenderer getTextRenderer(int id)
	{
		try
		{
			Object[] tableEntry = (Object[]) textRendererTable.elementAt(id);
			tableEntry[1] = new TextRenderer(13);
			return (TextRenderer) tableEntry[1];
		}
		catch(Exception e){}
		
		return null;
	}
	
	/**
	 * Drops cached images and sprites and releases any renderer, then asks for garbage collection.
	 * It runs before each screen switch, so the getters reload, lazily, only what the new scene
	 * asks for.
	 */
	private static void releaseSprites()
	{
		for(int i=0;i < imageTable.size();i++)
		{
			Object[] tableEntry = (Object[]) imageTable.elementAt(i);
			tableEntry[1] = null;
		}
		
		for(int i=0;i < spriteTable.size();i++)
		{
			Object[] tableEntry = (Object[]) spriteTable.elementAt(i);
			tableEntry[3] = null;
		}
		
		for(int i=0;i < textRendererTable.size();i++)
		{
			Object[] tableEntry = (Object[]) textRendererTable.elementAt(i);
			if(tableEntry[1] != null)
			{
				TextRenderer renderer = (TextRenderer) tableEntry[1];
				renderer.release();
				tableEntry[1] = null;
			}
		}
		System.gc();
	}
}
