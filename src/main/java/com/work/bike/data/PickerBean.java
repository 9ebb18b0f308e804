/*
 * Item for PickerView: getText returns content as the shown label, and id carries a number
 * alongside it.
 */
package com.work.bike.data;

import com.work.bike.widget.picker.PickerView;

public class PickerBean implements PickerView.PickerItem{

    public String content;

    public int id;

    public PickerBean(String content, int id){
        this.content = content;
        this.id = id;
    }
    @Override
    public String getText() {
        return content;
    }
}
