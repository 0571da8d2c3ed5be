package com.wiyun.engine.nodes;

/** Stand-in for the 2D engine's image node, made from a drawable resource id; draws nothing. */
public class Sprite extends Node
{
    public static Sprite make(int resId)
    {
        return new Sprite();
    }
}
