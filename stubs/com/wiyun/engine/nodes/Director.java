package com.wiyun.engine.nodes;

import android.content.Context;

import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the 2D engine's Director (the engine isn't served by any registry): it keeps the
 * running scene, the window size and the context, and reports its lifecycle to its listeners once
 * per change of state. It draws nothing and has no GL thread: WYGLSurfaceView reports the surface.
 */
public class Director
{
    public interface IDirectorLifecycleListener
    {
        void onSurfaceCreated();

        void onSurfaceChanged(int w, int h);

        void onSurfaceDestroyed();

        void onDirectorPaused();

        void onDirectorResumed();

        void onDirectorEnded();

        void onDirectorScreenCaptured(String filepath);
    }

    private static Director instance;

    private final List<IDirectorLifecycleListener> listeners = new ArrayList<IDirectorLifecycleListener>();
    private Context context;
    private WYSize windowSize = new WYSize(0, 0);
    private Scene runningScene;
    private boolean paused;

    public static Director getInstance()
    {
        if (instance == null)
            instance = new Director();
        return instance;
    }

    public void addLifecycleListener(IDirectorLifecycleListener listener)
    {
        listeners.add(listener);
    }

    public void pause()
    {
        if (paused)
            return;
        paused = true;
        for (IDirectorLifecycleListener l : listeners)
            l.onDirectorPaused();
    }

    public void resume()
    {
        if (!paused)
            return;
        paused = false;
        for (IDirectorLifecycleListener l : listeners)
            l.onDirectorResumed();
    }

    /** Ends the engine: the listeners hear onDirectorEnded, and the next getInstance() is a new Director. */
    public void end()
    {
        instance = null;
        for (IDirectorLifecycleListener l : listeners)
            l.onDirectorEnded();
    }

    public void runWithScene(Scene scene)
    {
        runningScene = scene;
    }

    public Scene getRunningScene()
    {
        return runningScene;
    }

    public WYSize getWindowSize()
    {
        return windowSize;
    }

    public Context getContext()
    {
        return context;
    }

    public void setContext(Context context)
    {
        this.context = context;
    }

    /** The GL surface got its size, as the engine's GL thread reports it. */
    public void surfaceChanged(int w, int h)
    {
        windowSize = new WYSize(w, h);
        for (IDirectorLifecycleListener l : listeners)
        {
            l.onSurfaceCreated();
            l.onSurfaceChanged(w, h);
        }
    }
}
