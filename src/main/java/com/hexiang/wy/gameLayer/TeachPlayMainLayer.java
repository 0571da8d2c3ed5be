/*
 * Adds only the static isGameWudimode flag, which the monster test expects, like timeWudi, to keep
 * the barrier from being struck.
 */
package com.hexiang.wy.gameLayer;

//教程关卡
public class TeachPlayMainLayer extends PlayMainLayer
{
    public static boolean isGameWudimode = false;   //教程中我方无敌
}
