// Stand-in for the Baidu map SDK's TransitRoutePlanOption: the start, end and city of a transit
// route search.
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {
    public PlanNode mFrom;
    public PlanNode mTo;
    public String mCityName;

    public TransitRoutePlanOption city(String city) {
        mCityName = city;
        return this;
    }
}
