package unnamed;

/**
 * MainMenuScreen holds the game's main menu together with the background,
 * the logo, the banner and the footer.
 */
public final class MainMenuScreen extends Widget {
	
	// Constructor.
	public MainMenuScreen() {
		
		// background
		background = new Box(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight, 0);
		
		// game logo
		logo = new Drawable(MainCanvas.getSprite(MainCanvas.background));
		
		// menu
		menu = new MenuList((byte) 0);
		// The more-games entry is added only when the property is on and the list has entries, and
		// then it comes ahead of Start.
		if (MainCanvas.propertyEnabled && MainCanvas.moreGames.size() != 0) {
			menu.addItem(new Button(Localization.getString(Localization.MOREGAMES)), new Attribute(MainCanvas.MSG_MORE_GAMES));
		}
		menu.addItem(new Button(Localization.getString(Localization.START)), new Attribute(MainCanvas.MSG_BODYSEL));
		menu.addItem(new Button(Localization.getString(Localization.OPTIONS)), new Attribute(MainCanvas.MSG_OPTIONS));
		menu.addItem(new Button(Localization.getString(Localization.HELP)), new Attribute(MainCanvas.MSG_HELP));
		menu.addItem(new Button(Localization.getString(Localization.ABOUT)), new Attribute(MainCanvas.MSG_ABOUT));
		menu.addItem(new Button(Localization.getString(Localization.EXIT)), new Attribute(MainCanvas.MSG_QUIT));
		
		// footer
		footer = new Button(Localization.getString(Localization.OK));
		// Pressing the footer posts the same message as the activate key.
		footer.pressCommand = new Attribute(MainCanvas.MSG_KEY_ACTIVATE);
		
		// banner
		banner = new Drawable(MainCanvas.getSprite(MainCanvas.logo));
	}
	
	/** The background object */
	public Box background;
	
	/** The game logo object */
	public Drawable logo;
	
	/** The main menu list */
	public MenuList menu;
	
	/** The banner object */
	public Drawable banner;
	
	/** The footer object */
	public Button footer;
	
	/**
	 * Runs upon entering the screen 
	 * @see Widget#enter()
	 */
	public void enter() {
		
		// add everything to the screen
		MainCanvas.screens.addWidget(background);
		MainCanvas.screens.addWidget(logo);
		MainCanvas.screens.addWidget(banner);
		MainCanvas.screens.addWidget(menu);
		MainCanvas.screens.addWidget(footer);
		
		// assign screen attributes
		MainCanvas.screens.activateHandler = menu;
		// The menu takes every navigation key; soft-right gets no handler on this screen.
		MainCanvas.screens.softLeftHandler = menu;
		MainCanvas.screens.upHandler = menu;
		MainCanvas.screens.downHandler = menu;
		MainCanvas.screens.leftHandler = menu;
		MainCanvas.screens.rightHandler = menu;
	}
	
	/**
	 * Layout parameters for the objects.
	 * The background fills the screen and the logo is centered. The banner sits
	 * centered at the top with the menu below it and the footer at the bottom.
	 * In portrait mode on screens lower than 176 pixels the banner is hidden and
	 * the menu starts at the top.
	 */
	public void layout() {
		
		// background
		background.setWidth(MainCanvas.screenWidth);
		// Sizes are read again on each layout so the screen follows the current dimensions.
		background.setHeight(MainCanvas.screenHeight);
		background.setPosition(0, 0);
		
		// game logo
		logo.center();
		
		// banner (orientation 0 is portrait)
		if (MainCanvas.orientation == 0) {
			// Portrait screens at least 176 high keep the banner, and the menu fills the gap
			// between banner and footer, e.g. 208 high with a 48 banner and 24 footer gives a 136
			// high menu at y=48.
			if (MainCanvas.screenHeight >= 176) {
				banner.setVisible(true);
				banner.setPosition(MainCanvas.centerX - banner.width / 2, 0);
				menu.setPosition(0, banner.height);
				menu.setWidth(MainCanvas.screenWidth);
				menu.setHeight(MainCanvas.screenHeight - banner.height - footer.height);
			}
			else {
				// With the banner hidden the menu starts at the top and takes its space.
				banner.setVisible(false);
				menu.setPosition(0, 0);
				menu.setWidth(MainCanvas.screenWidth);
				menu.setHeight(MainCanvas.screenHeight - footer.height);
			}
		}
		else {
			// Landscape always shows the banner, whatever the height.
			banner.setVisible(true);
			banner.setPosition(MainCanvas.centerX - banner.width / 2, 0);
			menu.setPosition(0, banner.height);
			menu.setWidth(MainCanvas.screenWidth);
			menu.setHeight(MainCanvas.screenHeight - banner.height - footer.height);
		}
		
		// footer
		footer.setPosition(0, MainCanvas.screenHeight - footer.height);
	}
	
	/**
	 * Run on deletion of this object
	 * @see Widget#release()
	 */
	public void release() {
		background = null;
		logo = null;
		banner = null;
		menu = null;
		footer = null;
	}
}
