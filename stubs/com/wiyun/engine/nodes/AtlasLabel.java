package com.wiyun.engine.nodes;

/** Stand-in for the 2D engine's number label; it keeps its text and draws nothing. */
public class AtlasLabel extends Node
{
    private String text;

    public static AtlasLabel make(String text)
    {
        AtlasLabel label = new AtlasLabel();
        label.text = text;
        return label;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public String getText()
    {
        return text;
    }
}
