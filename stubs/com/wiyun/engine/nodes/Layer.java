package com.wiyun.engine.nodes;

/** Stand-in for the 2D engine's layer node; draws nothing. */
public class Layer extends Node
{
}
