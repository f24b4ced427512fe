// Stand-in for the Baidu map SDK's DrivingRoutePlanOption: the start and end of a driving route search.
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {
    public PlanNode mFrom;
    public PlanNode mTo;
}
