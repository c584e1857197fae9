package com.pax.ippi.dal.interfaces;

/**
 * Keyboard module. No keyboard function is used yet.
 */
public interface IKeyBoard {
}
