/*
 * Shows a PagedList built from the TEXT_HELP_INTERACT string, centred horizontally over the shared
 * background, with a back button in the bottom-right corner. Only three keys are routed: left and
 * right go to the list, and soft-right goes to the back button, whose command is MSG_MENU.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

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
        backButton = new Button(Localization.getString(Localization.BACK));
        menu = new PagedList(Localization.getString(Localization.TEXT_HELP_INTERACT), Graphics.HCENTER, Localization.HELP);
        backButton.command = new Attribute(MainCanvas.MSG_MENU);
        // The press posts the soft-right key message, and enter routes that key to this same
        // button.
        backButton.pressCommand = new Attribute(MainCanvas.MSG_KEY_SOFT_RIGHT);
    }

    public final void enter()
    {
        MainCanvas.screens.addWidget(backdrop);
        MainCanvas.screens.addWidget(titleSprite);
        MainCanvas.screens.addWidget(menu);
        MainCanvas.screens.addWidget(backButton);
        MainCanvas.screens.leftHandler = menu;
        MainCanvas.screens.rightHandler = menu;
        MainCanvas.screens.softRightHandler = backButton;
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
