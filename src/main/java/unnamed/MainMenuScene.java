/*
 * Builds a menu screen with one Language entry that posts MSG_LANGUAGE, plus an OK button and a
 * back button, over the shared background. The constructor creates the widgets, enter adds them
 * and assigns key handlers, layout positions them from the current screen size, and release drops
 * them. The menu gets the activate, soft-left, up and down slots; no left or right handler is set,
 * and soft-right goes to the back button.
 */
package unnamed;

public final class MainMenuScene extends Widget
{
    public Box backdrop;
    public Drawable titleSprite;
    public Drawable footerSprite;
    public MenuList menu;
    public Button okButton;
    public Button backButton;

    public MainMenuScene()
    {
        backdrop = new Box(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight, 0);
        titleSprite = new Drawable(MainCanvas.getSprite(MainCanvas.background));
        // Id 2 stores this menu's selection under "menu.2.index", separate from the language
        // picker's id 1.
        menu = new MenuList((byte)2);
        menu.addItem(new Button(Localization.getString(Localization.LANGUAGE)), new Attribute(MainCanvas.MSG_LANGUAGE));
        okButton = new Button(Localization.getString(Localization.OK));
        okButton.pressCommand = new Attribute(MainCanvas.MSG_KEY_ACTIVATE);
        backButton = new Button(Localization.getString(Localization.BACK));
        backButton.command = new Attribute(MainCanvas.MSG_MENU);
        // Back's own command is MSG_MENU. Its press posts the soft-right key message, which enter
        // routes to this same button.
        backButton.pressCommand = new Attribute(MainCanvas.MSG_KEY_SOFT_RIGHT);
        footerSprite = new Drawable(MainCanvas.getSprite(MainCanvas.logo));
    }

    public final void enter()
    {
        MainCanvas.screens.addWidget(backdrop);
        MainCanvas.screens.addWidget(titleSprite);
        MainCanvas.screens.addWidget(footerSprite);
        MainCanvas.screens.addWidget(menu);
        MainCanvas.screens.addWidget(okButton);
        MainCanvas.screens.addWidget(backButton);
        MainCanvas.screens.activateHandler = menu;
        MainCanvas.screens.softLeftHandler = menu;
        MainCanvas.screens.upHandler = menu;
        MainCanvas.screens.downHandler = menu;
        MainCanvas.screens.softRightHandler = backButton;
    }

    public final void layout()
    {
        backdrop.setWidth(MainCanvas.screenWidth);
        backdrop.setHeight(MainCanvas.screenHeight);
        backdrop.setPosition(0, 0);
        titleSprite.center();
        // on small portrait screens the logo is hidden to make room for the menu
        if(MainCanvas.orientation == 0 && MainCanvas.screenHeight < 176)
        {
            // Example: a screen 160 high with a 20-high OK button gives a menu from y 0 that is
            // 140 high, with OK and back at the two bottom corners.
            footerSprite.setVisible(false);
            menu.setPosition(0, 0);
            menu.setWidth(MainCanvas.screenWidth);
            menu.setHeight(MainCanvas.screenHeight - okButton.height);
            okButton.setPosition(0, MainCanvas.screenHeight - okButton.height);
            backButton.setPosition(MainCanvas.screenWidth - backButton.width, MainCanvas.screenHeight - backButton.height);
        } else
        {
            footerSprite.setVisible(true);
            footerSprite.setPosition(MainCanvas.centerX - footerSprite.width / 2, 0);
            menu.setPosition(0, footerSprite.height);
            menu.setWidth(MainCanvas.screenWidth);
            // The menu fills the space between the top sprite and the bottom row; only
            // okButton.height is subtracted.
            menu.setHeight(MainCanvas.screenHeight - footerSprite.height - okButton.height);
            okButton.setPosition(0, MainCanvas.screenHeight - okButton.height);
            backButton.setPosition(MainCanvas.screenWidth - backButton.width, MainCanvas.screenHeight - backButton.height);
        }
    }

    public final void release()
    {
        backdrop = null;
        titleSprite = null;
        footerSprite = null;
        menu = null;
        okButton = null;
        backButton = null;
    }
}
