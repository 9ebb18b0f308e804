/*
 * Generic wrapper whose only field carries a list of items of type T.
 */
package com.work.bike.data;

import java.util.List;

public class BaseListBean<T> {
    public List<T> list;

}
