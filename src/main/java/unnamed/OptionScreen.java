package unnamed;

/**
 * OptionScreen shows a centered panel image with scroll buttons on its left
 * and right, a footer and a back button.
 */
public final class OptionScreen extends Widget {
	
	// Constructor.
	public OptionScreen() {
		
		// background
		background = new Box(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight, 0);
		
		// game logo
		logo = new Drawable(MainCanvas.getSprite(MainCanvas.background));
		
		// panel
		panel = new Drawable(MainCanvas.getImage(((Byte) ((Object[]) MainCanvas.moreGames.elementAt(MainCanvas.moreGamesIndex))[1]).byteValue()));
		
		// footer
		footer = new Button(Localization.getString(Localization.OK));
		footer.command = new Attribute(MainCanvas.MSG_MORE_URL);
		footer.pressCommand = new Attribute(MainCanvas.MSG_KEY_SOFT_LEFT);
		
		// back button
		backButton = new Button(Localization.getString(Localization.BACK));
		backButton.command = new Attribute(MainCanvas.MSG_MENU);
		backButton.pressCommand = new Attribute(MainCanvas.MSG_KEY_SOFT_RIGHT);
		
		// scroll buttons
		leftOption = new WalkingSprite(MainCanvas.getSprite(MainCanvas.scrollButtons), 0);
		// Both scroll buttons share the scrollButtons sprite with frames 0 and 1; each carries a
		// move message, a key-press message and a key-release message.
		leftOption.setDirection((byte) 1);
		leftOption.command = new Attribute(MainCanvas.MSG_MORE_PREV);
		leftOption.pressCommand = new Attribute(MainCanvas.MSG_KEY_LEFT);
		leftOption.selectCommand = new Attribute(MainCanvas.MSG_KEY_LEFT_RELEASED);
		rightOption = new WalkingSprite(MainCanvas.getSprite(MainCanvas.scrollButtons), 1);
		rightOption.setDirection((byte) 2);
		rightOption.command = new Attribute(MainCanvas.MSG_MORE_NEXT);
		rightOption.pressCommand = new Attribute(MainCanvas.MSG_KEY_RIGHT);
		rightOption.selectCommand = new Attribute(MainCanvas.MSG_KEY_RIGHT_RELEASED);
	}
	
	/** The background object */
	public Box background;
	
	/** The game logo object */
	public Drawable logo;
	
	/** The options panel */
	public Drawable panel;
	
	/** The footer object */
	public Button footer;
	
	/** The back object */
	public Button backButton;
	
	/** The left scroll object */
	public WalkingSprite leftOption;
	
	/** The right scroll object */
	public WalkingSprite rightOption;
	
	/**
	 * Runs upon entering the screen 
	 * @see Widget#enter()
	 */
	public void enter() {
		
		// add everything to the screen
		MainCanvas.screens.addWidget(background);
		MainCanvas.screens.addWidget(logo);
		MainCanvas.screens.addWidget(panel);
		MainCanvas.screens.addWidget(leftOption);
		MainCanvas.screens.addWidget(rightOption);
		MainCanvas.screens.addWidget(footer);
		MainCanvas.screens.addWidget(backButton);
		
		// assign screen attributes
		MainCanvas.screens.activateHandler = footer;
		MainCanvas.screens.softLeftHandler = footer;
		MainCanvas.screens.leftHandler = leftOption;
		MainCanvas.screens.rightHandler = rightOption;
		MainCanvas.screens.softRightHandler = backButton;
	}
	
	/**
	 * Layout parameters for the objects.
	 */
	public void layout() {
		
		// background
		background.setWidth(MainCanvas.screenWidth);
		background.setHeight(MainCanvas.screenHeight);
		background.setPosition(0, 0);
		
		// game logo
		logo.center();
		
		// panel
		panel.center();
		
		// scroll buttons
		leftOption.setPosition(panel.x / 2 - leftOption.width / 2, panel.y + panel.height / 2 - leftOption.height / 2);
		// Each scroll button is centred in the margin beside the panel. Example: screen 240, panel
		// 160 wide at x=40, buttons 20 wide gives left at 10 and right at 40+160+20-10=210. The
		// right side reuses the left margin, which holds because the panel is centred.
		rightOption.setPosition(panel.x + panel.width + panel.x / 2 - rightOption.width / 2, leftOption.y);
		// Keeps both buttons on screen when a margin is narrower than a button.
		if (leftOption.x < 0) leftOption.setPosition(0, leftOption.y);
		if (rightOption.x + rightOption.width > MainCanvas.screenWidth) rightOption.setPosition(MainCanvas.screenWidth - rightOption.width, rightOption.y);
		
		// footer
		footer.setPosition(0, MainCanvas.screenHeight - footer.height);
		
		// back button
		backButton.setPosition(MainCanvas.screenWidth - backButton.width, MainCanvas.screenHeight - backButton.height);
	}
	
	/**
	 * Run on deletion of this object
	 * @see Widget#release()
	 */
	public void release() {
		// Only drops the references to the parts.
		background = null;
		logo = null;
		footer = null;
		backButton = null;
		leftOption = null;
		rightOption = null;
		panel = null;
	}
}
