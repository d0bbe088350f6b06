package unnamed;

public final class ResultScene extends Widget
{
    public Box backdrop;
    public Drawable titleSprite;
    public TextLabel scoreLabel;
    public Button replayButton;
    public Button menuButton;

    public ResultScene()
    {
        backdrop = new Box(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight, 0);
        titleSprite = new Drawable(MainCanvas.getSprite(MainCanvas.background));
        scoreLabel = new TextLabel(Localization.getString(0));
        replayButton = new Button(Localization.getString(18));
        menuButton = new Button(Localization.getString(19));
        replayButton.command = new Attribute((short)24);
        menuButton.command = new Attribute((short)22);
        replayButton.pressCommand = new Attribute((short)7);
        menuButton.pressCommand = new Attribute((short)8);
    }

    public final void enter()
    {
        MainCanvas.screens.addWidget(backdrop);
        MainCanvas.screens.addWidget(titleSprite);
        MainCanvas.screens.addWidget(scoreLabel);
        MainCanvas.screens.addWidget(replayButton);
        MainCanvas.screens.addWidget(menuButton);
        MainCanvas.screens.header = replayButton;
        MainCanvas.screens.footer = replayButton;
        MainCanvas.screens.leftPanel = menuButton;
    }

    public final void layout()
    {
        backdrop.setWidth(MainCanvas.screenWidth);
        backdrop.setHeight(MainCanvas.screenHeight);
        backdrop.setPosition(0, 0);
        titleSprite.center();
        replayButton.setPosition(0, MainCanvas.screenHeight - replayButton.height);
        menuButton.setPosition(MainCanvas.screenWidth - menuButton.width, MainCanvas.screenHeight - menuButton.height);
        scoreLabel.setWidth(MainCanvas.screenWidth - 10);
        scoreLabel.setPosition(MainCanvas.centerX - scoreLabel.width / 2, (MainCanvas.screenHeight / 3) * 2 - scoreLabel.height / 2);
    }

    public final void release()
    {
        backdrop = null;
        titleSprite = null;
        scoreLabel = null;
        replayButton = null;
        menuButton = null;
    }
}
