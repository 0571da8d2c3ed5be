package com.wiyun.engine.types;

/** Stand-in for the 2D engine's size type (the engine isn't served by any registry). */
public class WYSize
{
    public float width;
    public float height;

    public WYSize(float width, float height)
    {
        this.width = width;
        this.height = height;
    }
}
