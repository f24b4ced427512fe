// Stand-in for the Baidu map SDK's BikingRoutePlanOption: the start and end of a biking route search.
package com.baidu.mapapi.search.route;

public class BikingRoutePlanOption {
    public PlanNode mFrom;
    public PlanNode mTo;
}
