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
        backdrop.command = new Attribute((short)38);
        backdrop.pressCommand = new Attribute((short)2);
        helpText = new TextLabel(Localization.getString(28));
        backButton = new Button(Localization.getString(20));
        nextButton = new Button(Localization.getString(19));
        backButton.command = new Attribute((short)38);
        nextButton.command = new Attribute((short)36);
        backButton.pressCommand = new Attribute((short)7);
        nextButton.pressCommand = new Attribute((short)8);
    }

    public final void enter()
    {
        MainCanvas.screens.addWidget(backdrop);
        MainCanvas.screens.addWidget(helpText);
        MainCanvas.screens.addWidget(backButton);
        MainCanvas.screens.addWidget(nextButton);
        MainCanvas.screens.header = backdrop;
        MainCanvas.screens.footer = backButton;
        MainCanvas.screens.leftPanel = nextButton;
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
