/*
 * One of two timed logo screens, chosen by id. Id 0 has a filled background, a centred logo and a
 * URL sprite on a white bar at the bottom; id 1 has only a logo on white. Every widget gets the
 * caller's command as both its command and its press command, so a tap and the keys that enter
 * routes to the logo all lead to that one command. tick posts MSG_KEY_ACTIVATE once more than 3.5
 * s have passed since enter.
 */
package unnamed;

public final class IntroScene extends Widget
{
    public Drawable logoSprite;
    public Drawable footerSprite;
    public Box background;
    public Box footerBar;
    public long startTime;

    public IntroScene(byte id, Attribute command)
    {
        switch(id)
        {
        case 0:
            logoSprite = new Drawable(MainCanvas.getSprite(MainCanvas.publisherLogo));
            footerSprite = new Drawable(MainCanvas.getSprite(MainCanvas.publisherUrlLogo));
            background = new Box(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight, 0xfe802b);
            // The bar is 10 pixels taller than the URL sprite and sits flush with the bottom. A
            // 20-high sprite on a 320-high screen gives a bar from y 290 to 320.
            footerBar = new Box(0, (MainCanvas.screenHeight - footerSprite.height) - 10, MainCanvas.screenWidth, footerSprite.height + 10, 0xffffff);
            logoSprite.command = command;
            footerSprite.command = command;
            background.command = command;
            footerBar.command = command;
            logoSprite.pressCommand = command;
            footerSprite.pressCommand = command;
            background.pressCommand = command;
            footerBar.pressCommand = command;
            break;

        case 1:
            logoSprite = new Drawable(MainCanvas.getSprite(MainCanvas.partnerLogo));
            background = new Box(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight, 0xffffff);
            logoSprite.command = command;
            background.command = command;
            logoSprite.pressCommand = command;
            background.pressCommand = command;
            break;
        }
    }

    public final void enter()
    {
        MainCanvas.screens.addWidget(background);
        MainCanvas.screens.addWidget(footerBar);
        MainCanvas.screens.addWidget(logoSprite);
        MainCanvas.screens.addWidget(footerSprite);
        MainCanvas.screens.activateHandler = logoSprite;
        MainCanvas.screens.softLeftHandler = logoSprite;
        MainCanvas.screens.softRightHandler = logoSprite;
        startTime = System.currentTimeMillis();
    }

    public final void layout()
    {
        background.setWidth(MainCanvas.screenWidth);
        background.setHeight(MainCanvas.screenHeight);
        logoSprite.center();
        // Only id 0 creates the bar and the URL sprite, so for id 1 both are null and this block
        // is skipped.
        if(footerBar != null && footerSprite != null)
        {
            footerBar.setWidth(MainCanvas.screenWidth);
            footerBar.setHeight(footerSprite.height + 10);
            footerBar.setPosition(0, (MainCanvas.screenHeight - footerSprite.height) - 10);
            footerSprite.centerOn(footerBar);
        }
    }

    // leaves the intro screen automatically after a while
    public final void tick()
    {
        // The check runs on every call, so the message is queued again on each tick until the
        // scene is replaced.
        if(System.currentTimeMillis() - startTime > 3500L)
            MainCanvas.enqueueEvent(new Attribute(MainCanvas.MSG_KEY_ACTIVATE));
    }

    public final void release()
    {
        logoSprite = null;
        footerSprite = null;
        background = null;
        footerBar = null;
    }
}
