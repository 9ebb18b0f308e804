/*
 * Contract for a pull-extend layout: content size, state access and pull-position callbacks.
 */
package com.work.bike.widget.pullextend;

public interface IExtendLayout {
	int getContentSize();

	void setState(State state);

	State getState();

	void onPull(int currentPos);

	public enum State {
		NONE, RESET, beyondListHeight, startShowList, arrivedListHeight
	}
}
