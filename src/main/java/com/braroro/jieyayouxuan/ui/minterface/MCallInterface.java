/*
 * Single-method callback contract; an implementer reacts when OnCall is invoked with no arguments.
 */
package com.braroro.jieyayouxuan.ui.minterface;

public interface MCallInterface {
    void OnCall();
}
