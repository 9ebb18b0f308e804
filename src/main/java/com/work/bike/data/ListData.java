/*
 * Generic holder whose data field carries the items of type T.
 */
package com.work.bike.data;

import java.util.List;

public class ListData<T> {

    public List<T> data;
}
