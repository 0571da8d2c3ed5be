package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the 2D engine's scene-graph node (the engine isn't served by any registry):
 * it keeps position, scale, visibility and children, and draws nothing.
 */
public class Node
{
    protected float x, y, width, height;
    protected float scaleX = 1, scaleY = 1;
    protected boolean visible = true;
    protected final List<Node> children = new ArrayList<Node>();

    public void addChild(Node child)
    {
        children.add(child);
    }

    public void setPosition(float x, float y)
    {
        this.x = x;
        this.y = y;
    }

    public float getPositionX()
    {
        return x;
    }

    public float getPositionY()
    {
        return y;
    }

    public float getWidth()
    {
        return width;
    }

    public float getHeight()
    {
        return height;
    }

    public void setScaleX(float scaleX)
    {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY)
    {
        this.scaleY = scaleY;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }
}
