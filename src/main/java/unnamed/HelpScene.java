package unnamed;

public final class HelpScene extends Widget
{
    public Box backdrop;
    public TextLabel helpText;
    public Button backButton;
    public Button nextButton;

    public HelpScene()
    {
        backdrop = new Box(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight, 0);
        backdrop.command = new Attribute(MainCanvas.MSG_SCAN);
        backdrop.pressCommand = new Attribute(MainCanvas.MSG_KEY_ACTIVATE);
        helpText = new TextLabel(Localization.getString(Localization.TEXT_TOUCH_TO_START));
        backButton = new Button(Localization.getString(Localization.TEXT_EXIT));
        nextButton = new Button(Localization.getString(Localization.BACK));
        backButton.command = new Attribute(MainCanvas.MSG_SCAN);
        nextButton.command = new Attribute(MainCanvas.MSG_BODYSEL);
        backButton.pressCommand = new Attribute(MainCanvas.MSG_KEY_SOFT_LEFT);
        nextButton.pressCommand = new Attribute(MainCanvas.MSG_KEY_SOFT_RIGHT);
    }

    public final void enter()
    {
        MainCanvas.screens.addWidget(backdrop);
        MainCanvas.screens.addWidget(helpText);
        MainCanvas.screens.addWidget(backButton);
        MainCanvas.screens.addWidget(nextButton);
        MainCanvas.screens.activateHandler = backdrop;
        MainCanvas.screens.softLeftHandler = backButton;
        MainCanvas.screens.softRightHandler = nextButton;
    }

    public final void layout()
    {
        backdrop.setWidth(MainCanvas.screenWidth);
        backdrop.setHeight(MainCanvas.screenHeight);
        backdrop.setPosition(0, 0);
        backButton.setPosition(0, MainCanvas.screenHeight - backButton.height);
        nextButton.setPosition(MainCanvas.screenWidth - nextButton.width, MainCanvas.screenHeight - nextButton.height);
        helpText.setWidth(MainCanvas.screenWidth - 10);
        helpText.center();
    }

    public final void release()
    {
        backdrop = null;
        helpText = null;
        backButton = null;
        nextButton = null;
    }
}
