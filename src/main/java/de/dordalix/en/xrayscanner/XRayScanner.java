/*
 * MIDlet entry point that builds one MainCanvas up front and forwards lifecycle calls to it: start
 * shows the canvas and posts a resume, pause posts a pause, and destroy requests an exit before
 * calling notifyDestroyed.
 */
package de.dordalix.en.xrayscanner;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.MainCanvas;

public class XRayScanner extends MIDlet
{
    public MainCanvas scene;

    public XRayScanner()
    {
        scene = new MainCanvas(this);
    }

    public final void startApp()
    {
        Display.getDisplay(this).setCurrent(scene);
        MainCanvas.postResume();
    }

    public final void pauseApp()
    {
        MainCanvas.postPause();
    }

    public final void destroyApp(boolean unconditional)
    {
        if(scene != null)
            scene.requestExit();
        notifyDestroyed();
    }
}
