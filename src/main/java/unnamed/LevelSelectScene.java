package unnamed;

public final class LevelSelectScene extends Widget
{
    public Box backdrop;
    public Drawable titleSprite;
    public Button backButton;
    public PagedList menu;

    public LevelSelectScene()
    {
        backdrop = new Box(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight, 0);
        titleSprite = new Drawable(MainCanvas.getSprite(MainCanvas.background));
        backButton = new Button(Localization.getString(19));
        menu = new PagedList(Localization.getString(21), 1, 4);
        backButton.command = new Attribute((short)22);
        backButton.pressCommand = new Attribute((short)8);
    }

    public final void enter()
    {
        MainCanvas.screens.addWidget(backdrop);
        MainCanvas.screens.addWidget(titleSprite);
        MainCanvas.screens.addWidget(menu);
        MainCanvas.screens.addWidget(backButton);
        MainCanvas.screens.bottomPanel = menu;
        MainCanvas.screens.overlay = menu;
        MainCanvas.screens.leftPanel = backButton;
    }

    public final void layout()
    {
        backdrop.setWidth(MainCanvas.screenWidth);
        backdrop.setHeight(MainCanvas.screenHeight);
        backdrop.setPosition(0, 0);
        titleSprite.center();
        backButton.setPosition(MainCanvas.screenWidth - backButton.width, MainCanvas.screenHeight - backButton.height);
    }

    public final void release()
    {
        backdrop = null;
        titleSprite = null;
        backButton = null;
        menu = null;
    }
}
