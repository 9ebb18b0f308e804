/*
 * Pairs a ListData of items of type T with a RankTotalBean of totals.
 */
package com.work.bike.data;

public class BaseResponseListBean<T> {

    public ListData<T> list;
    public RankTotalBean total;
}
