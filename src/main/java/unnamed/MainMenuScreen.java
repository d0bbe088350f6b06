package unnamed;

/**
 * MainMenuScreen holds the game's main menu together with the background,
 * the logo, the banner and the footer.
 */
public final class MainMenuScreen extends Widget {
	
	// Constructor.
	public MainMenuScreen() {
		
		// background
		background = new Box(0, 0, Game.screenWidth, Game.screenHeight, 0);
		
		// game logo
		logo = new Drawable(Game.getSprite(Game.background));
		
		// menu
		menu = new MenuList((byte) 0);
		if (Game.moreGamesEnabled && Game.moreGames.size() != 0) {
			menu.addItem(new Button(Texts.getString(1)), new Attribute((short) 28));
		}
		menu.addItem(new Button(Texts.getString(2)), new Attribute((short) 36));
		menu.addItem(new Button(Texts.getString(3)), new Attribute((short) 32));
		menu.addItem(new Button(Texts.getString(4)), new Attribute((short) 37));
		menu.addItem(new Button(Texts.getString(5)), new Attribute((short) 35));
		menu.addItem(new Button(Texts.getString(6)), new Attribute((short) 23));
		
		// footer
		footer = new Button(Texts.getString(18));
		footer.pressCommand = new Attribute((short) 2);
		
		// banner
		banner = new Drawable(Game.getSprite(Game.logo));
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
		Game.screens.addWidget(background);
		Game.screens.addWidget(logo);
		Game.screens.addWidget(banner);
		Game.screens.addWidget(menu);
		Game.screens.addWidget(footer);
		
		// assign screen attributes
		Game.screens.header = menu;
		Game.screens.footer = menu;
		Game.screens.rightPanel = menu;
		Game.screens.topPanel = menu;
		Game.screens.bottomPanel = menu;
		Game.screens.overlay = menu;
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
		background.setWidth(Game.screenWidth);
		background.setHeight(Game.screenHeight);
		background.setPosition(0, 0);
		
		// game logo
		logo.center();
		
		// banner (orientation 0 is portrait)
		if (Game.orientation == 0) {
			if (Game.screenHeight >= 176) {
				banner.setPosition(Game.centerX - banner.width / 2, 0);
				menu.setPosition(0, banner.height);
				menu.setWidth(Game.screenWidth);
				menu.setHeight(Game.screenHeight - banner.height - footer.height);
			}
			else {
				banner.setVisible(false);
				menu.setPosition(0, 0);
				menu.setWidth(Game.screenWidth);
				menu.setHeight(Game.screenHeight - footer.height);
			}
		}
		else {
			banner.setPosition(Game.centerX - banner.width / 2, 0);
			menu.setPosition(0, banner.height);
			menu.setWidth(Game.screenWidth);
			menu.setHeight(Game.screenHeight - banner.height - footer.height);
		}
		
		// footer
		footer.setPosition(0, Game.screenHeight - footer.height);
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
