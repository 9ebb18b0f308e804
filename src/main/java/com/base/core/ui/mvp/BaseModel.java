package com.base.core.ui.mvp;

/**
 * The data side of a screen that uses MVP.
 */
public interface BaseModel {
}
