/*
 * Full-screen prompt with a help text and two soft-key buttons. The backdrop covers the screen;
 * its press posts MSG_KEY_ACTIVATE, and enter makes the backdrop the activate handler, while the
 * backdrop's own command is MSG_SCAN. The start button also carries MSG_SCAN, and the back button
 * carries MSG_BODYSEL. layout sizes everything from the current screen.
 */
package unnamed;

public final class HelpScene extends Widget
{
    public Box backdrop;
    public TextLabel helpText;
    public Button startButton;
    public Button backButton;

    public HelpScene()
    {
        backdrop = new Box(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight, 0);
        backdrop.command = new Attribute(MainCanvas.MSG_SCAN);
        // A tap on the backdrop posts the activate-key message rather than MSG_SCAN directly, and
        // enter points that key at this same backdrop.
        backdrop.pressCommand = new Attribute(MainCanvas.MSG_KEY_ACTIVATE);
        helpText = new TextLabel(Localization.getString(Localization.TEXT_TOUCH_TO_START));
        startButton = new Button(Localization.getString(Localization.TEXT_START));
        backButton = new Button(Localization.getString(Localization.BACK));
        startButton.command = new Attribute(MainCanvas.MSG_SCAN);
        backButton.command = new Attribute(MainCanvas.MSG_BODYSEL);
        startButton.pressCommand = new Attribute(MainCanvas.MSG_KEY_SOFT_LEFT);
        backButton.pressCommand = new Attribute(MainCanvas.MSG_KEY_SOFT_RIGHT);
    }

    public final void enter()
    {
        MainCanvas.screens.addWidget(backdrop);
        MainCanvas.screens.addWidget(helpText);
        MainCanvas.screens.addWidget(startButton);
        MainCanvas.screens.addWidget(backButton);
        MainCanvas.screens.activateHandler = backdrop;
        MainCanvas.screens.softLeftHandler = startButton;
        MainCanvas.screens.softRightHandler = backButton;
    }

    public final void layout()
    {
        backdrop.setWidth(MainCanvas.screenWidth);
        backdrop.setHeight(MainCanvas.screenHeight);
        backdrop.setPosition(0, 0);
        startButton.setPosition(0, MainCanvas.screenHeight - startButton.height);
        backButton.setPosition(MainCanvas.screenWidth - backButton.width, MainCanvas.screenHeight - backButton.height);
        // Leaves a 5-pixel margin on each side once centred, so on a 240-wide screen the text is
        // 230 wide.
        helpText.setWidth(MainCanvas.screenWidth - 10);
        helpText.center();
    }

    public final void release()
    {
        backdrop = null;
        helpText = null;
        startButton = null;
        backButton = null;
    }
}
