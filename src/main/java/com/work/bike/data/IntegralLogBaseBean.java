/*
 * Pairs a list of IntegralLogBean entries with a RankTotalBean of totals.
 */
package com.work.bike.data;

import java.util.List;

public class IntegralLogBaseBean {

    public RankTotalBean total;
    public List<IntegralLogBean> list;

}
