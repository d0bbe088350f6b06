/*
 * Builds a language menu from a full-screen background, a title sprite, a footer logo, a list of
 * four language buttons, and OK and Back buttons. enter adds these widgets to MainCanvas.screens
 * and routes the keys to them. layout places them for the current screen size. release drops them
 * all. Each language item carries a MSG_MULTI attribute whose value is an array of two
 * sub-attributes: a language change with its byte code, then MSG_OPTIONS.
 */
package unnamed;

public final class MenuScreen extends Widget
	{
	public Box background;
	public Drawable titleSprite;
	public Drawable footerSprite;
	public MenuList tabs;
	public Button okButton;
	public Button backButton;

	public MenuScreen()
		{
		background = new Box(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight, 0);
		titleSprite = new Drawable( MainCanvas.getSprite( MainCanvas.background ) );
		tabs = new MenuList( ( byte ) 3 );

		// The bytes 0, 2, 5 and 6 go with MSG_SET_LANGUAGE as they stand, each followed by
		// MSG_OPTIONS in the same array.
		tabs.addItem(new Button(Localization.getString(Localization.ENGLISH)), new Attribute(MainCanvas.MSG_MULTI, new Attribute[]
		{
		new Attribute(MainCanvas.MSG_SET_LANGUAGE, new Byte(( byte ) 0)), new Attribute(MainCanvas.MSG_OPTIONS)
			}));
		tabs.addItem(new Button(Localization.getString(Localization.DEUTSCH)), new Attribute(MainCanvas.MSG_MULTI, new Attribute[]
		{
		new Attribute(MainCanvas.MSG_SET_LANGUAGE, new Byte(( byte ) 2)), new Attribute(MainCanvas.MSG_OPTIONS)
			}));


		tabs.addItem(new Button(Localization.getString(Localization.FRANCAIS)), new Attribute(MainCanvas.MSG_MULTI, new Attribute[]
		{
		new Attribute(MainCanvas.MSG_SET_LANGUAGE, new Byte(( byte ) 5)), new Attribute(MainCanvas.MSG_OPTIONS)
			}));
		tabs.addItem(new Button(Localization.getString(Localization.ESPANOL)), new Attribute(MainCanvas.MSG_MULTI, new Attribute[]
		{
		new Attribute(MainCanvas.MSG_SET_LANGUAGE, new Byte(( byte ) 6)), new Attribute(MainCanvas.MSG_OPTIONS)
			}));


		okButton = new Button( Localization.getString( Localization.OK ) );
		// OK has only a press command, while Back also has a command of MSG_OPTIONS, so it can
		// send a message of its own besides mirroring the soft-right key.
		okButton.pressCommand = new Attribute( MainCanvas.MSG_KEY_ACTIVATE );
		 backButton = new Button( Localization.getString( Localization.BACK ) );
		 backButton.command = new Attribute( MainCanvas.MSG_OPTIONS );
		 backButton.pressCommand = new Attribute( MainCanvas.MSG_KEY_SOFT_RIGHT );
		footerSprite = new Drawable( MainCanvas.getSprite( MainCanvas.logo ) );
		}

	public final void enter()
		{
		// WidgetManager paints its list from the front and tests presses from the back, so the
		// background is added first to lie underneath and the buttons last to sit on top and take
		// touches first.
		MainCanvas.screens.addWidget( background );
		MainCanvas.screens.addWidget( titleSprite );
		MainCanvas.screens.addWidget( footerSprite );
		MainCanvas.screens.addWidget( tabs );
		MainCanvas.screens.addWidget( okButton );
		MainCanvas.screens.addWidget( backButton );
		// Activate, soft-left, up and down all go to the language list and soft-right goes to
		// Back; leftHandler and rightHandler are not set here.
		MainCanvas.screens.activateHandler = tabs;
		MainCanvas.screens.softLeftHandler = tabs;
		MainCanvas.screens.upHandler = tabs;
		MainCanvas.screens.downHandler = tabs;
		MainCanvas.screens.softRightHandler = backButton;
		}

	public final void layout()
		{
		background.setWidth( MainCanvas.screenWidth );
		background.setHeight( MainCanvas.screenHeight );
		background.setPosition( 0, 0 );
		titleSprite.center();

		// With a 128x160 portrait screen and a 20-pixel button, the footer is hidden and the list
		// fills y 0 to 140, leaving the bottom row for both buttons.
		if ( MainCanvas.orientation == 0 && MainCanvas.screenHeight < 176 )
			{
			footerSprite.setVisible( false );
			tabs.setPosition( 0, 0 );
			tabs.setWidth( MainCanvas.screenWidth );
			tabs.setHeight( MainCanvas.screenHeight - okButton.height );
			okButton.setPosition( 0, MainCanvas.screenHeight - okButton.height );
			backButton.setPosition( MainCanvas.screenWidth - backButton.width, MainCanvas.screenHeight - backButton.height );
			}
		else
			{
			// For example, with a 320-pixel-high screen, a 40-pixel footer and a 20-pixel button,
			// the list runs from y 40 with height 260 under the centred footer.
			footerSprite.setVisible( true );
			footerSprite.setPosition( MainCanvas.centerX - footerSprite.width / 2, 0 );
			tabs.setPosition( 0, footerSprite.height );
			tabs.setWidth( MainCanvas.screenWidth );
			tabs.setHeight( MainCanvas.screenHeight - footerSprite.height - okButton.height );
			okButton.setPosition( 0, MainCanvas.screenHeight - okButton.height );
			backButton.setPosition( MainCanvas.screenWidth - backButton.width, MainCanvas.screenHeight - backButton.height );
			}
		}

	public final void release()
		{
		// After this, enter or layout would dereference null fields, so the screen cannot be shown
		// again without a new instance.
		this.background = null;
		this.titleSprite = null;
		this.footerSprite = null;
		this.tabs = null;
		this.okButton = null;
		this.backButton = null;
		}
	}
