package unnamed;

public final class MainMenuScene extends Widget
{
    public Box backdrop;
    public Drawable titleSprite;
    public Drawable footerSprite;
    public MenuList menu;
    public Button playButton;
    public Button nextButton;

    public MainMenuScene()
    {
        backdrop = new Box(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight, 0);
        titleSprite = new Drawable(MainCanvas.getSprite(MainCanvas.background));
        menu = new MenuList((byte)2);
        menu.addItem(new Button(Localization.getString(Localization.LANGUAGE)), new Attribute(MainCanvas.MSG_LANGUAGE));
        playButton = new Button(Localization.getString(Localization.OK));
        playButton.pressCommand = new Attribute(MainCanvas.MSG_KEY_ACTIVATE);
        nextButton = new Button(Localization.getString(Localization.BACK));
        nextButton.command = new Attribute(MainCanvas.MSG_MENU);
        nextButton.pressCommand = new Attribute(MainCanvas.MSG_KEY_SOFT_RIGHT);
        footerSprite = new Drawable(MainCanvas.getSprite(MainCanvas.logo));
    }

    public final void enter()
    {
        MainCanvas.screens.addWidget(backdrop);
        MainCanvas.screens.addWidget(titleSprite);
        MainCanvas.screens.addWidget(footerSprite);
        MainCanvas.screens.addWidget(menu);
        MainCanvas.screens.addWidget(playButton);
        MainCanvas.screens.addWidget(nextButton);
        MainCanvas.screens.activateHandler = menu;
        MainCanvas.screens.softLeftHandler = menu;
        MainCanvas.screens.upHandler = menu;
        MainCanvas.screens.downHandler = menu;
        MainCanvas.screens.softRightHandler = nextButton;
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
            footerSprite.setVisible(false);
            menu.setPosition(0, 0);
            menu.setWidth(MainCanvas.screenWidth);
            menu.setHeight(MainCanvas.screenHeight - playButton.height);
            playButton.setPosition(0, MainCanvas.screenHeight - playButton.height);
            nextButton.setPosition(MainCanvas.screenWidth - nextButton.width, MainCanvas.screenHeight - nextButton.height);
        } else
        {
            footerSprite.setPosition(MainCanvas.centerX - footerSprite.width / 2, 0);
            menu.setPosition(0, footerSprite.height);
            menu.setWidth(MainCanvas.screenWidth);
            menu.setHeight(MainCanvas.screenHeight - footerSprite.height - playButton.height);
            playButton.setPosition(0, MainCanvas.screenHeight - playButton.height);
            nextButton.setPosition(MainCanvas.screenWidth - nextButton.width, MainCanvas.screenHeight - nextButton.height);
        }
    }

    public final void release()
    {
        backdrop = null;
        titleSprite = null;
        footerSprite = null;
        menu = null;
        playButton = null;
        nextButton = null;
    }
}
