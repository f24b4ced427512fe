// Stand-in for the Baidu map SDK's WalkingRoutePlanOption: the start and end of a walking route search.
package com.baidu.mapapi.search.route;

public class WalkingRoutePlanOption {
    public PlanNode mFrom;
    public PlanNode mTo;
}
