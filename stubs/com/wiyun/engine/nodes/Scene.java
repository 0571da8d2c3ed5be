package com.wiyun.engine.nodes;

/** Stand-in for the 2D engine's scene, the root node the Director runs; draws nothing. */
public class Scene extends Node
{
}
