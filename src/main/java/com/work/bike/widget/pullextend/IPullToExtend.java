/*
 * Switches for pull refresh and pull load, plus access to the header and footer extend layouts.
 */
package com.work.bike.widget.pullextend;

public interface IPullToExtend {

	public void setPullLoadEnabled(boolean pullLoadEnabled);
	
	public boolean isPullLoadEnabled();
	
	public void setPullRefreshEnabled(boolean pullRefreshEnabled);
	
	public boolean isPullRefreshEnabled();
	
	public ExtendLayout getHeaderExtendLayout();
	
	public ExtendLayout getFooterExtendLayout();
}
