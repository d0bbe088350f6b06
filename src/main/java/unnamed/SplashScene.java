/*
 * Timed splash screen that is itself the input target. It takes the screen's size, holds the
 * caller's command as both its command and its press command, and enter makes it the handler for
 * activate and both soft keys. Its four sprites are only drawn. tick posts MSG_KEY_ACTIVATE once
 * more than 4.5 s have passed since enter.
 */
package unnamed;

public final class SplashScene extends Widget
{
    public Box backdrop;
    public Drawable titleSprite;
    public Drawable footerSprite;
    public Drawable bannerSprite;
    public long startTime;

    public SplashScene(Attribute command)
    {
        // With full-screen bounds, a repaint of this widget invalidates the whole screen.
        width = MainCanvas.screenWidth;
        height = MainCanvas.screenHeight;
        backdrop = new Box(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight, 0);
        titleSprite = new Drawable(MainCanvas.getSprite(MainCanvas.background));
        footerSprite = new Drawable(MainCanvas.getSprite(MainCanvas.logo));
        bannerSprite = new Drawable(MainCanvas.getSprite(MainCanvas.splashHand));
        this.command = command;
        pressCommand = command;
    }

    public final void enter()
    {
        MainCanvas.screens.addWidget(backdrop);
        MainCanvas.screens.addWidget(titleSprite);
        MainCanvas.screens.addWidget(bannerSprite);
        MainCanvas.screens.addWidget(footerSprite);
        MainCanvas.screens.activateHandler = this;
        MainCanvas.screens.softLeftHandler = this;
        MainCanvas.screens.softRightHandler = this;
        startTime = System.currentTimeMillis();
    }

    public final void layout()
    {
        width = MainCanvas.screenWidth;
        height = MainCanvas.screenHeight;
        backdrop.setPosition(0, 0);
        backdrop.setWidth(MainCanvas.screenWidth);
        backdrop.setHeight(MainCanvas.screenHeight);
        titleSprite.center();
        bannerSprite.center();
        footerSprite.setPosition(MainCanvas.centerX - footerSprite.width / 2, 0);
    }

    // leaves the splash screen automatically after a while
    public final void tick()
    {
        // Queued again on every call once the time has passed, until the scene is replaced.
        if(System.currentTimeMillis() - startTime > 4500L)
            MainCanvas.enqueueEvent(new Attribute(MainCanvas.MSG_KEY_ACTIVATE));
    }

    public final void release()
    {
        footerSprite = null;
        bannerSprite = null;
        backdrop = null;
        titleSprite = null;
    }
}
