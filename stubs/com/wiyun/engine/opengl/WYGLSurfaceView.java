package com.wiyun.engine.opengl;

import android.content.Context;
import android.view.SurfaceView;

import com.wiyun.engine.nodes.Director;

/**
 * Stand-in for the 2D engine's GL view (the engine isn't served by any registry): it draws nothing;
 * it gives the Director its context, and when it gets its size the Director reports the surface.
 */
public class WYGLSurfaceView extends SurfaceView
{
    public WYGLSurfaceView(Context context)
    {
        super(context);
        Director.getInstance().setContext(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        Director.getInstance().surfaceChanged(w, h);
    }
}
