package com.example.common.widgets;

/**
 * The same listener under its second name; the logic lives in
 * {@link com.example.common.tool.NoDoubleClickListener}.
 */
public abstract class NoDoubleClickListener extends com.example.common.tool.NoDoubleClickListener {
}
