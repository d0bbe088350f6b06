/*
 * Screen with a centred text label and two bottom buttons. The left button, labelled from
 * Localization.OK, carries MSG_EXIT; the right one, labelled from BACK, carries MSG_MENU. enter
 * gives the left button the activate and soft-left keys and the right button soft-right, and
 * layout places everything from the current screen size.
 */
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
        scoreLabel = new TextLabel(Localization.getString(Localization.QUIT));
        replayButton = new Button(Localization.getString(Localization.OK));
        menuButton = new Button(Localization.getString(Localization.BACK));
        replayButton.command = new Attribute(MainCanvas.MSG_EXIT);
        menuButton.command = new Attribute(MainCanvas.MSG_MENU);
        // Each button's press posts the soft-key message that enter assigns back to that same
        // button.
        replayButton.pressCommand = new Attribute(MainCanvas.MSG_KEY_SOFT_LEFT);
        menuButton.pressCommand = new Attribute(MainCanvas.MSG_KEY_SOFT_RIGHT);
    }

    public final void enter()
    {
        MainCanvas.screens.addWidget(backdrop);
        MainCanvas.screens.addWidget(titleSprite);
        MainCanvas.screens.addWidget(scoreLabel);
        MainCanvas.screens.addWidget(replayButton);
        MainCanvas.screens.addWidget(menuButton);
        MainCanvas.screens.activateHandler = replayButton;
        MainCanvas.screens.softLeftHandler = replayButton;
        MainCanvas.screens.softRightHandler = menuButton;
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
        // The label's middle sits at two thirds of the height, with the integer division done
        // first. For a height of 320 that is 106 * 2 = 212, minus half the label's height.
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
